/*
 * Navigation direction for action_navPaymentModes_to_navUpiAppsFilter that passes appsDetails as a
 * string under the key appsDetails, in a Bundle built fresh on each read.
 */
package app.payment.card.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R

data class ActionNavPaymentModesToNavUpiAppsFilter(
    val appsDetails: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navPaymentModes_to_navUpiAppsFilter
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("appsDetails", this.appsDetails)
            return result
        }
}
