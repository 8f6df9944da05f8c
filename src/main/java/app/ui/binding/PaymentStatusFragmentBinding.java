/*
 * Binds the payment status fragment layout, whose root is a LinearLayout, to three typed child
 * views. inflate creates the view tree and hands it to bind. bind looks up close_image, status_iv
 * and status_tv in that order and throws a NullPointerException naming the first one it cannot
 * find.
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
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class PaymentStatusFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView statusTv;

  public PaymentStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView statusIv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The parent only supplies layout params, and the view
    // is added afterwards if requested.
    View root = inflater.inflate(R.layout.payment_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStatusFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break skips to the throw with id left at the failed lookup. So if status_iv is missing,
    // the message reports status_iv even though close_image was found.
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = rootView.findViewById(id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a different root type fails this cast.
      return new PaymentStatusFragmentBinding((LinearLayout) rootView, closeImage, statusIv,
          statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
