/*
 * Wraps ItemDetailsContent for one UserStatus in JdsTheme, using the colors from
 * ComposeThemeHelper.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationenginecrowns.modal.UserStatus

/**
 * Holds one UserStatus and passes it unchanged to ItemDetailsContent each time it is invoked.
 */
internal class ThemedDetailsContent(private val displayDetails: UserStatus) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        JdsTheme(ComposeThemeHelper.themeColors()) {
            ItemDetailsContent(displayDetails)
        }
    }
}
