package com.galsavik.ds.compose.image

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * The constructor is internal, so instances come from getImageTokens.
 */
data class ImageTokens internal constructor(
    val imageCorner: Dp,
    val roundedCorner: Dp,
    val roundRoundedCorner: Dp,

    val nullImageBackground: Color,
    val errorImageBackground: Color,

    val defaultResourceImage: Int,
    val errorResourceImage: Int,

    val imageSize: IconSize,
    val imageColor: IconColor

)

/**
 * Must be called during composition, since it reads theme colours and a dimension resource.
 * Both background slots take the same theme colour. The 0 and 1000 values are fixed here, while
 * the radius comes from a resource.
 */
@Composable
fun getImageTokens(): ImageTokens = ImageTokens(
    0.dp, dimensionResource(R.dimen.image_radius), 1000.dp,
    JdsTheme.colors.getPrimaryGray20().value, JdsTheme.colors.getPrimaryGray20().value,
    R.drawable.image_placeholder, R.drawable.image_error, IconSize.L, IconColor.GREY_80
)
