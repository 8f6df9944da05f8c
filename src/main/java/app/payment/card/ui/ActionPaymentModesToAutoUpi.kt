package app.payment.card.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R

/**
 * Navigates to the add-UPI sheet; autoPayUpiSupported is the JSON list of handles that support
 * autopay.
 */
data class ActionPaymentModesToAutoUpi(
    val autoPayUpiSupported: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navPaymentModes_to_navAddUpi
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("autoPayUpiSupported", this.autoPayUpiSupported)
            return result
        }
}
