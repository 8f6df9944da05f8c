package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.SimpleAdListener
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.SharedResourceManager
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONObject

class JioAdViewController {

    private var adIdMap: HashMap<String, String>? = null
    private var context: Context? = null
    /**
     * -1 marks the value as not yet set.
     */
    private var adHeight2: Int = -1
    private var adIndex2: Int = -1

    private var adView: JioAdView? = null
    private var executorService: ExecutorService? = null
    private var adUrl: String? = null
    private var adUnitId: String? = null
    /**
     * Reading this before setClickAdId is called throws UninitializedPropertyAccessException.
     */
    private lateinit var clickAdId: String

    private var adInterfaceController: NativeAdTracker? = null
    private var adType: JioAdView.AD_TYPE? = null

    private var interstitialAdType: InterstitialAdRenderer.InterstitialType? = null
    private var interstitialAd: InterstitialAdRenderer? = null
    private var instreamAd2: InstreamAd? = null
    private var instreamAd: InstreamAd? = null
    private var audioAd: AudioAd? = null
    private var adFetchTask: AdFetchTask? = null

    private var adDataArray: JSONArray? = null
    private var isMultiAd = false

    private var countDownTimer: CountDownTimer? = null
    private var podTimer: CountDownTimer? = null
    private var refreshTimer: CountDownTimer? = null
    private var isAdPrepared = false
    private var completed = false
    private var adCallback: NativeAdTracker? = null
    private var ccbValue: String? = null
    private var nativeAdController: NativeAdController? = null
    private var nativeAd: NativeAdController? = null
    private var nativeAdParser: NativeAdParser? = null
    private var nativeAdListener: NativeAdListener? = null
    private var networkRequest: NetworkRequest2? = null
    private var responseHeaders: Map<String, String>? = null
    private var adIdToken: String? = null
    private var adHolder: Any? = null
    private var vastParser: BaseVastParser? = null
    private var adContainer: ViewGroup? = null
    private var adListener: AdViewController? = null
    private var webViewHandler: AdWebView? = null
    private var adEventListener: SimpleAdListener? = null
    private var loadConfig: SharedResourceManager.AdLoadConfig? = null

    fun getFittingSize(displayAdSize: String): IntArray? {
        // Returns null until the parent is attached and laid out with a non-zero width and height.
        // The parent must be a ViewGroup, or the cast throws ClassCastException.
        if (adView != null && adView?.parent != null) {
            val parentView = adView?.parent
            val parentWidth = (parentView as ViewGroup).width
            val parentHeight = (parentView as ViewGroup).height
            if (parentWidth > 0 && parentHeight > 0) {
                // Ad sizes are in dp and are converted to pixels here so they can be compared with
                // the parent's measured size.
                val width970 = Utility.convertDpToPixel(970f)
                val width728 = Utility.convertDpToPixel(728f)
                val width300 = Utility.convertDpToPixel(300f)
                val width320 = Utility.convertDpToPixel(320f)
                val width100 = Utility.convertDpToPixel(100f)
                val height90 = Utility.convertDpToPixel(90f)
                val height50 = Utility.convertDpToPixel(50f)
                val height250 = Utility.convertDpToPixel(250f)
                val height600 = Utility.convertDpToPixel(600f)
                val width160 = Utility.convertDpToPixel(160f)

                // Sizes are tried largest first and each miss recurses to the next: 970x250,
                // 970x90, 728x90, 320x100, 320x50, 300x600, 300x250, 300x50, 160x600, then null.
                // For example, a parent of 800x300 px at density 1 rejects both 970-wide sizes and
                // returns [728, 90].
                when (displayAdSize) {
                    Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize -> {
                        if (width970 <= parentWidth && height250 <= parentHeight) {
                            return intArrayOf(width970, height250)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize -> {
                        if (width970 <= parentWidth && height90 <= parentHeight) {
                            return intArrayOf(width970, height90)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize -> {
                        if (width728 <= parentWidth && height90 <= parentHeight) {
                            return intArrayOf(width728, height90)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize -> {
                        // The 100 dp value serves as the height here.
                        if (width320 <= parentWidth && width100 <= parentHeight) {
                            return intArrayOf(width320, width100)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize -> {
                        if (width320 <= parentWidth && height50 <= parentHeight) {
                            return intArrayOf(width320, height50)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize -> {
                        if (width300 <= parentWidth && height600 <= parentHeight) {
                            return intArrayOf(width300, height600)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize -> {
                        if (width300 <= parentWidth && height250 <= parentHeight) {
                            return intArrayOf(width300, height250)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize -> {
                        if (width300 <= parentWidth && height50 <= parentHeight) {
                            return intArrayOf(width300, height50)
                        }
                        // bring next best ad size
                        return getFittingSize(Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize)
                    }

                    Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize -> {
                        if (width160 <= parentWidth && height600 <= parentHeight) {
                            return intArrayOf(width160, height600)
                        }
                        return null
                    }
                }
            }
        }
        // An unrecognised size string also ends up here and returns null.
        return null
    }

    fun getAudioAdPosition(): Int {
        if (audioAd != null) {
            audioAd!!.getCurrentPosition()!!
        }
        return 0
    }

    fun getAdDimensions(): IntArray? {
        // Both values must have been set away from -1. The array is ordered as [adIndex2,
        // adHeight2].
        return if (adHeight2 != -1 && adIndex2 != -1) {
            intArrayOf(adIndex2, adHeight2)
        } else {
            null // Return null if the dimensions are invalid
        }
    }

    fun getAdInterface(): NativeAdTracker? {
        return adCallback
    }

    fun isAdPodEnabled(): Boolean {
        // False when there is no listener, next ad or config.
        return adListener?.nextAd?.config?.skipOffset == 1
    }

    fun isTrustedApp(): Boolean {
        if (adView != null && context != null) {
            // The pod flag is used only when a package name is set and the response is multi-ad.
            // Otherwise the single-ad "ae" parameter decides.
            if (!TextUtils.isEmpty(adView?.packageName) && isMultiAd) {
                // Multi ads
                val isTrustedApp =
                    adListener?.podInfo?.thumbnailUrl == "1"
                Logger.debug(adView?.adSpotId + ": inside isTrustedApp MultiEnabled " + isTrustedApp)
                return isTrustedApp
            }
        }

        // Single ad
        var isTrustedApp = getAdParam("ae")
        Logger.debug(adView?.adSpotId + ": inside isTrustedApp single ad " + isTrustedApp)
        return "1" == isTrustedApp
    }

    fun clearRequest() {
        Logger.debug("Inside onDestroy of JioAdViewController")

        // Runs while adView is still set, because the ad spot id is needed to unregister from
        // MultiAdManager.
        adKey?.let {
            adView?.let { adView ->
                MultiAdManager.removeAdSpot(it, adView.adSpotId)
            }
        }

        // Pending requests are cancelled before the fields they might call back into are cleared.
        cancelRequest()

        adMetadata.clear()
        removeViewableTimer()

        // cancel the timer if it is still running
        refreshTimer?.cancel()
        refreshTimer = null

        podTimer?.let { timer ->
            timer.cancel()
            podTimer = null
        }

        executorService?.let { executor ->
            if (!executor.isShutdown) {
                // shutdownNow also interrupts tasks that are already running, not only queued
                // ones.
                executor.shutdownNow()
            }
        }
        executorService = null

        context = null
        adType = null

        adView?.removeAllViews()
        adView = null

        adIdMap = null

        interstitialAdType = null

        // Each listener gets its destroy callback before its reference is dropped.
        adInterfaceController?.onDestroyAd()
        adInterfaceController = null

        nativeAd?.onDestroy()
        nativeAd = null

        adCallback?.onDestroyAd()
        adCallback = null


        nativeAdController?.onDestroy()
        nativeAdController = null

        networkRequest?.release()
        networkRequest = null

        responseHeaders = null
        adIdToken = null
        nativeAdParser = null
        adHolder = null
        vastParser = null

        adContainer = null
        releaseInstreamAd()
        adListener = null
        nativeAdListener = null
        interstitialAd = null
        webViewHandler = null
        isAdPrepared = false
        completed = false
        countDownTimer?.cancel()
        countDownTimer = null
        adEventListener = null
        // Must run before loadConfig is nulled, since the same reference is what gets removed from
        // the shared instance.
        SharedResourceManager.AdLoadConfig.getInstance()?.remove(loadConfig)
        loadConfig = null
        adDataArray = null
        adUrl = null
        adUnitId = null
    }

    fun getInstreamAd2(): InstreamAd? {
        // A fetch task, when present, takes priority even if it holds no ad. Otherwise instreamAd
        // is used before instreamAd2.
        return if (adFetchTask != null) adFetchTask!!.getInstreamAd() else instreamAd ?: instreamAd2
    }

    fun getAdTag(): String? {
        return ccbValue
    }

    fun getPodProperty(property: String): Int? {
        // Falls back to the next ad's config when the current one has no marginLeft.
        var commonAdProperty = adListener?.currentAd?.config
        if (commonAdProperty?.marginLeft == null) {
            commonAdProperty = adListener?.nextAd?.config
        }
        // Returns null when no config exists at all. It returns 0 when marginLeft is not 1 or the
        // property is neither "pmnd" nor "podc".
        if (commonAdProperty != null) {
            if (commonAdProperty.marginLeft == 1) {
                return when (property) {
                    "pmnd" -> commonAdProperty.marginBottom
                    "podc" -> commonAdProperty.marginRight
                    else -> 0
                }
            }
            return 0
        }
        return null
    }

    fun showDynamicHtmlAdOnMainThread() {
        val entry = this
        // Posted to the main looper so the view work runs on the UI thread. It runs after this
        // call returns, not inline.
        Handler(Looper.getMainLooper()).post {
            showDynamicHtmlAd(entry)
        }
    }

    fun isAdViewCreatorAliveAndActive(): Boolean? {
        // Applies only to the infinite-loop pod variant. Every other path returns false, never
        // null.
        if (adView?.adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
            var tempAdId: String? = adView?.adId
            if (TextUtils.isEmpty(tempAdId)) {
                Logger.debug("${adView?.adSpotId}: TempId is null so considering AdVIewController adId")
                // When the view carries no ad id, the controller's own id is used instead.
                tempAdId = this.adId2
            }

            Logger.debug("${adView?.adSpotId}: Getting adid for adclick : $tempAdId")

            val instreamAd = instreamAd3
            if (instreamAd != null && !tempAdId.isNullOrEmpty()) {
                Logger.debug("${adView?.adSpotId}: tempAdID:: $tempAdId")
                return instreamAd.isAdClickable(tempAdId)
            }
            Logger.debug("${adView?.adSpotId}: JioInstreamVideo is null || tempAdId is null")
        } else {
            Logger.debug("${adView?.adSpotId}: isInfiniteLoopingAdClickable is only for infinite adpod variant")
        }
        return false
    }

    fun getVceValue(videoAdId: String?, ctaText: String?): String? {
        var vceValue: String? = null

        // Lookup order is a top-level "vce" header first, then the single-ad Jio-Data JSON, then
        // the multi-ad extensions. A null or empty header map gives null.
        responseHeaders?.takeIf { it.isNotEmpty() }?.let { headers ->
            // 1. Check for a top-level "vce" key.
            if (headers.containsKey("vce")) {
                return headers["vce"]
            }

            // to get VCE from single ad Jio-Data header response
            if (!isMultiAd &&
                headers.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)) &&
                !videoAdId.isNullOrEmpty()
            ) {
                val jdk = headers[Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)]
                try {
                    if (!jdk.isNullOrEmpty() && !videoAdId.isNullOrEmpty()) {
                        val jdkJsonObject = JSONObject(jdk)
                        if (!isMultiAd && (jdkJsonObject.has("pod") || jdkJsonObject.has("fbk"))) {
                            // "pod" is preferred over "fbk" when both are present.
                            val podOrFbkJson = if (jdkJsonObject.has("pod")) {
                                jdkJsonObject.getJSONObject("pod")
                            } else {
                                jdkJsonObject.getJSONObject("fbk")
                            }
                            if (podOrFbkJson.has("cmps")) {
                                val cmpsJson = podOrFbkJson.getJSONObject("cmps")
                                val cmpsKeys = cmpsJson.keys()
                                // Campaigns are scanned in key order, and the first one whose
                                // "ads" holds videoAdId with a "vce" wins.
                                while (cmpsKeys.hasNext()) {
                                    val cmpKey = cmpsKeys.next()
                                    val cmpJson = cmpsJson.getJSONObject(cmpKey)
                                    if (cmpJson.has("ads")) {
                                        val adsJson = cmpJson.getJSONObject("ads")
                                        if (adsJson.has(videoAdId)) {
                                            val adJson = adsJson.getJSONObject(videoAdId)
                                            if (adJson.has("vce")) {
                                                val vceJson = adJson.getString("vce")
                                                return vceJson
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A pod or fbk object without "cmps" ends the lookup with null and
                                // skips the multi-ad branch.
                                return null
                            }
                        } else {
                            if (jdkJsonObject.has("vce")) {
                                val vceJson = jdkJsonObject.getString("vce")
                                return vceJson
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.debug("Exception fetching vce from header")
                }
            }

            // 2. Multi ads: look up vce in the extensions of the matching ad entry
            if (isMultiAd && !videoAdId.isNullOrEmpty() && !ctaText.isNullOrEmpty()) {
                var mediaFileRes: VideoMediaFile? = null
                // The current ad's extras are searched before the next ad's.
                if (adListener?.currentAd?.extras != null) {
                    mediaFileRes =
                        findMultiAdEntry(adListener!!.currentAd!!.extras!!, ctaText)
                }

                if (mediaFileRes == null && adListener?.nextAd?.extras != null) {
                    mediaFileRes = findMultiAdEntry(adListener!!.nextAd!!.extras!!, ctaText)
                }

                mediaFileRes?.extensions?.let {
                    if (it.containsKey(videoAdId)) {
                        val assets = (it[videoAdId] as MultiAdCreative?)?.assets
                        // In multi-ad responses the vce value is carried in the creative's iconUrl
                        // field.
                        vceValue = assets?.iconUrl
                    }
                }
            }
        }

        return vceValue
    }

    private val adMetadata = mutableMapOf<String, String>()

    fun releaseInstreamAd() {
        // Clears the fetch task's copy as well, so getInstreamAd2 cannot hand back the released
        // ad.
        adFetchTask?.setInstreamAd(null)
        instreamAd2 = null
    }

    /**
     * Retrieves the sequential number of the ad within an ad pod.
     */
    fun getAdSequence(): Int? {
        if (adListener != null) {
            val adSequence = adListener!!.progress
            // A progress of -1 maps to null. Any other value, including null, is returned as is.
            if (adSequence == null || adSequence != -1) {
                return adListener!!.progress
            }
        }
        return null
    }

    fun setAudioAd(audio: AudioAd?) {
        audioAd = audio
    }

    fun setClickAdId(adId: String) {
        clickAdId = adId
    }

    fun isAudioAd(): Boolean {
        return interstitialAdType != null && interstitialAdType == InterstitialAdRenderer.InterstitialType.AUDIO;
    }

    fun setInstreamAd(instreamAd2: InstreamAd?) {
        this.instreamAd = instreamAd2
    }


}
