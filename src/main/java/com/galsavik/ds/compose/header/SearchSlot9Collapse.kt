package com.galsavik.ds.compose.header

import androidx.compose.runtime.MutableState

internal class SearchSlot9Collapse(private val onSearchFullExpanded: ((Boolean) -> Unit), private val searchState: MutableState<Boolean>) : () -> Unit {

    // Restores the default search state and reports that the search is no longer fully expanded
    override fun invoke() {
        // The state is set to true while the listener receives false; keep them distinct.
        searchState.value = true
        onSearchFullExpanded(false)
    }
}
