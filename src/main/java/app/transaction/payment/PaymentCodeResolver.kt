/*
 * Returns PaymentConstants.vpa only for subscription type "SUBO" with alias "DirectCard". Any
 * other combination, including a null alias, gives an empty string.
 */
package app.transaction.payment

import app.payment.core.PaymentConstants

class PaymentCodeResolver {

    fun resolveSubscriptionCode(paymentModeAlias: String?): String {
        return if (PaymentConstants.subscriptionType == "SUBO" && paymentModeAlias == "DirectCard") {
            PaymentConstants.vpa
        } else {
            ""
        }
    }
}
