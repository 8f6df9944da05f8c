/*
 * Reads the single required processTransactionInput from a Bundle and wraps it. The key must
 * exist, the type must be Parcelable or Serializable, and the value must be non-null. Any failure
 * throws, so a returned instance always holds a real input model.
 */
package app.transaction.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionInputModel
import java.io.Serializable

data class ProcessTransactionFragmentArgs(val processTransactionInput: ProcessTransactionInputModel) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProcessTransactionFragmentArgs {
            // The class loader is set before the Bundle is read so the stored model object can be
            // recreated from this app's classes.
            bundle.classLoader = ProcessTransactionFragmentArgs::class.java.classLoader
            val processTransactionInput: ProcessTransactionInputModel?
            if (bundle.containsKey("processTransactionInput")) {
                if (Parcelable::class.java.isAssignableFrom(ProcessTransactionInputModel::class.java) || Serializable::class.java.isAssignableFrom(ProcessTransactionInputModel::class.java)) {
                    processTransactionInput = bundle["processTransactionInput"] as ProcessTransactionInputModel?
                    if (processTransactionInput == null) {
                        throw IllegalArgumentException("Argument \"processTransactionInput\" is marked as non-null but was passed a null value.")
                    } else {
                        return ProcessTransactionFragmentArgs(processTransactionInput)
                    }
                } else {
                    throw UnsupportedOperationException(ProcessTransactionInputModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"processTransactionInput\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
