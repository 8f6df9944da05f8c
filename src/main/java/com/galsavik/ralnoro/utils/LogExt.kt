package com.galsavik.ralnoro.utils

import android.util.Log

/** Logs this text at debug level. */
fun String.logDebug(tag: String = "RalnoRo") {
    Log.d(tag, this)
}
