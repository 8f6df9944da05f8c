/*
 * Compose click callback that hides a modal by writing false to the shared MutableState flag.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.MutableState

/**
 * Close the modal dialog
 */
internal class CloseModalAction(private val showModal: MutableState<Boolean>) : () -> Unit{

    fun closeModal(){
        showModal.value = false
    }
    override fun invoke() { closeModal() }
}
