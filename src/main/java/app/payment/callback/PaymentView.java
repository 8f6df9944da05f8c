/*
 * Adds payment-screen duties to the timer callbacks: taking a transaction response, showing
 * messages or dialogs, supplying the payment input, and dismissing.
 */
package app.payment.callback;

import com.galsavik.ralnoro.core.model.InputForPGSDK;
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse;

public interface PaymentView extends PaymentTimer {
    void onTransactionResponse(TransactionResponse transactionResponse);
    void showMessage(String message, boolean show);
    InputForPGSDK getPaymentInput();
    void dismiss();
    void showDialog(String title, String body, boolean positive);
}
