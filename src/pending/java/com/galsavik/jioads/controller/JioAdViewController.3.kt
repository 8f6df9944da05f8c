package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE
import com.galsavik.jioads.adinterfaces.JioAdView.AdState
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.SimpleAdListener
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.interstitial.JioInterstitalAdActivity
import com.galsavik.jioads.interstitial.JioVastInterstitialActivity
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.AdData
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import java.util.Locale
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class JioAdViewController {
    private var isMultiAd: Boolean = false
    private var refreshCount: Int = 0
    private var adUrl: String? = null
    private var adResponse: String? = null
    private var adProcessed: Boolean = false
    private var isAdPrepared: Boolean = false
    private var completed: Boolean = false
    private var adView: JioAdView? = null
    private var adListener: AdViewController? = null
    private var context: Context? = null
    private var adSpotText: String? = null
    private var adType: AD_TYPE? = null
    private var adIndex2: Int = 0
    private var webViewHandler: AdWebView? = null
    private var interstitialAd: InterstitialAdRenderer? = null
    private var podTimer: CountDownTimer? = null
    private var fadeInAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    private var responseHeaders: Map<String, Any?>? = null

    private var ccbValue = ""
    private var adParams: HashMap<String, String?>? = null
    private var vastParser: BaseVastParser? = null
    private var instreamAd: InstreamAd? = null
    private var vastModel: Any? = null
    private var adUnitId2: String? = null
    private var adEventListener: SimpleAdListener? = null
    private var adIdToken: String? = null
    private var eventListener: AdDataCallback? = null
    private var nativeAdParser: NativeAdParser? = null
    private var adContainer: ViewGroup? = null
    private var adCount: Int = 0

    private fun startPodTimer2() {
        Logger.printer.debug("${adView?.adSpotId}: Inside startPodTimer")
        
        // Any exception while building or starting the timer is swallowed, and no pod timer runs.
        try {
            if (adListener != null && adListener?.getPodSize() != null) {
                val podTimeout = adListener?.getPodSize()

                Logger.printer.debug("${adView?.adSpotId}: PodTimeout considered: $podTimeout")

                // Pod size is taken as seconds: a pod size of 30 gives a 30000 ms countdown that
                // ticks once per second.
                val millisInFuture: Long = podTimeout!!.toLong() * 1000
                val interval: Long = 1000L

                // Each tick checks the ad state. The timer cancels itself as soon as the view
                // reaches PREPARED, so onFinish only runs when preparation overran the pod time.
                podTimer = object : CountDownTimer(millisInFuture, interval) {
                    override fun onTick(millisUntilFinished: Long) {
                        Logger.printer.debug("${adView?.adSpotId}: onTick of podTimer")
                        if (adView?.adState == AdState.PREPARED) {
                            Logger.printer.debug("${adView?.adSpotId}: Cancelling the pod timer")
                            podTimer?.cancel()
                        }
                    }

                    // The timeout is reported only if the listener has not loaded an ad and the
                    // view is still REQUESTED or RECEIVED. Any other state ends the countdown
                    // silently.
                    override fun onFinish() {
                        val tempListener = adListener
                        if (tempListener != null && !tempListener.getIsLoaded()) {
                            val instreamAd: InstreamAd? = getInstreamAd3()
                            // pgm not prepared in time: clean up and report a pod timeout
                            if (adView?.adState == AdState.REQUESTED
                                || adView?.adState == AdState.RECEIVED
                            ) {
                                if (adView?.adState != AdState.PREPARED) {
                                    Logger.printer.debug("${adView?.adSpotId}: Calling cleanup from onFinish of pod timer")
                                    // The pod is closed before the error is reported, so the
                                    // listener sees the timeout only after pod cleanup.
                                    JioAdViewController.closeAdPodOf(this@JioAdViewController)
                                    try {
                                        // Views are removed only for instream video that already
                                        // has an InstreamAd. A failure here is ignored so the
                                        // timeout error is still reported.
                                        if (getAdType(this@JioAdViewController) == AD_TYPE.INSTREAM_VIDEO && instreamAd != null) {
                                            adView?.removeAllViews()
                                        }
                                    } catch (e: Exception) {
                                    }
                                    val error: JioAdError = JioAdError.getErrorByType(
                                        JioAdError.JioAdErrorType.ERROR_ADPOD_TIMEOUT
                                    )
                                    error.setErrorDescription("AdPod Timeout error")
                                    adListener?.reportError(
                                        error,
                                        true,
                                        CdnLogEntry.Priority.MED,
                                        getAdId2(),
                                        "startPodTimer",
                                        "JioAdViewController",
                                        "AdPod Timer Issue"
                                    )
                                }
                            }
                        }
                    }
                }
                (podTimer as CountDownTimer).start()
            }
        } catch (e: Exception) {

        }
    }

    private fun allowAdRequest() {
        Logger.printer.debug("Inside allowAdRequest")
        val adListener = adListener

        if (adListener != null) {
            // Get the UID from the preferences in a tempVariable
            val tempUid = Utility.getUidFromPreferences(context)
            Logger.printer.debug("tempUid is: $tempUid")

            // An empty uid leaves the provider's current uid unchanged.
            if (!TextUtils.isEmpty(tempUid)) {
                ControllerUtils.UserAgentProvider.setUid(tempUid!!)
            }
        }

        // The request is made whether or not a listener is set.
        requestAd2(false)
    }

    private fun isAdSpotInMultiAd(): Boolean {
        // A null adView and an unknown spot both map to -1, meaning the spot is not in a multi-ad.
        val index = adView?.let { MultiAdManager.getAdIndex(it.adSpotId) }
        if ((index ?: -1) != -1) {
            return true
        }
        return false
    }

    private fun isSizeAvailable(): Boolean {
        try {
            // The size check applies only to CUSTOM_NATIVE when the parser does not handle that
            // type. Every other case returns true.
            if (adView?.adType == AD_TYPE.CUSTOM_NATIVE && (nativeAdParser != null && !nativeAdParser?.isAdTypeHandled(adView?.adType)!!)) {
                val requestedSizes = adListener?.sizes
                if (requestedSizes != null) {
                    var sizeExist = false
                    Logger.printer.debug("${adView?.adSpotId}: checking if specified size available")
                    val sizes = nativeAdParser?.getSizeJson()
                    // The size key has the form "WxH": sizes [320, 50] give "320x50". Fewer than
                    // two entries throws, which is caught and ends in true.
                    var requestedSize = requestedSizes[0].toString() + "x" + requestedSizes[1]
                    // A missing size JSON counts as "size not available".
                    if (sizes == null) {
                        return sizeExist
                    }
                    if (sizes.has(requestedSize)) {
                        sizeExist = true
                    }else{
                        Logger.printer.debug("${adView?.adSpotId}: size $requestedSize not available")
                        return sizeExist
                    }
                }
            }
        } catch (e: Exception) {

        }
        // The default is true, also after an exception, so a failed check never blocks the ad.
        return true
    }

    private fun persistMultiAdData() {
        context?.let {
            try {
                // The ad URL is stored under "multiad_pref". A failure to write is ignored.
                PreferenceHelper.putString(
                    it,
                    "multiad_pref",
                    getAdUrl()
                )

            } catch (ex: Exception) {

            }
        }
    }

    private fun saveLocalStore() {
        context?.let {
            PreferenceHelper.putStringWithMode(
                it,
                Context.MODE_PRIVATE,
                "common_prefs",
                "localStore",
                getLocalSequence()
            )
        }
    }

    /**
     * The header key is lowercased with Locale.ROOT so the lookup does not depend on the device
     * locale. A non-empty response header wins. Otherwise the ad param of the same key is used.
     */
    private fun isXmlContentType(responseHeaders: Map<String, Any?>?): Boolean {
        var flag = false
        if (responseHeaders != null
            && responseHeaders.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                Locale.ROOT
            ))
            && !TextUtils.isEmpty(
                responseHeaders[Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                    Locale.ROOT
                )] as CharSequence?
            )
        ) {
            // This is a substring test, so "application/xml; charset=utf-8" counts as XML and
            // "text/xml" does not.
            flag = (responseHeaders[Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                Locale.ROOT
            )] as CharSequence?)!!.contains("application/xml")
        } else {
            val ctypeVal = getAdParam(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(
                Locale.ROOT
            ))
            if (ctypeVal != null) {
                flag = ctypeVal.contains("application/xml")
            }
        }
        return flag
    }

    private fun runAsync() {
        val executor = Executors.newSingleThreadExecutor()
        // A new single-thread executor is created on each call, and downloadNextVideo runs on it,
        // off the calling thread.
        executor.submit(Runnable { downloadNextVideo(this) })
    }

    /**
     * Builds the mediation array from the "med" entry of the JIO_DATA response header.
     * An empty array is returned when the header or the entry is missing or cannot be parsed.
     *
     * @param responseHeaders response headers
     */

    private fun parseMediationArray(
        responseHeaders: Map<String, Any?>?
    ): JSONArray {
        // The key is checked in the headers, but its value is read through getAdParam.
        return if (responseHeaders != null && responseHeaders.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                Locale.ROOT
            ))
        ) {
            val jioData = getAdParam(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                Locale.ROOT
            ))
            try {
                val rootObj = JSONObject(jioData.toString())
                var mediationAry: JSONArray = JSONArray()

                if (rootObj.has("med")) {
                    Logger.printer.debug("${adView?.adSpotId}: InitMediationHeaderArray for Single Ad ")
                    // get mediation headers Array
                    mediationAry = JSONArray(rootObj.getString("med"))
                    return mediationAry
                }

            } catch (e: Exception) {
                return JSONArray()
            }
            return JSONArray()
        } else {
            JSONArray()
        }
    }

    private fun handlePgmPrepared() {
        isAdPrepared = true
        adView?.setPlaceHolderPGMPrepared(false)
        val currentAd: AdData? = adListener?.getCurrentAd()
        val extras = currentAd?.extras

        // The pgm media file sits two levels deep, under extras["pgm"]["pgm"]. isAdPrepared is
        // already true even when it is absent and nothing is requested.
        @Suppress("UNCHECKED_CAST") val videoAd: HashMap<String, Any?>? =
            extras?.get("pgm") as HashMap<String, Any?>?

        val pgmAd: VideoMediaFile? = videoAd?.get("pgm") as VideoMediaFile?
        if(pgmAd != null) {
            requestAdFromPod(pgmAd)
        }
    }

    /**
     * The local store and global id are saved before the JIO_DATA header is parsed, so they
     * persist even when parsing fails.
     */
    private fun processResponse() {
        // save local store
        saveLocalStore()
        saveGlobalId()
        // get blk
        var blockingPeriod = 0
        if (responseHeaders != null && responseHeaders!!.containsKey(
                Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                    Locale.ROOT
                )
            )
        ) {
            val jioData = getAdParam(
                Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                    Locale.ROOT
                )
            )
            try {
                val jsonObject = JSONObject(jioData!!)

                // A top-level "adseq" takes precedence. The pod's app_zone "adseq" is used only
                // for a single (non multi-ad) response.
                if (jsonObject.has("adseq")) {
                    storeAdSequence(jsonObject.getString("adseq"), true)
                } else if (!isMultiAd && jsonObject.has("pod")) {
                    val podJsonObject = jsonObject.getJSONObject("pod")
                    if (podJsonObject.has("app_zone")
                        && podJsonObject.getJSONObject("app_zone").has("adseq")
                    ) {
                        storeAdSequence(
                            podJsonObject.getJSONObject("app_zone").getString("adseq"),
                            true
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // A missing or invalid "blk" leaves the blocking period at 0.
            blockingPeriod = getIntParam("blk")
        } catch (ex: Exception) {
            Logger.printer.logError("Invalid X-Jio-Block number received " + Utility.printStacktrace(ex))
        }
        // The block number is always written, so a bad "blk" value stores 0 rather than keeping
        // the previous one.
        MultiAdManager.updateBlockNumber(context, adView?.adSpotId, blockingPeriod)
    }

    /**
     * completed is set first, so the pod counts as finished whichever fallback follows.
     */
    private fun handlePgmNoFill() {
        completed = true
        Logger.printer.debug("${adView?.adSpotId}: pgm isPgmNoFill :${completed} ")
        if (adView?.getAdType() == AD_TYPE.INSTREAM_VIDEO) {
            // An infinite looping pod moves straight on to the next video. Pgm-only setups fall
            // back to promo through the VAST controller when one exists, else to a local ad.
            if (adView?.adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                // pgm no fill prepare next video
                Logger.printer.debug("${adView?.adSpotId}: pgm no fill prepare next video")
                loadAdInBackground()
            } else if (isPgmOnly()) {
                // only pgm is configured: continue with promo or backup
                Logger.printer.debug("${adView?.adSpotId}: pgm no fill only pgm configured & continue with promo or backup")
                if (vastParser != null) {
                    (vastParser as JioVastAdController).continueWithPromo()
                } else {
                    Logger.printer.debug("${adView?.adSpotId}: pgm no fill so preparing next video")
                    retrieveLocalAd(true)
                }
            } else {
                // load promo ad from the list
                Logger.printer.debug("${adView?.adSpotId}: pgm no fill load promo ad from the list")
                val ad: InstreamAd? = getInstreamAd3()
                ad?.loadPromoAd()
            }
        } else {
            Logger.printer.debug("${adView?.adSpotId}: pgm no fill so it will use local promo or backup : $adIdToken")
            handleSelectedPromotionalResponse()
        }
    }

    private fun showDynamicHtmlAd(instance: JioAdViewController) {
        // The display size falls back to the stored ad dimensions. Both values are dp and are
        // converted to pixels.
        val retrievedSize = instance.adView?.getDisplayAdSize() ?: instance.getAdDimensions2()
        val adWidth = Utility.convertDpToPixel(retrievedSize.get(0))
        val adHeight = Utility.convertDpToPixel(retrievedSize.get(1))

        val adViewLayout = RelativeLayout.LayoutParams(adWidth, adHeight)
        adViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT)

        val adStateListener = object : AdWebView.AdStateListener {
            override fun onAdLoaded() {
                // onAdLoaded acts only while the listener is not yet loaded, so a repeated
                // callback does not show the ad twice.
                if ((instance.adListener != null) && !instance.adListener?.getIsLoaded()!!) {

                    val webView = instance.webViewHandler
                    if (null != webView) {
                        // A view that already has a parent cannot be added again, so the web view
                        // is detached from any old parent first.
                        if (null != instance.webViewHandler!!.parent) {
                            (instance.webViewHandler!!.parent as ViewGroup).removeView(
                                instance.webViewHandler
                            )
                        }
                    }
                    if (null != instance.adView) {
                        instance.adView!!.removeAllViews()
                    }

                    instance.adView?.addView(instance.webViewHandler, adViewLayout)
                    instance.showView()
                    instance.webViewHandler?.visibility = View.VISIBLE
                    instance.addFcapCount(instance.getIdString(null), "i")
                    instance.updateAdSequence()
                    Logger.printer.debug("viewableImpression timer started from showdynamicHTMLAd")
                    instance.adListener?.setPrepared(false)
                    instance.release()
                }
            }

            override fun onAdError(error: String) {
                if (null != instance.adListener && !instance.adListener!!.getIsLoaded()) {
                    Logger.printer.logError(error)
                    // The activity calls run on the main thread: g1 for the interstitial activity,
                    // skipAd for the VAST interstitial.
                    Handler(Looper.getMainLooper()).post {
                        if (instance.context is JioInterstitalAdActivity) {
                            (instance.context as JioInterstitalAdActivity).g1()
                        } else if (instance.context is JioVastInterstitialActivity) {
                            (instance.context as JioVastInterstitialActivity).skipAd()
                        }
                    }
                }
            }


        }

        // The view is cleared before either branch. If neither branch runs (no "im" param and no
        // context or WebView), the ad view stays empty.
        instance.adView?.removeAllViews()

        // With a non-empty "im" param, the existing web view is shown at once. Otherwise a new
        // AdWebView is created, and it is shown only from onAdLoaded.
        if (!TextUtils.isEmpty(instance.getAdParam("im"))) {
            instance.adView?.addView(instance.webViewHandler, adViewLayout)
            instance.showView()
            instance.webViewHandler?.visibility = View.VISIBLE
            instance.addFcapCount(instance.getIdString(null), "i")
            if (instance.adListener != null && (instance.adListener?.isBuffering!!)) {
                instance.adListener?.resume()
            }
            instance.adListener?.resetState()
            instance.updateAdSequence()
            Logger.printer.debug("viewableImpression timer started from showdynamicHTMLAd")
            instance.adListener?.setPrepared(false)
            instance.release()
            instance.fireImpressionHeader()
        } else if (instance.context != null && Utility.isWebViewEnabled()) {
            val context = instance.context!!
            instance.webViewHandler = AdWebView(context, instance.adListener, false)
            instance.webViewHandler!!.setAdView(instance.adView)
            val jsonObject: Any? = instance.vastModel
            // The companion content is the vastModel's string form, so a null model loads the text
            // "null".
            instance.webViewHandler?.loadCompanionContent(jsonObject.toString(), adStateListener)
        }
    }

    companion object {
        fun cleanupPodTimer(viewController: JioAdViewController) {
            viewController.cancelPodTimer()
        }

        fun setBlockNumber(viewController: JioAdViewController, block: Int) {
            // The block number is kept in refreshCount.
            viewController.refreshCount = block
        }

        fun getContext(viewController: JioAdViewController) : Context? {
            return viewController.context
        }

        fun getAdType(viewController: JioAdViewController) : AD_TYPE? {
            return viewController.adType
        }

        fun allowAdRequestStatic(viewController: JioAdViewController) {
            viewController.allowAdRequest()
        }

        fun handleResponse3(viewController: JioAdViewController, response: String?) {
            viewController.adResponse = response
        }
    }
}
