package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.MultiAdParser
import com.galsavik.jioads.multiad.pojo.AdEnvelope
import com.galsavik.jioads.multiad.pojo.AdPayload
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.models.XrayConfig
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONObject

class JioAdViewController(
    /**
     * JioAdView object.
     */
    private var adView: JioAdView?
) {
    private var count2 = 0
    private var count3 = 0

    private var isActive = false

    private var refreshTimer: CountDownTimer? = null

    private var adIndex: Int = 0

    private var adIndex2: Int = 0

    private var adHeight: Int = 0

    private var adHeight2: Int = 0

    private var adUnitId: String? = null

    private var adUnitId2: String? = null

    /**
     * Ad view listener of the adview
     */
    private var adListener: AdViewController? = null

    /**
     * Xray Parameters
     */
    private var xrayModel: XrayConfig? = null

    /**
     * Audio Ad Instance
     */
    private var audioAd: AudioAd? = null

    /**
     * Ad type of the ad.
     */
    private var adType: JioAdView.AD_TYPE? = null

    private var count = 0


    /**
     * Context of the app.
     */
    private var context: Context? = null

    private var retryCount = 0

    /**
     * VAST parser for the vast tag url.
     */
    private var vastParser: BaseVastParser? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Instream Ad for the InstreamAd implementation of the JioAdView.
     */
    private var instreamAd: InstreamAd? = null

    /**
     * [AdDataCallback] listener
     */
    private var eventListener: AdDataCallback? = null

    private var adId: String? = null

    private var nativeAdController: NativeAdController? = null

    private var nativeAd: NativeAdController? = null

    private var executorService: ExecutorService? = null

    private var mCUrl: String? = null

    private var adIcon: Drawable? = null

    private var adInterfaceController: NativeAdTracker? = null

    private var ccbValue: String? = null

    private var vastCcbValue: String? = null

    private var nativeAdParser: NativeAdParser? = null

    private var adRenderer: AdRenderer? = null

    private var adParams: HashMap<String?, String?>? = null

    private var adCallback: NativeAdTracker? = null

    private var responseHeaders: MutableMap<String?, String?>? = null

    private var adDataArray: JSONArray? = null

    /**
     * stores whether multiAd or not
     */
    private var isMultiAd: Boolean = false

    /**
     * Sends the PGM ad request described by the given config.
     */
    private fun requestAdFromPod(mediaFile: VideoMediaFile) {
        // Request method 2 maps to flag 1; every other value, including unset, maps to flag 0.
        val requestMethodFlag = if (mediaFile.requestMethod == 2) 1 else 0
        val adRequestModel: AdRequestModel = buildAdRequest()
        val networkRequest: NetworkRequest2 = NetworkRequest2(context)
        val requestMap: MutableMap<String, String?> = networkRequest.buildRequestMap(
            adRequestModel.adspotId, adRequestModel.predefinedMetadata,
            adRequestModel.removeMetaKeys, adRequestModel.prevOrientation, adRequestModel.packageName,
            adRequestModel.metaData, adRequestModel.advId, adRequestModel.adType, adRequestModel.dynamicSizes,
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

        // The mimeType field is used as the base URL here and is passed as the URL argument to
        // sendRequest below.
        Logger.printer.debug("pgm request url: ${mediaFile.mimeType}?$urlStr")

                    networkRequest?.sendRequest(requestMethodFlag,
                        mediaFile.mimeType,
                        urlStr,
                        networkRequest.buildHeaders(
                            adView?.adSpotId,
                            registerImpressionId(),
                            context!!, getAdTag2()),
                        adView?.requestTimeout,
                        object : NetworkTaskListener {
                            override fun onSuccess(response: String?, headers: Map<String?, String?>?) {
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
                                        runPendingTask()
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
                                runPendingTask()
                            }
                        },
                        JioAdView.defaultRequestTimeout()
                    )

            }

    /**
     * Plays the current ad or registers the attach listener, depending on [isNativeAdSupported].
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
            var currentAd : AdController? = null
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
                // If vastParser is not a VastAdController, this cast throws, and the catch below
                // leaves the ad unprepared.
                val vastController = vastParser as VastAdController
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
                    if (getAdListener() != null && !getAdListener()?.isLoaded()!!) {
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
                                getAdListener()?.setCurrentAd(payload)

                                getAdListener()?.setPodInfo(parsedEnvelope?.adCard)
                            }
                        }
                        // The throttle index is reset after every successful fetch, even an empty
                        // one, before the request continues.
                        Logger.printer.debug(request.adspotId + ": Resetting throttle index")
                        request.adspotId?.let {
                            MultiAdManager.resetThrottleIndex(it)
                        }
                        proceedAfterConfig(request)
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
                    if (getAdListener() != null && !getAdListener()?.isLoaded()!!) {
                        proceedAfterConfig(request)
                    } else {
                        Logger.printer.debug("JioAdView object already destroyed in onerror on masterConfigFetch")
                        clearRequest()
                    }
                }
            }, context!!, getAdTag2() ?: "", false)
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
                localque = MultiAdManager.getEnvelope(context!!, getAdTag2() ?: "")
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
                val exception = JioAdError.getErrorByType(JioAdError.JioAdErrorType.ERROR_NOFILL)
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

    companion object {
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
    }
}
