/*
 * Draws a design-system icon in one of two layouts: a plain tinted icon sized by the size's icon
 * dimensions, or, for background kinds at any size but IconSize.S, a Box with a filled rounded
 * background that holds a smaller centred icon. Both overloads follow the same branching, and the
 * Any? overload also sends non-Int values to JDSImage. Null, zero or any other kind renders
 * nothing. Each outer node carries the test tag "JDSIcon", so tests find it the same way in every
 * layout.
 */
package com.galsavik.ds.compose.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.galsavik.ds.compose.image.JDSImage

/**
 * ic => Icon resource Int
 *  JDSIcon(...ic = R.drawable.vector/png/jpg )
 *
 */

@Composable
public fun JDSIcon(
    modifier: Modifier = Modifier,
    size: IconSize = IconConstants.INSTANCE.defaultSize,
    color: IconColor? = IconConstants.INSTANCE.defaultColor,
    kind: IconKind = IconConstants.INSTANCE.defaultKind,
    contentDescription: String = "",
    ic: Int?
) {
    // A null id emits no node at all, so the caller's modifier and test tag are dropped with it.
    ic?.let {
        // 0 is never a valid Android resource id, so it is skipped rather than passed to
        // painterResource, which would fail on it.
        if (ic != 0) {
            // Read here because dimensionResource must run in composition; only the background Box
            // uses the corner radius.
            val tokens = getIconTokens()
            when (kind) {
                // The default kind ignores the size's background dimensions; if color or its
                // resolved value is null, Color.Unspecified makes Icon draw with no tint.
                IconKind.DEFAULT -> Icon(
                    modifier = modifier.size(size.iconDimensions.icon).testTag("JDSIcon"),
                    painter = painterResource(id = ic),
                    contentDescription = contentDescription,
                    tint = color?.iconColor(kind)?.value ?: Color.Unspecified
                )
                // For IconSize.S the background kinds drop the Box and draw the plain icon, so the
                // kind still reaches iconColor(kind) but no background is drawn.
                IconKind.BACKGROUND, IconKind.BACKGROUND_BOLD -> when (size) {
                    // This branch matches the DEFAULT branch except that the tint is looked up
                    // with the background kind.
                    IconSize.S -> Icon(
                        modifier = modifier.size(size.iconDimensions.icon).testTag("JDSIcon"),
                        painter = painterResource(id = ic),
                        contentDescription = contentDescription,
                        tint = color?.iconColor(kind)?.value ?: Color.Unspecified
                    )
                    else -> Box(
                        modifier = modifier.testTag("JDSIcon").size(size.backgroundDimensions.background).background(
                            color = color?.backgroundColor(kind)?.value ?: Color.Transparent,
                            shape = RoundedCornerShape(tokens.iconRoundedCorner)
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        // A fresh Modifier is used so the caller's modifier is applied once, on
                        // the Box, and not again on the inner icon.
                        Icon(
                            modifier = Modifier.size(size.backgroundDimensions.icon),
                            painter = painterResource(id = ic),
                            contentDescription = contentDescription,
                            tint = color?.iconColor(kind)?.value ?: Color.Unspecified
                        )
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * This overload accepts any source: Int values are treated as drawable ids, and every other
 * non-null value is passed unchanged to JDSImage.
 */
@Composable
public fun JDSIcon(
    modifier: Modifier = Modifier,
    size: IconSize = IconConstants.INSTANCE.defaultSize,
    color: IconColor? = IconConstants.INSTANCE.defaultColor,
    kind: IconKind = IconConstants.INSTANCE.defaultKind,
    contentDescription: String = "",
    iconData: Any?
) {
    // As in the Int overload, null renders nothing.
    iconData?.let {
        // The check compares a boxed value with the Int 0, so only an Int 0 is skipped; for
        // example 0L is not equal to it and still reaches JDSImage.
        if (iconData != 0) {
            // Tokens are read before any branch, even though only the background Box uses them.
            val tokens = getIconTokens()
            // Each kind branch below splits again on the runtime type, because only Int can be
            // smart-cast to a painter resource id.
            when (kind) {
                // Non-Int sources are cropped to the square icon size and never tinted, so color
                // has no effect on them.
                IconKind.DEFAULT -> when (iconData) {
                    is Int -> Icon(
                        modifier = modifier.size(size.iconDimensions.icon).testTag("JDSIcon"),
                        painter = painterResource(id = iconData),
                        contentDescription = contentDescription,
                        tint = color?.iconColor(kind)?.value ?: Color.Unspecified
                    )
                    else -> JDSImage(
                        modifier = modifier.size(size.iconDimensions.icon).testTag("JDSIcon"),
                        contentScale = ContentScale.Crop,
                        src = iconData,
                        contentDescription = contentDescription
                    )
                }
                // The size decides the layout, and the runtime type decides the renderer inside
                // each layout.
                IconKind.BACKGROUND, IconKind.BACKGROUND_BOLD -> when (size) {
                    // As in the Int overload, IconSize.S skips the background.
                    IconSize.S -> when (iconData) {
                        is Int -> Icon(
                            modifier = modifier.size(size.iconDimensions.icon).testTag("JDSIcon"),
                            painter = painterResource(id = iconData),
                            contentDescription = contentDescription,
                            tint = color?.iconColor(kind)?.value ?: Color.Unspecified
                        )
                        else -> JDSImage(
                            modifier = modifier.size(size.iconDimensions.icon).testTag("JDSIcon"),
                            contentScale = ContentScale.Crop,
                            src = iconData,
                            contentDescription = contentDescription
                        )
                    }
                    else -> Box(
                        modifier = modifier.testTag("JDSIcon").size(size.backgroundDimensions.background).background(
                            color = color?.backgroundColor(kind)?.value ?: Color.Transparent,
                            shape = RoundedCornerShape(tokens.iconRoundedCorner)
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The image sets its own centre alignment, while the Icon relies on the
                        // Box's contentAlignment; both end up centred.
                        when (iconData) {
                            is Int -> Icon(
                                modifier = Modifier.size(size.backgroundDimensions.icon),
                                painter = painterResource(id = iconData),
                                contentDescription = contentDescription,
                                tint = color?.iconColor(kind)?.value ?: Color.Unspecified
                            )
                            else -> JDSImage(
                                modifier = Modifier.align(Alignment.Center)
                                    .size(size.backgroundDimensions.icon),
                                contentScale = ContentScale.Crop,
                                src = iconData,
                                contentDescription = contentDescription
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
