package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.multiad.MultiAdLoader
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.models.XrayConfig
import java.util.Locale
import java.util.concurrent.ExecutorService

/**
 * Holds the state for one ad view: the parsed ad, its tracking, pod position, size and timing. It
 * also drives the request, the local-ad fallback and the video display.
 */
class JioAdViewController internal constructor(
    private var adView: JioAdView?,
    private var context: Context?,
    private var adType: JioAdView.AD_TYPE?
) {
    private var nativeAdParser: NativeAdParser? = null
    private var currentAdIndex = 0
    private var nativeAdTracker: NativeAdTracker? = null
    private var adRequestId: String? = null
    private var isAdPaused = false
    private var instreamAd: InstreamAd? = null
    private var adMetaData: HashMap<*, *>? = null
    private var adListener: AdViewController? = null
    private var imageTimeExpired = false
    private var isRefreshing = false
    private var adTag: String? = null
    private var audioAd: AudioAd? = null
    private var adDescription: String? = null
    private var adTitle: String? = null
    private var executorService: ExecutorService? = null
    private var adDrawable: Drawable? = null
    private var xrayModel: XrayConfig? = null
    private var isFirstLoad = false
    private var completed = false
    private var adWidth = 0
    private var adHeight = 0
    private var adDuration = 0
    private var adText: String? = null
    private var adCount = 0
    private var adList: List<*>? = null
    private var currentAdType: JioAdView.AD_TYPE? = null

    /**
     * These helpers take the controller as a parameter so that the anonymous callbacks below can
     * reach its private fields.
     */
    companion object {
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
                                        override fun onAdSelected(
                                            multiCreative: MultiAdCreative?,
                                            multiDisplayConfig: AdDisplayConfig?,
                                            multiVideoFile: VideoMediaFile?,
                                            multiAdErrorMessage: String?,
                                            multiPayloadMap: Map<String, Any>?,
                                            creativeIds: ArrayList<*>?,
                                            remainingSlots: ArrayList<*>?
                                        ) {
                                            // The selected-ad bookkeeping is skipped only when the
                                            // start time is exactly -1. A null listener still goes
                                            // on to the update.
                                            if (getAdListener(controller)?.startTime != -1L) {
                                                val vc2 = getAdView(controller)
                                                if (vc2?.getAdSpotId() != null) {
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
                                                    val vc2 = getAdView(controller)
                                                    if (vc2 != null && vc2.isLoadAdCalled) {
                                                        controller.executeInBackground()
                                                        return
                                                    }
                                                }
                                                processLocalAd(controller, multiCreative, true, multiDisplayConfig, multiVideoFile, errorMessage, multiPayloadMap)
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
                                                    val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                                    error.errorDescription = "No ad in Inventory"
                                                    getAdListener(controller)?.reportError(error, false, CdnLogEntry.Priority.HIGH, controller.getReportingId(), "retrieveAndProcessLocalAd", "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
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
                                                    MultiAdSelectCallback(controller, remainingSlots),
                                                    controller.getAdKey() ?: "",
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
                                        controller.getAdKey() ?: "",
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
                                        val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                        error.errorDescription = "No ad in Inventory"
                                        controller.adListener?.reportError(error, false, CdnLogEntry.Priority.HIGH, controller.getReportingId(), "retrieveAndProcessLocalAd", "JioAdViewController", "Ignoring backup ad selection incase of hybrid multi ad")
                                    } else {
                                        val backupCallback = object : MultiAdLoader.MultiAdCallback {
                                            override fun onAdSelected(
                                                multiCreative: MultiAdCreative?,
                                                multiDisplayConfig: AdDisplayConfig?,
                                                multiVideoFile: VideoMediaFile?,
                                                multiAdErrorMessage: String?,
                                                multiPayloadMap: Map<String, Any>?,
                                                creativeIds: ArrayList<*>?,
                                                remainingSlots: ArrayList<*>?
                                            ) {
                                                if (getAdListener(controller)?.startTime != -1L) {
                                                    val vc2 = getAdView(controller)
                                                    if (vc2?.getAdSpotId() != null) {
                                                        MultiAdManager.updateSelectedAds(getAdView(controller)!!.getAdSpotId(), creativeIds, remainingSlots)
                                                    }
                                                }
                                                // Unlike the production callback, this always calls
                                                // processLocalAd, even when the creative is null.
                                                // The media URL is passed as the message.
                                                processLocalAd(controller, multiCreative, true, multiDisplayConfig, multiVideoFile, multiCreative?.mediaUrl, multiPayloadMap)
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
                                            controller.getAdKey() ?: "",
                                            controller.getPodCount(),
                                            controller.completed,
                                            controller.adListener
                                        )
                                    }
                                } else {
                                    // PRISM ads have no backup path. Without a production check
                                    // they always end in a no-inventory error.
                                    val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                    error.errorDescription = "No ad in Inventory"
                                    controller.adListener?.reportError(error, false, CdnLogEntry.Priority.HIGH, controller.getReportingId(), "retrieveAndProcessLocalAd", "JioAdViewController", "Selected AdType is PRISM")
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
                    val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_IN_BACKUP_AD)
                    Utility.logError(it, controller.adView?.getAdSpotId(), CdnLogEntry.Priority.HIGH, error.errorTitle, "Exception while retrieving local ad", controller.adListener?.getCdnFlags(), "JioAdViewController-retrieveAndProcessLocalAd", controller.adListener?.isPodComplete, controller.getAdKey(), error.errorCode, false)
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
    }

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
                                buildAdRequest.setRetryCount(1)
                                buildAdRequest.setErrorMessage(this.xrayModel?.getKey())
                                buildAdRequest.setResponseBody(this.xrayModel?.getLabel())
                                proceedWithAdRequest(buildAdRequest)
                            } else if (this.xrayModel != null) {
                                val sizes = adListener?.getSizes()
                                if (sizes != null) {
                                    // The target size is written as "<sizes[0]>x<sizes[1]>", for
                                    // example 1920 and 1080 give "1920x1080".
                                    buildAdRequest.setTargetUrl(sizes[0].toString() + "x" + sizes[1].toString())
                                }
                                buildAdRequest.setClickUrl(
                                    this.adView?.let { findXrayEntryAt(it.videoPausedTime)?.getStatus() }
                                )
                                buildAdRequest.setRefreshInterval(this.adView?.videoPausedTime!!)
                                buildAdRequest.setErrorMessage(this.xrayModel?.getKey())
                                buildAdRequest.setResponseBody(this.xrayModel?.getLabel())
                                // The retry count is cleared so that this request is not treated
                                // as a retry.
                                buildAdRequest.setRetryCount(null)
                                // The click URL holds the status of the xray entry at the paused
                                // time. An empty one means no slot covers that timestamp, which is
                                // reported as no fill.
                                if (!TextUtils.isEmpty(buildAdRequest.getClickUrl())) {
                                    proceedWithAdRequest(buildAdRequest)
                                } else {
                                    val error = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
                                    error.errorDescription = "No slot available for given timestamp"
                                    this.adView?.adFailedToLoad(error, false, CdnLogEntry.Priority.HIGH, "", "requestAd", "JioAdViewController", "")
                                }
                            }
                        } else {
                            val companion = MultiAdManager
                            // While the Fibo timer runs for this ad key, the master config is not
                            // fetched again and the request goes out directly.
                            if (!companion.isFiboTimerRunning(getAdKey() ?: "")) {
                                val currentTimeMillis = System.currentTimeMillis()
                                val context = this.context!!
                                val adKey = getAdKey()
                                val masterConfigExpiryTime = companion.getMasterConfigExpiryTime(context, adKey ?: "")
                                Logger.debug(buildAdRequest.adspotId + " :Current time: " + currentTimeMillis + " and master config Expiry time: " + masterConfigExpiryTime)
                                Logger.debug("is AppSession Already Running: " + companion.isAppSessionRunning(getAdKey()))
                                // The checks run in this order: a new app session fetches the
                                // config, then an expired config fetches it, then an idle queue
                                // sends the request directly. In every other case the request is
                                // queued through fetchMasterConfig.
                                if (!companion.isAppSessionRunning(getAdKey())) {
                                    Logger.debug("New app session so fetching master config")
                                    fetchMasterConfig(buildAdRequest)
                                } else if (currentTimeMillis >= masterConfigExpiryTime) {
                                    Logger.debug("master config is expired so fetching again")
                                    fetchMasterConfig(buildAdRequest)
                                } else if (!companion.isRequestQueueActive(getAdKey() ?: "")) {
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
}
