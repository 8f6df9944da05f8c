package com.galsavik.ds.compose.loader.skeleton;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import com.galsavik.ds.compose.transitions.JDSAnimation;
import com.galsavik.ds.compose.transitions.JDSAnimationDuration;

import kotlin.collections.CollectionsKt;

public final class JDSShimmerHelper {
    public static final JDSShimmerHelper INSTANCE = new JDSShimmerHelper();

    private JDSShimmerHelper() {
    }

    /**
     * Reading the State inside composition subscribes the caller, so the brush is rebuilt on each
     * animation frame.
     */
    private static final float readFloatValue(State<Float> state) {
        return state.getValue().floatValue();
    }

    /**
     * Gradient from (0,0) to an end point that sweeps from 0 to twice width and loops forever;
     * width 300 sweeps to 600, and width 0 keeps the end at 0.
     */
    public final Brush getBrush(float width, Composer composer, int changed) {
        composer.startReplaceableGroup(778179194);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(778179194, changed, -1, "com.galsavik.ds.compose.loader.skeleton.JDSShimmerHelper.getBrush (JDSShimmerHelper.kt:14)");
        }
        InfiniteTransition infiniteTransition = InfiniteTransitionKt.c(composer, 0);
        // Duration and easing come from the SLOW tokens; Restart jumps back to 0 instead of
        // reversing.
        State<Float> translateAnim = InfiniteTransitionKt.a(infiniteTransition, 0.0f, 2 * width, AnimationSpecKt.d(AnimationSpecKt.i(JDSAnimationDuration.SLOW.getValue(), 0, JDSAnimation.SLOW_EASE.getValue(), 2, (Object) null), RepeatMode.Restart, 0L, 4, (Object) null), composer, InfiniteTransition.e | 48 | (InfiniteRepeatableSpec.d << 9));
        // The first and last stops share one colour, so both ends of the band match.
        Brush b = Brush.Companion.b(Brush.b, CollectionsKt.l(Color.h(ColorKt.d(4294309365L)), Color.h(ColorKt.d(4290098613L)), Color.h(ColorKt.d(4294309365L))), OffsetKt.a(0.0f, 0.0f), OffsetKt.a(readFloatValue(translateAnim), 0.0f), 0, 8, (Object) null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return b;
    }
}
