package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.MutableState

/**
 * Hides the modal when it is dismissed
 */
internal class DismissModalAction(private val showModal: MutableState<Boolean>) : () -> Unit{
    /**
     * Same effect as CloseModalAction, but used for the dismiss path.
     */
    fun closeModal(){
        showModal.value = false
    }
    override fun invoke() { closeModal() }
}
