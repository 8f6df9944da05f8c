/*
 * Describes the navigation from the accept-subscription screen to the payment-modes screen. It
 * pairs the generated action id with a Bundle that carries the UserInput under the key
 * "userInput".
 */
package app.payment.card.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.model.UserInput
import java.io.Serializable

data class ActionNavAcceptSubscriptionToNavPaymentModes(val userInput: UserInput) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navAcceptSubscription_to_navPaymentModes

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the UserInput class, not on the instance, so the branch taken
            // is fixed for the build. Parcelable wins when the type implements both, and a type
            // that implements neither makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(UserInput::class.java)) {
                result.putParcelable("userInput", this.userInput as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserInput::class.java)) {
                result.putSerializable("userInput", this.userInput as Serializable)
            } else {
                throw UnsupportedOperationException(UserInput::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
