/*
 * Navigation direction for the action_navPaymentModes_navPaymentProcess action, carrying one
 * ProcessTransactionInputModel under the key processTransactionInput. Each read of arguments
 * builds a new Bundle. The model is stored as Parcelable when its class implements that, otherwise
 * as Serializable, and the getter throws UnsupportedOperationException if it is neither.
 */
package app.payment.card.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionInputModel
import java.io.Serializable

data class ActionNavPaymentModesNavPaymentProcess(
    val processTransactionInput: ProcessTransactionInputModel
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navPaymentModes_navPaymentProcess
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the class, not the instance, so the same branch runs on every read.
            if (Parcelable::class.java.isAssignableFrom(ProcessTransactionInputModel::class.java)) {
                result.putParcelable("processTransactionInput",
                        this.processTransactionInput as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProcessTransactionInputModel::class.java)) {
                result.putSerializable("processTransactionInput",
                        this.processTransactionInput as Serializable)
            } else {
                throw UnsupportedOperationException(ProcessTransactionInputModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
