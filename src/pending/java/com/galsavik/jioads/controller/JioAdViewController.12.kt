package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.SimpleAdListener
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import org.json.JSONException
import org.json.JSONObject

class JioAdViewController {

    private var adUnitId2: String? = null
    private var ccbValue: String? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var adListener: AdViewController? = null
    private var adView: JioAdView? = null

    private var refreshTimer: CountDownTimer? = null
    private var xrayController: JioXrayAdViewController? = null
    private var isAdPrepared = false
    private var eventListener: AdDataCallback? = null
    private var vastParser: BaseVastParser? = null
    private var nativeAdController: NativeAdController? = null
    private var adEventListener: SimpleAdListener? = null
    private var context: Context? = null

    private var adIdToken: String? = null
    private var isMultiAd = false
    private var adUrl: String? = null


    /**
     * Routes one server response by ad type, content-type headers and the "at" param. Each branch
     * hands the data off and returns, so branch order decides which handler wins.
     */
    private fun processResponse(response: String?, headers: Map<String, Any>?) {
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
                getAdId(),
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
            error.setErrorDescription("No Ad in Inventory")
            if (isNativeAdSupported() && adListener != null && adListener!!.isDestroyed()) {
                adView?.setJioAdError(error, false)
            }else {
                adListener?.reportError(
                    error,
                    true,
                    CdnLogEntry.Priority.HIGH,
                    getAdId(),
                    "makeAdRequest",
                    "JioAdViewController",
                    "Ad response string is empty from server"
                )
            }
            val mInstreamAd: InstreamAd? = getInstreamAd()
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
                val error2: JioAdError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_MISMATCH_AD_TYPE)
                error2.setErrorDescription("Mismatch Ad Type")
                adListener?.reportError(
                    error2,
                    false,
                    CdnLogEntry.Priority.LOW,
                    getAdId(),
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
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_DAILY_IMPRESSION_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C32".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_LIFETIME_IMPRESSION_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C37".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_DAILY_CLICK_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C38".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_LIFETIME_CLICK_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C39".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_DAILY_VIEW_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C40".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_LIFETIME_VIEW_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C41".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_MINUTE_IMPRESSION_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C42".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_HOUR_IMPRESSION_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C43".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_MINUTE_CLICK_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C44".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_HOUR_CLICK_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C45".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_MINUTE_VIEW_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
                    } else if ("C46".equals(errorCode, ignoreCase = true)) {
                        Logger.printer.debug(JioAdError.JioAdErrorType.ERROR_HOUR_VIEW_LIMIT_REACHED.getErrorMessage())
                        errorMsg = JioAdError.JioAdErrorType.ERROR_NOFILL.getErrorMessage()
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
            val error2: JioAdError = JioAdError.getJioAdError(errorType)
            error2.setErrorDescription("Ad failed to load: $errorMsg")
            // Only no-fill reports with the flag set to true. The mapped configuration errors
            // report with false.
            if (errorType == JioAdError.JioAdErrorType.ERROR_NOFILL) {
                adListener?.reportError(
                    error2,
                    true,
                    CdnLogEntry.Priority.LOW,
                    getAdId(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )

            } else {
                adListener?.reportError(
                    error2,
                    false,
                    CdnLogEntry.Priority.LOW,
                    getAdId(),
                    "processResponse",
                    "JioAdViewController",
                    ""
                )

            }
        }
    }
}
