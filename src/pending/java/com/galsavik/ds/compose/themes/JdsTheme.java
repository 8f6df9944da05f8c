package com.galsavik.ds.compose.themes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.galsavik.ds.compose.colors.AppThemeColors;

/**
 * The JdsTheme provides access to DS locals
 */
public final class JdsTheme {
    public static final JdsTheme INSTANCE = new JdsTheme();
    private JdsTheme() {}

    /**
     * Returns color scheme for the current target theme.
     * @return AppThemeColors object containing all tokens for colors
     */
    public final AppThemeColors getColors(Composer composer, int changed) {
        // Trace start and end are each guarded by isTraceInProgress, so both run only while
        // tracing. The id and the label only tag the trace event.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(723954955, changed, -1,
            "com.galsavik.ds.compose.themes.JdsTheme.<get-colors> (JdsTheme.kt:39)");
        }
        // consume reads the colors provided for this local at this point in the composition, so
        // this works only during composition. The cast throws if the provided value is not
        // AppThemeColors.
        AppThemeColors appColors = (AppThemeColors)composer.consume(
                JdsThemeKt.getLocalJdsThemeColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return appColors;
    }
}
