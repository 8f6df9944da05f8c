/*
 * Describes one navigation action that carries a UserInput. Reading arguments builds a new Bundle
 * and stores the input as a Parcelable or a Serializable, whichever UserInput's class implements.
 * If it implements neither, the read fails with UnsupportedOperationException. Equality, hashing
 * and toString depend only on the carried input, so two instances with equal inputs count as the
 * same action.
 */
package app.navigation.authentication

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.model.UserInput
import java.io.Serializable

class NavAuthenticationToPaymentModes(val userInput: UserInput) : NavDirections {
    override val actionId: Int
        get() = R.id.action_navAuthentication_to_navPaymentModes

    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // The check runs on the declared UserInput class, not on the runtime object, so
                // every instance takes the same branch. Parcelable is tested first, so a type that
                // implements both is stored as a Parcelable.
                Parcelable::class.java.isAssignableFrom(UserInput::class.java) -> {
                    result.putParcelable("userInput", this.userInput as Parcelable)
                }
                // The receiver must read the value back in the same form and under the key
                // "userInput".
                Serializable::class.java.isAssignableFrom(UserInput::class.java) -> {
                    result.putSerializable("userInput", this.userInput as Serializable)
                }
                else ->           throw UnsupportedOperationException(UserInput::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavAuthenticationToPaymentModes) return false

        if (userInput != other.userInput) return false

        return true
    }

    override fun hashCode(): Int {
        return userInput.hashCode()
    }

    override fun toString(): String {
        return "ActionNavAuthenticationToNavPaymentModes(userInput=$userInput)"
    }
}
