package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

/**
 * Wraps the subtitle row in JdsTheme with the current theme manager's colours.
 */
@Composable
fun StreaksRowRootContent(propAdapter: StreaksActivity) {
    JdsTheme(theme = ThemeManager.LocalThemeManager.current.getCurrentColors()) {
        StreaksRowContent(propAdapter)
    }
}
