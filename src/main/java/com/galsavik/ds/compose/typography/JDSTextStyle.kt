package com.galsavik.ds.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class JDSTextStyle {
    /**
     * Must be assigned before any read, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var textStyle: TextStyle
}

/**
 * Builds the TextStyle of a locale typography: the font resource, size and line height in sp, and
 * the letter spacing in sp (left at its default when not given).
 */
@JvmOverloads
fun jdsTextStyle(font: Int, fontSize: Int, lineHeight: Int, letterSpacing: Double? = null): TextStyle =
    TextStyle(
        fontSize = fontSize.sp,
        fontFamily = FontFamily(Font(font)),
        letterSpacing = letterSpacing?.sp ?: TextUnit.Unspecified,
        lineHeight = lineHeight.sp
    )
