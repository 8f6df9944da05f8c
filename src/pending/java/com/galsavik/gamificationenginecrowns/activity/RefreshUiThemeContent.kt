package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationenginespin.ComposeThemeHelper

/**
 * Wraps RefreshUiTabContent in JdsTheme with the current ThemeManager's colours, so the tab
 * content reads those colours.
 */
internal class RefreshUiThemeContent(
    private val activity: CrownsActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000b) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -780451364, changed, -1,
                "com.galsavik.gamificationenginecrowns.activity.CrownsActivity.refreshUI.<anonymous>.<anonymous> (CrownsActivity.kt:1316)"
            )
        }

        val current = ThemeManager.Companion
        // The cast throws ClassCastException if the helper returns anything other than a
        // ThemeManager.
        val theme = ComposeThemeHelper.currentTheme(composer, current) as ThemeManager
        val colors = theme.getCurrentColors()
        JdsTheme(
            colors,
            composableLambda(
                composer,
                -3608710,
                true,
                RefreshUiTabContent(activity)
            ),
            composer,
            48
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
