package com.galsavik.gamificationenginespin.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galsavik.ds.compose.modal.d

/**
 * Builds the reward modal; rewardCard, secondaryLabel and, when showRedeemStoreUrl is true,
 * primaryLabel must be non-null.
 */
internal class SpinWheelModalContent(
    private val activity: SpinWheelActivity,
    private val showModalState: MutableState<Boolean>
) {

    /**
     * remember keyed on showModalState reuses one HideModalAction per state object across
     * recompositions.
     */
    @Composable
    operator fun invoke() {
        // The primary button label is only shown when the reward card allows redeeming.
        d(
            primaryLabel = if (activity.getRewardAccountResponse()?.rewardCard!!.showRedeemStoreUrl!!) activity.getRewardAccountResponse()?.rewardCard!!.primaryLabel!! else "",
            secondaryLabel = activity.getRewardAccountResponse()?.rewardCard!!.secondaryLabel!!,
            onContentCreated = { SpinWheelRewardContent(activity)() },
            onSupportRedeemClick = SupportRedeemAction(activity),
            onSecondaryButtonClick = NoOpAction,
            horizontalDividerVisibility = true,
            onToggleVisibility = AlwaysEnabledAction,
            onModalCloseClick = remember(showModalState) { HideModalAction(showModalState) }
        )
    }
}
