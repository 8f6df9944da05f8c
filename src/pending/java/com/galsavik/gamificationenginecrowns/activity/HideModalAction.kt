package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.MutableState

/**
 * Usable as a no-argument lambda; invoking it passes the held state and false to setShowModal.
 */
class HideModalAction(private val showModalDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        hideModal()
    }

    fun hideModal() {
        setShowModal(showModalDelegate, false)
    }
}
