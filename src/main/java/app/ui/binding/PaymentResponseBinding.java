/*
 * Binds the payment response layout to typed view fields. inflate builds the view tree and calls
 * bind, which looks up each required child by id. If a child is absent, bind throws with that id's
 * resource name. The included toolbar is wrapped in its own ToolbarBinding, and every field is
 * final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class PaymentResponseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelStatusButton;

  @NonNull
  public final ImageView responseIv;

  @NonNull
  public final LinearLayout retryCancelStatusLl;

  @NonNull
  public final TextView retryStatusButton;

  @NonNull
  public final TextView statusOkBtn;

  /**
   * Holds the result of passing the toolBar view that bind found to ToolbarBinding.bind, not the
   * raw view.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvTransactionMessage;

  /**
   * Takes views that are already resolved, so calling it directly skips the lookups and checks in
   * bind.
   */
  public PaymentResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelStatusButton, @NonNull ImageView responseIv,
      @NonNull LinearLayout retryCancelStatusLl, @NonNull TextView retryStatusButton,
      @NonNull TextView statusOkBtn, @NonNull ToolbarBinding toolBar,
      @NonNull TextView tvPayStatus, @NonNull TextView tvTransactionMessage) {
    this.rootView = rootView;
    this.cancelStatusButton = cancelStatusButton;
    this.responseIv = responseIv;
    this.retryCancelStatusLl = retryCancelStatusLl;
    this.retryStatusButton = retryStatusButton;
    this.statusOkBtn = statusOkBtn;
    this.toolBar = toolBar;
    this.tvPayStatus = tvPayStatus;
    this.tvTransactionMessage = tvTransactionMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.payment_response_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentResponseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was searched
    // for, so control falls to the throw below. For example, a layout lacking response_iv stops at
    // the second lookup, and the message names response_iv. Reaching the return means all eight
    // views were found.
    missingId: {
      id = R.id.cancel_status_button;
      TextView cancelStatusButton = rootView.findViewById(id);
      if (cancelStatusButton == null) {
        break missingId;
      }

      id = R.id.response_iv;
      ImageView responseIv = rootView.findViewById(id);
      if (responseIv == null) {
        break missingId;
      }

      id = R.id.retry_cancel_status_ll;
      LinearLayout retryCancelStatusLl = rootView.findViewById(id);
      if (retryCancelStatusLl == null) {
        break missingId;
      }

      id = R.id.retry_status_button;
      TextView retryStatusButton = rootView.findViewById(id);
      if (retryStatusButton == null) {
        break missingId;
      }

      id = R.id.status_ok_btn;
      TextView statusOkBtn = rootView.findViewById(id);
      if (statusOkBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      id = R.id.tv_pay_status;
      TextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction_message;
      TextView tvTransactionMessage = rootView.findViewById(id);
      if (tvTransactionMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PaymentResponseBinding((ConstraintLayout) rootView, cancelStatusButton,
          responseIv, retryCancelStatusLl, retryStatusButton, statusOkBtn, binding_toolBar,
          tvPayStatus, tvTransactionMessage);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
