/*
 * Describes the navigation step to the UPI timer screen. It carries the same payMode and
 * processTransactionResponse pair as the OTP action, plus a nullable transactionId string. Each
 * read of arguments builds a new Bundle and chooses Parcelable or Serializable storage from the
 * declared classes. A type that supports neither throws UnsupportedOperationException at that
 * moment.
 */
package app.transaction.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import java.io.Serializable

data class ActionNavPaymentProcessToNavUPITimerFragment(
    val payMode: PaymentModeDetails,
    val processTransactionResponse: ProcessTransactionResponse?,
    val transactionId: String?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_navPaymentProcess_to_navUPITimerFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                // The payMode cast is non-null because the property is non-null. A class that is
                // Serializable but not Parcelable lands here.
                result.putParcelable("payMode", this.payMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                result.putSerializable("payMode", this.payMode as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentModeDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)) {
                // A null response is still written under its key, so the receiver can tell a null
                // value apart from a missing argument.
                result.putParcelable("processTransactionResponse", this.processTransactionResponse as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)) {
                result.putSerializable("processTransactionResponse", this.processTransactionResponse as Serializable?)
            } else {
                throw UnsupportedOperationException(ProcessTransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // putString takes null, so the "transactionId" key is present even when no id was
            // supplied.
            result.putString("transactionId", this@ActionNavPaymentProcessToNavUPITimerFragment.transactionId)
            return result
        }
}
