package com.galsavik.jioads.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Xml
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastAd
import com.galsavik.jioads.instreamads.vastparser.model.VastAdConfig
import com.galsavik.jioads.instreamads.vastparser.model.VastAdDetails
import com.galsavik.jioads.instreamads.vastparser.model.VastAdInfo2
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaFileAttributes
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaInfo
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.instreamads.vastparser.model.VastTracking
import com.galsavik.jioads.mediation.JioMediationSelector
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * The VAST parser of an ad view: reads a VAST document (following wrappers up to a limit) into a
 * VastMediaSelector, whose ads the controller plays, and answers the per-ad lookups (media, click
 * and tracker URLs, companions) by ad id.
 */
class JioVastAdController(private val adListener: AdViewController?) : BaseVastParser() {

    /** The last parsed ads, keyed by VAST ad id. */
    private val ads = LinkedHashMap<String, VastAdInfo2>()
    private val companions = HashMap<String, CompanionAd>()
    private var mediaSelector: VastMediaSelector? = null
    private var adIndex = 0
    private var fallbackAdIds = 0
    private var adView: JioAdView? = null
    private var mediationSelector: JioMediationSelector? = null

    /** "linear" until a companion view is shown. */
    var vastAdType: String = "linear"

    private class CompanionAd(val html: String?, val staticUrl: String?, val clickThrough: String?, val trackers: List<VastTracking>)

    override fun parseVastTag(adTagUrl: String?, fetchType: String?, origin: String?, adType: String?, wrapperLimit: Int?) {
        // adTagUrl holds the VAST document itself when origin is "pgm".
        val text = adTagUrl ?: return
        val parsed = parse(text, wrapperLimit ?: DEFAULT_WRAPPER_LIMIT, null)
        parsed?.let { mediaSelector = it }
    }

    /** Parses a VAST response and hands the media selector (or null: no fill) to the callback. */
    fun processVastResponse(response: String?, callback: AdDataCallback?, adView: JioAdView?, context: Context?) {
        this.adView = adView
        parseVastAd(response, callback, adView, context)
    }

    fun parseVastAd(vast: String?, callback: AdDataCallback?, adView: JioAdView?, context: Context?) {
        this.adView = adView
        if (vast.isNullOrEmpty()) {
            callback?.onData(null)
            return
        }
        if (context != null) setResponse(NetworkRequest2(context))
        Thread {
            val selector = try {
                parse(vast, DEFAULT_WRAPPER_LIMIT, context)
            } catch (e: Exception) {
                Logger.error("VAST parsing failed: ${Utility.printStacktrace(e)}")
                null
            }
            mediaSelector = selector
            Handler(Looper.getMainLooper()).post {
                callback?.onData(if (selector == null || selector.adList.isNullOrEmpty()) null else selector)
            }
        }.start()
    }

    /** Fetches a VAST tag URL and parses the document. */
    fun loadAdData(url: String?, callback: AdDataCallback?, adView: JioAdView? = this.adView, context: Context? = adView?.context) {
        this.adView = adView
        if (url.isNullOrEmpty() || context == null) {
            callback?.onData(null)
            return
        }
        NetworkRequest2(context).sendRequest(0, url, null, Utility.getUserAgentHeader(context), adView?.requestTimeout,
            object : NetworkTaskListener {
                override fun onSuccess(response: String?, headers: Map<String, String>?) {
                    parseVastAd(response, callback, adView, context)
                }

                override fun onError(errorCode: Int, error: Any?) {
                    callback?.onData(null)
                }
            }, false)
    }

    private fun parse(vast: String, wrapperLimit: Int, context: Context?): VastMediaSelector? {
        val parsedAds = parseDocument(vast, wrapperLimit, context)
        if (parsedAds.isEmpty()) return null
        ads.clear()
        for (ad in parsedAds) ads[ad.description ?: ""] = ad
        val selector = VastMediaSelector()
        selector.adList = parsedAds
        selector.finished = true
        return selector
    }

    private fun parseDocument(vast: String, wrapperLimit: Int, context: Context?): List<VastAdInfo2> {
        val result = ArrayList<VastAdInfo2>()
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(vast.trim()))
        var version: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "VAST" -> version = parser.getAttributeValue(null, "version")
                    "Ad" -> parseAd(parser, version, wrapperLimit, context)?.let { result.addAll(it) }
                }
            }
            event = parser.next()
        }
        return result
    }

    /** One &lt;Ad&gt;: an InLine ad, or a Wrapper followed (and merged) while the limit allows. */
    private fun parseAd(parser: XmlPullParser, version: String?, wrapperLimit: Int, context: Context?): List<VastAdInfo2>? {
        val info = VastAdInfo2()
        info.vastVersion = version
        info.description = parser.getAttributeValue(null, "id") ?: "ad${fallbackAdIds++}"
        info.adType = "vast"
        val ad = VastAd()
        ad.adId = info.description
        parserAdId = info.description
        clickThroughs.remove(info.description)
        clickTrackings.remove(info.description)
        companions.remove(info.description)
        val impressions = ArrayList<String>()
        val errors = ArrayList<String>()
        val trackers = ArrayList<VastTracking>()
        val creatives = ArrayList<VastMediaInfo>()
        var wrapperUri: String? = null
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name == "Ad")) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "AdSystem" -> ad.adSystem = text(parser)
                "AdTitle" -> ad.adTitle = text(parser)
                "Description" -> text(parser)
                "Impression" -> text(parser)?.let { impressions.add(it) }
                "Error" -> text(parser)?.let { errors.add(it) }
                "VASTAdTagURI" -> wrapperUri = text(parser)
                "Linear" -> {
                    info.skipOffsetSeconds = parser.getAttributeValue(null, "skipoffset")?.let { Utility.convertTimeToSec(it) }
                    info.skippable = info.skipOffsetSeconds != null
                    creatives.add(parseLinear(parser, ad.adTitle, trackers))
                }
                "Companion" -> parseCompanion(parser, info.description!!)
            }
        }
        ad.impressions = impressions
        ad.errors = errors
        ad.trackingEvents = trackers
        ad.companions = creatives
        info.nonLinear = ad
        info.adSystem = ad.adSystem
        info.adTitle = ad.adTitle
        val first = creatives.firstOrNull()
        info.mediaUrl = first?.mediaUrl
        info.mediaType = first?.let { it.linearAd?.impressions?.firstOrNull()?.mediaType }
        info.clickThrough = clickThroughs[info.description]
        info.skippable = info.skipOffsetSeconds != null
        val companionConfig = VastAdConfig()
        companionConfig.adId = info.description
        companionConfig.impressions = impressions
        info.companion = companionConfig
        if (wrapperUri != null) {
            if (wrapperLimit <= 0 || context == null) return null
            val wrapped = fetchWrapped(wrapperUri!!, context) ?: return null
            val inner = parseDocument(wrapped, wrapperLimit - 1, context)
            // The wrapper's impressions, errors and trackers fire along with the wrapped ad's.
            for (innerAd in inner) {
                innerAd.nonLinear?.let {
                    it.impressions = (it.impressions ?: emptyList()) + impressions
                    it.errors = (it.errors ?: emptyList()) + errors
                    it.trackingEvents = (it.trackingEvents ?: emptyList()) + trackers
                }
                innerAd.vastAdTagUrl = wrapperUri
            }
            return inner
        }
        return if (creatives.isEmpty()) null else listOf(info)
    }

    private val clickThroughs = HashMap<String?, String>()
    private val clickTrackings = HashMap<String?, MutableList<String>>()

    private fun parseLinear(parser: XmlPullParser, title: String?, adTrackers: MutableList<VastTracking>): VastMediaInfo {
        val media = VastMediaInfo()
        val details = VastAdDetails()
        val files = ArrayList<VastMediaFileAttributes>()
        val trackers = ArrayList<VastTracking>()
        val clickTrackers = ArrayList<String>()
        var clickThrough: String? = null
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name == "Linear")) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "Duration" -> text(parser)?.let { media.setDuration(it); details.videoUrl = it }
                "Tracking" -> {
                    val t = VastTracking()
                    t.eventName = parser.getAttributeValue(null, "event")
                    t.offset = parser.getAttributeValue(null, "offset")
                    t.trackingUrl = text(parser)
                    trackers.add(t)
                }
                "ClickThrough" -> clickThrough = text(parser)
                "ClickTracking" -> text(parser)?.let { clickTrackers.add(it) }
                "MediaFile" -> {
                    val f = VastMediaFileAttributes()
                    f.deliveryType = parser.getAttributeValue(null, "delivery")
                    f.mediaType = parser.getAttributeValue(null, "type")
                    f.bitrate = parser.getAttributeValue(null, "bitrate")
                    f.width = parser.getAttributeValue(null, "width")
                    f.height = parser.getAttributeValue(null, "height")
                    f.setApiFramework(parser.getAttributeValue(null, "apiFramework"))
                    f.mediaUrl = text(parser)
                    files.add(f)
                }
            }
        }
        details.adTitle = title
        details.impressions = files
        details.trackingUrls = trackers
        adTrackers.addAll(trackers)
        media.linearAd = details
        media.clickTrackers = clickTrackers
        media.mediaUrl = files.firstOrNull { !it.mediaUrl.isNullOrEmpty() }?.mediaUrl
        media.setMediaType(files.firstOrNull()?.mediaType)
        return media.also {
            val id = parserAdId
            if (clickThrough != null) clickThroughs[id] = clickThrough!!
            clickTrackings.getOrPut(id) { ArrayList() }.addAll(clickTrackers)
        }
    }

    /** The id of the ad being parsed. */
    private var parserAdId: String? = null

    private fun parseCompanion(parser: XmlPullParser, adId: String) {
        var html: String? = null
        var staticUrl: String? = null
        var clickThrough: String? = null
        val trackers = ArrayList<VastTracking>()
        while (!(parser.next() == XmlPullParser.END_TAG && parser.name == "Companion")) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "HTMLResource" -> html = text(parser)
                "StaticResource" -> staticUrl = text(parser)
                "CompanionClickThrough" -> clickThrough = text(parser)
                "CompanionClickTracking" -> {
                    val t = VastTracking()
                    t.eventName = "click"
                    t.trackingUrl = text(parser)
                    trackers.add(t)
                }
                "Tracking" -> {
                    val t = VastTracking()
                    t.eventName = parser.getAttributeValue(null, "event")
                    t.trackingUrl = text(parser)
                    trackers.add(t)
                }
            }
        }
        if (!companions.containsKey(adId)) companions[adId] = CompanionAd(html, staticUrl, clickThrough, trackers)
    }

    private fun text(parser: XmlPullParser): String? = parser.nextText()?.trim()?.takeIf { it.isNotEmpty() }

    private fun fetchWrapped(url: String, context: Context): String? {
        return try {
            val conn = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
        } catch (e: Exception) {
            Logger.error("VAST wrapper fetch failed: $e")
            null
        }
    }

    private fun ad(adId: String?): VastAdInfo2? = ads[adId] ?: ads.values.elementAtOrNull(adIndex)

    fun getAdView(): JioAdView? = adView

    fun setAdIndex(index: Int) {
        adIndex = index
    }

    fun getAdLoadCount(): Int = ads.size

    fun getMediaSelector(): VastMediaSelector? = mediaSelector

    /** A selector holding one mediation ad whose media the partner's video controller plays. */
    fun getMediaSelector(url: String?, controller: JioMediationVideoController?, width: Int?, height: Int?,
                         maxWidth: Int?, maxHeight: Int?): VastMediaSelector {
        val info = VastAdInfo2()
        info.description = "mediation"
        info.mediaUrl = url
        info.skippable = true
        info.width = if (maxWidth != null && width != null && maxWidth in 1 until width) maxWidth else width
        info.height = if (maxHeight != null && height != null && maxHeight in 1 until height) maxHeight else height
        info.videoController = controller
        val selector = VastMediaSelector()
        selector.adList = listOf(info)
        mediaSelector = selector
        return selector
    }

    fun getAds(adId: String?): List<VastAdInfo2>? = if (ads.isEmpty()) null else ads.values.toList()

    /** The impression URLs of the ad. */
    fun getAdList(adId: String?): List<String>? = ad(adId)?.nonLinear?.impressions

    fun getMediaUrl(adId: String): String? = ad(adId)?.mediaUrl

    fun getVideoUrl(adId: String?): String? = ad(adId)?.mediaUrl

    fun getVideoUrl(index: Int): String? = ads.values.elementAtOrNull(index)?.mediaUrl

    fun getAdMediaUrl(index: Int): String? = ads.values.elementAtOrNull(index)?.mediaType

    fun getClickThroughUrl(adId: String?): String? = ad(adId)?.clickThrough

    fun getClickUrl(adId: String?): String? = getClickThroughUrl(adId)

    fun getVastClickUrl(adId: String?): String? = getClickThroughUrl(adId)

    /** A deep link, when the click-through is not a web URL. */
    fun getDeeplinkUrl(adId: String?): String? =
        getClickThroughUrl(adId)?.takeIf { !it.startsWith("http://") && !it.startsWith("https://") }

    fun getCtaUrl(adId: String?): String? = getClickThroughUrl(adId)?.takeIf { it.startsWith("http") }

    fun getTrackerUrl(adId: String?): String? = getVastClickTrackers(adId)?.firstOrNull()

    fun getVastClickTrackers(adId: String?): List<String>? =
        clickTrackings[adId] ?: ad(adId)?.nonLinear?.companions?.flatMap { it.clickTrackers ?: emptyList() }

    /** The tracking events of the ad's linear creative, or of its companion. */
    fun getTrackingEvents(adId: String?, type: String?): List<VastTracking>? =
        if (type == "companion") companions[adId]?.trackers else ad(adId)?.nonLinear?.trackingEvents

    fun getEventName(index: Int): String? = ad(null)?.nonLinear?.trackingEvents?.getOrNull(index)?.eventName

    fun getAdDetails(adId: String): VastAdDetails =
        ad(adId)?.nonLinear?.companions?.firstOrNull()?.linearAd ?: VastAdDetails()

    fun getCompanionConfig(): String = vastAdType

    /** Makes the pod's ad at podIndex the current one. */
    fun initAd(context: Context?, eventType: String?, assetId: String?, podIndex: Int) {
        setAdIndex(podIndex)
    }

    fun getCompanionHtml(adId: String?): String? = companions[adId]?.html

    fun getCompanionStaticUrl(adId: String?): String? = companions[adId]?.staticUrl

    fun getCompanionClickThrough(adId: String?, config: String?): String? = companions[adId]?.clickThrough

    /** A tap on the companion: fires its click trackers and opens its click-through. */
    fun handleCompanionClick(context: Context?, adId: String?, adTag: String?, source: Int) {
        vastAdType = "companion"
        val url = getCompanionClickThrough(adId, null) ?: getClickThroughUrl(adId) ?: return
        getTrackingEvents(adId, "companion")?.filter { it.eventName == "click" }?.forEach { t ->
            context?.let { NetworkRequest2(it).sendRequest(0, t.trackingUrl, null, Utility.getUserAgentHeader(it), null, null, false) }
        }
        try {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Logger.error("Companion click failed: $e")
        }
    }

    /** Falls back to the promotional (backup) ads of the spot once programmatic had no fill. */
    fun continueWithPromo() {
        adListener?.controller?.retrieveLocalAd(true)
    }

    fun isNativeVideoAd(adType: JioAdView.AD_TYPE?): Boolean =
        adType != JioAdView.AD_TYPE.INSTREAM_VIDEO && adType != JioAdView.AD_TYPE.INSTREAM_AUDIO && ads.isNotEmpty()

    /** Mediation: the partner selector plays the video; its result reaches the callback. */
    fun initMediation(selector: JioMediationSelector, callback: AdDataCallback, adView: JioAdView, context: Context) {
        this.adView = adView
        mediationSelector = selector
        selector.loadAd(context, adView, callback)
    }

    /** The mediation partners the ad server listed ("med" of JIO_DATA). */
    private var responseArray: org.json.JSONArray? = null

    fun setResponseArray(array: org.json.JSONArray) {
        responseArray = array
    }

    fun attachMediation(selector: JioMediationSelector) {
        mediationSelector = selector
    }

    /** Reports a failure of the ad's media to the ad view. */
    fun reportError(error: com.galsavik.jioads.adinterfaces.JioAdError, description: String) {
        adListener?.reportError(error, false, com.galsavik.jioads.cdnlogging.CdnLogEntry.Priority.HIGH,
            null, "JioVastAdController", "JioVastAdController", description)
    }

    companion object {
        private const val DEFAULT_WRAPPER_LIMIT = 5
    }
}
