package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem

/**
 * position must be a valid index into policyItemDetails, and policyCardDetails.title must be
 * non-null, or composing this throws.
 */
class BannerTitleContent(private val policyItemDetails: MutableList<CampaignResponseItem>, private val position: Int) {
    @Composable
    operator fun invoke() {
        JdsTheme(ThemeManager.current.current.getCurrentColors()) {
            JDSText(
                text = policyItemDetails[position].policyCardDetails?.title!!,
                style = TypographyManager.getTypography().headingStyle(),
                color = JdsTheme.getColors().textPrimary(),
                textAlign = TextAlign.Companion.d(),
                )
        }
    }
}
