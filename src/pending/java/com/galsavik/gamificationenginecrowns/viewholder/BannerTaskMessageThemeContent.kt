/*
 * Composable lambda that picks a banner headline by comparing the user's event count with its
 * limit. It wraps the text in the colors of the current theme manager. Like its sibling, it reads
 * the shared Ref on each composition.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.UserStatus
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import kotlin.jvm.internal.Ref

class BannerTaskMessageThemeContent(private val displayDetails: Ref.ObjectRef<UserStatus>): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // The theme manager is looked up on every composition, and its currentColors feed
        // JdsTheme, so JdsTheme.colors below resolves to them.
        var themeManager = ComposeThemeHelper.themeManager(ThemeManager.LocalThemeManager)
        JdsTheme(colors = themeManager.currentColors) {
            // Order matters: zero is checked first, then reaching maxLimit, then passing half.
            // With maxLimit 10, counts 7–9 read "Almost there!" and 1–6 show nothing.
            // currentEventCount must be non-null.
            if (displayDetails.element?.currentEventCount!! == 0) {
                JDSText(
                    text = "Play and unlock rewards!",
                    style = TypographyManager.getTypography().getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100()
                )
            } else if (displayDetails.element?.currentEventCount == displayDetails.element?.maxLimit) {
                // A null maxLimit never equals the non-null count, so it falls through to the next
                // check, where maxLimit!! throws.
                JDSText(
                    text = "Congratulations!",
                    style = TypographyManager.getTypography().getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100()
                )
            } else if (displayDetails.element?.currentEventCount!! > displayDetails.element?.maxLimit!! / 2 + 1) {
                // Integer division applies: with maxLimit 9 the threshold is 9/2+1 = 5, so counts
                // 6–8 show this text.
                JDSText(
                    text = "Almost there!",
                    style = TypographyManager.getTypography().getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100()
                )
            }
        }
    }
}
