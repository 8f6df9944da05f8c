/*
 * Binds a toolbar whose root is a ConstraintLayout holding a home image view and a title text
 * view. Only bind is offered. NativeNewOtpFragmentBinding and PaymentModeLayoutBinding call it on
 * their toolBar view, so its exception can surface from their bind calls with a nested id in the
 * message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView home;

    @NonNull
    public final TextView tvToolbarTitle;

    public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView home,
            @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.home = home;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // home is checked before tv_toolbar_title, so if both are missing the message names
            // home.
            id = R.id.home;
            ImageView home = rootView.findViewById(id);
            if (home == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = rootView.findViewById(id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The cast requires the view passed in to be a ConstraintLayout; otherwise
            // ClassCastException propagates to the outer bind.
            return new ToolbarBinding((ConstraintLayout) rootView, home, tvToolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
