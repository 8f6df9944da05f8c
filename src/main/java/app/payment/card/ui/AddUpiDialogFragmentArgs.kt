/*
 * Reads the add-UPI dialog's one required argument, autoPayUpiSupported, from a navigation Bundle.
 * The value is kept as the String that was stored, and an absent key or a null value throws
 * IllegalArgumentException.
 */
package app.payment.card.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddUpiDialogFragmentArgs(val autoPayUpiSupported: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddUpiDialogFragmentArgs {
            // The class loader is set first, so any values the Bundle still has to unparcel
            // resolve against this app's classes.
            bundle.classLoader = AddUpiDialogFragmentArgs::class.java.classLoader
            val __autoPayUpiSupported : String?
            if (bundle.containsKey("autoPayUpiSupported")) {
                __autoPayUpiSupported = bundle.getString("autoPayUpiSupported")
                if (__autoPayUpiSupported == null) {
                    throw IllegalArgumentException("Argument \"autoPayUpiSupported\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"autoPayUpiSupported\" is missing and does not have an android:defaultValue")
            }
            return AddUpiDialogFragmentArgs(__autoPayUpiSupported)
        }
    }
}
