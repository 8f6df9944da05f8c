/*
 * Wraps the wallet card in the colors from ComposeThemeHelper, so the JdsTheme.colors lookups
 * inside it read those colors.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable

import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationenginespin.ComposeThemeHelper

internal class RefreshUiThemeContent(
    private val activity: CrownsActivity
) {
    @Composable
    operator fun invoke() {
        JdsTheme(ComposeThemeHelper.themeColors()) {
            RefreshUiTabContent(activity)()
        }
    }
}
