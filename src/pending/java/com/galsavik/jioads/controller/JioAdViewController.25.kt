package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONObject

class JioAdViewController {
    private var adIndex: Int = 0
    private var adCallback: NativeAdTracker? = null
    private var interstitialAdType: InterstitialAdRenderer.InterstitialType? = null
    private var instreamAd: InstreamAd? = null
    private var hashMap: HashMap<String, Any?>? = null
    private var adListener: AdViewController? = null
    private var adContainer: ViewGroup? = null
    private var imageTimeExpired: Boolean = false
    private var hybridAdEnabled: Boolean = false
    private var adTag: String? = null
    private var audioAd: AudioAd? = null
    private var text: String? = null
    private var flag: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private var networkRequest: NetworkRequest2? = null
    private var adDataCallback: AdDataCallback? = null
    private var completed: Boolean = false
    private var nativeAd: NativeAdController? = null
    private var isAdLoaded2: Boolean = false
    private var nativeAdController: NativeAdController? = null
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var adHeight2: Int = 0
    private var adCount2: Int = 0
    private var expiryTime: Long? = null
    private var adUnitId2: String? = null
    private var currentAdSpotId: String? = null
    private var appErrorFlag: String? = null
    private var adMetadata: Map<String, Any?>? = null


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
                    var storedWeight = PreferenceHelper.getValue(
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
                    PreferenceHelper.setValue(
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
            val webViewInlineAdNames = this.getSortedAdNames()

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
        for (tracker in (adListener?.getAdPayload()?.trackers ?: return)) {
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
                Utility.replaceKey(tracker, "adreqs", getRequestId(), true)
            clickUrl = Utility.replaceKey(clickUrl, "adres", getPodId(), true)
            clickUrl = Utility.replaceKey(clickUrl, "fs", getPrismUrl(), true)
            Logger.printer.debug("${adView?.adSpotId} replaced url for reporting $clickUrl")

            // A single NetworkRequest2 is created on first use and reused for later trackers and
            // calls.
            if (networkRequest == null && context != null) {
                networkRequest = NetworkRequest2(context!!)
            }
            networkRequest!!.request(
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
}
