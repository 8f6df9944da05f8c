/*
 * Selects how IconColor colors an icon: bare DEFAULT, light BACKGROUND fill, or strong
 * BACKGROUND_BOLD fill.
 */
package com.galsavik.ds.compose.icon

import com.galsavik.ds.compose.R

enum class IconKind(private val key: Int, private val value: String) {
    BACKGROUND(1, "background"),
    DEFAULT(2, "default"),
    BACKGROUND_BOLD(3, "background-bold"),
    ;

    /**
     * Every constant holds the same drawable.
     */
    private val drawableRes : Int = R.drawable.icon_kind_default

    companion object
}
