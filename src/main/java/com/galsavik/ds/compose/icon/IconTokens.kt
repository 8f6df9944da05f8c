package com.galsavik.ds.compose.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R

/**
 * Corner radius of the background box drawn behind icons of the background kinds.
 */
data class IconTokens(val iconRoundedCorner: Dp)

/**
 * Reads the icon size from a dimension resource, so it must run inside composition.
 */
@Composable
fun getIconTokens(): IconTokens = IconTokens(dimensionResource(R.dimen.icon_size))
