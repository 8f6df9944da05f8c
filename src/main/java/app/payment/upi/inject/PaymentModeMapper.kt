/*
 * Turns a domain payment data model into one flat response list, with one entry per saved card
 * followed by one per UPI entry. The domain code and message pass through unchanged.
 */
package app.payment.upi.inject

import app.payment.model3.PaymentModesResponse
import com.galsavik.ralnoro.card.domain.model.AllPayDataModel
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails

class PaymentModeMapper {
    fun toPaymentModesResponse(domainModel: AllPayDataModel): PaymentModesResponse {
        val paymentModeList = arrayListOf<PaymentModeDetails>()
        // Card entries are added first. paymentSchema and cardName both take card.cardName, and
        // isDefault is true only for "Y" in any case, so "y" counts but "N" does not.
        domainModel.card.forEach { card ->
            paymentModeList.add(
                PaymentModeDetails(
                    cardExpiry = card.cardExpiry,
                    cardHolderName = card.cardHolderName,
                    vaultId = card.vaultId,
                    paymentSchema = card.cardName,
                    cardNumber = card.cardNumber,
                    cardType = card.cardType,
                    isDefault = (card.isDefault.equals("Y", ignoreCase = true)),
                    cardName = card.cardName
                )
            )
        }
        // Only the customer, vault, VPA and default fields are set here, so every other field
        // takes the constructor's default.
        domainModel.upi.forEach { upi ->
            paymentModeList.add(
                PaymentModeDetails(
                    customerName = upi.customerName,
                    vaultId = upi.vaultId,
                    vpaId = upi.vpaId,
                    isDefault = (upi.isDefault.equals("Y", ignoreCase = true))
                )
            )
        }
        return PaymentModesResponse(
            paymentModeList,
            domainModel.code,
            domainModel.message
        )
    }
}
