/*
 * Lists the twelve tooltip placements, each pairing a private numeric key from 1 to 12 with a
 * hyphenated side-and-alignment string.
 */
package com.galsavik.ds.compose.tooltip

enum class TooltipPositionEnum(private val key: Int, private val value: String) {
    RightStart(1, "right-start"),
    Right(2, "right"),
    RightEnd(3, "right-end"),
    LeftStart(4, "left-start"),
    Left(5, "left"),
    LeftEnd(6, "left-end"),
    TopStart(7, "top-start"),
    Top(8, "top"),
    TopEnd(9, "top-end"),
    BottomStart(10, "bottom-start"),
    Bottom(11, "bottom"),
    BottomEnd(12, "bottom-end");

    companion object
}
