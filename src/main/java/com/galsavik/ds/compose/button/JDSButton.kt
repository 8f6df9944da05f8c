/*
 * Draws a design-system button in Compose. JDSButton checks that there is something to show, then
 * builds colors from a remembered interaction source. It layers alpha, an optional border and
 * click handling onto the caller's modifier, and hands off to IconButton when the text is empty,
 * to FullWidthTextButton when fullWidth is set, or else to TextButton. Both text layouts record
 * their content size after layout into remembered state; while loading they draw an overlay of
 * that size, in the button's background color, with a loading bar on top. Throughout, an icon
 * value of null or 0 counts as no icon.
 */
package com.galsavik.ds.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Shared label style used by both text layouts.
 */
private val defaultTextStyle = TypographyManager.typography.style16Line24Alt

@Composable
fun FullWidthTextButton(
    modifier: Modifier,
    iconLeft: Any?,
    icon: Any?,
    loading: Boolean,
    size: ButtonSize,
    disabled: Boolean,
    colors: JioDefaultButtonColors,
    text: String,
    kind: ButtonType
) {
    // Pixel height of the content Row, written after each layout. It starts at 0, so on the first
    // frame the loading overlay has zero height until the write triggers a recomposition.
    var containerHeight by remember { mutableStateOf(0) }
    // Clip comes before background so the fill is rounded, and padding comes after background so
    // the padding area is also colored.
    Box(
        modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.d)))
            .background(color = colors.backgroundColor.value)
            .padding(
                horizontal = dimensionResource(size.horizontalPaddingValues),
                vertical = dimensionResource(size.verticalPaddingValues)
            )
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    containerHeight = coordinates.size.height
                },
            horizontalArrangement = if (((icon == null || icon == 0) && !loading)) {
                Arrangement.Center
            } else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, every non-primary kind tints content with primary50 instead of
            // contentColor; primary keeps contentColor.
            if (iconLeft != null && iconLeft != 0) {
                PrJDSIcon(
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.o))
                        .size(dimensionResource(size.iconSize)),
                    iconData = iconLeft,
                    color = if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.getPrimary50() else colors.contentColor,
                )
            }
            // With a trailing icon the text takes weight(1f) and fills the space between the
            // icons. Text is start-aligned whenever either icon is present.
            if (text.isNotEmpty()) {
                JDSText(
                    modifier = if (icon != null && icon != 0) Modifier
                        .weight(1f).padding(end = dimensionResource(R.dimen.o)) else Modifier,
                    style = defaultTextStyle,
                    color = if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.getPrimary50() else colors.contentColor,
                    text = text,
                    textAlign = if ((iconLeft != null && iconLeft != 0) || (icon != null && icon != 0)) TextAlign.Start else TextAlign.Center
                )
            }
            if (icon != null && icon != 0) {
                PrJDSIcon(
                    modifier = Modifier.size(dimensionResource(size.iconSize)),
                    iconData = icon,
                    color = if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.getPrimary50() else colors.contentColor,
                )
            }
        }
        // overlay covering the content while loading
        if (loading) {
            // Converts the measured pixels to dp for the overlay; for example, 96 px at density
            // 2.0 gives 48.dp.
            val height = with(LocalDensity.current) { containerHeight.toDp() }
            // Drawn after the content in the same Box and raised with zIndex, so it sits on top.
            // Its opaque button-colored background hides the label underneath.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .zIndex(999f)
                    .background(colors.backgroundColor.value),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The loading bar receives enabled = !disabled, so a disabled button still shows
                // the bar.
                AddLoadingBar(
                    modifier = Modifier.size(size = dimensionResource(size.iconSize)),
                    enabled = !disabled,
                    jioButtonColors = colors
                )
            }
        }
    }
}

/**
 * Shows either the loading bar or the icon inside a circular clip. Both get the same padding and
 * size, so the button keeps its dimensions when loading toggles. contentDescription is passed only
 * to the icon.
 */
@Composable
fun IconButton(
    modifier: Modifier,
    icon: Any?,
    loading: Boolean,
    size: ButtonSize,
    disabled: Boolean,
    colors: JioDefaultButtonColors,
    contentDescription : String
) {
    Box(
        modifier
            .clip(CircleShape)
            .background(colors.backgroundColor.value)
    ) {
        if (loading) {
            AddLoadingBar(
                modifier = Modifier
                    .padding(dimensionResource(size.iconButtonPadding))
                    .size(size = dimensionResource(size.iconSize)),
                enabled = !disabled,
                jioButtonColors = colors
            )
        } else {
            PrJDSIcon(
                modifier = Modifier
                    .padding(dimensionResource(size.iconButtonPadding))
                    .size(dimensionResource(size.iconSize)),
                iconData = icon,
                color = colors.contentColor,
                contentDescription = contentDescription
            )
        }
    }
}

@Composable
fun JDSButton(
    modifier: Modifier = Modifier,
    kind: ButtonType,
    icon: Any? = null,
    iconLeft: Any? = null,
    text: String = "",
    size: ButtonSize = ButtonSize.MEDIUM,
    state: ButtonState = ButtonState.Normal,
    loading: Boolean = false,
    disabled: Boolean = false,
    fullWidth: Boolean = false,
    onClick: () -> Unit,
    contentDescription: String = ""
) {
    // skip rendering when the text is blank and no icon is assigned
    if (text.trim().isEmpty() && (icon == null || icon == 0) && (iconLeft == null || iconLeft == 0))
        // Returning here composes nothing, so no interaction source or colors are created for an
        // empty button.
        return
    // The same source feeds both JioButtonColors and clickable, so the color object sees the
    // interactions that the click handler receives.
    val source = remember { MutableInteractionSource() }
    val colors = JioButtonColors(source, kind, state)
    // The disabled alpha of 0.3 is applied first and so covers the whole button, including the
    // border.
    var buttonModifier = modifier
        .alpha(if (disabled) 0.3f else 1f)
    // Only SECONDARY gets a 1.dp border. Its shape is a circle when the trimmed text is empty,
    // matching IconButton's CircleShape, and otherwise uses the same R.dimen.d corners as the
    // inner clip. A null borderColor becomes Color.Unspecified.
    if (kind == ButtonType.SECONDARY) {
        buttonModifier = buttonModifier.border(
            BorderStroke(
                width = 1.dp,
                color = colors.borderColor?.value ?: Color.Unspecified
            ),
            if (text.trim().isEmpty())
                CircleShape else RoundedCornerShape(
                dimensionResource(
                    id = R.dimen.d
                )
            )
        )
    }
    // indication = null suppresses the default press visual. enabled = !disabled drops clicks
    // while disabled.
    buttonModifier = buttonModifier.clickable(
        interactionSource = source,
        indication = null,
        enabled = !disabled,
        onClick = onClick
    )

    // For an icon-only button the left icon wins when both are set; otherwise the right icon is
    // used.
    if (text.isEmpty()) {
        val iconValue =
            if (iconLeft != null && iconLeft != 0) iconLeft else if (icon != null && icon != 0) icon else null
        IconButton(
            modifier = buttonModifier,
            icon = iconValue,
            loading = loading,
            size = size,
            disabled = disabled,
            colors = colors,
            contentDescription = contentDescription
        )
    }
    else if (fullWidth) {
        // Text is cut to its first 256 characters before layout.
        FullWidthTextButton(
            modifier = buttonModifier,
            iconLeft = iconLeft,
            icon = icon,
            loading = loading,
            size = size,
            disabled = disabled,
            colors = colors,
            text = text.take(256),
            kind = kind
        )
    }
    else {
        TextButton(
            modifier = buttonModifier,
            iconLeft = iconLeft,
            icon = icon,
            loading = loading,
            size = size,
            disabled = disabled,
            colors = colors,
            text = text.take(256),
            kind = kind
        )
    }
}

/**
 * Lays out an optional left icon, the label and an optional right icon with ConstraintLayout, and
 * measures the result to size both the minimum width and the loading overlay.
 */
@Composable
fun TextButton(
    modifier: Modifier,
    iconLeft: Any?,
    icon: Any?,
    loading: Boolean,
    size: ButtonSize,
    disabled: Boolean,
    colors: JioDefaultButtonColors,
    text: String,
    kind: ButtonType
) {
    // containerHeight also drives defaultMinSize below. For example, a content height of 48 px at
    // density 2 gives a minimum width of 24.dp, so short labels never make the button narrower
    // than its content is tall.
    var containerHeight by remember { mutableStateOf(0) }
    var containerWidth by remember { mutableStateOf(0) }
    // defaultMinSize comes before padding, so the minimum applies to the whole padded button.
    Box(
        modifier
            .defaultMinSize(
                minWidth = with(LocalDensity.current) { containerHeight.toDp() })
            .clip(RoundedCornerShape(dimensionResource(R.dimen.d)))
            .background(colors.backgroundColor.value)
            .padding(
                horizontal = dimensionResource(size.horizontalPaddingValues),
                vertical = dimensionResource(size.verticalPaddingValues)
            ),
        contentAlignment = Alignment.Center
    ) {
        ConstraintLayout(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                containerHeight = coordinates.size.height
                containerWidth = coordinates.size.width
            }
        ) {
            // empty is an unsized anchor at the parent start. The left icon and, without one, the
            // text link their start to it.
            val (empty, leftIcon, textRef, iconRow) = createRefs()
            Box(
                Modifier.constrainAs(empty) {
                    start.linkTo(parent.start)
                    end.linkTo(leftIcon.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )
            if (iconLeft != null && iconLeft != 0) {
                PrJDSIcon(
                    modifier = Modifier
                        .constrainAs(leftIcon) {
                            start.linkTo(empty.start)
                            end.linkTo(textRef.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(end = dimensionResource(R.dimen.o)).size(dimensionResource(size.iconSize)),
                    iconData = iconLeft,
                    color = if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.getPrimary50() else colors.contentColor,
                )
            }
            if (text.isNotEmpty())
                JDSText(
                    modifier = Modifier
                        .constrainAs(textRef) {
                            // The text starts after the left icon when one is present, otherwise
                            // at the empty anchor.
                            start.linkTo(
                                if (iconLeft != null && iconLeft != 0)
                                    leftIcon.end else empty.end
                            )
                            end.linkTo(iconRow.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // wrapContent keeps the text at its natural width instead of
                            // stretching it between its start and end links.
                            width = Dimension.wrapContent
                        }
                        .padding(
                            end =
                            if (icon != null && icon != 0)
                                dimensionResource(R.dimen.o) else 0.dp
                        ),
                    style = defaultTextStyle,
                    color = if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.getPrimary50() else colors.contentColor,
                    text = text,
                    textAlign = if ((iconLeft != null && iconLeft != 0) || (icon != null && icon != 0)) TextAlign.Start else TextAlign.Center
                )
            // This Row is composed even with no trailing icon, so the text's end link always has
            // an anchor at the parent end.
            Row(
                Modifier
                    .constrainAs(iconRow) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                if (icon != null && icon != 0) {
                    PrJDSIcon(
                        modifier = Modifier.size(dimensionResource(size.iconSize)),
                        iconData = icon,
                        color = if (loading && kind != ButtonType.PRIMARY)
                            JdsTheme.colors.getPrimary50() else colors.contentColor,
                    )
                }
            }
        }
        // overlay covering the content while loading
        if (loading) {
            // Unlike the full-width variant, this overlay takes both measured width and height, so
            // it covers exactly the content area inside the padding.
            val height = with(LocalDensity.current) { containerHeight.toDp() }
            val width = with(LocalDensity.current) { containerWidth.toDp() }
            Row(
                modifier = Modifier
                    .size(width = width, height = height)
                    .zIndex(999f)
                    .background(colors.backgroundColor.value),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AddLoadingBar(
                    modifier = Modifier.size(size = dimensionResource(size.iconSize)),
                    enabled = !disabled,
                    jioButtonColors = colors
                )
            }
        }
    }
}
