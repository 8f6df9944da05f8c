package com.galsavik.gamificationenginespin.activity

import androidx.compose.runtime.MutableState

/**
 * Hides the modal. Used as the modal's close handler.
 */
internal class HideModalAction(private val showModalState: MutableState<Boolean>) : () -> Unit {

    /**
     * Sets the showModalState to false.
     */
    override fun invoke() {
        // SpinWheelScreenContent reads this state, so the next recomposition no longer draws the
        // modal.
        showModalState.value = false
    }
}
