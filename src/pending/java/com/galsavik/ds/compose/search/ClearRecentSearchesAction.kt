/*
 * Click handler that hides the results and empties the shared recent list. It then calls the
 * caller's clear callback and, if one is set, the config's header action callback, in that order.
 */
package com.galsavik.ds.compose.search

internal class ClearRecentSearchesAction(
    private val onClearAllClick: () -> Unit,
    private val searchConfig: SearchConfig
) : () -> Unit {
    private fun clearRecentSearches() {
        resultsHiddenState.value = true
        recentList.clear()
        onClearAllClick()
        searchConfig.onHeaderActionClick?.invoke()
    }

    override fun invoke() {
        clearRecentSearches()
    }
}
