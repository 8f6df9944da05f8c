/*
 * Callback that hides a modal by setting its shared visibility state to false.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.MutableState

internal class ViewTypeTNBindLambdaDismiss(private val showModal: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showModal.value = false
    }
}
