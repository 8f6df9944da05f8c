/*
 * Renders a PolicyCardDetails subtitle as a single JDSText in the getStyle14Line16 typography and
 * the primary gray 100 color.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails

internal class ItemSubtitleText(private val item: PolicyCardDetails) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // item.subTitle must be non-null here; the !! throws NullPointerException during
        // composition otherwise. Text is left-aligned.
        JDSText(
            text = item.subTitle!!,
            style = TypographyManager.getTypography().getStyle14Line16(),
            color = JdsTheme.colors.getPrimaryGray100(),
            textAlign = TextAlign.Left
        )
    }
}
