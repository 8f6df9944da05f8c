/*
 * Data holder pairing an optional payment mode and its details with a String saved flag and a CVV.
 */
package app.payment.model2

import app.payment.model3.PaymentModeModel
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails

data class AddPaymentModelDetails (
    val paymentModeModel: PaymentModeModel? = null,
    val paymentModeDetails: PaymentModeDetails? = null,
    val isSaved: String,
    val ccVV : String = ""
)
