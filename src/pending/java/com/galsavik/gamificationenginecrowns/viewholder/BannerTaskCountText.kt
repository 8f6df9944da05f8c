/*
 * Composable lambda that draws a banner task's progress count in the 24/32 tight style and
 * gray-100 color. It reads the UserStatus through a shared Ref, so it shows whatever status sits
 * there when it composes.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.UserStatus
import kotlin.jvm.internal.Ref

/**
 * Renders progress as formatCount(current) + "/" + formatCount(max), for example 3 and 10. Both
 * counts must be non-null when composed.
 */
class BannerTaskCountText(private val holder: CampaignRecyclerViewHolder.ViewTypeBannerTaskViewHolder, private val displayDetails: Ref.ObjectRef<UserStatus>): @Composable () -> Unit{
    @Composable
    override fun invoke() {
        // The Ref is read again on every recomposition, so replacing displayDetails.element
        // changes the text on the next pass. A null element throws at the !! here.
        JDSText(
            text = holder.formatCount(displayDetails.element!!.currentEventCount!!) + "/" + holder.formatCount(displayDetails.element!!.maxLimit!!),
            style = TypographyManager.getTypography().getStyle24Line32Tight(),
            color = JdsTheme.colors.getPrimaryGray100()
        )
    }
}
