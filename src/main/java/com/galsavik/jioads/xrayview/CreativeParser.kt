package com.galsavik.jioads.xrayview

import org.json.JSONArray
import org.json.JSONObject

/** Reads a PRISM creative: "title", "sizes" ({"WxH": image url}), "clickUrl", trackers. */
class CreativeParser {

    fun parseCreative(ad: JSONObject): MediaItemInfo {
        val info = MediaItemInfo()
        info.title = ad.optString("title").takeIf { it.isNotEmpty() }
        info.linkUrl = ad.optJSONObject("sizes")?.toString() ?: "{}"
        info.clickUrl = ad.optString("clickUrl").takeIf { it.isNotEmpty() }
        info.impressionTrackers = strings(ad.optJSONArray("impTrackers"))
        info.clickTrackers = strings(ad.optJSONArray("clickTrackers"))
        return info
    }

    private fun strings(array: JSONArray?): List<String> =
        if (array == null) emptyList() else (0 until array.length()).map { array.optString(it) }
}
