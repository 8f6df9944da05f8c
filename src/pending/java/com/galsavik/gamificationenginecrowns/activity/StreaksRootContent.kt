package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * Wraps the streak header in JdsTheme using the current theme manager's colours.
 */
@Composable
fun StreaksRootContent(propAdapter: StreaksActivity) {
    JdsTheme(theme = ThemeManager.LocalThemeManager.current.getCurrentColors()) {
        StreaksThemeContent(propAdapter)
    }
}
