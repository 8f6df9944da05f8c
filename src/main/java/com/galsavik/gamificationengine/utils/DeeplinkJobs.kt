/*
 * Queues deeplink payloads and later turns the newest one into a screen launch through Navigation.
 * Callers push JSON with pushData, then call resolve, which pops the latest entry, reads its
 * nested data object and dispatches on its code field. Older queued entries are discarded. The
 * companion SingletonHolder supplies one instance built from a Context.
 */
package com.galsavik.gamificationengine.utils

import android.content.Context
import com.galsavik.gamificationengine.SingletonHolder
import com.galsavik.gamificationenginecrowns.utils.Navigation
import com.galsavik.gamificationenginecrowns.utils.Utils
import java.util.Stack
import org.json.JSONObject

class DeeplinkJobs constructor(private var context: Context) {

    companion object : SingletonHolder<DeeplinkJobs, Context>(::DeeplinkJobs)

    private val tag = "DeeplinkJobs"
    private val pendingData: Stack<JSONObject> = Stack()

    private fun navigate(data: JSONObject?) {
        var policyId =
            if (data != null && data.has("policyId")) data.getString("policyId")
            else ""
        var code =
            if (data != null && data.has("code")) data.getString("code")
            else ""
        // A missing code or policyId becomes an empty string, so an absent or unrecognised code
        // falls into the empty else branch and nothing opens.
        when (code) {
            "1001" -> Navigation.openCrowns(context)
            "1002" -> Navigation.openSpinWheel(context, policyId, "")
            "1003" -> Navigation.openStreaks(context, policyId, "", false, "Deeplink")
            "1004" -> Navigation.openCrownsWithFlag(context)
            else -> {

            }
        }
    }

    fun pushData(data: JSONObject) {
        pendingData.push(data)
    }

    fun resolve() {
        Utils.log(0, "TAG", "deeplink job resolve: ${!pendingData.isEmpty()}")
        if (!pendingData.isEmpty()) {
            val pendingDeeplinkData = pendingData.pop()
            // getJSONObject throws a JSONException if the popped entry has no data object.
            val data = pendingDeeplinkData?.getJSONObject("data")
            navigate(data)
            pendingData.clear()
        }
    }
}
