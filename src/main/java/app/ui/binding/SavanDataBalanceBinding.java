/*
 * Binds a data balance layout whose LinearLayout root holds a RecyclerView, several learn-more
 * views, an included toolbar and a mobile number field. inflate builds the tree, and bind checks
 * all seven views in a fixed order before constructing the binding. If one is absent, it throws
 * with the resource name of the first one missing. Only the root and the toolbar binding are
 * exposed as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class SavanDataBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolBar;

  public SavanDataBalanceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView addOnList,
      @NonNull LinearLayout learnMoreDown, @NonNull LinearLayout learnMoreLayout,
      @NonNull TextView learnMoreUp, @NonNull TextView saavanLearnMore,
      @NonNull ToolbarBinding toolBar, @NonNull TextView userMobileNumber) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SavanDataBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching waits for the explicit addView.
    View root = inflater.inflate(R.layout.savan_data_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavanDataBalanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in this order: addOnList, learn_more_down, learn_more_layout, learn_more_up,
    // saavan_learn_more, toolBar, user_mobile_number. If both learn_more_up and toolBar are
    // missing, the break at learn_more_up fires first, so only learn_more_up is named.
    missingId: {
      id = R.id.addOnList;
      RecyclerView addOnList = rootView.findViewById(id);
      if (addOnList == null) {
        break missingId;
      }

      id = R.id.learn_more_down;
      LinearLayout learnMoreDown = rootView.findViewById(id);
      if (learnMoreDown == null) {
        break missingId;
      }

      id = R.id.learn_more_layout;
      LinearLayout learnMoreLayout = rootView.findViewById(id);
      if (learnMoreLayout == null) {
        break missingId;
      }

      id = R.id.learn_more_up;
      TextView learnMoreUp = rootView.findViewById(id);
      if (learnMoreUp == null) {
        break missingId;
      }

      id = R.id.saavan_learn_more;
      TextView saavanLearnMore = rootView.findViewById(id);
      if (saavanLearnMore == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is wrapped as soon as it is found, before user_mobile_number is checked.
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      id = R.id.user_mobile_number;
      TextView userMobileNumber = rootView.findViewById(id);
      if (userMobileNumber == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails this cast.
      return new SavanDataBalanceBinding((LinearLayout) rootView, addOnList, learnMoreDown,
          learnMoreLayout, learnMoreUp, saavanLearnMore, binding_toolBar, userMobileNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
