package com.galsavik.gamificationenginespin.activity

import androidx.compose.runtime.MutableState

/**
 * Closes the no-balance dialog by resetting its modal flag.
 */
internal class DismissNoBalanceModal(
    private val showNoBalModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dismissNoBalanceModal()
    }

    /**
     * Only clears the flag. The dialog closes when its state observer sees false.
     */
    private fun dismissNoBalanceModal() {
        showNoBalModal.value = false
    }
}
