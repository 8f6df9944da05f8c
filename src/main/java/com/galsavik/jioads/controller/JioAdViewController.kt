package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.RelativeLayout
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdError.Companion.getJioAdError
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
import com.galsavik.jioads.adinterfaces.JioAdEvent
import com.galsavik.jioads.adinterfaces.JioAdTargettingData
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AD_TYPE
import com.galsavik.jioads.adinterfaces.JioAdView.AdState
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.JioVmapAdsLoader
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.SimpleAdListener
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.instreamads.vmapparser.model.Vmap
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.interstitial.InterstitialAdRenderer.InterstitialType
import com.galsavik.jioads.interstitial.JioInterstitalAdActivity
import com.galsavik.jioads.interstitial.JioVastInterstitialActivity
import com.galsavik.jioads.mediation.JioMediationSelector
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.multiad.AdSelection
import com.galsavik.jioads.multiad.FcapManager
import com.galsavik.jioads.multiad.LocalAdSelector
import com.galsavik.jioads.multiad.MultiAdLoader
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.MultiAdParser
import com.galsavik.jioads.multiad.pojo.AdAssets
import com.galsavik.jioads.multiad.pojo.AdCampaign
import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.AdEnvelope
import com.galsavik.jioads.multiad.pojo.AdPayload
import com.galsavik.jioads.multiad.pojo.AdSlot
import com.galsavik.jioads.multiad.pojo.LocalAd
import com.galsavik.jioads.multiad.pojo.MediaResource
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.network.NetworkTask
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.SDKEventManager
import com.galsavik.jioads.util.SharedResourceManager
import com.galsavik.jioads.util.SharedResourceManager.AdLoadConfig
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import com.galsavik.jioads.webviewhandler.WebViewHandlerRegistry
import com.galsavik.jioads.xrayview.XrayParser
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayConfig
import java.io.File
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Drives one JioAdView: builds and sends ad requests, handles responses and errors, and tracks
 * per-view ad state. It registers with SDKEventManager on creation so a release can cancel a
 * pending request.
 */
class JioAdViewController(jioAdView: JioAdView?, context: Context?, adType: JioAdView.AD_TYPE) {

    private var nativeAdParser: NativeAdParser? = null
    private var refreshCount = 0
    private var nativeAdTracker: NativeAdTracker? = null
    private var isVisible = false
    private var responseHeaders: Map<String, String>? = null
    private var adRequestCount = 0
    private var adPayload: String? = null
    private var isAdClicked = false
    private var isAdExpired = false
    private var interstitialAdRenderer: InterstitialAdRenderer? = null
    private var enterAnimation: Animation? = null
    private var vastModel: Any? = null
    private var exitAnimation: Animation? = null
    internal var vastParser: BaseVastParser? = null
    private var instreamAd: InstreamAd? = null
    private var instreamAd2: InstreamAd? = null
    private var podTimer: CountDownTimer? = null
    private var mediationAdapter: JioMediationSelector? = null
    private var adParams: HashMap<*, *>? = null
    internal var adListener: AdViewController? = null
    internal var nativeAdListener: NativeAdListener? = null
    private var adSpotText: String? = null

    private var adContainer: ViewGroup? = null
    private var adContainer2: ViewGroup? = null
    private  var imageTimeExpired = false
    private var hybridAdEnabled = false
    private var webViewHandler: AdWebView? = null
    private var adPosition = 0
    private var adTag: String? = null
    private var adFetchTask: AdSessionController? = null
    private var isMultiAd = false
    private var vmapModel: Vmap? = null
    private var audioAd: AudioAd? = null
    private var adCategory: String? = null
    private var audioContainer: ViewGroup? = null
    private var campaignId: String? = null
    private var clickUrl: String? = null
    private var adReady = false
    private var adFormat: String? = null
    private var isAdFailed = false
    private var adDrawable: Drawable? = null
    private var executorService: ExecutorService? = null
    private var closeDrawable: Drawable? = null
    private var xrayAdViewController: JioXrayAdViewController? = null
    private var isAdLoaded = false
    private var xrayConfig: XrayConfig? = null
    private var adResponse: String? = null
    private var adDuration = 0
    private var adsArray: JSONArray? = null
    private var refreshTimer: CountDownTimer? = null
    private var expiryTimer: CountDownTimer? = null
    private var adEventTracker: AdEventTracker? = null
    private var networkRequest: NetworkRequest2? = null
    private var adDataCallback: AdDataCallback? = null
    private var isAdLoaded2 = false
    private var isPrepared = false
    private var isRendered = false
    private var nativeAdController: NativeAdController? = null
    private var backupNativeAdTracker: NativeAdTracker? = null
    private var isMediationAd = false
    private var backupNativeAdController: NativeAdController? = null
    private var adIndex2 = 0

    internal var adView: JioAdView?
    internal var context: Context?
    internal var adType: JioAdView.AD_TYPE?
    private var adHeight: Int
    private var adCount2: Int
    private var adWidth: Int
    private var videoWidth: Int
    private var videoHeight: Int
    private var screenOrientation: Int
    private var isActive: Boolean
    private var ccbValue: String
    private var adCount: Int
    private var expiryTime: Long?
    private var adPodList: List<*>?
    private var adLoaded: Boolean
    private var currentAdType: JioAdView.AD_TYPE?
    private var adUnitId2: String
    private var currentAdSpotId: String
    private var appErrorFlag: String
    private var requestParams: Map<String, String>
    private var adMetadata: HashMap<String, String>
    private var sdkEventListener: SDKEventManager.EventListener?
    internal var eventListener: AdDataCallback? = null
    private var adEventListener: SimpleAdListener?

    /**
     * Constructor which takes JioAdView object, context and ad type as input
     */

    init {
        adView = jioAdView
        this.context = context
        this.adType = adType
        adHeight = -1
        adCount2 = -1
        adWidth = -1
        videoWidth = -1
        videoHeight = -1
        screenOrientation = -1
        isActive = true
        ccbValue = ""
        adCount = 3000
        expiryTime = 0L
        adPodList = adView?.dynamicDisplayAdSizes
        adLoaded = true
        currentAdType = this.adType
        adUnitId2 = ""
        currentAdSpotId = ""
        appErrorFlag = ""
        requestParams = LinkedHashMap()
        adMetadata = HashMap()


        //Listens for the SDK release event so that the ongoing ad request can be cancelled

        sdkEventListener = object : SDKEventManager.EventListener {
            override fun onEvent(event: String?) {

                // Cancels only while no ad has loaded. A null event does not match "release".
                if (adListener?.isLoaded == false && event.equals("release", ignoreCase = true))
                {
                    cancelRequest()
                }

            }
        }
        SDKEventManager.getInstance()?.registerListener(sdkEventListener as SDKEventManager.EventListener)

        adEventListener = object : SimpleAdListener {

            override fun onEvent() {
                if (null != adListener && adListener!!.isLoaded == false) {
                    Logger.debug("${adView?.adSpotId}: onTaskComplete of uidFetchListener")
                    val executorService = Executors.newFixedThreadPool(1)
                    executorService.submit {
                        // The loaded state is checked again on the worker thread because it can
                        // change between the event and the task running.
                        if (null != adListener && adListener!!.isLoaded == false) {
                            allowAdRequest()
                        } else {
                            Logger.debug("${adView?.adSpotId}: JioAdView object already destroyed")
                        }
                    }
                }
            }
        }
    }



    /**
     * Requests an ad, or uses the stored multi-ad response when one is present for the ad spot.
     *
     */
    private fun requestAd3(multiAdEnabled: Boolean, adRequest: AdRequestModel, teValue: String?) {

        ccbValue = Utility.getCcbValue(context, adView?.adSpotId)

        this.adTag = teValue
        // A multi-ad spot with multi-ad disabled uses the ad MultiAdManager reports as stored for
        // this key. All other cases go through the throttled request.
        if (isMultiAd) {
            if (multiAdEnabled) {
                applyThrottleLogic(adRequest, teValue)
            } else {
                val multiAdPresentInSp = MultiAdManager.isAdPresentInSp(adRequest.adspotId, getTeKey())
                Logger.debug("${adRequest.adspotId} :check if ad Present In Sp = ${multiAdPresentInSp} " + ", teValue $teValue")
                if (multiAdPresentInSp) {
                    retrieveLocalAd(true)
                } else {
                    applyThrottleLogic(adRequest, teValue)
                }
            }
        } else {
            applyThrottleLogic(adRequest, teValue)
        }
    }

    /*
     * Sets the error flags according to the type of the given error
     */
    private fun setErrorFlags(adErrorType : String?)
    {

        // The first matching category wins: empty or null gives 1/1/1, SDK error 1/1/0, delivery
        // error 1/0/0 and application error 0/0/0. A type matching none leaves the three flags as
        // they were.
        if(TextUtils.isEmpty(adErrorType))
        {
            adUnitId2 = "1"
            currentAdSpotId = "1"
            appErrorFlag = "1"
            return
        }

        // The SDK check runs before the delivery and application checks, so a type that counts as
        // both SDK and delivery error gets the SDK flags.
        if (!TextUtils.isEmpty(adErrorType)) {
            if (Utility.isSDKError(adErrorType!!)) {
                adUnitId2 = "1"
                currentAdSpotId = "1"
                appErrorFlag = "0"
                return
            }
        }


        if (!TextUtils.isEmpty(adErrorType)) {
            if (Utility.isDeliveryError(adErrorType!!)) {
                adUnitId2 = "1"
                currentAdSpotId = "0"
                appErrorFlag = "0"
                return
            }
        }

        if (!TextUtils.isEmpty(adErrorType)) {
            if (Utility.isApplicationError(adErrorType!!)) {
                adUnitId2 = "0"
                currentAdSpotId = "0"
                appErrorFlag = "0"
                return
            }
        }
    }

    /**
     * Moves to the next video of the media file list and caches it when possible.
     */
    private fun downloadNextVideo(controller: JioAdViewController) {
        Logger.debug("Inside downloadNextVideo")
        if (controller.vastModel != null && controller.vastModel is VastMediaSelector) {
            val model = controller.vastModel as VastMediaSelector?
            val vastMediaFileList = model!!.buildQualifiedVideoUrlList(controller.context, controller.adView)
            if (vastMediaFileList != null) {
                // Moves to the next media file only if one exists: with 3 files and index 1 it
                // moves to 2; at index 2 nothing happens.
                if (controller.adRequestCount + 1 < vastMediaFileList.size) {
                    controller.adRequestCount = controller.adRequestCount + 1
                    // Each entry is an array with the url at 0, delivery type at 1, ad id at 2,
                    // the video key suffix at 7 and a binary url at 8. A null at any of these
                    // indexes throws.
                    val mediaFile = vastMediaFileList[controller.adRequestCount] as Array<*>
                    val url = mediaFile[0]!!.toString()
                    val deliveryType = (vastMediaFileList[controller.adRequestCount] as Array<*>)[1]!!.toString()
                    val adId = (vastMediaFileList[controller.adRequestCount] as Array<*>)[2]!!.toString()
                    val videoKey = adId + "_" + (vastMediaFileList[controller.adRequestCount] as Array<*>)[7]!!
                    var binaryUrl = (vastMediaFileList[controller.adRequestCount] as Array<*>)[8]!!.toString()
                    Logger.debug("${controller.adView?.adSpotId}: downloading videoUrl: $url")
                    Logger.debug("${controller.adView?.adSpotId}: adId $adId")
                    // The binary url is used as the cache key when present, else the ad id joined
                    // with the suffix.
                    binaryUrl = if (!TextUtils.isEmpty(binaryUrl)) binaryUrl else if (!TextUtils.isEmpty(videoKey)) videoKey else ""
                    var isVideoCached = false
                    // Streaming media is never looked up in the cache.
                    if (model.getDeliveryType(controller.adRequestCount) != "streaming") {
                        isVideoCached = controller.isVideoCached(url, adId, binaryUrl)
                        Logger.debug("isVideoCached already from downloadNextVideo= $isVideoCached")
                    }
                    // Caching needs storage permission for video and a listener media type of
                    // VIDEO or ALL. After starting a download this returns, so runAsync is not
                    // called from here.
                    if (Utility.canStoreMediaFile(controller.context, JioAds.MediaType.VIDEO)
                        && (controller.adListener?.mediaType == JioAds.MediaType.VIDEO || controller.adListener?.mediaType == JioAds.MediaType.ALL)
                    ) {
                        if (!isVideoCached && deliveryType != "streaming" && !TextUtils.isEmpty(url)) {
                            controller.cacheVideo(url, adId, binaryUrl)
                            return
                        }
                    }
                    // Reached when the file is cached, streamed, has an empty url, or cannot be
                    // stored.
                    controller.runAsync()
                }
            }
        }
    }

    /**
     * Sends the ad request, or joins an ongoing request for the same ad spot.
     */
    private fun makeAdRequest(isMultiAdEnabled: Boolean,adRequest: AdRequestModel, teValue: String?,
                              posType: String?, requestMethod: Int?
    ) {
        Logger.debug("inside makeAdRequest.isMultiAdEnabled : " + isMultiAdEnabled + " requested method " + requestMethod + " , teValue " + teValue )
        var multiAdFlag = isMultiAdEnabled
        // A request is only made while context and listener exist and no ad is loaded yet;
        // otherwise a cache error is reported.
        if (null != context && adListener != null && adListener?.isLoaded == false) {
            networkRequest = NetworkRequest2(context!!)
            // When the listener has a loader, its content length and cue points go on the request
            // and the multi-ad path is turned off.
            if (null != adListener && null != adListener?.loader) {
                val loader = adListener?.loader
                loader?.let { l ->
                    networkRequest?.setAdsLoader(l)
                    networkRequest?.setContentVideoLength(l.contentVideoLength)
                    l.contentVideoCuePoint?.let { networkRequest?.setContentVideoCuePoints(it) }
                }
                multiAdFlag = false
            }
            // This runs after the loader branch, so PRISM ads always use the multi-ad path, even
            // when a loader has switched it off.
            if (adType == JioAdView.AD_TYPE.PRISM) {
                multiAdFlag =  true
            }

            val requestListener = object : NetworkTaskListener {
                override fun onSuccess(s: String, map: Map<String, String>?) {
                    if (null != adListener &&  adListener?.isLoaded == false) {

                        cancelRequest()
                        Logger.info("Response headers for ${adView?.adSpotId}: $map")
                        Logger.info("Ad response for ${adView?.adSpotId}")
                        // The full response is only printed on the single-ad path.
                        if(!multiAdFlag) Logger.printLong(s)
                        // For PRISM with an xray model on retry count 1 the response is dropped,
                        // and this return also skips MultiAdManager.clearOngoingRequest at the end
                        // of onSuccess.
                        if(adType == JioAdView.AD_TYPE.PRISM && xrayModel != null &&
                            (adRequest.retryCount == 1)) return
                            adResponse = s
                            setHeaders(map)
                            adView?.headers = map
                            handleResponse2(adRequest)
                    } else {
                        Logger.debug("JioAdView object already destroyed in onSuccess adrequest")
                        clearRequest()
                    }
                    // Runs whether or not the view is still active, so the spot stops counting as
                    // ongoing for the check in makeAdRequest; the callers that waited get this answer.
                    MultiAdManager.clearOngoingRequest(adRequest.adspotId) { it.onSuccess(s, map) }
                }

                override fun onError(errorCode: Int, errorMsg: Any?) {
                    if (null != adListener && adListener?.isLoaded == false) {


                        // On the multi-ad path a network error is not reported; the locally stored
                        // ad is used instead.
                        if(multiAdFlag) {
                            Logger.debug("Error while getting multi ad response so trying backup ad.Error: $errorMsg")
                            retrieveLocalAd(false)
                        } else {
                            Logger.debug("onError for: ${adView?.adSpotId}")
                            if (null != adListener && adListener?.isLoaded == false) {
                                cancelRequest()
                                val handler = Handler(Looper.getMainLooper())
                                // View changes must run on the main thread, and this callback is
                                // not guaranteed to be on it.
                                handler.post { adView?.removeAllViews() }
                                val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NETWORK_ERROR).apply {
                                    errorDescription = "Ad failed to load: $errorCode-$errorMsg"
                                }

                                adListener?.reportError(
                                    error,
                                    true,
                                    CdnLogEntry.Priority.HIGH,
                                    getAdId2(),
                                    "makeAdRequest:onError",
                                    "JioAdViewController",
                                    ""
                                )

                            } else {
                                Logger.debug("JioAdView object already destroyed")
                            }
                        }
                        // Runs for both multi-ad and single errors. The block count stays 0 when
                        // the blk parameter cannot be read as a number.
                        storeAdSequence(getAdParam("adseq"), true)
                        var blk = 0
                        try {
                            blk = getIntParam("blk")
                        } catch (e: Exception) {
                            Logger.logError("Invalid X-Jio-Block number received " + Utility.printStacktrace(e))
                        }
                        MultiAdManager.updateBlockCount(context, adRequest.adspotId, blk)
                    } else {
                        Logger.debug("JioAdView object already destroyed in onerror of adrequest")
                        clearRequest()
                    }
                    MultiAdManager.clearOngoingRequest(adRequest.adspotId) { it.onError(errorCode, errorMsg) }
                }

            }
            val requestKey = getPackageName()
            // A request is only joined or shared per key when getAds was called, the multi-ad path
            // is on and both key and ad spot are non-null. In both branches requestListener is registered with
            // MultiAdManager, and only the branch that is not already ongoing sends a request.
            if (null != adView && adView!!.isGetAdsCalled && multiAdFlag && requestKey != null  &&  adRequest.adspotId != null) {
                if (MultiAdManager.isRequestOngoing(requestKey, adRequest.adspotId!!)) {
                    Logger.debug("${adRequest.adspotId!!}: Ad request is already ongoing")
                    MultiAdManager.addRequestListener(requestKey, adRequest.adspotId!!, requestListener)
                    return
                } else {
                    MultiAdManager.addRequestListener(requestKey, adRequest.adspotId!!, requestListener)
                    networkRequest?.makeRequest(multiAdFlag,adRequest,
                        MultiAdNetworkListener(
                            requestKey,
                            adRequest
                        ), teValue, posType, requestMethod
                        ,adView?.requestTimeout
                    )
                    return
                }
            }
            // Otherwise only one request per ad spot is sent at a time, and a second caller for
            // the same spot waits as a pending listener.
            if (MultiAdManager.getOngoingAdspotId() == adRequest.adspotId) {
                MultiAdManager.addPendingListener(requestListener)
            } else {
                // The spot is marked ongoing before the request is sent, so a caller arriving
                // during the request joins as a pending listener.
                MultiAdManager.setOngoingAdspotId(adRequest.adspotId)
                networkRequest?.makeRequest(multiAdFlag,adRequest, requestListener, teValue, posType, requestMethod
                    ,adView?.requestTimeout)
            }
        } else {
            val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_CACHE_AD).apply {
                errorDescription = "Ad failed to load. AdView object is null"
            }

            adListener?.reportError(
                error,
                true,
                CdnLogEntry.Priority.HIGH,
                getAdId2(),
                "makeAdRequest:onError",
                "JioAdViewController",
                ""
            )
        }
    }

    private var podTimerTicks = 0
    private var countDownTimer: CountDownTimer? = null
    internal var adCallback: NativeAdTracker? = null
    private var interstitialAd: InterstitialAdRenderer? = null
    private var adLoadConfig: AdLoadConfig? = null

    private fun startPodTimer() {
        if (adListener != null) {
            // The tick counter restarts at zero for every new pod timer.
            this.podTimerTicks = 0
            Logger.printer.debug("Starting Vast Pod Timer")
            // The total duration is retryCount seconds with one tick per second. For example, a
            // retryCount of 5 gives 5000 ms and about five ticks.
            countDownTimer = object :
                CountDownTimer(
                    (adListener!!.retryCount * 1000).toLong(),
                    1000
                ) {
                override fun onFinish() {
                    /*
                     * If Vast Pod is Live Stream then on timer completion it closes the video ad
                     * If Vast Pod is VOD Stream then on timer completion it marks mIsAdPodTimerClosedFromVOD true
                     */
                    Logger.printer.debug("Ad pod time up. Closing All ads")
                    // The pod is only closed when the ad has not finished loading.
                    if (adListener != null && !(adListener as AdViewController).isLoaded) {
                        if (adView?.getVideoContentType() == Constants.VideoAdType.STREAMING) {
                            Logger.printer.debug(adView?.adSpotId + ": VideoAdType is LIVE")
                            adView?.adPodTimerClosedFromVOD = false
                            if (adView != null) {
                                adView?.closeVideoAd()
                            }
                        } else {
                            Logger.printer.debug(adView?.adSpotId + ": VideoAdType is VOD. Setting mIsAdPodTimerClosedFromVOD true")
                            adView?.adPodTimerClosedFromVOD = true
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Each tick sets the block number to one past the current ad index.
                    setBlockNumber(this@JioAdViewController, getAdIndex(this@JioAdViewController) + 1)
                }
            }
            countDownTimer!!.start()
        }
    }

    private fun findMultiAdEntry(data: HashMap<*, *>, name: String): VideoMediaFile? {
        // HashMap iteration order is unspecified, so when several inner maps share the name, which
        // entry is returned is not fixed. Returns null if no inner map has it.
        for (key in data.keys) {
            (data[key] as? Map<*, *>)?.let { innerMap ->
                if (innerMap.containsKey(name)) {
                    return innerMap[name] as VideoMediaFile?
                }
            }
        }
        return null
    }

    private fun isAdVisible(adView: JioAdView): Boolean {
        // Interstitials count as visible without a check. Other types go through
        // Utility.checkVisibility with 50.
        return if (adView.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
            true
        } else {
            Utility.checkVisibility(adView, 50)
        }
    }

    private fun isJsonContentType(headers: Map<String, String>?): Boolean {
        // The header is looked up by its lowercased name. It is a substring match, so
        // "application/json; charset=utf-8" matches.
        return if (headers != null && headers.containsKey(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase()) &&
            !TextUtils.isEmpty(headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase()])
        ) {
            headers[Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase()]!!.contains(
                "application/json"
            )
        } else
            getAdParam(Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase())?.contains(
                "application/json"
            ) ?: false
    }

    private fun processMediationResponse(headers: Map<String, String>?): Boolean {
        // This runs before the early return, so the header array is set up even for non-mediation
        // responses.
        initMediationHeaderArray(headers)
        var mediationHeader: String? = null
        // Non-mediation responses, unloaded ads and missing headers all return false with
        // isAdFailed cleared.
        if (!adLoaded || adView?.isMediationAd != true || headers == null) {
            Logger.printer.debug(adView?.adSpotId + ": Not a mediation ad so returning false")
            isAdFailed = false
            return false
        }
        // For multi-ad, the header comes from the current ad's config label. Otherwise it comes
        // from the parsed mediation array in the headers.
        if (isMultiAd) {
            mediationHeader = adListener?.currentAd?.getConfig()?.getLabel()
        } else {
            mediationHeader = parseMediationArray(headers).toString()
        }
        Logger.printer.debug("${adView?.adSpotId}: mediationHeader=$mediationHeader")
        adReady = isNativeMediation(mediationHeader!!)

        val mediationHeaderValue = headers[Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase()]
        val jioDataValue = if (mediationHeaderValue != null && mediationHeaderValue.contains(
                Constants.ResponseHeaderKeys.Jio_ADS_MED.responseHeader.lowercase()
            )) {
            true
        } else {
            false
        }

        // Native mediation with the JIO_DATA marker uses volume 0 and skips notifyAdReceived.
        if (jioDataValue && adReady) {
            adListener?.setVolume(0)
            adListener?.changeState(JioAdView.AdState.RECEIVED)
            // trim with it <= ' ' strips control characters as well as spaces from both ends.
            eventListener?.onData(adResponse?.trim { it <= ' ' })
            return true
        }

        // Without the marker, adReady keeps the value from the native check.
        if (!jioDataValue) {
            return false
        }
        adReady = false
        // isAdFailed holds the video-mediation result here. VAST gets volume 1 and HTML gets
        // volume 2.
        isAdFailed = isMediationVideoAd(mediationHeader)
        if (isAdFailed) {
            Logger.printer.debug(adView?.adSpotId + ": VAST Mediation Ad")
            adListener?.setVolume(1)
        } else {
            Logger.printer.debug(adView?.adSpotId + ": HTML Mediation Ad")
            adListener?.setVolume(2)
        }
        notifyAdReceived()
        adListener?.changeState(JioAdView.AdState.RECEIVED)
        eventListener?.onData(adResponse?.trim { it <= ' ' })
        return true
    }

    private fun isSessionValid(adSequenceObject: JSONObject): Boolean {
        return try {
            // "sl" is an absolute epoch-millisecond expiry. If it is missing it reads as 0, so the
            // session is invalid.
            val sessionValidityInMillis = adSequenceObject.optLong("sl")
            val currentTimeinMillis = System.currentTimeMillis()
            currentTimeinMillis < sessionValidityInMillis
        } catch (ex: Exception) {
            false
        }
    }

    private fun saveGlobalId() {
        val globalIdHeader = getAdParam("mid")
        // Requires context to be non-null.
        val sharedPreferences = PreferenceHelper.getPreferences(context!!, "common_prefs")
        Logger.printer.debug("globalIdHeader: $globalIdHeader")
        if (!TextUtils.isEmpty(globalIdHeader)) {
            val globalIdObject = JSONObject(globalIdHeader!!)
            val type = globalIdObject.optString("type")
            val idValue = globalIdObject.optString("id")
            val expiry = globalIdObject.optString("expiry")
            val mtype = globalIdObject.optString("mtype")
            val pkgJSONString = sharedPreferences.getString(
                "GlobalId",
                ""
            )
            // "GlobalId" in "common_prefs" holds one JSON object per package name. The key is
            // adView.packageName when it is non-empty, otherwise the app's own package name.
            var packageSetObject = JSONObject()
            if (!TextUtils.isEmpty(pkgJSONString)) {
                packageSetObject = JSONObject(pkgJSONString)
            }
            var packageObject = JSONObject()
            if (!TextUtils.isEmpty(adView?.packageName)) {
                if (packageSetObject.has(adView?.packageName)) {
                    packageObject = packageSetObject.optJSONObject(adView?.packageName)
                }
            } else {
                val appPackageName = context?.packageName
                if (!TextUtils.isEmpty(appPackageName)) {
                    if (packageSetObject.has(appPackageName)) {
                        packageObject = packageSetObject.optJSONObject(appPackageName)
                    }
                }
            }

            // Type "1" stores the ID once for the whole package and drops any per-adspot "adspots"
            // map. Type "2" keeps a separate ID per adSpotId under "adspots". Any other type
            // stores nothing.
            if (type == "1") {
                packageObject.put("id", idValue)
                packageObject.put("expiry", expiry)
                packageObject.put("type", type)
                if (packageObject.has("adspots")) {
                    packageObject.remove("adspots")
                }
                // The "mtype" map is keyed by adSpotId and is kept for both types, so each spot's
                // mtype survives across responses.
                val mediationTypeMapString = packageObject.optString("mtype", "")
                var mediationTypeMapObject = JSONObject()
                if (!TextUtils.isEmpty(mediationTypeMapString)) {
                    mediationTypeMapObject = JSONObject(mediationTypeMapString)
                }
                mediationTypeMapObject.put(adView?.adSpotId, mtype)
                packageObject.put("mtype", mediationTypeMapObject)
                if (!TextUtils.isEmpty(adView?.packageName)) {
                    packageSetObject.put(adView?.packageName, packageObject)
                } else {
                    packageSetObject.put(context?.packageName, packageObject)
                }
                Logger.printer.debug("packageSetObject: $packageSetObject")
                // apply() writes asynchronously, so a read straight after may still see the
                // previous value.
                val editor = sharedPreferences.edit()
                editor?.putString(
                    "GlobalId",
                    packageSetObject.toString()
                )?.apply()
            } else if (type == "2") {
                val adspotsMapString = packageObject.optString("adspots", "")
                var adspotsMapObject = JSONObject()
                if (!TextUtils.isEmpty(adspotsMapString)) {
                    adspotsMapObject = JSONObject(adspotsMapString)
                }
                val mediationTypeMapString = packageObject.optString("mtype", "")
                var mediationTypeMapObject = JSONObject()
                if (!TextUtils.isEmpty(mediationTypeMapString)) {
                    mediationTypeMapObject = JSONObject(mediationTypeMapString)
                }
                val adspotDetailsObject = JSONObject()
                adspotDetailsObject.put("id", idValue)
                adspotDetailsObject.put("expiry", expiry)
                adspotDetailsObject.put("type", type)
                adspotsMapObject.put(adView?.adSpotId, adspotDetailsObject)
                packageObject.put("adspots", adspotsMapObject)
                mediationTypeMapObject.put(adView?.adSpotId, mtype)
                packageObject.put("mtype", mediationTypeMapObject)
                if (!TextUtils.isEmpty(adView?.packageName)) {
                    packageSetObject.put(adView?.packageName, packageObject)
                } else {
                    packageSetObject.put(context?.packageName, packageObject)
                }
                Logger.printer.debug("packageSetObject: $packageSetObject")
                val editor = sharedPreferences.edit()
                editor?.putString(
                    "GlobalId",
                    packageSetObject.toString()
                )?.apply()
            }
        }
    }

    private fun incrementShowCount(adSequenceObject: JSONObject, responseTraffic: JSONObject): Boolean {
        try {
            val skipLimitCount = responseTraffic.optInt("sk")
            val skipCount = adSequenceObject.optInt("sk")
            var showCount: Int = adSequenceObject.optInt("sh")
            showCount += 1
            val newSkipCount = skipCount + 1
            // Both counters advance together, and only while the new skip count stays within the
            // traffic limit "sk". For example, with a limit of 3 and a stored "sk" of 2, "sh" goes
            // up by one, "sk" becomes 3 and the method returns true. With a stored "sk" of 3,
            // nothing is written and it returns false.
            if (newSkipCount <= skipLimitCount) {
                adSequenceObject.put("sh", showCount)
                adSequenceObject.put("sk", newSkipCount)
                storeAdSequence(adSequenceObject.toString(), false)
                return true
            }
        } catch (ex: Exception) {
            Logger.printer.logError(Utility.printStacktrace(ex))
        }
        return false
    }

    private var adUrl: String? = null
    private var adProcessed: Boolean = false
    private var isAdPrepared: Boolean = false
    private var completed: Boolean = false
    private var fadeInAnimation: Animation? = null
    private var hideAnimation: Animation? = null

    private var adIdToken: String? = null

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
                        if (tempListener != null && !tempListener.isLoaded()) {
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
                                    val error: JioAdError = JioAdError.getJioAdError(
                                        JioAdError.JioAdErrorType.ERROR_ADPOD_TIMEOUT
                                    )
                                    error.errorDescription = "AdPod Timeout error"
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
                UserAgentProvider.setUid(tempUid!!)
            }
        }

        // The request is made whether or not a listener is set.
        requestAdInternal(false)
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
            if (adView?.adType == AD_TYPE.CUSTOM_NATIVE && (nativeAdParser != null && !nativeAdParser?.isNativeVideo(adView?.adType)!!)) {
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
                PreferenceHelper.putPreference(
                    it, 0,
                    "multiad_pref",
                    getAdUrl(), JSONObject().put("tms", System.currentTimeMillis()).toString()
                )

            } catch (ex: Exception) {

            }
        }
    }

    private fun saveLocalStore() {
        context?.let {
            PreferenceHelper.putPreference(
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
        val currentAd: AdPayload? = adListener?.getCurrentAd()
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
        val retrievedSize = instance.adView?.getDisplayAdSize() ?: instance.getContainerSize()
        val adWidth = Utility.convertDpToPixel(retrievedSize.get(0))
        val adHeight = Utility.convertDpToPixel(retrievedSize.get(1))

        val adViewLayout = RelativeLayout.LayoutParams(adWidth, adHeight)
        adViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT)

        val adStateListener = object : AdWebView.AdStateListener {
            override fun onAdLoaded() {
                // onAdLoaded acts only while the listener is not yet loaded, so a repeated
                // callback does not show the ad twice.
                if ((instance.adListener != null) && !instance.adListener?.isLoaded()!!) {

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
                    instance.addFcapCount(instance.findCompanionCampaignId(null), "i")
                    instance.updateAdSequence()
                    Logger.printer.debug("viewableImpression timer started from showdynamicHTMLAd")
                    instance.adListener?.setPrepared(false)
                    instance.release()
                }
            }

            override fun onAdError(error: String?) {
                if (null != instance.adListener && !instance.adListener!!.isLoaded()) {
                    Logger.printer.logError(error)
                    // The activity calls run on the main thread: g1 for the interstitial activity,
                    // skipAd for the VAST interstitial.
                    Handler(Looper.getMainLooper()).post {
                        if (instance.context is JioInterstitalAdActivity) {
                            (instance.context as JioInterstitalAdActivity).closeAd()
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
            instance.addFcapCount(instance.findCompanionCampaignId(null), "i")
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
            instance.webViewHandler?.adView = instance.adView
            val jsonObject: Any? = instance.vastModel
            // The companion content is the vastModel's string form, so a null model loads the text
            // "null".
            instance.webViewHandler?.loadCompanionContent(jsonObject.toString(), adStateListener)
        }
    }


    private var adViewContainer: ViewGroup? = null
    private var networkName: String? = null
    private var xHashValue: String? = null
    private var adTagKey: String? = null
    private var adIcon: Drawable? = null
    private var placeholderDrawable: Drawable? = null
    private var xrayController: JioXrayAdViewController? = null
    internal var nativeAd: NativeAdController? = null
    private var adInterfaceController: NativeAdTracker? = null
    private var placementType: Int = 0
    private var savedInstreamVideoPosition: Int = 0
    private var requestId: String? = null
    private var adIdMap: HashMap<String?, String?>? = null

    private fun saveMultiAdPrefs() {
        if (context != null) {
            // Both values are saved under the same preference name, in this order.
            PreferenceHelper.remove(context!!, "multiad_pref", getTeKey())
            PreferenceHelper.remove(context!!, "multiad_pref", getAdUrl())
        }
    }

    private fun isValidAdSpot(): Boolean {
        // Only these ad types pass. Any other type, including a null adType, fails validation.
        when (adType) {
            JioAdView.AD_TYPE.PRISM,
            JioAdView.AD_TYPE.CUSTOM_NATIVE,
            JioAdView.AD_TYPE.INFEED,
            JioAdView.AD_TYPE.CONTENT_STREAM,
            JioAdView.AD_TYPE.INSTREAM_VIDEO,
            JioAdView.AD_TYPE.INTERSTITIAL,
            JioAdView.AD_TYPE.DYNAMIC_DISPLAY,
            JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
            }
            else -> {
                Logger.printer.logError("Invalid UX type")
                return false
            }
        }
        if (adView != null && TextUtils.isEmpty(adView!!.getAdSpotId())) {
            Logger.printer.logError("Mandatory parameter Adspot Key missing")
            return false
        }

        // the key must contain at least one digit and one letter
        if (!adView?.getAdSpotId()?.matches(Regex(".*[0-9].*"))!! || !adView?.getAdSpotId()?.matches(Regex(".*[a-zA-Z].*"))!!) {
            Logger.printer.logError("Invalid Adspot Key passed")
            return false
        }
        return true
    }

    private fun isUnsupportedAdType(): Boolean {
        // A null adView, or any type outside these four, counts as unsupported.
        return when (adView?.getAdType()) {
            JioAdView.AD_TYPE.INTERSTITIAL,
            JioAdView.AD_TYPE.INSTREAM_AUDIO,
            JioAdView.AD_TYPE.INSTREAM_VIDEO,
            JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> false
            else -> true
        }
    }

    private fun isNativeMediation(mediationJson: String): Boolean {
        try {
            val mediationJson = JSONArray(mediationJson)
            // isNull is true for an index past the end of the array, so an out-of-range mediation
            // counter returns false instead of throwing.
            if (!mediationJson.isNull(adView?.getMediationIndexCounter() ?: 0)) {
                val ninjaJsonObjectCurrent = mediationJson.getJSONObject(adView?.getMediationIndexCounter()!!)
                ninjaJsonObjectCurrent?.takeIf { it.has(
                    "network_name"
                ) && it.has(
                    "type"
                )}?.run {
                    getString("network_name")
                    // The match is case-insensitive and by substring, so types such as
                    // "Native_video" count as native.
                    val networkType = getString("type").lowercase(Locale.getDefault())
                    if (networkType.contains("native")) {
                        return true
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        // Malformed JSON or a missing field lands here as false.
        return false
    }

    private fun hasCachedAd(): Boolean {
        var isValid = false
        try {
            Logger.printer.info("${adView?.getAdSpotId()}: init() for ad request")
            // An invalid spot sets FAILED and reports the error without CDN logging. An exception
            // below is reported with CDN logging at LOW priority.
            if (!isValidAdSpot()) {
                adListener?.changeState(AdState.FAILED)
                val error =
                    getJioAdError(ERROR_MANDATORY_PARAM_MISSING)
                error.errorDescription = "Invalid Adspot"
                adListener?.reportError(error, false, null, null, null, null, "")
                return false
            }

            when {
                TextUtils.isEmpty(adView?.getAdSpotId()) -> {
                    Logger.printer.logError("AdSpot id is blank")
                    adListener?.changeState(AdState.FAILED)
                    val error =
                        getJioAdError(ERROR_MANDATORY_PARAM_MISSING)
                    error.errorDescription = "AdSpot Id not set"
                    adListener?.reportError(error, false, null, null, null, null, "")
                }
                else -> isValid = true
            }
        } catch (e: Exception) {
            Logger.printer.logError(Utility.printStacktrace(e))
            adListener?.changeState(AdState.FAILED)
            val error =
                getJioAdError(ERROR_MANDATORY_PARAM_MISSING)
            error.errorDescription = "Error while validating input"
            adListener?.reportError(error, true, CdnLogEntry.Priority.LOW, getAdId2(),
                "validateInput",
                "JioAdViewController",
                ""
            )
        }
        // True only when validation passed and the spot id is non-empty.
        return isValid
    }

    private fun prepareAudioAd(isCachedAudioAd: Boolean) {
        val adSpotParams = Bundle().apply {
            putString("adSpotId", adView?.getAdSpotId())
            // The VAST "skd" value is passed to the audio ad as its close delay.
            putInt("close_delay", getIntParam("skd"))
        }
        try {
            if (context != null) {
                // The cast requires vastParser to be a JioVastAdController. A ClassCastException
                // here ends in the rendition error below.
                audioAd =
                    AudioAd(
                        context!!,
                        adSpotParams,
                        vastParser as JioVastAdController,
                        adListener,
                        isCachedAudioAd,
                        ccbValue,
                    )
                // Both values must be present and numeric. parseInt throws on anything else, and
                // that is reported as a rendition error.
                if (!TextUtils.isEmpty(adTagKey) && !TextUtils.isEmpty(adCategory)) {
                    audioAd?.configure(
                        audioContainer,
                        Integer.parseInt(adTagKey!!),
                        Integer.parseInt(adCategory!!),
                        adIcon,
                        placeholderDrawable,
                    )
                }
                if (adView != null) {
                    audioAd?.attachView(adView!!)
                }
                // Playback starts only after configure and attach, so the view is in place before
                // audio begins.
                audioAd?.startPlayback()
            }
        } catch (e: Exception) {
            Logger.printer.logError("Error while showing audio ad.error= ${e.message}")
            // The partially built instance is dropped so it is never reused.
            audioAd = null
            // Without a listener, the failure is only logged.
            adListener?.let {
                it.changeState(AdState.FAILED)
                val error =
                    getJioAdError(ERROR_RENDITION_ERROR)
                error.errorDescription = "Rendition Error"
                adListener?.reportError(error,
                    false, CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "prepareAudioAd",
                    "JioAdViewController",
                    "Exception in prepareAudioAd"
                )
            }
        }
    }

    private fun processCachedData(result: String?) {
        val instreamAd = getInstreamAd3()
        // The result must look like localMediaPath#adId. An empty result or one without '#' is
        // reported once, and nothing is reported if the ad has already FAILED.
        if (TextUtils.isEmpty(result) || result == null || !result.contains("#")) {
            Logger.printer.logError("Error while downloading media file")
            if (adView?.getAdState() != AdState.FAILED) {
                val error =
                    getJioAdError(ERROR_RENDITION_ERROR)
                error.errorDescription = "Error while downloading media file"
                adListener?.reportError(
                    error,
                    false, CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "processCachedData",
                    "JioAdViewController",
                    "Response is empty while processing cachedData"
                )
            }
            return
        }
        try {
            val urlFromResult: String
            val adId: String
            // Response is in the format localMediaPath#adId
            // Split it by # sign
            val parts = result.split("#").toTypedArray()
            urlFromResult = parts[0]
            adId = parts[1]
            Logger.printer.debug("${adView?.getAdSpotId()}: Saving media path of adId " + adId)
            // If adIdMap is null, the path is not recorded and no error is raised.
            adIdMap?.set(adId, urlFromResult)
            Logger.printer.debug("Get current ad state: " + adView?.getAdState())
            if (adView?.getAdState() != AdState.FAILED) {
                // Take action based on the ad type
                if (adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                    val currentVideoId1 = instreamAd?.jioVastAdRendererUtility1?.getCurrentUrl()
                    val currentVideoId2 = instreamAd?.jioVastAdRendererUtility2?.getCurrentUrl()
                    Logger.printer.debug("currAdID1: $currentVideoId1")
                    Logger.printer.debug("currAdID2: $currentVideoId2")

                    // check if old player has not been cleaned up or paused --> prepare player with new cached video path
                    if (currentVideoId1 != null && currentVideoId1 == adId && instreamAd?.jioVastAdRendererUtility1 != null &&
                        !instreamAd.jioVastAdRendererUtility1!!.isPaused && !instreamAd.jioVastAdRendererUtility1!!.cleanedUp
                    ) {
                        Logger.printer.debug("${adView?.getAdSpotId()}: re-preparing first media player with cached path")
                        // Only a player that still shows this adId and is neither paused nor
                        // cleaned up switches to the local file. Otherwise the path is only stored
                        // in the map.
                        instreamAd.playCachedMedia(urlFromResult)
                    } else if (currentVideoId2 != null && currentVideoId2 == adId && instreamAd?.jioVastAdRendererUtility2 != null &&
                        !instreamAd?.jioVastAdRendererUtility2!!.isPaused && !instreamAd.jioVastAdRendererUtility2!!.cleanedUp
                    ) {
                        Logger.printer.debug("${adView?.getAdSpotId()}: re-preparing second media player with cached path")
                        instreamAd.playCachedMedia(urlFromResult)
                    }

                    // more than one qualified video url: continue with the next one
                    val videoList = (vastModel as VastMediaSelector?)?.buildQualifiedVideoUrlList(context, adView)
                    if (videoList != null && videoList.size > 1) {
                        runAsync()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printer.debug("${adView?.getAdSpotId()}: Exception in onPostExecute VideoCacheTask")
            Logger.printer.logError(Utility.printStacktrace(e))
        }
    }

    private fun isVideoCached(mediaUrl: String?, adId: String?, key: String?): Boolean {
        try {
            if (!TextUtils.isEmpty(mediaUrl) && context != null) {
                // The lookup key is the explicit key if given. Otherwise it is the media URL up to
                // the first '?', so "v.mp4?t=1" and "v.mp4?t=2" share one entry.
                val prefKey = when {
                    !TextUtils.isEmpty(key) -> key!!
                    mediaUrl!!.contains("?") -> mediaUrl.substring(0, mediaUrl.indexOf("?"))
                    else -> ""
                }
                Logger.printer.debug("Checking if video is already available in local memory.Key: $prefKey")
                val preferenceContent = PreferenceHelper.getPreference(
                    context!!,
                    0,
                    "video_cache_pref",
                    prefKey,
                    ""
                ) as String
                if (!TextUtils.isEmpty(preferenceContent)) {
                    // Entry is available for the cache
                    val jsonObject = JSONObject(preferenceContent)
                    val expiryTime = jsonObject.optLong("expiryTime")
                    val filePath = jsonObject.optString("cachePath")
                    val currentTime = System.currentTimeMillis()
                    val videoFile = File(filePath)
                    // A hit needs all three: an unexpired entry, a file that still exists, and a
                    // non-null adIdMap. Failing any of them falls through to false.
                    if (currentTime < expiryTime) {
                        if (videoFile.exists()) {
                            if (adIdMap != null) {
                                Logger.printer.debug("Video is already cached. It will be shown from local directory")
                                adIdMap!![adId] = filePath
                                return true
                            }
                        }
                    } else {
                        // An expired entry removes its file before the preference for prefKey is
                        // written again.
                        if (videoFile.exists()) {
                            videoFile.delete()
                        }
                        PreferenceHelper.remove(context!!,
                            "video_cache_pref",
                            prefKey
                        )
                        Logger.printer.debug("Local stored video has been expired. Deleting from local directory")
                    }
                } else {
                    Logger.printer.debug("Video is not cached")
                }
            }
        } catch (e: Exception) {
            Logger.printer.logError("Exception while checking video cached status-->${Utility.printStacktrace(e)}")
        }
        // False covers not cached, expired, file missing, no map, and any exception.
        return false
    }

    private fun attachVastListener() {
        val adController = AdControllerHolder.singleton
        // The listener is cast as nullable, so a null vastParser is passed through as null. Any
        // other non-JioVastAdController type throws.
        adController?.listener = vastParser as JioVastAdController?
    }

    private fun onAdFinished() {
        // The viewable impression is fired before the listener is marked prepared and the viewable
        // timer is removed.
        fireViewableImpression()
        adListener?.run {
            setPrepared(true)
        }
        removeViewableTimer()
    }


    private var adUnitId: String? = null
    /**
     * Holds the requested dynamic display sizes. Only 300x600, 300x250 and 970x250 allow a native
     * video in a dynamic display.
     */
    private var vastAdController: JioVastAdController? = null
    private var adPreparationTimer: CountDownTimer? = null
    private var displayTimer: CountDownTimer? = null

    // Runs once the ad response is parsed: downloads image assets, or prepares the native video,
    // or gives the prepared callback directly.
    private fun onAdParsed(imageUrlsMap: Map<String, String?>) {
        // A foreground interstitial is prepared before any asset download starts.
        if (adType == JioAdView.AD_TYPE.INTERSTITIAL && !(adListener?.isInBackground() == true)) {
            loadInterstitialAd()
        }
        if (context != null) {
            val mediaType = adListener?.getMediaType()
            if (mediaType == JioAds.MediaType.IMAGE || adListener?.getMediaType() == JioAds.MediaType.ALL) {
                if (imageUrlsMap.isNotEmpty()) {
                    val downloadListener = object : FileCacheDownloader.DownloadCallback {
                        override fun onDownloadComplete(map: Map<String, FileCacheDownloader.CacheEntry>?) {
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
                                        val result = map[url] as FileCacheDownloader.CacheEntry?
                                        if (result?.getData() != null) {
                                            getNativeAdParser()?.setImageData(result.getKey(), result.getData() as ByteArray)
                                        }
                                    }
                                    adCallback?.setNativeAdData(getNativeAdParser())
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
                                                                    setAdCallback(null)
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
                                                    val error: JioAdError = JioAdError.getJioAdError(
                                                        JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
                                                    )
                                                    error.errorDescription = "Requested size not available in response"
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
                                                    override fun onData(data: Any?) {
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
                                    if (adListener != null && !(adListener?.isInBackground() == true)) {
                                        if (!adListener!!.isInBackground()) {
                                            Logger.printer.error(adView?.adSpotId + ": Error while downloading ad file")
                                            adListener?.changeState(JioAdView.AdState.FAILED)
                                            val error: JioAdError = JioAdError.getJioAdError(
                                                JioAdError.JioAdErrorType.ERROR_NOFILL
                                            )
                                            error.errorDescription = "Error while downloading ad image"
                                            adListener?.reportError(
                                                error,
                                                true,
                                                CdnLogEntry.Priority.HIGH,
                                                getAdId2(),
                                                "parseAndDownloadAdJson",
                                                "JioAdViewController",
                                                "Image Ad file failed to download"
                                            )
                                            return
                                        }
                                    }
                                    val error: JioAdError = JioAdError.getJioAdError(
                                        JioAdError.JioAdErrorType.ERROR_NOFILL
                                    )
                                    error.errorDescription = "Error while downloading ad image"
                                    adView?.setJioAdError(error, true)
                                }
                            }
                        }
                    }
                    FileCacheDownloader(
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
                    override fun onData(data: Any?) {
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
                                                setAdCallback(null)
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
                    val error: JioAdError = JioAdError.getJioAdError(
                        JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
                    )
                    error.errorDescription = "Requested size not available in response"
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
                if (!adListener!!.isRefreshRequest() && getInstreamAd3() == null) {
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
        if (getInstreamAd3() == null) {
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

    /**
     * Returns null for any ad type other than the native, infeed, content stream or instream video
     * types handled here.
     */
    private fun getAdItems(): List<*>? {
        if ( adType == JioAdView.AD_TYPE.CUSTOM_NATIVE ||  adType == JioAdView.AD_TYPE.INFEED || adType == JioAdView.AD_TYPE.CONTENT_STREAM) {
            // The tracker gets the ad view before its click trackers are read.
            adView?.let { adCallback?.setAdView(it) }
            val clickTrackers = adCallback?.clickTrackers
            // An empty tracker list is returned as null, never as an empty list.
            if(!clickTrackers.isNullOrEmpty()) {
                return clickTrackers
            }
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            if (vastParser != null) {
                var tempId = adView?.getAdId()
                // An empty ID is handled like a null one and falls back to getAdId2().
                if (TextUtils.isEmpty(tempId)) {
                    Logger.printer.log("TempId is null so considering AdVIewController adId")
                    tempId = getAdId2()
                }
                return (vastParser as JioVastAdController?)?.getAdList(tempId)
            }
        }
        return null
    }



    private fun restartRefresh(instreamAd: InstreamAd?, viewController: JioAdViewController) {
        // The refresh is marked pending before the native video refresh restarts.
        instreamAd?.refreshPending = true
        viewController.adView?.restartRefreshNativeVideo(false)
    }



    private fun onHtmlResponse(
        viewController: JioAdViewController,
        htmlResponse: String
    ) {
        // The response is stored before any checks, so it is kept even when the context or ad view
        // is missing.
        viewController.vastModel = htmlResponse
        if (viewController.context != null && viewController.adView != null) {
            // A null listener compares as not false, so nothing is loaded or hidden.
            if (viewController.adListener?.isLoaded() == false) {
                if (viewController.adType == JioAdView.AD_TYPE.INTERSTITIAL) {
                    viewController.loadInterstitialAd()
                } else if (viewController.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    viewController.prepareWebView()
                }
                // With two ads, go on only when no "im" parameter is set
                if (viewController.adListener?.getAdCount() == 2 && !(viewController.adListener?.getAdCount() == 2 && TextUtils.isEmpty(
                        viewController.getAdParam(
                            "im"
                        )
                    ))
                ) {
                    return
                }

                if (viewController.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                    viewController.adListener?.let {
                        // A listener that is playing and already rendered matches neither branch
                        // and is left as it is.
                        if (it.isPlaying() && viewController.adListener?.isRendered() == false) {
                            viewController.adListener?.changeState(JioAdView.AdState.PREPARED)
                            // The reload is posted to the main looper, so it runs only after the
                            // destroy-and-null steps below have finished, even when called on the
                            // main thread.
                            Handler(Looper.getMainLooper()).post {
                                viewController.reloadAd()
                            }
                            viewController.adInterfaceController?.onDestroyAd()
                            viewController.adInterfaceController = null
                            viewController.nativeAd?.destroy()
                            viewController.nativeAd = null
                        } else if (viewController.adListener?.isPlaying() == false) {
                            viewController.adListener?.hideAd()
                        }
                    }
                } else {
                    viewController.adListener?.hideAd()
                }

            }
        }
    }
    private var adIndex = 0
    private var adPosition2=0
    /**
     * Nothing happens when the context is null or the ad spot id is empty. PRISM ads skip the
     * config lookup entirely and request with flagConfigApi false.
     */
    private fun proceedWithAdRequest(a_: AdRequestModel) {
        if (context != null&& !TextUtils.isEmpty(a_.adspotId)){
            Logger.printer.debug("${a_.adspotId} :proceedWithAdRequest")
            var flagConfigApi=false
            if (adType != JioAdView.AD_TYPE.PRISM && context != null) {
                try {
                    val packageName: String? = getPackageName()
                    Logger.printer.debug("${a_.adspotId} : packageName: $packageName")
                    var ad= adListener?.nextAd
                    Logger.printer.debug("${a_.adspotId} : checking if masterConfig available in model: $packageName")
                    // When the listener has no next ad, the master config is read from preferences
                    // under the ad key. The companion entry for this ad spot is then stored on the
                    // listener, so later calls skip this lookup.
                    if (ad == null) {
                        var masterConfig: AdEnvelope? = null
                        if (!TextUtils.isEmpty(packageName)) {
                            masterConfig = MultiAdManager.fetchMasterConfig(context!!,
                                getPackageName() ?: ""
                            )
                        }
                        Logger.printer.debug("${a_.adspotId} : masterconfig fetched from sp")
                        if (masterConfig != null) {
                            if (adView != null  && masterConfig.companions!=null && masterConfig.companions!!.containsKey(adView!!.getAdSpotId())
                            ) {
                                ad =  masterConfig.companions!![adView!!.getAdSpotId()]
                                adListener?.nextAd = ad
                                adListener?.podInfo = masterConfig.adCard
                                Logger.printer.debug("${a_.adspotId} : masterconfig from sp parsed into model")
                            }
                        }
                    }
                    if (ad != null) {
                        flagConfigApi = true
                        val adConfig = ad.config
                        // Only a value of 1 enables the multi-ad path. A null value is merely
                        // logged, and any other value does nothing here.
                        if (adConfig?.skipOffset == 1) {
                            adTag = PreferenceHelper.getPreference(
                                context!!, 0, "master_config_pref", "config_level_te_" + getPackageName(),  ""
                            ) as String
                            Logger.printer.debug("${a_.adspotId} :te value taken from app level $adTag")
                            // Fall back to the ad spot's te value when the app level one is missing or zero
                            if (TextUtils.isEmpty(adTag) || "0" == adTag) {
                                if (adConfig?.height != null) {
                                    // The ad spot's height value serves as the te fallback,
                                    // converted to a string.
                                    adTag = adConfig?.height.toString()
                                    Logger.printer.debug("${a_.adspotId} :te value taken from adspot level $adTag")
                                }
                            }
                            Logger.printer.debug("${a_.adspotId} :MultiAd feature is enabled, te:$adTag")
                            isMultiAd = true
                            // This local shadows the outer ad, so from here on ad is the current
                            // multi-ad response model, while adConfig still belongs to the
                            // companion config from the master config.
                            var ad = adListener?.currentAd
                            Logger.printer.debug("${adView?.getAdSpotId()} : checking if multiad response model available")
                            // On a retry with prefetch data, the ad spot id is passed as both
                            // keys, whereas the other branches parse with getTeKey().
                            if (adView?.getRetryWithPrefetchData() == true && isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                ad = MultiAdManager.parseMultiAdResponse(
                                    context!!,
                                    adView!!.getAdSpotId(),
                                    adView!!.getAdSpotId()
                                )
                                adListener!!.currentAd = ad
                            } else {
                                Logger.printer.debug("${adView?.getAdSpotId()}: language/language of article: " + resolveLanguage()
                                )
                                if (isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                    Logger.printer.debug("${adView?.getAdSpotId()}: hybrid multi ad is enabled")
                                    var expiryTime: Long = 0
                                    var totalAds = 0
                                    var expiredAds = 0
                                    // The stored response is JSON carrying tms, totalAds and
                                    // expiredAds. When none is stored, all three stay 0, which
                                    // disables both expiry checks below.
                                    if (!TextUtils.isEmpty(MultiAdManager.fetchMultiAdResponse(context!!,
                                            getAdUrl()
                                        ))
                                    ) {
                                        val expiryTimeObject = JSONObject(
                                            MultiAdManager.fetchMultiAdResponse(
                                                context!!, getAdUrl()
                                            )!!
                                        )
                                        Logger.printer.debug("${adView?.getAdSpotId()}: tms expiryTimeObject: $expiryTimeObject")
                                        // A missing key, or a value of a different type, throws
                                        // here. The catch below turns that into a parsing error
                                        // log and a request with flagConfigApi false.
                                        expiryTime = expiryTimeObject.get("tms") as Long
                                        totalAds = expiryTimeObject.get("totalAds") as Int
                                        expiredAds = expiryTimeObject["expiredAds"] as Int
                                    }
                                    if (ad != null) {
                                        // Stored ads are mostly expired or past their expiry time
                                        if ((totalAds > 0 && (expiredAds * 100) / totalAds >= 80) || (expiryTime != 0L && System.currentTimeMillis() > expiryTime)) {
                                            if (adListener?.nextAd?.config?.hybridExpiryFlag == 1) {
                                                Logger.printer.debug("${adView?.getAdSpotId()}: All ads are expired for hybrid multi ad")
                                                saveMultiAdPrefs()
                                                Logger.printer.debug("${adView?.getAdSpotId()} : retry with small ad request")
                                                Logger.printer.debug("${adView?.getAdSpotId()}: percentage reached: +" + (expiredAds * 100) / totalAds)
                                                // Setting adFetchLimit to the rotation value is what
                                                // the logs call the small ad request.
                                                a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                            }
                                        }
                                    } else {
                                        val cTime = System.currentTimeMillis()
                                        // The stored response is only used while its tms time is
                                        // still in the future and no parsed model exists for the
                                        // te key. Every other case falls through to a limited
                                        // fetch.
                                        if (expiryTime != 0L && expiryTime > cTime && MultiAdManager.isMultiAdModelMissing(
                                                context!!, adView?.getAdSpotId()!!, getTeKey()
                                            )
                                        ) {
                                            Logger.printer.debug("${adView?.getAdSpotId()}: multiad response model not available, fetching from SP & parsing for ${getTeKey()}")
                                            // Even an unexpired stored response is not parsed when
                                            // at least 80 percent of its ads are expired. A
                                            // limited fetch is requested instead.
                                            if (totalAds > 0 && (expiredAds * 100) / totalAds >= 80) {
                                                Logger.printer.debug("${adView?.getAdSpotId()}: retry with small ad request failed because of percentage")
                                                Logger.printer.debug("${adView?.getAdSpotId()}: percentage reached: +" + (expiredAds * 100) / totalAds)
                                                a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                            } else {
                                                ad = MultiAdManager.parseMultiAdResponse(
                                                    context!!, adView?.getAdSpotId()!!, getTeKey()
                                                )
                                                adListener!!.currentAd = ad
                                            }
                                            Logger.printer.debug("${adView?.getAdSpotId()} : multiad response parsed")
                                        }else{
                                            // adPosition2 and adIndex2 are reset to 0 whenever
                                            // this branch asks for a limited fetch.
                                            a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                            adPosition2=0
                                            adIndex2=0
                                            if (expiryTime != 0L && cTime > expiryTime) {
                                                Logger.printer.debug("${adView?.getAdSpotId()}: All ads are expired for hybrid multi ad")
                                                saveMultiAdPrefs()
                                            }else{
                                                Logger.printer.debug("${adView?.getAdSpotId()} : Multi ad response not present for the language of article: " + resolveLanguage())
                                            }
                                            Logger.printer.debug("${adView?.getAdSpotId()} :adding apz value: "+ adListener?.nextAd?.config?.rotation)
                                        }
                                    }
                                } else {
                                    if (ad == null) {
                                        if (context != null && adView?.getAdSpotId() != null) {
                                            Logger.printer.debug("${adView?.getAdSpotId()} : multiad response model not available, fetching from SP & parsing")
                                            ad =MultiAdManager.parseMultiAdResponse(
                                                context!!, adView!!.getAdSpotId(), getTeKey())
                                            adListener!!.currentAd = ad
                                            Logger.printer.debug("${adView?.getAdSpotId()} : multiad response parsed")
                                        }
                                    }
                                }
                            }
                            // The width of the stored model's config is compared with the width of
                            // the master config. If they are equal, flagConfigApi is cleared and
                            // the ad is served from local storage. If the stored value is null,
                            // this is treated as the first request.
                            val oldMasterConfigVersion = ad?.config?.width
                            if (oldMasterConfigVersion == null) {
                                Logger.printer.debug("oldMasterConfigVersion is null means 1st ad request")
                                if (isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                    Logger.printer.debug("${adView?.getAdSpotId()} : old master config vr unavailable & mat is 1 so retry with small ad request")
                                    a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                }
                            } else {
                                val newMasterConfigVersion = adConfig?.width
                                if (oldMasterConfigVersion != newMasterConfigVersion) {
                                    Logger.printer.debug("${a_.adspotId} :master config Version Changed : Old vr : " + oldMasterConfigVersion
                                            .toString() + " New vr : " + newMasterConfigVersion.toString()
                                    )
                                    if (isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                        Logger.printer.debug("${adView?.getAdSpotId()} : master config version changed & mat is 1 so retry with small ad request")
                                        a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                    }
                                } else {
                                    Logger.printer.debug("${a_.adspotId} :Config version is same.Show ad from local storage. vr = " + oldMasterConfigVersion)
                                    flagConfigApi = false
                                }

                            }
                        } else if (adConfig?.skipOffset == null) {
                            Logger.printer.debug("${a_.adspotId} :adspot does not have multi ad node")
                        }
                    }
                } catch (e: Exception) {
                    flagConfigApi = false
                    Logger.printer.logError("Error in onSuccess() of masterConfig " + Utility.printStacktrace(
                        e
                    ))
                    val jioAdError: JioAdError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_PARSING)
                    Utility.logError(a_.context,
                        a_.adspotId,
                        CdnLogEntry.Priority.HIGH,
                        "EXCEPTION_AFTER_ON_SUCCESS_OF_MASTER_CONFIG",
                        e.toString(),
                        adListener?.cdnFlags,
                        "proceedWithAdRequest",
                        adListener?.isPodComplete,getPackageName(),
                        jioAdError.errorCode,false
                    )
                }
                // The te value is only forwarded when the context is an Activity. Otherwise adTag
                // is set to null, so later reads do not reuse a stale value.
                if (!TextUtils.isEmpty(adTag) && context is Activity) {
                    requestAd3(flagConfigApi,a_,adTag!!)
                } else {
                    adTag = null
                    Logger.printer.debug("te value made null")
                    requestAd3(flagConfigApi,a_,"")
                }
            } else {
                requestAd3(false,a_,"")
            }
        }

    }

    /**
     * Every path that does not throw marks the listener interactive, even when there is no
     * impression header. Exceptions are swallowed, so a failure before the flag is set leaves it
     * unchanged.
     */
    private fun fireImpressionHeader() {
        try {
            val impressionHeader: String? = getAdParam("im")
            Logger.printer.debug("impressionHeader: $impressionHeader")
            if (!TextUtils.isEmpty(impressionHeader)) {
                // evaluateJavascript exists from KitKat onwards. Older versions run the header
                // through a javascript: URL instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webViewHandler?.evaluateJavascript(impressionHeader!!, null)
                    adListener?.setInteractive(true)
                } else {
                    webViewHandler?.loadUrl("javascript: $impressionHeader")
                    adListener?.setInteractive(true)
                }
            } else {
                adListener?.setInteractive(true)
            }
        } catch (e: Exception) {
        }
    }

    private var adDataArray: JSONArray? = null

    /**
     * For a mediation multi-ad the header array is read from the display config label as JSON. A
     * null label or text that isn't a JSON array throws, which is caught, so adDataArray keeps its
     * previous value.
     */
    private fun initMediationHeaderArray(map: Map<String, String>?) {
        if (adView?.isMediationAd == true && isMultiAd) {
            Logger.printer.debug("${adView?.adSpotId}: InitMediationHeaderArray for Multi Ad ")
            try {
                val mediationHeaders = adListener?.currentAd?.config?.label
                adDataArray = JSONArray(mediationHeaders!!)
            } catch (e: Exception) {
                // The header array stays as it was when it can't be read
            }
        } else {
            adDataArray = parseMediationArray(map)
        }
    }

    // Copies the creative, media, display and pod values into the jiodata header object.
    private fun addResponseHeaders(
        adAssets: AdAssets?,
        mediaResource: MediaResource?,
        adDisplayConfig: AdDisplayConfig?,
        json: JSONObject,
    ) {
        // The clickUrl value picks the content type: "1" and "3" give application/xml, "0" gives
        // application/json, and "2" gives text/html. Any other value leaves the content type key
        // unset.
        adAssets?.let { assets ->
            assets.clickUrl?.let { clickUrl ->
                when {
                    "1".equals(clickUrl, ignoreCase = true) ->
                        json.put(
                            Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(),
                            "application/xml",
                        )
                    "0".equals(clickUrl, ignoreCase = true) ->
                        json.put(
                            Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(),
                            "application/json",
                        )
                    "2".equals(clickUrl, ignoreCase = true) ->
                        json.put(
                            Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(),
                            "text/html",
                        )
                    "3".equals(clickUrl, ignoreCase = true) ->
                        json.put(
                            Constants.ResponseHeaderKeys.Content_Type.responseHeader.lowercase(),
                            "application/xml",
                        )
                }
            }
            // Each asset field is copied only when it is non-null, so a null field leaves its key
            // out of jiodata.
            assets.pixelUrl?.let { json.put("cid", it) }
            assets.skipUrl?.let { json.put("adr", it) }
            assets.landingUrl?.let { json.put("vd", it) }
            assets.bannerUrl?.let { json.put("mdc", it) }
            assets.impressionUrl?.let { json.put("skd", it) }
            assets.iconUrl?.let { json.put("vce", it) }
            assets.videoUrl?.let { json.put("fbk", it) }
            assets.vastUrl?.let { json.put("ao", it) }
            assets.mediaUrl?.let { json.put("im", it) }
            assets.companionUrl?.let { json.put("vim", it) }
            assets.adTitle?.let { json.put("inl", it) }
            assets.adId?.let { json.put("wh", it) }
            assets.adSystem?.let { json.put("strm", it) }
            assets.adVerification?.let { json.put("oia", it) }
            assets.adServer?.let { json.put("mim", it) }
        }
        mediaResource?.let { resource ->
            resource.url?.let { json.put("fcr", it) }
            resource.type?.let { json.put("e", it) }
            resource.width?.let { json.put("aci", it) }
        }
        adDisplayConfig?.let { displayConfig ->
            displayConfig.paddingLeft?.let { json.put("adrt", it) }
            displayConfig.offsetY?.let { json.put("at", it) }
            displayConfig.offsetX?.let { json.put("ma", it) }
            displayConfig.paddingRight?.let { json.put("mdt", it) }
            displayConfig.label?.let { json.put("med", it) }
            displayConfig.marginTop?.let { json.put("nwhit", it) }
            displayConfig.zIndex?.let { json.put("plr", it) }
            displayConfig.marginBottom?.let { json.put("pmnd", it) }
            displayConfig.opacity?.let { json.put("pmxd", it) }
            displayConfig.marginLeft?.let { json.put("pod", it) }
            displayConfig.marginRight?.let { json.put("podc", it) }
            displayConfig.paddingTop?.let { json.put("rwin", it) }
            displayConfig.width?.let { json.put("vr", it) }
            displayConfig.position?.let { json.put("adseq", it) }
        }
        // Pod values come from the listener's current podInfo, not from the creative passed in.
        adListener?.podInfo?.let { card ->
            card.thumbnailUrl?.let { json.put("ae", it) }
            card.subtitle?.let { json.put("ls", it) }
            card.title?.let { json.put("csl", it) }
            card.ctaLabel?.let { json.put("loc", it) }
        }
    }

    /**
     * Builds the response headers of the selected ad and passes the response on for rendering,
     * or keeps it locally as a backup while a programmatic ad is expected.
     *
     * @param response The string response from the server.
     * @param responseHeaderParser The map of response headers.
     */
    internal fun processAdResponse(
        multiAdCreative: MultiAdCreative?,
        hasLatency: Boolean,
        adDisplayConfig: AdDisplayConfig?,
        videoMediaFile: VideoMediaFile?,
        response: String?,
        responseHeaderParser: Map<String, String>?,
    ) {
        var adResponse = response
        val jiodata = JSONObject()
        val headerParser: MutableMap<String, String> = HashMap()

        // When the server gave both a body and headers, those headers are used as they are and no
        // jiodata object is built.
        if (response != null && responseHeaderParser != null) {
            headerParser.putAll(responseHeaderParser)
            Logger.printer.debug("Ad selected is PGM inside JioAdViewController")
        } else {
            // With no creative and no display label there is nothing to build headers from, so the
            // response is treated as no ad.
            if (multiAdCreative == null && adDisplayConfig?.label == null) {
                Logger.printer.info("Ad Not Available")
                adResponse = null
            } else {
                adResponse = null
                try {
                    adResponse = multiAdCreative?.mediaUrl
                    if (hasLatency && multiAdCreative?.adTagUrl != null) {
                        // toInt throws on a non-numeric adTagUrl, for example "3" gives adPosition
                        // 3 but "3s" throws. The generic catch then skips the rest of this block,
                        // so headerParser gets no jiodata entry.
                        adPosition = multiAdCreative.adTagUrl!!.toInt()
                        Logger.printer.debug("latencyPerAd found in production ad $adPosition")
                    }
                    // In org.json, putting a null value removes the key, so a missing creative or
                    // video leaves these keys out.
                    jiodata.put("adid", multiAdCreative?.creativeId)
                    jiodata.put("campaignid", videoMediaFile?.videoId)
                    jiodata.put("campaigntype", videoMediaFile?.clickThroughUrl)
                    // Only "blk" is carried over from the previous jiodata header. It must be read
                    // here, before responseHeaders is replaced further down.
                    responseHeaders?.let { headers ->
                        if (headers.containsKey(
                                Constants.ResponseHeaderKeys.JIO_DATA.responseHeader
                                    .lowercase(),
                            )
                        ) {
                            val jioDataString =
                                headers[Constants.ResponseHeaderKeys.JIO_DATA.responseHeader
                                    .lowercase()]
                            if (!TextUtils.isEmpty(jioDataString)) {
                                // Malformed jiodata text throws a JSONException, which is caught
                                // and leaves headerParser without a jiodata entry.
                                val jioDataObject = JSONObject(jioDataString!!)
                                val blk = jioDataObject.optString("blk")
                                if (!TextUtils.isEmpty(blk)) {
                                    jiodata.put("blk", blk)
                                }
                            }
                        }
                    }
                    addResponseHeaders(
                        multiAdCreative?.assets, videoMediaFile?.mediaResource, adDisplayConfig, jiodata
                    )

                    headerParser[Constants.ResponseHeaderKeys.JIO_DATA.responseHeader
                        .lowercase()] = jiodata.toString()

                    Logger.printer.info(
                        "Ad headers for ${adView?.adSpotId}: $headerParser"
                    )
                    Logger.printer.info("Ad response for ${adView?.adSpotId}")
                    Logger.printer.printLong(adResponse)

                } catch (je: JSONException) {
                    je.printStackTrace()
                    Utility.printStacktrace(je)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // responseHeaders is replaced on every path. After a failure above it may be an empty map.
        responseHeaders = headerParser

        // Before getAds is called the response is rendered directly for instream video,
        // otherwise it is kept locally until the programmatic ad is loaded

        if (adListener?.isVisible == true && adView?.isGetAdsCalled == false) {
            if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                if (adResponse == null) {
                    // With no response after completion, the order is: try mediation first, then
                    // the stored backup in adIdToken, and report a rendition error only when both
                    // are unavailable.
                    if (completed) {
                        if (!processMediationResponse(responseHeaderParser)) {
                            if (!TextUtils.isEmpty(adIdToken)) {
                                processResponse(adIdToken, responseHeaders)
                                return
                            } else {
                                Logger.printer.debug("${adView?.adSpotId}: pgm No fill and there is no backupads ")
                                val error =
                                    JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                if (adListener == null) return
                                adListener?.reportError(
                                    error,
                                    true,
                                    CdnLogEntry.Priority.HIGH,
                                    getAdId2(),
                                    "NoFillFromPGM",
                                    "JioAdViewController",
                                    ""
                                )
                                return
                            }
                        } else {
                            return
                        }
                    } else if (adView?.adpodVariant ==
                        Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP &&
                        adView?.isLoadAdCalled == true
                    ) {
                        // An infinite looping pod that has already had loadAd called fetches in
                        // the background instead of rendering.
                        executeInBackground()
                        return
                    } else if (response != "pgm_load_ad" && !isPgmOnly()) {
                        if (response == "pgm_add_placeholder") {
                            Logger.printer.debug("${adView?.adSpotId}: pgm exhausted campaign identified which means only PGM theremake isPGMOnlyConfigured=true")
                            //notify prepared if only pgm available
                            if (isPgmOnly()) {
                                notifyPrepared()
                                return
                            }
                        }
                        return
                    } else {
                        Logger.printer.debug("${adView?.adSpotId}: Pgm only available")
                        //notify prepared if only pgm available
                        notifyPrepared()
                        return
                    }
                } else {
                    processResponse(adResponse, headerParser)
                }
            } else {
                Logger.printer.debug("${adView?.adSpotId}: pgm ad storing response and headers  of back up or promo locally and use in load ad if pgm not available")
                // For types other than instream video, the response is kept as a backup in
                // adIdToken so load ad can use it if the programmatic ad is not available.
                adIdToken = adResponse
                // volume encodes the content type: 0 for JSON, 1 for XML, 2 for HTML. JSON is
                // checked first, and an unknown type leaves volume unchanged.
                if (isJsonContentType(responseHeaders)) {
                    adListener?.volume = 0
                } else if (isXmlContentType(responseHeaders)) {
                    adListener?.volume = 1
                } else if (isHtmlResponse(responseHeaders)) {
                    adListener?.volume = 2
                }
                adListener?.changeState(JioAdView.AdState.RECEIVED)
                // adListener is non-null here because entering this branch required isVisible to
                // be true.
                if (adListener!!.isPlaying) {
                    Logger.printer.debug("${adView?.adSpotId}: pgm ad refresh called and loadpgm Ad getting called")
                    executeInBackground()
                } else {
                    notifyPrepared()
                }
            }
            return
        }

        if (adView != null && adView?.isGetAdsCalled == false) {
            // Campaign keys are set before processing so they are already in place when the
            // response is handled.
            setCampaignKeys(
                multiAdCreative?.creativeId,
                videoMediaFile?.videoId
            )
            processResponse(
                adResponse,
                responseHeaders
            )
        } else if (adView != null && adView?.isGetAdsCalled == true) {
            processResponse()
            if (isJsonContentType(responseHeaders)) {
                adListener?.volume = 0
            } else if (isXmlContentType(responseHeaders)) {
                adListener?.volume = 1
            } else if (isHtmlResponse(responseHeaders)) {
                adListener?.volume = 2
            }
            adListener?.changeState(JioAdView.AdState.RECEIVED)
            // The raw response is handed to the data callback only after the state has changed to
            // RECEIVED.
            eventListener?.onData(adResponse)
        }
    }

    /**
     * The response is parsed only when statusCode is 200 and success is true. Otherwise a no-fill
     * error is reported.
     */
    private fun parseJsonResponse(json: JSONObject) {
        try {
            Logger.printer.debug("inside parseNativeOrDynamicJsonResponse")
            var statusCode = 0
            var success = false
            // getString throws when "statusCode" or "success" is missing. The outer catch then
            // only logs, and no error is reported.
            if (!TextUtils.isEmpty(json.getString("statusCode")) && !TextUtils.isEmpty(
                    json.getString(
                        "success"
                    )
                )
            ) {
                // optInt also accepts a numeric string, so "200" is read as 200. getBoolean throws
                // when "success" is neither a boolean nor "true"/"false".
                statusCode = json.optInt("statusCode")
                success = json.getBoolean("success")
            }
            if (statusCode == 200 && success) {
                val result = json.getJSONObject("result")

                nativeAdParser?.parseAdResult(result, adUnitId)
            } else {
                Logger.printer.logError("Error while getting json response")

                // A failure response must carry an "errors" array. Without it a JSONException is
                // thrown and the no-fill error below is never reported.
                val errorsArray = json.getJSONArray("errors")
                val errors: MutableList<String> = ArrayList()
                for (i in 0 until errorsArray.length()) {
                    val error = errorsArray.getString(i)
                    errors.add(error)
                    // The list is logged after each addition, so n errors produce n log lines,
                    // each one growing longer.
                    Logger.printer.logError("Error List: $errors")
                }
                val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
                error.errorDescription = "No Ad in Inventory"
                adListener?.reportError(
                    error, false, CdnLogEntry.Priority.HIGH, getAdId2(),
                    "parseNativeOrDynamicJsonResponse", "JioAdViewController",
                    "Error while getting response in parseNativeOrDynamicJsonResponse"
                )
            }
        } catch (e: JSONException) {
            Logger.printer.logError(Utility.printStacktrace(e))
        }
    }
    private var count2 = 0
    private var count3 = 0






    private var adHeight2: Int = 0



    /**
     * Ad view listener of the adview
     */

    /**
     * Xray Parameters
     */
    private var xrayModel: XrayConfig? = null

    /**
     * Audio Ad Instance
     */

    /**
     * Ad type of the ad.
     */

    private var count = 0


    /**
     * Context of the app.
     */

    private var retryCount = 0

    /**
     * VAST parser for the vast tag url.
     */


    /**
     * Instream Ad for the InstreamAd implementation of the JioAdView.
     */

    /**
     * [AdDataCallback] listener
     */

    private var adId: String? = null




    private var mCUrl: String? = null




    private var vastCcbValue: String? = null


    private var adRenderer: AdRenderer? = null





    /**
     * stores whether multiAd or not
     */

    /**
     * Sends the PGM ad request described by the given config.
     */
    private fun requestAdFromPod(mediaFile: VideoMediaFile) {
        // Request method 2 maps to flag 1; every other value, including unset, maps to flag 0.
        val requestMethodFlag = if (mediaFile.requestMethod == 2) 1 else 0
        val adRequestModel: AdRequestModel = buildAdRequest()
        val networkRequest: NetworkRequest2 = NetworkRequest2(context!!)
        val requestMap: MutableMap<String, String?> = networkRequest.buildRequestMap(
            adRequestModel.adspotId, adRequestModel.predefinedMetadata,
            adRequestModel.removeMetaKeys, adRequestModel.prevOrientation, adRequestModel.packageName,
            adRequestModel.mMetaData, adRequestModel.advId, adRequestModel.adType, adRequestModel.dynamicSizes,
            "", adRequestModel.clickUrl, adRequestModel.errorMessage, adRequestModel.refreshInterval,
            adRequestModel.responseBody, adRequestModel.retryCount, adRequestModel.adCount,
            adRequestModel.timestamp, adRequestModel.adMinDuration, adRequestModel.adMaxDuration,
            adRequestModel.isSetAsSystemApp, adRequestModel.customAdSize
        )

        // adding ccb value to request
        if (!ccbValue.isNullOrEmpty()) {
            // The "te" parameter is added only when ccbValue is non-empty, so an empty value never
            // reaches the request.
            requestMap["te"] = ccbValue!!
        }
        var urlStr = Utility.encodeAdRequestParameters(requestMap, "UTF-8")

        var videoApiFrameworkString = mediaFile.apiFramework
        if (!TextUtils.isEmpty(videoApiFrameworkString)) {
            // The "lod" token is stripped out of the framework string before it is appended to the
            // query.
            if (videoApiFrameworkString!!.contains("lod"))
                videoApiFrameworkString = Utility.replaceKey(videoApiFrameworkString, "lod", "", true)
            // Appends with "?" only when the encoded query is empty, otherwise with "&", so the
            // string stays a valid query either way.
            urlStr += if (TextUtils.isEmpty(urlStr)) "?$videoApiFrameworkString"
            else "&$videoApiFrameworkString"
        }

        // The media resource URL is the base URL here and is passed as the URL argument to
        // sendRequest below.
        Logger.printer.debug("pgm request url: ${mediaFile.mediaResource?.url}?$urlStr")

                    networkRequest?.sendRequest(requestMethodFlag,
                        mediaFile.mediaResource?.url,
                        urlStr,
                        networkRequest.buildHeaders(
                            adView?.adSpotId,
                            getRequestId(),
                            context!!, getAdTag()),
                        adView?.requestTimeout,
                        object : NetworkTaskListener {
                            override fun onSuccess(response: String?, headers: Map<String, String>?) {
                                Logger.printer.info("${adView?.adSpotId}: PGM Response headers for: ${headers}")
                                Logger.printer.info("${adView?.adSpotId}: PGM Ad response for${adView?.adSpotId}")
                                Logger.printer.printLong(response)
                                // Merge any provided response headers, if present
                                val mergedHeaders = HashMap<String?, String?>()
                                if (headers != null) {
                                    mergedHeaders.putAll(headers)
                                }
                                // Add timestamp for expiry diff
                                if (mediaFile.durationMs != -1L) {
                                    val endTime = Calendar.getInstance()
                                    endTime.add(Calendar.MINUTE, mediaFile.durationMs.toInt())
                                    Logger.printer.debug("${adView?.adSpotId}: PGM Ad selected expiry set to: ${endTime.time}")
                                    mergedHeaders["pgm_expiry"] = endTime.timeInMillis.toString()
                                }
                                // A null or empty response calls neither handlePgmResponse nor
                                // runPendingTask, so nothing further happens for this request.
                                if (!TextUtils.isEmpty(response)) {
                                    // Try parsing response as JSON and check its "success" flag
                                    var parseFlag = true
                                    // A body that is not JSON, or JSON without a "success" key,
                                    // leaves parseFlag true and is handled as a PGM response. Only
                                    // an explicit "success": false falls back to runPendingTask.
                                    try {
                                        val json = JSONObject(response!!)
                                        if (json.has("success")) {
                                            parseFlag = json.getBoolean("success")
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                    if (parseFlag) {
                                        handlePgmResponse(response, mergedHeaders)
                                    } else {
                                        runPendingTask(this@JioAdViewController)
                                    }
                                }
                            }


                            override fun onError(errorCode: Int, error: Any?) {
                                Logger.printer.debug(
                                    "${adView?.adSpotId}: pgm request responded with ${
                                        error?.toString()
                                    } - $errorCode"
                                )
                                // Any network failure falls back to the pending task instead of
                                // reporting an error.
                                runPendingTask(this@JioAdViewController)
                            }
                        },
                        adView?.isUsingVolley()
                    )

            }

    /**
     * Plays the current ad or registers the attach listener, depending on [isNativeAdSupported()].
     */
    private fun dispatchAdRequest() {
        // Does nothing when adCallback is null, so prepared state and the viewable timer are left
        // unchanged.
        if (adCallback != null) {
            if (isNativeAdSupported()) {
                playCurrentAd()
            } else {
                adCallback!!.registerAttachListener()
                adListener?.setPrepared(true)
                removeViewableTimer()
            }
        }
    }

    private fun playCurrentAd() {
        // Any exception here is swallowed, and the ad is then not marked prepared.
        try {
            var type: String? = null
            var currentAd : JioVastAdController? = null
            var assetId : String? = null
            var podIndex  = 0
            if (adView?.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                val adInstream = getInstreamAd3()
                currentAd  = adInstream?.currentVastadController
                if(currentAd != null) {
                    // Reads the pod entry only when trackNumber is a valid index. Element 2 of
                    // that entry is used as the event type. Otherwise the controller's first event
                    // name is used.
                    if (adInstream?.videoUrlList != null && adInstream.videoUrlList!!.size > adInstream.trackNumber) {
                        val adData = adInstream.videoUrlList?.get(adInstream.trackNumber)
                        val domainName = (adData as Array<*>?)?.get(2)?.toString()
                        type = domainName
                    } else {
                        type = currentAd.getEventName(0)
                    }

                    if (adInstream != null) {
                        podIndex = adInstream.trackNumber
                    }
                    assetId = adInstream?.ccbValue
                }
            } else if (vastParser != null) {
                // If vastParser is not a JioVastAdController, this cast throws, and the catch below
                // leaves the ad unprepared.
                val vastController = vastParser as JioVastAdController
                type = vastController.getEventName(0)
                assetId = vastCcbValue
                currentAd = vastController
            }
            // Prepared state is set, and the viewable timer removed, only when both a type and a
            // controller were resolved.
            if (type != null && currentAd != null) {
                currentAd.initAd(context, type, assetId, podIndex)
                adListener?.setPrepared(true)
                removeViewableTimer()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Responsible for fetching the configuration of the multi ad spot.
     *
     * @param request ad request object
     */
    private fun fetchMasterConfig(request: AdRequestModel) {
        // The envelope stored under the app's package name decides, together with the ad view's
        // package name, whether the multi-ad config is fetched first.
        val companionEnvelope =
            if (context == null) null else MultiAdManager.getEnvelope(context!!, context!!.packageName)
        var isOmsdkFlag = companionEnvelope?.adCard?.thumbnailUrl
        // Without a context, or when neither condition holds, the request proceeds directly
        // without fetching config.
        if (context != null && (TextUtils.isEmpty(adView?.packageName) || isOmsdkFlag == "1")) {
            MultiAdManager.fetchConfig(object : NetworkTaskListener {
                override fun onSuccess(
                    result: String?,
                    headers: Map<String?, String?>?
                ) {
                    // Results are ignored once the listener is gone or already loaded. The request
                    // is then cleared instead of continued.
                    if (getAdListener(this@JioAdViewController) != null && !getAdListener(this@JioAdViewController)?.isLoaded()!!) {
                        if (!TextUtils.isEmpty(result)) {
                            val multiAdParser = MultiAdParser()
                            var parsedEnvelope: AdEnvelope? = null
                            if(result != null){
                                parsedEnvelope = multiAdParser.parseEnvelope(result);
                            }

                            var resultingCompanion : Map<String?, AdPayload>? =  parsedEnvelope?.companions
                            // The current ad and pod info are replaced only when the envelope has
                            // a companion entry for this ad spot.
                            if (resultingCompanion != null
                                && resultingCompanion.containsKey(request.adspotId)
                            ) {

                                val payload: AdPayload ? =
                                    parsedEnvelope?.companions?.get(request.adspotId)
                                getAdListener(this@JioAdViewController)?.setCurrentAd(payload)

                                getAdListener(this@JioAdViewController)?.setPodInfo(parsedEnvelope?.adCard)
                            }
                        }
                        // The throttle index is reset after every successful fetch, even an empty
                        // one, before the request continues.
                        Logger.printer.debug(request.adspotId + ": Resetting throttle index")
                        request.adspotId?.let {
                            MultiAdManager.resetThrottleIndex(it)
                        }
                        proceedWithAdRequest(request)
                    } else {
                        Logger.printer.debug("JioAdView object already destroyed in onsuccess on masterConfigFetch")
                        clearRequest()
                    }
                }

                override fun onError(
                    responseCode: Int,
                    error: Any?
                ) {
                    // A failed config fetch still continues the ad request, without updated
                    // multi-ad data.
                    if (getAdListener(this@JioAdViewController) != null && !getAdListener(this@JioAdViewController)?.isLoaded()!!) {
                        proceedWithAdRequest(request)
                    } else {
                        Logger.printer.debug("JioAdView object already destroyed in onerror on masterConfigFetch")
                        clearRequest()
                    }
                }
            }, context!!, getAdTag() ?: "", false)
        } else {
            proceedWithAdRequest(request)
        }
    }

    private fun hasVimAd(): Boolean {
        var hasVimForAd = false

        try {
            // Any exception while reading "vim" is treated the same as no VIM data.
            val vimData: Any? = getAdParam("vim")

            if (vimData != null) {
                hasVimForAd = true
            }
        } catch (e: Exception) {
            // treated as no VIM data
        }

        return hasVimForAd
    }

    private fun applyThrottleLogic(request: AdRequestModel, mediaFile: String?) {
        // Throttling applies only to ad spots in a multi-ad setup, with a context and a non-empty
        // ad spot id. Every other case sends a plain request with method 1.
        if (isAdSpotInMultiAd() && context != null && !TextUtils.isEmpty(request.adspotId)) {
            // Throws if MultiAdManager has no throttle index for this ad spot.
            val index = MultiAdManager.getThrottleIndex(request.adspotId!!)!!
            Logger.printer.debug("${request.adspotId} :Throttle logic enabled, index $index")

            // The next ad from the listener takes priority. Only when there is none is the locally
            // stored envelope used, and its companion is then recorded as the current ad.
            var serverMediaFile: AdPayload? = adListener?.getNextAd()
            var localque: AdEnvelope? = null
            if (serverMediaFile == null) {
                localque = MultiAdManager.getEnvelope(context!!, getAdTag() ?: "")
                val go = localque != null
                        && localque.companions != null
                        && localque.companions!!.containsKey(request.adspotId)
                if (go) {
                    serverMediaFile = localque!!.companions!![request.adspotId]
                    adListener?.setCurrentAd(serverMediaFile)
                    adListener?.setPodInfo(localque.adCard)
                }
            }

            val domainPair =
                MultiAdManager.getDomainPair(request.adspotId!!, serverMediaFile, index)
            val domainName : String? = domainPair?.first

            val methodType = domainPair?.second
            Logger.printer.debug("${request.adspotId} :Selected Domain name: ${domainName} request method: $methodType")

            // "NO_FILL" is matched case-insensitively and reports a no-fill error without sending
            // any request.
            if (domainName != null && domainName.contains("NO_FILL", true)) {
                val exception = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
                exception.errorDescription = "No Ad in Inventory"
                adListener!!.reportError(
                    exception, true, CdnLogEntry.Priority.HIGH,
                    "", "isThrottleLogicEnabled()", "JioAdViewController", ""
                )

            }else if (domainName != null && isMultiAd && domainName.contains("BACKUP_AD", true)) {
                // For multi-ad, "BACKUP_AD" serves a locally stored ad. A single ad instead sends
                // a normal request with no domain override.
                retrieveLocalAd(false)
            } else if (domainName != null && !isMultiAd && domainName.contains("BACKUP_AD", true)) {
                makeAdRequest(isMultiAd, request, mediaFile, null, 1)
            } else {
                // Multi-ad data is persisted before the request, only on the normal domain path.
                persistMultiAdData()
                // Without a method from the domain pair, method 1 is used.
                if (methodType == null) {
                    makeAdRequest(isMultiAd, request, mediaFile, domainName, 1)
                } else {
                    makeAdRequest(isMultiAd, request, mediaFile, domainName, methodType)
                }
            }
        } else {
            Logger.printer.debug("Throttle logic disabled")
            //make ad request
            makeAdRequest(isMultiAd, request, mediaFile, null, 1)
        }
    }

    private fun getLocalStore(): String{
        // Returns an empty string when there is no context.
        context?.let { context->
            return PreferenceHelper.getPreference(context, 0, "common_prefs", "localStore", "") as String
        }
        return ""
    }

    /**
     * Closes the ad pod of the given ad view controller.
     *
     * @return status if ad pod is closed
     */
    private fun closeAdPod2(): Boolean {
        Logger.printer.debug("called closeAdPod()")
        val instreamAd = getInstreamAd3()
        // Only instream video with a live instream ad can be closed. Every other case logs an
        // error and returns false.
        if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && instreamAd != null) {
            val utility = instreamAd.currentRendererUtility
            Logger.printer.debug("currUtility $utility")
            // The renderer named by currentRendererUtility keeps its pod timer closed, while the
            // other renderer is cleaned up. Any other value skips both steps but still releases
            // the renderers.
            if (utility == "FIRST") {
                if (instreamAd.jioVastAdRendererUtility2 != null) {
                    instreamAd.jioVastAdRendererUtility2?.cleanUp()
                }
                if (instreamAd.jioVastAdRendererUtility1 != null) {
                    instreamAd.jioVastAdRendererUtility1?.closePodTimer()
                }
            } else if (utility == "SECOND") {
                if (instreamAd.jioVastAdRendererUtility1 != null) {
                    instreamAd.jioVastAdRendererUtility1?.cleanUp()
                }
                if (instreamAd.jioVastAdRendererUtility2 != null) {
                    instreamAd.jioVastAdRendererUtility2?.closePodTimer()
                }
            }
            // Renderers are released before the instream ad itself is released.
            instreamAd.releaseRenderers()
            releaseInstreamAd()
            return true
        }
        Logger.printer.logError("closeAdPod() API is only available for INSTREAM_VIDEO")
        return false
    }

    private var currentAdIndex = 0
    private var adRequestId: String? = null
    private var isAdPaused = false
    private var adMetaData: HashMap<*, *>? = null
    private var isRefreshing = false
    private var adDescription: String? = null
    private var adTitle: String? = null
    private var isFirstLoad = false
    private var adText: String? = null
    private var adList: List<*>? = null

    /**
     * These helpers take the controller as a parameter so that the anonymous callbacks below can
     * reach its private fields.
     */

    /**
     * Nothing is requested unless there is a context, an ad view and a non-empty spot id, the
     * request timeout is not zero, and the listener exists and reports not loaded. Exceptions are
     * only logged, so a failure here sends no callback.
     */
    private fun requestAdInternal(isRetry: Boolean) {
        try {
            Logger.info(this.adView?.getAdSpotId() + " :inside requestAd() ")
            if (this.context != null && this.adView != null && !TextUtils.isEmpty(this.adView?.getAdSpotId())) {
                if (this.adView?.getRequestTimeout() != 0) {
                    if (adListener?.isLoaded == false) {
                        val buildAdRequest = buildAdRequest()
                        if (this.adView?.getAdType() == JioAdView.AD_TYPE.PRISM) {
                            // A PRISM retry sends retry count 1 with the xray key and label. It
                            // skips the timestamp slot lookup.
                            if (isRetry) {
                                buildAdRequest.retryCount = 1
                                buildAdRequest.errorMessage = this.xrayModel?.key
                                buildAdRequest.responseBody = this.xrayModel?.label
                                proceedWithAdRequest(buildAdRequest)
                            } else if (this.xrayModel != null) {
                                val sizes = adListener?.getSizes()
                                if (sizes != null) {
                                    // The target size is written as "<sizes[0]>x<sizes[1]>", for
                                    // example 1920 and 1080 give "1920x1080".
                                    buildAdRequest.targetUrl = sizes[0].toString() + "x" + sizes[1].toString()
                                }
                                buildAdRequest.clickUrl =
                                    this.adView?.let { findXrayEntryAt(it.videoPausedTime)?.status }

                                buildAdRequest.refreshInterval = this.adView?.videoPausedTime!!
                                buildAdRequest.errorMessage = this.xrayModel?.key
                                buildAdRequest.responseBody = this.xrayModel?.label
                                // The retry count is cleared so that this request is not treated
                                // as a retry.
                                buildAdRequest.retryCount = null
                                // The click URL holds the status of the xray entry at the paused
                                // time. An empty one means no slot covers that timestamp, which is
                                // reported as no fill.
                                if (!TextUtils.isEmpty(buildAdRequest.clickUrl)) {
                                    proceedWithAdRequest(buildAdRequest)
                                } else {
                                    val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
                                    error.errorDescription = "No slot available for given timestamp"
                                    this.adView?.adFailedToLoad(error, false, CdnLogEntry.Priority.HIGH, "", "requestAd", "JioAdViewController", "")
                                }
                            }
                        } else {
                            val companion = MultiAdManager
                            // While the Fibo timer runs for this ad key, the master config is not
                            // fetched again and the request goes out directly.
                            if (!companion.isFiboTimerRunning(getPackageName() ?: "")) {
                                val currentTimeMillis = System.currentTimeMillis()
                                val context = this.context!!
                                val adKey = getPackageName()
                                val masterConfigExpiryTime = companion.getMasterConfigExpiryTime(context, getPackageName() ?: "")
                                Logger.debug(buildAdRequest.adspotId + " :Current time: " + currentTimeMillis + " and master config Expiry time: " + masterConfigExpiryTime)
                                Logger.debug("is AppSession Already Running: " + companion.isAppSessionRunning(getPackageName()))
                                // The checks run in this order: a new app session fetches the
                                // config, then an expired config fetches it, then an idle queue
                                // sends the request directly. In every other case the request is
                                // queued through fetchMasterConfig.
                                if (!companion.isAppSessionRunning(getPackageName())) {
                                    Logger.debug("New app session so fetching master config")
                                    fetchMasterConfig(buildAdRequest)
                                } else if (currentTimeMillis >= masterConfigExpiryTime) {
                                    Logger.debug("master config is expired so fetching again")
                                    fetchMasterConfig(buildAdRequest)
                                } else if (!companion.isRequestQueueActive(getPackageName() ?: "")) {
                                    proceedWithAdRequest(buildAdRequest)
                                } else {
                                    Logger.debug("Adding ad request into request queue")
                                    fetchMasterConfig(buildAdRequest)
                                }
                            } else {
                                Logger.debug("Fibo timer is running, no need to fetch master config again")
                                proceedWithAdRequest(buildAdRequest)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(Utility.printStacktrace(e))
        }
    }

    private fun getAdUrl(): String {
        // This builds "<spotId>_<language>_tms", for example "abc_en_tms". Locale.ROOT keeps the
        // lowercasing independent of the device locale. A null language gives "abc_null_tms", and
        // a missing ad view gives an empty string.
        return if (this.adView != null) this.adView!!.getAdSpotId() + '_' + resolveLanguage()?.lowercase(Locale.ROOT) + "_tms" else ""
    }
    private var isVideoAutoRefreshEnabled: Boolean = false
    private fun cacheVideo(mediaUrl: String, baseAssetsPath: String, dsskeys: String) {
        Logger.printer.debug("Inside cacheVideo...")
        isMediaCaching = true
        try {
            var videoSsKeyData = mutableMapOf<String, String?>()
            var prefix = "jioVideo"
            var mediaType = JioAds.MediaType.VIDEO
            if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                prefix = "jioAudio"
                videoSsKeyData["audio"] = mediaUrl
                mediaType = JioAds.MediaType.AUDIO
            } else {
                videoSsKeyData["video"] = mediaUrl
            }
            // Without a context nothing is downloaded and no retry happens.
            context?.let {
                val downloader = FileCacheDownloader(
                    mContext = it,
                    mFileUrls = videoSsKeyData,
                    mAdId = baseAssetsPath,
                    mDirName = prefix,
                    checkCacheControl = true,
                    mMediaType = mediaType,
                    callback = object : FileCacheDownloader.DownloadCallback {
                        override fun onDownloadComplete(results: Map<String, FileCacheDownloader.CacheEntry>?) {
                            // A download that finishes after the listener is gone or the ad
                            // already loaded is dropped, so a late result never replaces a loaded
                            // ad.
                            if (adListener != null && !adListener!!.isLoaded()) {
                                if (results != null) {
                                    // Reads the same key, "audio" or "video", that was written
                                    // into the ss-key map above, so the ad-type check here must
                                    // stay in step with that one.
                                    val type = (if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                                        results["audio"]
                                    } else {
                                        results["video"]
                                    }) as FileCacheDownloader.CacheEntry?
                                    val downloadedData = type?.getData()
                                    if (downloadedData != null) {
                                        onMediaCached(downloadedData.toString())
                                    } else {
                                        // No file: the server marks the media not cacheable, or
                                        // its download failed. It plays from its URL instead.
                                        isMediaCaching = false
                                        Handler(Looper.getMainLooper()).post { prepareVastAd(false) }
                                    }
                                } else {
                                    // download finished but was unsuccessful
                                    restartAdRequest(this@JioAdViewController)
                                }
                            }
                        }
                    },
                    runInBackground = false,
                    cacheKey = dsskeys
                )
                downloader.start()
            }
        } catch (ex: Exception) {
            // Failures are only logged; the ad request is not restarted from here.
            Logger.printer.logError("Exception while storing video ad " + Utility.printStacktrace(ex))
        }
    }
    private fun resetState() {
        Logger.printer.debug(adView?.adSpotId + ": ViewableImpression timer stared here  " + adListener?.elapsedTime)
        // Runs for the listener's elapsed time, or 0 ms with no listener, so finish comes almost
        // at once; ticks are ignored.
        val _countDownTimer = object : CountDownTimer(adListener?.elapsedTime ?: 0L, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                if (adListener != null && !adListener!!.isLoaded()) {
                    // the listener's action code decides what runs when the timer ends
                    val adCount = adListener?.getAdCount()
                    // Only counts 0, 1 and 2 act; a null or any other count lets the timer end
                    // with nothing done.
                    if (adCount == 0) {
                        runPendingTasks(this@JioAdViewController)
                    } else if (adCount == 1) {
                        cleanupPodTimer(this@JioAdViewController)
                    } else if (adCount == 2) {
                        triggerRefresh()
                    }
                }
            }
        }.start()
        val timer = _countDownTimer
        // Kept here and handed to the listener so either side can reach the running timer.
        refreshTimer = timer
        timer?.let { adListener?.setTimer(it) }
    }





    /**
     * Routes one server response by ad type, content-type headers and the "at" param. Each branch
     * hands the data off and returns, so branch order decides which handler wins.
     */
    private fun processResponse(response: String?, headers: Map<String, String>?) {
        // Responses are dropped with no callback when there is no listener or it reports
        // isLoaded().
        if (adListener == null || adListener!!.isLoaded()) {
            Logger.printer.debug("JioAdView object already destroyed")
            return
        }

        // Skipped requests from apps that fail isTrustedApp() get either a null onData, when empty
        // responses are allowed, or a restricted-API error. They never reach parsing.
        if (adListener!!.isSkipped() && !isTrustedApp()) {
            if (adListener?.isEmptyResponseAllowed() == true) {
                eventListener?.onData(null)
                return
            }
            Logger.printer.error("This functionality is only available for Trusted Apps")
            val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RESTRICTED_API)
            adListener?.reportError(
                error,
                false,
                CdnLogEntry.Priority.HIGH,
                getAdId2(),
                "processResponse",
                "JioAdViewController",
                ""
            )
            return
        }

        // A mediation response is only stored in adIdToken. cancelRequest and prepareForResponse
        // are not run for it.
        if (processMediationResponse(headers)) {
            Logger.printer.debug("inside check mediation so storing promotion $response")
            adIdToken = response
            return
        }

        // This runs only after the early exits above, so dropped or mediation responses leave the
        // pending request untouched.
        cancelRequest()
        prepareForResponse()

        // A null or empty body is a no-fill. It is set on the view directly, instead of reported,
        // only when native ads are supported and the listener is already destroyed.
        if (TextUtils.isEmpty(response)) {
            val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
            error.errorDescription = "No Ad in Inventory"
            if (isNativeAdSupported() && adListener != null && adListener!!.isDestroyed()) {
                adView?.setJioAdError(error, false)
            }else {
                adListener?.reportError(
                    error,
                    true,
                    CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "makeAdRequest",
                    "JioAdViewController",
                    "Ad response string is empty from server"
                )
            }
            val mInstreamAd: InstreamAd? = getInstreamAd3()
            // For the looping pod variant, an idle instream player replays through both renderers
            // instead of ending on the no-fill.
            if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                && adView?.getAdpodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP
                && mInstreamAd != null && !mInstreamAd.isPlaying()
            ) {
                mInstreamAd.jioVastAdRendererUtility1?.performLoop()
                mInstreamAd.jioVastAdRendererUtility2?.performLoop()
            }
            return
        }

        var json: JSONObject? = null
        var isSuccess = false
        var errorObj: JSONObject? = null
        try {
            // If this throws, json stays null and the catch below marks the body a success. This
            // lets XML and HTML bodies reach the content-type branches.
            json = JSONObject(response)
            // A multi-ad body without a "success" key is wrapped as {"result": body, "success":
            // true, "statusCode": 200}, so consumers see one shape. Any other body without the key
            // counts as success.
            if (json.has("success")) {
                isSuccess = json.getBoolean("success")
            } else if (isMultiAd) {
                // wrap a bare multi-ad response in a success envelope
                val jsonSuccess = JSONObject()
                jsonSuccess.put("result", json)
                jsonSuccess.put("success", true)
                jsonSuccess.put("statusCode", 200)
                json = jsonSuccess
                isSuccess = true
            } else {
                isSuccess = true
            }
            // Only the first entry of "errors" is read.
            if (!isSuccess && json.has("errors")) {
                errorObj = json.getJSONArray("errors").getJSONObject(0)
            }
        } catch (e: Exception) {
            isSuccess = true
        }

        var errorCode: String? = ""
        var errorMsg = ""
        if (isSuccess) {

            if (!TextUtils.isEmpty(response) && (this.adType ==
                        JioAdView.AD_TYPE.CONTENT_STREAM
                        || this.adType == JioAdView.AD_TYPE.INFEED
                        || this.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                        || this.adType == JioAdView.AD_TYPE.INTERSTITIAL
                        || this.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
            ) {

                // "at" 10 matches three branches. For the types listed above this native branch
                // takes it first. Instream types fall to the VAST branch. Any other type goes to
                // the dynamic-display HTML branch, whatever its headers.
                if (isJsonContentType(headers) || getIntParam("at") == 7
                    || getIntParam("at") == 10
                ) {
                    adListener?.setVolume(0)
                    Logger.printer.debug("${adView?.getAdSpotId()}: jio Native Ad")

                    // When JSON parsed, the re-serialized object is sent, which may be the
                    // multi-ad envelope rather than the raw body.
                    if (json != null) {
                        adListener?.changeState(JioAdView.AdState.RECEIVED)
                        eventListener?.onData(json.toString())
                    } else if (response?.trim { it <= ' ' } != "") {
                        adListener?.changeState(JioAdView.AdState.RECEIVED)
                        eventListener?.onData(response?.trim { it <= ' ' })
                    }
                    return
                }

            }

            /*parsing xml*/if ((this.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO
                        || this.adType == JioAdView.AD_TYPE.INTERSTITIAL || this
                        .adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                        || this.adType == JioAdView.AD_TYPE.INSTREAM_AUDIO)
                && (isXmlContentType(headers) || getIntParam("at") == 5
                        || getIntParam("at") == 10
                        || getIntParam("at") == 11)
                && !TextUtils.isEmpty(response)
            ) {

                // Volume is set per branch: 0 for JSON, 1 for VAST, 2 for HTML.
                adListener?.setVolume(1)
                Logger.printer.info("Jio Vast Ad")

                // An instream video already PREPARED keeps its state here. Every other type moves
                // to RECEIVED.
                if (adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                    if (adView?.getAdState() != JioAdView.AdState.PREPARED) {
                        adListener?.changeState(JioAdView.AdState.RECEIVED)
                    }
                } else {
                    adListener?.changeState(JioAdView.AdState.RECEIVED)
                }
                // After getAds, instream XML goes raw to the listener without any parser, and the
                // state is set to RECEIVED even if it was PREPARED.
                if (adView != null && adView!!.isGetAdsCalled() && this.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                    if (isXmlContentType(headers)) {
                        adListener?.setVolume(1)
                    }
                    adListener?.changeState(JioAdView.AdState.RECEIVED)
                    eventListener?.onData(response)
                } else {
                    // A fresh parser is built when none exists, and on every response for the
                    // looping pod variant.
                    if ((vastParser == null
                                || adListener?.getPodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                    ) {
                        vastParser = JioVastAdController(adListener)
                        (vastParser as JioVastAdController).processVastResponse(
                            response,
                            eventListener,
                            adView,
                            context
                        )
                    } else if (this.adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && isAdPrepared) {
                        Logger.printer.debug("${adView?.getAdSpotId()}: pgm requesting parser in case of PGM")
                        vastParser?.parseVastTag(
                            response,
                            null,
                            null,
                            "pgm",
                            0
                        )
                    } else {
                        (vastParser as JioVastAdController).processVastResponse(
                            response,
                            eventListener,
                            adView,
                            context
                        )
                    }
                }
                return
            }

            // Interstitial HTML is ready on receipt, so dispatchReady runs before the state
            // change. Macros are replaced before delivery. The "cid" header must be a String or
            // null, or the cast throws.
            if (this.adType == JioAdView.AD_TYPE.INTERSTITIAL
                && (isHtmlResponse(headers)) && !TextUtils.isEmpty(response)
            ) {
                adListener?.setVolume(2)
                Logger.printer.debug("Jio Interstitial Ad")
                adListener?.dispatchReady()
                adListener?.changeState(JioAdView.AdState.RECEIVED)
                eventListener?.onData(
                    Utility.replaceMacros(
                        context,
                        response,
                        adView?.getAdSpotId(),
                        ccbValue,
                        adListener?.getAdUrl(),
                        UserAgentProvider.getUserAgent(),
                        adListener?.getExtras(),
                        "",
                        JioAdView.AD_TYPE.INTERSTITIAL,
                        "",
                        1,
                        false,
                        adView?.getPackageName(),
                        headers?.get("cid") as String?,
                        adView,
                        false
                    )
                )
                return
            }

            if ((this.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                        && isHtmlResponse(headers)
                        && !TextUtils.isEmpty(response)) || getIntParam("at") == 10
            ) {
                adListener?.setVolume(2)
                Logger.printer.debug("Jio Dynamic Display HTML Ad")

                // While an ad is playing, a new creative is delivered without dispatchReady or a
                // state change.
                if (!adListener!!.isPlaying()) {
                    adListener?.dispatchReady()
                    adListener?.changeState(JioAdView.AdState.RECEIVED)
                }
                eventListener?.onData(
                    Utility.replaceMacros(
                        context,
                        response,
                        adView?.getAdSpotId(),
                        ccbValue,
                        adListener?.getAdUrl(),
                        UserAgentProvider.getUserAgent(),
                        adListener?.getExtras(),
                        "",
                        JioAdView.AD_TYPE.DYNAMIC_DISPLAY,
                        "",
                        1,
                        false,
                        adView?.getPackageName(),
                        headers?.get("cid") as String?,
                        adView,
                        false
                    )
                )
                return
            }

            // PRISM with JSON builds a new xray controller per response. Every other unmatched
            // combination reports a type mismatch.
            if (this.adType == JioAdView.AD_TYPE.PRISM
                && isJsonContentType(headers)
            ) {
                adListener?.setVolume(0)
                xrayController = JioXrayAdViewController(adView, context, adListener, adListener?.getSizes())
                xrayController?.renderAd(response, adView?.getPrismContainer())
            } else {
                val error: JioAdError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_MISMATCH_AD_TYPE)
                error.errorDescription = "Mismatch Ad Type"
                adListener?.reportError(
                    error,
                    false,
                    CdnLogEntry.Priority.LOW,
                    getAdId2(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )
            }
        } else {

            // The impression, click and view limit codes (C31–C32 and C37–C46) only log their
            // specific limit. They surface as the generic no-fill message. Other codes pass the
            // server's errorMsg through.
            if (errorObj != null) {
                try {
                    errorCode = errorObj.getString("errorCode")
                    if ("C31".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_DAILY_IMPRESSION_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C32".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_LIFETIME_IMPRESSION_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C37".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_DAILY_CLICK_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C38".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_LIFETIME_CLICK_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C39".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_DAILY_VIEW_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C40".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_LIFETIME_VIEW_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C41".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_MINUTE_IMPRESSION_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C42".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_HOUR_IMPRESSION_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C43".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_MINUTE_CLICK_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C44".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_HOUR_CLICK_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C45".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_MINUTE_VIEW_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else if ("C46".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_HOUR_VIEW_LIMIT_REACHED.errorMessage)
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.errorMessage
                    } else {
                        errorMsg = errorObj.getString("errorMsg")
                    }
                } catch (e: JSONException) {
                }
            }

            // Codes match case-insensitively. An empty, unknown or limit code maps to no-fill.
            val errorType: JioAdError.JioAdErrorType
            if ("AS16".equals(errorCode, ignoreCase = true)) {
                errorType = JioAdError.JioAdErrorType.ERROR_AD_SPOT_DOES_NOT_EXIST
            } else if ("AS17".equals(errorCode, ignoreCase = true)) {
                errorType = JioAdError.JioAdErrorType.ERROR_UA_INVALID
            } else if ("AS18".equals(errorCode, ignoreCase = true)) {
                errorType = JioAdError.JioAdErrorType.ERROR_OS_INVALID
            } else if ("L04".equals(errorCode, ignoreCase = true)) {
                errorType = JioAdError.JioAdErrorType.ERROR_ADSPOT_NOT_LINKED
            } else if ("R01".equals(errorCode, ignoreCase = true)) {
                errorType = JioAdError.JioAdErrorType.ERROR_INVALID_RESTRICTED_ORIGIN_REQUEST
            } else {
                errorType = JioAdError.JioAdErrorType.ERROR_NOFILL
            }
            val error: JioAdError = JioAdError.getJioAdError(errorType)
            error.errorDescription = "Ad failed to load: $errorMsg"
            // Only no-fill reports with the flag set to true. The mapped configuration errors
            // report with false.
            if (errorType == JioAdError.JioAdErrorType.ERROR_NOFILL) {
                adListener?.reportError(
                    error,
                    true,
                    CdnLogEntry.Priority.LOW,
                    getAdId2(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )

            } else {
                adListener?.reportError(
                    error,
                    false,
                    CdnLogEntry.Priority.LOW,
                    getAdId2(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )

            }
        }
    }
    internal var adSpotView: NativeAdTracker? = null
    private var advertisementId: String? = null

    /**
     * Listener for ad view controller
     * */

    /**
     * Listener for native ad view controller
     * */
    private var autoPlay = false
    private var adAnimation = false

    /**
     * webview for showing HTML creatives
     * */
    private var websiteUrl: String? = null
    private var mDrawable: Drawable? = null
    private var isAdVisible = false
    private var primaryAdSet = false

    /**
     * To hold the NativeAdController for native ads
     */
    private var podCount = 0
    private var requestedAdType: JioAdView.AD_TYPE? = null

    /**
     * Reads the Content-Type header by its lowercased name. When the header map is null, or the
     * header is missing or empty, it falls back to the ad param of the same key. Returns true for
     * "text/html" or "application/xhtml+xml".
     */
    private fun isHtmlResponse(headerMap: Map<String, *>?): Boolean {
        return if (headerMap != null &&
            headerMap.containsKey(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()) && !TextUtils.isEmpty(
                headerMap.get(
                    Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()
                ) as CharSequence?
            )
        ) {
            (headerMap.get(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()) as CharSequence).contains(
                "text/html"
            ) || (headerMap.get(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()) as CharSequence).contains(
                "application/xhtml+xml"
            )
        } else (getAdParam(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase())?.contains(
            "application/xhtml+xml"
        ) ?: false) || getAdParam(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase())?.contains(
            "text/html"
        ) ?: false
    }


    /**
     * Stores the ad sequence
     * */
    private fun storeAdSequence(adSequenceValue: String?, isHeader: Boolean) {
        val context = context
        if (context != null) {
            // One preference file holds the sequences for all ad spots. Keys are suffixed with the
            // ad spot id to keep them apart.
            val sp: SharedPreferences = PreferenceHelper.getPreferences(context, "ad_seq_and_blk_pref")
            Logger.printer.debug("${(adView?.getAdSpotId())}: Ad sequencing value $adSequenceValue, isHeader = $isHeader")

            try {
                // A header sequence is stored only when it parses as JSON and has "sh". An empty
                // header removes the stored value. Local sequences are stored as given, including
                // null.
                if (isHeader) {
                    if (!TextUtils.isEmpty(adSequenceValue)) {
                        val sequence = JSONObject(adSequenceValue!!)
                        if (sequence.has("sh"))
                            sp.edit()
                                .putString(
                                    "adspotSequenceHeader_${(adView?.getAdSpotId())}",
                                    sequence.toString()
                                ).apply()
                    } else sp.edit().remove("adspotSequenceHeader_${(adView?.getAdSpotId())}")
                        .apply()
                } else sp.edit()
                    .putString("adspotSequenceLocal_${(adView?.getAdSpotId())}", adSequenceValue)
                    .apply()
            } catch (ex: Exception) {
                // A malformed header JSON lands here, and the previously stored value is left
                // unchanged.
                Logger.printer.logError("Exception while storing Ad sequence header value ${(Utility.printStacktrace(ex))}")
            }
        }
    }

    private fun reloadAd() {
        adView?.loadAd()
    }

    /**
     * Picks the next locally stored production ad for infinite looping,
     * falling back to a locally stored backup ad when none is available.
     * */
    private fun prepareNextLoopingAd() {
        Logger.printer.debug("prepareNextVideoAd() - preparing next ad for infinte looping")
        if (context != null) {
            // Selection is skipped silently when the context, ad view, ad spot id or listener is
            // missing, so no callback fires.
            if (adView != null && adView?.getAdSpotId() != null && adListener != null) {
                val requestParams = getAdParams()
                Logger.printer.info("Checking if Production Ad Available locally")
                // A custom timeout overrides the default. -1 is used when the listener returns
                // null.
                val adTimeout: Long = if (adListener?.hasCustomAdTimeout() == true) {
                    adListener?.getCustomAdTimeout() ?: -1L
                } else {
                    adListener?.getAdTimeout() ?: -1L
                }
                LocalAdSelector.selectProductionAd(
                    context!!,
                    adListener!!.getProductionAdData(),
                    adView!!.getAdType()!!,
                    adView!!.getAdSpotId(),
                    ccbValue,
                    adTimeout,
                    requestParams,
                    adTag,
                    adListener?.isMultiAdEnabled() ?: false,
                    object : AdSelection.Listener {
                        override fun onAdSelected(
                            ad: LocalAd?,
                            campaign: AdCampaign?,
                            adSlot: AdSlot?,
                            adId: String?,
                            headers: Map<String, String>?,
                            primaryList: ArrayList<String>?,
                            secondaryList: ArrayList<String>?
                        ) {
                            val localAdId = ad?.getAdId()
                            // No ad and no id means no production ad was found, which triggers the
                            // backup ad path.
                            if (ad == null && adId == null) {
                                if (context != null && adView != null) {
                                    if (adView!!.getAdType() != null && adListener != null) {
                                        Logger.printer.info("No Production ads available. Checking if Backup Ad Available locally")
                                        val backupAdTimeout: Long = if (adListener?.hasCustomAdTimeout() == true) {
                                            adListener?.getCustomAdTimeout() ?: -1L
                                        } else {
                                            adListener?.getAdTimeout() ?: -1L
                                        }
                                        // In hybrid multi ad with a current multi ad key, no
                                        // backup is picked. The missing inventory is reported as
                                        // an error instead.
                                        if (isAdPodEnabled() && !TextUtils.isEmpty(getTeKey())) {
                                            Logger.printer.debug("Ignoring backup ad selection incase of hybrid multi ad")
                                            val error = JioAdError.getJioAdError(ERROR_RENDITION_ERROR)
                                            error.errorDescription = "No ad in Inventory"
                                            adListener?.reportError(
                                                error,
                                                false,
                                                CdnLogEntry.Priority.HIGH,
                                                getAdId2(),
                                                "retrieveAndProcessLocalAd",
                                                "JioAdViewController",
                                                "Ignoring backup ad selection incase of hybrid multi ad"
                                            )
                                        } else {
                                            LocalAdSelector.selectBackupAd(
                                                context!!,
                                                adListener!!.getBackupAdData(),
                                                adListener!!.getProductionAdData()?.getCampaign()?.getCampaignId(),
                                                adView!!.getAdType()!!,
                                                adView?.getAdSpotId(),
                                                ccbValue,
                                                backupAdTimeout,
                                                requestParams,
                                                adTag,
                                                adListener?.isMultiAdEnabled() ?: false,
                                                BackupAdSelectionListener(this@JioAdViewController),
                                                getRequestId() ?: "",
                                                adCount,
                                                primaryAdSet,
                                                adListener
                                            )
                                        }
                                    }
                                }
                            } else {
                                // A non-empty adId from the selector takes precedence over the
                                // selected ad's own id.
                                val selectedAdId = if (!TextUtils.isEmpty(adId)) adId else localAdId
                                // "pgm_load_ad" is a marker, not a real ad id. It switches to a
                                // programmatic load and skips local ad processing.
                                if (adId != null && adId == "pgm_load_ad") {
                                    Logger.printer.debug("${(adView?.getAdSpotId())}: pgm load ad inside infinite loop case")
                                    loadPgmAd(this@JioAdViewController)
                                    return
                                }
                                processLocalAd(ad, true, campaign, adSlot, selectedAdId, headers)
                            }
                        }
                    },
                    getRequestId() ?: "",
                    adCount,
                    primaryAdSet,
                    adListener
                )
            }
        }
    }

    /**
     * Checks VAST ads, then native ads, then local ads, and returns on the first non-empty source.
     */
    private fun hasAdsToShow(): Boolean {
        val parser = vastParser
        if (parser != null) {
            // The parser is assumed to be a JioVastAdController. Any other BaseVastParser type throws
            // here.
            val vastAdController = parser as JioVastAdController
            if (vastAdController.getAds(getAdId2()) != null) {
                if (vastAdController.getAds(getAdId2())!!.size > 0) {
                    return true
                }
            }
        }
        if (nativeAdParser?.getAdList() != null) {
            if (nativeAdParser?.getAdList()!!.size > 0) {
                return true
            }
        }
        return isLocalAdAvailable()
    }

    /**
     * Returns the ad width and height in pixels, taken from the layout params
     * when one of them is fixed, else the default size for the ad type.
     * */
    private fun getAdSize(): IntArray {
        // DYNAMIC_DISPLAY always gets [0, 0], as does any type other than INFEED and
        // CONTENT_STREAM that has no fixed size.
        if (adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            // The ad view's own layout params win. The parent's are used only when the ad view has
            // none.
            var layoutParams: ViewGroup.LayoutParams? = null
            if (adView != null && adView!!.layoutParams != null) {
                layoutParams = adView!!.layoutParams
            } else if (adView != null && adView!!.parent != null) {
                if ((adView!!.parent as ViewGroup).layoutParams != null) {
                    layoutParams = (adView!!.parent as ViewGroup).layoutParams
                }
            }
            // The size counts as fixed when either dimension is explicit. Both values are then
            // returned as they are, so the other may still be MATCH_PARENT (-1) or WRAP_CONTENT
            // (-2), e.g. width 600 with WRAP_CONTENT height gives [600, -2].
            val hasFixedSize = layoutParams != null &&
                    ((layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) ||
                            (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT))
            if (hasFixedSize) {
                return intArrayOf(layoutParams!!.width, layoutParams.height)
            }
            if (adType == JioAdView.AD_TYPE.INFEED) {
                // INFEED is 320x50 dp on phones and 728x90 dp on tablets or TV UI mode, converted
                // to pixels.
                return if (!Utility.isDeviceTypeTablet(context) && Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION)
                    intArrayOf(Utility.convertDpToPixel(320f), Utility.convertDpToPixel(50f))
                else intArrayOf(Utility.convertDpToPixel(728f), Utility.convertDpToPixel(90f))
            }
            if (adType == JioAdView.AD_TYPE.CONTENT_STREAM) {
                return intArrayOf(Utility.convertDpToPixel(300f), Utility.convertDpToPixel(250f))
            }
        }
        return intArrayOf(0, 0)
    }

    private fun prepareWebView() {
        if (Utility.isWebViewEnabled()) {


            // Without a context or a non-empty "im" param, nothing is loaded and no error is
            // reported.
            if (context != null && !TextUtils.isEmpty(
                    getAdParam(
                        "im"
                    )
                )
            ) {
                webViewHandler = AdWebView(context!!, adListener, false)
                webViewHandler?.adView = adView
                webViewHandler?.loadCompanionContent(adResponse.toString(),
                    object : AdWebView.AdStateListener {
                        override fun onAdError(errorString: String?) {
                            // Errors are reported only before the ad has loaded. A failure after
                            // that is only ignored.
                            if (adListener != null && !adListener!!.isLoaded()) {
                                Logger.printer.logError(errorString)
                                val error =
                                    JioAdError.getJioAdError(ERROR_RENDITION_ERROR)
                                error.errorDescription =
                                    "Error in loading HTML Ad"
                                if (adListener != null) {
                                    adListener?.reportError(
                                        error,
                                        false,
                                        CdnLogEntry.Priority.HIGH,
                                        adListener?.controller?.getAdId2(),
                                        "prepareWebView",
                                        "JioAdViewController",
                                        "OnError Callback for HTML Add with error $errorString"
                                    )
                                }
                            }
                        }

                        override fun onAdLoaded() {
                            // Only a DYNAMIC_DISPLAY ad that has not loaded yet is handled here.
                            // Every other case hides the ad.
                            if (adListener != null && !adListener!!.isLoaded()
                                && adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                            ) {
                                // While playing and not yet rendered, the ad is marked PREPARED
                                // instead of being shown.
                                if (adListener!!.isPlaying() && !adListener!!.isRendered()) {
                                    if (!adListener!!.isDestroyed()) {
                                        if (adListener != null) adListener!!.changeState(JioAdView.AdState.PREPARED)
                                        // Posted to the main looper so loadAd runs on the main
                                        // thread after this callback returns.
                                        Handler(Looper.getMainLooper()).post { reloadAd() }
                                        adListener?.onAdPrepared()
                                        // The ad spot view is cleared after being notified, so
                                        // onAdPrepared fires only once.
                                        setAdCallback(null)
                                        nativeAd?.destroy()
                                        nativeAd = null
                                        return
                                    }
                                    // If the listener is destroyed, only the ready flag is set,
                                    // and no state change or reload happens.
                                    adView?.isAdReady = true
                                    return
                                }
                                // A loaded HTML ad that is not playing is hidden until playback
                                // starts.
                                if (!adListener!!.isPlaying()) {
                                    if (adListener != null) adListener!!.hideAd()
                                }
                            } else {
                                if (adListener != null) adListener!!.hideAd()
                            }
                        }


                    })
            }
        } else {
            // The WebView is unavailable, so HTML creatives cannot render. This is reported as a
            // rendition error.
            val jioAdError = JioAdError.getJioAdError(ERROR_RENDITION_ERROR)
            jioAdError.errorDescription = "webview is not enabled"
            if (adListener != null) adListener?.reportError(
                jioAdError, false, CdnLogEntry.Priority.HIGH,
                adListener?.controller?.getAdId2(), "prepareWebView", "JioAdViewController",
                "Webview is not enabled"
            )
        }

    }
    private var interstitialAdType: InterstitialType? = null
    private var adDisplayed = false


    private fun notifyPrepared() {
        Logger.printer.debug(
            adView?.getAdSpotId() + ": pgm giving on prepare callback"
        )
        adView?.setPlaceHolderPGMPrepared(true)
        adListener?.dispatchReady()
        adListener?.hideAd()
    }

    private fun performAfterRender(showAd: Boolean) {
        (adView?.parent as ViewGroup).visibility = View.VISIBLE
        adView?.visibility = View.VISIBLE
        if (nativeAdParser != null && !nativeAdParser!!.isNativeVideo(adView?.getAdType())) {
            Logger.printer.info(
                adView?.getAdSpotId() + ": Native Custom elements rendition successful"
            )
            adListener?.setInteractive(false)
            checkImpressionVisibility()
            if (showAd) {
                adListener?.resetState()
            }
        } else if (nativeAdParser != null && nativeAdParser!!.isNativeVideo(
                adView?.getAdType()
            )
        ) {
            adView
                ?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            adContainer2 =
                adView?.findViewWithTag<View>(NativeAdTracker.NativeViewIds.mediaLayoutViewId) as ViewGroup?
            adContainer =
                if (adContainer2 != null) adView?.findViewWithTag<View>(NativeAdTracker.NativeViewIds.mediaLayoutViewId) as ViewGroup? else adView?.findViewWithTag<View>(
                    NativeAdTracker.NativeViewIds.exoPlayerViewId
                ) as ViewGroup?
                run {
                    getInstreamAd3()?.setParentContainer(adContainer)
                    if (adContainer != null) {
                        adContainer!!.visibility = View.VISIBLE
                        adCount = getIntParam("mim")
                        Logger.printer.info(
                            adView?.getAdSpotId() + ": Native Video Custom ad rendition successful"
                        )
                        adListener?.resetState()
                        Logger.printer.debug(
                            adView?.getAdSpotId() + ": performAfterRenderFun.adType is Native video and " +
                                    "X-Jio" +
                                    "-MainImage value= " + adCount
                        )
                        // image not loaded yet
                        if (adContainer!!.childCount == 0) {
                            Logger.printer.debug(
                                adView?.getAdSpotId() + ": Image not loaded," +
                                        " changing delay to 0"
                            )
                            adCount = 0
                        }
                        if (adCount > 0) {
                            Handler(Looper.getMainLooper())
                                .postDelayed(
                                    {
                                        showVideoAds(this@JioAdViewController)
                                    },
                                    (adCount * 1000).toLong()
                                )
                            adListener?.setInteractive(false)
                            checkImpressionVisibility()
                        } else {
                            adListener?.setInteractive(false)
                            checkImpressionVisibility()
                            Logger.printer.debug(
                                adView?.getAdSpotId() + ": defaultImageTime is less then or equal to 0 inside " +
                                        "performAfterRenderFun"
                            )
                            adDisplayed = true
                            updateNativeVideoView()
                        }
                    }
                }
        }
    }


    private fun loadInterstitialAd() {
        if (adListener != null && !adListener!!.isLoaded()) {
            val adCount = adListener?.getAdCount()
            if (adCount == 2) {
                // Load html interstitial ad
                Logger.printer
                    .debug(adView?.getAdSpotId() + ": Loading interstitial html ad")
                interstitialAdType = InterstitialType.STATIC
                prepareWebView()
            } else if (adCount == 0) {
                Logger.printer
                    .debug(adView?.getAdSpotId() + ": Loading interstitial native ad")
                interstitialAdType = InterstitialType.NATIVE
            } else if (adCount == 1) {
                // Identify whether video or audio ad
                if (!TextUtils.isEmpty(getAdId2())) {
                    val mediaUrl = (vastParser as JioVastAdController?)?.getMediaUrl(getAdId2()!!)
                    if (mediaUrl != null && mediaUrl.contains("audio", ignoreCase = true)) {
                        Logger.printer
                            .debug(adView?.getAdSpotId() + ": Loading interstitial audio ad")
                        interstitialAdType = InterstitialType.AUDIO
                    } else {
                        Logger.printer
                            .debug(adView?.getAdSpotId() + ": Loading interstitial video ad")
                        interstitialAdType = InterstitialType.VIDEO
                    }
                } else interstitialAdType = InterstitialType.NATIVE
            }
            val type = interstitialAdType
            val ctx = context
            val adView = adView
            if (ctx != null && adView != null) {
                if (((type == InterstitialType.VIDEO) || (type == InterstitialType.NATIVE && isNativeAdSupported())) && vastModel is VastMediaSelector) {
                    expiryTime = getRwinValue()
                    val videoUrls = (vastModel as VastMediaSelector).buildQualifiedVideoUrlList(ctx, adView)
                    interstitialAd = InterstitialAdRenderer(
                        ctx,
                        adView.getAdSpotId(),
                        type,
                        this,
                        adListener,
                        vastParser as JioVastAdController?,
                        videoUrls,
                        expiryTime,
                        ccbValue
                    )
                    interstitialAd?.attachAdView(adView)
                } else if (type == InterstitialType.AUDIO) {
                    Logger.printer.debug("Interstitial audio so preparing audio ad")
                    prepareAudioAd(true)
                } else {
                    interstitialAd = InterstitialAdRenderer(ctx, adView.getAdSpotId(), type, this, adListener, ccbValue)
                    interstitialAd?.attachAdView(adView)
                }
            }
        }
    }

    fun getPackageName(): String? {
        var packageName: String? = null
        if (context != null && context!!.packageManager != null) {
            if (TextUtils.isEmpty(adView?.getPackageName())) {
                val packageInfo: PackageInfo? =
                    context?.packageManager?.getPackageInfo(context!!.packageName, 0)
                if (packageInfo != null) {
                    packageName = packageInfo.packageName
                }
            } else {
                packageName = adView?.getPackageName()
            }
        }
        return packageName
    }

    fun getInstreamAdId(): String? {
        return getInstreamAd3()?.getAdID()
    }

    val isAdDisplayed: Boolean
        get() {
            if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                if (adListener != null && adListener!!.getAdCount() == 1) {
                    return adListener?.isPlaying()!!
                }

                return adDisplayed
            } else {
                return adDisplayed
            }
        }

    fun setCampaignKeys(adUnitId: String?, adUrl: String?) {
        this.adUnitId = adUnitId
        this.adUrl = adUrl
    }

    fun setHybridAdEnabled(hybridAdEnabled: Boolean) {
        this.hybridAdEnabled = hybridAdEnabled
    }

    fun getAdSpotView(): NativeAdTracker? {
        return adInterfaceController
    }

    fun updateMultiAdTracking() {
        if (isAdPodEnabled()) {
            if (adListener!!.getCurrentAd()?.getConfig() != null) {
                val currentAdWeight = adListener!!.getCurrentAd()?.getConfig()?.getPriority()
                if (currentAdWeight != 0 && !TextUtils.isEmpty(resolveLanguage())) {
                    if (TextUtils.isEmpty(
                            MultiAdManager.getStoredAdData(
                                context!!, getAdUrl()
                            )
                        )
                    ) {
                        MultiAdManager.saveAdData(
                            context!!,
                            getAdUrl(),
                            adListener!!.getCurrentAd()?.getConfig()?.getPriority()!!,
                            adPosition2,
                            adIndex
                        )
                    } else {
                        MultiAdManager.updateAdData(
                            context!!,
                            getAdUrl(),
                            adListener!!.getCurrentAd()?.getConfig()?.getPriority()!!,
                            adPosition2,
                            adIndex
                        )
                    }
                }
            }
        }
    }

    fun getPlayedAdWeight(context: Context, campaignID: String, adspotId: String): Int {
        return try {
            val playedAdSequence = PreferenceHelper.getPreference(
                context, 0,
                "multiad_pref",
                "playedAdWithWeight_" + getTeKey(), ""
            ) as String
            if (!TextUtils.isEmpty(playedAdSequence)) {
                val jsonArray = JSONArray(playedAdSequence)
                val playedAdList = jsonArray.length()
                for (i in 0..<playedAdList) {
                    val eachObject = jsonArray.getJSONObject(i)
                    if (eachObject.has(campaignID)) {
                        return eachObject.getInt(campaignID)
                    }
                }
            }
            0
        } catch (e: Exception) {
            0
        }
    }

    /*This function is used toget value of ad blocking fro server response*/
    fun isAdRequestBlocked(context: Context): Boolean {
        try {
            val adspotSequenceHeaderStr = PreferenceHelper.getPreference(
                context,
                0,
                "ad_seq_and_blk_pref",
                "adspotSequenceHeader_" + adView!!.getAdSpotId(),
                ""
            ) as String
            if (!TextUtils.isEmpty(adspotSequenceHeaderStr)) {
                val adspotSequenceHeaderJson = JSONObject(adspotSequenceHeaderStr)
                var adspotSequenceLocalStr = PreferenceHelper.getPreference(
                    context,
                    0,
                    "ad_seq_and_blk_pref",
                    "adspotSequenceLocal_" + adView!!.getAdSpotId(),
                    ""
                ) as String
                if (TextUtils.isEmpty(adspotSequenceLocalStr)) {
                    adspotSequenceLocalStr = "{\"sl\":0,\"sk\":0,\"sh\":0," +
                            "\"ad-request-cycle-completed\":false}"
                }
                val adspotSequenceLocalJson = JSONObject(adspotSequenceLocalStr)
                val headerAdRequestSkipCounter = adspotSequenceHeaderJson
                    .optInt("sk")
                val headerShowAdCounter = adspotSequenceHeaderJson
                    .optInt("sh")
                val headerAdRequestSleepTime = adspotSequenceHeaderJson
                    .optInt("sl")
                val localAdRequestSleepTime = adspotSequenceLocalJson
                    .optLong("sl")
                val localAdRequestSkipCounter = adspotSequenceLocalJson
                    .optInt("sk")
                val localShowAdCounter = adspotSequenceLocalJson
                    .optInt("sh")
                Logger.printer.debug(
                    adView?.getAdSpotId() + ": headerAdRequestSkipCounter: " + headerAdRequestSkipCounter +
                            " ," +
                            "headerShowAdCounter: " + headerShowAdCounter + " ," +
                            "localAdRequestSkipCounter: " + localAdRequestSkipCounter + " ," +
                            "localShowAdCounter: " + localShowAdCounter +
                            "localAdRequestSleepTime: " + localAdRequestSleepTime
                )
                //Check for sh counter
                if (localShowAdCounter >= headerShowAdCounter && headerShowAdCounter != 0) {
                    val isCompletedSleepTimeReached = headerAdRequestSleepTime > 0
                    if (headerAdRequestSkipCounter <= 0 && (isSessionValid(adspotSequenceLocalJson))) {
                        adspotSequenceLocalJson.put("sh", localShowAdCounter + 1)
                        storeAdSequence(adspotSequenceLocalJson.toString(), false)
                        val errCode = JioAdError.getJioAdError(
                            JioAdError
                                .JioAdErrorType.ERROR_REQUEST_BLOCKED
                        )
                        val adBlockTime = localAdRequestSleepTime - System.currentTimeMillis()
                        val formattedTime = Utility.getTime(adBlockTime)
                        errCode.errorDescription = "Ad request blocked for $formattedTime "
                        adListener?.reportError(
                            errCode,
                            false,
                            null,
                            "",
                            "isAdRequestBlock",
                            "JioAdViewController",
                            "AD request is blocked for: $formattedTime ",
                        )
                        return true
                    } else if (!isCompletedSleepTimeReached && incrementShowCount(
                            adspotSequenceLocalJson,
                            adspotSequenceHeaderJson
                        )
                    ) {
                        Logger.printer
                            .logError(
                                "Cache ad request blocked for " +
                                        (headerAdRequestSkipCounter - localAdRequestSkipCounter) + " request"
                            )
                        val errCode = JioAdError.getJioAdError(
                            JioAdError
                                .JioAdErrorType.ERROR_REQUEST_BLOCKED
                        )
                        errCode.errorDescription = (
                            "Ad request request blocked for " +
                                    (headerAdRequestSkipCounter - localAdRequestSkipCounter) + " request"
                        )
                        adListener?.reportError(
                            errCode,
                            false,
                            null,
                            "",
                            "isAdRequestBlock",
                            "JioAdViewController",
                            "AD request is blocked for: " + (headerAdRequestSkipCounter -
                                    localAdRequestSkipCounter),
                        )
                        return true
                    } else {
                        //Check for request delay
                        if (incrementShowCount(adspotSequenceLocalJson, adspotSequenceHeaderJson)) {
                            //Add check for new session
                            if (isSessionValid(adspotSequenceLocalJson)) {
                                val errCode = JioAdError
                                    .getJioAdError(
                                        JioAdError
                                            .JioAdErrorType.ERROR_REQUEST_BLOCKED
                                    )
                                val adBlockTime = localAdRequestSleepTime - System.currentTimeMillis()
                                val formattedTime = Utility.getTime(adBlockTime)
                                errCode.errorDescription = "Ad request blocked for $formattedTime "
                                adListener?.reportError(
                                    errCode,
                                    false,
                                    null,
                                    "",
                                    "isAdRequestBlock",
                                    "JioAdViewController",
                                    "AD request is blocked for: $formattedTime",
                                )
                                return true
                            } else {
                                //set sh,sl,sk offset to 0
                                adspotSequenceLocalJson.put("sk", 0)
                                adspotSequenceLocalJson.put("sh", 0)
                                adspotSequenceLocalJson.put("sl", 0)
                                storeAdSequence(adspotSequenceLocalJson.toString(), false)
                            }
                        } else {
                            adspotSequenceLocalJson.put("sk", 0)
                            adspotSequenceLocalJson.put("sh", 0)
                            adspotSequenceLocalJson.put("sl", 0)
                            storeAdSequence(adspotSequenceLocalJson.toString(), false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printer.logError(Utility.printStacktrace(e))
        }
        return false
    }

    fun setAdVisible(isVisible: Boolean) {
        if (isUnsupportedAdType()) {
            if (isVisible) {
                release()
            } else {
                removeViewableTimer()
            }
        }
    }

    fun getLocalSequence(): String? {
        return getAdParam("ls")
    }

    private var instreamRequired = false
    private var bumperFetchRequired = false

    private var mediationIDRef: String? = null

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
            ctaText = adCallback?.ctaLabel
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
                    JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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
                    val key = list[index][2]!!.toString()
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

    private var adWidth2 = 0
    private var adWidth3 = 0
    private var adHeight3 = 0



    /**
     * This flag gates buildCompanionHtml.
     */
    fun setCompanionRequested(value: Boolean) {
        adDisplayed = value
    }




    fun findCompanionCampaignId(adIds: ArrayList<String>?): String? {
        var coId: String? = null
        // For multi-ad responses the header is not read at all, and adUrl is returned instead.
        if (!adIds.isNullOrEmpty() && !isMultiAd) {
            val jioDataKey = Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                .lowercase(Locale.ROOT)
            if (responseHeaders!!.containsKey(jioDataKey)) {
                val jioDataHeader =
                    getAdParam(
                        Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                            .lowercase(Locale.ROOT)
                    )
                try {
                    // Malformed header JSON, or a missing "ads" object, is swallowed here and
                    // leaves coId null.
                    val jioData = JSONObject(jioDataHeader)

                    if (jioData.has("pod")) {
                        val podId = jioData.getJSONObject("pod")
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
            val runnable = Runnable { retrieveAndProcessLocalAd(this, isPreload) }
            executorService!!.submit(runnable)
        } catch (e: Exception) {
            Logger.error("${adView?.getAdSpotId()}: exception while retrieving local ad: ${e.message}")
            // When submitting the work fails, an empty response is processed first and only then
            // is the error logged.
            processResponse(null, HashMap())
            context?.let {
                val adError =
                    JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD)
                Utility.logError(
                    it,
                    adView?.getAdSpotId(),
                    CdnLogEntry.Priority.HIGH,
                    adError.errorTitle,
                    "Exception while retrieving local ad",
                    adListener?.getCdnFlags(),
                    "JioAdViewController-retrieveAndProcessLocalAd",
                    adListener?.isPodComplete(),
                    getPackageName(),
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
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                val listener = adListener
                // When the fade ends before the ad is loaded, the view is marked not visible.
                if (listener != null && !listener.isLoaded()) {
                    this@JioAdViewController.setVisibilityState(false)
                }

            }

            override fun onAnimationRepeat(animation: Animation?) {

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
                    AdControllerHolder.singleton?.run {
                        adEventListener = this@JioAdViewController.adListener
                        adView = this@JioAdViewController.adView

                        val vastController = listener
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





    fun getAdType(): JioAdView.AD_TYPE? {
        return currentAdType
    }

    fun setAdCallback(adInterfaceController: NativeAdTracker?) {
        this.adInterfaceController = adInterfaceController
    }

    fun getListener(): AdViewController? {
        return adListener
    }

    fun setListener(listener: AdViewController?) {
        this.adListener = listener
    }

    fun setHeaders(responseHeaders: Map<String, String>?) {
        this.responseHeaders = responseHeaders
    }

    fun replaceAdView(
        view: View,
        currentAd: View
    ) {
        // The hide animation is loaded once and reused. Without a slotId, the "fadeout" resource
        // is looked up by name in the host package.
        if (hideAnimation == null) {
            val animId = adListener?.slotId
            hideAnimation = if (animId == null) {
                Logger.printer.debug(adView!!.getAdSpotId() + ": using default refresh fade out animation")
                AnimationUtils.loadAnimation(
                    context!!,
                    context!!.resources.getIdentifier(
                        "fadeout", "anim",
                        context!!.packageName
                    )
                )
            } else {
                AnimationUtils.loadAnimation(context, context!!.resources.getIdentifier(animId, "anim", context!!.packageName))
            }
        }
        // The listener is set again on every call so that onAnimationEnd sees this call's view and
        // currentAd.
        hideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Nothing is swapped if the listener is null or reports isLoaded as true.
                if (getAdListener(this@JioAdViewController)?.isLoaded == false) {
                    if (view.parent != null) {
                        (view.parent as ViewGroup).removeView(view)
                    }
                    if (nativeAdParser != null && getAdView(this@JioAdViewController) != null && nativeAdParser!!.isNativeVideo(
                            getAdView(this@JioAdViewController)!!.getAdType()
                        )
                    ) {
                        // A View may have only one parent, so currentAd is detached first; addView
                        // would throw otherwise.
                        if (currentAd.parent != null) {
                            (currentAd.parent as ViewGroup).removeView(currentAd)
                        }
                        getAdView(this@JioAdViewController)!!.addView(currentAd)
                        setVisibilityState(this@JioAdViewController,false)
                    } else {
                        getAdListener(this@JioAdViewController)?.resetState()
                        fadeInView(currentAd)
                    }
                }
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(hideAnimation)
    }

    fun getClickId(clickId: String?, creativeId: String?): String? {
        // Lookup order: a direct "cid" header first, then the JIO_DATA JSON header, then multi-ad
        // extras. Missing or empty headers give null.
        if (responseHeaders != null && responseHeaders!!.isNotEmpty()) {
            if (responseHeaders!!.containsKey("cid")) {
                return responseHeaders!!["cid"]
            } else if (!isMultiAd && responseHeaders!!.containsKey(
                    Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                        Locale.ROOT
                    )) && !TextUtils.isEmpty(clickId)
            ) {
                val key =
                    Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)
                val value = responseHeaders!![key]
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(clickId)) {
                    try {
                        var jsonObject = JSONObject(value!!)
                        // Without "pod" or "fbk" the cid sits at the top level. Otherwise "pod" is
                        // used over "fbk", and each campaign under "cmps" is searched for an ad
                        // keyed by clickId. The first match wins.
                        if (isMultiAd || !jsonObject.has("pod") && !jsonObject.has("fbk")) {
                            if (jsonObject.has("cid")) {
                                return jsonObject.getString("cid")
                            }
                        } else {
                            jsonObject = if (jsonObject.has("pod")) {
                                jsonObject.getJSONObject("pod")
                            } else {
                                jsonObject.getJSONObject("fbk")
                            }
                            if (jsonObject.has("cmps")) {
                                val cmpsArray = jsonObject.getJSONObject("cmps")
                                val cmpns = cmpsArray.keys()
                                while (cmpns.hasNext()) {
                                    val objectNew = cmpsArray.getJSONObject(cmpns.next())
                                    if (objectNew.has("ads")) {
                                        val adsArray = objectNew.getJSONObject("ads")
                                        if (adsArray.has(clickId)) {
                                            val ads_cid = adsArray.getJSONObject(clickId)
                                            if (ads_cid.has("cid")) {
                                                return ads_cid.getString("cid")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.printer.debug("Exception fetching click id from header")
                    }
                }
            } else if (isMultiAd && !TextUtils.isEmpty(clickId) && !TextUtils.isEmpty(creativeId)) {
                var videoMediafile: VideoMediaFile? = null
                // The current ad's extras are searched before the next ad's.
                if (adListener?.currentAd?.extras != null) {
                    videoMediafile = findMultiAdEntry(adListener!!.currentAd!!.extras!!, creativeId!!)
                }
                if (videoMediafile == null && adListener?.nextAd?.extras != null) {
                    videoMediafile = findMultiAdEntry(adListener!!.nextAd!!.extras!!, creativeId!!)
                }
                if (videoMediafile?.extensions != null && videoMediafile.extensions!!.containsKey(clickId)) {
                    val multiAdCreative =
                        videoMediafile.extensions!![clickId] as MultiAdCreative?
                    if (multiAdCreative != null) {
                        // In multi-ad mode the result is the creative's pixelUrl, not a cid.
                        return multiAdCreative.assets?.pixelUrl
                    }
                }
            }
        }
        return null
    }

    fun setInstreamAudioContainer(
        adContainer: ViewGroup?,
        containerSize: Constants.CompanionAdSize,
        adIcon: Drawable?,
        placeholderDrawable: Drawable?
    ) {
        // The size text is split on "x", e.g. "300x250" gives tagKey "300" and category "250".
        // Without an "x" the size[1] lookup throws, and non-numeric parts fail toInt().
        val size = containerSize.companionAdSize.split("x").toTypedArray()
        val tagKey = size[0]
        val category = size[1]
        // A repeat call with the same container id and the same size changes nothing.
        if (this.audioContainer != null && this.audioContainer!!.id == adContainer?.id && this.adTagKey == tagKey && this.adCategory == category) {
            Logger.printer.debug("Audio companion Container & size params already set")
        } else {
            Logger.printer.debug(
                adView?.getAdSpotId() + ": setInstreamAudioAdContainer is called by pub.companionAd Width: "
                        + tagKey + " and companionAd Height: " + category
            )
            this.audioContainer = adContainer
            this.adTagKey = tagKey
            this.adCategory = category
            this.adIcon = adIcon
            this.placeholderDrawable = placeholderDrawable
            if (audioAd != null) {
                audioAd!!.setAudioContainer(
                    adContainer,
                    tagKey.toInt(),
                    category.toInt(),
                    adIcon = adIcon,
                    placeholderDrawable = placeholderDrawable
                )
            }
        }
    }

    fun getInterstitialAd(): InterstitialAdRenderer? {
        return interstitialAd
    }

    fun setVideoPrepared(isVideoPrepared: Boolean) {
        hybridAdEnabled = isVideoPrepared
        Logger.printer.debug(
            adView?.getAdSpotId() + ": setVideoPrepared() called.isVideoPrepared " + isVideoPrepared + " , isNativeVideoShowCalled " + imageTimeExpired
        )

        // The native video view is updated only once both the video is prepared and
        // imageTimeExpired is set, whichever comes last.
        if (isVideoPrepared && imageTimeExpired) {
            updateNativeVideoView()
        } else if (adListener != null && adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adListener!!.adCount == 1 && !adListener!!.isDestroyed
            && (adListener?.isEnded!! || adListener?.isLinear!!)
        ) {
            // The reload is posted to the main looper, so the tracker and native ad below are
            // destroyed before it runs.
            Handler(Looper.getMainLooper()).post {
                loadAdSafely(this)
            }
            adInterfaceController?.onDestroyAd()
            adInterfaceController = null
            nativeAd?.onDestroy()
            nativeAd = null
        }
    }

    val videoCurrentPosition: Int
        get() {
            val instream = instreamAd
            if (instream != null) {
                instream.getVideoCurrentPosition()
            }
            return 0
        }

    fun checkMediaStoragePermission() {
        // Storage is checked only for the VIDEO or ALL media types, and runAsync() runs only when
        // a video file may be stored.
        if (adListener?.mediaType == JioAds.MediaType.VIDEO || adListener?.mediaType == JioAds.MediaType.ALL) {
            if (Utility.canStoreMediaFile(context, JioAds.MediaType.VIDEO)) {
                runAsync()
            }
        }
    }

    fun getPendingRequest(): AdSessionController? {
        return adFetchTask
    }

    fun setRequestListener(rs: AdDataCallback) {
        // The callback is stored before retrieveLocalAd(true) so it is in place when that call
        // runs.
        this.eventListener = rs
        this.retrieveLocalAd(true)
    }


    /**
     * Works only for a multi-ad with a known instream ad; any exception, such as a non-numeric
     * duration, makes it return false.
     */
    fun selectVideoSegment(): Boolean {
        try {
            if (adListener != null && isMultiAd) {
                val instream = instreamAd
                if (instream != null) {
                    val videoUrlList = instream.getVideoUrlList()
                    val mRetryCount = adListener!!.retryCount
                    val currentTime = adListener!!.volume ?: 0
                    var retVal = false
                    var totalDuration = 0
                    var count = -1
                    if (videoUrlList == null || videoUrlList.isEmpty()) {
                        return retVal
                    }
                    // Entries flagged at index 12 are summed up; index 14 holds the duration
                    for (videoEntry in videoUrlList) {
                        if (videoEntry.size < 15) continue
                        val duration = videoEntry[14].toString().toInt()
                        // toBoolean() is true only for "true", ignoring case; any other text
                        // counts as not flagged.
                        val pending = videoEntry[12].toString().toBoolean()
                        if (pending) {
                            count++;
                            totalDuration += duration;
                        } else {
                            if (count == -1) {
                                // The duration must be at least currentTime + 1 and at most
                                // mRetryCount.
                                if (currentTime + 1 <= duration && duration <= mRetryCount) {
                                    instream.selectSegment(0, duration);
                                    retVal = true
                                    break
                                }
                            } else {
                                if (currentTime + 1 <= totalDuration && totalDuration <= mRetryCount) {
                                    instream.selectSegment(count, totalDuration);
                                    retVal = true
                                    break
                                }
                            }
                        }
                    }
                    // If the list ends on flagged entries, the sum gathered so far gets a last
                    // try.
                    if (!retVal && currentTime + 1 <= totalDuration && totalDuration <= mRetryCount) {
                        try {
                            instream.selectSegment(count, totalDuration);
                            retVal = true
                        } catch (_: Exception) {

                        }
                    }
                    return retVal;
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    fun startAdRequest(listener: AdDataCallback?) {
        this.eventListener = listener
        // Without hasCachedAd() the slot is set to FAILED and a mandatory-parameter error is
        // reported instead of a request.
        if (hasCachedAd()) {
            // Each request starts with an empty adIdMap.
            adIdMap = HashMap()
            // Location data is not collected on TV devices
            if (Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION)
                JioAds.getInstance().getAndStoreLocationData()
            Logger.printer.debug("JioAdViewController: Skipped Advid uid fetch flow from flow")
            allowAdRequest()
        } else {
            adListener?.changeState(JioAdView.AdState.FAILED)
            val adError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
            adError.errorDescription = "AdSpot Id is not valid"
            adListener?.reportError(
                adError,
                false,
                null,
                null,
                null,
                null,
                ""
            )
            Logger.printer.info(adView?.getAdSpotId() + ": JioAdViewController Ad request initialization failed")
        }
    }

    fun setActivity(shown: Boolean) {
        isActive = shown
    }









    fun fireCompanionTrackingUrl() {
            Logger.printer.debug("Inside fireCompanionTrackingUrl")
            // The flag is set before any tracker is sent, so companion trackers fire at most once
            // per controller, even if a send throws partway through the loop.
            if (!isAdLoaded) {
                isAdLoaded = true
                if ((vastParser as JioVastAdController).getTrackingEvents(getAdId2(), (vastParser as JioVastAdController).vastAdType) != null && (vastParser as JioVastAdController).getTrackingEvents(getAdId2(), (vastParser as JioVastAdController).vastAdType)?.size!! > 0) {

                    (vastParser as JioVastAdController).getTrackingEvents(getAdId2(), (vastParser as JioVastAdController).vastAdType)?.forEach { trackingEvent ->
                        val trackingUrl = trackingEvent?.trackingUrl
                        if (!TextUtils.isEmpty(trackingUrl)) {
                            val url = Utility.replaceMacros(
                                context, trackingUrl, adView?.getAdSpotId(),
                                ccbValue,
                                adListener?.getAdUrl(),
                                UserAgentProvider.getUserAgent(),
                                adListener?.extras,
                                "", adType,
                                "",
                                1,
                                false,adView?.getPackageName(), responseHeaders?.get("cid"),adView,false
                            )
                            Logger.printer.debug("fireCompanionTrackEvent url = $url")
                            networkRequest?.sendRequest(
                                0,
                                url?.toString()?.trim { it <= ' ' },
                                null,
                                Utility.getUserAgentHeader(context),
                                adView?.getRequestTimeout(),
                                null,
                                adListener?.isPodComplete
                            )
                        }
                    }
                }
            } else {
                Logger.printer.debug("${adView?.getAdSpotId()}: Companion tracker is already fired")
            }
        }

    fun setAdProcessed(isProcessed: Boolean){
        adProcessed = isProcessed
    }

    fun getAdMetadata(): MutableMap<String,String>?{
        return this.adMetadata
    }
    fun handleResponse2(adRequest: AdRequestModel?) {
        if (isMultiAd) {
            var adPayload: AdPayload? = null
            try {
                var masterConfigVersion: String? = null
                if (context != null && !TextUtils.isEmpty(adRequest?.adspotId) && !TextUtils.isEmpty(adResponse)) {
                    val response = JSONObject(adResponse!!)
                    if (response.has("success")) {
                        val success = response.optString("success")
                        // parseBoolean treats only "true", in any case, as success. "1", "yes" or
                        // a malformed value all fall through to the backup ads.
                        if (!TextUtils.isEmpty(success) && java.lang.Boolean.parseBoolean(success)) {
                            if (response.has("result")) {
                                var resultJson: JSONObject? = null
                                adPayload = adListener?.nextAd
                                if (adPayload != null) {
                                    // add master config version to ad response and save it
                                    masterConfigVersion = adPayload.config?.width?.toString()
                                    Logger.printer.debug("${adRequest?.adspotId} : masterConfigVersion: $masterConfigVersion")
                                    resultJson = response.getJSONObject("result").putOpt("vr", masterConfigVersion)
                                }
                                // The stored "loc" entry and the played-with-weight record for
                                // this key are cleared before the new response is parsed, so
                                // selection restarts from the fresh payload.
                                PreferenceHelper.remove(context!!, "multiad_pref", "loc")
                                Logger.printer.debug("Clearing Weightage Preference")
                                PreferenceHelper.remove(context!!, "multiad_pref", "playedAdWithWeight_${getTeKey()}")
                                Utility.isBackUpAdSelected().clear()
                                Logger.printer.debug("${adView?.getAdSpotId()} : parsing multiad response")
                                adPayload = MultiAdParser().parse(resultJson.toString(), adView!!.getAdSpotId())
                                adListener!!.nextAd = adPayload
                                Logger.printer.debug("${adView?.getAdSpotId()} : multiad response parsed")
                                MultiAdManager.saveResponse(context!!, getTeKey(), resultJson.toString())
                                Logger.printer.debug("MultiAd is enabled and status is success")
                                // PRISM ads are processed straight from the network response.
                                // Other types pick their ad from the response that was just saved,
                                // via retrieveLocalAd(true).
                                if (adType == JioAdView.AD_TYPE.PRISM) {
                                    processResponse(adResponse, responseHeaders)
                                } else {
                                    retrieveLocalAd(true)
                                }
                            } else {
                                Logger.printer.logError("MultiAd is enabled but result node is not available, trying backup ads")
                                retrieveLocalAd(false)
                            }
                        } else {
                            Logger.printer.logError("inside isMultiAdEnabled block and status is not success so trying backup ads")
                            retrieveLocalAd(false)
                        }
                    } else {
                        Logger.printer.logError("inside isMultiAdEnabled block and success node unavailable so trying backup ads")
                        retrieveLocalAd(false)
                    }
                } else {
                    Logger.printer.logError("adResponse is null so trying backup ad from handleResponse()")
                    retrieveLocalAd(false)
                }
            } catch (e: Exception) {
                Logger.printer.logError("Error in requestAd()  " + Utility.printStacktrace(e))
                val error: JioAdError =
                    JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_PARSING)
                Utility.logError(context,
                    adView?.getAdSpotId(),
                    CdnLogEntry.Priority.HIGH,
                    "EXCEPTION_HANDLE_AD_RESPONSE",
                    e.toString(),
                    adListener?.getCdnFlags(),
                    "handleResponse",
                    adListener?.isPodComplete ?: null,
                    getPackageName(),
                    error.errorCode,
                    false)
            }
        } else {
            Logger.printer.debug("Single Ad response")
            // the response's local store, global id, ad sequence and block period, as a multi-ad one's
            processResponse()
            processResponse(adResponse, responseHeaders)
        }
    }

    fun getAdPods(): JSONArray? {
        return adDataArray
    }

    fun updateAdSequence() {
        try {
            if (context != null && adView != null) {
                var jsonAdSequence: String? =
                    responseHeaders?.get(
                        Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                            .lowercase(
                                Locale.ROOT
                            )
                    )
                var adSequenceLow = 0
                var adSequenceHigh = 0
                var isAdSequencePresent = false
                // The JIO_DATA header takes precedence. Its "adseq" field is itself a JSON string
                // and is parsed a second time. A top-level "adseq" header is read only when
                // JIO_DATA is absent or empty.
                if (!TextUtils.isEmpty(jsonAdSequence)) {
                    val jsonObject = JSONObject(jsonAdSequence)
                    if (jsonObject.has("adseq")) {
                        jsonAdSequence =
                            jsonObject.optString("adseq")
                        val adSequence = JSONObject(jsonAdSequence!!)
                        // optInt yields 0 for a missing key. With "sh" absent, the threshold check
                        // below never runs.
                        adSequenceLow =
                            adSequence.optInt("sl")
                        adSequenceHigh =
                            adSequence.optInt("sh")
                        isAdSequencePresent = true
                    }
                } else {
                    if (responseHeaders?.containsKey("adseq") == true) {
                        val adSequence =
                            responseHeaders!!["adseq"]
                        val jsonObject = JSONObject(adSequence)
                        adSequenceLow =
                            jsonObject.optInt("sl")
                        adSequenceHigh =
                            jsonObject.optInt("sh")
                        isAdSequencePresent = true
                    }
                }
                if (isAdSequencePresent) {
                    var adSequence =
                        PreferenceHelper.getPreference(
                            context!!,
                            Context.MODE_PRIVATE,
                            "ad_seq_and_blk_pref",
                            "adspotSequenceLocal_" + adView!!.getAdSpotId(),
                            "") as String
                    // An adspot with no stored sequence starts from all-zero counters.
                    if (TextUtils.isEmpty(adSequence)) {
                        adSequence =
                            "{\"sl\":0,\"sk\":0,\"sh\":0,\"ad-request-cycle-completed\":false}"
                    }
                    val adSequenceJsonObject = JSONObject(adSequence!!)
                    // Updating high ad sequence locally and checking if low ad sequence is defined
                    var currentAdSequence =
                        adSequenceJsonObject.optInt("sh")
                    // Every call counts one more shown ad locally, whether or not a threshold is
                    // reached.
                    currentAdSequence += 1
                    adSequenceJsonObject.put("sh",
                        currentAdSequence)
                    Logger.printer.debug("${adView?.getAdSpotId()}: localShowCount= $currentAdSequence and headerShowCount= $adSequenceHigh")
                    if (adSequenceHigh > 0) {
                        // The block is armed only on the exact call where the local count equals
                        // the header's "sh", not on later calls. "sl" then becomes an
                        // epoch-millisecond time "sl" minutes ahead. For example, with sl=5, it is
                        // set to now + 300000.
                        if (currentAdSequence == adSequenceHigh && adSequenceLow > 0) {
                            adSequenceJsonObject.put("sl",
                                System.currentTimeMillis() + adSequenceLow * 60 * 1000)
                        }
                    }
                    // The record is saved per adspot id, so each adspot keeps its own count.
                    PreferenceHelper.putPreference(context!!,
                        Context.MODE_PRIVATE,
                        "ad_seq_and_blk_pref",
                        "adspotSequenceLocal_" + adView!!.getAdSpotId(),
                        adSequenceJsonObject.toString())
                    Logger.printer.debug("${adView?.getAdSpotId()}: local Ad sequence value after increment $adSequenceJsonObject")
                }
            }
        } catch (e: Exception) {
        }
    }










    fun processVideoAd(data: Any?) {
        // The model is stored before the guards below, so it is kept even when processing stops
        // early.
        this.vastModel = data

        if (context == null || adView == null) {
            return
        }

        // Processing continues only when a listener exists and reports the ad as not yet loaded. A
        // null listener also returns here, because null != false.
        if (adListener?.isLoaded() != false)
            return

        // Both null and an empty string count as no fill. This is the only path that reports
        // ERROR_NOFILL. Malformed data is reported as a rendition error further down.
        if (data == null || data == "") {
            adListener?.changeState(JioAdView.AdState.FAILED)
            val adError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
            adError.errorDescription = "No ad in inventory"
            // When native ads are supported and the listener is already destroyed, the error goes
            // straight to the view and reportError is skipped.
            if (isNativeAdSupported()) {
                if (adListener?.isDestroyed() == true) {
                    adView?.setJioAdError(adError, true)
                    return
                }
            }
            adListener?.reportError(
                adError, true, CdnLogEntry.Priority.HIGH, getAdId2(),
                "processVideoAd",
                "JioAdViewController", ""
            )
            return
        }

        if (data != null && vastModel is VastMediaSelector) {
            val vastMediaSelector = vastModel as VastMediaSelector
            val urlList =
                vastMediaSelector.buildQualifiedVideoUrlList(context as Context, adView as JioAdView)

            Logger.printer.debug("${adView?.adSpotId}: Total ad url ${urlList?.size}")
            if (!urlList.isNullOrEmpty()) {
                // Receipt is signalled before any caching starts, so caching finishes after the
                // listener has been notified.
                notifyAdReceived()
                // Only the first entry of the URL list is used. Its positions 0, 1, 2 and 7 must
                // be non-null, or the !! casts throw NullPointerException. Position 8 may be null.
                if (urlList.get(0)[9] == false) {
                    val videoUrl = urlList[0][0]!!.toString()
                    val cache = urlList[0][1]!!.toString()
                    val adId = urlList[0][2]!!.toString()
                    val ctaUrl = urlList[0][7]!!.toString()
                    val imageUrl = urlList[0][8]?.toString()
                    Logger.printer.debug("${adView?.adSpotId}: videoUrl $videoUrl")
                    Logger.printer.debug("${adView?.adSpotId}: adId $adId")

                    // Position 18, when present, must be a HashMap<String, Any>. Any other type
                    // makes the cast throw ClassCastException.
                    if ((urlList.isNotEmpty()) && (urlList[0].get(18) != null)) {
                        val addOnData: HashMap<String, Any> =
                            urlList[0][18] as HashMap<String, Any>
                        setPredefinedMetaData(addOnData)
                    }
                    val checkCtaUrl: String
                    var isFileCached = false
                    // The image URL is preferred over the CTA URL as the extra key for the cache
                    // lookup and for cacheVideo, so both must use the same value.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        checkCtaUrl = imageUrl.toString()
                    } else {
                        checkCtaUrl = ctaUrl
                    }

                    context?.let {
                        // The cache lookup is skipped when the first item is delivered as
                        // "streaming". In that case isFileCached stays false.
                        if (vastMediaSelector.getDeliveryType(0) != "streaming") {
                            val cachedFilePath = Utility.isFileCached(
                                videoUrl,
                                PreferenceHelper.getPreferences(
                                    it,
                                    "video_cache_pref"
                                ),
                                checkCtaUrl
                            )
                            isFileCached = cachedFilePath != null
                            if (isFileCached)
                                // The cached path is recorded under the ad id only if adIdMap has
                                // been created. Otherwise nothing is stored.
                                adIdMap?.put(adId, cachedFilePath)
                            Logger.printer.debug("isFileCached already from processVideoAd= $isFileCached")
                        }

                        // INSTREAM_AUDIO checks storage permission as AUDIO. Every other ad type
                        // checks it as VIDEO.
                        val adRefType = if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) JioAds.MediaType.AUDIO else JioAds.MediaType.VIDEO
                        val canCache =
                            Utility.canStoreMediaFile(it, adRefType)
                        Logger.printer.debug("getCacheMode()= ${adListener?.getMediaType()}")
                        // Cache the media only when the cache mode covers it and the ad is not streamed
                        if ((adListener?.getMediaType() == JioAds.MediaType.VIDEO || adListener?.getMediaType() == JioAds.MediaType.AUDIO || adListener?.getMediaType() == JioAds.MediaType.ALL)
                            && canCache && !isFileCached && cache != "streaming"
                        ) {
                            Logger.printer.debug("Attempting Video/Audio Caching...")
                            if (vastModel is VastMediaSelector) {
                                cancelRequest()
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    cacheVideo(videoUrl, adId, checkCtaUrl)
                                }
                            }
                        }
                    }
                }

                // This runs for every non-empty URL list, even when position 9 is not false.
                // Posting defers unsetActive until after this method has returned, on the main
                // thread.
                Handler(Looper.getMainLooper()).post {
                    unsetActive()
                }
            } else {
                // An empty URL list is handled per ad type. Any type not listed here ends without
                // an error or a notification.
                when (adType) {
                    JioAdView.AD_TYPE.INSTREAM_VIDEO,
                    JioAdView.AD_TYPE.INTERSTITIAL,
                    JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                        val adError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        adError.errorDescription = "No Ad available"
                        adListener?.reportError(
                            adError,
                            true,
                            null,
                            getAdId2(),
                            "processVideoAd",
                            "JioAdViewController",
                            "URL list empty for Instream|Interstitial|Instream Ads"
                        )

                    }
                    // Content stream and dynamic display ads can still succeed without a URL list,
                    // as long as the parser supplies a media URL.
                    JioAdView.AD_TYPE.CONTENT_STREAM, JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                        var contentStreamUrl = nativeAdParser?.getMediaUrl()
                        if (TextUtils.isEmpty(contentStreamUrl)) {
                            val adError =
                                JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            adError.errorDescription = "Insufficient elements for Content Stream Native Ad"
                            adListener?.reportError(
                                adError,
                                true,
                                CdnLogEntry.Priority.HIGH,
                                getAdId2(),
                                "processVideoAd",
                                "JioAdViewController",
                                "URL list empty for Content Stream Native Ad"
                            )
                        } else {
                            notifyAdReceived()
                        }
                    }
                    // A custom native ad needs a media URL. Null or empty custom elements count as
                    // received. A non-empty element set is reported as a rendition error.
                    JioAdView.AD_TYPE.CUSTOM_NATIVE -> {
                        if (!TextUtils.isEmpty(nativeAdParser?.getMediaUrl())) {
                            if (nativeAdParser?.getCustomElements() == null) {
                                notifyAdReceived()
                                return
                            } else if (nativeAdParser?.getCustomElements()!!.length() > 0) {
                                val adError =
                                    JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                adError.errorDescription = "Insufficient elements for Custom Native Ad"
                                adListener?.reportError(
                                    adError,
                                    true,
                                    CdnLogEntry.Priority.HIGH,
                                    getAdId2(),
                                    "processVideoAd",
                                    "JioAdViewController",
                                    "URL list empty for Custom Native Ad"
                                )
                            } else {
                                notifyAdReceived()
                                return
                            }
                        } else {
                            val adError =
                                JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            adError.errorDescription = "Insufficient elements for Custom Native Ad"
                            adListener?.reportError(
                                adError,
                                true,
                                CdnLogEntry.Priority.HIGH,
                                getAdId2(),
                                "processVideoAd",
                                "JioAdViewController",
                                "URL list empty for Custom Native Ad"
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        } else {
            // Reached when the data is not a VastMediaSelector.
            val adError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            adError.errorDescription = "Rendition Error"
            adListener?.reportError(
                adError,
                true,
                CdnLogEntry.Priority.HIGH,
                getAdId2(),
                "processVideoAd",
                "JioAdViewController",
                "Video AdPayload has improper format"
            )
        }
    }

    fun getMediationAdapter(): JioMediationSelector? {
        return mediationAdapter
    }

    fun releaseAudioAd() {
        // release is called only when an audio ad is present.
        audioAd?.let {
            audioAd?.release()
        }
    }
    private var mBannerAd: InterstitialAdRenderer? = null
    private var customImageUrl: String? = null


    fun parseAndDownloadAdJson2(nativeAdJsonObject: JSONObject) {
        try {
            val imageUrls = HashMap<String, String?>()
            nativeAdParser = NativeAdParser()
            // A fresh parser is created on every call. When adReady is false the JSON goes to
            // parseJsonResponse instead, yet the URLs below are still read from this new parser.
            if (adReady) {
                nativeAdParser?.parseJson(nativeAdJsonObject, adUnitId)
            } else {
                parseJsonResponse(nativeAdJsonObject)
            }
            val iconUrl = nativeAdParser?.iconUrl
            if (!TextUtils.isEmpty(iconUrl)) {
                imageUrls["iconByteArray"] = iconUrl
                Logger.debug("${adView?.adSpotId}: Icon image Url: $iconUrl")
            }
            val imageUrl = nativeAdParser?.mainImageUrl
            // INFEED ads download only the icon. Main and medium images are skipped.
            if (!TextUtils.isEmpty(imageUrl) && adType != AD_TYPE.INFEED) {
                imageUrls["mainImageByteArray"] = imageUrl
                Logger.debug("${adView?.adSpotId}: Main image Url: $imageUrl")

            }
            val mediumImageUrl = nativeAdParser?.mediumImageUrl
            if (!TextUtils.isEmpty(mediumImageUrl) && adType != AD_TYPE.INFEED) {
                imageUrls["mediumImageByteArray"] = mediumImageUrl
            }
            // Reset so a custom image from an earlier response is never carried into this one.
            customImageUrl = null

            var sizes = adListener?.sizes
            if (sizes != null) {
                val customSizes = nativeAdParser?.customSizes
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
                    if (nativeAdParser != null && !nativeAdParser!!.isNativeVideo(adView?.adType)) {
                        val jioAdError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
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
                val adError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_PARSING)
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
                        nativeAdParser,
                        adView?.adSpotId,
                        ccbValue,
                        adListener?.adUrl,
                        UserAgentProvider.getUserAgent(),
                        adView?.metaData,
                        this
                )

                if (sizes != null)
                    adCallback?.setAdSizeValue(sizes)

                Logger.debug("dynamicSizes list item: $adPodList")
                if (adListener != null && !adListener!!.isSkipped!!) {
                    if (nativeAdParser != null && !nativeAdParser!!.isNativeVideo(adView?.adType)) {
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
                        onAdParsed(imageUrls)
                    }
                    return
                }
                // For these ad types the VAST URL is fetched first. Rendering happens only if the
                // controller is still not loaded when the data arrives, so a late response cannot
                // render over a loaded ad.
                if (nativeAdParser != null && nativeAdParser!!.isNativeVideo(adView?.adType)) {
                    val vastAdController = JioVastAdController(adListener)
                    vastParser = vastAdController
                    vastAdController.loadAdData(nativeAdParser!!.vastUrl, object : AdDataCallback {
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
            if (adCallback != null && nativeAdListener != null && adListener != null && !adListener!!.isPaused && !adCallback!!.isNativeVideoAd) {
                Logger.debug("${adView?.adSpotId}: Firing Impression for image based ad")
                adListener?.isPrepared = false
                nativeAdListener?.onAdRendered()
                adListener?.isInteractive = true
            }
        }
        if (adView != null && Utility.checkVisibility(adView!!, 50)) {
            if (adCallback != null && nativeAdListener != null && adListener != null && !adListener!!.isPaused && adCallback!!.isNativeVideoAd) {
                Logger.debug("${adView?.adSpotId}: Firing Impression for native video")
                nativeAdListener?.onAdRendered()
                adListener?.isInteractive = true
            }
        }

        // Runs after the impression checks, so a non-video ad is released only after onAdRendered
        // has been sent.
        if (adView != null && Utility.checkVisibility(adView!!, 50)) {
            if (adCallback != null && nativeAdListener != null) {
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
            val isMultiAdKey = adListener?.currentAd?.config?.skipOffset == 1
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

    /**
     * -1 marks the value as not yet set.
     */

    /**
     * Reading this before setClickAdId is called throws UninitializedPropertyAccessException.
     */
    private lateinit var clickAdId: String




    private var adHolder: Any? = null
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
        getPackageName()?.let {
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
        releaseAudioAd()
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
                tempAdId = this.getAdId2()
            }

            Logger.debug("${adView?.adSpotId}: Getting adid for adclick : $tempAdId")

            val instreamAd = getInstreamAd3()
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
                        findMultiAdEntry(adListener!!.currentAd!!.extras!!, ctaText!!)
                }

                if (mediaFileRes == null && adListener?.nextAd?.extras != null) {
                    mediaFileRes = findMultiAdEntry(adListener!!.nextAd!!.extras!!, ctaText!!)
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





    private var backupLoaded = false

    fun setVastAdController(vastParser: BaseVastParser?) {
        this.vastParser = vastParser
    }

    fun releaseAudioAd2() {
        audioAd?.start()
    }

    fun setMediationSelector(jioMediationSelector: JioMediationSelector?) {
        this.mediationAdapter = jioMediationSelector
    }

    fun clearCuePoint() {
        adResponse = null
    }

    fun getAudioIcon(): Drawable? {
        return adIcon
    }

    fun loadInstreamAd() {
        // Applies only to instream video and dynamic display views, and only when a listener is
        // set.
        if (adView?.getAdType() != null &&
            (adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO || adView?.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
        ) {
            adListener?.let {
                Logger.i("Loading instream ad")
                this.instreamAd2?.loadAd(adListener?.getPosition(), this.adType, null)

                // The pod timer starts only for streaming instream video after at least one retry.
                if (adListener!!.getRetryCount() > 0 && adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO && adView?.getVideoContentType() == Constants.VideoAdType.STREAMING) {
                    startPodTimer()
                }

            }
        }
    }

    /**
     * Shows the instream audio ad when the device volume is above zero.
     * Otherwise resets the ad view and reports a rendition error.
     *
     */
    fun loadInstreamAudioAd() {
        // Interstitial ads take the same volume check as instream audio.
        if ((this.context != null && adView?.getAdType() != null && adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_AUDIO) ||
            adView!!.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL
        ) {
            Logger.i("Loading instream audio ad")
            val audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            Logger.d("current device Volume: $currentVolume")
            // Only music stream volume is checked. At zero the view is reset before the error is
            // reported.
            if (currentVolume > 0) {
                this.audioAd?.play()
            } else {
                Logger.e("device volume is zero.So can't show audio ad")
                val jioAdError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                jioAdError.errorDescription = "Device volume is zero so can not show Audio Ad"
                resetAdView()
                adListener?.reportError(
                    jioAdError,
                    false,
                    CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "showInstreamAudioAd",
                    "JioAdViewController",
                    "Device volume is zero so can not show Audio Ad"
                )
            }
        }
    }

    fun isContainerVisible(): Boolean {
        // A missing container counts as not visible, as do INVISIBLE and GONE.
        return adContainer?.run {
            this.visibility == View.VISIBLE
        } ?: false
    }

    fun isInitialized(): Boolean {
        return adReady
    }

    /**
     * Prepares the VAST ad for instream video, content stream, custom native and dynamic display ads,
     * or hands over to the interstitial and instream audio flows.
     * When [mayLoadFailed] is true, a mediation based VAST controller is set up instead.
     *
     * @param mayLoadFailed Boolean indicator whether it is a failure case or load case
     */
    fun prepareVastAd(mayLoadFailed: Boolean) {
        // Carries on only when a listener exists and reports not loaded. A null listener or an ad
        // that is already loaded returns at once.
        if (adListener?.isLoaded() != false) return

        try {
            Logger.d("Inside prepareVastAd")
            val bundle = Bundle()
            bundle.run {
                putString("adSpotId", adView?.getAdSpotId())
                putInt("close_delay", getIntParam("skd"))
            }
            // Ad types the native parser supports get a close delay of -1 in place of the "skd"
            // value written above. Without a parser the "skd" value stays.
            nativeAdParser?.let {
                if (it.isNativeVideo(adView?.getAdType())) {
                    bundle.putInt("close_delay", -1)
                } else {
                    bundle.putInt("close_delay", getIntParam("skd"))
                }
            } ?: bundle.putInt("close_delay", getIntParam("skd"))
            if (!mayLoadFailed) {
                // The non-null listener check applies only to INSTREAM_VIDEO. Content stream,
                // custom native and dynamic display go ahead without it.
                if ((adListener != null && adType == JioAdView.AD_TYPE.INSTREAM_VIDEO)
                    || adType == JioAdView.AD_TYPE.CONTENT_STREAM
                    || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                    || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                ) {
                    try {
                        // In the looping pod variant the existing InstreamAd is updated in place
                        // rather than rebuilt. ccbValue is read only here, and the constructors
                        // below also pass it on.
                        if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && adView?.getAdpodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                            ccbValue = Utility.getCcbValue(context, adView?.getAdSpotId())
                            if (instreamAd2 == null) {
                                instreamAd2 = InstreamAd(
                                    context,
                                    bundle,
                                    vastParser as JioVastAdController,
                                    adListener,
                                    ccbValue
                                )
                                instreamAd2?.prepareAd()
                            } else {
                                instreamAd2?.updateAd(
                                    context,
                                    bundle,
                                    vastParser as JioVastAdController,
                                    adListener!!
                                )
                            }
                        }

                        // After the looping branch instreamAd2 is set, so INSTREAM_VIDEO is
                        // skipped here. The other three types always get a fresh InstreamAd, and
                        // instreamAd keeps the first one ever built.
                        if ((instreamAd2 == null && (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO))
                            || adType == JioAdView.AD_TYPE.CONTENT_STREAM
                            || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                            || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                        ) {
                            instreamAd2 = InstreamAd(
                                context,
                                bundle,
                                vastParser as JioVastAdController,
                                adListener,
                                ccbValue
                            )
                            instreamAd2?.prepareAd()
                            if (instreamAd == null) instreamAd = instreamAd2
                        }

                        if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                            // A null URL list throws here, and the catch below turns that into a
                            // rendition error.
                            val urls = (vastModel as VastMediaSelector).buildQualifiedVideoUrlList(
                                context,
                                adView
                            )!!
                            // Two or more qualified URLs with at least one retry start the pod
                            // timer. For example, 2 URLs with retry count 1 start it, while 1 URL
                            // with any count does not.
                            if (urls.size > 1 && (adListener?.getRetryCount() ?: 0) > 0) {
                                //start podtimer
                                startPodTimer2()
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e(adView?.getAdSpotId() + ": Error " + Utility.printStacktrace(e))

                        // Both instream references are cleared so no half-prepared ad is reused,
                        // and the state moves to FAILED before the error goes out.
                        instreamAd2 = null
                        instreamAd = null
                        adListener?.changeState(JioAdView.AdState.FAILED)
                        val errorMessage = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        errorMessage.errorDescription = "Ad rendition Error"
                        // When native ads are supported and the listener is already destroyed, the
                        // error goes straight to the view and reportError is skipped.
                        if (isNativeAdSupported()) {
                            adListener?.let {
                                if (it.isDestroyed) {
                                    adView?.setJioAdError(errorMessage, false)
                                    return
                                }
                            }
                        }
                        adListener?.reportError(
                            errorMessage,
                            false,
                            CdnLogEntry.Priority.HIGH,
                            getAdId2(),
                            "prepareVastAd",
                            "JioAdViewController",
                            "Exception in prepareVastAd"
                        )
                    }
                    // Returns so these four types never reach the interstitial or audio handling
                    // below.
                    return
                }

                when (adType) {
                    JioAdView.AD_TYPE.INTERSTITIAL -> {
                        loadInterstitialAd()
                        return
                    }

                    JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                        Logger.d(adView?.getAdSpotId() + ": INSTREAM_AUDIO")
                        prepareAudioAd(false)
                        return
                    }

                    else -> return
                }
            } else {
                // On the failure path only INSTREAM_VIDEO with a mediation selector recovers.
                // Every other case reports a rendition error.
                if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && mediationAdapter != null) {
                    // The first time, a VAST controller is built with mediation and backupLoaded
                    // is set. Later calls reuse the existing parser and only attach the selector.
                    if (vastParser == null && eventListener != null && adView != null && context != null) {
                        vastParser = JioVastAdController(adListener)
                        (vastParser as JioVastAdController).initMediation(
                            mediationAdapter!!,
                            eventListener!!,
                            adView!!,
                            context!!
                        )
                        if (instreamAd2 == null) {
                            instreamAd2 =
                                InstreamAd(
                                    context,
                                    bundle,
                                    vastParser as JioVastAdController,
                                    adListener,
                                    ccbValue
                                )
                        }
                        backupLoaded = true
                        return
                    }
                    (vastParser as JioVastAdController).attachMediation(mediationAdapter!!)
                    return
                }
                val errorMessage = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                errorMessage.errorDescription = "Error while preparing media file"
                adListener?.reportError(
                    errorMessage,
                    false,
                    CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "prepareVastAd",
                    "JioAdViewController",
                    "Rendition error in instream as jioMediationSelector is null "
                )
            }
        } catch (e: Exception) {
            // Any exception in the steps above, including a failed cast of vastParser, ends in a
            // rendition error.
            e.printStackTrace()
            val errorMessage = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            errorMessage.errorDescription = "Error while preparing media file"
            adListener?.reportError(
                errorMessage,
                false,
                CdnLogEntry.Priority.HIGH,
                getAdId2(),
                "prepareVastAd",
                "JioAdViewController",
                "exception in prepareVastAd while preparing media file"
            )
        }
    }

    fun prepareVmapAds(
        adModel: Vmap,
        execExpiryTimer: Int,
        listener: JioVmapAdsLoader.JioVmapListener?,
        selectVariants: String?,
        pubParams: String?,
        userId: String?,
        targetingData: JioAdTargettingData?,
        timeOut: Int?,
        isBidder: Boolean,
        seekToPosition: Boolean
    ) {
        vmapModel = adModel
        // configure() runs before playback is started so the seek position is applied first.
        adFetchTask = AdSessionController(
            context,
            adView?.getAdSpotId(),
            vmapModel!!,
            targetingData?.adMetadata,
            getPackageName(),
            adView?.isUsingVolley() ?: false,
            isBackupAd = false,
            vmapController = this,
            adView = adView,
            execExpiryTimer,
            listener,
            selectVariants,
            pubParams,
            userId,
            timeOut,
            isBidder
        )
        adFetchTask!!.configure(seekToPosition)
        val cuePoints = adModel.adBreakMap.keys.toList()
        Logger.d("Cue Points detected: " + cuePoints.joinToString { it.toString() })
        // Preroll ads are found only under the "start" cue point. Without one, the listener is
        // told to resume content so playback does not wait on an ad.
        if (cuePoints.contains("start")) {
            adFetchTask!!.startPlayback()
        } else {
            Logger.d(adView?.getAdSpotId() + ": Preroll Ads not available in vmap")
            if (listener != null) {
                listener.onJioVmapEvent(
                    JioAdEvent(JioAdEvent.AdEventType.CONTENT_RESUME_REQUESTED),
                    null
                )
            }
        }
    }

    fun sendPlaybackState(isPlaying: Boolean) {
        // Play and pause states reach the renderer only while the listener reports the ad as
        // skipped.
        if (adListener?.isSkipped() == true) {
            adRenderer?.updateState(isPlaying)
        }
    }

    fun getNativeAdController(): NativeAdListener? {
        return nativeAdListener
    }

    fun setCurrentAdSpotId(adSpotId: String) {
        currentAdSpotId = adSpotId
    }

    fun isAudioEnabled(): Boolean {
        return isMultiAd
    }

    /**
     * Resolves the ad's target URL. VAST instream ads prefer click-through, then deeplink, then
     * CTA. Native, infeed and content stream ads prefer deeplink, then click, then CTA. Other ad
     * types, and cases where every candidate is empty, return null.
     */
    fun getResolvedAdId(): String? {
        val currentAdType = adType
        if (currentAdType != JioAdView.AD_TYPE.CUSTOM_NATIVE && currentAdType != JioAdView.AD_TYPE.INFEED
            && currentAdType != JioAdView.AD_TYPE.CONTENT_STREAM
        ) {
            if (currentAdType == JioAdView.AD_TYPE.INSTREAM_VIDEO && vastParser != null) {
                var adId = adView?.getAdId()
                // Falls back to this controller's ad id when the view has none.
                if (TextUtils.isEmpty(adId)) {
                    Logger.d("TempId is null so considering AdVIewController adId")
                    adId = getAdId2()
                }
                val clickThroughUrl = (vastParser as JioVastAdController?)?.getClickThroughUrl(adId)?.trim()
                val deeplinkUrl = (vastParser as JioVastAdController?)?.getDeeplinkUrl(adId)?.trim()
                val ctaUrl = (vastParser as JioVastAdController?)?.getCtaUrl(adId)?.trim()
                // Values are trimmed before the emptiness check, so a whitespace-only URL counts
                // as empty and the next candidate is tried.
                if (!TextUtils.isEmpty(clickThroughUrl)) {
                    return clickThroughUrl
                }
                if (!TextUtils.isEmpty(deeplinkUrl)) {
                    return deeplinkUrl
                }
                if (!TextUtils.isEmpty(ctaUrl)) {
                    return ctaUrl
                }
            }
        } else {
            // The view is attached to the tracker before its URLs are read.
            adView?.let { adCallback?.setAdView(it) }
            val clickUrl = adCallback?.clickUrl?.trim()
            val ctaUrl = adCallback?.ctaUrl2?.trim()
            val deeplink = adCallback?.brandPage?.trim()
            if (!TextUtils.isEmpty(deeplink)) {
                return deeplink
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                return clickUrl
            }
            if (!TextUtils.isEmpty(ctaUrl)) {
                return ctaUrl
            }
        }
        return null
    }

    fun getXrayConfig(): XrayConfig? {
        return xrayModel
    }

    /**
     * Acts only when the parser is a JioVastAdController. The response array is applied first, and
     * an index of 0 or less leaves the parser's index as it was.
     */
    fun applyVastAdSettings(index: Int) {
        vastParser?.let {
            if (it is JioVastAdController) {
                adDataArray?.let { responseArray -> it.setResponseArray(responseArray) }
                if (index > 0) {
                    (vastParser as JioVastAdController).setAdIndex(index)
                }
            }
        }
    }



    // Instance variables

    private var adRequested: Boolean = false
    private var extraAdData: String? = null



    // The app's landscape layout for an HTML interstitial (-1: the bundled one), as adCount2 is
    // the portrait one
    private var adCount3: Int = -1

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
                    PreferenceHelper.getPreference(context!!, MODE_PRIVATE, MULTIAD_PREF_TAG,
                        getTeKey(), "") as String
                )
    }

    fun setNativeAdView(nativeAdListener: NativeAdListener?) {
        this.nativeAdListener = nativeAdListener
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
            InterstitialAdRenderer.InterstitialType.STATIC -> {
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

            InterstitialAdRenderer.InterstitialType.AUDIO -> {
                Logger.printer.debug("Interstitial audio type so calling showInstreamAudio()")
                loadInstreamAudioAd()
            }
            InterstitialAdRenderer.InterstitialType.NATIVE -> {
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
        return if (nativeAdParser != null) nativeAdParser?.isNativeVideo(adView?.adType)!! else false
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
        val extras: Map<String, Any?>? = adListener?.extras as Map<String, Any?>?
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
            adRenderer?.render(mAdObject, vastParser as JioVastAdController?, nativeAdParser)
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


    fun release() {
        // Only runs when no timer is pending and no error was recorded. The ad must also be
        // visible and have ads.
        if (adView != null && adListener != null && adListener?.timer == null && !adListener?.hasError()!!) {
            val view: JioAdView = adView as JioAdView
            if (isAdVisible(view) && hasAdsToShow()) {
                    // Audio and prism ads are excluded. Viewable time is stored before finishAd so
                    // that finishing can use it.
                    if (view.adType != JioAdView.AD_TYPE.INSTREAM_AUDIO && view.adType != JioAdView.AD_TYPE.PRISM) {
                        adListener?.setStartTime(Utility.getViewableTime(view))
                        fireViewableImpression()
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
                        adItems[i]?.toString(),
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
                        getPackageName(),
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
    private var interstitialRenderer: InterstitialAdRenderer? = null
    private var adWebView: AdWebView? = null
    /**
     * Delay in seconds before the native video replaces the main image. It is read from the "mim"
     * parameter and is forced to 0 when no image loaded.
     */
    private var defaultImageTime: Int = 0
    /**
     * Holds the controller that loadAd replaced, so the one from the previous load stays
     * reachable.
     */
    private var globalId1: String? = null
    private var deviceAdId1: String? = null

    /**
     * Builds a new NativeAdController on every call, then picks a load path from the ad type and
     * the listener's ad count. The callbacks below only act while adListener reports isLoaded ==
     * false.
     */
    fun loadAd() {
        // Keep the previous controller before a new one replaces it
        if (nativeAdController != null) {
            nativeAd = nativeAdController
        }
        // adListener must be set before this call, because the !! here throws otherwise.
        nativeAdController = NativeAdController(
            context, adCallback, adView,
            adListener!!,
            object : NativeAdRenderer {
                override fun renderAd(view: ViewGroup?) {
                    // With a null adListener the comparison is false, so nothing is rendered.
                    if (adListener?.isLoaded == false) {
                        val instreamAd = this@JioAdViewController.instreamAd
                        // The in-feed, content-stream and dynamic-display types are laid out here.
                        // They are laid out only once initialized, or for the first ad when the
                        // count is 0. Other states fall through to the custom-native path.
                        if ((adType == JioAdView.AD_TYPE.INFEED || (adType == JioAdView.AD_TYPE.CONTENT_STREAM) || (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY))) {
                            if (isInitialized() || (adListener?.getAdCount() == 0)) {
                                // Returning before removeAllViews keeps a playing in-stream video
                                // on screen.
                                if (instreamAd != null && instreamAd.isPlaying()) return
                                adView?.removeAllViews()
                                val adSpotDimensions: IntArray =
                                    if ((adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)) {
                                        Logger.printer.debug(
                                            "Ad type is dynamic so considering getContainerSize()"
                                        )
                                        // A dynamic display is sized to fit the 970x250 dynamic
                                        // size. A null result is a rendition error and stops
                                        // rendering.
                                        getFittingSize(Constants.DynamicDisplaySize.SIZE_970x250.getDynamicSize()) ?: run {
                                            val error =
                                                JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                            error.errorDescription = "Dimensions are null"
                                            // When native ads are supported but the listener is
                                            // destroyed, the error goes straight to the view and
                                            // is not reported.
                                            if (isNativeAdSupported() && adListener != null && adListener!!.isDestroyed) {
                                                adView?.setJioAdError(error, false)
                                                finishRendering()
                                                return
                                            }
                                            adListener?.reportError(
                                                error,
                                                false,
                                                CdnLogEntry.Priority.HIGH,
                                                adId,
                                                "showNativeOrDynamicAd",
                                                "JioAdViewController",
                                                "Dimensions are null"
                                            )
                                            finishRendering()
                                            return
                                        }
                                    } else {
                                        getContainerSize()
                                    }
                                // Index 0 is the width and index 1 is the height, and the view is
                                // centred in the container.
                                val layoutParams = RelativeLayout.LayoutParams(
                                    adSpotDimensions[0],
                                    adSpotDimensions[1]
                                )
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                                // A view that is itself a JioAdView is not nested inside adView.
                                if (view !is JioAdView) adView?.addView(view, layoutParams)
                                if (adType == JioAdView.AD_TYPE.INFEED ||
                                    adType == JioAdView.AD_TYPE.CONTENT_STREAM ||
                                    adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                                ) {
                                    // Here the parser does not support the spot's ad type. Success
                                    // then needs both the native view and an adView attached to a
                                    // parent. Anything else is reported as an invalid container.
                                    if (nativeAdParser != null && !nativeAdParser!!.isNativeVideo(
                                            this@JioAdViewController.adView?.getAdType()
                                        )
                                    ) {
                                        if (view != null && adView?.parent != null) {
                                            when (adType) {
                                                JioAdView.AD_TYPE.INFEED -> Logger.printer.info(
                                                    "${adView?.getAdSpotId()}: Native In-feed ad rendition successful"
                                                )
                                                JioAdView.AD_TYPE.CONTENT_STREAM -> Logger.printer.info(
                                                    "${adView?.getAdSpotId()}:  Native Content Stream elements rendition successful"
                                                )
                                                else -> Logger.printer.info(
                                                    "${adView?.getAdSpotId()}: Native Dynamic Display ad rendition successful"
                                                )
                                            }
                                            adView?.visibility = View.VISIBLE
                                            finishRendering()
                                            adListener?.setInteractive(false)
                                            checkImpressionVisibility()
                                            adListener?.resetState()
                                            return
                                        } else {
                                            Logger.printer.logError("${adView?.getAdSpotId()}: Native ad container is not valid")
                                            val nativeAdError =
                                                JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                            nativeAdError.errorDescription = "Passed Native ad container is not valid"
                                            if (isNativeAdSupported() && adListener != null && adListener!!.isDestroyed) {
                                                adView?.setJioAdError(
                                                    nativeAdError,
                                                    false
                                                )
                                                return
                                            }
                                            adListener?.reportError(
                                                nativeAdError,
                                                false,
                                                CdnLogEntry.Priority.HIGH,
                                                adId,
                                                "showNativeOrDynamicAd",
                                                "JioAdViewController",
                                                ""
                                            )
                                            return
                                        }
                                    }
                                }
                                // The parser supports the ad type. Content stream and dynamic
                                // display then take the native video path.
                                if (nativeAdParser != null && nativeAdParser!!.isNativeVideo(
                                        this@JioAdViewController.adView?.getAdType()
                                    )
                                ) {
                                    if (adType == JioAdView.AD_TYPE.CONTENT_STREAM || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                                        // Lets child views, such as player controls, take focus
                                        // before the container.
                                        adView?.descendantFocusability =
                                            ViewGroup.FOCUS_AFTER_DESCENDANTS
                                        Logger.printer.debug(
                                            "adType is Native video"
                                        )
                                        mediaLayout =
                                            view?.findViewWithTag(
                                                NativeAdTracker.NativeViewIds.mediaLayoutViewId
                                            )
                                        instreamAd?.setParentContainer(mediaLayout)
                                        if (mediaLayout != null) {
                                            mediaLayout!!.visibility = View.VISIBLE
                                            // Example: "mim" = 3 posts the switch to video after 3
                                            // * 1000 = 3000 ms. An empty media layout drops the
                                            // delay to 0, so the video shows at once.
                                            defaultImageTime = getIntParam("mim")
                                            adListener?.resetState()
                                            Logger.printer.debug(
                                                "adType is Native video and X-Jio-MainImage value= $defaultImageTime"
                                            )
                                            if (mediaLayout?.childCount == 0) {
                                                // This means image didn't load. Reset the delay to 0
                                                Logger.printer.debug("Image not loaded, changing delay to 0")
                                                defaultImageTime = 0
                                            }
                                            if (defaultImageTime > 0) {
                                                val handler =
                                                    Handler(Looper.getMainLooper())
                                                handler.postDelayed(
                                                    {
                                                        Logger.printer.debug(
                                                            "Showing video ads after $defaultImageTime seconds"
                                                        )
                                                        isActive = true
                                                        updateNativeVideoView()
                                                    },
                                                    (defaultImageTime * 1000).toLong()
                                                )
                                                // The interaction flag and the impression check run
                                                // immediately in both branches. Only the swap to
                                                // video waits.
                                                adListener?.setInteractive(false)
                                                checkImpressionVisibility()
                                            } else {
                                                adListener?.setInteractive(false)
                                                checkImpressionVisibility()
                                                Logger.printer.debug(
                                                    "defaultImageTime is less then or equal to 0 inside showNativeOrDynamicAd"
                                                )
                                                isActive = true
                                                updateNativeVideoView()
                                            }
                                        } else {
                                            Logger.printer.debug(
                                                "Media layout is null so calling adRender()"
                                            )
                                            adView?.run {
                                                visibility = View.VISIBLE
                                            }
                                            adListener?.setInteractive(false)
                                            checkImpressionVisibility()
                                            adListener?.resetState()
                                            adView?.setRefreshTimerOnRender()
                                        }
                                        finishRendering()
                                        return
                                    }
                                }
                                // Ends rendering for these three types, so the custom-native code
                                // below never runs for them.
                                return
                            }
                        }
                        // Only CUSTOM_NATIVE is drawn here. A null adView or any other type is
                        // logged and still reaches finishRendering.
                        if (adView != null) {
                            if (adView!!.getAdType() === JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                                //Check for player
                                if (instreamAd == null || !instreamAd.isPlaying()) {
                                    val currentView: View? = if (adView!!.childCount > 0) adView!!.getChildAt(0) else null
                                    val viewToAnimate: View? = adListener!!.container
                                    if (adListener != null && viewToAnimate != null) {
                                        viewToAnimate.visibility = View.VISIBLE
                                        if (currentView != null) {
                                            // An initialized listener swaps the old child for the
                                            // new one through replaceAdView. Otherwise the
                                            // container is cleared and the new view is centred at
                                            // wrap-content size.
                                            if (adListener!!.isInitialized) {
                                                // Initialize refresh animation
                                                Logger.printer.debug("${adView!!.getAdSpotId()}: refresh animation enabled")
                                                replaceAdView(
                                                    currentView,
                                                    viewToAnimate
                                                )
                                            }
                                            else{
                                                Logger.printer.debug("${adView!!.getAdSpotId()}: else of isRefreshAnimationEnabled")
                                                adView!!.removeAllViews()
                                                val params = RelativeLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                                                adView!!.addView(viewToAnimate, params)
                                                // Set only when the view was added directly, not on
                                                // the replaceAdView path.
                                                isVisibilityStateMode = true
                                            }
                                        } else {
                                            Logger.printer.debug("${adView!!.getAdSpotId()}: else of isRefreshAnimationEnabled")
                                            adView!!.removeAllViews()
                                            val params = RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT)
                                            adView!!.addView(viewToAnimate, params)
                                            isVisibilityStateMode = true
                                        }
                                    }
                                }
                            } else Logger.printer.logError("wrong adType")
                        } else Logger.printer.logError("wrong adType")
                        // Runs after every custom-native outcome, including the wrong-type logs.
                        finishRendering()
                    }
                }
                // The state becomes FAILED before the error text is built. The whole failure is
                // ignored once the listener reports isLoaded.
                override fun onAdFailed(adAttachError: String?) {
                    if (adListener?.isLoaded == false) {
                        Logger.printer.debug("${adView?.getAdSpotId()}: onAttachFailed : $adAttachError")
                        adView?.setAdState(JioAdView.AdState.FAILED)
                        var adError = adAttachError
                        val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        // With no ads yet, a type-specific prefix is put before the message.
                        // Example: "timeout" becomes "Error in rendering native infeed
                        // Ad.timeout". A null message is written as "null" by the string template.
                        if ((adType == JioAdView.AD_TYPE.INFEED) && (adListener?.getAdCount() == 0)) {
                            adError = "Error in rendering native infeed Ad.$adAttachError"
                            error.errorDescription = adError
                        } else if ((adType == JioAdView.AD_TYPE.CONTENT_STREAM) && (adListener?.getAdCount() == 0)) {
                            adError = "Error in rendering native content stream Ad.$adAttachError"
                            error.errorDescription = adError
                        } else if ((adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && (adListener?.getAdCount() == 0)) {
                            adError = "Error in rendering Display Ad.$adAttachError"
                            error.errorDescription = adError
                        } else {
                            // A non-empty message is used unchanged. An empty or null one gets the
                            // custom-native prefix, e.g. "Error in rendering custom native
                            // Ad.null".
                            if (adAttachError != null && !TextUtils.isEmpty(adAttachError)) {
                                error.errorDescription = adAttachError
                            } else {
                                adError = "Error in rendering custom native Ad.$adAttachError"
                                error.errorDescription = adError
                            }
                        }
                        // A destroyed listener gets the error set on the view only. No report is
                        // sent and the dynamic-display flag is not set.
                        if (isNativeAdSupported() && adListener != null && adListener!!.isDestroyed) {
                            adView?.setJioAdError(error, false)
                            return
                        }
                        if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                            // The dynamic-display failure flag is set on the view before the error
                            // is reported.
                            adView?.setisOnAdFailedToLoad(true)
                        }
                        adListener?.reportError(
                            error,
                            true,
                            CdnLogEntry.Priority.HIGH,
                            adId,
                            "showNativeOrDynamicAd:onAttachFailed",
                            "JioAdViewController",
                            adError
                        )
                    }
                }
            })
        // The first ad (count 0) of in-feed, content-stream or dynamic-display type uses its
        // dedicated loader. Any later ad, or any other type, goes to custom native when both the
        // listener and the controller exist.
        if (adType == JioAdView.AD_TYPE.INFEED && (adListener?.getAdCount() == 0)) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading In-feed Ad")
            nativeAdController?.setNativeInfeedAd()
        } else if (adType == JioAdView.AD_TYPE.CONTENT_STREAM && (adListener?.getAdCount() == 0)
        ) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading Content Stream Ad")
            nativeAdController?.setNativeContentStream()
        } else if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && (adListener?.getAdCount() == 0)
        ) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading Native Dynamic Display Ad")
            nativeAdController?.setNativeDisplayAd()
        } else if ((adListener != null) && (nativeAdController != null)) {
            Logger.printer.info("${adView?.getAdSpotId()}: Loading Custom Native Ad")
            // INVISIBLE keeps the container's layout space while the custom native loads. renderAd
            // makes it VISIBLE again. A null container throws here.
            adListener!!.container!!.visibility = View.INVISIBLE
            nativeAdController!!.renderCustomNative(adListener!!.container)
        }
    }





    //instream related
    private var isInstreamHandled: Boolean = false


    /** Builds the ad request model for this ad view. */

    fun buildAdRequest(): AdRequestModel {
        // Repeat count, retry count and volume are sent only for single ads. They are null in a
        // multi-ad request.
        val repeatCount = if (!isMultiAd) adListener?.getRepeatCount() else null
        val retryCount = if (!isMultiAd) adListener?.getRetryCount() else null
        val volume = if (!isMultiAd) adListener?.getVolume() else null

        val adSize: String? = try {
            // The first two sizes become "WIDTHxHEIGHT", for example [320, 50] gives "320x50". Any
            // exception, such as a list with fewer than two entries, leaves the size null.
            adListener?.getSizes()?.let { "${it[0]}x${it[1]}" }
        } catch (e: Exception) {
            null
        }
        return AdRequestModel(
            context,
            adView?.getAdSpotId(),
            buildMetaData(),
            adView?.getRemoveMetaKeys(),
            adView?.getOrientationType(),
            adListener?.isPlaying(),
            adView?.getPackageName(),
            adView?.getMetaData(),
            adListener?.getAdUrl(),
            UserAgentProvider.getUserAgent(),
            adView?.getRequestTimeout(),
            getLocalStore(),
            adListener?.isExpanded(),
            adView?.getAdType(),
            adPodList,
            repeatCount,
            retryCount,
            volume,
            adView?.isSetAsSystemApp(),
            adSize
        )
    }

    fun isPgmOnly(): Boolean {
        val currentAd = adListener?.getCurrentAd()
        val extras = currentAd?.getExtras()
        var isPgm = false

        if (extras != null) {
            // The checks run in a fixed order: a non-empty "cpd" or "dd" map makes this false even
            // when a "pgm" map is also present, and only a non-empty "pgm" map alone gives true.
            // Null extras give false.
            if (extras.containsKey("cpd") && (extras["cpd"] as HashMap<*, *>?)?.size!! > 0) {
                isPgm = false;  //CPD
            } else if (extras.containsKey("dd") && (extras["dd"] as HashMap<*, *>?)?.size!! > 0) {
                isPgm = false;  //DD
            } else if (extras.containsKey("pgm") && (extras["pgm"] as HashMap<*, *>?)?.size!! > 0) {
                isPgm = true;   //PGM
            }
        }

        return isPgm
    }

    fun startMediationVideo(
        url: String,
        jioMediationVideoController: JioMediationVideoController,
        originalWidth: Int?,
        originalHeight: Int,
        maxWidth: Int?,
        maxHeight: Int?
    ) {

        val vastParser = vastParser
        if (vastParser != null && vastParser is JioVastAdController) {
            val vastMediaSelector =
                (vastParser as JioVastAdController).getMediaSelector(
                    url,jioMediationVideoController,originalWidth,originalHeight,maxWidth,maxHeight
                )
            val instreamAd = getInstreamAd3()

            // The media selection is applied once per instream ad. It waits until the backup has
            // loaded, and isInstreamHandled blocks any later selection from replacing vastModel.
            if (backupLoaded && !isInstreamHandled && instreamAd != null) {
                vastModel = vastMediaSelector
                instreamAd.onMediaSelected()
                isInstreamHandled = true
            }
        }
    }


    fun stopSession() {
        // This does nothing when no fetch task has been created.
        adFetchTask?.stop()
    }


    fun getCtaText(): String? {
        if (adType == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
            // For CUSTOM_NATIVE this returns the tracker's rating value. Any type other than
            // CUSTOM_NATIVE and INSTREAM_VIDEO gives null.
            return adCallback?.ratingValue
        } else if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
            return getInstreamAd3()?.getAdCtaText()
        }
        return null
    }

    fun getMediationVideoController(): JioMediationVideoController? {
        return getInstreamAd3()?.getCurrentMediationVideoController()
    }

    fun addFcapCount(str: String?, key: String?) {
        Logger.printer
            .debug(adView?.getAdSpotId() + ": Inside addFCAPCount." + "key=" + key)
        var `object`: JSONObject
        var campaignId = ""
        var crId: String?
        if (!isMultiAd) {
            //single ad
            if (responseHeaders != null &&
                responseHeaders?.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                    Locale.ROOT
                ))!!
            ) {
                val jioData = getAdParam(Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                    Locale.ROOT
                ))
                try {
                    val obj = JSONObject(jioData)
                    if (obj.has("fcr")) {
                        // "fcr" holds a JSON document encoded as a string, so it is parsed a
                        // second time. An update is sent only when campaignid is non-empty and
                        // "mod.fcr" exists.
                        val jsonObject = obj.getString("fcr")
                        try {
                            `object` = JSONObject(jsonObject)
                            if (`object`.has("campaignid")) {
                                campaignId = `object`.getString("campaignid")
                                if (!TextUtils.isEmpty(campaignId)) {
                                    if (`object`.has("mod") && `object`.getJSONObject("mod")
                                            .has("fcr")) {
                                        val FCAPObject =
                                            `object`.getJSONObject("mod").getJSONObject("fcr")
                                        FcapManager(context).updateFcap(adView!!.getAdSpotId(),
                                            campaignId, FCAPObject.toString(), key!!)
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // A bad nested "fcr" document is only printed, so no FCAP count is
                            // recorded for this call.
                            e.printStackTrace()
                        }
                    } else if (obj.has("pod")) {
                        // In the pod form, str is the cmp key under "pod.cmps". It is also the id
                        // passed to the FCAP update in place of a campaign id.
                        if (str != null) {
                            val pod = obj.getJSONObject("pod")
                            if (pod.has("cmps") && pod.getJSONObject("cmps").has(str)) {
                                val cmp = pod.getJSONObject("cmps").getJSONObject(str)
                                if (cmp.has("fcr")) {
                                    crId = cmp.getString("fcr")
                                    try {
                                        `object` = JSONObject(crId)
                                        if (`object`.has("mod")) {
                                            val mod = `object`.getJSONObject("mod")
                                            if (mod.has("fcr")) {
                                                FcapManager(context).updateFcap(adView!!.getAdSpotId(),
                                                    str, mod.getJSONObject("fcr").toString(), key!!)
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            //multi ad
            if (!TextUtils.isEmpty(str)) {
                var jsonObject: VideoMediaFile? = null
                if (adListener?.getCurrentAd()?.getExtras() != null) {
                    // The current ad's extras are searched before the next ad's. The media
                    // resource URL of the match is what gets stored as the FCAP value.
                    jsonObject = findMultiAdEntry(adListener?.getCurrentAd()?.getExtras()!!, str!!)
                }

                if (jsonObject == null && adListener?.getNextAd()?.getExtras() != null) {
                    jsonObject = findMultiAdEntry(adListener?.getNextAd()?.getExtras()!!, str!!)
                }

                if (null != jsonObject) {
                    crId = jsonObject.getMediaResource()?.getUrl()
                    if (!TextUtils.isEmpty(crId)) {
                        // key must be non-null here. Unlike the single-ad branch, this call is not
                        // inside a try block.
                        FcapManager(context).updateFcap(adView!!.getAdSpotId(), str!!,
                            crId.toString(), key!!)
                    }
                }
            }
        }
    }

    fun isCompleted(): Boolean {
        return completed
    }

    /**
     * Fetches the streaming enabled flag for a particular ad, from the jio data header
     * or from the multi-ad response.
     *
     * @param cmpID: the cmp id - sent by multi-ad creative fetch call for the foresaid ad.
     * @param crId:  the cr id - sent by multi-ad creative fetch call for the foresaid ad.
     * @return : represents whether the ad is streaming enabled.
     */
    fun isStreamEnabled(cmpID: String?, crId: String?): Boolean {

        if (responseHeaders != null && !responseHeaders!!.isEmpty()) {

            //single ad
            if (!isMultiAd &&
                responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                    .lowercase(Locale.ROOT))
            ) {
                // A single ad needs a cmp id for the lookup below, so an empty or null cmpID gives
                // false at once.
                if (TextUtils.isEmpty(cmpID)) return false
                if (!TextUtils.isEmpty(responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                        .lowercase(Locale.ROOT)]) && !TextUtils.isEmpty(
                        cmpID)) {
                    val jioData =
                        responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                            .lowercase(Locale.ROOT)]
                    try {
                        if (null != jioData) {
                            val obj = JSONObject(jioData)
                            // "pod" wins over "fbk" when both are present. Every cmp is scanned,
                            // and the first creative entry under "ads" that is keyed by cmpID and
                            // carries "strm" decides the result. Only the string "1" counts as
                            // enabled.
                            if (!isMultiAd && (obj.has("pod") || obj.has("fbk"))) {
                                val podObject = if (obj.has("pod")) obj.getJSONObject("pod")
                                else obj.getJSONObject("fbk")
                                if (podObject.has("cmps")) {
                                    val cmps = podObject.getJSONObject("cmps")
                                    val it: MutableIterator<*> = cmps.keys()
                                    //If only one cmp comes in the resp, only it will be iterated in the below while loop.
                                    while (it.hasNext()) {
                                        val cmpJSON = cmps.getJSONObject(it.next() as String)
                                        if (cmpJSON.has("ads")) {
                                            val adJson = cmpJSON.getJSONObject("ads")
                                            if (adJson.has(cmpID!!)) {
                                                val creativeJSON = adJson.getJSONObject(cmpID)
                                                if (creativeJSON.has("strm")) {
                                                    return creativeJSON.getString("strm") == "1"
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A header with neither "pod" nor "fbk" is read from its top-level
                                // "strm" flag, and a missing flag means false.
                                if (obj.has("strm")) {
                                    return obj.getString("strm") == "1"
                                } else return false
                            }
                        }
                    } catch (e: Exception) {
                        // Malformed header JSON is only logged, and the method then falls through
                        // to false.
                        Logger.printer.debug("Exception fetching streaming enabled flag from header")
                    }
                }
            } else if (isMultiAd && !TextUtils.isEmpty(cmpID) && !TextUtils.isEmpty(crId)) {
                //Multi ad
                var jsonObject: VideoMediaFile? = null
                if (adListener?.getCurrentAd()?.getExtras() != null) {
                    // The entry is found by crId, and its extensions are then keyed by cmpID. The
                    // current ad is searched first and the next ad only when the current one has
                    // no match.
                    jsonObject = findMultiAdEntry(adListener?.getCurrentAd()?.getExtras()!!, crId!!)
                }

                if (jsonObject == null && adListener?.getNextAd()?.getExtras() != null) {
                    jsonObject = findMultiAdEntry(adListener?.getNextAd()?.getExtras()!!, crId!!)
                }

                if (jsonObject != null && jsonObject.getExtensions()?.containsKey(cmpID) == true) {
                    val creative =
                        jsonObject.getExtensions()!![cmpID] as MultiAdCreative?
                    return "1" == creative?.getAssets()?.getAdSystem()
                }
            }
        }
        return false
    }

    fun closeInterstitial() {
        interstitialAd?.forceCloseAd2()
    }

    fun getAdTimeout(): Int {
        var displayConfig: AdDisplayConfig? = adListener?.getCurrentAd()?.getConfig()
        // The left margin of the ad config is used as the timeout. The next ad's config is used
        // when the current ad has no margin. The result is 0 only when neither ad has a config.
        displayConfig = if (null == displayConfig?.getMarginLeft()) {
            adListener?.getNextAd()?.getConfig()
        } else {
            displayConfig
        }
        if (null != displayConfig) {
            return displayConfig.getMarginLeft()!!
        } else return 0
    }

    fun getInstreamAd3(): InstreamAd? {
        val adFetchTask = adFetchTask
        // The fetch task's instream ad is preferred. instreamAd2 is used only when no fetch task
        // exists.
        return if (adFetchTask != null) adFetchTask.getInstreamAd() else instreamAd2
    }


    private var hashMap: HashMap<String, Any?>? = null
    private var text: String? = null
    private var flag: Boolean = false


    fun updateAdWeightage(adName: String?) {

        var adId = adName

        // A null or empty name falls back to getAdId2(). If that is also null, nothing is stored.
        if (adId.isNullOrEmpty()) {
            adId = getAdId2()
        }
        // Any exception here, such as a failed cast or unparsable stored JSON, is caught and
        // ignored, so the stored weights stay as they were.
        try {
            if (context != null
                && adId != null
            ) {
                var weightage = 1

                val adMetadata: Map<String, Any?>? = this.adListener?.getController()?.adMetadata
                if (adMetadata != null && !TextUtils.isEmpty(
                        adId
                    ) && this.adListener?.getController()?.adMetadata?.containsKey(
                        adId
                    )!!
                ) {
                    Logger.printer.debug("${adView?.adSpotId}: Inside updateAdWeightage for adId :$adId")
                    val map: Map<String, Any> =
                        this.adListener?.getController()?.adMetadata?.get(adId) as Map<String, Any>

                    // Only the first key of this ad's metadata map is used. Its value must be a
                    // Number, and it replaces the default weight of 1.
                    val adNameKey = map.keys.first()
                    weightage = (map.getValue(adNameKey) as Number).toInt()

                    // The preference holds a JSON array of single-key objects keyed by campaign,
                    // e.g. [{"adA":3},{"adB":1}], under a name scoped by getTeKey().
                    var storedWeight = PreferenceHelper.getPreference(
                        context!!,
                        0,
                        "multiad_pref",
                        "playedAdWithWeight_${this.getTeKey()}",
                        ""
                    ) as String
                    var weightJsonArr: JSONArray
                    if (!TextUtils.isEmpty(storedWeight)) {
                        weightJsonArr = JSONArray(storedWeight)
                        val len = weightJsonArr.length()
                        var updateWeightObj: JSONObject? = null
                        for (i in 0 until len) {
                            val weightObj = weightJsonArr.getJSONObject(i)
                            // A campaign already in the array has its weight overwritten in place.
                            // Otherwise one new object is built and appended after the loop, so at
                            // most one entry is added per call.
                            if (weightObj.has(adNameKey)) {
                                weightObj.put(adNameKey, weightage)
                            } else if (!Utility.isCampaignAlreadyPresent(
                                    weightJsonArr,
                                    adNameKey
                                )
                            ) {
                                updateWeightObj = JSONObject()
                                updateWeightObj.put(adNameKey, weightage)
                            }
                        }
                        if (updateWeightObj != null) {
                            weightJsonArr.put(updateWeightObj)
                        }
                    } else {
                        // With nothing stored yet, the array starts with just this campaign, e.g.
                        // [{"adA":3}].
                        weightJsonArr = JSONArray()
                        val weightObj = JSONObject()
                        weightObj.put(adNameKey, weightage)
                        weightJsonArr.put(weightObj)
                    }

                    Logger.printer.debug("${adView?.adSpotId}: storing Ad weightage in pref:  ${weightJsonArr.toString()}")
                    PreferenceHelper.putPreference(
                        context!!,
                        0,
                        "multiad_pref",
                        "playedAdWithWeight_${this.getTeKey()}",
                        weightJsonArr.toString()
                    )
                }
            }
        }catch (e: Exception) {

        }
    }

    fun updateNativeVideoView() {

        val instreamAd = this.getInstreamAd3()

        Logger.printer.debug("${adView?.adSpotId}: Is Native Video show called: $imageTimeExpired & is prepared to play: $hybridAdEnabled , Is container available: ${(instreamAd != null && adContainer != null)}")

        // Both flags must be set before the video is shown. They are cleared below, so a repeated
        // call does not add the view again.
        if(instreamAd != null && adContainer != null && hybridAdEnabled && imageTimeExpired) {

            // The view is detached from its old parent first, because addView throws if the child
            // already has a parent.
            if(instreamAd.parent != null) {
                val parent = instreamAd.parent as ViewGroup
                parent.removeView(instreamAd)
            }

            adContainer?.removeAllViews()
            adContainer?.addView(instreamAd)


            if (adListener?.getAdKeyContainer() != null
                && nativeAdController?.getMediaContainer() != null
            ) {
                Logger.printer.debug("${adView?.adSpotId}: using publisher pass container")
                instreamAd.setVideoLayout(
                    -1,
                    adType,
                    nativeAdController?.getMediaContainer()
                )
            } else {
                //use default stub container and show video
                Logger.printer.debug("${adView?.adSpotId}: Using preDefined Container as publisher contaniner is null")
                // Without a context or resources the layout id is null, and setVideoLayout
                // receives null.
                val identifier =  if (context != null && context!!.resources != null) {
                    context!!.resources.getIdentifier(
                        "jio_native_video",
                        "layout",
                        context!!.packageName
                    )
                }else {
                    null
                }
                instreamAd.setVideoLayout(identifier, adType, null)
            }

            if(adListener?.isReady() == true) {
                // The refresh restarts 300 ms later on the main looper, and only when the listener
                // reports ready.
                Handler(Looper.getMainLooper()).postDelayed({
                    restartRefresh(instreamAd, this)
                }, 300)
            }

            hybridAdEnabled = false
            imageTimeExpired = false

            nativeAdController?.getAdData()
        }else if(isNativeAdSupported()) {
            // While sorted ad names exist, the native video refresh is skipped.
            val webViewInlineAdNames = this.sortedAdNames

            if (webViewInlineAdNames!=null && webViewInlineAdNames.isNotEmpty()) {
                return
            }
            adView?.restartRefreshNativeVideo(false)
        }
    }

    fun getRequestId(): String? {
        return adUnitId2
    }

    fun isInteractive(): Boolean {
        return isAdLoaded2
    }

    fun getAudioAdView(): AudioAd? {
        return this.audioAd
    }

    fun setPaused(paused: Boolean) {
        this.completed = paused
    }

    fun getAdIndex(): Int {
        return adIndex
    }


    fun reportAdToServer(
        errorTitle: String?,
        isAppErrorOrAdTimeout: Boolean,
        adid: Int,
        adspotId: Int
    ) {

        // Nothing is reported without a context or listener, or once the ad is loaded.
        if (context == null || adListener == null || adListener?.isLoaded() == true) {
            return
        }
        Logger.printer.debug("${adView?.adSpotId}: Inside adReportingToServer: ErrorTitle= $errorTitle")

        // Returns when there are no trackers. Each tracker gets its own request after the flags
        // are set.
        for (tracker in (adListener?.getCurrentAd()?.trackers ?: return)) {
            if (adView?.isGetAdsCalled() == false) {
                setErrorFlags(errorTitle)
            } else {
                Logger.printer.debug("${adView?.adSpotId}: Reporting To Server for VMAP")
                if (isAppErrorOrAdTimeout) {

                    // The difference drives the flags, e.g. adid 5 and adspotId 3 give 2, so the
                    // click-through flag is "1". adid 3 and adspotId 5 give -2, so it is "0".
                    val usecase = adid - adspotId

                    if (TextUtils.isEmpty(errorTitle)) {
                        setClickAdId(adid.toString())
                        setCurrentAdSpotId(adid.toString())
                        setClickThroughUrl("1")
                    } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                        setClickAdId(adid.toString())
                        setCurrentAdSpotId(usecase.toString())
                        setClickThroughUrl(if (usecase > 0) "1" else "0")
                    } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(errorTitle!!)) {
                        setClickAdId(adid.toString())
                        setCurrentAdSpotId(usecase.toString())
                        setClickThroughUrl(if (usecase > 0) "1" else "0")
                    } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(errorTitle!!)
                    ) {
                        // For application errors the difference is used as the click ad id as
                        // well, not adid.
                        setClickAdId(usecase.toString())
                        setCurrentAdSpotId(usecase.toString())
                        setClickThroughUrl(if (usecase > 0) "1" else "0")
                    }
                } else {
                    // The pod path requires getAdTimeout() == 1 and a positive "podc". Any other
                    // case falls back to setErrorFlags.
                    if (getAdTimeout() == 1 && isPodEnabled()) {
                        Logger.printer.debug("${adView?.adSpotId} POD is Enabled")
                        // Non-null here, since isPodEnabled() is only true when "podc" is present
                        // and above zero.
                        val podVariable = getPodProperty("podc")!!
                        val usecase = podVariable - adspotId
                        if (TextUtils.isEmpty(errorTitle)) {
                            setClickAdId(podVariable.toString())
                            setCurrentAdSpotId(podVariable.toString())
                            setClickThroughUrl("1")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isSDKError(errorTitle!!)) {
                            setClickAdId(podVariable.toString())
                            setCurrentAdSpotId(usecase.toString())
                            setClickThroughUrl(if (usecase > 0) "1" else "0")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isDeliveryError(errorTitle!!)) {
                            setClickAdId(podVariable.toString())
                            setCurrentAdSpotId(usecase.toString())
                            setClickThroughUrl(if (usecase > 0) "1" else "0")
                        } else if (!TextUtils.isEmpty(errorTitle) && Utility.isApplicationError(
                                errorTitle!!
                            )
                        ) {
                            setClickAdId(usecase.toString())
                            setCurrentAdSpotId(usecase.toString())
                            setClickThroughUrl(if (usecase > 0) "1" else "0")
                        }

                    } else {
                        Logger.printer.debug("${adView?.adSpotId} POD is Disabled")
                        setErrorFlags(errorTitle)
                    }
                }

            }
            // The "adreqs", "adres" and "fs" placeholders take the request id, pod id and prism
            // URL.
            var clickUrl: String =
                Utility.replaceKey(tracker?.toString(), "adreqs", getRequestId(), true)
            clickUrl = Utility.replaceKey(clickUrl, "adres", getPodId(), true)
            clickUrl = Utility.replaceKey(clickUrl, "fs", getPrismUrl(), true)
            Logger.printer.debug("${adView?.adSpotId} replaced url for reporting $clickUrl")

            // A single NetworkRequest2 is created on first use and reused for later trackers and
            // calls.
            if (networkRequest == null && context != null) {
                networkRequest = NetworkRequest2(context!!)
            }
            networkRequest!!.sendRequest(
                0,
                clickUrl,
                null,
                Utility.getUserAgentHeader(
                    context
                ),
                adView?.requestTimeout,
                null,
                adListener?.isPodComplete()
            )
        }
    }

    fun resolveLanguage(): String? {
        // Precedence: "lang" metadata, then the view's language, then the app-wide language. After
        // that come "loa" metadata, the view's language of article and the app-wide language of
        // article. The result is null when none is set.
        var language: String? = null
        val metaData = adListener?.getExtras()
        // A present "lang" key wins even when its value is null, so the later sources are not
        // consulted.
        if (metaData != null && metaData.containsKey("lang")) {
            Logger.printer.debug("${adView?.adSpotId}: lang in custom metadata")
            language = metaData["lang"] as String?
        } else if (!TextUtils.isEmpty(adView?.language)) {
            Logger.printer.debug("${adView?.adSpotId}: lang in adview predefined")
            language = adView?.language
        } else if (!TextUtils.isEmpty(JioAds.getInstance().language)) {
            Logger.printer.debug("${adView?.adSpotId}: lang in app predefined")
            language = JioAds.getInstance().language
        } else if (metaData != null && metaData.containsKey("loa")) {
            Logger.printer.debug("${adView?.adSpotId}: loa in custom metadata")
            language = metaData["loa"] as String?
        } else if (!TextUtils.isEmpty(adView?.getLanguageOfArticle())) {
            Logger.printer.debug("${adView?.adSpotId}: loa in adview predefined")
            language = adView?.getLanguageOfArticle()
        } else if (!TextUtils.isEmpty(JioAds.getInstance().languageOfArticle)) {
            Logger.printer.debug("${adView?.adSpotId}: loa in app predefined")
            language = JioAds.getInstance().languageOfArticle
        }
        return language
    }

    fun getClickUrl(): String? {
        return adTag
    }

    fun isPodEnabled(): Boolean {
        // A missing "podc" counts as 0, so pods are off unless it is positive.
        return ((getPodProperty("podc") ?: 0) > 0)
    }

    private var isPrismLoaded: Boolean = false
    private var rendererAdListener: AdDataCallback? = null

    fun fetchSlotFile(contentId: String, isWarmUp: Boolean, isPrismContainerLoading: Boolean) {
        Logger.debug("${adView?.getAdSpotId()} Calling cdn slot file api")
        val networkTask = NetworkTask(
            0, null, null,adView?.requestTimeout,
            object : NetworkTaskListener {

                override fun onSuccess(response: String?, headersString: Map<String, String>?) {

                    val listener = adListener
                    // Both callbacks drop the response once the listener is gone or already holds
                    // a loaded ad, so a late slot file never replaces an ad that has loaded.
                    if (listener == null || listener.isLoaded()) return

                    // A warm-up response only signals success; its body is not parsed.
                    if (isWarmUp) {
                        Logger.debug("warmup api called successfully")
                        return
                    }
                    Logger.printLong(response)
                    setXrayAdModel(XrayParser.parseContent(response))

                    // When a prism container is loading, the parsed slot model leads straight to
                    // loading prism ads at the paused video position. Otherwise the matching
                    // warm-up file is requested next.
                    if (isPrismContainerLoading) {
                        val view = adView
                        if (view != null) {
                            val pausedTime = view.videoPausedTime
                            adView?.loadPrismAds(adView?.prismContainer, pausedTime, false,adView?.getMetaData())
                        }
                    } else {
                        // This second call passes isWarmUp as true, so its success path only logs
                        // and its 404 path advances the model index.
                        fetchSlotFile(contentId, true, false)
                    }
                }

                override fun onError(responseCode: Int, error: Any) {
                    val listener = adListener
                    if (listener == null || listener.isLoaded()) return

                    Logger.logError("Error while fetching slot file.responseCode= $responseCode")
                    // A 404 on the warm-up file is not reported as an error. The model index is
                    // set to 1 and visibility is switched on from a background thread.
                    if (isWarmUp && responseCode == HttpURLConnection.HTTP_NOT_FOUND) {

                        getXrayConfig()?.index = 1

                        val singleThreadExecutor = Executors.newFixedThreadPool(1)

                        singleThreadExecutor.submit {
                            setVisibilityState(true)
                        }
                        return
                    }
                    // Only prism-container loads report an error to the listener; other failures
                    // are only logged.
                    if (isPrismContainerLoading) {
                        val jioAdError =
                            JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_ADSPOT_NOT_LINKED)
                        jioAdError.errorDescription = "Content Id not set"
                        adListener?.reportError(jioAdError, false, null, null, null, null,"")
                    }
                }
            })
        var slotFileUrl: String

        // Both URLs use the package name and content id and differ only in the suffix. For content
        // "abc" they end in "abc_warmup.json" and "abc.json".
        if (isWarmUp)
            slotFileUrl =
                "https://slots.example/prism/" + context?.getPackageName() + "/" + contentId + "_warmup.json"
        else
            slotFileUrl =
                "https://slots.example/prism/" + context?.getPackageName() + "/" + contentId + ".json"

        Logger.debug("$slotFileUrl")

        networkTask.execute(slotFileUrl)
    }

    /**
     * Reads an integer from the JSON in the JIO_DATA response header, looked up by its lowercased
     * name. Returns 0 when the headers, that header or the key are absent, or when the JSON fails
     * to parse.
     */
    fun getIntParam(key: String): Int {
        try {
            if (responseHeaders != null && responseHeaders!!.containsKey(Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                    .lowercase(Locale.ROOT))
            ) {
                val jioData = responseHeaders!![Constants.ResponseHeaderKeys.JIO_DATA.getResponseHeader()
                    .lowercase(Locale.ROOT)] as String?
                val jioDataJson = JSONObject(jioData)
                // "at" is stored as a string and narrowed to the codes 5, 7, 8, 9 and 11, so "12"
                // and "abc" both yield 0.
                if (key == "at" && jioDataJson.has("at")) {
                    val `val` = jioDataJson.getString("at")
                    var type: Int
                    try {
                        type = `val`.toInt()
                    } catch (e: NumberFormatException) {
                        return 0
                    }
                    // Only the known ad type codes are passed through
                    when (type) {
                        5 -> return 5
                        11 -> return 11
                        7 -> return 7
                        8 -> return 8
                        9 -> return 9
                        else -> return 0
                    }
                } else if (jioDataJson.has(key)) {
                    // getInt throws on a non-numeric value, and the outer catch turns that into 0.
                    return jioDataJson.getInt(key)
                }
            }
            return 0
        } catch (e: Exception) {
            return 0
        }
    }

     /**
      * Starts from the SDK-wide predefined metadata and adds each targeting field of the ad view
      * under its short key. A null field leaves any predefined entry with the same key unchanged.
      */
     fun buildMetaData(): HashMap<String, String> {
        var metaDataMap = JioAds.getInstance().getPredefinedMetaData()

        val id = adView?.channelID
        if (id != null) {
            metaDataMap["chid"] = id
        }
        val channelName = adView?.channelName
        if (channelName != null) {
            metaDataMap["chnm"] = channelName
        }
        val showName = adView?.getShowName()
        if (showName != null) {
            metaDataMap["shnm"] = showName
        }
        val pageCategory = adView?.getPageCategory()
        if (pageCategory != null) {
            metaDataMap["pcat"] = pageCategory
        }
        val sectionCategory = adView?.getSectionCategory()
        if (sectionCategory != null) {
            metaDataMap["scat"] = sectionCategory
        }
        val languageOfArticle = adView?.getLanguageOfArticle()
        if (languageOfArticle != null) {
            metaDataMap["loa"] = languageOfArticle
        }
        val language = adView?.getLanguage()
        if (language != null) {
            metaDataMap["lang"] = language
        }
        val contentId = adView?.getContentID()
        if (contentId != null) {
            metaDataMap["ctid"] = contentId
        }
        val contentTitle = adView?.getContentTitle()
        if (contentTitle != null) {
            metaDataMap["cttitle"] = contentTitle
        }
        val contentType = adView?.getContentType()
        if (contentType != null) {
            metaDataMap["ctype"] = contentType
        }
        val vendor = adView?.getVendor()
        if (vendor != null) {
            metaDataMap["vnm"] = vendor
        }
        val actor = adView?.getActor()
        if (actor != null) {
            metaDataMap["act"] = actor
        }
        val objects = adView?.getObjects()
        if (objects != null) {
            metaDataMap["obj"] = objects
        }
        val isKidsProtected = adView?.getIsKidsProtected()
        if (isKidsProtected != null) {
            // These two fields contribute their value property rather than the object itself.
            metaDataMap["iskp"] = isKidsProtected.value
        }
        val gender = adView?.getGender()
        if (gender != null) {
            metaDataMap["gn"] = gender.value
        }
        val appVersion = adView?.getAppVersion()
        if (appVersion != null) {
            metaDataMap["avr"] = appVersion
        }
        val genre = adView?.getGenre()
        if (genre != null) {
            metaDataMap["gnr"] = genre
        }
        val state = adView?.getState()
        if (state != null) {
            metaDataMap["st"] = state
        }
        val city = adView?.getCity()
        if (city != null) {
            metaDataMap["ci"] = city
        }
        val age = adView?.getAge()
        if (age != null) {
            metaDataMap["ag"] = age
        }
        val country = adView?.getCountry()
        if (country != null) {
            metaDataMap["co"] = country
        }
        val pincode = adView?.getPincode()
        if (pincode != null) {
            metaDataMap["pc"] = pincode
        }
        val keywords = adView?.getKeywords()
        if (keywords != null) {
            metaDataMap["kwrds"] = keywords
        }
        val placementName = adView?.getPlacementName()
        if(placementName!=null){
            metaDataMap["pln"] = placementName
        }
        return metaDataMap
    }

    fun removeViewableTimer() {
        // The listener's viewable timer gates the whole teardown, so refreshTimer is cancelled
        // only when that timer is set.
        if (adListener?.getTimer() != null) {
            adListener?.getTimer()?.cancel()
            adListener?.setTimer(null)
            refreshTimer?.cancel()
            refreshTimer = null

            Logger.debug( "${adView?.getAdSpotId()}: Removing viewable timer")
        }
    }

    fun getPrismUrl(): String? {
        return appErrorFlag
    }

    fun setPredefinedMetaData(predefinedMetaData: HashMap<*, *>?) {
        adParams = predefinedMetaData as HashMap<String, String>?
    }

    fun cancelPodTimer() {
        Logger.debug("Cancelling the pod timer")
        podTimer?.cancel()
        // Nulled so that a repeated cancel does nothing.
        podTimer = null
    }

    fun getPodId():String?{
        return currentAdSpotId
    }

    // True while the program expiry lies in the future or cannot be read
    fun isProgramExpired():Boolean{
        return try {
            val cal = Calendar.getInstance()
            // pgm_expiry is compared with the current time as epoch milliseconds. A missing value
            // counts as 0 and gives false, while a non-numeric value throws and gives true.
            val expiry = getAdParam("pgm_expiry")

            (expiry?.toLong() ?: 0L) > cal.timeInMillis
        }catch (ex : Exception){
            true
        }
    }

    fun setRefreshCount(cnt : Int){
        adPosition = cnt
    }

    fun getAdDuration():Int{
        if(adType == JioAdView.AD_TYPE.CUSTOM_NATIVE){
            val view = adView
            if (view != null) {
                // refreshRate is asserted non-null for custom native ads, so a null value throws
                // here.
                return view.refreshRate!!
            }
        }
        else if(adType == JioAdView.AD_TYPE.INSTREAM_VIDEO){
            val instreamClass = getInstreamAd3()

            Logger.logError("${adView?.getAdSpotId()}: Getting ad duration from instream class= $instreamClass")

            if(instreamClass!=null){
                return instreamClass.videoAdDuration
            }
        }
        // Other ad types, or a missing view or instream ad, report a duration of 0.
        return 0
    }


    // Members the slices call that no slice held

    private var isVisibilityStateMode = false
    private var mediaLayout: ViewGroup? = null
    private var isMediaCaching = false

    /** Shows the ad view (and its parent) once the ad is placed in it. */
    private fun showView() {
        (adView?.parent as? View)?.visibility = View.VISIBLE
        adView?.visibility = View.VISIBLE
        isVisibilityStateMode = true
    }

    /** Shows or hides the ad view, on the main thread. */
    internal fun setVisibilityState(visible: Boolean) {
        isVisibilityStateMode = visible
        Handler(Looper.getMainLooper()).post {
            adView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /** The media file is cached: the ad plays from the file, and media preparation goes on. */
    private fun onMediaCached(path: String) {
        isMediaCaching = false
        getAdId2()?.let { adIdMap?.put(it, path) }
        Logger.printer.debug("${adView?.adSpotId}: media cached at $path")
        Handler(Looper.getMainLooper()).post { prepareVastAd(false) }
    }

    /** The media needs no download (streamed, already cached, or not cacheable): prepare now. */
    private fun unsetActive() {
        isActive = false
        if (!isMediaCaching) prepareVastAd(false)
    }

    /** Handles a locally stored ad as if the ad server had sent it. */
    internal fun processLocalAd(ad: LocalAd?, isProduction: Boolean, campaign: AdCampaign?, adSlot: AdSlot?,
                                adId: String?, headers: Map<String, String>?) {
        if (ad == null || ad.markup.isNullOrEmpty()) {
            val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
            error.errorDescription = "No local ad available"
            adListener?.reportError(error, false, CdnLogEntry.Priority.LOW, adId, "processLocalAd", "JioAdViewController", "")
            return
        }
        campaignId = campaign?.getCampaignId()
        adResponse = ad.markup
        responseHeaders = headers ?: responseHeaders
        processResponse(ad.markup, responseHeaders)
    }

    /** A refresh: the ad view asks for its next ad. */
    private fun triggerRefresh() {
        if (adListener?.isLoaded() == false) {
            adListener?.start2()
            allowAdRequest()
        }
    }

    /** Resets what the previous response left before a new one is handled. */
    private fun prepareForResponse() {
        isAdPrepared = false
        isMediaCaching = false
        adIdMap = HashMap()
    }

    private fun resetAdView() {
        Handler(Looper.getMainLooper()).post { adView?.removeAllViews() }
    }

    /** The response's ad type does not match the spot's. */
    private fun handleWrongAdType() {
        val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_MISMATCH_AD_TYPE)
        error.errorDescription = "Wrong Interstitial ad type received"
        adListener?.reportError(error, false, CdnLogEntry.Priority.LOW, getAdId2(), "showInterstitial", "JioAdViewController", "")
    }

    /** The ad is drawn: the ad view's listener hears the render, and the refresh timer starts. */
    private fun finishRendering() {
        if (adListener?.isLoaded() == false) {
            adListener?.resetState()
            adView?.setRefreshTimerOnRender()
        }
    }

    /** The ad view's size in px: the stored ad size, else its layout's. */
    private fun getContainerSize(): IntArray =
        getAdDimensions() ?: intArrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /** True when a multi-ad response for the spot is stored. */
    private fun isLocalAdAvailable(): Boolean =
        context != null && !MultiAdManager.fetchMultiAdResponse(context!!, getTeKey()).isNullOrEmpty()

    /** A programmatic (PGM) ad response: handled as the spot's ad response. */
    private fun handlePgmResponse(response: String?, headers: Map<String?, String?>) {
        @Suppress("UNCHECKED_CAST")
        val pgmHeaders = headers.filterKeys { it != null } as Map<String, String>
        adResponse = response
        responseHeaders = pgmHeaders
        processResponse(response, pgmHeaders)
    }

    /** Requests the ad again, from the start. */
    internal fun restartAd() {
        cancelRequest()
        allowAdRequest()
    }

    fun stopRefresh() {
        refreshTimer?.cancel()
        refreshTimer = null
        adListener?.clearTimer()
    }

    companion object {
        /** Loads the next ad of the spot in the background. */
        private fun runAdLoad(controller: JioAdViewController) {
            controller.allowAdRequest()
        }

        private fun getResponseBody(controller: JioAdViewController): String? = controller.adResponse

        private fun getStoredAdId(controller: JioAdViewController): String? = controller.adIdToken

        @JvmStatic
        fun setVisibilityState(controller: JioAdViewController, visible: Boolean) = controller.setVisibilityState(visible)

        // from slice .2
        private fun loadAdSafely(controller: JioAdViewController) {
            // Does nothing when adView is null.
            controller.adView?.loadAd()
        }

        fun getWebViewHandler(controller: JioAdViewController): AdWebView? = controller.webViewHandler

        private fun loadPgmAd(controller: JioAdViewController) {
            Logger.printer.debug("${controller.adView?.adSpotId}: Inside loading pgm ad")
            // handlePgmPrepared runs only when a context is present.
            controller.context?.let { controller.handlePgmPrepared() }
        }

        fun runPendingTasks(controller: JioAdViewController) = controller.dispatchAdRequest()
        // from slice .3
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
        // from slice .9
        /**
         * Returns the [JioAdView] of the given controller.
         *
         * @param adViewController [JioAdViewController] object
         */
        @JvmStatic
        fun getAdView(adViewController: JioAdViewController): JioAdView? {
            return adViewController.adView
        }

        /**
         * Returns the ad index of the given controller.
         *
         * @param adViewController [JioAdViewController] object
         */
        @JvmStatic
        fun getAdIndex(adViewController: JioAdViewController): Int {
            // Returns the count field, not adIndex or adIndex2.
            return adViewController.count
        }

        /**
         * Loads a new ad while the controller's listener is present and not yet loaded.
         */
        @JvmStatic
        private fun loadAdIfActive(adViewController: JioAdViewController) {
            // Loads only while a listener exists and has not yet loaded, so a finished or
            // destroyed view is not reloaded.
            if (adViewController.adListener != null && !adViewController.adListener!!.isLoaded()) {
                adViewController.adView?.loadAd()
            }
        }

        /**
         * Closes the ad pod of the given controller.
         *
         * @param adViewController [JioAdViewController] object
         */
        @JvmStatic
        fun closeAdPodOf(adViewController: JioAdViewController): Boolean {
            return adViewController.closeAdPod2()
        }

        @JvmStatic
        fun restartAdRequest(adViewController: JioAdViewController) {
            adViewController.restartAd()
        }
        // from slice .10
        /**
         * Looks for a locally stored ad: a production ad when [shouldCheckProd] is set,
         * otherwise (or when no production ad is found) a backup ad.
         */
        private fun retrieveAndProcessLocalAd(controller: JioAdViewController, shouldCheckProd: Boolean) {
            // Any exception here falls to the catch block. It reports an empty response and logs a
            // CDN error instead of throwing to the caller.
            try {
                val adParams = controller.getAdParams()
                if (controller.context != null && controller.adView != null) {
                    val adSpotId = controller.adView?.getAdSpotId()
                    if (adSpotId != null) {
                        if (controller.adListener != null) {
                            val isLoaded = controller.adListener!!.isLoaded
                            // A local ad is looked up only while nothing is loaded yet, so an ad
                            // already on screen is never replaced.
                            if (!isLoaded) {
                                Logger.debug(controller.adView?.getAdSpotId() + " : shouldCheckProd :" + shouldCheckProd)
                                if (shouldCheckProd) {
                                    Logger.info("Checking if Production Ad Available locally")
                                    // A skipped ad passes its retry count and any other ad passes
                                    // its start time. Both become -1 when the listener is null.
                                    val retryCount2 = if (controller.adListener?.isSkipped == true) {
                                        controller.adListener?.retryCount ?: -1L
                                    } else {
                                        controller.adListener?.startTime ?: -1L
                                    }
                                    val callback = object : MultiAdLoader.MultiAdCallback {
                                        override fun onMultiAdLoaded(
                                            multiCreative: MultiAdCreative?,
                                            multiDisplayConfig: AdDisplayConfig?,
                                            multiVideoFile: VideoMediaFile?,
                                            multiAdErrorMessage: String?,
                                            multiPayloadMap: Map<*, *>?,
                                            creativeIds: ArrayList<*>?,
                                            remainingSlots: ArrayList<*>?
                                        ) {
                                            // The selected-ad bookkeeping is skipped only when the
                                            // start time is exactly -1. A null listener still goes
                                            // on to the update.
                                            if (getAdListener(controller)?.startTime != -1L) {
                                                val view = getAdView(controller)
                                                if (view?.getAdSpotId() != null) {
                                                    MultiAdManager.updateSelectedAds(getAdView(controller)!!.getAdSpotId(), creativeIds, remainingSlots)
                                                }
                                            }
                                            val adId = multiCreative?.mediaUrl
                                            // A creative or an error message means the production
                                            // lookup answered. Only when both are null does the
                                            // flow fall through to the backup ad.
                                            if (multiCreative != null || multiAdErrorMessage != null) {
                                                // An empty error message is replaced by the
                                                // creative's media URL, so processLocalAd always
                                                // gets some identifier when a creative exists.
                                                val errorMessage =
                                                    if (TextUtils.isEmpty(multiAdErrorMessage)) adId else multiAdErrorMessage
                                                // When loadAd was already called, "pgm_load_ad"
                                                // hands off to background execution and returns. The
                                                // creative is then not processed here.
                                                if (multiAdErrorMessage == "pgm_load_ad") {
                                                    val view = getAdView(controller)
                                                    if (view != null && view.isLoadAdCalled) {
                                                        controller.executeInBackground()
                                                        return
                                                    }
                                                }
                                                controller.processAdResponse(multiCreative, true, multiDisplayConfig, multiVideoFile, errorMessage, multiPayloadMap as Map<String, String>?)
                                            } else if (getContext(controller) != null && getAdView(controller) != null && getAdView(controller)!!.getAdType() != null && getAdListener(controller) != null) {
                                                Logger.info("No Production ads available. Checking if Backup Ad Available locally")
                                                val st = if (getAdListener(controller)?.isSkipped == true) {
                                                    getAdListener(controller)?.retryCount ?: -1L
                                                } else {
                                                    getAdListener(controller)?.startTime ?: -1L
                                                }
                                                // A pod-enabled ad with a resolved language counts
                                                // as hybrid multi ad. It reports "No ad in
                                                // Inventory" instead of falling back to a backup ad.
                                                if (controller.isAdPodEnabled() && !TextUtils.isEmpty(controller.resolveLanguage())) {
                                                    Logger.debug("Ignoring backup ad selection incase of hybrid multi ad")
                                                    val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                                    error.errorDescription = "No ad in Inventory"
                                                    getAdListener(controller)?.reportError(error, false, CdnLogEntry.Priority.HIGH, controller.getRequestId(), "retrieveAndProcessLocalAd", "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
                                                    return
                                                }
                                                // The backup lookup uses the next ad and the current
                                                // ad's label. It also hands the production step's
                                                // remaining slots on to MultiAdSelectCallback.
                                                MultiAdManager.retrieveBackupAd(
                                                    getContext(controller)!!,
                                                    getAdListener(controller)!!.getNextAd(),
                                                    getAdListener(controller)!!.getCurrentAd()?.config?.label,
                                                    getAdView(controller)!!.getAdType()!!,
                                                    getAdView(controller)?.getAdSpotId(),
                                                    getResponseBody(controller),
                                                    st,
                                                    adParams,
                                                    getStoredAdId(controller),
                                                    getAdListener(controller)?.isPodComplete ?: false,
                                                    MultiAdSelectCallback(controller, remainingSlots ?: ArrayList<Any>()),
                                                    controller.getPackageName() ?: "",
                                                    controller.getPodCount(),
                                                    controller.isCompleted(),
                                                    getAdListener(controller)
                                                )
                                            }
                                        }
                                    }
                                    // The result comes back asynchronously through the callback
                                    // above, which may then chain into the backup lookup.
                                    MultiAdManager.retrieveProductionAd(
                                        controller.context!!,
                                        controller.adListener!!.getCurrentAd(),
                                        controller.adView!!.getAdType()!!,
                                        controller.adView!!.getAdSpotId(),
                                        controller.adText,
                                        retryCount2,
                                        adParams,
                                        controller.adTag,
                                        controller.adListener?.isPodComplete ?: false,
                                        callback,
                                        controller.getPackageName() ?: "",
                                        controller.getPodCount(),
                                        controller.completed,
                                        controller.adListener
                                    )
                                } else if (controller.adType != JioAdView.AD_TYPE.PRISM) {
                                    // Non-PRISM ads with no production check go straight to the
                                    // backup lookup, using the same retry-count or start-time
                                    // choice as above.
                                    val retryCount = if (controller.adListener?.isSkipped == true) {
                                        controller.adListener?.retryCount ?: -1L
                                    } else {
                                        controller.adListener?.startTime ?: -1L
                                    }
                                    if (controller.isAdPodEnabled() && !TextUtils.isEmpty(controller.resolveLanguage())) {
                                        Logger.debug("Ignoring backup ad selection incase of hybrid multi ad")
                                        val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                        error.errorDescription = "No ad in Inventory"
                                        controller.adListener?.reportError(error, false, CdnLogEntry.Priority.HIGH, controller.getRequestId(), "retrieveAndProcessLocalAd", "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
                                    } else {
                                        val backupCallback = object : MultiAdLoader.MultiAdCallback {
                                            override fun onMultiAdLoaded(
                                                multiCreative: MultiAdCreative?,
                                                multiDisplayConfig: AdDisplayConfig?,
                                                multiVideoFile: VideoMediaFile?,
                                                multiAdErrorMessage: String?,
                                                multiPayloadMap: Map<*, *>?,
                                                creativeIds: ArrayList<*>?,
                                                remainingSlots: ArrayList<*>?
                                            ) {
                                                if (getAdListener(controller)?.startTime != -1L) {
                                                    val view = getAdView(controller)
                                                    if (view?.getAdSpotId() != null) {
                                                        MultiAdManager.updateSelectedAds(getAdView(controller)!!.getAdSpotId(), creativeIds, remainingSlots)
                                                    }
                                                }
                                                // Unlike the production callback, this always calls
                                                // processLocalAd, even when the creative is null.
                                                // The media URL is passed as the message.
                                                controller.processAdResponse(multiCreative, true, multiDisplayConfig, multiVideoFile, multiCreative?.mediaUrl, multiPayloadMap as Map<String, String>?)
                                            }
                                        }
                                        MultiAdManager.retrieveBackupAd(
                                            controller.context!!,
                                            controller.adListener!!.getNextAd(),
                                            controller.adListener!!.getCurrentAd()?.config?.label,
                                            controller.adView!!.getAdType()!!,
                                            controller.adView?.getAdSpotId(),
                                            controller.adText,
                                            retryCount,
                                            adParams,
                                            controller.adTag,
                                            controller.adListener?.isPodComplete ?: false,
                                            backupCallback,
                                            controller.getPackageName() ?: "",
                                            controller.getPodCount(),
                                            controller.completed,
                                            controller.adListener
                                        )
                                    }
                                } else {
                                    // PRISM ads have no backup path. Without a production check
                                    // they always end in a no-inventory error.
                                    val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                    error.errorDescription = "No ad in Inventory"
                                    controller.adListener?.reportError(error, false, CdnLogEntry.Priority.HIGH, controller.getRequestId(), "retrieveAndProcessLocalAd", "JioAdViewController", "Selected AdType is PRISM")
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.logError(controller.adView?.getAdSpotId() + ": exception while retrieving local ad: " + Utility.printStacktrace(e))
                // The empty response is reported first. The CDN error log below runs only when a
                // context is still set.
                controller.processResponse(null, HashMap())
                controller.context?.let {
                    val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD)
                    Utility.logError(it, controller.adView?.getAdSpotId(), CdnLogEntry.Priority.HIGH, error.errorTitle, "Exception while retrieving local ad", controller.adListener?.getCdnFlags(), "JioAdViewController-retrieveAndProcessLocalAd", controller.adListener?.isPodComplete, controller.getPackageName(), error.errorCode, false)
                }
            }
        }

        private fun showVideoAds(controller: JioAdViewController) {
            Logger.debug(controller.adView?.getAdSpotId() + ": Showing video ads after " + controller.adCount + " seconds")
            // The flag is set before the view update so that the update sees the image time as
            // expired.
            controller.imageTimeExpired = true
            controller.updateNativeVideoView()
        }

        fun getAdListener(controller: JioAdViewController): AdViewController? {
            return controller.adListener
        }

        fun runPendingTask(controller: JioAdViewController) {
            controller.handlePgmNoFill()
        }
        // from slice .22
        private const val MULTIAD_PREF_TAG = "multiad_pref"
    }
}
