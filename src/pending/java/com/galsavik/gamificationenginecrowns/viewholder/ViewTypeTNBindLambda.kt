/*
 * Renders a 16dp info icon that opens a policy-information modal through a shared MutableState
 * flag. Clicking the icon sets showModal to true. While the flag is true, each composition logs a
 * click event and composes the modal, whose content comes from ViewTypeTNBindLambdaContent with
 * the same item and flag. Dismissal goes through ViewTypeTNBindLambdaDismiss, which sets the flag
 * back to false so the next composition drops the modal.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.modal.HeaderAlignment
import com.galsavik.ds.compose.modal.jdsModal
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails
import com.galsavik.gamificationenginespin.GameConstants
import kotlin.jvm.internal.Ref

/**
 * position indexes policyItemDetails; that entry must exist and have a non-null policyType, or the
 * tracking call throws once the modal opens.
 */
internal class ViewTypeTNBindLambda(
    private val showModal: MutableState<Boolean>,
    private val holder: CampaignRecyclerViewHolder.ViewTypeTNViewHolder,
    private val cpid: String?,
    private val policyItemDetails: List<CampaignResponseItem>,
    private val position: Int,
    private val item: Ref.ObjectRef<PolicyCardDetails>,
) {
    @Composable
    operator fun invoke() {
        // remember keyed on showModal keeps one click lambda across recompositions, and makes a
        // new one only if a different state object is passed.
        JDSImage(
            src = R.drawable.ge_ic_info,
            modifier = Modifier.size(16.dp, 16.dp),
            onClick = remember(showModal) { { showModal.value = true } },
        )

        if (showModal.value) {
            // Logged on every composition while the modal is shown
            holder.tracker.trackEvent(
                holder.mContext.getString(R.string.ge_clk),
                "2.0.05",
                "",
                cpid,
                holder.mContext.getString(R.string.ge_btn_info),
                policyItemDetails[position].policyType!!,
                holder.mContext.getString(R.string.ge_pg_hm),
                GameConstants.TRACKING_SOURCE,
                "CA",
                0,
                GameConstants.TRACKING_SECTION,
                "",
                0,
                0,
            )
            // The modal has no close icon, and its cancelable callback returns false.
            jdsModal(
                title = stringResource(id = R.string.ge_policy_info_title),
                content = { ViewTypeTNBindLambdaContent(item, showModal)() },
                showCloseIcon = false,
                cancelable = ViewTypeTNBindLambdaFalse,
                onDismiss = remember(showModal) { ViewTypeTNBindLambdaDismiss(showModal) },
                headerAlignment = HeaderAlignment.CENTER,
            )
        }
    }
}
