package com.galsavik.jioads.nativeads.parser

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.nativeads.NativeAdListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * One native ad of a JSON ad response: its texts, image and video URLs, the downloaded images,
 * and its impression, viewable-impression and click trackers.
 *
 * The ad object's keys: adId, title, desc, desc2, cta, ctaLabel, ctaUrl, clickUrl, brandPage,
 * icon, image, mediumImage, sponsor, source, rating, price, phone, address, action, tag, video,
 * vast (a VAST document), vastUrl, sizes ({"WxH": url}), customElements, impTrackers,
 * viewableTrackers, clickTrackers, extras.
 */
class NativeAdParser {

    private var json: JSONObject = JSONObject()
    private var adUnitId: String? = null
    private val imageData = HashMap<String, ByteArray>()
    private val trackerList = ArrayList<String>()
    private val eventFlags = HashMap<String, Any>()
    private var eventListener: NativeAdListener? = null

    val iconUrl: String? get() = str("icon")
    val mainImageUrl: String? get() = str("image")
    val mediumImageUrl: String? get() = str("mediumImage")
    val vastUrl: String? get() = str("vastUrl")
    val customSizes: JSONObject? get() = json.optJSONObject("sizes")

    /** A native ad object as the ad server sends it. */
    fun parseJson(ad: JSONObject, adUnitId: String?) {
        json = ad
        this.adUnitId = adUnitId
        trackerList.clear()
        getImpressionTrackers()?.let { for (i in 0 until it.length()) trackerList.add(it.optString(i)) }
    }

    /** The "result" of a {statusCode, success, result} response: one ad, or an "ads" list's first. */
    fun parseAdResult(result: JSONObject, adUnitId: String?) {
        val first = result.optJSONArray("ads")?.optJSONObject(0)
        parseJson(first ?: result, adUnitId)
    }

    private fun str(key: String): String? = json.optString(key, "").takeIf { it.isNotEmpty() }

    fun getAdId(): String? = str("adId")
    fun getTitleText(): String? = str("title")
    fun getDescriptionText(): String? = str("desc")
    fun getBodyText(): String? = str("desc2")
    fun getCtaText(): String? = str("cta")
    fun getCtaLabel(): String? = str("ctaLabel")
    fun getCtaUrl2(): String? = str("ctaUrl")
    fun getClickUrl(): String? = str("clickUrl")
    fun getBrandPage(): String? = str("brandPage")
    @JvmName("iconUrlText")
    fun getIconUrl(): String? = iconUrl
    fun getSponsorText(): String? = str("sponsor")
    fun getAdSourceName(): String? = str("source")
    fun getRatingValue(): String? = str("rating")
    fun getPriceText(): String? = str("price")
    fun getPhoneNumber(): String? = str("phone")
    fun getAddressText(): String? = str("address")
    fun getActionText(): String? = str("action")
    fun getAdTag(): String? = str("tag")
    fun getVideoUrl(): String? = str("video")
    fun getVastData(): String? = str("vast")

    /** The ad's main media: its video, else its main image. */
    fun getMediaUrl(): String? = getVideoUrl() ?: mainImageUrl

    fun getSizeJson(): JSONObject? = customSizes
    fun getSizeMap(): JSONObject? = customSizes

    /** Elements the custom layout must hold that this ad lacks (null: none listed). */
    fun getCustomElements(): JSONArray? {
        val wanted = json.optJSONArray("customElements") ?: return null
        val missing = JSONArray()
        for (i in 0 until wanted.length()) {
            val key = wanted.optString(i)
            if (str(key) == null) missing.put(key)
        }
        return missing
    }

    fun getImpressionTrackers(): JSONArray? = json.optJSONArray("impTrackers")
    fun getViewableImpressionTrackers(): JSONArray? = json.optJSONArray("viewableTrackers")
    fun getClickTrackerArray(): JSONArray? = json.optJSONArray("clickTrackers")
    fun getTrackerList(): MutableList<String> = trackerList

    /** The ads of the response (this parser holds one). */
    fun getAdList(): List<JSONObject>? = if (json.length() == 0) null else listOf(json)

    fun getExtrasObject(): JSONObject? = json.optJSONObject("extras")
    fun getExtrasJson(): String? = getExtrasObject()?.toString()

    /** A native video: the ad carries a video or a VAST document, in a type that plays one. */
    fun isNativeVideo(adType: JioAdView.AD_TYPE?): Boolean =
        (getVideoUrl() != null || getVastData() != null || vastUrl != null) &&
                adType != JioAdView.AD_TYPE.INSTREAM_AUDIO && adType != JioAdView.AD_TYPE.PRISM

    fun isNativeVideoAd(adType: JioAdView.AD_TYPE?): Boolean = isNativeVideo(adType)

    fun setImageData(url: String?, data: ByteArray) {
        if (url != null) imageData[url] = data
    }

    fun getImageData(key: String?): ByteArray? = imageData[key]

    fun setEventListener(listener: NativeAdListener?) {
        eventListener = listener
    }

    /** Sets the event's flag and lets the listener re-check the ad's visibility. */
    fun notifyEvent(event: String) {
        eventFlags[event] = false
        eventListener?.onAdVisibilityChanged(true)
    }

    fun getEventFlag(event: String): Any = eventFlags[event] ?: (getExtrasObject()?.optBoolean(event) ?: false)
}
