/*
 * Places ScrollStateHeaderContent inside another JdsTheme built from the same ComposeThemeHelper
 * colours.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationenginespin.ComposeThemeHelper

class ThemedScrollStateHeaderContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        // Renders the level status header (the scroll listener's content) inside JdsTheme.
        JdsTheme(ComposeThemeHelper.themeColors()) {
            // A new ScrollStateHeaderContent is built and invoked on every composition. It applies
            // JdsTheme again, so the theme is nested twice.
            ScrollStateHeaderContent(activity)()
        }
    }
}
