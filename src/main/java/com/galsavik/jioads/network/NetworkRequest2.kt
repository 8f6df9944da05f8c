package com.galsavik.jioads.network

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAdsLoader
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

/**
 * The SDK's HTTP client: ad requests to the ad server (makeRequest) and plain calls for trackers,
 * beacons and configs (sendRequest), through Volley when asked for, else NetworkTask.
 */
class NetworkRequest2(private val context: Context) {

    private var adsLoader: JioAdsLoader? = null
    @Volatile
    private var cancelled = false
    @Volatile
    private var cancelCount = 0
    private var contentVideoLength: Long? = null
    private var contentVideoCuePoints: List<*>? = null

    fun setAdsLoader(loader: JioAdsLoader?) {
        adsLoader = loader
    }

    fun setContentVideoLength(length: Long?) {
        contentVideoLength = length
    }

    fun setContentVideoCuePoints(cuePoints: List<*>?) {
        contentVideoCuePoints = cuePoints
    }

    /** The query parameters of an ad request; null values are left out when encoded. */
    fun buildRequestMap(
        adspotId: String?, predefinedMetadata: Map<*, *>?, removeMetaKeys: Array<String>?,
        orientation: JioAdView.ORIENTATION_TYPE?, packageName: String?, metaData: Map<*, *>?, advId: String?,
        adType: JioAdView.AD_TYPE?, dynamicSizes: List<*>?, teValue: String?, clickUrl: String?,
        errorMessage: String?, refreshInterval: Long, responseBody: String?, retryCount: Int?, adCount: Int?,
        timestamp: Long?, adMinDuration: Int?, adMaxDuration: Int?, isSetAsSystemApp: Boolean?, customAdSize: String?
    ): MutableMap<String, String?> {
        val map = LinkedHashMap<String, String?>()
        map["adspot"] = adspotId
        map.putAll(Utility.getPredefinedParams(context, refreshInterval > 0))
        // the app the view was set up for (JioAdView.setPackageName) before the context's own
        map["pkg"] = packageName ?: context.packageName
        map["at"] = adType?.name
        advId?.let { map["adid"] = it }
        predefinedMetadata?.forEach { (k, v) -> if (k != null && v != null) map[k.toString()] = v.toString() }
        // the app-wide metadata (JioAds.setMetaData), then the view's own over it
        com.galsavik.jioads.adinterfaces.JioAds.getInstance().globalMetaData?.forEach { (k, v) -> map["md_$k"] = v }
        metaData?.forEach { (k, v) -> if (k != null && v != null) map["md_$k"] = v.toString() }
        removeMetaKeys?.forEach { map.remove(it); map.remove("md_$it") }
        map["ao"] = orientation?.name?.lowercase()
        if (!dynamicSizes.isNullOrEmpty()) {
            map["sz"] = dynamicSizes.joinToString(",") { (it as? com.galsavik.jioads.util.Constants.DynamicDisplaySize)?.dynamicSize ?: it.toString() }
        }
        if (!customAdSize.isNullOrEmpty()) map["csz"] = customAdSize
        if (!teValue.isNullOrEmpty()) map["te"] = teValue
        map["ac"] = adCount?.toString()
        map["pmnd"] = adMinDuration?.toString()
        map["pmxd"] = adMaxDuration?.toString()
        map["rc"] = retryCount?.toString()
        map["sys"] = if (isSetAsSystemApp == true) "1" else null
        contentVideoLength?.let { map["cvl"] = it.toString() }
        contentVideoCuePoints?.let { map["cvc"] = it.joinToString(",") }
        return map
    }

    /** Headers of a programmatic (PGM) request. */
    fun buildHeaders(adSpotId: String?, impressionId: String?, context: Context, adTag: String?): HashMap<String, String> {
        val headers = Utility.getUserAgentHeader(context)
        adSpotId?.let { headers["x-jio-adspot"] = it }
        impressionId?.let { headers["x-jio-imp"] = it }
        adTag?.let { headers["x-jio-te"] = it }
        return headers
    }

    /** Sends an ad request for the model to the ad server. */
    fun makeRequest(
        isMultiAd: Boolean, request: AdRequestModel, listener: NetworkTaskListener?, teValue: String?,
        posType: String?, requestMethod: Int?, timeout: Int?
    ) {
        val params = buildRequestMap(
            request.adspotId, request.predefinedMetadata, request.removeMetaKeys, request.prevOrientation,
            request.packageName, request.mMetaData, request.advId, request.adType, request.dynamicSizes, teValue,
            request.clickUrl, request.errorMessage, request.refreshInterval, request.responseBody, request.retryCount,
            request.adCount, request.timestamp, request.adMinDuration, request.adMaxDuration,
            request.isSetAsSystemApp, request.customAdSize
        )
        if (isMultiAd) params["multi"] = "1"
        posType?.let { params["pos"] = it }
        request.localStore?.let { params["ls"] = it }
        val query = Utility.encodeAdRequestParameters(params, "UTF-8")
        val url = adServerUrl() + "delivery"
        Logger.debug("${request.adspotId}: ad request $url?$query")
        if (requestMethod == 1) {
            sendRequest(1, url, query, Utility.getUserAgentHeader(context), timeout, listener, false, request.adspotId)
        } else {
            sendRequest(0, "$url?$query", null, Utility.getUserAgentHeader(context), timeout, listener, false, request.adspotId)
        }
    }

    /**
     * Answers arriving after this are dropped (the request itself may still complete); a cancelled
     * ad request's answer still ends its spot's request, for the callers waiting on it.
     */
    fun cancel() {
        cancelled = true
        cancelCount++
    }

    fun release() {
        cancel()
        adsLoader = null
    }

    /** A plain call (tracker, beacon, config): method 0 GET, 1 POST. */
    @JvmOverloads
    fun sendRequest(
        method: Int, url: String?, body: String?, headers: Map<String, String>?, timeout: Int?,
        taskListener: NetworkTaskListener?, useVolley: Boolean? = false, adSpotId: String? = null
    ) {
        cancelled = false
        val cancelsAtStart = cancelCount
        val listener = taskListener?.let { l ->
            object : NetworkTaskListener {
                override fun onSuccess(response: String?, headers: Map<String, String>?) {
                    if (cancelCount == cancelsAtStart) l.onSuccess(response, headers)
                    else if (adSpotId != null) MultiAdManager.clearOngoingRequest(adSpotId) { it.onSuccess(response, headers) }
                }

                override fun onError(errorCode: Int, error: Any?) {
                    if (cancelCount == cancelsAtStart) l.onError(errorCode, error)
                    else if (adSpotId != null) MultiAdManager.clearOngoingRequest(adSpotId) { it.onError(errorCode, error) }
                }
            }
        }
        if (useVolley == true && VolleyRequestManager.isVolleyAvailable()) {
            VolleyRequestManager.getInstance(context)?.sendRequest(method, url, body, headers, timeout, listener)
        } else {
            NetworkTask(method, body, headers, timeout, listener).execute(url)
        }
    }

    companion object {
        /** The ad server; the system property ads.baseUrl points it elsewhere. */
        @JvmStatic
        fun adServerUrl(): String = System.getProperty("ads.baseUrl", "https://ads.example/")!!
    }
}
