/*
 * Draws a circular loading indicator on a Compose Canvas with an optional text label. drawSpinner
 * picks the canvas size and ring width from SpinnerSize, adds one shared rotation offset to every
 * start angle it is given, and passes the results to drawIndeterminateCircularIndicator. That
 * function paints a full background circle and then either one arc or, for VIBRANT, three coloured
 * arcs. The caller supplies all angles on each recomposition. The label goes inside the Row to the
 * right of the ring, or below the Row inside the Column.
 */
package com.galsavik.ds.compose.loader.spinner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import kotlin.math.abs
import kotlin.math.max

/**
 * Draws the background ring and the spinner arc; the vibrant appearance draws three coloured arcs
 */
fun DrawScope.drawIndeterminateCircularIndicator(
    startAngle: Float,
    startAngleColorSecondary: Float,
    startAngleColorSparkle: Float,
    sweepAngle: Float,
    strokeColor: JDSColor,
    stroke: Stroke,
    backgroundRingColor: JDSColor,
    strokeWidth: Dp?,
    animateFloat: Animatable<Float, AnimationVector1D>,
    primaryColor: Color,
    secondaryColor: Color,
    sparkleColor: Color,
    appearance: SpinnerAppearance,
) {
    // Keep a minimal sweep so the arc stays visible
    var sweepAngle = sweepAngle
    // Clamps the sweep to at least 0.1 degrees, so an empty sweep (endAngle equal to startAngle)
    // still draws a small visible sliver.
    sweepAngle = max(sweepAngle, 0.1f)

    // The stroke is centred on the arc path, so the bounds are moved in by half its width to keep
    // the stroke inside the canvas. For example, a 100px canvas with an 8px stroke gives an inset
    // of 4 and a diameter of 92.
    val inset = stroke.width / 2
    // Only the width is used, so the canvas is treated as square; the size modifiers in
    // drawSpinner always give equal width and height.
    val diameter = size.width - 2 * inset
    // From here on this local shadows DrawScope.size, so `size` means the arc bounds, not the
    // canvas.
    val size = Size(diameter, diameter)

    // The circle uses the default centre (the canvas centre) and radius diameter / 2, so it lines
    // up with the arcs. Its width comes from strokeWidth, which must be non-null here, while the
    // arcs use `stroke`.
    drawCircle(
        color = backgroundRingColor.value,
        radius = diameter / 2,
        style = Stroke(width = strokeWidth!!.toPx())
    )

    // All three arcs share one sweep but start at different angles. Later draws paint over earlier
    // ones, so where arcs overlap the primary arc is on top and the sparkle arc is at the bottom.
    // NORMAL and INLINE both take the single-arc branch.
    if (appearance == SpinnerAppearance.VIBRANT) {

            drawArc(
                color = sparkleColor,
                startAngle = startAngleColorSparkle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(x = inset, y = inset),
                size = size,
                style = stroke
            )

            drawArc(
                color = secondaryColor,
                startAngle = startAngleColorSecondary,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(x = inset, y = inset),
                size = size,
                style = stroke
            )

            drawArc(
                color = primaryColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(x = inset, y = inset),
                size = size,
                style = stroke
            )



    } else {
        // Draws one arc in strokeColor over the background ring.
        drawArc(
            color = strokeColor.value,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(x = inset, y = inset),
            size = size,
            style = stroke
        )
    }



}

/**
 * Draws the spinner with an optional label on its right or bottom side
 */
@Composable
internal fun drawSpinner(
    modifier: Modifier = Modifier,
    label: String? = "Title",
    labelPosition: SpinnerLabelPosition,
    appearance: SpinnerAppearance,
    size: SpinnerSize,
    currentRotation: Int,
    endAngle: Float,
    startAngle: Float,
    startAngleColorSecondary: Float,
    startAngleColorSparkle: Float,
    baseRotation: Float,
    strokeColor: JDSColor,
    stroke: Stroke,
    backgroundRingColor: JDSColor,
    colorPrimary: Color,
    colorSecondary: Color,
    colorSparkle: Color
) {
    // Stays null unless the size is MEDIUM or SMALL.
    var strokeWidth: Dp? = null

    // Remembered across recompositions, so the LaunchedEffect keyed on it starts once, when the
    // spinner enters composition.
    val animateFloat = remember { Animatable(0f) }

    // Launch an animation with the specified target value and animation parameters
    LaunchedEffect(animateFloat) {
        // A tween with zero duration moves the value straight to 30f without any intermediate
        // frames.
        animateFloat.animateTo(
            targetValue = 30f,
            animationSpec = tween(
                durationMillis = 0,
                easing = LinearEasing,
            ),
        )
    }


    val widthModifier: Modifier
    // MEDIUM gives a 48dp canvas and SMALL a 24dp canvas, each with its own stroke width resource.
    if (size == SpinnerSize.MEDIUM) {
        strokeWidth = dimensionResource(R.dimen.spinner_stroke_width_medium)
        widthModifier = Modifier
            .progressSemantics()
            .size(48.dp)
            .focusable()
    } else if (size == SpinnerSize.SMALL) {
        strokeWidth = dimensionResource(R.dimen.spinner_stroke_width_small)
        widthModifier = Modifier
            .progressSemantics()
            .size(24.dp)
            .focusable()
    } else {
        widthModifier = Modifier
            .progressSemantics()
            .size(48.dp)
            .focusable()
    }


    // The test tag lets UI tests find the spinner. The Column stacks the ring row and the optional
    // bottom label, centred horizontally.
    Column(
        modifier = modifier.testTag("JDSSpinner"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            Canvas(
                modifier = widthModifier,
            ) {
                var ratio = (currentRotation * 360f) % 360f
                // abs keeps the sweep positive whatever the order of the angles. For example,
                // startAngle 30 and endAngle 10 give a sweep of 20.
                val sweepAngle = abs(endAngle - startAngle)

                // drawArc measures 0 degrees from the 3 o'clock position, so -90 moves the origin
                // to 12 o'clock. The same offset is added to all three start angles, so the arcs
                // keep their spacing. For example, startAngle 0 with baseRotation 45 starts the
                // arc at -45, halfway between 12 and 3 o'clock.
                var offset = (-90f)+ratio+baseRotation

                drawIndeterminateCircularIndicator(
                    startAngle + offset,
                    startAngleColorSecondary+offset,
                    startAngleColorSparkle+ offset,
                    sweepAngle,
                    strokeColor,
                    stroke,
                    backgroundRingColor,
                    strokeWidth,
                    animateFloat,
                    colorPrimary,
                    colorSecondary,
                    colorSparkle,
                    appearance
                )
            }
            // The side label appears only for RIGHT with non-empty text. SMALL gets the small
            // start spacing and the 12sp-line style; MEDIUM gets the 14 style.
            if (labelPosition == SpinnerLabelPosition.RIGHT && !label.isNullOrEmpty()) {
                JDSText(
                    modifier = Modifier.padding(
                        start = if (size == SpinnerSize.SMALL) {
                            dimensionResource(id = R.dimen.spinner_label_spacing_small)
                        } else {
                            dimensionResource(id = R.dimen.spinner_label_spacing)
                        }
                    ),
                    text = label,
                    style = if (size == SpinnerSize.MEDIUM) {
                        TypographyManager.typography.style14Line16Alt
                    } else {
                        TypographyManager.typography.style12Line16Alt
                    },
                    color= JdsTheme.colors.getPrimaryGray80()
                )
            }
        }

        // The bottom label uses the regular spacing and the 14 style for every size. Because it
        // sits outside the Row, it is centred under the ring.
        if (labelPosition == SpinnerLabelPosition.BOTTOM && !label.isNullOrEmpty()) {
            JDSText(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.spinner_label_spacing)
                ),
                text = label,
                style = TypographyManager.typography.style14Line16Alt,
                color= JdsTheme.colors.getPrimaryGray80()
            )

        }


    }
}
