package com.galsavik.ds.compose.image

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconSize

/**
 * The constructor is private, so instances cannot be built outside this class.
 */
data class ImageTokens private constructor(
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
