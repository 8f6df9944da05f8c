/*
 * Describes the navigation step to the OTP screen. actionId picks the navigation graph action, and
 * arguments builds a fresh Bundle on each read holding payMode and processTransactionResponse. It
 * uses the same key names that NativeOTPFragmentArgs.fromBundle requires. Any unsupported argument
 * type throws when arguments is read, not when the object is built.
 */
package app.transaction.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import java.io.Serializable

data class ActionNavPaymentProcessToNavNewOTPFragment(
    val payMode: PaymentModeDetails,
    val processTransactionResponse: ProcessTransactionResponse?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navPaymentProcess_to_navNewOTPFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a class implementing both interfaces is always stored
            // as Parcelable. The test is on the declared class, so it takes the same branch for
            // every instance.
            if (Parcelable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                result.putParcelable("payMode", this.payMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                result.putSerializable("payMode", this.payMode as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentModeDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)) {
                // The nullable cast lets a null response be stored under the key rather than
                // leaving the key out. NativeOTPFragmentArgs.fromBundle needs that because it
                // rejects a missing key but accepts a null value.
                result.putParcelable("processTransactionResponse", this.processTransactionResponse as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)) {
                result.putSerializable("processTransactionResponse", this.processTransactionResponse as Serializable?)
            } else {
                throw UnsupportedOperationException(ProcessTransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
