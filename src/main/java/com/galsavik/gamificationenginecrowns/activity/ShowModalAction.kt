package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.MutableState

/**
 * Usable as a no-argument lambda; invoking it sets the held state to true.
 */
class ShowModalAction(private val showModalDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showModal()
    }

    fun showModal() {
        showModalDelegate.value = true
    }
}
