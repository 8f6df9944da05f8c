/*
 * Describes one selector entry: its label, an optional icon that defaults to 0, and a disabled
 * flag.
 */
package com.galsavik.ds.compose.selector

data class JDSSelectorItem(
    val label: String = "",
    val icon: Any? = 0,
    val disabled: Boolean = false
)
