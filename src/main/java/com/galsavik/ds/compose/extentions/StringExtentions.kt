package com.galsavik.ds.compose.extentions

import androidx.compose.ui.graphics.Color

/**
 * Returns defaultColor for null, empty or non-'#' text and for text parseColor rejects, such
 * as "#12".
 */
fun parseColorOrDefault(value: String?, defaultColor: Color = Color.Unspecified): Color {
    return try {
        if (isHexColor(value)) Color(android.graphics.Color.parseColor(value)) else defaultColor
    } catch (e: Exception) {
        defaultColor
    }
}

fun isHexColor(value: String?): Boolean = !value.isNullOrEmpty() && value.startsWith("#")
