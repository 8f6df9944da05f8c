/*
 * Copies a map into a JSONObject and hands it, with the event type, to the SDK listener if one is
 * set. Non-String keys make the cast throw.
 */
package com.selbevo.helper.util

import com.selbevo.analytics.AnalyticCallBackType
import com.selbevo.sdk.FantasySportsSDK

import org.json.JSONObject

object Util {
    fun trackAnalyticsEvent(analyticCallBackType: AnalyticCallBackType, list: Map<*, *>) {
        val json = JSONObject()
        for (km in list.entries) {
            json.put(km.key as String, km.value)
        }

        json.toString().logInfo()

        FantasySportsSDK.sdkInstance.listener?.fsAnalyticEvents(analyticCallBackType.type, json)
    }
}
