package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.vastparser.VastAdController
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.MediaDownloader
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.webviewhandler.AdWebView
import java.util.concurrent.ExecutorService

class JioAdViewController {

    private var adListener: AdViewController? = null
    private var adContainer: ViewGroup? = null
    private var adContainer2: ViewGroup? = null
    private var imageTimeExpired: Boolean = false
    private var webViewHandler: AdWebView? = null
    private var adUnitId: String? = null
    private var adUnitId2: String? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var currentAdType: JioAdView.AD_TYPE? = null
    private var refreshTimer: CountDownTimer? = null
    private var eventListener: AdDataCallback? = null
    private var adProcessed: Boolean = false
    private var isAdPrepared: Boolean = false
    private var nativeAd: NativeAdController? = null
    private var adView: JioAdView? = null
    private var ccbValue: String? = ""
    /**
     * Holds the requested dynamic display sizes. Only 300x600, 300x250 and 970x250 allow a native
     * video in a dynamic display.
     */
    private var adPodList: List<Constants.DynamicDisplaySize>? = null
    private var nativeAdParser: NativeAdParser? = null
    private var vastAdController: VastAdController? = null
    private var adPreparationTimer: CountDownTimer? = null
    private var displayTimer: CountDownTimer? = null
    private var executorService: ExecutorService? = null
    private var context: Context? = null
    private var adUrl: String? = null

    // Runs once the ad response is parsed: downloads image assets, or prepares the native video,
    // or gives the prepared callback directly.
    private fun onAdParsed(imageUrlsMap: Map<String, Any?>) {
        // A foreground interstitial is prepared before any asset download starts.
        if (adType == JioAdView.AD_TYPE.INTERSTITIAL && !isBackgroundFetch()) {
            prepareInterstitial()
        }
        if (context != null) {
            val mediaType = adListener?.getMediaType()
            if (mediaType == JioAds.MediaType.IMAGE || adListener?.getMediaType() == JioAds.MediaType.ALL) {
                if (imageUrlsMap.isNotEmpty()) {
                    val downloadListener = object : MediaDownloader.DownloadListener {
                        override fun onDownloadComplete(map: Map<String, Any?>?) {
                            val listener = adListener
                            // Results arriving after the listener is destroyed are dropped without
                            // any state change.
                            if (listener != null && !listener.isDestroyed()) {
                                // A null or empty result map counts as a failed download, not as
                                // an ad with no images.
                                if (map != null && map.isNotEmpty()) {
                                    for (url in map.keys) {
                                        // Entries without data are skipped. A partly failed
                                        // download still goes on to PREPARED with whatever images
                                        // arrived.
                                        val result = map[url] as MediaDownloader.DownloadResult?
                                        if (result?.getData() != null) {
                                            getNativeAdParser()?.setImageData(result.getUrl(), result.getData() as ByteArray)
                                        }
                                    }
                                    nativeAdHandler?.setNativeAdParser(getNativeAdParser())
                                    Logger.printer.info(adView?.adSpotId + ": File downloaded successfully")
                                    // PREPARED is set as soon as images are stored, before
                                    // deciding between the image and native-video flows.
                                    adListener?.changeState(JioAdView.AdState.PREPARED)
                                    if (getNativeAdParser() != null) {
                                        // true when the response has to go through the native video flow below
                                        var playNativeVideo = false
                                        if (getNativeAdParser()!!.isNativeVideoAd(adView?.adType)) {
                                            // Inside this branch the parser already reports a
                                            // native video, so the first operand is always false.
                                            // The result is true for every non-dynamic-display
                                            // type, for a dynamic display with no pod list, or
                                            // when the pod list holds one of the three sizes.
                                            playNativeVideo = !getNativeAdParser()!!.isNativeVideoAd(adView?.adType) ||
                                                    adView?.adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY ||
                                                    adPodList == null ||
                                                    adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_300x600) ||
                                                    adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_300x250) ||
                                                    adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_970x250)
                                        }
                                        // Non-video responses end here on every branch. With
                                        // caching enabled, no onAdPrepared is given and the method
                                        // just returns.
                                        if (!playNativeVideo) {
                                            if (adListener != null) {
                                                if (!adListener!!.isCachingEnabled()) {
                                                    if (!adListener!!.isPrecacheEnabled()) {
                                                        if (adListener!!.isRefreshRequest()) {
                                                            if (!adListener!!.isAdClosed()) {
                                                                if (!adListener!!.isInBackground()) {
                                                                    adListener?.changeState(JioAdView.AdState.PREPARED)
                                                                    // The reload is posted to the main looper rather
                                                                    // than called directly. The current spot view and
                                                                    // native ad are released right after it is posted.
                                                                    Handler(Looper.getMainLooper()).post {
                                                                        adView?.loadAd()
                                                                    }
                                                                    getAdSpotView()?.onDestroyAd()
                                                                    setAdSpotView(null)
                                                                    nativeAd?.onDestroy()
                                                                    nativeAd = null
                                                                } else {
                                                                    adView?.setAdReady(true)
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // This size check runs for every uncached load,
                                                    // including a refresh that has just posted loadAd. A
                                                    // refresh can therefore also produce onAdPrepared.
                                                    if (isSizeAvailable()) {
                                                        adListener?.onAdPrepared()
                                                        return
                                                    }
                                                    val error: JioAdError = JioAdError.create(
                                                        JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
                                                    )
                                                    error.setErrorDescription("Requested size not available in response")
                                                    adView?.adFailedToLoad(
                                                        error,
                                                        false,
                                                        null,
                                                        null,
                                                        null,
                                                        "JioAdViewController",
                                                        ""
                                                    )
                                                    return
                                                }
                                            }
                                            return
                                        }
                                    }
                                    if (getNativeAdParser() != null) {
                                        if (getNativeAdParser()!!.isNativeVideoAd(adView?.adType)) {
                                            val currentType = adView?.adType
                                            if (currentType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY || adView?.adType == JioAdView.AD_TYPE.INFEED) {
                                                // INFEED always stops here, and so does a dynamic
                                                // display with no pod list. These cases come through
                                                // with playNativeVideo true but end without a
                                                // callback on this path.
                                                if (adView?.adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY || adPodList == null) {
                                                    return
                                                }
                                                if (!adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_300x600) &&
                                                    !adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_300x250) &&
                                                    !adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_970x250)
                                                ) {
                                                    return
                                                }
                                            }
                                            Logger.printer.info("Native video available in response1")
                                            // The controller is stored before parsing so that
                                            // getVastAdController returns this instance during the
                                            // parse.
                                            setVastAdController(JioVastAdController(adListener))
                                            val jioVastAdController = getVastAdController() as JioVastAdController
                                            jioVastAdController.parseVastAd(
                                                getNativeAdParser()?.getVastData(),
                                                object : AdDataCallback {
                                                    override fun onDataReceived(data: Any?) {
                                                        processVideoAd(data)
                                                    }
                                                },
                                                adView,
                                                context
                                            )
                                        }
                                    }
                                } else {
                                    // A failure is reported as FAILED only for a foreground,
                                    // non-background-fetch load. Otherwise the error is only
                                    // stored on the ad view through setJioAdError.
                                    if (adListener != null && !isBackgroundFetch()) {
                                        if (!adListener!!.isInBackground()) {
                                            Logger.printer.error(adView?.adSpotId + ": Error while downloading ad file")
                                            adListener?.changeState(JioAdView.AdState.FAILED)
                                            val error: JioAdError = JioAdError.create(
                                                JioAdError.JioAdErrorType.ERROR_NOFILL
                                            )
                                            error.setErrorDescription("Error while downloading ad image")
                                            adListener?.reportError(
                                                error,
                                                true,
                                                CdnLogEntry.Priority.HIGH,
                                                getCurrentAdId(),
                                                "parseAndDownloadAdJson",
                                                "JioAdViewController",
                                                "Image Ad file failed to download"
                                            )
                                            return
                                        }
                                    }
                                    val error: JioAdError = JioAdError.create(
                                        JioAdError.JioAdErrorType.ERROR_NOFILL
                                    )
                                    error.setErrorDescription("Error while downloading ad image")
                                    adView?.setJioAdError(error, true)
                                }
                            }
                        }
                    }
                    MediaDownloader(
                        context!!,
                        imageUrlsMap,
                        "",
                        "JioImage",
                        true,
                        JioAds.MediaType.IMAGE,
                        downloadListener,
                        true,
                        ""
                    ).start()
                    // The prepared or failed callback for this path comes only from
                    // downloadListener. Returning here keeps the native-video and onAdPrepared
                    // steps below from also running for an image download.
                    return
                }
            }
        }
        // Reached without context, when the media type is neither IMAGE nor ALL, or when there are
        // no image URLs. Native video is then handled with no image download.
        val parser = nativeAdParser
        if (parser != null && parser.isNativeVideoAd(adView?.adType)) {
            val currentType = adView?.adType
            var playNativeVideo = true
            // A native video plays for every other ad type. For DYNAMIC_DISPLAY and INFEED it
            // plays only in a dynamic display whose pod list has 300x600, 300x250 or 970x250, so
            // INFEED never plays it here.
            if (currentType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY || adView?.adType == JioAdView.AD_TYPE.INFEED) {
                playNativeVideo = adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY &&
                        adPodList != null &&
                        (adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_300x600) ||
                                adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_300x250) ||
                                adPodList!!.contains(Constants.DynamicDisplaySize.SIZE_970x250))
            }
            if (playNativeVideo) {
                Logger.printer.debug("Native video available in response2")
                val jioVastAdController = JioVastAdController(adListener)
                vastAdController = jioVastAdController
                jioVastAdController.parseVastAd(nativeAdParser!!.getVastData(), object : AdDataCallback {
                    override fun onDataReceived(data: Any?) {
                        if (adListener != null) {
                            val listener = adListener
                            // In a refresh, the old view is torn down and a reload posted before
                            // processVideoAd runs on the same data. In the background, only the
                            // ready flag is set.
                            if (listener != null && !listener.isDestroyed()) {
                                if (adListener != null) {
                                    if (adListener!!.isRefreshRequest()) {
                                        if (!adListener!!.isAdClosed()) {
                                            if (!adListener!!.isInBackground()) {
                                                adListener?.changeState(JioAdView.AdState.PREPARED)
                                                Handler(Looper.getMainLooper()).post {
                                                    adView?.loadAd()
                                                }
                                                getAdSpotView()?.onDestroyAd()
                                                setAdSpotView(null)
                                                nativeAd?.onDestroy()
                                                nativeAd = null
                                            } else {
                                                adView?.setAdReady(true)
                                            }
                                        }
                                    }
                                }
                                processVideoAd(data)
                            }
                        }
                    }
                }, adView, context)
                return
            }
        }
        // A non-video response gets onAdPrepared here only without caching. With caching enabled
        // this method gives no callback.
        val listener = adListener
        if (listener != null) {
            if (!adListener!!.isCachingEnabled()) {
                Logger.printer.debug("Caching is not enabled and it is not a native video so giving onAdPrepared() callback")
                if (isSizeAvailable()) {
                    adListener?.onAdPrepared()
                } else {
                    val error: JioAdError = JioAdError.create(
                        JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
                    )
                    error.setErrorDescription("Requested size not available in response")
                    // Same missing-size failure as in the download path, here with a null source
                    // name.
                    adView?.adFailedToLoad(error, false, null, null, null, null, "")
                }
            }
        }
    }

    private fun notifyAdReceived() {
        val listener = adListener
        // Native-video handling here applies only to the first load (load count 0). Later loads
        // fall through to the type-based rules below.
        if (listener != null && listener.getAdLoadCount() == 0) {
            val parser = nativeAdParser
            if (parser != null && parser.isNativeVideoAd(adView?.adType)) {
                // onAdReceived is skipped on refreshes and when an instream player already exists.
                // onAdPrepared is still given unless this is an interstitial or the ad was already
                // prepared.
                if (!adListener!!.isRefreshRequest() && getJioInstream() == null) {
                    Logger.printer.debug("First Native video ad so giving onAdReceived() callback")
                    adListener?.onAdReceived()
                }
                if (adType != JioAdView.AD_TYPE.INTERSTITIAL && !isAdPrepared) {
                    adListener?.onAdPrepared()
                }
                return
            }
        }
        val isInfiniteLoopVideo = adType == JioAdView.AD_TYPE.INSTREAM_VIDEO &&
                adView?.adpodVariant == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
        // For display types, onAdReceived fires only on a non-refresh request. The DYNAMIC_DISPLAY
        // branch has the same effect as the general one below.
        if (!isInfiniteLoopVideo && adType != JioAdView.AD_TYPE.INSTREAM_AUDIO) {
            if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                if (adListener != null) {
                    if (!adListener!!.isRefreshRequest()) {
                        adListener?.onAdReceived()
                    }
                    return
                }
            }
            if (adListener != null) {
                if (!adListener!!.isRefreshRequest()) {
                    adListener?.onAdReceived()
                    return
                }
            }
            return
        }
        // Infinite-loop instream video and instream audio ignore the refresh flag. They announce
        // only while no instream player exists.
        if (getJioInstream() == null) {
            Logger.printer.debug("First Infinite looping video ad so giving onAdReceived() callback")
            adListener?.onAdReceived()
        }
    }

    private fun fireViewableImpression() {
        try {
            val script = getAdParam("vim")
            Logger.printer.debug(adView?.adSpotId + ": ViewableImpression fired sucessfully: " + script)
            val webView: WebView? = webViewHandler
            if (webView != null) {
                // If the "vim" param is absent, the non-null assertion throws and the catch block
                // drops it. A missing script or a script failure therefore leaves nothing fired
                // and no error reported.
                webView.evaluateJavascript(script!!, null)
            }
        } catch (e: Exception) {
        }
    }
}
