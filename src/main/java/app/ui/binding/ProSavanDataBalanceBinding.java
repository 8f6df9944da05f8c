/*
 * Binds the data balance layout, whose root is a LinearLayout, and exposes the root plus a
 * ToolbarBinding for the included toolbar. bind checks, in order, that learn_more_layout, toolBar,
 * user_mobile_number and valid_upto_date are all present. It throws naming the first one missing,
 * and otherwise constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class ProSavanDataBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Comes from ToolbarBinding.bind applied to the view found under the toolBar id.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  public ProSavanDataBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout learnMoreLayout, @NonNull ToolbarBinding toolBar,
      @NonNull TextView userMobileNumber, @NonNull TextView validUptoDate) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProSavanDataBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; the view joins the parent through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_savan_data_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProSavanDataBalanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // All four lookups must succeed before the constructor runs. A layout missing only
    // valid_upto_date still throws, because the break leaves id at that last lookup.
    missingId: {
      id = R.id.learn_more_layout;
      LinearLayout learnMoreLayout = rootView.findViewById(id);
      if (learnMoreLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar binding is created before the remaining lookups, so it is built even when a
      // later view turns out to be missing.
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      id = R.id.user_mobile_number;
      TextView userMobileNumber = rootView.findViewById(id);
      if (userMobileNumber == null) {
        break missingId;
      }

      id = R.id.valid_upto_date;
      TextView validUptoDate = rootView.findViewById(id);
      if (validUptoDate == null) {
        break missingId;
      }

      return new ProSavanDataBalanceBinding((LinearLayout) rootView, learnMoreLayout,
          binding_toolBar, userMobileNumber, validUptoDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
