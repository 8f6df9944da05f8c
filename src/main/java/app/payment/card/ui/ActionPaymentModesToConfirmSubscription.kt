package app.payment.card.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R

/**
 * Navigates to the autopay consent screen for the chosen payment mode ("DirectCard", "Saved"..).
 */
data class ActionPaymentModesToConfirmSubscription(
    val paymentMode: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navPaymentModes_to_accept_subscription
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("paymentMode", this.paymentMode)
            return result
        }
}
