/*
 * Builds the reward modal from the activity's reward card and SpinWheelRewardContent; its close
 * handler clears showModalState, which hides the modal.
 */
package com.galsavik.gamificationenginespin.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galsavik.ds.compose.modal.JDSModal

internal class SpinWheelModalContent(
    private val activity: SpinWheelActivity,
    private val showModalState: MutableState<Boolean>
) {

    /**
     * Expects rewardAccountResponse, its rewardCard, showRedeemStoreUrl and secondaryLabel to be
     * non-null. remember, keyed on showModalState, keeps one HideModalAction across
     * recompositions, while the other handlers are built anew each time.
     */
    @Composable
    operator fun invoke() {
        // The primary button label is only shown when the reward card allows redeeming.
        JDSModal(
            primaryCTA = if (activity.rewardAccountResponse?.rewardCard!!.showRedeemStoreUrl!!) activity.rewardAccountResponse?.rewardCard!!.primaryLabel!! else "",
            secondaryCTA = activity.rewardAccountResponse?.rewardCard!!.secondaryLabel!!,
            children = { SpinWheelRewardContent(activity)() },
            onClickPrimary = SupportRedeemAction(activity),
            onClickSecondary = NoOpAction,
            onRequestClose = AlwaysEnabledAction,
            onClose = remember(showModalState) { HideModalAction(showModalState) }
        )
    }
}
