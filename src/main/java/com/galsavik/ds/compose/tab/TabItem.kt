/*
 * One tab's label, optional icon and children, disabled flag, and mutable display state.
 */
package com.galsavik.ds.compose.tab

data class TabItem(
    val label: String,
    val icon: Any = 0,
    val disabled: Boolean = false,
    val children: Any = 0,
    var state: TabStatesDefault = TabStatesDefault.NORMAL
)
