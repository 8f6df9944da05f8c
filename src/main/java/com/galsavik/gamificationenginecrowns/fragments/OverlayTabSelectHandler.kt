package com.galsavik.gamificationenginecrowns.fragments

/**
 * Handles tab selection for the THFragment overlay tab row
 */
class OverlayTabSelectHandler(private val fragment: THFragment) {

    /**
     * Called when a tab is selected
     * @param selectedIndex The index of the selected tab
     */
    fun selectTab(selectedIndex: Int) {
        // The page goes back to zero before the filter changes, matching TabSelectHandler.
        fragment.pageIndex = 0 // Reset page to zero
        fragment.onFilterChanged(selectedIndex)
    }
}
