package com.galsavik.jioads.controller

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import com.galsavik.jioads.webviewhandler.WebViewHandlerRegistry
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayConfig
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.Executors

class JioAdViewController {

    private var context: Context? = null
    private var adLoaded: Boolean = false
    private var adView: JioAdView? = null
    private var xrayModel: XrayConfig? = null

    companion object {
        private const val MULTIAD_PREF_TAG = "multiad_pref"
    }

    // Instance variables
    private var responseHeaders: Map<String, String>? = null
    private var eventListener: AdDataCallback? = null
    private var xrayController: JioXrayAdViewController? = null

    private var adRenderer: AdRenderer? = null
    private var adProcessed: Boolean = false
    private var adRequested: Boolean = false
    private var adReady: Boolean = false
    private var appErrorFlag: String? = null
    private var adResponse: String? = null
    private var extraAdData: String? = null
    private var nativeAdParser: NativeAdParser? = null
    private var nativeAdCallback: NativeAdListener? = null
    private var adCallback: NativeAdTracker? = null
    private var adIcon: Drawable? = null
    private var vastParser: BaseVastParser? = null
    private var vastModel: Any? = null
    private var webViewHandler: AdWebView? = null
    private var interstitialAd: InterstitialAdRenderer? = null

    private var isAdPrepared: Boolean = false

    private var networkRequest: NetworkRequest2? = null
    private var adTagKey: String? = null
    private var adUnitId: String? = null
    private var adUrl: String? = null
    private var adDataArray: JSONArray? = null
    private var audioAd: AudioAd? = null
    private var countDownTimer: CountDownTimer? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var interstitialAdType: InterstitialAdRenderer.InterstitialType? = null
    private var adPodList: List<String>? = null
    private var adIndex: Int = 0
    private var adIndex2: Int = 0
    private var adPosition: Int = 0
    private var adHeight2: Int = 0
    private var retryCount: Int = 0

    private var adHeight: Int = 0
    private var nativeAdController: NativeAdController? = null
    private var isMultiAd: Boolean = false
    private var refreshTimer: CountDownTimer? = null
    private var ccbValue: String? = null
    private var adCount2: Int = 0
    private var adCount3: Int = 0

    fun setAdReady(adReady: Boolean) {
        this.adReady = adReady
    }

    fun getAdIcon(): Drawable? {
        return adIcon
    }

    fun getXrayViewController(): JioXrayAdViewController? {
        return xrayController
    }

    fun hasMultiAd(): Boolean {
        // True only when a non-empty multi-ad entry is stored under the current key in private
        // preferences.
        return adView != null && !adView!!.isDestroyed && isMultiAd &&
                !TextUtils.isEmpty(
                    PreferenceHelper.getPreferenceValue(context!!, MODE_PRIVATE, MULTIAD_PREF_TAG,
                        getTeKey(), "") as String
                )
    }

    fun setNativeAdView(nativeAdListener: NativeAdListener?) {
        nativeAdCallback = nativeAdListener
    }

    fun getNativeAdParser(): NativeAdParser? {
        return nativeAdParser
    }

    fun loadAdInBackground() {
        // Each call runs the load on its own single-thread executor, off the caller's thread.
        Executors.newFixedThreadPool(1).submit(Runnable { runAdLoad(this) })
    }

    /**
     * Returns 0 when skipped or not instream video, and -100 when state is missing or "podc" is
     * absent. A "podc" of 0 falls back to the listener's repeat count, or 1 if that is not
     * positive.
     */
    fun getPodCount(): Int {
        if (adListener == null || adListener?.isSkipped!!) {
            return 0
        } else if(adView?.adType != JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            return 0
        } else if (context == null || adListener == null || adView == null) {
            return -100
        } else {
            val adRepeatCount: Int = adListener!!.repeatCount
            val podCount: Int? = getPodProperty("podc")
            return when(podCount) {
                null -> return -100
                0 -> if (adRepeatCount > 0) {
                    return adRepeatCount
                } else {
                    return 1
                }

                else -> podCount
            }
        }
    }

    fun isAdLoaded() : Boolean {
        return this.adLoaded
    }

    fun showInterstitial() {
        // The VAST listener is attached before any branch shows the ad.
        attachVastListener()
        when (interstitialAdType) {
            InterstitialAdRenderer.InterstitialType.IMAGE -> {
                // The web view handler is registered for this view only when the "im" param is
                // present.
                if (!TextUtils.isEmpty(getAdParam("im")) && webViewHandler != null) {
                    WebViewHandlerRegistry.getInstance()
                        .register(adView, webViewHandler)
                }
                interstitialAd?.showAd(vastModel, adCount2, adCount3)
            }

            InterstitialAdRenderer.InterstitialType.VIDEO -> {
                interstitialAd?.displayVideo(retryCount, adHeight)
            }

            InterstitialAdRenderer.InterstitialType.INSTREAM_AUDIO -> {
                Logger.printer.debug("Interstitial audio type so calling showInstreamAudio()")
                loadInstreamAudioAd()
            }
            InterstitialAdRenderer.InterstitialType.HTML -> {
                interstitialAd?.showAd(adCallback, adIndex2, adHeight2)
            }
            else -> {
                Logger.printer.debug("Wrong Interstitial ad type received")
                handleWrongAdType()
            }
        }
    }

    fun getAdPodCount(): Int {
        val rpi: InstreamAd? = getInstreamAd3()
        Logger.printer.debug("${adView?.adSpotId}: getting adpod count from instream class= $rpi")
        // 0 when no instream ad is available.
        val adPodCount: Int = rpi?.adPodCount ?: 0
        return adPodCount
    }

    fun isNativeAdSupported() : Boolean {
        // False when no parser has been set.
        return if (nativeAdParser != null) nativeAdParser?.isSupportedType(adView?.adType)!! else false
    }

    fun getAdParam(key: String): String? {
        // A key equal to the lowercased JIO_DATA header name returns that header's raw value. Any
        // other key is looked up inside the same header parsed as a JSON object. A missing header,
        // a missing key or unparsable JSON all fall through to an empty string.
        if (key == Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT) &&  responseHeaders != null && responseHeaders?.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT))!!) {
            return responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)]
        } else if (responseHeaders != null && responseHeaders?.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT))!!) {
            try {
                val resDataObject = JSONObject(
                    responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)]
                )
                if (resDataObject.has(key)) {
                    return resDataObject.getString(key)
                }
            } catch (e: Exception) {
            }
        }
        return ""
    }

    fun setClickThroughUrl(url: String) {
        appErrorFlag = url
    }

    fun getAdParams(): HashMap<String, Any?> {
        val params: HashMap<String, Any?> = HashMap()
        val sup: HashMap<String, Any?> = HashMap()
        // Merge order decides which value wins on a duplicate key: built metadata, then global
        // metadata, then listener extras.
        params.putAll(buildMetaData())
        val globalMap: Map<String, String?>? = JioAds.getInstance().globalMetaData
        if (globalMap != null) {
            params.putAll(globalMap)
        }
        val extras: Map<String, Any?>? = adListener?.extras
        if (extras != null) {
            params.putAll(extras)
        }

        // Each entry with a non-empty key and value is also copied under an "md_" prefix, so "age"
        // to "25" yields both "md_age" and "age". Values are cast to CharSequence, so only text or
        // null is expected here.
        for (k in params.keys) {
            if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(params[k] as CharSequence?)) {
                sup["md_$k"] = params[k]
            }
        }
        if (params.isNotEmpty()) {
            sup.putAll(params)
        }
        // Predefined params go in last, so they override any same-named key from above.
        sup.putAll(Utility.getPredefinedParams(context, false))
        return sup
    }

    fun setXrayAdModel(model: XrayConfig?) {
        xrayModel = model
    }

    fun cancelRequest() {
        networkRequest?.cancel()
    }

    fun setLoadComplete(loadComplete: Boolean) {
        isAdPrepared = loadComplete
    }

    fun getRwinValue(): Long? {
        return try {
            // A missing "rwin" comes back as an empty string, and toLong then throws, so the
            // result is null rather than 0.
            val headerRwin = getAdParam("rwin")  //here we got string value
            val rwinValue = headerRwin?.toLong() //convert string to long
            rwinValue
        } catch (e: Exception) {
            null
        }
    }

    fun isLoadComplete(): Boolean {
        return isAdPrepared
    }

    fun renderAdObject(mAdObject: Any) {
        // Rendering is ignored once the listener reports the ad as loaded.
        if (context != null && adListener != null && adView != null && !adListener?.isLoaded!!) {
            var onRenderSuccess = false
            vastModel = mAdObject
            // The renderer is built once per controller. Only that first call notifies ad received
            // and passes true to notifyRendered; later calls pass false.
            if (adRenderer == null) {
                if (mAdObject is VastMediaSelector) {
                    val stbPackageName = "com.galsavik.stb.screensaver"
                    val isInfotainmentScreen = Utility.isPackage(context, stbPackageName, null)
                    // On a device with the screensaver package installed, the limit is the view's
                    // offline limit, or 1 if unset. Elsewhere it is -1.
                    val mLimitAndroid =
                        if (isInfotainmentScreen) adView?.offlineAdLimit ?: 1 else -1

                    adRenderer = AdRenderer(
                        context = context!!,
                        adView = adView!!,
                        mControllerAd = this,
                        adCallback = adListener!!,
                        ccbValue = ccbValue,
                        adRetryCount = adListener?.retryCount ?: -1,
                        mLimitAndroidBox = mLimitAndroid
                    )

                } else {
                    adRenderer = AdRenderer(
                        context = context!!,
                        adView = adView!!,
                        mControllerAd = this,
                        adCallback = adListener!!,
                        ccbValue = ccbValue
                    )
                }
                // The renderer was just created, so notify that the ad has been received
                notifyAdReceived()
                onRenderSuccess = true
            }
            adRenderer?.render(mAdObject, vastParser as VastAdParser?, nativeAdParser)
            adRenderer?.notifyRendered(onRenderSuccess)

        } else {
            Logger.printer.logError("object is destroyed")
        }
    }

    fun setAdPosition(position: Int) {
        adIndex = position
    }

    /**
     * A positive "pmnd" wins; otherwise a positive listener volume is used. Without a "pmnd"
     * property the result stays 0.
     */
    fun getPodMinDuration(): Int {
        var podMinDur: Int = 0
        if (context != null && adListener != null&& adView != null) {
            val volume: Int? = adListener!!.volume
            val podMinProperty: Int? = getPodProperty("pmnd")
            if (podMinProperty != null) {
                if (podMinProperty > 0) {
                    podMinDur = podMinProperty
                } else if (volume != null && volume > 0) {
                    podMinDur = volume
                }
            }
        }

        return podMinDur
    }

    private var adListener: AdViewController? = null

    fun release() {
        // Only runs when no timer is pending and no error was recorded. The ad must also be
        // visible and have ads.
        if (adView != null && adListener != null && adListener?.timer == null && !adListener?.hasError()!!) {
            val view: JioAdView = adView as JioAdView
            if (isAdVisible(view) && hasAnyAds()) {
                    // Audio and prism ads are excluded. Viewable time is stored before finishAd so
                    // that finishing can use it.
                    if (view.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO && view.adType != JioAdView.AD_TYPE.PRISM) {
                        adListener?.setStartTime(Utility.getViewableTime(view))
                        finishAd()
                    }
            }
        }
    }

    fun getAdDetails(): JioAdView.AdDetails? {
        val adSpotId = adView?.adSpotId
        val resolvedAdId = getResolvedAdId()
        val adItems = getAdItems()
        var impsize: String? = null

        val sizes = adListener?.sizes
        if (sizes != null) {
            // Assumes at least two entries, width then height, for example 320 and 50 giving
            // "320x50".
            impsize = "${sizes[0]}x${sizes[1]}"
        }

        val adSize = impsize


        // trackNumber is shifted to be 1-based, so with no instream ad the count is 1.
        val resolvedAdPodCount = (getInstreamAd3()?.trackNumber ?: 0) + 1
        var ii: String? = ""
        var ci: String? = ""
        var bp: String? = ""

        // Click, CTA and brand page URLs are only filled for native-style types. Other types keep
        // empty strings.
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE || adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM) {
            adView?.let { adCallback?.setAdView(it) }
            ii = adCallback?.clickUrl?.trim()?.toString()
            ci = adCallback?.ctaUrl2?.trim()?.toString()
            bp = adCallback?.brandPage?.trim()?.toString()
        }

        val macroReplacedAdTrackers = if (!adItems.isNullOrEmpty()) {
            val trackers = arrayOfNulls<String>(adItems.size)
            for (i in adItems.indices) {

                // Each tracker is macro-replaced with the same size and pod count that AdDetails
                // carries.
                trackers[i] =
                    Utility.replaceMacros(
                        context,
                        adItems[i],
                        adView?.adSpotId,
                        ccbValue,
                        ControllerUtils.primaryId,
                        ControllerUtils.secondaryId,
                        adView?.getMetaData(),
                        null,
                        adView?.adType,
                        adSize,
                        resolvedAdPodCount,
                        false,
                        getAdKey(),
                        getClickId(adUnitId, adUrl),
                        adView,
                        true
                    )
            }
            trackers
        } else {
            null
        }

        // Details are only produced when both the ad URL and the ad unit id are non-empty.
        return if (!TextUtils.isEmpty(adUrl) && !TextUtils.isEmpty(adUnitId)) {
            JioAdView.AdDetails(
                adUrl!!,
                adUnitId!!,
                adSpotId,
                resolvedAdId,
                macroReplacedAdTrackers,
                ii,
                ci,
                bp,
                adSize,
                resolvedAdPodCount,
                ccbValue,
                adItems
            )
        } else {
            null
        }
    }

    /**
     * Hands the HTML response over for handling on the main thread
     */
    fun loadHtmlResponse(htmlResponse: String) {
        // Posted to the main looper so that handling runs on the UI thread whatever thread
        // delivered the response.
        Handler(Looper.getMainLooper()).post {
            onHtmlResponse(
                this@JioAdViewController,
                htmlResponse
            )
        }
    }
}
