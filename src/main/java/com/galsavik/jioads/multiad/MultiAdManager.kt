package com.galsavik.jioads.multiad

import android.content.Context
import android.util.Pair
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.CdnLogFlags
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.multiad.pojo.AdEnvelope
import com.galsavik.jioads.multiad.pojo.AdPayload
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONObject

/**
 * The process-wide state of the SDK's ad requests: which spot's request is in flight (and who
 * waits for it), the master config and multi-ad responses kept per app, throttling, and the
 * request blocks the ad server sets ("blk").
 */
object MultiAdManager {

    private const val MULTIAD_PREF = "multiad_pref"
    private const val MASTER_CONFIG_PREF = "master_config_pref"
    private const val BLOCK_PREF = "ad_seq_and_blk_pref"
    private const val MASTER_CONFIG_TTL_MS = 30 * 60 * 1000L

    private var ongoingAdspotId: String? = null
    private val pendingListeners = HashMap<String?, MutableList<NetworkTaskListener>>()
    private val requestListeners = HashMap<String, MutableList<NetworkTaskListener>>()
    private val throttleIndex = HashMap<String, Int>()
    private val appSessions = HashSet<String?>()
    private val fiboTimers = HashMap<String, Long>()
    private val selectedAds = HashMap<String, Pair<ArrayList<*>?, ArrayList<*>?>>()
    private val adQueues = HashMap<String, Pair<ArrayList<*>?, ArrayList<*>?>>()

    /** The key the multi-ad prefs of the running app are stored under. */
    @JvmStatic
    val adKey: String?
        get() = JioAds.getInstance().context?.packageName

    @JvmStatic
    @Synchronized
    fun getOngoingAdspotId(): String? = ongoingAdspotId

    @JvmStatic
    @Synchronized
    fun setOngoingAdspotId(adSpotId: String?) {
        ongoingAdspotId = adSpotId
    }

    /** A second request for the spot in flight waits here; it is answered when that one ends. */
    @JvmStatic
    @Synchronized
    fun addPendingListener(listener: NetworkTaskListener) {
        pendingListeners.getOrPut(ongoingAdspotId) { ArrayList() }.add(listener)
    }

    /** Ends the spot's in-flight request; the requests that waited for it get its answer. */
    @JvmStatic
    fun clearOngoingRequest(adSpotId: String?, answer: (NetworkTaskListener) -> Unit) {
        val waiting: List<NetworkTaskListener>
        synchronized(this) {
            if (adSpotId == null || adSpotId == ongoingAdspotId) ongoingAdspotId = null
            waiting = pendingListeners.remove(adSpotId) ?: emptyList()
        }
        for (listener in waiting) answer(listener)
    }

    private fun key(requestKey: String, adSpotId: String) = "$requestKey|$adSpotId"

    @JvmStatic
    @Synchronized
    fun isRequestOngoing(requestKey: String, adSpotId: String): Boolean =
        !requestListeners[key(requestKey, adSpotId)].isNullOrEmpty()

    @JvmStatic
    @Synchronized
    fun addRequestListener(requestKey: String, adSpotId: String, listener: NetworkTaskListener) {
        requestListeners.getOrPut(key(requestKey, adSpotId)) { ArrayList() }.add(listener)
    }

    @JvmStatic
    @Synchronized
    fun getPendingListeners(requestKey: String, adSpotId: String): List<NetworkTaskListener>? =
        requestListeners[key(requestKey, adSpotId)]?.let { ArrayList(it) }

    @JvmStatic
    @Synchronized
    fun removePendingListeners(requestKey: String, adSpotId: String) {
        requestListeners.remove(key(requestKey, adSpotId))
    }

    /** Fetches the app's master config from the ad server. */
    @JvmStatic
    fun fetchConfig(listener: NetworkTaskListener, context: Context? = JioAds.getInstance().context,
                    adTag: String = "", isRetry: Boolean = false) {
        if (context == null) {
            listener.onError(0, "JioAds is not initialised")
            return
        }
        appSessions.add(context.packageName)
        val url = NetworkRequest2.adServerUrl() + "config?pkg=" + context.packageName
        NetworkRequest2(context).sendRequest(0, url, null, Utility.getUserAgentHeader(context), null, object : NetworkTaskListener {
            override fun onSuccess(response: String?, headers: Map<String, String>?) {
                if (!response.isNullOrEmpty()) {
                    PreferenceHelper.putPreference(context, 0, MASTER_CONFIG_PREF, "config_" + context.packageName, response)
                    PreferenceHelper.putPreference(context, 0, MASTER_CONFIG_PREF, "expiry_" + context.packageName,
                        System.currentTimeMillis() + MASTER_CONFIG_TTL_MS)
                }
                listener.onSuccess(response, headers)
            }

            override fun onError(errorCode: Int, error: Any?) {
                fiboTimers[context.packageName] = System.currentTimeMillis() + 60_000L
                listener.onError(errorCode, error)
            }
        }, false)
    }

    /** The master config last fetched for the key (the app's package), or null. */
    @JvmStatic
    fun fetchMasterConfig(context: Context, key: String): AdEnvelope? {
        val json = PreferenceHelper.getPreference(context, 0, MASTER_CONFIG_PREF, "config_$key", "") as String
        return if (json.isEmpty()) null else MultiAdParser().parseEnvelope(json)
    }

    @JvmStatic
    fun getEnvelope(context: Context, key: String): AdEnvelope? = fetchMasterConfig(context, key)

    @JvmStatic
    fun getMasterConfigExpiryTime(context: Context, key: String): Long =
        PreferenceHelper.getPreference(context, 0, MASTER_CONFIG_PREF, "expiry_$key", 0L) as Long

    @JvmStatic
    fun isAppSessionRunning(key: String?): Boolean = appSessions.contains(key)

    /** After a failed config fetch, refetching waits until the retry timer ends. */
    @JvmStatic
    fun isFiboTimerRunning(key: String): Boolean = (fiboTimers[key] ?: 0L) > System.currentTimeMillis()

    @JvmStatic
    fun isRequestQueueActive(key: String): Boolean = ongoingAdspotId != null

    /** The spot's index in the master config's multi-ad spots, or -1. */
    @JvmStatic
    fun getAdIndex(adSpotId: String?): Int {
        val context = JioAds.getInstance().context ?: return -1
        val spots = fetchMasterConfig(context, context.packageName)?.companions ?: return -1
        return spots.keys.indexOf(adSpotId)
    }

    @JvmStatic
    @Synchronized
    fun getThrottleIndex(adSpotId: String): Int? = throttleIndex.getOrPut(adSpotId) { 0 }

    @JvmStatic
    @Synchronized
    fun resetThrottleIndex(adSpotId: String) {
        throttleIndex[adSpotId] = 0
    }

    /**
     * The ad server domain (or "NO_FILL" / "BACKUP_AD") and request method for the spot's index-th
     * request: the config's "domains" list, in turn.
     */
    @JvmStatic
    @Synchronized
    fun getDomainPair(adSpotId: String, payload: AdPayload?, index: Int): Pair<String?, Int?>? {
        val domains = payload?.extras?.get("domains") as? JSONArray ?: return null
        if (domains.length() == 0) return null
        val entry = domains.optJSONObject(index % domains.length()) ?: return null
        throttleIndex[adSpotId] = index + 1
        return Pair(entry.optString("domain", null), if (entry.has("method")) entry.optInt("method") else null)
    }

    @JvmStatic
    fun saveResponse(context: Context, key: String?, json: String) {
        PreferenceHelper.putPreference(context, 0, MULTIAD_PREF, key, json)
        PreferenceHelper.putPreference(context, 0, MULTIAD_PREF, key + "_tms",
            JSONObject().put("tms", System.currentTimeMillis()).toString())
    }

    @JvmStatic
    fun fetchMultiAdResponse(context: Context, key: String?): String? =
        (PreferenceHelper.getPreference(context, 0, MULTIAD_PREF, key, "") as String).takeIf { it.isNotEmpty() }

    @JvmStatic
    fun parseMultiAdResponse(context: Context, adSpotId: String, key: String?): AdPayload? =
        fetchMultiAdResponse(context, key)?.let { MultiAdParser().parse(it, adSpotId) }

    @JvmStatic
    fun isAdPresentInSp(adSpotId: String?, key: String?): Boolean {
        val context = JioAds.getInstance().context ?: return false
        return adSpotId != null && parseMultiAdResponse(context, adSpotId, key) != null
    }

    @JvmStatic
    fun isMultiAdModelMissing(context: Context, adSpotId: String, key: String?): Boolean =
        parseMultiAdResponse(context, adSpotId, key) == null

    @JvmStatic
    fun removeAdSpot(key: String, adSpotId: String?) {
        val context = JioAds.getInstance().context ?: return
        PreferenceHelper.remove(context, MULTIAD_PREF, "${key}_$adSpotId")
        synchronized(this) { throttleIndex.remove(adSpotId) }
    }

    @JvmStatic
    fun getStoredAdData(context: Context, key: String?): String? =
        (PreferenceHelper.getPreference(context, 0, MULTIAD_PREF, "addata_$key", "") as String).takeIf { it.isNotEmpty() }

    /** Records the played ad's weight and position for the weighted rotation. */
    @JvmStatic
    fun saveAdData(context: Context, key: String?, weight: Int, position: Int, index: Int) {
        val data = JSONObject().put("weight", weight).put("position", position).put("index", index)
        PreferenceHelper.putPreference(context, 0, MULTIAD_PREF, "addata_$key", data.toString())
    }

    @JvmStatic
    fun updateAdData(context: Context, key: String?, weight: Int, position: Int, index: Int) {
        val stored = getStoredAdData(context, key)?.let { JSONObject(it) } ?: JSONObject()
        stored.put("weight", weight).put("position", position).put("index", index)
            .put("plays", stored.optInt("plays") + 1)
        PreferenceHelper.putPreference(context, 0, MULTIAD_PREF, "addata_$key", stored.toString())
    }

    @JvmStatic
    @Synchronized
    fun updateSelectedAds(adSpotId: String, creativeIds: ArrayList<*>?, remainingSlots: ArrayList<*>?) {
        selectedAds[adSpotId] = Pair(creativeIds, remainingSlots)
    }

    @JvmStatic
    @Synchronized
    fun saveAdQueues(adSpotId: String, impressionQueue: ArrayList<*>?, candidates: ArrayList<*>?) {
        adQueues[adSpotId] = Pair(impressionQueue, candidates)
    }

    /** The X-Jio-Block count of a failed request: the spot's next requests are blocked. */
    @JvmStatic
    fun updateBlockCount(context: Context?, adSpotId: String?, blockCount: Int) {
        if (context == null || adSpotId == null) return
        PreferenceHelper.putPreference(context, 0, BLOCK_PREF, "blockCount_$adSpotId", blockCount)
    }

    /** The "blk" period (seconds) of a response: the spot is blocked until it has passed. */
    @JvmStatic
    fun updateBlockNumber(context: Context?, adSpotId: String?, blockingPeriod: Int) {
        if (context == null || adSpotId == null) return
        val until = if (blockingPeriod > 0) System.currentTimeMillis() + blockingPeriod * 1000L else 0L
        PreferenceHelper.putPreference(context, 0, BLOCK_PREF, "blockUntil_$adSpotId", until)
    }

    /** True while the ad server's block ("blk") on the spot lasts; a blocked count is used up. */
    @JvmStatic
    fun isRequestBlocked(context: Context, adSpotId: String): Boolean {
        val until = PreferenceHelper.getPreference(context, 0, BLOCK_PREF, "blockUntil_$adSpotId", 0L) as Long
        if (until > System.currentTimeMillis()) return true
        val count = PreferenceHelper.getPreference(context, 0, BLOCK_PREF, "blockCount_$adSpotId", 0) as Int
        if (count > 0) {
            PreferenceHelper.putPreference(context, 0, BLOCK_PREF, "blockCount_$adSpotId", count - 1)
            return true
        }
        return false
    }

    /** CDN error-log flags of the app's master config ("csl" of its card), if any. */
    @JvmStatic
    fun cdnLogFlags(): CdnLogFlags? {
        val context = JioAds.getInstance().context ?: return null
        val csl = fetchMasterConfig(context, context.packageName)?.adCard?.title ?: return null
        return cdnFlagsOf(csl)
    }

    /** "csl" digits: high, medium, low severity errors are logged when 1. */
    @JvmStatic
    fun cdnFlagsOf(csl: String?): CdnLogFlags {
        val flags = CdnLogFlags()
        flags.enabled = csl?.getOrNull(0) != '0'
        flags.sent = csl?.getOrNull(1) == '1'
        flags.completed = csl?.getOrNull(2) == '1'
        return flags
    }

    /** Picks the multi-ad response's ad for the current payload. */
    @JvmStatic
    fun retrieveProductionAd(
        context: Context, payload: AdPayload?, adType: JioAdView.AD_TYPE, adSpotId: String?, responseBody: String?,
        startTime: Any?, params: Map<String, Any?>?, adTag: String?, isPodComplete: Boolean,
        callback: MultiAdLoader.MultiAdCallback, adKey: String, podCount: Int, completed: Boolean,
        adListener: AdViewController?
    ) = deliver(payload, callback)

    /** Picks the backup ad of the multi-ad response (the next payload). */
    @JvmStatic
    fun retrieveBackupAd(
        context: Context, payload: AdPayload?, label: String?, adType: JioAdView.AD_TYPE, adSpotId: String?,
        responseBody: String?, retryCount: Any?, params: Map<String, Any?>?, adTag: String?, isPodComplete: Boolean,
        callback: MultiAdLoader.MultiAdCallback, adKey: String, podCount: Int, completed: Boolean,
        adListener: AdViewController?
    ) = deliver(payload, callback)

    private fun deliver(payload: AdPayload?, callback: MultiAdLoader.MultiAdCallback) {
        if (payload?.adMarkup == null) {
            callback.onMultiAdLoaded(null, null, null, "No ad available", null, null, null)
            return
        }
        val creative = MultiAdCreative()
        creative.mediaUrl = payload.adMarkup
        creative.trackers = payload.trackers
        Logger.debug("Multi ad selected: ${payload.config?.label}")
        callback.onMultiAdLoaded(creative, payload.config, null, null, payload.extras, ArrayList(payload.trackers ?: emptyList<Any>()), null)
    }
}
