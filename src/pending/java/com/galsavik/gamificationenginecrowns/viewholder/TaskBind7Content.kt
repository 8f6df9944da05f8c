/*
 * Composable content for a policy card's info icon. It draws a 16dp icon whose click opens the
 * modal by setting showModal. While TaskBind7.isShown reports showModal as shown, it sends a
 * tracking event and draws a full-screen modal with the item's details. showModal is the one state
 * shared by the open handler, the close handler and the modal content, so the icon and the modal
 * read and write the same flag across recompositions. policyItemDetails and position together pick
 * the policy whose id goes into the event.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.modal.HeaderAlignment
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails
import com.galsavik.gamificationenginespin.GameConstants
import kotlin.jvm.internal.Ref

internal class TaskBind7Content(
    private val showModal: MutableState<Boolean>,
    private val holder: CampaignRecyclerViewHolder.ViewTypeTNTaskViewHolder,
    private val cpid: String,
    private val policyItemDetails: List<CampaignResponseItem>,
    private val position: Int,
    private val item: Ref.ObjectRef<PolicyCardDetails>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember is keyed on showModal, so the same click handler is reused across
        // recompositions until a different state object is passed in.
        JDSImage(
            modifier = Modifier
                .size(16.dp, 16.dp),
            onClick = remember(showModal) { TaskBind7OpenModal(showModal) },
            resID = R.drawable.ic_info
        )
        // position must be a valid index into policyItemDetails, and that entry's policyId must be
        // non-null. Otherwise the tracking call throws whenever the modal is shown.
        if (TaskBind7.isShown(showModal)) {
            // Sent on every composition while the modal is shown
            holder.tracker.track(
                getContext(holder).getString(R.string.ge_clk),
                "2.0.05",
                "",
                cpid,
                getContext(
                    holder
                ).getString(R.string.ge_btn_info),
                policyItemDetails[position].policyId!!,
                getContext(holder).getString(R.string.ge_pg_hm),
                GameConstants.currencyName,
                "CA",
                0,
                GameConstants.eventSource,
                "",
                0,
                0
            )
            // dismissOnOutsideClick is false, so a tap outside does not close the modal.
            // onDismissRequest goes to a single shared instance, and onClose gets a remembered
            // handler over showModal.
            JDSModal(
                modifier = Modifier.fillMaxSize(),
                dismissOnOutsideClick = false,
                header = stringResource(R.string.info_modal_title),
                alignment = HeaderAlignment.CENTER,
                content = TaskBind7ModalContent(item, showModal),
                onDismissRequest = TaskBind7Dismiss.instance,
                onClose = remember(showModal) { TaskBind7CloseModal(showModal) }
            )
        }
    }

}
