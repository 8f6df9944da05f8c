/*
 * Selects the padded sides; LEFT and RIGHT become start and end padding, so they follow layout
 * direction.
 */
package com.galsavik.ds.compose.divider

enum class PaddingPosition(private val key: Int, private val value: String) {
    All(1, "all"),
    VERTICAL(2, "vertical"),
    HORIZONTAL(3, "horizontal"),
    LEFT(4, "left"),
    RIGHT(5, "right"),
    TOP(6, "top"),
    BOTTOM(7, "bottom"),
    NONE(8, "none");

    companion object
}
