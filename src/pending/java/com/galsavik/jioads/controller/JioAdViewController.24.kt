package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.multiad.FcapManager
import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.SharedResourceManager
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import org.json.JSONObject

// This file holds one part of the JioAdViewController class. It covers building the ad
// request, media and multi-ad checks, FCAP handling, streaming flags and timeouts.
// Members used here that are declared in other parts:
//   private fun findMultiAdEntry(map: HashMap<String, Any>, key: String): VideoMediaFile?
//   private fun getLocalStore(): String
//   fun getAdParam(key: String): String
//   fun buildMetaData(): HashMap<String, Any>
@Suppress("LocalVariableName")
class JioAdViewController {
    private var adCallback: NativeAdTracker? = null
    private var responseHeaders: Map<String, String>? = null

    private var adListener: AdViewController? = null
    private var adFetchTask: AdSessionController? = null
    private var adUrl: String? = null
    private var executorService: ExecutorService? = null
    private var xrayController: JioXrayAdViewController? = null
    private var isAdPrepared: Boolean = false
    private var completed: Boolean = false
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adUnitId2: String? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var retryCount = 0
    private var isMultiAd = false

    private var loadConfig: SharedResourceManager.AdLoadConfig? = null

    //instream related
    private var vastParser: BaseVastParser? = null
    private var instreamAd2: InstreamAd? = null
    private var vastModel: Any? = null
    private var isInstreamHandled: Boolean = false

    private var backupLoaded: Boolean = false
    private var currentAdType: JioAdView.AD_TYPE? = null
    private var adPodList: List<HashMap<String, Any>>? = null
    private var interstitialAd: InterstitialAdRenderer? = null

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
            context = context,
            adSpotId = adView?.getAdSpotId(),
            displayParams = buildMetaData(),
            removeKeys = adView?.getRemoveMetaKeys(),
            orientationType = adView?.getOrientationType(),
            isUserInitiatedPlaying = adListener?.isPlaying(),
            pName = adView?.getPackageName(),
            metaData = adView?.getMetaData(),
            vastTag = adListener?.getAdUrl(),
            userAgent = ControllerUtils.UserAgentProvider.getUserAgent(),
            timeout = adView?.getRequestTimeout(),
            localStore = getLocalStore(),
            isExpanded = adListener?.isExpanded(),
            adType = adView?.getAdType(),
            adPodList = adPodList,
            repeatCount = repeatCount,
            retryCount = retryCount,
            adVolume = volume,
            asSystemApp = adView?.isSetAsSystemApp(),
            adSize = adSize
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
            return adCallback?.getRatingValue()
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


}
