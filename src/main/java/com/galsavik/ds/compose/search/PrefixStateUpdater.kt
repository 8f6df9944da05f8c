/*
 * Wraps a mutable search state as a callback; each invocation overwrites the held value with the
 * argument.
 */
package com.galsavik.ds.compose.search

import androidx.compose.runtime.MutableState

internal class PrefixStateUpdater(private val fieldState: MutableState<SearchStates>) :
    (SearchStates) -> Unit {
    override fun invoke(state: SearchStates) {
        updateFieldState(state)
    }
    private fun updateFieldState(s: SearchStates) {
        fieldState.value = s
    }
}
