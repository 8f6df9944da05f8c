/*
 * Draws a single-line tag as a flat card whose background, border, text and icon colors follow a
 * remembered active flag. The flag starts from the active parameter and is reset whenever that
 * parameter changes. Clicks on TOGGLE and FILTER kinds flip the flag before calling onClick.
 * NORMAL and disabled tags take no clicks, and disabled tags render at 0.3 alpha. FILTER tags
 * reserve end space for an icon chosen by the flag.
 */
package com.galsavik.ds.compose.tag

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * A tag or chip view.
 * Features:
 *      Toggling
 *      Disabled state
 *
 * @param label String
 * @param active Boolean
 * @param disabled Boolean
 * @param onClick Function
 *
 */
@Composable
fun JDSTag(
    modifier: Modifier = Modifier,
    label: String = "",
    kind: TagKind = TagKind.NORMAL,
    active: Boolean = false,
    disabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Paired with indication = null below so taps show no ripple or press feedback.
    val source = remember { MutableInteractionSource() }
    // remember keeps only the first value across recompositions, so the LaunchedEffect below is
    // what pushes later caller changes into this state.
    val tempActive = remember { mutableStateOf(active) }

    // Runs on first composition and again whenever active changes, so the caller's value wins over
    // a local toggle: if a click turned the tag on and the caller then passes false, the flag goes
    // back to false.
    LaunchedEffect(active) {
        tempActive.setEnabled(active)
    }

    val shape = RoundedCornerShape(dimensionResource(id = R.dimen.tag_corner_radius))
    // Reading the state here makes the card recompose with new colors each time the flag flips.
    val bgColor = setBackgroundColor(tempActive.getEnabled())

    Card(modifier = modifier.testTag("JDSTag")
        .clickable(
            interactionSource = source,
            indication = null,
            enabled = isClickable(kind, disabled),
            onClick = {
                // Only toggle and filter tags switch their active state
                if (kind != TagKind.NORMAL) {
                    // The flag flips before onClick runs, and onClick gets no argument, so a
                    // caller that needs the new state must work it out from its own copy.
                    tempActive.setEnabled(!tempActive.getEnabled())
                }
                onClick()
            }
        )
        .alpha(alphaFor(disabled)),
        shape = shape,
        backgroundColor = bgColor.value,
        border = setBorder(tempActive.getEnabled()),
        elevation = 0.dp
    ) {

        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.tag_padding_horizontal),
                vertical = dimensionResource(id = R.dimen.tag_padding_vertical)
            ),
            contentAlignment = Alignment.Center
        ) {
            // For FILTER tags the 24 end padding keeps the text clear of the icon drawn at
            // CenterEnd in the same Box.
            JDSText(
                text = label,
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(end = getEndPadding(kind).dp),
                style = TypographyManager.typography.style14Line16Alt,
                color = setContentColor(tempActive.getEnabled()),
                maxLines = 1
            )

            if (kind == TagKind.FILTER) Icon(
                painter = painterResource(getIconRes(tempActive.getEnabled())),
                "icon",
                modifier = Modifier.padding(start = dimensionResource(R.dimen.tag_padding_vertical)).size(16.dp)
                    .align(Alignment.CenterEnd),
                tint = setContentColor(tempActive.getEnabled()).value
            )
        }
    }
}

/**
 * The card applies this, so disabled content, including text and icon, renders at 0.3
 * opacity.
 */
private fun alphaFor(disabled: Boolean): Float = if (disabled) 0.3f else 1.0f

@Composable
private fun setContentColor(isEnabled: Boolean) =
    if (isEnabled) JdsTheme.colors.getPrimaryInverse() else JdsTheme.colors.getPrimaryGray100()

@Composable
private fun setBackgroundColor(isEnabled: Boolean) =
    if (isEnabled) JdsTheme.colors.getPrimary50() else JdsTheme.colors.getPrimaryBackground()

@Composable
private fun setBorder(isEnabled: Boolean) = if (isEnabled) BorderStroke(
    1.dp,
    JdsTheme.colors.getPrimary50().value
) else BorderStroke(1.dp, JdsTheme.colors.getPrimaryGray40().value)

/**
 * Disables the whole clickable modifier, so a NORMAL tag never flips its flag and never calls
 * onClick, even when not disabled.
 */
private fun isClickable(kind: TagKind, disabled: Boolean) = !disabled && kind != TagKind.NORMAL

/**
 * These two wrappers read and write the state's value, so every color and icon choice goes through
 * the same flag.
 */
private fun MutableState<Boolean>.getEnabled() = value
private fun MutableState<Boolean>.setEnabled(isEnabled: Boolean) {
    value = isEnabled
}

private fun getIconRes(isEnabled: Boolean) =
    if (isEnabled) R.drawable.ic_tag_active else R.drawable.ic_tag_inactive

private fun getEndPadding(kind: TagKind) = if (kind == TagKind.FILTER) 24 else 0
