/*
 * Draws the subtitle of the policy card at the given position as start-aligned themed text
 * whenever an instance is invoked as a composable.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem

class BannerSubtitleContent(private val policyItemDetails: List<CampaignResponseItem>, private val position: Int) {
    @Composable
    operator fun invoke() {
        JdsTheme(ComposeThemeHelper.themeColors()) {
            // Position must be a valid index into the list, and both policyCardDetails and its
            // subTitle must be non-null, or composition throws.
            JDSText(
                text = policyItemDetails[position].policyCardDetails?.subTitle!!,
                style = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Start,
                )
        }
    }
}
