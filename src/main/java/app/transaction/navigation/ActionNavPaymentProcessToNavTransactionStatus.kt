/*
 * Describes the navigation step to the transaction status screen. Its single non-null
 * transactionResponse is packed into a new Bundle each time arguments is read, under the key
 * "transactionResponse".
 */
package app.transaction.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse
import java.io.Serializable

data class ActionNavPaymentProcessToNavTransactionStatus(val transactionResponse: TransactionResponse) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_navPaymentProcess_to_navTransactionStatus

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Parcelable branch wins whenever it applies. Serializable is only tried when
            // TransactionResponse is not Parcelable.
            if (Parcelable::class.java.isAssignableFrom(TransactionResponse::class.java)) {
                result.putParcelable("transactionResponse", this.transactionResponse as Parcelable?)
            } else {
                // The type check runs before the put, so an unsupported class throws here and the
                // Bundle is never returned half-filled.
                if (!Serializable::class.java.isAssignableFrom(TransactionResponse::class.java)) {
                    throw UnsupportedOperationException(TransactionResponse::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("transactionResponse", this.transactionResponse as Serializable?)
            }

            return result
        }
}
