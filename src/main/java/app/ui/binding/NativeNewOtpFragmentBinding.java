/*
 * Binds the native_new_otp_fragment layout, a RelativeLayout root holding an OTP entry field, a
 * submit text view, two resend text views and an included toolbar. bind checks seven plain views
 * first and then the toolbar view. The toolbar's children are bound by ToolbarBinding.bind, so
 * that nested binding exists before this one is built. A required id that is absent ends in one
 * NullPointerException path that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class NativeNewOtpFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnOtpSubmit;

    @NonNull
    public final EditText editOtp;

    @NonNull
    public final TextView otpResendTimerTv;

    @NonNull
    public final TextView otpResendTv;

    /**
     * Holds a nested binding rather than a view. The toolbar's home and title are reached as
     * toolBar.home and toolBar.tvToolbarTitle, and toolBar.getRoot() returns its ConstraintLayout.
     */
    @NonNull
    public final ToolbarBinding toolBar;

    /**
     * amountValueTxt, paymentToValueTxt and poweredByIv must exist for bind to succeed, but they
     * are not kept in fields.
     */
    public NativeNewOtpFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView amountValueTxt, @NonNull TextView btnOtpSubmit,
            @NonNull EditText editOtp, @NonNull TextView otpResendTimerTv, @NonNull TextView otpResendTv,
            @NonNull TextView paymentToValueTxt, @NonNull ImageView poweredByIv,
            @NonNull ToolbarBinding toolBar) {
        this.rootView = rootView;
        this.btnOtpSubmit = btnOtpSubmit;
        this.editOtp = editOtp;
        this.otpResendTimerTv = otpResendTimerTv;
        this.otpResendTv = otpResendTv;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeNewOtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated root itself, which is what
        // bind expects; attaching happens afterwards through addView.
        View root = inflater.inflate(R.layout.native_new_otp_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeNewOtpFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Eight required ids in this order. The first one absent is named in the exception below.
        missingId: {
            id = R.id.amount_value_txt;
            TextView amountValueTxt = rootView.findViewById(id);
            if (amountValueTxt == null) {
                break missingId;
            }

            id = R.id.btn_otp_submit;
            TextView btnOtpSubmit = rootView.findViewById(id);
            if (btnOtpSubmit == null) {
                break missingId;
            }

            id = R.id.edit_otp;
            EditText editOtp = rootView.findViewById(id);
            if (editOtp == null) {
                break missingId;
            }

            id = R.id.otp_resend_timer_tv;
            TextView otpResendTimerTv = rootView.findViewById(id);
            if (otpResendTimerTv == null) {
                break missingId;
            }

            id = R.id.otp_resend_tv;
            TextView otpResendTv = rootView.findViewById(id);
            if (otpResendTv == null) {
                break missingId;
            }

            id = R.id.payment_to_value_txt;
            TextView paymentToValueTxt = rootView.findViewById(id);
            if (paymentToValueTxt == null) {
                break missingId;
            }

            id = R.id.powered_by_iv;
            ImageView poweredByIv = rootView.findViewById(id);
            if (poweredByIv == null) {
                break missingId;
            }

            // The toolbar is looked up as a plain View so that this null check can report toolBar
            // itself. Its children are checked afterwards.
            id = R.id.toolBar;
            View toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            // Throws from inside ToolbarBinding if the toolbar root is not a ConstraintLayout or
            // lacks home or tv_toolbar_title. That exception names the nested id, for example
            // tv_toolbar_title, not toolBar.
            ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

            // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
            return new NativeNewOtpFragmentBinding((RelativeLayout) rootView, amountValueTxt,
                    btnOtpSubmit, editOtp, otpResendTimerTv, otpResendTv, paymentToValueTxt, poweredByIv,
                    binding_toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
