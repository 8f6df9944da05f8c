/*
 * Names the two divider orientations; JDSDivider compares only the entry itself.
 */
package com.galsavik.ds.compose.divider

enum class DividerAppearance(private val value: String, private val orientation: String) {
    HORIZONTAL("0", "horizontal"),
    VERTICAL("1", "vertical");

    companion object
}
