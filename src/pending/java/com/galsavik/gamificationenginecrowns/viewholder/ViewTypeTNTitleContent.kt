/*
 * Composable that draws the policy card's title as centered text in the getStyle18Line24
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

internal class ViewTypeTNTitleContent(private val item: Ref.ObjectRef<PolicyCardDetails>) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        // item.element is read on each composition, so a replaced element shows its new title. A
        // null title throws a NullPointerException here.
        JDSText(
            text = item.element.title!!,
            style = TypographyManager.getTypography().getStyle18Line24(),
            color = JdsTheme.colors.getPrimaryGray100(),
            textAlign = TextAlign.Center
        )
    }
}
