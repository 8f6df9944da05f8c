/*
 * Draws a single tab. GetTabState picks the label, icon and container colours from the appearance,
 * the active flag and the live press state. JDSTabItem applies those colours to a fixed 56dp
 * clickable box that holds an optional icon and a one-line label. The press state comes from an
 * interaction source remembered for each item and handed to clickable, so every press or release
 * recomposes the item and runs the colour lookup again.
 */
package com.galsavik.ds.compose.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun GetTabState(appearance: TabAppearance, active: Boolean, pressed: Boolean): TabState {
    // NORMAL changes only the text and icon colour and keeps the container at the primary
    // background in every case: pressed gives primary70, active gives primary60, and otherwise
    // gray80. Pressed is checked first, so a pressed tab looks the same whether or not it is
    // active.
    return if (appearance == TabAppearance.NORMAL) {
        when (pressed) {
            true -> TabState(
                labelColor = JdsTheme.colors.getPrimary70(),
                iconColor = JdsTheme.colors.getPrimary70(),
                containerColor = JdsTheme.colors.getPrimaryBackground()
            )

            else ->
                when (active) {
                    true -> TabState(
                        labelColor = JdsTheme.colors.getPrimary60(),
                        iconColor = JdsTheme.colors.getPrimary60(),
                        containerColor = JdsTheme.colors.getPrimaryBackground()
                    )

                    else -> TabState(
                        labelColor = JdsTheme.colors.getPrimaryGray80(),
                        iconColor = JdsTheme.colors.getPrimaryGray80(),
                        containerColor = JdsTheme.colors.getPrimaryBackground()
                    )
                }
        }
    } else {
        // Any other appearance keeps the text and icon at primary60 in all cases, and only a press
        // changes the container, to primary20.
        when (pressed) {
            true -> TabState(
                labelColor = JdsTheme.colors.getPrimary60(),
                iconColor = JdsTheme.colors.getPrimary60(),
                containerColor = JdsTheme.colors.getPrimary20()
            )

            else ->
                when (active) {
                    true -> TabState(
                        labelColor = JdsTheme.colors.getPrimary60(),
                        iconColor = JdsTheme.colors.getPrimary60(),
                        containerColor = JdsTheme.colors.getPrimaryBackground()
                    )

                    else -> TabState(
                        labelColor = JdsTheme.colors.getPrimary60(),
                        iconColor = JdsTheme.colors.getPrimary60(),
                        containerColor = JdsTheme.colors.getPrimaryBackground()
                    )
                }
        }
    }
}

/**
 * Calls onPressed on click unless disabled is set, and colours do not depend on disabled. The
 * caller's modifier comes first, so the click, size, background and padding are chained after it.
 */
@Composable
fun JDSTabItem(
    modifier: Modifier,
    title: String,
    icon: Any? = 0,
    appearance: TabAppearance,
    isActive: Boolean,
    disabled: Boolean,
    onPressed: () -> Unit
) {

    // The source is remembered so the same one survives recomposition, and sharing it with
    // clickable is what lets isPressed follow real touches.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The colours are computed again on each recomposition. For example, pressing an inactive
    // NORMAL tab switches its label from gray80 to primary70 until release.
    val colors = GetTabState(appearance = appearance, active = isActive, pressed = isPressed)

    // Because indication is null, the colour change is the only press feedback. The background is
    // applied before the padding, so it fills the whole 56dp square while the content sits inside
    // the tab spacing.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !disabled,
                onClick = onPressed
            )
            .size(56.dp)
            .background(color = colors.containerColor.value)
            .padding(
                horizontal = dimensionResource(R.dimen.tab_spacing_horizontal),
                vertical = dimensionResource(R.dimen.tab_spacing_vertical)
            ),
        contentAlignment = Alignment.Center,

        ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 0 stands for a tab without icon
            if (icon != 0) {
                // This runs for any icon other than 0, and the value is cast to Int for iconData.
                // The icon's end padding reuses the horizontal tab spacing as its gap to the
                // label.
                PrJDSIcon(
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.tab_spacing_horizontal)),
                    size = IconSize.M,
                    color = colors.iconColor,
                    contentDescription = "icon",
                    iconData = icon as Int
                )
            }
            // The label is always shown and is kept to one line inside the fixed-size tab.
            JDSText(
                text = title,
                style = TypographyManager.typography.style14Line16Alt,
                color = colors.labelColor,
                maxLines = 1
            )
        }
    }
}
