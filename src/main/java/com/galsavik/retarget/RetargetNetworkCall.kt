/*
 * Sends a list of tracking URLs for a campaign. Each URL is first rewritten by
 * Utility.replaceMacros, using the stored advertising and user ids, then sent through
 * NetworkRequest2. The success or failure of each request is logged under a tag the caller
 * supplies.
 */
package com.galsavik.retarget

import android.content.Context

import androidx.annotation.Keep

import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

@Keep
class RetargetNetworkCall(val context: Context) {
    // Replaces the macros in each URL and fires it, logging the outcome.
    private fun fireUrl(
        urls: List<String>,
        mTrackingId: String?,
        campaignName: String,
        async: Boolean,
        nwLogTag: String,
        customMacroValue: String?
    ) {
        // An empty list sends nothing, and each URL gets its own request object and listener.
        for (url in urls) {
            // Both ids are read from preferences again on each pass, so every URL uses whatever
            // values are stored at that moment.
            val replacedUrl = Utility.replaceMacros(
                context, url, null, mTrackingId, Utility.getAdvidFromPreferences(
                    context
                ), Utility.getUidFromPreferences(context), null,
                null, null, null, 0, false, context.packageName,
                campaignName, null, async, customMacroValue
            )
            val queueRequest = NetworkRequest2(context)
            queueRequest.sendRequest(
                0, replacedUrl, null, Utility.getUserAgentHeader(context), 0, object : NetworkTaskListener {
                    override fun onSuccess(
                        result:String?,
                        responseHeaders: MutableMap<String, String>?
                    ) {
                        Logger.log("$nwLogTag URL Success $replacedUrl")
                    }

                    override fun onError(errorCode: Int, errorMsg: Any?) {
                        // errorMsg is typed Any?, so the log line uses its string form, which
                        // includes "null" when it is absent.
                        Logger.log("$nwLogTag URL Failure $replacedUrl $errorMsg")
                    }
                }, false
            )
        }
    }
}
