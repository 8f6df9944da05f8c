/*
 * Shows task progress as "count/limit" text. It reads both numbers from the shared status
 * reference at composition time and formats each with the view holder's formatCount.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.UserStatus
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder.ViewTypeTNTaskViewHolder
import kotlin.jvm.internal.Ref

class TnTaskCountContent(private val viewHolder: ViewTypeTNTaskViewHolder, private val displayDetails: Ref.ObjectRef<UserStatus?>) {

    @Composable
    operator fun invoke() {
        // The status, its count and its limit must all be non-null here, or composition throws.
        // For example, 4 of 10 renders as the two formatted values joined by a slash.
        val count = viewHolder.formatCount(displayDetails.element!!.currentEventCount!!)
        val maxLimit = viewHolder.formatCount(displayDetails.element!!.maxLimit!!)
        JDSText(
            text = "$count/$maxLimit",
            style = TypographyManager.getTypography().getStyle14Line16Alt(),
            color = JdsTheme.getColors().textPrimary(),
            )
    }
}
