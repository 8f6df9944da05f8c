package com.galsavik.jioads.multiad

import com.galsavik.jioads.multiad.pojo.AdCard
import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.AdEnvelope
import com.galsavik.jioads.multiad.pojo.AdPayload
import org.json.JSONObject

/**
 * Reads the multi-ad master config and multi-ad responses:
 * {"card": {title, subtitle, ctaLabel, thumbnailUrl, footerText},
 *  "adspots": {"<spot id>": {"config": {label, position, width, height, skipOffset, priority,
 *  rotation, ...}, "markup": "...", "trackers": [...], "extras": {...}}}}.
 */
class MultiAdParser {

    fun parseEnvelope(json: String): AdEnvelope? {
        val root = try {
            JSONObject(json)
        } catch (e: Exception) {
            return null
        }
        val envelope = AdEnvelope()
        root.optJSONObject("card")?.let { card ->
            val adCard = AdCard()
            adCard.title = card.optString("title", null)
            adCard.subtitle = card.optString("subtitle", null)
            adCard.ctaLabel = card.optString("ctaLabel", null)
            adCard.thumbnailUrl = card.optString("thumbnailUrl", null)
            adCard.setFooterText(card.optString("footerText", null))
            envelope.adCard = adCard
        }
        val companions = HashMap<String, AdPayload>()
        root.optJSONObject("adspots")?.let { spots ->
            for (key in spots.keys()) spots.optJSONObject(key)?.let { companions[key] = payload(it) }
        }
        envelope.companions = companions
        return envelope
    }

    fun parse(json: String, adSpotId: String): AdPayload? =
        parseEnvelope(json)?.companions?.get(adSpotId)

    private fun payload(json: JSONObject): AdPayload {
        val payload = AdPayload()
        val config = AdDisplayConfig()
        json.optJSONObject("config")?.let { c ->
            config.label = c.optString("label", null)
            config.position = c.optString("position", null)
            fun int(key: String): Int? = if (c.has(key)) c.optInt(key) else null
            config.width = int("width")
            config.height = int("height")
            config.offsetX = int("offsetX")
            config.offsetY = int("offsetY")
            config.paddingTop = int("paddingTop")
            config.paddingLeft = int("paddingLeft")
            config.paddingRight = int("paddingRight")
            config.zIndex = int("zIndex")
            config.marginTop = int("marginTop")
            config.marginLeft = int("marginLeft")
            config.marginRight = int("marginRight")
            config.marginBottom = int("marginBottom")
            config.durationSec = int("durationSec")
            config.skipOffset = int("skipOffset")
            config.priority = int("priority")
            config.opacity = int("opacity")
            config.rotation = int("rotation")
            config.hybridExpiryFlag = int("hybridExpiryFlag")
        }
        payload.config = config
        payload.adMarkup = json.optString("markup", null)
        val trackers = ArrayList<String>()
        json.optJSONArray("trackers")?.let { for (i in 0 until it.length()) trackers.add(it.optString(i)) }
        payload.trackers = trackers
        val extras = HashMap<String, Any?>()
        json.optJSONObject("extras")?.let { e -> for (k in e.keys()) extras[k] = e.opt(k) }
        payload.extras = extras
        return payload
    }
}
