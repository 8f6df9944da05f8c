/*
 * Sends error pings for VAST ads. Each public report method picks a URL from its input and ignores
 * it when it is null or empty. It then passes the URL to sendErrorUrl with a fixed error code.
 * sendErrorUrl fills the URL's macros through Utility.replaceMacros, logs the result and fires a
 * request through NetworkRequest2. Without a Context nothing is sent, and only the log line is
 * written.
 */
package com.galsavik.jioads.controller

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogFlags
import com.galsavik.jioads.instreamads.vastparser.model.VastAdInfo2
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

internal class ErrorEventLogger(
    private val context: Context?,
    private val loggingEnabled: Boolean?
) {

    /**
     * errorCode is passed as one of the macro values to replaceMacros, and the ad type is fixed to
     * INSTREAM_VIDEO for every report.
     */
    private fun sendErrorUrl(
        rawUrl: String,
        errorCode: String,
        adSpotId: String?,
        advertisingId: String?,
        metaValue: String?,
        ipAddress: Map<*, *>?,
        packageName: String?,
        extraParam: String?,
        adView: JioAdView?
    ) {
        // With a null Context the URL stays null, so the log line shows null and the request block
        // below is skipped.
        val url = if (context != null) {
            Utility.replaceMacros(
                context, rawUrl, adSpotId,
                Utility.getCcbValue(context, adSpotId), advertisingId, metaValue, ipAddress, errorCode,
                JioAdView.AD_TYPE.INSTREAM_VIDEO, "", 1, false,
                packageName, extraParam, adView, false
            )
        } else {
            null
        }

        Logger.log("Error Logging : $errorCode ,Error Url->$url")
        context?.let {
            val mNetworkRequest = NetworkRequest2(it)
            mNetworkRequest.sendRequest(
                0,
                url?.trim { char -> char <= ' ' },
                null,
                Utility.getUserAgentHeader(context),
                adView?.requestTimeout,
                null,
                loggingEnabled
            )

            val cfgMgr = MultiAdManager
            val cdnLogger = if (cfgMgr.cdnLogFlags() != null) cfgMgr.cdnLogFlags() else CdnLogFlags()
        }
    }

    /**
     * Reports code 101 for a wrapper, using the adSystem value of its nonLinear part as the URL;
     * nothing is sent if any link in that chain is null or the value is empty.
     */
    fun reportWrapperError(
        wrapper: VastAdInfo2?,
        adSpotId: String?,
        advertisingId: String?,
        metaValue: String?,
        ipAddress: Map<*, *>?,
        packageName: String?,
        extraParam: String?,
        adView: JioAdView?
    ) {
        wrapper?.nonLinear?.adSystem?.takeIf { it.isNotEmpty() }?.let { url ->
            sendErrorUrl(
                url, "101", adSpotId, advertisingId, metaValue,
                ipAddress, packageName, extraParam, adView
            )
        }
    }

    /**
     * Reports code 100 once per ad in the group. The nonLinear adSystem is used when nonLinear is
     * present, otherwise the companion adId. An ad with neither is skipped, and a null group or
     * list sends nothing.
     */
    fun reportAdGroupErrors(
        adGroup: VastMediaSelector?,
        adSpotId: String?,
        advertisingId: String?,
        metaValue: String?,
        ipAddress: Map<*, *>?,
        packageName: String?,
        extraParam: String?,
        adView: JioAdView?
    ) {

        adGroup?.adList?.forEach { adInfo ->
            if (adInfo?.nonLinear != null) {
                adInfo.nonLinear?.adSystem?.takeIf { it.isNotEmpty() }?.let { url ->
                    sendErrorUrl(
                        url, "100", adSpotId, advertisingId, metaValue,
                        ipAddress, packageName, extraParam, adView
                    )
                }
            } else if (adInfo?.companion != null) {
                adInfo.companion?.adId?.takeIf { it.isNotEmpty() }?.let { url ->
                    sendErrorUrl(
                        url, "100", adSpotId, advertisingId, metaValue,
                        ipAddress, packageName, extraParam, adView
                    )
                }
            }
        }
    }

    /**
     * Reports code 405 for rawUrl; a null or empty URL is ignored.
     */
    fun reportMethodNotAllowed(
        rawUrl: String?,
        adSpotId: String?,
        advertisingId: String?,
        metaValue: String?,
        ipAddress: Map<*, *>?,
        packageName: String?,
        extraParam: String?,
        adView: JioAdView?
    ) {
        rawUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            sendErrorUrl(
                url, "405", adSpotId, advertisingId, metaValue,
                ipAddress, packageName, extraParam, adView
            )
        }
    }

    /**
     * Same as the method above but with code 401.
     */
    fun reportAuthFailure(
        rawUrl: String?,
        adSpotId: String?,
        advertisingId: String?,
        metaValue: String?,
        ipAddress: Map<*, *>?,
        packageName: String?,
        extraParam: String?,
        adView: JioAdView?
    ) {
        rawUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            sendErrorUrl(
                url, "401", adSpotId, advertisingId, metaValue,
                ipAddress, packageName, extraParam, adView
            )
        }
    }

    /**
     * Same as the methods above but with code 402.
     */
    fun reportPaymentError(
        rawUrl: String?,
        adSpotId: String?,
        advertisingId: String?,
        metaValue: String?,
        ipAddress: Map<*, *>?,
        packageName: String?,
        extraParam: String?,
        adView: JioAdView?
    ) {
        rawUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            sendErrorUrl(
                url, "402", adSpotId, advertisingId, metaValue,
                ipAddress, packageName, extraParam, adView
            )
        }
    }
}
