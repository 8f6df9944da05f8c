/*
 * Binds an already-inflated OTP form whose root is a LinearLayout. It exposes a Material text
 * input layout with its edit text, a submit text view and two resend text views. Only bind is
 * offered, so the caller inflates the layout and passes its root in. bind looks up six ids in
 * order and throws, naming the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galsavik.ralnoro.R;

public final class OtpFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Read from the id edit_otp, the same id name that NativeNewOtpFragmentBinding reads as a
     * plain EditText. Here the view must be a TextInputEditText.
     */
    @NonNull
    public final TextInputEditText otpEditText;

    @NonNull
    public final TextInputLayout otpInputLayout;

    @NonNull
    public final TextView resendOtpCountdownText;

    @NonNull
    public final TextView resendOtpText;

    @NonNull
    public final TextView submitButton;

    /**
     * The cancel text view is required by bind but is not stored.
     */
    public OtpFormBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
            @NonNull TextView submitButton, @NonNull TextInputEditText otpEditText,
            @NonNull TextInputLayout otpInputLayout, @NonNull TextView resendOtpText,
            @NonNull TextView resendOtpCountdownText) {
        this.rootView = rootView;
        this.otpEditText = otpEditText;
        this.otpInputLayout = otpInputLayout;
        this.resendOtpCountdownText = resendOtpCountdownText;
        this.resendOtpText = resendOtpText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OtpFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is btn_cancel, btn_submit, edit_otp, input_otp_layout, resend_otp,
            // resendOtp_countdown. The mixed spelling of the last id must match the layout
            // exactly.
            id = R.id.btn_cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.edit_otp;
            // The generic findViewById casts at this assignment, so a plain EditText with this id
            // throws ClassCastException instead of taking the null branch.
            TextInputEditText otpEditText = rootView.findViewById(id);
            if (otpEditText == null) {
                break missingId;
            }

            id = R.id.input_otp_layout;
            TextInputLayout otpInputLayout = rootView.findViewById(id);
            if (otpInputLayout == null) {
                break missingId;
            }

            id = R.id.resend_otp;
            TextView resendOtpText = rootView.findViewById(id);
            if (resendOtpText == null) {
                break missingId;
            }

            id = R.id.resendOtp_countdown;
            TextView resendOtpCountdownText = rootView.findViewById(id);
            if (resendOtpCountdownText == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new OtpFormBinding((LinearLayout) rootView, cancelButton,
                    submitButton, otpEditText, otpInputLayout, resendOtpText,
                    resendOtpCountdownText);
        }
        // Reached only through a break, so id is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
