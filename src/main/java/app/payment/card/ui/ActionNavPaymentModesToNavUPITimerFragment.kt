/*
 * Navigation direction for action_navPaymentModes_to_navUPITimerFragment carrying a
 * PaymentModeDetails, an optional ProcessTransactionResponse and an optional transaction ID. Each
 * read of arguments builds a new Bundle with the keys payMode, processTransactionResponse and
 * transactionId. Each object is stored as Parcelable when its class implements it, otherwise as
 * Serializable, and otherwise the getter throws UnsupportedOperationException before any bundle is
 * returned.
 */
package app.payment.card.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import java.io.Serializable

data class ActionNavPaymentModesToNavUPITimerFragment(
    val payMode: PaymentModeDetails,
    val processTransactionResponse: ProcessTransactionResponse?,
    val transactionId: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navPaymentModes_to_navUPITimerFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                result.putParcelable("payMode", this.payMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                result.putSerializable("payMode", this.payMode as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentModeDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The type check is on the class, so a null response still takes a branch and is
            // stored as a null value under its key rather than skipped.
            if (Parcelable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)) {
                result.putParcelable("processTransactionResponse",
                        this.processTransactionResponse as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)) {
                result.putSerializable("processTransactionResponse",
                        this.processTransactionResponse as Serializable?)
            } else {
                throw UnsupportedOperationException(ProcessTransactionResponse::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null transactionId is stored as a null string, so the key is present either way.
            result.putString("transactionId", this.transactionId)
            return result
        }
}
