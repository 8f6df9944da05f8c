/*
 * Turns JSON text into MediaObject and VastObject values, one independent parse per call with no
 * shared state.
 */
package com.galsavik.jioads.jioreel.vast.parser

import com.galsavik.jioads.jioreel.vast.model.MediaObject
import com.galsavik.jioads.jioreel.vast.model.VastObject
import org.json.JSONObject

object VastModelParser {
    
    fun parseMediaObject(media: String): MediaObject {
        val jsonObject = JSONObject(media)
        // Missing mediaURL or vastURL keys make get throw; clientSideTracking defaults to true
        // when absent, and a non-Boolean value fails the cast.
        return MediaObject(
            mediaURL = jsonObject.get("mediaURL").toString(),
            vastURL = jsonObject.get("vastURL").toString(),
            clientSideTracking = if (jsonObject.has("clientSideTracking")) jsonObject.get("clientSideTracking") as Boolean else true
        )
    }

    fun parseVastObject(vast: String): VastObject {
        val jsonObject = JSONObject(vast)
        // time keeps the raw JSON value, so it may be a number, string or nested object.
        return VastObject(
            time = jsonObject.get("time"),
            ts = jsonObject.get("ts").toString(),
            vast = jsonObject.get("vast").toString()
        )
    }
}
