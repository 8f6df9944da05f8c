/*
 * Wraps one key/value pair in a single-entry Kotlin map and passes it with the callback type to
 * util.trackAnalyticsEvent.
 */
package com.selbevo.analytics;

import com.selbevo.helper.util.Util;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class AnalyticsEventSender {
    public static void sendEvent(String key, String value, Util util, AnalyticCallBackType type) {
        util.trackAnalyticsEvent(type, MapsKt.mapOf(TuplesKt.to(key, value)));
    }
}
