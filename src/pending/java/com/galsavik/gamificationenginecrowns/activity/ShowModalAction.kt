package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.MutableState

/**
 * Usable as a no-argument lambda; invoking it passes the held state and true to setShowModal.
 */
class ShowModalAction(private val showModalDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showModal()
    }

    fun showModal() {
        setShowModal(showModalDelegate, true)
    }
}
