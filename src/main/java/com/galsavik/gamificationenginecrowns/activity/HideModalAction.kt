package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.MutableState

/**
 * Usable as a no-argument lambda; invoking it sets the held state to false.
 */
class HideModalAction(private val showModalDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        hideModal()
    }

    fun hideModal() {
        showModalDelegate.value = false
    }
}
