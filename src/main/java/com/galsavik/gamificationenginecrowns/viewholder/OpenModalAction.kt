/*
 * Compose callback that shows a modal by setting the shared MutableState flag to true.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.MutableState

/**
 * Open the modal dialog
 */
internal class OpenModalAction(private val showModal: MutableState<Boolean>) : () -> Unit{

    fun openModal(){
        showModal.value = true
    }
    override fun invoke() { openModal() }
}
