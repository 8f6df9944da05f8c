/*
 * Rebuilds the UPI apps search screen's single string argument from a navigation Bundle. The key
 * must be present and its value non-null, or an IllegalArgumentException is thrown.
 */
package ralnoro.upi.navigation

import android.os.Bundle

import androidx.navigation.NavArgs

data class UpiAppsSearchFragmentArgs(
    val appsDetails: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpiAppsSearchFragmentArgs {
            bundle.classLoader = UpiAppsSearchFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("appsDetails")) {
                throw IllegalArgumentException("Required argument \"appsDetails\" is missing and does not have an android:defaultValue")
            } else {
                // getString returns null both for a stored null and for a value that is not a
                // String, and the check below rejects either case.
                val appsDetails = bundle.getString("appsDetails")
                if (appsDetails == null) {
                    throw IllegalArgumentException("Argument \"appsDetails\" is marked as non-null but was passed a null value.")
                } else {
                    return UpiAppsSearchFragmentArgs(appsDetails = appsDetails)
                }
            }
        }
    }
}
