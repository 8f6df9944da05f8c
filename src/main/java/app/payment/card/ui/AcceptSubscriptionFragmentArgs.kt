/*
 * Rebuilds the accept-subscription screen's one required String argument, paymentMode, from a
 * navigation Bundle. An absent key or a null value throws IllegalArgumentException before the data
 * class is built.
 */
package app.payment.card.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AcceptSubscriptionFragmentArgs(val paymentMode: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AcceptSubscriptionFragmentArgs {
            // The class loader is set before any read, so values the Bundle still has to unparcel
            // resolve against this app's classes.
            bundle.classLoader = AcceptSubscriptionFragmentArgs::class.java.classLoader
            val __paymentMode : String?
            if (bundle.containsKey("paymentMode")) {
                __paymentMode = bundle.getString("paymentMode")
                if (__paymentMode == null) {
                    throw IllegalArgumentException("Argument \"paymentMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMode\" is missing and does not have an android:defaultValue")
            }
            return AcceptSubscriptionFragmentArgs(__paymentMode)
        }
    }
}
