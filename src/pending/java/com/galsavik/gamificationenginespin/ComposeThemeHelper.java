package com.galsavik.gamificationenginespin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.galsavik.ds.compose.themes.ThemeManager;

public final class ComposeThemeHelper {
    /**
     * Needs the active Composer during composition. The result is untyped, so callers cast it.
     */
    public static Object themeColors(Composer c, ThemeManager.Companion tm) {
        return tm.a(c.n(AndroidCompositionLocals_androidKt.g()));
    }
}
