package com.galsavik.jioads.util

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnErrorLogger
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.cdnlogging.CdnLogFlags
import org.json.JSONArray
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.URLEncoder
import java.util.UUID

/** The SDK's helpers: device checks, stored ids, macros in tracker URLs, error classes, CDN logs. */
object Utility {

    private const val COMMON_PREFS = "common_prefs"
    private val backupAdSelection = HashMap<String, Boolean>()

    /** Macros a tracker or click URL may carry; replaceMacros fills them in. */
    private const val MACRO_ADSPOT = "[ADSPOT]"
    private const val MACRO_CCB = "[CCB]"
    private const val MACRO_ADVID = "[ADVID]"
    private const val MACRO_UID = "[UID]"
    private const val MACRO_PKG = "[PKG]"
    private const val MACRO_ADTYPE = "[ADTYPE]"
    private const val MACRO_ADSIZE = "[ADSIZE]"
    private const val MACRO_PODCOUNT = "[PODCOUNT]"
    private const val MACRO_CLICKID = "[CLICKID]"
    private const val MACRO_TIMESTAMP = "[TIMESTAMP]"
    private const val MACRO_CUSTOM = "[CUSTOM]"

    @JvmStatic
    fun printStacktrace(e: Throwable?): String {
        if (e == null) return ""
        val writer = StringWriter()
        e.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }

    @JvmStatic
    fun convertDpToPixel(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun getCurrentUIModeType(context: Context?): Int {
        val manager = context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        return manager?.currentModeType ?: Configuration.UI_MODE_TYPE_NORMAL
    }

    /** "p" for portrait, "l" for landscape. */
    @JvmStatic
    fun getDeviceOrientation(context: Context?): String =
        if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) "l" else "p"

    @JvmStatic
    fun isDeviceTypeTablet(context: Context?): Boolean =
        context != null && (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun isInPIPMode(context: Context?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context is Activity && context.isInPictureInPictureMode

    @JvmStatic
    fun isInternetAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isPackage(context: Context?, packageName: String, length: Int?): Boolean {
        val own = context?.packageName ?: return false
        // Compares the first `length` dot-separated parts of both names.
        val ownParts = own.split(".")
        val otherParts = packageName.split(".")
        if (length == null || ownParts.size < length || otherParts.size < length) return own == packageName
        return ownParts.subList(0, length) == otherParts.subList(0, length)
    }

    @JvmStatic
    fun isFireTvJCApp(context: Context?): Boolean =
        context?.packageManager?.hasSystemFeature("amazon.hardware.fire_tv") == true && isPackage(context, "com.galsavik.media.stb.ondemand", 4)

    @JvmStatic
    fun isDeviceJioSTB(): Boolean = Build.MANUFACTURER.equals("jio", ignoreCase = true) && Build.MODEL.startsWith("STB", ignoreCase = true)

    @JvmStatic
    fun isWebViewEnabled(): Boolean = true

    @JvmStatic
    fun isNativeTargettingSupporting(): Boolean = true

    @JvmStatic
    fun ifOmSdkIsAvailable(): Boolean = false

    @JvmStatic
    fun canHandleIntent(context: Context?, intent: Intent?): Boolean =
        context != null && intent != null && context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()

    @JvmStatic
    fun isIntentActivityPresent(context: Context?, url: String?): Boolean =
        url != null && canHandleIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** A Custom Tabs intent for a web URL when oia is 1, else a plain view intent. */
    @JvmStatic
    fun isCustomChromeTabAvailable(context: Context?, url: String?, oia: Int?): Any {
        if (oia == 1 && url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return CustomTabsIntent.Builder().build()
        }
        return Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))
    }

    /** Media may be stored in the app's own cache folder whenever there is a context. */
    @JvmStatic
    fun canStoreMediaFile(context: Context?, mediaType: Any?): Boolean = context?.cacheDir != null

    /** True when at least `percent` per cent of the view's area is on screen. */
    @JvmStatic
    fun checkVisibility(view: View?, percent: Int): Boolean {
        if (view == null || !view.isShown || view.width == 0 || view.height == 0) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        val visible = rect.width().toLong() * rect.height()
        return visible * 100 >= view.width.toLong() * view.height * percent
    }

    /** Milliseconds since the view was first found visible (0 when it never was). */
    @JvmStatic
    fun getViewableTime(view: JioAdView?): Long {
        val since = view?.viewableSince ?: 0L
        return if (since == 0L) 0L else System.currentTimeMillis() - since
    }

    /** "HH:MM:SS(.mmm)" to whole seconds; 0 for a missing or malformed time. */
    @JvmStatic
    fun convertTimeToSec(time: String?): Int {
        if (time.isNullOrEmpty()) return 0
        return try {
            val parts = time.split(":")
            var sec = 0.0
            for (p in parts) sec = sec * 60 + p.toDouble()
            sec.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    /** A remaining block time in ms as "Hh Mm Ss". */
    @JvmStatic
    fun getTime(millis: Long): String {
        val total = (if (millis < 0) 0 else millis) / 1000
        return "${total / 3600}h ${(total % 3600) / 60}m ${total % 60}s"
    }

    @JvmStatic
    fun getName(path: String?): String? = path?.substringAfterLast('/')

    @JvmStatic
    fun readBytes(stream: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        stream.copyTo(out)
        return out.toByteArray()
    }

    @JvmStatic
    fun decodeSampledBitmapFromStream(data: ByteArray, offset: Int, length: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, offset, length, options)
        var sample = 1
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeByteArray(data, offset, length, options)
    }

    /** The cached file of a URL (or cache key) when it is stored and not expired, else null. */
    @JvmStatic
    fun isFileCached(url: String?, prefs: SharedPreferences?, cacheKey: String?): String? {
        if (prefs == null) return null
        val key = if (!cacheKey.isNullOrEmpty()) cacheKey else url ?: return null
        val path = prefs.getString(key, null) ?: return null
        val expiry = prefs.getLong(key + "_expiry", 0L)
        if ((expiry != 0L && expiry < System.currentTimeMillis()) || !File(path).exists()) {
            prefs.edit().remove(key).remove(key + "_expiry").apply()
            return null
        }
        return path
    }

    @JvmStatic
    fun storeCachedFileDetail(path: String?, expiryTime: Long, prefs: SharedPreferences?, key: String?) {
        prefs?.edit()?.putString(key, path)?.putLong(key + "_expiry", expiryTime)?.apply()
    }

    @JvmStatic
    fun getUidFromPreferences(context: Context?): String? =
        context?.let { PreferenceHelper.getPreference(it, 0, COMMON_PREFS, "uid", "") as String? }

    /** The advertising id kept by the app; a random one is made and stored on first use. */
    @JvmStatic
    fun getAdvidFromPreferences(context: Context?): String? {
        val ctx = context ?: return null
        var advid = PreferenceHelper.getPreference(ctx, 0, COMMON_PREFS, "advid", "") as String
        if (advid.isEmpty()) {
            advid = UUID.randomUUID().toString()
            PreferenceHelper.putPreference(ctx, 0, COMMON_PREFS, "advid", advid)
        }
        return advid
    }

    /** The cache-buster value the server handed this ad spot (stored as "ccb_<spot>"). */
    @JvmStatic
    fun getCcbValue(context: Context?, adSpotId: String?): String {
        if (context == null || adSpotId == null) return ""
        return PreferenceHelper.getPreference(context, 0, COMMON_PREFS, "ccb_$adSpotId", "") as String
    }

    @JvmStatic
    fun getCCBString(): String = System.currentTimeMillis().toString()

    @JvmStatic
    fun getUserAgentHeader(context: Context?): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["User-Agent"] = System.getProperty("http.agent") ?: "Android"
        return headers
    }

    /** The parameters every request carries: the device's advertising id, uid and package. */
    @JvmStatic
    fun getPredefinedParams(context: Context?, isRefresh: Boolean): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (context == null) return params
        getAdvidFromPreferences(context)?.let { params["adid"] = it }
        getUidFromPreferences(context)?.takeIf { it.isNotEmpty() }?.let { params["uid"] = it }
        params["pkg"] = context.packageName
        if (isRefresh) params["rf"] = "1"
        return params
    }

    @JvmStatic
    fun encodeAdRequestParameters(params: Map<String, String?>?, encoding: String): String {
        if (params == null) return ""
        val sb = StringBuilder()
        for ((k, v) in params) {
            if (v == null) continue
            if (sb.isNotEmpty()) sb.append('&')
            sb.append(URLEncoder.encode(k, encoding)).append('=').append(URLEncoder.encode(v, encoding))
        }
        return sb.toString()
    }

    /** Replaces the parameter `key` (key=value in a query) with `value`; an empty value drops it. */
    @JvmStatic
    fun replaceKey(text: String?, key: String, value: String?, ignoreCase: Boolean): String {
        if (text == null) return ""
        val regex = Regex("(^|[?&])" + Regex.escape(key) + "=[^&]*&?", if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet())
        if (!regex.containsMatchIn(text)) {
            return if (value.isNullOrEmpty()) text.replace(key, "", ignoreCase) else text
        }
        return regex.replace(text) { m ->
            if (value.isNullOrEmpty()) m.groupValues[1].takeIf { m.value.endsWith("&") } ?: ""
            else m.groupValues[1] + key + "=" + value + if (m.value.endsWith("&")) "&" else ""
        }
    }

    /** Fills the macros of a tracker or click URL. */
    @JvmStatic
    fun replaceMacros(
        context: Context?, url: String?, adSpotId: String?, ccb: String?, advid: String?, uid: String?,
        metaData: Map<*, *>?, extra: String?, adType: JioAdView.AD_TYPE?, adSize: String?, podCount: Int,
        encode: Boolean, packageName: String?, clickId: String?, adView: JioAdView?, isClick: Boolean,
        customMacroValue: String? = null
    ): String? {
        if (url == null) return null
        fun v(s: String?) = if (s == null) "" else if (encode) URLEncoder.encode(s, "UTF-8") else s
        var out = url
            .replace(MACRO_ADSPOT, v(adSpotId))
            .replace(MACRO_CCB, v(ccb))
            .replace(MACRO_ADVID, v(advid ?: getAdvidFromPreferences(context)))
            .replace(MACRO_UID, v(uid))
            .replace(MACRO_PKG, v(packageName ?: context?.packageName))
            .replace(MACRO_ADTYPE, v(adType?.name))
            .replace(MACRO_ADSIZE, v(adSize))
            .replace(MACRO_PODCOUNT, podCount.toString())
            .replace(MACRO_CLICKID, v(clickId))
            .replace(MACRO_TIMESTAMP, System.currentTimeMillis().toString())
            .replace(MACRO_CUSTOM, v(customMacroValue))
        metaData?.forEach { (k, value) -> out = out.replace("[md_$k]", v(value?.toString())) }
        return out
    }

    /** SDK-side errors: parsing, rendition, caching and player failures. */
    @JvmStatic
    fun isSDKError(code: String): Boolean = code in setOf("m101", "m102", "m103", "m110", "m111", "m112", "m113", "m123", "m138", "m141", "m143")

    /** Delivery errors: no fill, network and timeouts, server-side gates. */
    @JvmStatic
    fun isDeliveryError(code: String): Boolean =
        code in setOf("m104", "m105", "m106", "m108", "m115", "m121", "m137", "m139", "m140", "m144", "m145") ||
                code.removePrefix("m").toIntOrNull()?.let { it in 124..135 } == true

    /** Errors in how the app set up the spot. */
    @JvmStatic
    fun isApplicationError(code: String): Boolean =
        code in setOf("m107", "m109", "m114", "m116", "m117", "m118", "m119", "m120", "m122", "m136", "m142")

    /** Campaigns whose backup ad was picked in this run (cleared on a new multi-ad response). */
    @JvmStatic
    fun isBackUpAdSelected(): HashMap<String, Boolean> = backupAdSelection

    @JvmStatic
    fun isCampaignAlreadyPresent(array: JSONArray, key: String): Boolean {
        for (i in 0 until array.length()) {
            if (array.optJSONObject(i)?.has(key) == true) return true
        }
        return false
    }

    @JvmStatic
    fun getErrorMap(entry: CdnLogEntry): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        map["sid"] = entry.sessionId
        map["at"] = entry.adType
        map["pr"] = entry.priority?.name
        map["ec"] = entry.errorCode
        map["er"] = entry.reason
        map["du"] = entry.duration
        map["ts"] = entry.timestamp
        map["host"] = entry.host
        map["pu"] = entry.pageUrl
        map["st"] = entry.status
        map["adid"] = entry.adId
        map["rid"] = entry.requestId
        return map
    }

    /**
     * Reports an error to the CDN error log (the err.gif beacon), as the ad's CDN log flags allow.
     */
    @JvmStatic
    fun logError(
        context: Context?, adSpotId: String?, priority: CdnLogEntry.Priority?, errorTitle: String?,
        errorDescription: String?, cdnLogFlags: CdnLogFlags?, method: String?, host: Boolean?,
        packageName: String?, errorCode: String?, refreshStatus: Boolean
    ) {
        val entry = CdnLogEntry()
        entry.adId = adSpotId
        entry.priority = priority
        entry.errorCode = errorCode
        entry.reason = listOfNotNull(errorTitle, errorDescription).joinToString(": ")
        entry.status = method
        entry.pageUrl = packageName ?: context?.packageName
        entry.timestamp = System.currentTimeMillis().toString()
        CdnErrorLogger.syncError2(context, entry, cdnLogFlags, host, refreshStatus)
    }
}
