/*
 * Rebuilds the OTP screen's arguments from a Bundle, reading the keys that
 * ActionNavPaymentProcessToNavNewOTPFragment writes. Both keys must be present. payMode must also
 * be non-null, while processTransactionResponse may hold null. Any failed check throws instead of
 * returning partial arguments.
 */
package app.transaction.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import java.io.Serializable

data class NativeOTPFragmentArgs(
    val payMode: PaymentModeDetails,
    val processTransactionResponse: ProcessTransactionResponse?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NativeOTPFragmentArgs {
            // Bundle values are unpacked using this class loader, so setting it before the first
            // read lets the app's Parcelable classes be recreated.
            bundle.classLoader = NativeOTPFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("payMode")) {
                // A missing key is an error even though no default exists, because this argument
                // is required.
                throw IllegalArgumentException("Required argument \"payMode\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(PaymentModeDetails::class.java) && !Serializable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                throw UnsupportedOperationException(PaymentModeDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A present key holding null fails the elvis check and throws
            // IllegalArgumentException. A value of another type fails the cast with
            // ClassCastException instead.
            val payMode = bundle["payMode"] as PaymentModeDetails?
                ?: throw IllegalArgumentException("Argument \"payMode\" is marked as non-null but was passed a null value.")

            // Presence is checked even though the value is nullable. A null value passes, but a
            // Bundle without the key is rejected.
            if (!bundle.containsKey("processTransactionResponse")) {
                throw IllegalArgumentException("Required argument \"processTransactionResponse\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java) && !Serializable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)) {
                throw UnsupportedOperationException(ProcessTransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val processTransactionResponse = bundle["processTransactionResponse"] as ProcessTransactionResponse?
            return NativeOTPFragmentArgs(payMode, processTransactionResponse)
        }
    }
}
