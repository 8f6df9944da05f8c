package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError.Companion.create
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdView.AdState
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.HashMap
import java.util.Locale

class JioAdViewController {

    private var vastModel: Any? = null
    private var vastParser: BaseVastParser? = null
    private var countDownTimer: CountDownTimer? = null
    private var adListener: AdViewController? = null
    private var adViewContainer: ViewGroup? = null
    private var audioAd: AudioAd? = null
    private var networkName: String? = null
    private var audioContainer: ViewGroup? = null
    private var xHashValue: String? = null
    private var adTagKey: String? = null
    private var adCategory: String? = null
    private var adIcon: Drawable? = null
    private var placeholderDrawable: Drawable? = null
    private var xrayController: JioXrayAdViewController? = null
    private var nativeAd: NativeAdController? = null
    private var adInterfaceController: NativeAdTracker? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var placementType: Int = 0
    private var ccbValue: String? = null
    private var savedInstreamVideoPosition: Int = 0
    private var requestId: String? = null
    private var adIdMap: HashMap<String?, String?>? = null

    private fun saveMultiAdPrefs() {
        if (context != null) {
            // Both values are saved under the same preference name, in this order.
            PreferenceHelper.saveValue(context!!, "multiad_pref", getTeKey())
            PreferenceHelper.saveValue(context!!, "multiad_pref", getAdUrl())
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
                    create(ERROR_MANDATORY_PARAM_MISSING)
                error.setErrorDescription("Invalid Adspot")
                adListener?.reportError(error, false, null, null, null, null, "")
                return false
            }

            when {
                TextUtils.isEmpty(adView?.getAdSpotId()) -> {
                    Logger.printer.logError("AdSpot id is blank")
                    adListener?.changeState(AdState.FAILED)
                    val error =
                        create(ERROR_MANDATORY_PARAM_MISSING)
                    error.setErrorDescription("AdSpot Id not set")
                    adListener?.reportError(error, false, null, null, null, null, "")
                }
                else -> isValid = true
            }
        } catch (e: Exception) {
            Logger.printer.logError(Utility.printStacktrace(e))
            adListener?.changeState(AdState.FAILED)
            val error =
                create(ERROR_MANDATORY_PARAM_MISSING)
            error.setErrorDescription("Error while validating input")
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
                    create(ERROR_RENDITION_ERROR)
                error.setErrorDescription("Rendition Error")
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
                    create(ERROR_RENDITION_ERROR)
                error.setErrorDescription("Error while downloading media file")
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
                val preferenceContent = PreferenceHelper.getValue(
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
                        PreferenceHelper.saveValue(context!!,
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
        val adController = AdControllerHolder.holder.getInstance()
        // The listener is cast as nullable, so a null vastParser is passed through as null. Any
        // other non-JioVastAdController type throws.
        adController?.setListener(vastParser as JioVastAdController?)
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

}
