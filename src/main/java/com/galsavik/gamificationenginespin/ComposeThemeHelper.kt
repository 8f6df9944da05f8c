package com.galsavik.gamificationenginespin

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.galsavik.ds.compose.colors.AppThemeColors
import com.galsavik.ds.compose.themes.ThemeManager

object ComposeThemeHelper {
    /**
     * Needs the active composition: the palette that ThemeManager holds for the current context
     * (set by AppEconomySdk.applyTheme).
     */
    @Composable
    fun themeColors(): AppThemeColors {
        return ThemeManager.getInstance(LocalContext.current).currentColors
    }
}
