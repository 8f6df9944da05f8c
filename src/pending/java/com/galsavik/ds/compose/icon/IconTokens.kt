package com.galsavik.ds.compose.icon

import androidx.compose.ui.unit.Dp

/**
 * Corner radius of the background box drawn behind icons of the background kinds.
 */
data class IconTokens(val iconRoundedCorner: Dp)
