package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Receives activity results and hands them to whichever callbacks were registered for the matching
 * request code.
 */
interface CallbackManager {
    /**
     * Passes an activity result to this manager.
     *
     * @param requestCode The request code.
     * @param resultCode The result code.
     * @param data The result data.
     */
    fun L0(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /** Factory for CallbackManager.  */
    object Factory {
        /**
         * @return a CallbackManager instance.
         */
        @JvmStatic
        fun a(): CallbackManager {
            // Each call returns a new manager, so callbacks registered on one instance are not
            // seen by another.
            return CallbackManagerImpl()
        }
    }

    /**
     * Info wrapper for ActivityResult.
     */
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)
}
