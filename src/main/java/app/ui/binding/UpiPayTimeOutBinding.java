package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.galsavik.ralnoro.R;

/**
 * Binding for upi_pay_time_out_layout_new: the countdown while the UPI app asks the payer to approve.
 */
public final class UpiPayTimeOutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView countdownTimerText;

    @NonNull
    public final LottieAnimationView lottieUpiLoader;

    @NonNull
    public final TextView payAmountText;

    @NonNull
    public final WebView processTransactionWebView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView upiIdText;

    public UpiPayTimeOutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countdownTimerText, @NonNull LottieAnimationView lottieUpiLoader, @NonNull TextView payAmountText, @NonNull WebView processTransactionWebView, @NonNull ToolbarBinding toolbar, @NonNull TextView upiIdText) {
        this.rootView = rootView;
        this.countdownTimerText = countdownTimerText;
        this.lottieUpiLoader = lottieUpiLoader;
        this.payAmountText = payAmountText;
        this.processTransactionWebView = processTransactionWebView;
        this.toolbar = toolbar;
        this.upiIdText = upiIdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UpiPayTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.upi_pay_time_out_layout_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpiPayTimeOutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.upi_countdown_timer;
            TextView countdownTimerText = rootView.findViewById(id);
            if (countdownTimerText == null) {
                break missingId;
            }

            id = R.id.lottie_upi_loader;
            LottieAnimationView lottieUpiLoader = rootView.findViewById(id);
            if (lottieUpiLoader == null) {
                break missingId;
            }

            id = R.id.tv_pay_amount_value;
            TextView payAmountText = rootView.findViewById(id);
            if (payAmountText == null) {
                break missingId;
            }

            id = R.id.processTransactionWebView;
            WebView processTransactionWebView = rootView.findViewById(id);
            if (processTransactionWebView == null) {
                break missingId;
            }

            id = R.id.toolBar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.upi_id_tv;
            TextView upiIdText = rootView.findViewById(id);
            if (upiIdText == null) {
                break missingId;
            }

            return new UpiPayTimeOutBinding((ConstraintLayout) rootView, countdownTimerText, lottieUpiLoader, payAmountText, processTransactionWebView, toolbar, upiIdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
