package app.payment.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse

/**
 * The global action to the status screen, which shows the response and returns its result to
 * the host.
 */
data class FailureScreenDirections(
    val transactionResponse: TransactionResponse
) : NavDirections {
    override val actionId: Int
        get() = R.id.global_nav_transaction_status
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putParcelable("transactionResponse", this.transactionResponse)
            return result
        }
}
