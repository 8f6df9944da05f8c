package com.galsavik.jioads.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.Executors

// One part of the ad view controller. It covers native ad parsing and download,
// impression and visibility checks, and the helpers that decide whether an ad can
// be rendered. The members below are declared in other parts of the class and are
// used here:
//   fun loadPgmAd(controller: JioAdViewController)
//   fun notifyAdReceived()
//   fun parseJsonResponse(json: JSONObject)
//   fun loadAdIfActive(controller: JioAdViewController)
//   fun prepareAdMedia(controller: JioAdViewController, imageUrls: Map<String, String?>)
//   fun getAdId2(): String?
//   fun renderAdObject(adObject: Any?)
//   fun release()
//   fun getInstreamAd3()
//   fun resolveLanguage(): String?
class JioAdViewController {
    private var mNativeAdParser: NativeAdParser? = null
    private var adCallback: NativeAdTracker? = null
    private lateinit var context: Context
    private lateinit var adType: AD_TYPE
    private var adIdToken: String? = null
    private var adView: JioAdView? = null
    private var adUnitId: String? = null
    private var adUnitId2: String? = null
    private var eventListener: AdDataCallback? = null
    private var mBannerAd: InterstitialAdRenderer? = null
    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null
    private var adLoaded = false
    private var adReady = false
    private var refreshCount = 0
    private var ccbValue: String? = null
    private var adPodList: List<*>? = null
    private var customImageUrl: String? = null

    private var hybridAdEnabled = false
    private var adListener: AdViewController? = null
    private var mNativeAdListener: NativeAdListener? = null
    private var adInterfaceController: NativeAdTracker? = null
    private var nativeAd: NativeAdController? = null

    private var audioAd: AudioAd? = null
    fun parseAndDownloadAdJson2(nativeAdJsonObject: JSONObject) {
        try {
            val imageUrls = HashMap<String, String?>()
            mNativeAdParser = NativeAdParser()
            // A fresh parser is created on every call. When adReady is false the JSON goes to
            // parseJsonResponse instead, yet the URLs below are still read from this new parser.
            if (adReady) {
                mNativeAdParser?.parseJson(nativeAdJsonObject, adUnitId)
            } else {
                parseJsonResponse(nativeAdJsonObject)
            }
            val iconUrl = mNativeAdParser?.iconUrl
            if (!TextUtils.isEmpty(iconUrl)) {
                imageUrls["iconByteArray"] = iconUrl
                Logger.debug("${adView?.adSpotId}: Icon image Url: $iconUrl")
            }
            val imageUrl = mNativeAdParser?.mainImageUrl
            // INFEED ads download only the icon. Main and medium images are skipped.
            if (!TextUtils.isEmpty(imageUrl) && adType != AD_TYPE.INFEED) {
                imageUrls["mainImageByteArray"] = imageUrl
                Logger.debug("${adView?.adSpotId}: Main image Url: $imageUrl")

            }
            val imageUrl1 = mNativeAdParser?.mediumImageUrl
            if (!TextUtils.isEmpty(imageUrl1) && adType != AD_TYPE.INFEED) {
                imageUrls["mediumImageByteArray"] = imageUrl1
            }
            // Reset so a custom image from an earlier response is never carried into this one.
            customImageUrl = null

            var sizes = adListener?.sizes
            if (sizes != null) {
                val customSizes = mNativeAdParser?.customSizes
                if (customSizes != null) {
                    Logger.logError("${adView?.adSpotId}: Requested Custom Native image sizes :${sizes[0]}x${sizes[1]}")
                    // The key has the form width x height, e.g. sizes [300, 250] give "300x250".
                    // sizes must hold at least two entries.
                    val key = "${sizes[0]}x${sizes[1]}"
                    if (customSizes.has(key)) {
                        Logger.debug(" Requested ad size is available in response")
                        try {
                            // On a JSON error this is logged and customImageUrl stays null, so no
                            // custom image is queued.
                            customImageUrl = customSizes.getString(key)
                        } catch (ex: JSONException) {
                            Logger.logError(Utility.printStacktrace(ex))

                        }
                    }
                } else {
                    if (mNativeAdParser != null && !mNativeAdParser!!.isValidAdType(adView?.adType)) {
                        val jioAdError = JioAdError.fromType(JioAdError.JioAdErrorType.ERROR_NOFILL)
                        jioAdError.errorDescription = "Custom image is not available in response"
                        adView?.setJioAdError(jioAdError, true)
                    }
                }
            } else {
                Logger.debug("CustomNative image size is NULL")
            }
            // The custom image is queued only for CUSTOM_NATIVE, even if a matching size was found
            // for another type.
            if (!TextUtils.isEmpty(customImageUrl) && adType == AD_TYPE.CUSTOM_NATIVE) {
                Logger.debug("${adView?.adSpotId}: custom image url: $customImageUrl")
                imageUrls["customImageByteArray"] = customImageUrl
            }

            // Only these five types go on. Any other type sets FAILED and reports ERROR_PARSING
            // without rendering.
            if (!(adType == AD_TYPE.INFEED
                            || adType == AD_TYPE.CONTENT_STREAM
                            || adType == AD_TYPE.CUSTOM_NATIVE
                            || adType == AD_TYPE.INTERSTITIAL
                            || adType == AD_TYPE.DYNAMIC_DISPLAY
                            )) {

                Logger.logError("${adView?.adSpotId}: Wrong Ad type for Native Ad")
                adListener?.changeState(JioAdView.AdState.FAILED)
                val adError = JioAdError.fromType(JioAdError.JioAdErrorType.ERROR_PARSING)
                adError.errorDescription = "Wrong Ad type for Native Ad"
                adListener?.reportError(
                        adError,
                        false,
                        CdnLogEntry.Priority.LOW,
                        getAdId2(),
                        "parseAndDownloadAdJson",
                        "JioAdViewController",
                        ""
                )
            } else {
                Logger.debug("${adView?.adSpotId}: ccb value from JioAdView -->$ccbValue")
                Logger.debug(
                        "iscalledbyrefresh ${adListener?.isPlaying} && isrefreshsettozero: ${
                            adListener?.isRendered
                        }"
                )
                adListener?.start2()
                // Keep the previous tracker so the refresh path above can call onDestroyAd on it
                // once the new tracker replaces it.
                if (adCallback != null) {
                    adInterfaceController = adCallback
                }

                adCallback = NativeAdTracker(
                        context,
                        mNativeAdParser,
                        adView?.adSpotId,
                        ccbValue,
                        adListener?.adUrl,
                        ControllerUtils.UserAgentProvider.getUserAgent(),
                        adView?.metaData,
                        this
                )

                if (sizes != null)
                    adCallback?.adSizeValue = sizes

                Logger.debug("dynamicSizes list item: $adPodList")
                if (adListener != null && !adListener!!.isSkipped!!) {
                    if (mNativeAdParser != null && !mNativeAdParser!!.isValidAdType(adView?.adType)) {
                        // Refresh path while an ad is playing: if this ad is not yet rendered and
                        // its media type is neither IMAGE nor ALL, or it is a mediation ad, mark
                        // it PREPARED, post the load to the main thread, and destroy the previous
                        // tracker and native ad.
                        if (adListener!!.isPlaying && !adListener!!.isRendered && (
                                        (adListener!!.mediaType != JioAds.MediaType.IMAGE && adListener!!.mediaType != JioAds.MediaType.ALL) || adView?.isMediationAd == true)
                        ) {
                            adListener?.changeState(JioAdView.AdState.PREPARED)
                            Handler(Looper.getMainLooper()).post {
                                loadAdIfActive(this@JioAdViewController)
                            }
                            if (adInterfaceController != null)
                                adInterfaceController!!.onDestroyAd()

                            adInterfaceController = null
                            nativeAd?.onDestroy()
                            nativeAd = null
                        } else if (!adListener!!.isPlaying) {
                            Logger.debug("Giving onAdReceived() callback from parseAndDownloadAdJson()")
                            notifyAdReceived()
                        }
                    }
                    // Media download is always posted to the main looper, and the return below
                    // means the VAST and render paths are never reached while the ad is not
                    // skipped.
                    Handler(Looper.getMainLooper()).post {
                        prepareAdMedia(this@JioAdViewController, imageUrls)
                    }
                    return
                }
                // For these ad types the VAST URL is fetched first. Rendering happens only if the
                // controller is still not loaded when the data arrives, so a late response cannot
                // render over a loaded ad.
                if (mNativeAdParser != null && mNativeAdParser!!.isValidAdType(adView?.adType)) {
                    val vastAdController = JioVastAdController(adListener)
                    vastParser = vastAdController
                    vastAdController.loadAdData(mNativeAdParser!!.vastUrl, object : AdDataCallback {
                        override fun onData(o: Any?) {
                            val mAdViewController: AdViewController? = this@JioAdViewController.adListener
                            if (mAdViewController != null && !mAdViewController.isLoaded) {
                                renderAdObject(nativeAdJsonObject)
                            }
                        }
                    }, adView, context)
                    return
                }
                renderAdObject(nativeAdJsonObject)
            }
        } catch (e: Exception) {
            Logger.logError("Error while parsing json response: " + Utility.printStacktrace(e))

        }
    }

    fun executeInBackground() {
        // loadPgmAd runs on a worker thread, not on the caller's thread.
        Executors.newFixedThreadPool(1).submit(Runnable {
            loadPgmAd(this@JioAdViewController)
        })
    }

    fun getRefreshCount(): Int {
        return refreshCount
    }

    /**
     * Image ads fire the impression at 5% visibility, native video only at 50%. Both checks can
     * pass in one call, but isNativeVideoAd picks which one fires.
     */
    fun checkImpressionVisibility() {
        if (adView != null && Utility.checkVisibility(adView!!, 5)) {
            if (adCallback != null && mNativeAdListener != null && adListener != null && !adListener!!.isPaused && !adCallback!!.isNativeVideoAd) {
                Logger.debug("${adView?.adSpotId}: Firing Impression for image based ad")
                adListener?.isPrepared = false
                mNativeAdListener?.onAdRendered()
                adListener?.isInteractive = true
            }
        }
        if (adView != null && Utility.checkVisibility(adView!!, 50)) {
            if (adCallback != null && mNativeAdListener != null && adListener != null && !adListener!!.isPaused && adCallback!!.isNativeVideoAd) {
                Logger.debug("${adView?.adSpotId}: Firing Impression for native video")
                mNativeAdListener?.onAdRendered()
                adListener?.isInteractive = true
            }
        }

        // Runs after the impression checks, so a non-video ad is released only after onAdRendered
        // has been sent.
        if (adView != null && Utility.checkVisibility(adView!!, 50)) {
            if (adCallback != null && mNativeAdListener != null) {
                Logger.debug("${adView?.adSpotId}: viewableImpression refresh ad fired from first impression")
                if (adView?.isNativeVideoAd != true) {
                    adListener?.isPrepared = false
                    release()
                }
            }
        }
    }

    /**
     * With no ad view this gives an empty string. For a multi-ad key, spot "abc" and language "EN"
     * give "abc_en". Locale.ROOT keeps the lowercasing the same on every device locale.
     */
    fun getTeKey(): String? {
        return if (adView != null) {
            // Multi-ad responses flagged with 1 append the lowercased resolveLanguage() value to the ad spot id
            val isMultiAdKey = adListener?.multiAdResponse?.adConfig?.keyType == 1
            if (isMultiAdKey && !TextUtils.isEmpty(resolveLanguage())) {
                "${adView!!.adSpotId}_${resolveLanguage()?.lowercase(Locale.ROOT)}"
            } else {
                adView!!.adSpotId
            }
        } else {
            ""
        }
    }

    fun getAudioAdDuration(): Int {
        val audioAd = this.audioAd
        if (audioAd != null) {
            // Only asserts that the duration is set; the duration itself is not returned
            audioAd.duration!!
        }
        return 0
    }

    fun setDisplayPending(isLoaded: Boolean) {
        adLoaded = isLoaded
    }

    fun isInstreamAdPlayable(): Boolean {
        // Returns false when there is no instream ad.
        getInstreamAd3()?.let {
            return it.isPlayable
        }
        return false
    }

    /**
     * URLs are trimmed, so a value of only whitespace counts as empty. Types other than
     * CUSTOM_NATIVE, or INSTREAM_VIDEO without a VAST parser, leave all three null and return
     * false.
     */
    fun hasRenderableAd(): Boolean {
        var clickUrl: String? = null
        var ctaUrl: String? = null
        var videoUrl: String? = null
        if (adType == AD_TYPE.CUSTOM_NATIVE) {
            if (adView != null) {
                // The tracker gets the current ad view before its URLs are read.
                adCallback?.setAdView(adView!!)
            }
            clickUrl = adCallback?.clickUrl?.trim()
            ctaUrl = adCallback?.ctaUrl2?.trim()
            videoUrl = adCallback?.brandPage?.trim()
        } else if (adType == AD_TYPE.INSTREAM_VIDEO && vastParser != null) {
            var id = adView?.adId
            // An empty ad view id falls back to the controller's own ad id for the VAST lookups.
            if (TextUtils.isEmpty(id)) {
                Logger.debug("${adView?.adSpotId}: TempId is null so considering AdVIewController adId")
                id = getAdId2()
            }
            videoUrl = (vastParser as JioVastAdController).getVideoUrl(id)?.trim()
            clickUrl = (vastParser as JioVastAdController).getClickUrl(id)?.trim()
            ctaUrl = (vastParser as JioVastAdController).getTrackerUrl(id)?.trim()
        }

        return if (Utility.isPackage(
                        context,
                        "com.galsavik.stb.screensaver",
                        null
                ) || Utility.isPackage(
                        context,
                        "com.galsavik.halotv",
                        null
                )
        ) {
            // && binds tighter than ||, so on these two packages a video URL alone is enough,
            // while a click or CTA URL counts only if some activity can handle it. On other
            // packages any non-empty URL counts.
            !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(clickUrl) && Utility.isIntentActivityPresent(
                    context,
                    clickUrl
            ) || !TextUtils.isEmpty(ctaUrl) && Utility.isIntentActivityPresent(context, ctaUrl)
        } else !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(clickUrl) || !TextUtils.isEmpty(
                ctaUrl
        )
    }
}
