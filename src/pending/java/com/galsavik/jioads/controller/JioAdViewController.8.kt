package com.galsavik.jioads.controller

import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.SimpleAdListener
import com.galsavik.jioads.multiad.pojo.AdAssets
import com.galsavik.jioads.multiad.pojo.AdDisplayConfig
import com.galsavik.jioads.multiad.pojo.MediaResource
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class JioAdViewController {
    private var responseHeaders: Map<String, String>? = null

    private var adIdToken: String? = null
    private var isAdPrepared = false
    private var adDataArray: JSONArray? = null
    private var nativeAdController: NativeAdController? = null
    private var adListener: AdViewController? = null
    private var eventListener: AdDataCallback? = null
    private var adTag: String? = null
    private var adEventListener: SimpleAdListener? = null
    private var isMultiAd: Boolean = false
    private var adPosition: Int = 0
    private var adView: JioAdView? = null
    private var completed = false
    private var nativeAdParser: NativeAdParser? = null
    private var adUnitId: String? = null

    /**
     * For a mediation multi-ad the header array is read from the display config label as JSON. A
     * null label or text that isn't a JSON array throws, which is caught, so adDataArray keeps its
     * previous value.
     */
    private fun initMediationHeaderArray(map: Map<String, String>?) {
        if (adView?.isMediationAd == true && isMultiAd) {
            Logger.printer.debug("${adView?.adSpotId}: InitMediationHeaderArray for Multi Ad ")
            try {
                val mediationHeaders = adListener?.multiAdResponse?.displayConfig?.label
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
        b1: AdAssets?,
        g1: MediaResource?,
        c1: AdDisplayConfig?,
        json: JSONObject,
    ) {
        // The clickUrl value picks the content type: "1" and "3" give application/xml, "0" gives
        // application/json, and "2" gives text/html. Any other value leaves the content type key
        // unset.
        b1?.let { assets ->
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
        g1?.let { resource ->
            resource.url?.let { json.put("fcr", it) }
            resource.type?.let { json.put("e", it) }
            resource.width?.let { json.put("aci", it) }
        }
        c1?.let { displayConfig ->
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
    private fun processAdResponse(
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
                                    JioAdError.a(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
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
                val error = JioAdError.a(JioAdError.JioAdErrorType.ERROR_NOFILL)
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
}
