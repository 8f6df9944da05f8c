/*
 * Shows a full-width tab row over the fragment, using the given tabItems as its tabs and
 * highlighting the tab taken from the fragment's filterState. A tap goes through
 * OverlayTabSelectHandler, which sets pageIndex to 0 before calling onFilterChanged with the
 * tapped index.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.tab.JDSTab

/**
 * Overlay content for the tab row
 */
class OverlayTabContent(
    
    private val fragment: THFragment,
    private val tabItems: ArrayList<TabItem>
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        JDSTab(
            modifier = Modifier.fillMaxWidth(),
            activeTab = fragment.filterState.value.toInt(),
            onChange = { OverlayTabSelectHandler(fragment).selectTab(it) },
            appearance = TabAppearance.NORMAL,
            children = tabItems,
        )
    }
}
