package com.selbevo.helper.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Date patterns: the server sends UTC times as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; the others are the
 * display forms.
 */
object DateTimeUtil {
    const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val dateFormat = SERVER_PATTERN
    const val inputFormat = SERVER_PATTERN
    const val DATE_PATTERN = SERVER_PATTERN
    const val FULL_DATE = SERVER_PATTERN
    const val INPUT_DATE_FORMAT = SERVER_PATTERN
    const val INPUT_FORMAT = SERVER_PATTERN
    const val outputFormat = "dd MMM, hh:mm a"
    const val OUTPUT_FORMAT = "dd MMM yyyy"
    const val LONG_DATE_FORMAT = "dd MMM yyyy, hh:mm a"
    const val SHORT_DATE_FORMAT = "hh:mm a"
    const val TIME_PATTERN = "hh:mm a"

    /** A formatter for the pattern; the server pattern reads and writes UTC. */
    fun formatter(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US).apply {
        if (pattern == SERVER_PATTERN) timeZone = TimeZone.getTimeZone("UTC")
    }
}

/** Milliseconds of this date in the given pattern; 0 when it does not parse. */
fun String.toMillis(pattern: String): Long =
    try {
        DateTimeUtil.formatter(pattern).parse(this)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

/** This date rewritten from one pattern into another (device time zone); "" when it does not parse. */
fun String.formatDateTime(inputPattern: String, outputPattern: String): String =
    try {
        val date = DateTimeUtil.formatter(inputPattern).parse(this)
        if (date == null) "" else SimpleDateFormat(outputPattern, Locale.US).format(date)
    } catch (e: Exception) {
        ""
    }
