/*
 * Callback that hides the modal by passing false for the shared showModal state to
 * ViewTypeTNBind4.setShowModal.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.MutableState

internal class ViewTypeTNHideModal(private val showModal: MutableState<Boolean>) :
    () -> Unit {
     public override operator fun invoke() {
        ViewTypeTNBind4.setShowModal(
            showModal, false
        )
    }
}
