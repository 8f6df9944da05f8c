package com.galsavik.ds.compose.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Badge UI component created using Compose.
 * This provides a visual representation of the Badge and accepts parameters like
 * - modifier
 * - label
 * - icon
 * - size
 * - kind
 * from the external consumer.
 * Nothing is drawn when the label is empty.
 *
 * @param modifier Used to apply additional modifiers for styling and customization.
 * @param size Used to set the Badge Size - SMALL, MEDIUM, LARGE.
 * @param label Used to define the Text content for the Badge.
 * @param icon Used to set an Icon for the badge.
 * @param kind Used to set the Badge Kind - SERVICE, NORMAL.
 *
 * */
@Composable
public fun JDSBadge(
    modifier: Modifier = Modifier,
    label: String,
    icon: Any? = null,
    size: BadgeSize = BadgeSize.MEDIUM,
    kind: BadgeKind = BadgeKind.NORMAL
) {
    // An empty label returns before any layout, so nothing is drawn, not even the icon or
    // background.
    if (label.isEmpty()) return

    // SERVICE ignores size: its padding, radius, icon size M and text style are fixed, and the
    // label keeps its original case.
    if (kind == BadgeKind.SERVICE) {
        Row(
            modifier = modifier
                .wrapContentSize()
                .background(
                    color = colorResource(R.color.badge_service_background),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.badge_radius_service))
                )
                .padding(
                    start = dimensionResource(R.dimen.spacing_small),
                    top = dimensionResource(R.dimen.spacing_small),
                    end = dimensionResource(R.dimen.spacing_large),
                    bottom = dimensionResource(R.dimen.spacing_small)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                JDSIcon(
                    kind = IconKind.DEFAULT,
                    iconData = icon,
                    size = IconSize.M,
                    color = null,
                    contentDescription = "icon"
                )
            }
            // The spacer is added even when there is no icon, so service text always starts after
            // this gap plus the start padding.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_medium)))
            JDSText(
                style = TypographyManager.getTypography().style12Line16Alt,
                text = label,
                color = JdsTheme.colors.getPrimaryGray100(),
                maxLines = 1
            )
        }
    } else {
        // Only this path tags the row with "JDSBadges"; service badges carry no test tag.
        DrawNormalBadge(modifier, size, label, icon)
    }
}

/**
 * Draws the normal badge: an optional icon followed by the uppercased text, sized by [size].
 */
@Composable
private fun DrawNormalBadge(modifier: Modifier, size: BadgeSize, text: String, icon: Any?) {
    // Background comes before padding, so the colored shape covers the padding area as well as the
    // content.
    Row(
        modifier = modifier
            .testTag("JDSBadges")
            .wrapContentSize()
            .background(
                color = JdsTheme.colors.getPrimary50().value,
                shape = RoundedCornerShape(dimensionResource(size.getBorderRadius()))
            )
            .padding(
                horizontal = dimensionResource(size.getHorizontalPadding()),
                vertical = dimensionResource(size.getVerticalPadding())
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied before size, so the end gap sits outside the icon and the icon keeps
        // its full size.
        if (icon != null) {
            PrJDSIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(size.getIconTextPadding()))
                    .size(dimensionResource((size.getIconSize()))),
                color = JdsTheme.colors.getPrimaryInverse(),
                contentDescription = "icon",
                iconData = icon
            )
        }

        // Kotlin uppercase() is locale-invariant, so the result does not depend on the device
        // language.
        JDSText(
            style = size.getTextStyle(),
            text = text.uppercase(),
            color = JdsTheme.colors.getPrimaryInverse(),
            maxLines = 1
        )
    }
}
