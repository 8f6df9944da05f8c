package com.galsavik.jioads.adinterfaces

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.SDKEventManager

/**
 * The SDK's entry point: one instance per process holding the settings every JioAdView reads
 * (environment, log level, app-wide metadata, app version, channel).
 */
class JioAds private constructor() {

    enum class MediaType { VIDEO, AUDIO, IMAGE, ALL }

    enum class LogLevel { NONE, DEBUG }

    enum class Environment { PROD, SIT }

    var context: Context? = null
        private set
    var environment: Environment = Environment.PROD
        private set
    var logLevel: LogLevel = LogLevel.NONE
        private set
    var globalMetaData: HashMap<String, String>? = null
        private set
    var appVersion: String? = null
        private set
    var channelID: String? = null
        private set
    var channelName: String? = null
        private set
    var language: String? = null
    var languageOfArticle: String? = null

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        Logger.debug("JioAds initialised, environment $environment")
    }

    /** Tells every live ad request that the SDK is released (see JioAdViewController). */
    fun release() {
        Logger.debug("JioAds release")
        SDKEventManager.getInstance()?.notifyEvent("release")
    }

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    fun setEnvironment(environment: Environment) {
        this.environment = environment
    }

    /** App-wide metadata sent with every ad request; a later call adds to (and overrides) it. */
    fun setMetaData(metaData: Map<String, String>?) {
        if (metaData == null) return
        val map = globalMetaData ?: HashMap()
        map.putAll(metaData)
        globalMetaData = map
    }

    fun setAppVersion(appVersion: String?) {
        this.appVersion = appVersion
    }

    fun setChannelID(channelID: String?) {
        this.channelID = channelID
    }

    fun setChannelName(channelName: String?) {
        this.channelName = channelName
    }

    /** A new map of the metadata the SDK itself knows: channel, app version, stored location. */
    fun getPredefinedMetaData(): HashMap<String, String> {
        val map = HashMap<String, String>()
        channelID?.let { map["chid"] = it }
        channelName?.let { map["chnm"] = it }
        appVersion?.let { map["avr"] = it }
        context?.let { ctx ->
            val lat = PreferenceHelper.getPreference(ctx, 0, "common_prefs", "lat", "") as String
            val lon = PreferenceHelper.getPreference(ctx, 0, "common_prefs", "lon", "") as String
            if (lat.isNotEmpty() && lon.isNotEmpty()) map["loc"] = "$lat,$lon"
        }
        return map
    }

    /** Stores the last known location, when the app holds the permission for it. */
    fun getAndStoreLocationData() {
        val ctx = context ?: return
        if (ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        try {
            val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
            val location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) ?: return
            PreferenceHelper.putPreference(ctx, 0, "common_prefs", "lat", location.latitude.toString())
            PreferenceHelper.putPreference(ctx, 0, "common_prefs", "lon", location.longitude.toString())
        } catch (e: SecurityException) {
            Logger.error("Location not available: $e")
        }
    }

    companion object {
        private val instance = JioAds()

        fun getInstance(): JioAds = instance
    }
}
