/*
 * Maps five icon sizes to dp dimensions in two layouts: iconDimensions for a bare glyph and
 * backgroundDimensions for a glyph inside a fill. Each getter builds a new SizeDimensions on every
 * read, from a when that names each constant.
 */
package com.galsavik.ds.compose.icon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(private val key: Int, private val value: String) {
    S(1, "small"),
    M(2, "medium"),
    L(3, "large"),
    XL(4, "xlarge"),
    XXL(5, "xxlarge"),
    ;

    /**
     * background defaults to 0.dp, which every iconDimensions value and size S keep.
     */
    data class SizeDimensions(
        val icon: Dp,
        val background: Dp = 0.dp,
    )

    val iconDimensions: SizeDimensions
        get() = when (this) {
            S -> {
                SizeDimensions(16.dp)
            }
            M -> {
                SizeDimensions(24.dp)
            }
            L -> {
                SizeDimensions(32.dp)
            }
            XL -> {
                SizeDimensions(40.dp)
            }
            XXL -> {
                SizeDimensions(48.dp)
            }
        }

    /**
     * Here the glyph shrinks within its box: L puts a 24.dp icon in a 32.dp box, leaving 8.dp
     * across, while S keeps a 16.dp icon with background 0.dp.
     */
    val backgroundDimensions: SizeDimensions
        get() = when (this) {
            S -> {
                SizeDimensions(16.dp)
            }
            M -> {
                SizeDimensions(16.dp, 24.dp)
            }
            L -> {
                SizeDimensions(24.dp, 32.dp)
            }
            XL -> {
                SizeDimensions(28.dp, 40.dp)
            }
            XXL -> {
                SizeDimensions(32.dp, 48.dp)
            }
        }

    companion object
}
