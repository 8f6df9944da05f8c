/*
 * Binds the upi_app_list_cell_view layout, whose ConstraintLayout root is itself the container
 * field, plus an icon view and a name view. inflate creates the cell and passes it to bind; bind
 * requires upi_app_icon and then upi_app_name, throwing a NullPointerException that names
 * whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galsavik.ralnoro.R;

public final class UpiAppListCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so container and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView upiAppIcon;

  @NonNull
  public final TextView upiAppName;

  public UpiAppListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView upiAppIcon,
      @NonNull TextView upiAppName) {
    this.rootView = rootView;
    this.container = container;
    this.upiAppIcon = upiAppIcon;
    this.upiAppName = upiAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpiAppListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upi_app_list_cell_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiAppListCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    missingId: {
      // No null check applies here; a root that is not a ConstraintLayout throws
      // ClassCastException before any id lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.upi_app_icon;
      // ShapeableImageView is inferred from the assignment; a plain ImageView under upi_app_icon
      // would fail with ClassCastException.
      ShapeableImageView upiAppIcon = rootView.findViewById(id);
      if (upiAppIcon == null) {
        break missingId;
      }

      id = R.id.upi_app_name;
      TextView upiAppName = rootView.findViewById(id);
      if (upiAppName == null) {
        break missingId;
      }

      return new UpiAppListCellBinding((ConstraintLayout) rootView, container, upiAppIcon,
          upiAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
