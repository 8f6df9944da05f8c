/*
 * Wraps the one-argument StreaksRowContent in a JdsTheme from ComposeThemeHelper.themeColors(), so
 * its JdsTheme.colors lookup resolves against those colors.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.ds.compose.themes.JdsTheme

@Composable
fun StreaksRowRootContent(propAdapter: StreaksActivity) {
    JdsTheme(theme = ComposeThemeHelper.themeColors()) {
        StreaksRowContent(propAdapter)
    }
}
