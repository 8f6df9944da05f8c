/*
 * Resolves the colours a design-system button should use, and draws the spinner shown while a
 * button is loading. JioButtonColors reads the pressed flag from the caller's
 * MutableInteractionSource. It picks background and content colours from JdsTheme by button type
 * and state, plus a border colour for secondary buttons only, and packs them into a
 * JioDefaultButtonColors. AddLoadingBar takes such a bundle and builds a rounded stroke and a set
 * of repeating angle animations that share one transition. It then hands the current frame's
 * values and the bundle's content colour to drawSpinner. Both are composables, so they run inside
 * composition and recompose whenever the pressed state or an animated value changes.
 */
package com.galsavik.ds.compose.button

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.colors.toJdsColor
import com.galsavik.ds.compose.loader.spinner.SpinnerAppearance
import com.galsavik.ds.compose.loader.spinner.SpinnerLabelPosition
import com.galsavik.ds.compose.loader.spinner.SpinnerSize
import com.galsavik.ds.compose.loader.spinner.drawSpinner
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Maps button type, state and pressed flag to a colour bundle; for example, a PRIMARY Normal
 * button gets Primary50 background and PrimaryInverse content at rest, and Primary70 and Primary20
 * while held down.
 */
@Composable
fun JioButtonColors(
    interactionSource: MutableInteractionSource,
    buttonType: ButtonType = ButtonType.PRIMARY,
    buttonState: ButtonState = ButtonState.Normal
): JioDefaultButtonColors {
    // Reading isPressed.value during composition subscribes this call, so the colours are
    // recomputed each time the press starts or ends.
    val isPressed = interactionSource.collectIsPressedAsState()
    // Starts as null so that only branches which set a border produce one; the SECONDARY branches
    // are the only ones that assign it.
    var backgroundColor: JDSColor? = null
    // Left unassigned on purpose: Kotlin's definite-assignment check passes because every branch
    // of both when levels assigns contentColor.
    var contentColor: JDSColor?
    var borderColor: JDSColor? = null

    when (buttonType) {
        ButtonType.PRIMARY -> when (buttonState) {
            ButtonState.Normal -> {
                // Background darkens from Primary50 to Primary70 while pressed.
                backgroundColor = if (!isPressed.value) {
                    JdsTheme.colors.getPrimary50()
                } else {
                    JdsTheme.colors.getPrimary70()
                }
                contentColor = if (isPressed.value) {
                    JdsTheme.colors.getPrimary20()
                } else {
                    JdsTheme.colors.getPrimaryInverse()
                }
            }

            // At rest this is a rose surface with red content; pressing swaps the two, giving a
            // red fill with rose content.
            ButtonState.Destructive -> {
                backgroundColor = if (!isPressed.value) {
                    JdsTheme.colors.getSurfaceRose()
                } else {
                    JdsTheme.colors.getAccentRed()
                }
                contentColor = if (isPressed.value) {
                    JdsTheme.colors.getSurfaceRose()
                } else {
                    JdsTheme.colors.getAccentRed()
                }
            }

            // Mirrors the destructive case with green: green surface and accent at rest, swapped
            // while pressed.
            ButtonState.Positive -> {
                backgroundColor = if (!isPressed.value) {
                    JdsTheme.colors.getSurfaceGreen()
                } else {
                    JdsTheme.colors.getAccentGreen()
                }
                contentColor = if (isPressed.value) {
                    JdsTheme.colors.getSurfaceGreen()
                } else {
                    JdsTheme.colors.getAccentGreen()
                }
            }

            else -> {
                backgroundColor = null
                contentColor = null
            }
        }

        // Secondary buttons are outlined: the border is Gray80 at rest and takes the accent colour
        // of the state while pressed.
        ButtonType.SECONDARY -> when (buttonState) {
            ButtonState.Normal -> {
                borderColor = if (!isPressed.value) {
                    JdsTheme.colors.getPrimaryGray80()
                } else {
                    JdsTheme.colors.getPrimary70()
                }
                backgroundColor = if (isPressed.value) {
                    JdsTheme.colors.getPrimary30()
                } else {
                    JdsTheme.colors.getPrimaryBackground()
                }
                // Content colour stays Primary70 whether or not the button is pressed; only the
                // border and background react.
                contentColor = JdsTheme.colors.getPrimary70()
            }

            ButtonState.Destructive -> {
                borderColor = if (!isPressed.value) {
                    JdsTheme.colors.getPrimaryGray80()
                } else {
                    JdsTheme.colors.getAccentRed()
                }
                backgroundColor = if (isPressed.value) {
                    JdsTheme.colors.getSurfaceRose()
                } else {
                    JdsTheme.colors.getPrimaryBackground()
                }
                contentColor = JdsTheme.colors.getAccentRed()
            }

            ButtonState.Positive -> {
                borderColor = if (!isPressed.value) {
                    JdsTheme.colors.getPrimaryGray80()
                } else {
                    JdsTheme.colors.getAccentGreen()
                }
                // The condition is written negated here, but the result matches the other
                // secondary cases: plain background at rest, tinted surface while pressed.
                backgroundColor = if (!isPressed.value) {
                    JdsTheme.colors.getPrimaryBackground()
                } else {
                    JdsTheme.colors.getSurfaceGreen()
                }
                contentColor = JdsTheme.colors.getAccentGreen()
            }

            else -> {
                borderColor = null
                contentColor = null
            }
        }

        // Tertiary buttons have no border and sit on the plain background until pressed.
        ButtonType.TERTIARY -> when (buttonState) {
            ButtonState.Normal -> {
                backgroundColor = if (isPressed.value) {
                    JdsTheme.colors.getPrimary20()
                } else {
                    JdsTheme.colors.getPrimaryBackground()
                }
                contentColor = JdsTheme.colors.getPrimary70()
            }

            // Pressing fills the button with the accent red and turns the content rose, the
            // reverse of its resting look.
            ButtonState.Destructive -> {
                backgroundColor = if (isPressed.value) {
                    JdsTheme.colors.getAccentRed()
                } else {
                    JdsTheme.colors.getPrimaryBackground()
                }
                contentColor = if (isPressed.value) {
                    JdsTheme.colors.getSurfaceRose()
                } else {
                    JdsTheme.colors.getAccentRed()
                }
            }

            ButtonState.Positive -> {
                backgroundColor = if (isPressed.value) {
                    JdsTheme.colors.getAccentGreen()
                } else {
                    JdsTheme.colors.getPrimaryBackground()
                }
                contentColor = if (isPressed.value) {
                    JdsTheme.colors.getSurfaceGreen()
                } else {
                    JdsTheme.colors.getAccentGreen()
                }
            }

            else -> {
                backgroundColor = null
                contentColor = null
            }
        }

        else -> {
            backgroundColor = null
            contentColor = null
        }
    }
    // borderColor is passed through as it stands, so it is null for every non-secondary bundle.
    return JioDefaultButtonColors(backgroundColor!!, contentColor!!, borderColor)
}

/**
 * Draws the small loading spinner that replaces button content, coloured with the bundle's content
 * colour.
 */
@Composable
fun AddLoadingBar(
    modifier: Modifier,
    enabled: Boolean,
    jioButtonColors: JioDefaultButtonColors
) {
    // With 1400 ms as the base, the head and the tail each get half of it, 700 ms, so one
    // head-then-tail cycle takes 700 + 700 = 1400 ms.
    val baseRotationDuration = 1400
    val headAndTailDuration = (baseRotationDuration * .5).toInt()
    val headAndTailDelayDuration = headAndTailDuration
    val arcSize = SpinnerSize.SMALL
    val position: SpinnerLabelPosition = SpinnerLabelPosition.RIGHT
    val appearance: SpinnerAppearance = SpinnerAppearance.NORMAL
    // Gray80 at half opacity, wrapped back into a JDSColor and passed to drawSpinner next to the
    // stroke.
    val colorWhite20 = toJdsColor(JdsTheme.colors.getPrimaryGray80().value.copy(alpha = 0.5f))


    val density = LocalDensity.current
    val dimen = dimensionResource(R.dimen.button_loader_stroke_width)
    // The dimension resource is in dp and Stroke needs pixels, so it is converted with the current
    // density; for example, 2 dp at density 3 gives a 6 px stroke with round caps.
    val stroke = with(density) {
        Stroke(width = dimen.toPx(), cap = StrokeCap.Round)
    }
    // One remembered transition drives every animation below, so all the angles share a single
    // clock and stay in phase across recompositions.
    val infiniteTransition = rememberInfiniteTransition()
    // Starts fast and eases out, used on the moving segment of each angle keyframe.
    val materialEasing = CubicBezierEasing(0.35f, 0.0f, 0.5f, 1f)
    val rotation: State<Int> = infiniteTransition.animateValue(
        initialValue = 0, targetValue = 0,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = baseRotationDuration,
                easing = LinearEasing
            )
        )
    )
    val headAndTail: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = baseRotationDuration,
                easing = LinearEasing
            )
        )
    )
    // Over a 1400 ms cycle the end angle sweeps 0 to 360 in the first 700 ms with the eased curve,
    // then holds at 360 for the remaining 700 ms.
    val endAngle: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailDuration + headAndTailDelayDuration
                0f at 0 with materialEasing
                360f at headAndTailDuration
            }
        )
    )
    // The start angle holds at 0 for the first 700 ms and then sweeps to 360 by 1400 ms, so the
    // tail chases the head that endAngle already moved.
    val startAngle: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailDuration + headAndTailDelayDuration
                0f at headAndTailDelayDuration with materialEasing
                360f at durationMillis
            }
        )
    )

    val startAngleColorSecondary: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailDuration
                0f at headAndTailDelayDuration with materialEasing
                360f at durationMillis
            }
        )
    )
    val startAngleColorSparkle: State<Float> = infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = (baseRotationDuration * .3).toInt()
                0f at headAndTailDelayDuration with materialEasing
                360f at durationMillis
            }
        )
    )
    // Theme colours are unwrapped to raw Color values here, while the content colour and
    // colorWhite20 are passed as JDSColor.
    val sparkleColor = JdsTheme.colors.getSparkle50().value
    val secondaryColor = JdsTheme.colors.getSecondary50().value
    val primaryColor = JdsTheme.colors.getSparkle50().value
    // Each animated State is read with .value in composition, so the spinner recomposes and
    // redraws on every animation frame.
    drawSpinner(
        modifier,
        "",
        position,
        appearance,
        arcSize,
        rotation.value,
        endAngle.value,
        startAngle.value,
        startAngleColorSecondary.value,
        startAngleColorSparkle.value,
        headAndTail.value,
        jioButtonColors.contentColor,
        stroke,
        colorWhite20,
        sparkleColor,
        secondaryColor,
        primaryColor
    )
}
