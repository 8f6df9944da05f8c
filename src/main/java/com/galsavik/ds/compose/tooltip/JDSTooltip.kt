/*
 * Wraps content in an anchor box that records its own size and root position and watches for
 * presses; a long press shows a focusable popup holding the label next to that anchor. On each
 * composition the stored anchor and tooltip measurements are read. The requested side is flipped
 * to its opposite when the room on that side, less the margins, is not above the buffer. Popup x/y
 * offsets are then computed relative to the anchor and stored in state. The popup writes its
 * measured size and line count back into state, so offsets settle over the following
 * recompositions. A coroutine effect keyed on the press and visibility flags shows the popup
 * during a long press and hides it 1500 ms after that press is released.
 */
package com.galsavik.ds.compose.tooltip

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.tooltip.TooltipPositionEnum.*
import kotlinx.coroutines.delay

/**
 * Returns the maximum popup width in pixels for the given side. For right sides it is the room
 * right of the anchor: with stdWidth 1080, x 100, anchor width 200, margin 55, clickable margin 22
 * and tip 30, that gives 1080-100-200-55-22-30 = 673. For left sides it is x less the same margins
 * and tip. Any top or bottom side gets the full width less two tips. The caller passes the tip
 * width as stdTooltipTipSize.
 */
private fun calculateTooltipOffset(
    position: TooltipPositionEnum,
    stdWidth: Int,
    xPositionOfAnchor: Int,
    widthOfAnchor: Int,
    stdTooltipTipSize: Int,
    toolTipMargin: Int,
    stdClickableMargin: Int
): Int {
    return when (position) {
        RightStart, Right, RightEnd -> {
            stdWidth - xPositionOfAnchor - widthOfAnchor - toolTipMargin - stdClickableMargin - stdTooltipTipSize
        }
        LeftStart, Left, LeftEnd -> {
            xPositionOfAnchor - toolTipMargin - stdClickableMargin - stdTooltipTipSize
        }
        else -> {
            stdWidth - stdTooltipTipSize - stdTooltipTipSize
        }
    }
}

/**
 * Shows label in a popup beside content while it is long pressed. The side comes from position,
 * flipped to the opposite side if the anchor is too close to that screen edge.
 */
@Composable
fun JDSTooltip(
    position: TooltipPositionEnum = TooltipPositionEnum.Bottom,
    label: String,
    content: @Composable () -> Unit
) {
    // Every size below is converted from dp to whole pixels, so all offset arithmetic stays in the
    // Int pixel space that positionInRoot and IntOffset use.
    val density = LocalDensity.current
    val screenDp = LocalConfiguration.current
    val toolTipMargin = with(density) { 20.dp.toPx().toInt() }
    val screenMargin = with(density) { 8.dp.toPx().toInt() }
    val stdBuffer = with(density) { dimensionResource(R.dimen.tooltip_buffer).toPx().toInt() }
    val stdTooltipTipSize = with(density) { dimensionResource(R.dimen.tooltip_tip_size).toPx().toInt() }
    // The configuration reports screen size in dp. It is scaled to pixels so it can be compared
    // with the anchor's root position.
    val screenWidth = with(density) { Math.abs(screenDp.screenWidthDp).dp.toPx().toInt() }
    val stdHeight = with(density) { Math.abs(screenDp.screenHeightDp).dp.toPx().toInt() }
    // Anchor geometry is written by onGloballyPositioned after layout. It reads 0 on the first
    // composition, so the first offsets are computed from zeros.
    val xPositionOfAnchor =
        remember {
            mutableStateOf(
                0
            )
        }
    val yPositionOfAnchor =
        remember {
            mutableStateOf(
                0
            )
        }
    val widthOfAnchor =
        remember {
            mutableStateOf(
                0
            )
        }
    val heightOfAnchor =
        remember { mutableStateOf(0) }
    // isPressedAndReleased is true once a press ends in a release, and false while pressed or
    // after a cancel. isLongPressed is set by the long-press handler. isTextSingleLine comes from
    // the label's last text layout.
    val isTooltipVisible = remember { mutableStateOf(false) }
    val isPressedAndReleased = remember { mutableStateOf(false) }
    val isLongPressed = remember { mutableStateOf(false) }
    val isTextSingleLine = remember { mutableStateOf(false) }
    // The final popup offsets live in state so the Popup reads the latest values inside its own
    // content lambda.
    val tooltipOffsetX =
        remember {
            mutableStateOf(
                0
            )
        }
    val tooltipOffsetY =
        remember {
            mutableStateOf(
                0
            )
        }
    // The tooltip size is reported by CustomTooltipBox after it is measured. It stays 0 until the
    // popup has been shown at least once, so the first left-side or centred offsets ignore the
    // tooltip's size.
    val widthOfTooltip =
        remember {
            mutableStateOf(
                0
            )
        }
    val heightOfTooltip =
        remember { mutableStateOf(0) }

    // The requested side is kept as is until the anchor has a position. A var is used because it
    // may be flipped here and collapsed again in the single-line step.
    var newPosition = position
    val xPositionOfAnchor0 = getXPositionOfAnchor(xPositionOfAnchor)
    val yPositionOfAnchor0 = getYPositionOfAnchor(yPositionOfAnchor)
    val widthOfAnchor0 = getWidthOfAnchor(widthOfAnchor)
    val heightOfAnchor0 = getHeightOfAnchor(heightOfAnchor)

    // Flipping only runs when both root coordinates are positive. An anchor at x 0 or y 0, or one
    // not yet laid out, keeps the requested side.
    if (xPositionOfAnchor0 > 0 && yPositionOfAnchor0 > 0) {
        newPosition =
            when (position) {
                RightStart -> {
                    // The room right of the anchor is screen width minus the anchor's right edge
                    // and both margins. For example, 1080-800-200-55-22 = 3; unless the buffer is
                    // below 3, RightStart becomes LeftStart.
                    if (screenWidth - xPositionOfAnchor0 - widthOfAnchor0 - toolTipMargin -
                        screenMargin > stdBuffer
                    ) {
                        RightStart
                    } else {
                        LeftStart
                    }
                }
                Right -> {
                    if (screenWidth - xPositionOfAnchor0 - widthOfAnchor0 - toolTipMargin -
                        screenMargin > stdBuffer
                    ) {
                        Right
                    } else {
                        Left
                    }
                }
                RightEnd -> {
                    if (screenWidth - xPositionOfAnchor0 - widthOfAnchor0 - toolTipMargin -
                        screenMargin > stdBuffer
                    ) {
                        RightEnd
                    } else {
                        LeftEnd
                    }
                }
                // The room on the left is just the anchor's x less both margins. The same test is
                // shared by all three left variants.
                LeftStart -> {
                    if (xPositionOfAnchor0 - toolTipMargin - screenMargin > stdBuffer) {
                        LeftStart
                    } else {
                        RightStart
                    }
                }
                Left -> {
                    if (xPositionOfAnchor0 - toolTipMargin - screenMargin > stdBuffer) {
                        Left
                    } else {
                        Right
                    }
                }
                LeftEnd -> {
                    if (xPositionOfAnchor0 - toolTipMargin - screenMargin > stdBuffer) {
                        LeftEnd
                    } else {
                        RightEnd
                    }
                }
                // The room above is the anchor's root y less both margins. Too little room moves
                // the tooltip below with the same Start/centre/End alignment.
                TopStart -> {
                    if (yPositionOfAnchor0 - toolTipMargin - screenMargin > stdBuffer) {
                        TopStart
                    } else {
                        BottomStart
                    }
                }
                Top -> {
                    if (yPositionOfAnchor0 - toolTipMargin - screenMargin > stdBuffer) {
                        Top
                    } else {
                        Bottom
                    }
                }
                TopEnd -> {
                    if (yPositionOfAnchor0 - toolTipMargin - screenMargin > stdBuffer) {
                        TopEnd
                    } else {
                        BottomEnd
                    }
                }
                // The room below is measured against the configuration screen height, using the
                // anchor's bottom edge in root coordinates.
                BottomStart -> {
                    if (stdHeight - yPositionOfAnchor0 - heightOfAnchor0 - toolTipMargin -
                        screenMargin > stdBuffer
                    ) {
                        BottomStart
                    } else {
                        TopStart
                    }
                }
                Bottom -> {
                    if (stdHeight - yPositionOfAnchor0 - heightOfAnchor0 - toolTipMargin -
                        screenMargin > stdBuffer
                    ) {
                        Bottom
                    } else {
                        Top
                    }
                }
                BottomEnd -> {
                    if (stdHeight - yPositionOfAnchor0 - heightOfAnchor0 - toolTipMargin -
                        screenMargin > stdBuffer
                    ) {
                        BottomEnd
                    } else {
                        TopEnd
                    }
                }
            }
    }

    // The tip sizes depend on the final side, so they are looked up only after any flip.
    var stdTooltipHeight = with(density) { getTipHeight(newPosition).toPx().toInt() }
    var tipWidth = with(density) { getTipWidth(newPosition).toPx().toInt() }
    val stdStartEndMarginToCheckOverFlow = screenMargin

    // offsetX is measured from the anchor's left edge. Side tooltips sit one margin beyond the
    // anchor. For top and bottom, with anchor width 200, tip size 30, tip width 40 and tooltip
    // width 300: Start gives 100-30-20 = 50, centred gives 100-150 = -50, and End gives
    // 100-300+30+20 = -150.
    var offsetX =
        when (newPosition) {
            RightStart, Right, RightEnd -> {
                widthOfAnchor0 + toolTipMargin
            }
            LeftStart, Left, LeftEnd -> {
                -(getWidthOfTooltip(widthOfTooltip) + toolTipMargin)
            }
            TopStart, BottomStart -> {
                widthOfAnchor0 / 2 - stdTooltipTipSize - tipWidth / 2
            }
            Top, Bottom -> {
                widthOfAnchor0 / 2 - getWidthOfTooltip(widthOfTooltip) / 2
            }
            TopEnd, BottomEnd -> {
                widthOfAnchor0 / 2 - getWidthOfTooltip(widthOfTooltip) + stdTooltipTipSize + tipWidth / 2
            }
        }
    val parentWidth = screenWidth
    // The right edge is estimated as if the tooltip began at the anchor's x plus the screen
    // margin. A negative diff means that edge passes the screen width.
    val calculatedWidth = xPositionOfAnchor0 + stdStartEndMarginToCheckOverFlow + getWidthOfTooltip(widthOfTooltip)
    val diff = parentWidth - calculatedWidth
    // Only tooltips above or below the anchor are shifted to stay within the screen width
    val isAboveOrBelow =
        when (newPosition) {
            TopStart, Top, TopEnd, BottomStart, Bottom, BottomEnd -> true
            else -> false
        }
    if (isAboveOrBelow) {
        if (diff < 0) {
            // On overflow the offset is replaced outright. For example, x 900, margin 22 and width
            // 300 on a 1080 screen give diff -142, so offsetX = -164.
            offsetX = diff - stdStartEndMarginToCheckOverFlow
        } else if (offsetX < 0) {
            // A negative offset that would put the tooltip's left edge left of the screen is
            // clamped so it starts at the screen margin. For example, x 20 and offsetX -50 become
            // 22-20 = 2.
            if (offsetX + xPositionOfAnchor0 < 0) {
                offsetX = stdStartEndMarginToCheckOverFlow - xPositionOfAnchor0
            }
        }
    }
    setTooltipOffsetX(tooltipOffsetX, offsetX)

    // offsetY is measured from the anchor's top. Top sides sit the tooltip's height plus a margin
    // above, and bottom sides sit one margin below. Side variants align the tip near the anchor's
    // vertical centre. For Start that is heightOfAnchor/2 - tip size - tip height/2.
    var calculatedOffsetY =
        when (newPosition) {
            RightStart, LeftStart -> {
                val calculatedY = heightOfAnchor0 / 2 - stdTooltipTipSize - stdTooltipHeight / 2
                calculatedY
            }
            Right, Left -> {
                val calculatedY =
                    heightOfAnchor0 / 2 - getHeightOfTooltip(heightOfTooltip) / 2
                calculatedY
            }
            RightEnd, LeftEnd -> {
                val calculatedY = heightOfAnchor0 / 2 - getHeightOfTooltip(heightOfTooltip) + stdTooltipTipSize +
                        stdTooltipHeight / 2
                calculatedY
            }
            TopStart, Top, TopEnd -> {
                -(getHeightOfTooltip(heightOfTooltip) + toolTipMargin)
            }
            BottomStart, Bottom, BottomEnd -> {
                heightOfAnchor0 + toolTipMargin
            }
        }
    setTooltipOffsetY(tooltipOffsetY, calculatedOffsetY)

    // The line count comes from the previous text layout. When the label fits on one line, side
    // tooltips are recentred vertically on the anchor and the side collapses to plain Right or
    // Left. Top and bottom keep the offset and side already computed.
    if (isTextSingleLine(isTextSingleLine)) {
        calculatedOffsetY =
            when (newPosition) {
                RightStart, Right, RightEnd, LeftStart, Left, LeftEnd -> {
                    val calculatedY = heightOfAnchor0 / 2 - getHeightOfTooltip(heightOfTooltip) / 2
                    setTooltipOffsetY(tooltipOffsetY, calculatedY)
                    calculatedY
                }
                else -> {
                    getTooltipOffsetY(tooltipOffsetY)
                }
            }
        when (newPosition) {
            RightStart, Right, RightEnd -> {
                newPosition = Right
            }
            LeftStart, Left, LeftEnd -> {
                newPosition = Left
            }
            TopStart, Top, TopEnd -> {

            }
            BottomStart, Bottom, BottomEnd -> {

            }
        }
    }
    // The flags are read into locals so they act as effect keys. Any change to them cancels the
    // running effect and starts it again.
    val pressedAndReleased = isPressedAndReleased(isPressedAndReleased)
    val longPressed = isLongPressed(isLongPressed)
    val isToolTipVisible = isTooltipVisible(isTooltipVisible)

    LaunchedEffect(pressedAndReleased, longPressed, isToolTipVisible) {
        // After a long press is released, the tooltip stays 1500 ms and then all three flags
        // clear. A new press during the wait sets pressedAndReleased to false, which restarts the
        // effect. That restart takes the long-pressed branch and keeps the tooltip visible.
        if (isPressedAndReleased(isPressedAndReleased) && isLongPressed(isLongPressed)) {
            delay(1500)
            setPressedAndReleased(isPressedAndReleased, false)
            setLongPressed(isLongPressed, false)
            setTooltipVisible(isTooltipVisible, false)
        } else if (isLongPressed(isLongPressed)) {
            setTooltipVisible(isTooltipVisible, true)
        }
    }

    Box {
        // This inner box is the anchor. Each layout pass stores its size and root position, and
        // those state writes trigger a recomposition that recomputes side and offsets.
        Box(
            modifier =
                Modifier
                    .onGloballyPositioned { coordinates ->
                        // get height and width of the rectangle
                        setWidthOfAnchor(
                            widthOfAnchor,
                            coordinates.size.width
                        )
                        setHeightOfAnchor(
                            heightOfAnchor,
                            coordinates.size.height
                        )
                        // get top left corner position of the rectangle
                        setXPositionOfAnchor(
                            xPositionOfAnchor,
                            coordinates.positionInRoot().x
                                .toInt()
                        )
                        setYPositionOfAnchor(
                            yPositionOfAnchor,
                            coordinates.positionInRoot().y
                                .toInt()
                        )
                    }
                    .pointerInput(Unit) {
                        // onPress clears the released flag when the press starts. It then stores
                        // the result of tryAwaitRelease: true when the finger lifts, false when
                        // the gesture is cancelled.
                        detectTapGestures(
                            onDoubleTap = {
                            },
                            onLongPress = {
                                setLongPressed(isLongPressed, true)
                            },
                            onPress = {
                                setPressedAndReleased(isPressedAndReleased, false)
                                setPressedAndReleased(
                                    isPressedAndReleased,
                                    tryAwaitRelease()
                                )
                            },
                            onTap = {
                            }
                        )
                    }
        ) {
            // The wrapped content is drawn inside the anchor box, so its bounds are the ones
            // measured above.
            content()
        }

        // Blank or whitespace-only labels never open a popup, even when the visible flag is set.
        if (isTooltipVisible(isTooltipVisible) && label.trim().isNotEmpty()) {
            // Being focusable lets outside taps and back presses reach onDismissRequest. Dismissal
            // clears the visible and long-press flags.
            Popup(
                offset =
                    IntOffset(
                        getTooltipOffsetX(tooltipOffsetX),
                        getTooltipOffsetY(tooltipOffsetY)
                    ),
                onDismissRequest = {
                    setLongPressed(isLongPressed, false)
                    setTooltipVisible(isTooltipVisible, false)
                },
                properties =
                    PopupProperties(
                        focusable = true
                    )
            ) {
                // The box reports its measured size and line count back into state, which feeds
                // the offset and single-line steps on the next composition. Its width is capped by
                // the room on the chosen side.
                CustomTooltipBox(
                    position = newPosition,
                    text = label,
                    onLayoutMeasure = { width, height ->
                        setWidthOfTooltip(
                            widthOfTooltip,
                            width
                        )
                        setHeightOfTooltip(
                            heightOfTooltip,
                            height
                        )
                    },
                    maxWidthInPx =
                        calculateTooltipOffset(
                            position = newPosition,
                            stdWidth = screenWidth,
                            xPositionOfAnchor = getXPositionOfAnchor(xPositionOfAnchor),
                            widthOfAnchor = getWidthOfAnchor(widthOfAnchor),
                            stdTooltipTipSize = tipWidth,
                            toolTipMargin = toolTipMargin,
                            stdClickableMargin = screenMargin
                        ),
                    onTextLayout = { result: TextLayoutResult ->
                        setTextSingleLine(isTextSingleLine, result.lineCount == 1)
                    },
                )
            }
        }
    }
}

/**
 * These accessors only read or write MutableState.value. Reads made during composition subscribe
 * JDSTooltip to later writes.
 */
private fun getWidthOfAnchor(widthOfAnchor: MutableState<Int>): Int {
    return widthOfAnchor.value
}

private fun setWidthOfAnchor(widthOfAnchor: MutableState<Int>, width: Int) {
    widthOfAnchor.value = width
}

private fun getHeightOfAnchor(heightOfAnchor: MutableState<Int>): Int {
    return heightOfAnchor.value
}

private fun setHeightOfAnchor(heightOfAnchor: MutableState<Int>, height: Int) {
    heightOfAnchor.value = height
}

/**
 * The visible flag is written by the press effect and by the popup's dismiss callback.
 */
private fun isTooltipVisible(isTooltipVisible: MutableState<Boolean>): Boolean {
    return isTooltipVisible.value
}

private fun setTooltipVisible(isTooltipVisible: MutableState<Boolean>, shown: Boolean) {
    isTooltipVisible.value = shown
}

private fun isPressedAndReleased(isPressedAndReleased: MutableState<Boolean>): Boolean {
    return isPressedAndReleased.value
}

private fun setPressedAndReleased(isPressedAndReleased: MutableState<Boolean>, status: Boolean) {
    isPressedAndReleased.value = status
}

private fun isLongPressed(isLongPressed: MutableState<Boolean>): Boolean {
    return isLongPressed.value
}

private fun setLongPressed(isLongPressed: MutableState<Boolean>, status: Boolean) {
    isLongPressed.value = status
}

private fun isTextSingleLine(isTextSingleLine: MutableState<Boolean>): Boolean {
    return isTextSingleLine.value
}

private fun setTextSingleLine(isTextSingleLine: MutableState<Boolean>, status: Boolean) {
    isTextSingleLine.value = status
}

/**
 * The offsets are written during composition and read when the Popup is placed.
 */
private fun getTooltipOffsetX(tooltipOffsetX: MutableState<Int>): Int {
    return tooltipOffsetX.value
}

private fun setTooltipOffsetX(tooltipOffsetX: MutableState<Int>, xPositionValue: Int) {
    tooltipOffsetX.value = xPositionValue
}

private fun getTooltipOffsetY(tooltipOffsetY: MutableState<Int>): Int {
    return tooltipOffsetY.value
}

private fun setTooltipOffsetY(tooltipOffsetY: MutableState<Int>, yPositionValue: Int) {
    tooltipOffsetY.value = yPositionValue
}

/**
 * The tooltip size is written from CustomTooltipBox's onLayoutMeasure callback.
 */
private fun getWidthOfTooltip(widthOfTooltip: MutableState<Int>): Int {
    return widthOfTooltip.value
}

private fun setWidthOfTooltip(widthOfTooltip: MutableState<Int>, width: Int) {
    widthOfTooltip.value = width
}

private fun getHeightOfTooltip(heightOfTooltip: MutableState<Int>): Int {
    return heightOfTooltip.value
}

private fun setHeightOfTooltip(heightOfTooltip: MutableState<Int>, height: Int) {
    heightOfTooltip.value = height
}

/**
 * The anchor position is written from onGloballyPositioned as integer pixels truncated from root
 * coordinates.
 */
private fun getXPositionOfAnchor(xPositionOfAnchor: MutableState<Int>): Int {
    return xPositionOfAnchor.value
}

private fun setXPositionOfAnchor(xPositionOfAnchor: MutableState<Int>, xPositionValue: Int) {
    xPositionOfAnchor.value = xPositionValue
}

private fun getYPositionOfAnchor(yPositionOfAnchor: MutableState<Int>): Int {
    return yPositionOfAnchor.value
}

private fun setYPositionOfAnchor(yPositionOfAnchor: MutableState<Int>, yPositionValue: Int) {
    yPositionOfAnchor.value = yPositionValue
}
