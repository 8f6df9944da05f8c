/*
 * Callbacks for a chosen payment mode, passed with a CVV string, and for a tap on CVV info.
 */
package app.payment.card.ui;

import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails;

public interface PaymentModeListener {
    void onPaymentModeClicked(PaymentModeDetails paymentModeDetails, String cvv);
    void onCVVInfoClicked();
}
