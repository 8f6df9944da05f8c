package com.galsavik.jioads.controller

import android.content.Context
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.MultiAdParser
import com.galsavik.jioads.multiad.pojo.AdPayload
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class JioAdViewController constructor(context: Context?, adView: JioAdView?, adType: JioAdView.AD_TYPE?) {
    private var adView: JioAdView? = null

    private var context: Context? = null

    private var adListener: AdViewController? = null

    private var adUrl: String? = null
    private var nativeAdListener: NativeAdListener? = null
    private var networkRequest: NetworkRequest2? = null
    private var responseHeaders: Map<String, String>? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var isMultiAd: Boolean = false
    private var adSpotText: String? = null
    private var ccbValue: String? = null


    private var adMetadata: MutableMap<String,String>? = null


    private var vastParser: BaseVastParser? = null

    private var adIndex: Int = 0
    private var adResponse: String? = null
    private var adDataArray: JSONArray? = null
    private var adProcessed: Boolean = false
    private var isAdLoaded = false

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
                                ControllerUtils.UserAgentProvider.getUserAgent(),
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
                if (context != null && !TextUtils.isEmpty(adRequest?.getAdspotId()) && !TextUtils.isEmpty(adResponse)) {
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
                                    Logger.printer.debug("${adRequest?.getAdspotId()} : masterConfigVersion: $masterConfigVersion")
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
                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_PARSING)
                Utility.logError(context,
                    adView?.getAdSpotId(),
                    CdnLogEntry.Priority.HIGH,
                    "EXCEPTION_HANDLE_AD_RESPONSE",
                    e.toString(),
                    adListener?.getCdnFlags(),
                    "handleResponse",
                    adListener?.isPodComplete ?: null,
                    getAdKey(),
                    error.errorCode,
                    false)
            }
        } else {
            Logger.printer.debug("Single Ad response")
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
                        val jsonObject2 = JSONObject(jsonAdSequence!!)
                        // optInt yields 0 for a missing key. With "sh" absent, the threshold check
                        // below never runs.
                        adSequenceLow =
                            jsonObject2.optInt("sl")
                        adSequenceHigh =
                            jsonObject2.optInt("sh")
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
}
