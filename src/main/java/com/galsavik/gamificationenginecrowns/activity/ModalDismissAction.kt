/*
 * A click callback that hides a modal by writing false into the shared Compose state it holds.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.MutableState

internal class ModalDismissAction(
    val showModal: MutableState<Boolean>
) : Function0<Unit>
{
    override operator fun invoke() {
        showModal.value = false
    }
}
