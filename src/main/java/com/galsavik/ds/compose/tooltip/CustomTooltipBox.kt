/*
 * Draws a tooltip made of a rounded gray bubble holding up to two lines of text, joined to a small
 * curved tip that sits on one side of it. CustomTooltipBox maps each TooltipPositionEnum value to
 * a layout: a Column for the Top and Bottom families, or a Row for the Left and Right families.
 * The child order decides which side the tip is on, and the cross-axis alignment plus padding
 * decides where along the edge it sits. Tip picks one of four curve shapes and gets its size from
 * getTipHeight and getTipWidth, which use the same dimension resources as the bubble. Measured
 * size and text layout go back to the caller through the two callbacks.
 */
package com.galsavik.ds.compose.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * The tip points down and is used when the bubble sits above the tip. With no moveTo, the path
 * starts at the top-left corner. The first curve dips to the bottom-centre point, and the second
 * rises back to the top-right corner. The closing edge runs from the top-right corner back to the
 * start along the top, and that flat side meets the bubble. For a 16×8 tip, the point lands at (8,
 * 8).
 */
private val tooltipTopCurveShape: GenericShape = GenericShape { size, _ ->

    cubicTo(
        size.width * 0.28f,
        size.height * 0.10f,
        size.width * 0.35f,
        size.height * 0.95f,
        size.width / 2f,
        size.height
    )

    // This mirrors the first curve about the vertical centre line: 0.65 and 0.72 are 1 − 0.35 and
    // 1 − 0.28, so the tip stays symmetric.
    cubicTo(
        size.width * 0.65f,
        size.height * 0.95f,
        size.width * 0.72f,
        size.height * 0.10f,
        size.width,
        0f
    )
}

/**
 * This is the vertical mirror of the top shape. It starts at the bottom-left, peaks at the
 * top-centre, and returns to the bottom-right. The result is an upward-pointing tip whose flat
 * bottom edge meets a bubble placed below it.
 */
private val tooltipBottomCurveShape: GenericShape = GenericShape { size, _ ->

    moveTo(0f, size.height)

    cubicTo(
        size.width * 0.28f,
        size.height * 0.90f,
        size.width * 0.35f,
        size.height * 0.05f,
        size.width / 2f,
        0f
    )

    cubicTo(
        size.width * 0.65f,
        size.height * 0.05f,
        size.width * 0.72f,
        size.height * 0.90f,
        size.width,
        size.height
    )
}

/**
 * This shape has the same curve factors with x and y swapped. It starts at the top-right, bulges
 * to the left-middle point, and ends at the bottom-right. The tip points left, and its flat right
 * edge meets a bubble placed to its right.
 */
private val tooltipRightCurveShape: GenericShape = GenericShape { size, _ ->

    moveTo(size.width, 0f)

    cubicTo(
        size.width * 0.90f,
        size.height * 0.28f,
        size.width * 0.05f,
        size.height * 0.35f,
        0f,
        size.height / 2f
    )

    cubicTo(
        size.width * 0.05f,
        size.height * 0.65f,
        size.width * 0.90f,
        size.height * 0.72f,
        size.width,
        size.height
    )
}

/**
 * This mirrors the right shape horizontally. It runs from the top-left to the right-middle point
 * and on to the bottom-left, giving a right-pointing tip whose flat left edge meets the bubble.
 */
private val tooltipLeftCurveShape: GenericShape = GenericShape { size, _ ->

    moveTo(0f, 0f)

    cubicTo(
        size.width * 0.10f,
        size.height * 0.28f,
        size.width * 0.95f,
        size.height * 0.35f,
        size.width,
        size.height / 2f
    )

    cubicTo(
        size.width * 0.95f,
        size.height * 0.65f,
        size.width * 0.10f,
        size.height * 0.72f,
        0f,
        size.height
    )
}

/**
 * maxWidthInPx caps only the bubble, not the tip, so the reported width of a Left or Right layout
 * can exceed it by the tip width.
 */
@Composable
fun CustomTooltipBox(position: TooltipPositionEnum, text: String, onLayoutMeasure: (width: Int, height: Int) -> Unit, maxWidthInPx: Int, onTextLayout: (TextLayoutResult) -> Unit) {
    // This reuses the vertical padding dimension as the offset of the tip from the aligned edge,
    // for both horizontal and vertical layouts.
    val distance = dimensionResource(R.dimen.tooltip_vertical_padding)
    // This modifier wraps the whole Column or Row, so the size it reports in pixels includes both
    // the bubble and the tip. It runs again each time the layout is placed, so onLayoutMeasure can
    // receive the same size many times.
    val modifier = Modifier
        .onGloballyPositioned { coordinates ->
            val width = coordinates.size.width
            val height = coordinates.size.height
            onLayoutMeasure(width, height)
        }
    // In every Column branch the tip follows the bubble for Top positions and precedes it for
    // Bottom positions. In every Row branch it follows for Left positions and precedes for Right
    // positions. Start, centre or End alignment then slides the tip along the shared edge.
    when(position){
        TooltipPositionEnum.TopStart -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
                // The start padding equals the vertical padding, and the tip width is the minimum
                // size minus twice that padding. So the tip spans the bubble's first minimum-size
                // stretch with equal margins. For a 32dp minimum and 8dp padding, the tip covers
                // 8dp to 24dp.
                Tip(
                    modifier = Modifier.padding(start = distance),
                    position = position
                )
            }
        }
        // The centred variants need no padding, because CenterHorizontally keeps the tip in the
        // middle of the bubble edge at any bubble width.
        TooltipPositionEnum.Top -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
                Tip(position = position)
            }
        }
        TooltipPositionEnum.TopEnd -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
                Tip(
                    modifier = Modifier.padding(end = distance),
                    position = position
                )
            }
        }
        // The tip comes first here, so it sits above the bubble and uses the upward-pointing
        // bottom shape.
        TooltipPositionEnum.BottomStart -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Tip(
                    modifier = Modifier.padding(start = distance),
                    position = position
                )
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
            }
        }
        TooltipPositionEnum.Bottom -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Tip(position = position)
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
            }
        }
        TooltipPositionEnum.BottomEnd -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Tip(
                    modifier = Modifier.padding(end = distance),
                    position = position
                )
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
            }
        }
        // For Row layouts the offset moves to top or bottom padding. The tip height is the minimum
        // size minus twice the padding, so the tip is inset by the padding from the aligned edge.
        TooltipPositionEnum.LeftStart -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
                Tip(
                    modifier = Modifier.padding(top = distance),
                    position = position
                )

            }
        }
        // Here, CenterVertically centres the tip against the bubble, whose height depends on the
        // line count.
        TooltipPositionEnum.Left -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
                Tip(modifier = Modifier, position = position)
            }
        }
        // With Alignment.Bottom and bottom padding, the tip sits above the bubble's bottom edge by
        // the padding.
        TooltipPositionEnum.LeftEnd -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
                Tip(
                    modifier = Modifier.padding(bottom = distance),
                    position = position
                )
            }
        }
        // The tip leads the row, so it ends up on the bubble's left and uses the left-pointing
        // right shape.
        TooltipPositionEnum.RightStart -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Tip(
                    modifier = Modifier.padding(top = distance),
                    position = position
                )
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
            }
        }
        TooltipPositionEnum.Right -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Tip(modifier = Modifier, position = position)
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
            }
        }
        TooltipPositionEnum.RightEnd -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Tip(
                    modifier = Modifier.padding(bottom = distance),
                    position = position
                )
                ToolTipContainer(
                    text = text,
                    onTextLayout = onTextLayout,
                    maxWidthInPx = maxWidthInPx
                )
            }
        }
    }
}

@Composable
private fun Tip(
    modifier: Modifier = Modifier,
    position: TooltipPositionEnum,
) {
    val tipHeight = getTipHeight(position)
    val tipWidth = getTipWidth(position)
    // This is an expression when over the enum, so a new TooltipPositionEnum value fails to
    // compile until it is given a shape here and a size in both size functions.
    val shape = when(position){
        TooltipPositionEnum.TopStart -> tooltipTopCurveShape
        TooltipPositionEnum.Top -> tooltipTopCurveShape
        TooltipPositionEnum.TopEnd -> tooltipTopCurveShape
        TooltipPositionEnum.BottomStart -> tooltipBottomCurveShape
        TooltipPositionEnum.Bottom -> tooltipBottomCurveShape
        TooltipPositionEnum.BottomEnd -> tooltipBottomCurveShape
        TooltipPositionEnum.LeftStart -> tooltipLeftCurveShape
        TooltipPositionEnum.Left -> tooltipLeftCurveShape
        TooltipPositionEnum.LeftEnd -> tooltipLeftCurveShape
        TooltipPositionEnum.RightStart -> tooltipRightCurveShape
        TooltipPositionEnum.Right -> tooltipRightCurveShape
        TooltipPositionEnum.RightEnd -> tooltipRightCurveShape
    }
    // The modifier from the caller, usually padding, is applied before clip, so the padded area
    // stays transparent. Only the sized area is clipped to the curve and filled with the same gray
    // as the bubble, so the two read as one shape.
    Box(
        modifier = modifier
            .clip(shape = shape)
            .height(tipHeight)
            .width(tipWidth)
            .background(JdsTheme.colors.getPrimaryGray100().value)
    )
}

@Composable
private fun ToolTipContainer(
    text: String,
    onTextLayout: (TextLayoutResult) -> Unit,
    maxWidthInPx: Int
) {
    // This converts the caller's pixel cap with the current density. For example, 600px at density
    // 2.0 becomes 300dp.
    val maxWidth = with(LocalDensity.current) { maxWidthInPx.toDp() }
    // clip comes before background so that the fill takes the rounded corners. sizeIn sets only a
    // minimum and maximum width, so the height comes from the text and its vertical padding.
    Box(modifier = Modifier
        .clip(RoundedCornerShape(dimensionResource(R.dimen.tooltip_corner_radius)))
        .sizeIn(minWidth = dimensionResource(R.dimen.tooltip_min_size), maxWidth = maxWidth)
        .background(color = JdsTheme.colors.getPrimaryGray100().value)
    ) {
        // The text is cut to its first 140 characters and then limited to two lines. Empty text
        // still yields a bubble of minimum width with padding on all sides. onTextLayout receives
        // the layout of whatever text remains after both limits.
        JDSText(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.tooltip_horizontal_padding),
                vertical = dimensionResource(R.dimen.tooltip_vertical_padding)
            ),
            text = text.take(140),
            style = TypographyManager.typography.style12Line16,
            color = JdsTheme.colors.getPrimaryInverse(),
            maxLines = 2,
            onTextLayout = onTextLayout
        )
    }
}

/**
 * getTipHeight reads dimension resources, so it must be called from composition. Top and Bottom
 * tips are one padding tall. Side tips are as tall as the minimum size minus both paddings.
 */
@Composable
fun getTipHeight(position: TooltipPositionEnum) : Dp{
    val textMinHeight = dimensionResource(R.dimen.tooltip_min_size)
    val verticalPadding = dimensionResource(R.dimen.tooltip_vertical_padding)
    return when(position){
        TooltipPositionEnum.TopStart -> verticalPadding
        TooltipPositionEnum.Top -> verticalPadding
        TooltipPositionEnum.TopEnd -> verticalPadding
        TooltipPositionEnum.BottomStart -> verticalPadding
        TooltipPositionEnum.Bottom -> verticalPadding
        TooltipPositionEnum.BottomEnd -> verticalPadding
        // With a 32dp minimum and 8dp padding, a side tip is 16dp tall and 8dp wide.
        TooltipPositionEnum.LeftStart -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.Left -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.LeftEnd -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.RightStart -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.Right -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.RightEnd -> textMinHeight - verticalPadding - verticalPadding
    }
}

/**
 * getTipWidth is the transpose of getTipHeight. Side tips are one padding wide, and Top and Bottom
 * tips span the minimum size less both paddings. Together they make every tip the same size, just
 * rotated.
 */
@Composable
fun getTipWidth(position: TooltipPositionEnum) : Dp{
    val textMinHeight = dimensionResource(R.dimen.tooltip_min_size)
    val verticalPadding = dimensionResource(R.dimen.tooltip_vertical_padding)
    return when(position){
        // With a 32dp minimum and 8dp padding, a Top or Bottom tip is 16dp wide and 8dp tall.
        TooltipPositionEnum.TopStart -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.Top -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.TopEnd -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.BottomStart -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.Bottom -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.BottomEnd -> textMinHeight - verticalPadding - verticalPadding
        TooltipPositionEnum.LeftStart -> verticalPadding
        TooltipPositionEnum.Left -> verticalPadding
        TooltipPositionEnum.LeftEnd -> verticalPadding
        TooltipPositionEnum.RightStart -> verticalPadding
        TooltipPositionEnum.Right -> verticalPadding
        TooltipPositionEnum.RightEnd -> verticalPadding
    }
}
