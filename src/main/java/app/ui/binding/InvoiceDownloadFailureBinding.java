/*
 * Binds the invoice_download_failure layout and exposes its cancel and retry text views alongside
 * the FrameLayout root. inflate builds the view tree and bind requires four ids in turn. The
 * binding is constructed only when all four are found; otherwise bind throws with the name of the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class InvoiceDownloadFailureBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView retryButton;

    /**
     * Only cancelButton and retryButton are stored besides the root, so the constraint layout and
     * icon passed here are not reachable from this object.
     */
    public InvoiceDownloadFailureBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout addCardConstraintLayout, @NonNull TextView cancelButton,
            @NonNull ImageView jioIcon, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceDownloadFailureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root matching layout params, and
        // the explicit addView then attaches it when asked.
        View root = inflater.inflate(R.layout.invoice_download_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceDownloadFailureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run over the constraint layout, cancel_button, the icon and retry_button, in
            // that order. A layout missing both buttons reports cancel_button, because the block
            // exits at the first miss.
            id = R.id.add_card_constraint_layout;
            ConstraintLayout addCardConstraintLayout = rootView.findViewById(id);
            if (addCardConstraintLayout == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.jio_icon;
            ImageView jioIcon = rootView.findViewById(id);
            if (jioIcon == null) {
                break missingId;
            }

            id = R.id.retry_button;
            TextView retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and throws ClassCastException otherwise.
            return new InvoiceDownloadFailureBinding((FrameLayout) rootView, addCardConstraintLayout,
                    cancelButton, jioIcon, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
