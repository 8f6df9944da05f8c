package com.galsavik.jioads.cdnlogging

import android.content.Context
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.network.NetworkTaskListener
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.IOException

object CdnErrorLogger {

    fun syncError2(
        context: Context?,
        cdnLogEntry: CdnLogEntry?,
        cdnLogFlags: CdnLogFlags?,
        host: Boolean?,
        refreshStatus: Boolean
    ) {
        val errorUrl: String

        // checking the CDN logging flags
        if (cdnLogFlags != null) {
            // Any one of the four flags lets the entry reach the priority checks below; with all
            // four false nothing is sent.
            if (cdnLogFlags.paused || cdnLogFlags.enabled || cdnLogFlags.sent || cdnLogFlags.completed) {
                // A null entry ends the call silently, with no log line.
                if (cdnLogEntry != null) {
                    // A set paused flag lets every priority through. Otherwise HIGH needs enabled,
                    // MED needs sent and LOW needs completed. An entry with any other priority
                    // skips these checks.
                    if (cdnLogEntry.priority == CdnLogEntry.Priority.HIGH && !cdnLogFlags.paused && !cdnLogFlags.enabled) {
                        Logger.printer.debug(
                            "CDN Error logging is disabled for high severity errors"
                        )
                        return
                    } else if (cdnLogEntry.priority == CdnLogEntry.Priority.MED && !cdnLogFlags.paused && !cdnLogFlags.sent) {
                        Logger.printer.debug(
                            "CDN Error logging is disabled for Mid severity errors"
                        )
                        return
                    } else if (cdnLogEntry.priority == CdnLogEntry.Priority.LOW && !cdnLogFlags.paused && !cdnLogFlags.completed) {
                        Logger.printer.debug(
                            "CDN Error logging is disabled for low severity errors"
                        )
                        return
                    }
                    if (context != null && Utility.isInternetAvailable(context)) {
                        val packageName = context.packageName
                        Logger.printer.debug("Inside syncError().packageName: $packageName")
                        // choosing the error URL based on the app package
                        errorUrl =
                            when {
                                // Order matters: the Fire TV check runs first, and the STB-device
                                // check must come before the plain package check, or STB devices
                                // would get the atv URL. Any other app gets its own package name
                                // put into the path.
                                Utility.isFireTvJCApp(context) -> {
                                    "https://logs.cdn.example/an/com.example.media.stb.ondemand.firetv/err.gif"
                                }
                                Utility.isDeviceJioSTB() && Utility.isPackage(
                                    context,
                                    "com.galsavik.media.stb.ondemand",
                                    4
                                ) -> {
                                    "https://logs.cdn.example/an/com.example.media.stb.ondemand/err.gif"
                                }
                                Utility.isPackage(
                                    context,
                                    "com.galsavik.media.stb.ondemand",
                                    4
                                ) -> {
                                    "https://logs.cdn.example/an/com.example.media.stb.ondemand.atv/err.gif"
                                }
                                else -> {
                                    "https://logs.cdn.example/an/<PACKAGE_NAME>/err.gif".replace(
                                        "<PACKAGE_NAME>",
                                        packageName
                                    )
                                }
                            }
                        logErrorUrl(context, cdnLogEntry, errorUrl, host)
                    } else {
                        Logger.printer.error("internet is not available or context is null")
                    }
                }
            } else {
                Logger.printer.debug("CDN Error logging is disabled")
                return
            }
        } else {
            // With no flags, an entry is sent only on a refresh, and always to the package-name
            // URL without the device-specific choice.
            if (refreshStatus) {
                if (context != null && Utility.isInternetAvailable(context)) {
                    val packageName = context.packageName
                    Logger.printer.debug("Inside syncError().packageName: $packageName")
                    errorUrl =
                        "https://logs.cdn.example/an/<PACKAGE_NAME>/err.gif".replace(
                            "<PACKAGE_NAME>",
                            packageName
                        )
                    logErrorUrl(context, cdnLogEntry, errorUrl, host)
                } else {
                    Logger.printer.error("internet is not available or context is null")
                }
            }
        }
    }

    private fun logErrorUrl(
        context: Context,
        cdnLogEntry: CdnLogEntry?,
        url: String,
        host: Boolean?
    ) {
        try {
            if (cdnLogEntry != null && context.packageName != null) {
                // The error map is UTF-8 encoded and appended as the query string after "?".
                val errorUrl =
                    url + "?" + Utility.encodeAdRequestParameters(
                        Utility.getErrorMap(cdnLogEntry),
                        "UTF-8"
                    )
                sendRequest(context, errorUrl, host)
            }
        } catch (e: IOException) {
            Logger.printer.error(Utility.printStacktrace(e))
        }
    }

    private fun sendRequest(context: Context, url: String, host: Boolean?) {
        Logger.printer.debug("CDN Error URL: $url")
        val task = NetworkRequest2(context)
        val response = CdnLogListener()
        // Strips leading and trailing spaces and control characters, anything at or below ' '.
        val completeUrl = url.trim { it <= ' ' }
        task.sendRequest(0, completeUrl, null, null, 0, response, host)
    }

    /**
     * Both outcomes are only logged, so a failed send is not retried.
     */
    class CdnLogListener : NetworkTaskListener {
        override fun onSuccess(response: String?, headers: Map<String, String>?) {
            Logger.printer.debug("CDN error logging success")
        }

        override fun onError(responseCode: Int, error: Any?) {
            Logger.printer.debug("Error while CDN logging.Response code: $responseCode ,error: $error")
        }
    }
}
