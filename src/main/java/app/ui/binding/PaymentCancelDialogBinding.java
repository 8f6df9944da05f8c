/*
 * Binds the payment_cancel_dialog_fragment layout and keeps the FrameLayout root and the "no" and
 * "yes" text views. inflate always inflates without a parent and refuses to attach. bind requires
 * five ids in order and builds the binding only when all five exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class PaymentCancelDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Read from btn_no, while its counterpart tvYes comes from tv_yes. Both are plain TextViews
     * despite the differing prefixes.
     */
    @NonNull
    public final TextView btnNo;

    @NonNull
    public final TextView tvYes;

    public PaymentCancelDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNo,
            @NonNull TextView customHeaderTv, @NonNull TextView customMessageTv,
            @NonNull LinearLayout linearLayout, @NonNull TextView tvYes) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, the inflater has no parent to build LayoutParams from, so the root's
        // layout_ attributes are not applied to it.
        View root = inflater.inflate(R.layout.payment_cancel_dialog_fragment, null, false);
        // Attaching to a parent is not supported for this layout.
        if (attachToParent) {
            // throw null raises a NullPointerException, so passing true fails before bind runs.
            throw null;
        }
        return bind(root);
    }

    @NonNull
    public static PaymentCancelDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids are checked as btn_no, custom_header_tv, custom_message_tv, linearLayout,
            // tv_yes. If the header and the message are both missing, custom_header_tv is
            // reported.
            id = R.id.btn_no;
            TextView btnNo = rootView.findViewById(id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.custom_header_tv;
            TextView customHeaderTv = rootView.findViewById(id);
            if (customHeaderTv == null) {
                break missingId;
            }

            id = R.id.custom_message_tv;
            TextView customMessageTv = rootView.findViewById(id);
            if (customMessageTv == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tv_yes;
            TextView tvYes = rootView.findViewById(id);
            if (tvYes == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a FrameLayout.
            return new PaymentCancelDialogBinding((FrameLayout) rootView, btnNo,
                    customHeaderTv, customMessageTv, linearLayout, tvYes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
