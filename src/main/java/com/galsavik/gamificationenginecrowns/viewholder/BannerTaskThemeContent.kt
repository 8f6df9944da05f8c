/*
 * Renders one campaign item's policy-card title as start-aligned text in the theme's primary gray,
 * packaged as a @Composable () -> Unit object. The list and index are captured at construction and
 * read on each composition.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginespin.ComposeThemeHelper

/**
 * position must be a valid index into policyItemDetails; a bad index throws only when invoke runs.
 */
class BannerTaskThemeContent(private val policyItemDetails: List<CampaignResponseItem>, private val position: Int): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // The current theme colors wrap the text, so JdsTheme.colors.getPrimaryGray100() below resolves
        // against them.
        JdsTheme(ComposeThemeHelper.themeColors()) {
            JDSText(
                text = policyItemDetails[position].policyCardDetails?.title!!,
                style = TypographyManager.getTypography().getStyle18Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Start
            )
        }
    }
}
