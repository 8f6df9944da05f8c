package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable

import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager

internal class ThemedContent7(val fragment : THFragment) {

    @Composable
    operator fun invoke() {
        // The header always gets the Gladious light palette, whatever the device theme is.
        JdsTheme(
            colors = ThemeManager.THEME_GLADIOUS.current.getLightColors(),
            content = { HeaderContent7(fragment)() }
        )
    }
}
