package com.galsavik.gamificationenginecrowns.fragments

import com.galsavik.gamificationengine.utils.DeeplinkJobs
import org.json.JSONObject

/**
 * Handles deeplink operations for THFragment
 */
class DeeplinkHandler(private val fragment: THFragment) {
    
    /**
     * Triggers the deeplink with code 1001
     */
    fun triggerDeeplink() {
        // If the fragment is not attached, the context is null and nothing is triggered.
        fragment.context?.let { context ->
            // Create JSON with the required code
            val jsonObject = JSONObject()
            // The code is put as the string "1001", not as a number.
            jsonObject.put("code", "1001")
            
            // Get DeeplinkJobs instance and trigger the deeplink
            DeeplinkJobs.getInstance(context).apply {
                pushData(JSONObject().put("data", jsonObject))
                resolve()
            }
        }
    }
}
