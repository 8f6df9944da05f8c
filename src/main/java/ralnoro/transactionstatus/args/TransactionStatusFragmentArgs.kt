/*
 * Rebuilds the transaction-status screen's single argument from a navigation Bundle. It fails fast
 * when the argument is absent, null or of a type a Bundle cannot carry. It reads the same
 * "transactionResponse" key that ActionNavUPITimerFragmentNavTransactionStatus writes, so the two
 * strings must stay equal.
 */
package ralnoro.transactionstatus.args

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse

import java.io.Serializable

data class TransactionStatusFragmentArgs(
    val transactionResponse: TransactionResponse
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionStatusFragmentArgs {
            // The class loader is set before any read so that a Parcelable value stored in the
            // Bundle can be unmarshalled into its own class.
            bundle.classLoader = TransactionStatusFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("transactionResponse")) {
                throw IllegalArgumentException("Required argument \"transactionResponse\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(TransactionResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                        TransactionResponse::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast accepts null, so a key stored with a null value reaches the null
                    // check below instead of failing as a cast.
                    val transactionResponse =
                        bundle.get("transactionResponse") as TransactionResponse?
                    if (transactionResponse == null) {
                        throw IllegalArgumentException("Argument \"transactionResponse\" is marked as non-null but was passed a null value.")
                    } else {
                        return TransactionStatusFragmentArgs(transactionResponse)
                    }
                }
            }
        }
    }
}
