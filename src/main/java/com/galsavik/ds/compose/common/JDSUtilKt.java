/*
 * Maps the display width, in pixels divided by density, to a Breakpoints value using the enum's
 * size thresholds.
 */
package com.galsavik.ds.compose.common;

import android.content.res.Resources;

import com.galsavik.ds.compose.breakpoints.Breakpoints;

public final class JDSUtilKt {
    public static final Breakpoints currentBreakpoint() {
        Resources system = Resources.getSystem();
        // Uses the system-wide Resources, so no Context is needed; 1080 px at density 3.0 gives
        // 360, and the int cast truncates fractions.
        return breakpointForWidth((int) Math.abs(((float) system.getDisplayMetrics().widthPixels) / system.getDisplayMetrics().density));
    }

    /**
     * Checked smallest first and inclusive: 360 exceeds 323 but not 619, so MOBILE; any width
     * above 619 gives TABLET.
     */
    private static final Breakpoints breakpointForWidth(int width) {
        Breakpoints xMobile = Breakpoints.X_MOBILE;
        if (width <= xMobile.getSize()) {
            return xMobile;
        }
        Breakpoints mobile = Breakpoints.MOBILE;
        return width <= mobile.getSize() ? mobile : Breakpoints.TABLET;
    }
}
