/*
 * Acts as a composable lambda that renders a PolicyCardDetails title under the theme colors from
 * ComposeThemeHelper, leaving the text itself to ItemTitleText.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails

internal class ItemTitleContent(private val item: PolicyCardDetails) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Provides the current ThemeManager colors, so JdsTheme.colors inside ItemTitleText
        // resolves to them.
        JdsTheme(ComposeThemeHelper.themeColors()) {
            // A new ItemTitleText is built on each recomposition and invoked at once with ().
            ItemTitleText(item)()
        }
    }
}
