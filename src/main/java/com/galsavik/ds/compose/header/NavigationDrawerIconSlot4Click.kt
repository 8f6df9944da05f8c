package com.galsavik.ds.compose.header

import androidx.compose.runtime.MutableState

internal class NavigationDrawerIconSlot4Click(private val onDrawerClick: ((Boolean) -> Unit), private val drawerState: MutableState<Boolean>) : () -> Unit {
    // Opens the drawer and notifies the click listener
    override fun invoke() {
        // The drawer opens before notifying, so the listener already sees the open state.
        drawerState.value = true
        onDrawerClick(true)
    }
}
