package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.SharedResourceManager.AdLoadConfig
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import java.util.HashMap
import org.json.JSONObject

// Pod timer, processing of mediation responses, storing the global ID and counting shown ads.
// Members used here but declared in other sections:
// constructor(adView: JioAdView, context: Context, adType: JioAdView.AD_TYPE)
// private fun parseMediationArray(map: Map<String, String>): JSONArray
// private fun handlePgmPrepared()
// fun setBlockNumber(controller: JioAdViewController, blockNumber: Int)
// private fun isNativeMediation(mediationHeader: String): Boolean
// private fun hasCachedAd(): Boolean
// private fun notifyAdReceived()
// private fun initMediationHeaderArray(map: Map<String, String>?)
// private fun dispatchAdRequest()
// fun getAdView(controller: JioAdViewController): JioAdView?
// fun getAdIndex(controller: JioAdViewController): Int
// fun getAdListener(controller: JioAdViewController): AdViewController?
// private fun storeAdSequence(json: String, flag: Boolean)
// fun getAdId(): String?
// fun isVideoMediation(mediationHeader: String): Boolean
// fun getAdParam(key: String): String?
// fun release()
class JioAdViewController(
    adView: JioAdView,
    context: Context,
    adType: JioAdView.AD_TYPE
) {
    private var adListener: AdViewController? = null
    private var ccbValue: String? = null
    private var isAdFailed = false
    private var adReady = false
    private var isMultiAd = false
    private var adResponse: String? = null
    private var adView: JioAdView? = null
    private var adLoaded = false
    private var podTimerTicks = 0
    private var isActive = false
    private var countDownTimer: CountDownTimer? = null
    private var context: Context? = null
    private var adCallback: NativeAdTracker? = null
    private var webViewHandler: AdWebView? = null
    private var interstitialAd: InterstitialAdRenderer? = null
    private var adLoadConfig: AdLoadConfig? = null
    private var eventListener: AdDataCallback? = null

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

    private fun findMultiAdEntry(data: HashMap<String, HashMap<String, VideoMediaFile>>, name: String): VideoMediaFile? {
        // HashMap iteration order is unspecified, so when several inner maps share the name, which
        // entry is returned is not fixed. Returns null if no inner map has it.
        for (key in data.keys) {
            data[key]?.let { innerMap ->
                if (innerMap.containsKey(name)) {
                    return innerMap[name]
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
        isAdFailed = isVideoMediation(mediationHeader)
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

    companion object {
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
    }
}
