package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import android.view.animation.Animation
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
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
import com.galsavik.jioads.mediation.JioMediationSelector
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.SDKEventManager
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayConfig
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray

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
    private var responseHeaders: Map<*, *>? = null
    private var adRequestCount = 0
    private var adPayload: String? = null
    private var isAdClicked = false
    private var interstitialBuilder: InterstitialAdRenderer.Builder? = null
    private var isAdExpired = false
    private var interstitialAdRenderer: InterstitialAdRenderer? = null
    private var enterAnimation: Animation? = null
    private var vastModel: Any? = null
    private var exitAnimation: Animation? = null
    private var vastParser: BaseVastParser? = null
    private var instreamAd: InstreamAd? = null
    private var instreamAd2: InstreamAd? = null
    private var podTimer: CountDownTimer? = null
    private var mediationAdapter: JioMediationSelector? = null
    private var adParams: HashMap<*, *>? = null
    private var adListener: AdViewController? = null
    private var nativeAdListener: NativeAdListener? = null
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

    private var adView: JioAdView?
    private var context: Context?
    private var adType: JioAdView.AD_TYPE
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
    private var currentAdType: JioAdView.AD_TYPE
    private var adUnitId2: String
    private var currentAdSpotId: String
    private var appErrorFlag: String
    private var requestParams: Map<String, String>
    private var adMetadata: HashMap<String, String>
    private var eventListener: SDKEventManager.EventListener?
    private var adEventListener: SimpleAdListener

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

        eventListener = object : SDKEventManager.EventListener {
            override fun onEvent(event: String?) {

                // Cancels only while no ad has loaded. A null event does not match "release".
                if (adListener?.isLoaded == false && event.equals("release", ignoreCase = true))
                {
                    cancelRequest()
                }

            }
        }
        SDKEventManager.getInstance()?.registerListener(eventListener as SDKEventManager.EventListener)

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
    private fun requestAd3(multiAdEnabled: Boolean, c: AdRequestModel, teValue: String?) {

        ccbValue = Utility.getCcbValue(context, adView?.adSpotId)

        this.adTag = teValue
        // A multi-ad spot with multi-ad disabled uses the ad MultiAdManager reports as stored for
        // this key. All other cases go through the throttled request.
        if (isMultiAd) {
            if (multiAdEnabled) {
                applyThrottleLogic(c, teValue)
            } else {
                val multiAdPresentInSp = MultiAdManager.isAdPresentInSp(c.adspotId, teKey)
                Logger.debug("${c.adspotId} :check if ad Present In Sp = ${multiAdPresentInSp} " + ", teValue $teValue")
                if (multiAdPresentInSp) {
                    retrieveLocalAd(true)
                } else {
                    applyThrottleLogic(c, teValue)
                }
            }
        } else {
            applyThrottleLogic(c, teValue)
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
    private fun makeAdRequest(isMultiAdEnabled: Boolean,c: AdRequestModel, teValue: String?,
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

            val k1 = object : NetworkTaskListener {
                override fun onSuccess(s: String, map: Map<*, *>?) {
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
                            (c.retryCount == 1)) return
                            adResponse = s
                            setHeaders(map)
                            adView?.headers = map
                            handleResponse2(c)
                    } else {
                        Logger.debug("JioAdView object already destroyed in onSuccess adrequest")
                        clearRequest()
                    }
                    // Runs whether or not the view is still active, so the spot stops counting as
                    // ongoing for the check in makeAdRequest.
                    MultiAdManager.clearOngoingRequest(c.adspotId)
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
                                val error = JioAdError.createJioAdError(JioAdError.JioAdErrorType.ERROR_NETWORK_ERROR).apply {
                                    errorDescription = "Ad failed to load: $errorCode-$errorMsg"
                                }

                                adListener?.reportError(
                                    error,
                                    true,
                                    CdnLogEntry.Priority.HIGH,
                                    adId2,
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
                        notifyAdSeq(getAdParam("adseq"), true)
                        var blk = 0
                        try {
                            blk = getIntParam("blk")
                        } catch (e: Exception) {
                            Logger.logError("Invalid X-Jio-Block number received " + Utility.printStacktrace(e))
                        }
                        MultiAdManager.updateBlockCount(context, c.adspotId, blk)
                    } else {
                        Logger.debug("JioAdView object already destroyed in onerror of adrequest")
                        clearRequest()
                    }
                    MultiAdManager.clearOngoingRequest(c.adspotId)
                }

            }
            val requestKey = adKey
            // A request is only joined or shared per key when getAds was called, the multi-ad path
            // is on and both key and ad spot are non-null. In both branches k1 is registered with
            // MultiAdManager, and only the branch that is not already ongoing sends a request.
            if (null != adView && adView!!.isGetAdsCalled && multiAdFlag && requestKey != null  &&  c.adspotId != null) {
                if (MultiAdManager.isRequestOngoing(requestKey, c.adspotId!!)) {
                    Logger.debug("${c.adspotId!!}: Ad request is already ongoing")
                    MultiAdManager.addRequestListener(requestKey, c.adspotId!!, k1)
                    return
                } else {
                    MultiAdManager.addRequestListener(requestKey, c.adspotId!!, k1)
                    networkRequest?.makeRequest(multiAdFlag,c,
                        MultiAdNetworkListener(
                            requestKey,
                            c
                        ), teValue, posType, requestMethod
                        ,adView?.requestTimeout
                    )
                    return
                }
            }
            // Otherwise only one request per ad spot is sent at a time, and a second caller for
            // the same spot waits as a pending listener.
            if (MultiAdManager.getOngoingAdspotId() == c.adspotId) {
                MultiAdManager.addPendingListener(k1)
            } else {
                // The spot is marked ongoing before the request is sent, so a caller arriving
                // during the request joins as a pending listener.
                MultiAdManager.setOngoingAdspotId(c.adspotId)
                networkRequest?.makeRequest(multiAdFlag,c, k1, teValue, posType, requestMethod
                    ,adView?.requestTimeout)
            }
        } else {
            val error = JioAdError.createJioAdError(JioAdError.JioAdErrorType.ERROR_CACHE_AD).apply {
                errorDescription = "Ad failed to load. AdView object is null"
            }

            adListener?.reportError(
                error,
                true,
                CdnLogEntry.Priority.HIGH,
                adId2,
                "makeAdRequest:onError",
                "JioAdViewController",
                ""
            )
        }
    }

}
