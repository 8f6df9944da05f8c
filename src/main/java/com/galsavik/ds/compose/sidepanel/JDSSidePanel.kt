/*
 * Shows the page content with an optional side panel that appears over it in a full-screen
 * focusable popup, dimmed by a scrim, and slides in from the left or right. Two remembered flags
 * drive it: one adds or removes the popup, and the other sets the targets of the width and offset
 * animations. Every way of closing runs the same sequence: collapse the panel, wait one slow
 * animation duration, remove the popup, then call onClose. The header is drawn by
 * ListBlockSidePanel, which places a button that calls closeDrawer either as the prefix or as the
 * suffix.
 */
package com.galsavik.ds.compose.sidepanel

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.accordion.ListBlockAttr
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.common.JDSUtilKt
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.PrefixButtonProvider
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.SuffixNone
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * JDSSidePanel
 * A side panel that slides in from left or right.
 *
 * @param[modifier] Modifier instance to be applied on side panel
 * @param[header] Header for the side panel [<span style="color:#267330;font-weight:bold;">JDSSidePanel
 * Properties</span>]
 * @param[header.title] Title to be displayed on side panel header [<span style="color:#267330;font-weight:bold;">
 * JDSSidePanel Properties</span>]
 * @param[header.prefix] Prefix to be displayed on left of sidepanel header (Optional)
 * [<span style="color:#267330;font-weight:bold;">JDSSidePanel Properties</span>]
 * @param[children] Content (body) to be displayed on side panel [<span style="color:#267330;font-weight:bold;">
 * JDSSidePanel Properties</span>]
 * @param[showClose] Show Close button on sidepanel header
 * [<span style="color:#267330;font-weight:bold;">JDSSidePanel Properties</span>]
 * @param[open] isOpen side panel (Default is false)
 * [<span style="color:#0f0f15;font-weight:bold;">Default: false</span>] [<span style="color:#267330;
 * font-weight:bold;">JDSSidePanel Properties</span>]
 * @param[direction] Slide direction (LEFT or RIGHT) (Default is LEFT)
 * [<span style="color:#0f0f15;font-weight:bold;">Default: SidePanelDirection.LEFT</span>] [<span
 * style="color:#267330;font-weight:bold;">JDSSidePanel Properties</span>]
 * @param[onClose] Callback function, to get notified when user closes sidepanel
 * (called when close icon in sidepanel header toggled) [<span style="color:#267330;font-weight:bold;">
 * JDSSidePanel Properties</span>]
 * @param[content] Composable content of page [<span style="color:#267330;font-weight:bold;">
 * JDSSidePanel Properties</span>]
 *
 */
@Composable
fun JDSSidePanel(
    modifier: Modifier = Modifier,
    header: ListBlockAttr,
    children: @Composable () -> Unit,
    showClose: Boolean = true,
    open: Boolean = false,
    direction: SidePanelDirection = SidePanelDirection.LEFT,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Lets the click and dismiss callbacks run the delayed close sequence as coroutines that are
    // tied to this composition.
    val scope = rememberCoroutineScope()
    // Both flags copy open whenever it changes. Because the effects are keyed only on open, the
    // panel opens again only after open changes. If the caller leaves open true after onClose, the
    // panel stays closed.
    var isSidePanelVisible by remember { mutableStateOf(false) }
    LaunchedEffect(open) { isSidePanelVisible = open }
    // Kept apart from the visibility flag so the panel can animate shut while the popup is still
    // shown.
    var isPanelAnimation by remember { mutableStateOf(false) }
    LaunchedEffect(open) { isPanelAnimation = open }

    val screenFullWidth = LocalConfiguration.current.screenWidthDp.absoluteValue.dp
    val halfWidth = LocalConfiguration.current.screenWidthDp.absoluteValue.dp / 2
    // The panel takes the full screen width on the MOBILE breakpoint and half of it otherwise. For
    // example, a 400dp-wide screen gives 400dp on mobile and 200dp elsewhere.
    val screenWidth = if (JDSUtilKt.currentBreakpoint() == Breakpoints.MOBILE) {
        LocalConfiguration.current.screenWidthDp.absoluteValue.dp
    } else {
        LocalConfiguration.current.screenWidthDp.absoluteValue.dp / 2
    }
    val screenHeight = LocalConfiguration.current.screenHeightDp.absoluteValue.dp
    // This is the same screen width converted to pixels, used below as the x target of the closed
    // offset.
    val screenWidthPx = LocalDensity.current.run { LocalConfiguration.current.screenWidthDp.absoluteValue.dp.toPx() }

    // These hold the content anchor's position in root pixels and are updated on every layout
    // pass. The popup uses them to move its origin back to the root's top-left corner.
    var xPositionOfAnchor by remember { mutableStateOf(0) }
    var yPositionOfAnchor by remember { mutableStateOf(0) }


    val duration = JDSAnimationDuration.SLOW
    val animation = JDSAnimation.ENTRANCE_EASE
    // The width grows from 0dp to screenWidth when opening and shrinks back when closing. Only the
    // left-side panel uses this value.
    val animatedWidth by animateDpAsState(
        targetValue = if (isPanelAnimation) screenWidth else 0.dp,
        animationSpec = tween(durationMillis = duration.value, delayMillis = 30, easing = animation.value),
    )
    // When open, the target is (0, 0); when closed, the panel is pushed right by one screen width.
    // Opening lasts one SLOW duration, while closing is set to six times that length.
    val animatedOffset by animateOffsetAsState(
        targetValue = if (isPanelAnimation) Offset(0f, 0f) else Offset(screenWidthPx, 0f),
        animationSpec = tween(
            durationMillis = if (isPanelAnimation) duration.value else duration.value * 6,
            delayMillis = 30,
            easing = animation.value,
        ),
    )
    // The animated width comes before the fixed width, so it is the outer constraint and sets the
    // panel's size as it grows. The no-op clickable consumes taps so they do not reach the scrim's
    // close handler.
    val leftModifier = Modifier
        .height(screenHeight)
        .width(animatedWidth)
        .offset(0.dp, 0.dp)
        .width(if (JDSUtilKt.currentBreakpoint() == Breakpoints.MOBILE) {
            screenFullWidth
        } else {
            halfWidth
        })
        .clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            enabled = true,
            onClick = {},
        )
    // The fixed width applies at once, and the slide comes only from the animated offset. As on
    // the left, the empty clickable keeps taps inside the panel from closing it.
    val rightModifier = Modifier
        .height(screenHeight)
        .width(if (JDSUtilKt.currentBreakpoint() == Breakpoints.MOBILE) {
            screenFullWidth
        } else {
            halfWidth
        })
        .offset(animatedOffset.x.dp, animatedOffset.y.dp)
        .clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            enabled = true,
            onClick = {},
        )
    Box(modifier) {
        // The content is wrapped so that its position in the root can be captured for the popup's
        // offset.
        Box(
            Modifier.onGloballyPositioned { coordinates ->
                xPositionOfAnchor = coordinates.positionInRoot().x.toInt()
                yPositionOfAnchor = coordinates.positionInRoot().y.toInt()
            },
        ) {
            content()
        }
        if (isSidePanelVisible) {
            // Negating the anchor position puts the popup at the root origin, so the scrim covers
            // the whole screen. For example, an anchor at (0, 120) gives an offset of (0, -120).
            Popup(
                offset = IntOffset(-(xPositionOfAnchor), -(yPositionOfAnchor)),
                onDismissRequest = {
                    scope.launch {
                        isPanelAnimation = false
                        delay(JDSAnimationDuration.SLOW.value.toLong())
                        isSidePanelVisible = false
                        onClose()
                    }
                },
                properties = PopupProperties(focusable = true),
            ) {
                // This full-screen scrim is 30% black, and tapping it runs the close sequence. Its
                // content alignment pins the panel to the top-left or top-right corner according
                // to direction.
                Box(
                    Modifier
                        .height(screenHeight)
                        .width(screenFullWidth)
                        .background(Color.Black.copy(alpha = 0.3f))
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                            onClick = {
                                scope.launch {
                                    isPanelAnimation = false
                                    delay(JDSAnimationDuration.SLOW.value.toLong())
                                    isSidePanelVisible = false
                                    onClose()
                                }
                            },
                        ),
                    contentAlignment = if (direction == SidePanelDirection.LEFT) Alignment.TopStart else Alignment.TopEnd,
                ) {
                    // Only the modifier changes with direction: the left panel grows in width, and
                    // the right panel slides by its offset.
                    Column(
                        if (direction == SidePanelDirection.LEFT) {
                            leftModifier
                        } else {
                            rightModifier
                        }, // Width and height
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The header's close button runs the same close sequence as a scrim tap or
                        // a popup dismissal.
                        ListBlockSidePanel(header, showClose) {
                            scope.launch {
                                isPanelAnimation = false
                                delay(JDSAnimationDuration.SLOW.value.toLong())
                                isSidePanelVisible = false
                                onClose()
                            }
                        }
                        // With weight 1f, the body fills all the height left below the header.
                        Row(
                            Modifier
                                .background(JdsTheme.colors.getPrimaryBackground().value)
                                .weight(1f),
                        ) { children() }
                    }
                }
            }
        }
    }
}


/**
 * ListBlockSidePanel
 * A Composable that renders a ListBlock at sidepanel header
 *
 * @param[listBlockAttr] Details for listblock displayed at sidepanel header [<span
 * style="color:#267330;font-weight:bold;">ListBlockSidePanel Properties</span>]
 * @param[showClose] show close icon at header of side panel [<span style="color:#267330;
 * font-weight:bold;">ListBlockSidePanel Properties</span>]
 * @param[closeDrawer] Callback when close icon of sidepanel header toggled [<span style="color:#267330;
 * font-weight:bold;">ListBlockSidePanel Properties</span>]
 *
 */
@Composable
fun ListBlockSidePanel(listBlockAttr: ListBlockAttr, showClose: Boolean, closeDrawer: () -> Unit) {
    // This padded modifier is discarded; the list block builds its own below.
    if (showClose) {
        Modifier.padding(start = dimensionResource(R.dimen.k))
    }
    // The header row has a fixed height taken from dimension i and is centred on the primary
    // background.
    Box(
        Modifier
            .height(dimensionResource(id = R.dimen.i))
            .background(JdsTheme.colors.getPrimaryBackground().value),
        contentAlignment = Alignment.Center,
    ) {
        // When showClose is true, the block gets a start padding from dimension k, the caller's
        // prefix is kept, and a suffix button is added. Otherwise the prefix is swapped for a
        // button, so a control that calls closeDrawer is shown in both cases.
        JDSListBlock(
            modifier = if (showClose) {
                Modifier.padding(start = dimensionResource(R.dimen.k))
            } else {
                Modifier
            },
            spacing = listBlockAttr.spacing,
            title = listBlockAttr.title,
            prefix = if (!showClose) {
                // This prefix button uses drawable b and an empty label, and it invokes
                // closeDrawer when clicked.
                PrefixButtonProvider(
                    buttonAttr = ButtonAttr(
                        ButtonType.PRIMARY,
                        { closeDrawer() },
                        R.drawable.b,
                        null,
                        "",
                    ),
                )
            } else {
                listBlockAttr.prefix
            },
            captionBlock = listBlockAttr.captionBlock,
            titleBlock = listBlockAttr.titleBlock,
            helperBlock = listBlockAttr.helperBlock,
            children = listBlockAttr.children,
            top = listBlockAttr.top,
            verticalAlignment = listBlockAttr.verticalAlignment,
            suffix = if (showClose) {
                // This suffix button uses drawable e and also calls closeDrawer, which runs the
                // panel's close sequence.
                SuffixButtonProvider(
                    buttonAttr = ButtonAttr(
                        ButtonType.PRIMARY,
                        { closeDrawer() },
                        R.drawable.e,
                        null,
                        "",
                    ),
                )
            } else {
                // Without showClose, no suffix is drawn because the close control has moved to the
                // prefix.
                SuffixNone()
            },
        )
    }
}
