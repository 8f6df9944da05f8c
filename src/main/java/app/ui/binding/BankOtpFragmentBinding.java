package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galsavik.ralnoro.R;

/**
 * Binding for bank_otp_fragment: the OTP form of a card payment.
 */
public final class BankOtpFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final OtpFormBinding otpLayout;

    public BankOtpFragmentBinding(@NonNull LinearLayout rootView, @NonNull OtpFormBinding otpLayout) {
        this.rootView = rootView;
        this.otpLayout = otpLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BankOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bank_otp_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankOtpFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.otp_layout;
            View otpLayoutView = rootView.findViewById(id);
            if (otpLayoutView == null) {
                break missingId;
            }
            OtpFormBinding otpLayout = OtpFormBinding.bind(otpLayoutView);

            return new BankOtpFragmentBinding((LinearLayout) rootView, otpLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
