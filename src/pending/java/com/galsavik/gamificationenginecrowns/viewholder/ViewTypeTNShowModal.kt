/*
 * Callback that shows the modal by passing true for the shared showModal state to
 * ViewTypeTNBind4.setShowModal.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.MutableState

internal class ViewTypeTNShowModal(private val showModal: MutableState<Boolean>) :
    () -> Unit {
     public override operator fun invoke() {
        ViewTypeTNBind4.setShowModal(
            showModal, true
        )
    }
}
