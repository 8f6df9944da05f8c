/*
 * Rebuilds PaymentModesFragmentArgs from a Bundle by reading a required, non-null UserInput under
 * the key userInput. fromBundle throws IllegalArgumentException when the key is absent or holds
 * null. It throws UnsupportedOperationException when UserInput is neither Parcelable nor
 * Serializable.
 */
package app.payment.card.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsavik.ralnoro.core.model.UserInput
import java.io.Serializable

data class PaymentModesFragmentArgs(
    val userInput: UserInput
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentModesFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading, so the stored
            // UserInput can be restored with the app's classes.
            bundle.classLoader = PaymentModesFragmentArgs::class.java.classLoader
            val __userInput : UserInput?
            if (bundle.containsKey("userInput")) {
                if (Parcelable::class.java.isAssignableFrom(UserInput::class.java) ||
                            Serializable::class.java.isAssignableFrom(UserInput::class.java)) {
                    __userInput = bundle.get("userInput") as UserInput?
                } else {
                    throw UnsupportedOperationException(UserInput::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__userInput == null) {
                    throw IllegalArgumentException("Argument \"userInput\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userInput\" is missing and does not have an android:defaultValue")
            }
            return PaymentModesFragmentArgs(__userInput)
        }
    }
}
