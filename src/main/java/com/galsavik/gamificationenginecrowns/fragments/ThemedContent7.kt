/*
 * Wraps HeaderContent7 in JdsTheme and always passes ThemeManager's light colour set, so the
 * header gets light colours whatever GameConstants.isDarkMode holds.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable

import com.galsavik.ds.compose.themes.JdsTheme
import androidx.compose.ui.platform.LocalContext
import com.galsavik.ds.compose.themes.ThemeManager

internal class ThemedContent7(val fragment : THFragment) {

    @Composable
    operator fun invoke() {
        JdsTheme(
            theme = ThemeManager.getInstance(LocalContext.current).lightColors,
            content = { HeaderContent7(fragment)() }
        )
    }
}
