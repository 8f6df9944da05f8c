/*
 * Wraps StreaksThemeContent in a JdsTheme built from ComposeThemeHelper.themeColors(), so its
 * JdsTheme.colors lookups resolve against those colors.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun StreaksRootContent(propAdapter: StreaksActivity) {
    JdsTheme(theme = ComposeThemeHelper.themeColors()) {
        StreaksThemeContent(propAdapter)
    }
}
