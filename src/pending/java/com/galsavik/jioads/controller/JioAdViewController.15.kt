package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayConfig
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class JioAdViewController(
    private var adView: JioAdView?,
    private var context: Context?,
    private var adType: JioAdView.AD_TYPE?
) {

    private var interstitialAd: InterstitialAdRenderer? = null
    private var instreamAd2: InstreamAd? = null
    private var adUrl: String? = null
    private var instreamRequired = false
    private var bumperFetchRequired = false
    private var adProcessed = false
    private var vastModel: Any? = null

    private var adRenderer: AdRenderer? = null
    private var xrayController: JioXrayAdViewController? = null
    private var xrayModel: XrayConfig? = null
    private var adListener: AdViewController? = null
    private var mediationIDRef: String? = null
    private var adIdToken: String? = null
    private var responseHeaders: Map<String, Any?>? = null
    private var isMultiAd = false

    val instreamAd: InstreamAd?
        get() {
            return instreamAd2
        }
    val sortedAdNames: ArrayList<String>?
        get() {
            return try {
                val arrayList = ArrayList<String>()
                (vastModel as VastMediaSelector).buildQualifiedVideoUrlList(context, adView)
                    ?.let { list ->
                        for (i in list.indices) {
                            val text = list[i][0]!!.toString()
                            // Column 9 is parsed with toBoolean, so only "true" (any case) counts.
                            // "null" or any other text reads as false.
                            val addSessionTitle = "${list[i][9]}".toBoolean()
                            if (!addSessionTitle) {
                                val key = list[i][2]!!.toString()
                                // When the flag is false and adIdMap is null, the entry is left
                                // out. This list can then be shorter than the qualified URL list.
                                if (adIdMap != null) {
                                    val valueString =
                                        if (!TextUtils.isEmpty(adIdMap!![key])) adIdMap!![key] else text
                                    arrayList.add(valueString!!)
                                }
                            } else {
                                arrayList.add(text)
                            }
                        }
                    }
                // Drops names that resolved to an empty string.
                arrayList.removeAll { it.isEmpty() }
                arrayList
            } catch (_: Exception) {
                null
            }
        }

    fun getSeqId(): String? {
        var ctaText: String? = null
        // Returns the CTA label for custom native ads and the ad title for instream video. Every
        // other type gets null.
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            ctaText = adCallback?.getCtaLabel()
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && getAdId2() != null) {
            ctaText = (vastParser as JioVastAdController).getAdDetails(getAdId2()!!).adTitle
        }
        return ctaText
    }

    fun handleSelectedPromotionalResponse() {
        Logger.debug("${adView?.getAdSpotId()}: pgm inside processSelectedPromotionalresponse")
        // With no stored token, a no-fill error is reported instead of processing a response.
        adIdToken?.let { processResponse(it, responseHeaders) }
            ?: run {
                Logger.debug("${adView?.getAdSpotId()}: pgm selected response is null")
                val adError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                adListener?.reportError(
                    adError,
                    true,
                    CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "NoFillFromPGM",
                    "JioAdViewController",
                    ""
                )
            }
    }

    fun getAdId2(): String? {
        return try {
            vastModel?.let {
                // The first qualified entry's column 2 is preferred. The "adid" header parameter
                // is only a fallback, used when the JIO_DATA header key is present.
                if (it is VastMediaSelector && it.buildQualifiedVideoUrlList(context, adView) != null) {
                    val qualifiedVideoUrls =
                        (vastModel as VastMediaSelector).buildQualifiedVideoUrlList(context, adView)!!

                    if (qualifiedVideoUrls.isNotEmpty()) {
                        return "${(vastModel as VastMediaSelector).buildQualifiedVideoUrlList(context, adView)!![0][2]}"
                    }
                }
            }

            responseHeaders?.let { headers ->
                if (headers.isNotEmpty()) {
                    // Header keys are compared in lowercase. Locale.ROOT keeps the case mapping
                    // independent of the device locale.
                    val key =
                        Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                            .lowercase(Locale.ROOT)
                    if (headers.containsKey(key)) {
                        return getAdParam("adid")
                    }
                }
            }
            null
        } catch (_: Exception) {
            null
        }
    }

    fun findXrayEntryAt(time: Long): XrayConfig.XrayData? {
        return xrayModel?.entries?.firstOrNull { data ->
            data.timing?.startTime!! <= time && data.timing?.endTime!! >= time
        }
    }

    fun getAdUrlAt(index: Int): String? {
        return try {
            val list = (vastModel as VastMediaSelector).buildQualifiedVideoUrlList(context, adView)
            // An index past the end throws inside the try, so the result is null rather than a
            // crash.
            if (!list.isNullOrEmpty()) "${list[index][3]}" else null
        } catch (ex: Exception) {
            null
        }
    }

    fun getAdTitleAt(index: Int): String? {
        return try {
            val list = (vastModel as VastMediaSelector).buildQualifiedVideoUrlList(context, adView)
            if (!list.isNullOrEmpty()) {
                if ("${list[index][9]}".toBoolean()) {
                    "${list[index][0]}"
                } else {
                    val videoName = list[index][0]
                    val key = list[index][2]!!
                    if (adIdMap != null && !TextUtils.isEmpty(adIdMap!![key])) {
                        adIdMap!![key]
                    } else {
                        "$videoName"
                    }
                }
            } else {
                null
            }
        } catch (ex: Exception) {
            null
        }
    }

    fun isSkipPending(): Boolean {
        return adProcessed
    }

    fun stopRenderer() {
        adRenderer?.stop()
    }

    fun getResponseHeaders(): Map<String, Any?>? {
        return responseHeaders
    }

    private var adWidth = 0
    private var adHeight = 0
    private var adWidth2 = 0
    private var adHeight2 = 0
    private var adWidth3 = 0
    private var adHeight3 = 0
    private var adUnitId: String? = null
    private var vastParser: BaseVastParser? = null

    private var adIndex = 0
    private var adIdMap: HashMap<String, String>? = null

    private var eventListener: AdDataCallback? = null

    /**
     * This flag gates buildCompanionHtml.
     */
    fun setCompanionRequested(value: Boolean) {
        adDisplayed = value
    }

    private var adDisplayed = false
    private var fadeInAnimation: Animation? = null
    private var executorService: ExecutorService? = null
    private var placeholderDrawable: Drawable? = null

    private var ccbValue: String? = null
    private var adCallback: NativeAdTracker? = null

    private var interstitialAdType: InterstitialAdRenderer.InterstitialType? = null

    fun findCompanionCampaignId(adIds: ArrayList<String>?): String? {
        var coId: String? = null
        // For multi-ad responses the header is not read at all, and adUrl is returned instead.
        if (!adIds.isNullOrEmpty() && !isMultiAd) {
            val jioDataKey = Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                .lowercase(Locale.ROOT)
            if (responseHeaders!!.containsKey(jioDataKey)) {
                val h =
                    getAdParam(
                        Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                            .lowercase(Locale.ROOT)
                    )
                try {
                    // Malformed header JSON, or a missing "ads" object, is swallowed here and
                    // leaves coId null.
                    val jO = JSONObject(h)

                    if (jO.has("pod")) {
                        val podId = jO.getJSONObject("pod")
                        if (podId.has("cmps")) {
                            val companionSetId = podId.getJSONObject("cmps")
                            val keys = companionSetId.keys()
                            // break only leaves the inner loop over adIds. The scan of companion
                            // sets continues, so the last set that contains any of the ids decides
                            // coId.
                            while (keys.hasNext()) {
                                val companionId = keys.next()
                                val companionA =
                                    companionSetId.getJSONObject(companionId)
                                if (companionA.has("ads")) {
                                    val ads = companionA.getJSONObject("ads")
                                    for (id in adIds) {
                                        if (ads.has(id)) {
                                            coId = companionId
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        } else if (isMultiAd) {
            coId = adUrl
        }

        return coId
    }

    fun getAdPosition(): Int {
        return getIntParam("at")
    }

    fun retrieveLocalAd(isPreload: Boolean) {
        try {
            // Each call creates a new single-thread executor, so the local ad is read off the
            // caller's thread.
            executorService = Executors.newSingleThreadExecutor()
            val runnable = Runnable { retrieveAndProcessLocalAd(isPreload) }
            executorService!!.submit(runnable)
        } catch (e: Exception) {
            Logger.error("${adView?.getAdSpotId()}: exception while retrieving local ad: ${e.message}")
            // When submitting the work fails, an empty response is processed first and only then
            // is the error logged.
            processResponse(null, HashMap())
            context?.let {
                val adError =
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD)
                Utility.logError(
                    it,
                    adView?.getAdSpotId(),
                    CdnLogEntry.Priority.HIGH,
                    adError.errorTitle,
                    "Exception while retrieving local ad",
                    adListener?.getCdnFlags(),
                    "JioAdViewController-retrieveAndProcessLocalAd",
                    adListener?.isPodComplete(),
                    getAdKey(),
                    adError.errorCode,
                    false
                )
            }
        }
    }

    fun getVastAdController(): BaseVastParser? {
        return vastParser
    }

    fun setDimensions(width: Int, height: Int, adType: Int) {
        // Codes 1 and 6 each keep their own width and height. Every other code shares the third
        // pair.
        when (adType) {
            1 -> {
                adWidth = width
                adHeight = height
            }

            6 -> {
                adWidth2 = width
                adHeight2 = height
            }

            else -> {
                adWidth3 = width
                adHeight3 = height
            }
        }
    }

    fun fadeInView(viewToFadeIn: View) {
        // The animation is loaded once and cached. Each call replaces its listener, so only the
        // latest call's listener is active.
        if (fadeInAnimation == null) {
            // The value from getRemainingTime is used as an animation resource id. When it is
            // null, the "fadein" anim resource is looked up by name.
            val refreshFadeInAnimation = adListener?.getRemainingTime()
            fadeInAnimation = if (refreshFadeInAnimation == null) {
                Logger.debug("${adView!!.getAdSpotId()}: using default refresh fade in animation")
                AnimationUtils.loadAnimation(
                    context!!,
                    context!!.resources.getIdentifier("fadein", "anim", context!!.packageName)
                )
            } else {
                AnimationUtils.loadAnimation(context, refreshFadeInAnimation)
            }

        }
        fadeInAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                val adListener1 = adListener
                // When the fade ends before the ad is loaded, the view is marked not visible.
                if (adListener1 != null && !adListener1.isLoaded()) {
                    this@JioAdViewController.setVisibilityState(false)
                }

            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })
        // A View may have only one parent, and addView throws IllegalStateException otherwise, so
        // it is detached first.
        if (viewToFadeIn.parent != null)
            (viewToFadeIn.parent as ViewGroup).removeView(viewToFadeIn)

        adView!!.addView(viewToFadeIn)
        viewToFadeIn.startAnimation(fadeInAnimation)
    }

    fun getVideoDuration(): Int {
        // Returns 0 when there is no instream ad.
        return getInstreamAd3()?.videoAdDuration ?: 0
    }

    fun buildCompanionHtml(): String? {
        try {
            // Nothing is built unless setCompanionRequested(true) was called first, so the method
            // returns null by default.
            if (adDisplayed) {
                interstitialAd?.setInterstitialType(InterstitialAdRenderer.InterstitialType.COMPANION)
                if (vastModel != null && vastModel is VastMediaSelector) {
                    AdControllerHolder.getInstance()?.run {
                        setAdEventListener(adListener)
                        setAdView(adView)

                        val vastController = getListener()
                        val companionHtml: String? = vastController?.getCompanionHtml(getAdId2())
                        val companionStaticUrl = vastController?.getCompanionStaticUrl(getAdId2())
                        // An HTML companion wins over a static image companion. The static image
                        // is only wrapped in generated HTML when no HTML companion exists.
                        if (!TextUtils.isEmpty(companionHtml)) {
                            Logger.debug("${adView?.getAdSpotId()}: HTML companion Ad: $companionHtml")
                            return companionHtml
                        }

                        if (!TextUtils.isEmpty(companionStaticUrl)) {
                            Logger.debug("${adView?.getAdSpotId()}: static companion Ad: $companionStaticUrl")
                            val companionClickThrough = vastController?.getCompanionClickThrough(
                                getAdId2(),
                                (vastParser as JioVastAdController).getCompanionConfig()
                            )
                            // Picks the click target in this order: the companion's own
                            // click-through, then "#" when there is no ad click-through URL, then
                            // the ad click-through URL. trim { it <= ' ' } strips spaces and
                            // control characters from both ends.
                            val cta = if (!TextUtils.isEmpty(companionClickThrough)) {
                                vastController?.getCompanionClickThrough(
                                    getAdId2(),
                                    (vastParser as JioVastAdController).getCompanionConfig()
                                )?.trim { it <= ' ' }
                            } else if (TextUtils.isEmpty(vastController?.getClickThroughUrl(getAdId2()))) {
                                "#"
                            } else {
                                vastController?.getClickThroughUrl(getAdId2())?.trim { it <= ' ' }
                            }

                            // The JavaScript escape has to be the inner layer. The browser decodes
                            // HTML entities in the attribute before it runs the onclick code.
                            // After escaping, the value holds only backslashes, letters and hex
                            // digits, so htmlEncode leaves it as it is.
                            val ctaAttribute = TextUtils.htmlEncode(escapeForJsString("$cta"))
                            val srcAttribute = TextUtils.htmlEncode("$companionStaticUrl")
                            return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>img {max-width: 100%; height:auto; position: fixed;top: 50%;left: 50%;transform: translate(-50%, -50%);}</style></head><body><center><img onclick=\"window.open('" + ctaAttribute + "')\" src=\"" + srcAttribute + "\"></center></body></html>"
                        }

                    }

                }

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }

    fun isMediationVideoAd(mediationHeader: String): Boolean {
        try {
            val array = JSONArray(mediationHeader)
            // org.json isNull returns true for an index out of range, so a counter past the array
            // yields false. A match on "video" ignores case.
            if (!array.isNull(adView?.mediationIndexCounter ?: 0)) {
                val index = adView?.mediationIndexCounter
                val jsonObject = array.getJSONObject(index!!)
                if (jsonObject != null && jsonObject.has("network_name") && jsonObject.has("type")) {
                    jsonObject.getString("network_name")
                    val adType = jsonObject.getString("type")
                    if (adType.lowercase(Locale.getDefault()).contains("video")) {
                        return true
                    }
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    private fun escapeForJsString(value: String): String {
        val builder = StringBuilder(value.length)
        for (c in value) {
            // c < ' ' catches all control characters U+0000 to U+001F. U+2028 and U+2029 are
            // escaped too because they count as line terminators in JavaScript source.
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' ||
                c < ' ' || c == '\u2028' || c == '\u2029'
            ) {
                builder.append(String.format(Locale.ROOT, "\\u%04x", c.code))
            } else {
                builder.append(c)
            }
        }
        return builder.toString()
    }

}
