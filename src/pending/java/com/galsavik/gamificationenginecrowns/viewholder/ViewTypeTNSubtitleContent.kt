/*
 * Composable that draws the policy card's subtitle as centered text in the getStyle14Line16
 * typography style, using the theme's primary gray 100 color.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails
import kotlin.jvm.internal.Ref

internal class ViewTypeTNSubtitleContent(private val item: Ref.ObjectRef<PolicyCardDetails>) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        // item.element is read on each composition, so a replaced element shows its new subtitle.
        // A null subTitle throws a NullPointerException here.
        JDSText(
            text = item.element.subTitle!!,
            style = TypographyManager.getTypography().getStyle14Line16(),
            color = JdsTheme.colors.getPrimaryGray100(),
            textAlign = TextAlign.Center
        )
    }
}
