/*
 * Recovers the delete-mode screen's required UserInput argument from a navigation Bundle under the
 * key "userInput". An absent key or a null value throws IllegalArgumentException. A UserInput type
 * that is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.payment.card.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsavik.ralnoro.core.model.UserInput
import java.io.Serializable

data class DeleteModeFragmentArgs(val userInput: UserInput) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteModeFragmentArgs {
            bundle.classLoader = DeleteModeFragmentArgs::class.java.classLoader
            val __userInput : UserInput?
            if (bundle.containsKey("userInput")) {
                // The type check comes before the read, so with an unsupported type the Bundle is
                // never read. If the stored object is not a UserInput, the cast throws
                // ClassCastException.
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
            return DeleteModeFragmentArgs(__userInput)
        }
    }
}
