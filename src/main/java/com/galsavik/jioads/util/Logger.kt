package com.galsavik.jioads.util

import android.util.Log
import com.galsavik.jioads.adinterfaces.JioAds

/**
 * The SDK's log: writes to logcat under the tag "JioAds" while JioAds' log level is DEBUG; errors
 * are written at every level. `Logger.printer` and `Logger.DebugLog2` are the same log.
 */
object Logger {
    private const val TAG = "JioAds"
    private const val CHUNK = 4000

    @JvmField
    val printer: Logger = this

    private val enabled: Boolean
        get() = JioAds.getInstance().logLevel != JioAds.LogLevel.NONE

    @JvmStatic
    fun debug(message: String?) {
        if (enabled) Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun d(message: String?) = debug(message)

    @JvmStatic
    fun log(message: String?) = debug(message)

    @JvmStatic
    fun info(message: String?) {
        if (enabled) Log.i(TAG, message ?: "null")
    }

    @JvmStatic
    fun i(message: String?) = info(message)

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    @JvmStatic
    fun e(message: String?) = error(message)

    @JvmStatic
    fun logError(message: String?) = error(message)

    @JvmStatic
    fun exception(message: String?, e: Throwable?) {
        Log.e(TAG, message ?: "null", e)
    }

    /** Logs a long text (an ad response) in pieces that logcat does not cut. */
    @JvmStatic
    fun printLong(message: String?) {
        if (!enabled || message == null) return
        var i = 0
        while (i < message.length) {
            Log.d(TAG, message.substring(i, minOf(message.length, i + CHUNK)))
            i += CHUNK
        }
    }

    object DebugLog2 {
        @JvmStatic
        fun log(message: String?) = debug(message)
    }
}
