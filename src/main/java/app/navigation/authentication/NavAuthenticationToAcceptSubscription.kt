/*
 * Describes one navigation action that carries a payment mode string. Reading arguments builds a
 * new Bundle each time with that string under "paymentMode". Equality and hashing depend only on
 * that string.
 */
package app.navigation.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R

class NavAuthenticationToAcceptSubscription(val paymentMode: String) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_navAuthentication_to_accept_subscription

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A receiver must read the value back under this exact key.
            result.putString("paymentMode", this.paymentMode)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavAuthenticationToAcceptSubscription) return false

        if (paymentMode != other.paymentMode) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentMode.hashCode()
    }

    override fun toString(): String {
        return "ActionNavAuthenticationToAcceptSubscription(paymentMode=$paymentMode)"
    }
}
