/*
 * Rebuilds the UPI timer screen's three arguments from a navigation Bundle, checking them in a
 * fixed order: payMode, then processTransactionResponse, then transactionId. All three keys must
 * be present, but only payMode must also be non-null. The other two may carry null and are passed
 * through as null. Any missing key or unsupported type throws an exception before an args object
 * is built.
 */
package ralnoro.upi.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse

import java.io.Serializable

data class UPITimerFragmentArgs(
    val payMode: PaymentModeDetails,
    val processTransactionResponse: ProcessTransactionResponse?,
    val transactionId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UPITimerFragmentArgs {
            // Set before reading so that Parcelable values such as payMode can be unmarshalled
            // into their own classes.
            bundle.classLoader = UPITimerFragmentArgs::class.java.classLoader
            // Declared ahead of the nested branches and assigned once, in the innermost branch
            // where it is used.
            val processTransactionResponse: ProcessTransactionResponse?
            if (!bundle.containsKey("payMode")) {
                throw IllegalArgumentException("Required argument \"payMode\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(PaymentModeDetails::class.java) && !Serializable::class.java.isAssignableFrom(PaymentModeDetails::class.java)) {
                    throw UnsupportedOperationException(
                        PaymentModeDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The nullable cast lets a stored null reach the check below instead of
                    // failing as a cast.
                    val payMode = bundle.get("payMode") as PaymentModeDetails?
                    if (payMode == null) {
                        throw IllegalArgumentException("Argument \"payMode\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("processTransactionResponse")) {
                        throw java.lang.IllegalArgumentException(
                            "Required argument \"processTransactionResponse\" is missing and does not have an android:defaultValue"
                        )
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(ProcessTransactionResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                                ProcessTransactionResponse::class.java
                            )
                        ) {
                            throw java.lang.UnsupportedOperationException(
                                ProcessTransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        } else {
                            // No null check follows, so a key present with a null value yields
                            // processTransactionResponse = null.
                            processTransactionResponse =
                                bundle.get("processTransactionResponse") as ProcessTransactionResponse?
                            if (!bundle.containsKey("transactionId")) {
                                throw java.lang.IllegalArgumentException(
                                    "Required argument \"transactionId\" is missing and does not have an android:defaultValue"
                                )
                            } else {
                                // getString gives null when the key holds null, which the nullable
                                // transactionId field accepts.
                                val transactionId = bundle.getString("transactionId")
                                return UPITimerFragmentArgs(
                                    payMode = payMode,
                                    processTransactionResponse = processTransactionResponse,
                                    transactionId = transactionId
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
