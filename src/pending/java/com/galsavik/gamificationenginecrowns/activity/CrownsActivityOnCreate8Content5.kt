package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationenginespin.ComposeThemeHelper

class CrownsActivityOnCreate8Content5(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        // Renders the activity's content lambda inside JdsTheme; the cast throws if the looked-up
        // value isn't a ThemeManager.
        JdsTheme((ComposeThemeHelper.currentValue(currentComposer, ThemeManager.f) as ThemeManager).b()) {
            CrownsActivityOnCreate8Content5Lambda(activity)()
        }
    }
}
