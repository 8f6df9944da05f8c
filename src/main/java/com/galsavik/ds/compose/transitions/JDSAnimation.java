/*
 * Names a set of easing curves; each constant holds a CubicBezierEasing built from control points
 * (x1, y1, x2, y2) and getValue returns it.
 */
package com.galsavik.ds.compose.transitions;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;

/**
 * @param value Returns the easing curve for the Animation
 */
public enum JDSAnimation {
    SLOW_EASE(new CubicBezierEasing(0.35f,0f,0.5f,1f)),
    QUICK_EASE(new CubicBezierEasing(0.35f,0f,0.25f,1f)),
    /**
     * y1 of 1.3 lies above 1, so the curve overshoots the end value before settling.
     */
    JOYFUL_EASE(new CubicBezierEasing(0.35f,1.3f,0.3f,1f)),
    ENTRANCE_EASE(new CubicBezierEasing(0f,0f,0.1f,1f)),
    EXIT_EASE(new CubicBezierEasing(0.35f,0f,0.8f,1f)),
    JOYFUL_ENTRANCE_EASE(new CubicBezierEasing(0.15f, 1.3f, 0.3f, 1f)),
    JOYFUL_EXIT_EASE(new CubicBezierEasing(0.7f, -0.1f, 0.6f, 0.1f));
    private final Easing value;

    JDSAnimation(Easing value) {
        this.value = value;
    }
    public final Easing getValue() {
        return this.value;
    }
}
