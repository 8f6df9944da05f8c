package com.galsavik.ds.compose.loader.skeleton

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

object JDSShimmerHelper {

    /**
     * Gradient from (0,0) to an end point that sweeps from 0 to twice width and loops forever;
     * width 300 sweeps to 600, and width 0 keeps the end at 0. Reading the animated value inside
     * composition subscribes the caller, so the brush is rebuilt on each animation frame.
     */
    @Composable
    fun getBrush(width: Float): Brush {
        val infiniteTransition = rememberInfiniteTransition()
        // Duration and easing come from the SLOW tokens; Restart jumps back to 0 instead of
        // reversing.
        val translateAnim = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 2 * width,
            animationSpec = infiniteRepeatable(
                tween(JDSAnimationDuration.SLOW.value, easing = JDSAnimation.SLOW_EASE.value),
                RepeatMode.Restart
            )
        )
        // The first and last stops share one colour, so both ends of the band match.
        return Brush.linearGradient(
            listOf(Color(0xFFF5F5F5), Color(0xFFB5B5B5), Color(0xFFF5F5F5)),
            start = Offset(0f, 0f),
            end = Offset(translateAnim.value, 0f)
        )
    }
}
