/*
 * Binds the invoice_download_success layout and exposes the FrameLayout root and the view-invoice
 * text view. bind requires three ids and throws, naming the first one it cannot find.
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

public final class InvoiceDownloadSuccessBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView viewInvoiceButton;

    /**
     * The view stored as viewInvoiceButton comes from the id btn_view_invoice, so searching the
     * layout for the field name will not find it.
     */
    public InvoiceDownloadSuccessBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout addCardConstraintLayout,
            @NonNull TextView viewInvoiceButton, @NonNull ImageView jioIcon) {
        this.rootView = rootView;
        this.viewInvoiceButton = viewInvoiceButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is given parent-specific layout params here and attached only through the
        // explicit addView.
        View root = inflater.inflate(R.layout.invoice_download_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceDownloadSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_card_constraint_layout;
            ConstraintLayout addCardConstraintLayout = rootView.findViewById(id);
            if (addCardConstraintLayout == null) {
                break missingId;
            }

            // Renaming or removing btn_view_invoice in the layout makes bind throw with this id in
            // the message, as long as the constraint layout before it was found.
            id = R.id.btn_view_invoice;
            TextView viewInvoiceButton = rootView.findViewById(id);
            if (viewInvoiceButton == null) {
                break missingId;
            }

            id = R.id.jio_icon;
            ImageView jioIcon = rootView.findViewById(id);
            if (jioIcon == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a FrameLayout.
            return new InvoiceDownloadSuccessBinding((FrameLayout) rootView, addCardConstraintLayout,
                    viewInvoiceButton, jioIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
