/*
 * Callback that receives the UPI app info the user picked.
 */
package app.payment.card.ui;

import app.payment.model3.PaymentAppInfo;

public interface UpiAppSelectionListener {
    void onUpiAppSelected(PaymentAppInfo paymentAppInfo);
}
