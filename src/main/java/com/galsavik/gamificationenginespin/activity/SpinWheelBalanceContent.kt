/*
 * Shows a clickable avatar that starts a spin attempt and, while the no-balance flag is set, a
 * modal offering to earn more or cancel. The caller owns all three flags as MutableState, so the
 * click action and the modal read and write the same state, and the UI recomposes when any of them
 * changes.
 */
package com.galsavik.gamificationenginespin.activity

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.avatar.JDSAvatar
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.gamificationengine.R

internal class SpinWheelBalanceContent(
    private val activity: SpinWheelActivity,
    private val showNoBalanceModal: MutableState<Boolean>,
    private val isSpinEnabled: MutableState<Boolean>,
    private val showModal: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A click hands the spin and modal flags to TrySpinAction, so the spin path shares state
        // with the modal below.
        JDSAvatar(
            kind = AvatarKind.Initials,
            size = AvatarSize.Medium,
            modifier = Modifier.size(68.dp, 68.dp),
            initials = "",
            onClick = TrySpinAction(activity, isSpinEnabled, showModal, showNoBalanceModal),
        )

        // Reading the flag here subscribes this composable to it, so each change shows or hides
        // the modal on the next recomposition.
        if (showNoBalanceModal.value) {
            JDSModal(
                children = { SpinWheelContent(activity)() },
                primaryCTA = activity.resources.getString(R.string.earn_now),
                secondaryCTA = activity.resources.getString(R.string.cancel),
                onClickPrimary = CloseAndNavigateHome(activity),
                onClickSecondary = DoNothingAction,
                onRequestClose = AlwaysTrueAction,
                onClose = DismissNoBalanceModal(showNoBalanceModal)
            )
        }
    }
}
