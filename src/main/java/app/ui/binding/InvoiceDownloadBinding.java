/*
 * Binds the invoice_download layout, whose FrameLayout root holds an animation view and a message
 * text view that this binding exposes. inflate creates the tree, and bind checks that five ids
 * exist, in a fixed order, before building the object. An absent id ends in a NullPointerException
 * that names it, so a layout edit that drops or renames one of these ids fails at bind time rather
 * than at later use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galsavik.ralnoro.R;

public final class InvoiceDownloadBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lottieInvoiceLoader;

    @NonNull
    public final TextView message;

    /**
     * Takes every view that bind looked up but keeps only the root, the animation view and the
     * message, so the constraint layout, icon and relative layout are not reachable from this
     * object.
     */
    public InvoiceDownloadBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout addCardConstraintLayout, @NonNull ImageView jioIcon,
            @NonNull LottieAnimationView lottieInvoiceLoader, @NonNull TextView message,
            @NonNull RelativeLayout relative) {
        this.rootView = rootView;
        this.lottieInvoiceLoader = lottieInvoiceLoader;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching, and a manual addView does the
        // attaching, so bind always gets the inflated root itself.
        View root = inflater.inflate(R.layout.invoice_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceDownloadBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id unchanged and the later ids are never checked.
        // If the constraint layout and icon exist but lottie_invoice_loader does not, the message
        // names that loader id.
        missingId: {
            id = R.id.add_card_constraint_layout;
            ConstraintLayout addCardConstraintLayout = rootView.findViewById(id);
            if (addCardConstraintLayout == null) {
                break missingId;
            }

            id = R.id.jio_icon;
            ImageView jioIcon = rootView.findViewById(id);
            if (jioIcon == null) {
                break missingId;
            }

            id = R.id.lottie_invoice_loader;
            LottieAnimationView lottieInvoiceLoader = rootView.findViewById(id);
            if (lottieInvoiceLoader == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.relative;
            RelativeLayout relative = rootView.findViewById(id);
            if (relative == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new InvoiceDownloadBinding((FrameLayout) rootView, addCardConstraintLayout,
                    jioIcon, lottieInvoiceLoader, message, relative);
        }
        // getResourceName turns the id into a "package:id/name" string. It throws
        // Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
