/*
 * Describes the navigation action from the UPI timer screen to the transaction-status screen. It
 * packs its TransactionResponse into a Bundle under "transactionResponse", the key that
 * TransactionStatusFragmentArgs.fromBundle reads back.
 */
package ralnoro.upi.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse

import java.io.Serializable

data class ActionNavUPITimerFragmentNavTransactionStatus(
    val transactionResponse: TransactionResponse
) : NavDirections {
    override val actionId = com.galsavik.ralnoro.R.id.action_navUPITimerFragment_navTransactionStatus

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, so callers never share one
            // instance.
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(TransactionResponse::class.java)) {
                result.putParcelable("transactionResponse", this.transactionResponse as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransactionResponse::class.java)) {
                result.putSerializable(
                    "transactionResponse",
                    this.transactionResponse as Serializable
                )
            } else {
                throw UnsupportedOperationException(
                    TransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
