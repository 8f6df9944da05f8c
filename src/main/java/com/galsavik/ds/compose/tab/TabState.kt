/*
 * Groups the icon, label and container colours used to draw one tab state.
 */
package com.galsavik.ds.compose.tab

import com.galsavik.ds.compose.colors.JDSColor

data class TabState(
    val iconColor: JDSColor,
    val labelColor: JDSColor,
    val containerColor: JDSColor
)
