/*
 * Rebuilds the bank OTP screen's navigation arguments from a Bundle and checks both keys before it
 * builds the data class. payMode must be present and non-null. processTransactionResponse must be
 * present as a key but may hold null.
 */
package app.otp.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse

data class BankOtpFragmentArgs(
    val payMode: PaymentModeDetails,
    val processTransactionResponse: ProcessTransactionResponse?
) : NavArgs {
    override fun toString(): String {
        return "BankOTPFragmentArgs(payMode=$payMode, processTransactionResponse=$processTransactionResponse)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankOtpFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the app's own
            // Parcelable classes; without it, reading these custom types can fail.
            bundle.classLoader = BankOtpFragmentArgs::class.java.classLoader
            val __payMode: PaymentModeDetails?
            if (bundle.containsKey("payMode")) {
                // Each argument type must be Parcelable or Serializable; any other type makes this
                // throw UnsupportedOperationException before the value is read.
                if (Parcelable::class.java.isAssignableFrom(PaymentModeDetails::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(PaymentModeDetails::class.java)
                ) {
                    // bundle.get returns Any?, so a stored value of another type makes this cast
                    // throw ClassCastException.
                    __payMode = bundle.get("payMode") as PaymentModeDetails?
                } else {
                    throw UnsupportedOperationException(
                        PaymentModeDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but maps to null is rejected here. The other argument lets
                // its null through.
                if (__payMode == null) {
                    throw IllegalArgumentException("Argument \"payMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payMode\" is missing and does not have an android:defaultValue")
            }
            val __processTransactionResponse: ProcessTransactionResponse?
            if (bundle.containsKey("processTransactionResponse")) {
                if (Parcelable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java)
                ) {
                    // No null check follows, so when the key maps to null the constructor receives
                    // null.
                    __processTransactionResponse = bundle.get("processTransactionResponse") as ProcessTransactionResponse?
                } else {
                    throw UnsupportedOperationException(
                        ProcessTransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"processTransactionResponse\" is missing and does not have an android:defaultValue")
            }
            return BankOtpFragmentArgs(__payMode, __processTransactionResponse)
        }
    }
}
