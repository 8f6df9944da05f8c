package com.galsavik.gamificationenginecrowns.fragments

/**
 * Handles tab selection for the THFragment tab row
 */
class TabSelectHandler(private val fragment: THFragment) {
    
    /**
     * Called when a tab is selected
     *
     * @param selectedIndex The index of the selected tab
     */
    fun selectTab(selectedIndex: Int) {
        // The page goes back to zero before the filter changes, so the newly selected tab does not
        // open at the previous tab's page.
        fragment.pageIndex = 0 // Reset page to zero
        fragment.onFilterChanged(selectedIndex)
    }
}
