/*
 * Wraps ViewTypeTNSubtitleContent in JdsTheme with the current colors of the ThemeManager provided
 * through ThemeManager.local. The subtitle's JdsTheme.colors lookup then follows the active theme.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import kotlin.jvm.internal.Ref

internal class ViewTypeTNSubtitleThemeContent(private val item: Ref.ObjectRef<PolicyCardDetails>) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws a ClassCastException if the consumed value is not a ThemeManager, and
        // also if it is null.
        JdsTheme(
            colors = (ComposeThemeHelper
                .consume(ThemeManager.local) as ThemeManager).currentColors,
            content = ViewTypeTNSubtitleContent(item)
        )
    }
}
