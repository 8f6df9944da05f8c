/*
 * Draws a drawable resource as a Material icon, sized by an IconSize and tinted by a JDSColor, and
 * draws nothing when no usable resource id is given.
 */
package com.galsavik.ds.compose.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import com.galsavik.ds.compose.colors.JDSColor

@Composable
fun PrJDSIcon(
    modifier: Modifier = Modifier,
    size: IconSize = IconConstants.INSTANCE.defaultSize,
    color: JDSColor? = null,
    contentDescription: String?= "",
    iconData:Any?
) {
    when (iconData) {
        null -> {}
        else -> {
            when (iconData) {
                // A resource id of 0 returns before painterResource is reached. Any value that is
                // not null, 0 or an Int also matches no branch and draws nothing.
                0 -> {}
                is Int -> {
                    // With no color the tint falls back to white.
                    Icon(
                        painter = painterResource(id = iconData),
                        contentDescription = contentDescription,
                        modifier = modifier
                            .size(size.iconDimensions.icon)
                            .testTag("JDSIcon"),
                        tint = color?.value ?: Color.White
                    )
                }
            }
        }
    }
}
