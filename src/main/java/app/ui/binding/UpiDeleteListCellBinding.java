/*
 * Binds the upi_delete_list_cell_view layout to typed fields under a RelativeLayout root: a
 * RadioButton, a name TextView and a ConstraintLayout Group. bind looks up four ids in order and
 * throws a NullPointerException naming the first missing one; cardIcon is among them but is not
 * kept after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class UpiDeleteListCellBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton defaultRadio;

  @NonNull
  public final TextView tvUpiName;

  /**
   * A constraintlayout Group; setting its visibility affects its referenced views, though this
   * class sets none.
   */
  @NonNull
  public final Group upiBtnGroupLayout;

  /**
   * cardIcon is accepted and ignored, so the icon is reachable only by searching rootView.
   */
  public UpiDeleteListCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardIcon,
      @NonNull RadioButton defaultRadio, @NonNull TextView tvUpiName,
      @NonNull Group upiBtnGroupLayout) {
    this.rootView = rootView;
    this.defaultRadio = defaultRadio;
    this.tvUpiName = tvUpiName;
    this.upiBtnGroupLayout = upiBtnGroupLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiDeleteListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upi_delete_list_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiDeleteListCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    missingId: {
      // cardIcon and defaultRadio use camelCase ids, so their resource names appear in that form
      // in the error message.
      id = R.id.cardIcon;
      ImageView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.defaultRadio;
      RadioButton defaultRadio = rootView.findViewById(id);
      if (defaultRadio == null) {
        break missingId;
      }

      id = R.id.tv_upi_name;
      TextView tvUpiName = rootView.findViewById(id);
      if (tvUpiName == null) {
        break missingId;
      }

      id = R.id.upi_btn_group_layout;
      Group upiBtnGroupLayout = rootView.findViewById(id);
      if (upiBtnGroupLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new UpiDeleteListCellBinding((RelativeLayout) rootView, cardIcon, defaultRadio,
          tvUpiName, upiBtnGroupLayout);
    }
    // Example: if only upi_btn_group_layout is absent, three checks pass and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
