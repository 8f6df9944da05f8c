/*
 * Click handler for one result row. It passes the result at index to the config's onResultClick
 * or, if that is null, passes the result's label to the shared global value change. In both cases
 * it then records the label as the clicked item.
 */
package com.galsavik.ds.compose.search

internal class ResultClickAction(
    private val searchConfig: SearchConfig,
    private val resultList: List<SearchResultModel>,
    private val index: Int
) : () -> Unit {
    private fun onResultClick() {
        if (searchConfig.onResultClick == null) {
            // Without a result handler the clicked label is passed on as the new search value.
            val globalChange = globalValueChange
            globalChange.invoke(resultList[index].label)
        } else {
            searchConfig.onResultClick?.invoke(resultList[index])
        }

        clickedResultItem.value = resultList[index].label

        // Focus is force-cleared only while the search state is TYPING. In every other state the
        // focus stays as it is.
        if (searchStateHolder.value == SearchStates.TYPING) {
            focusManager.clearFocus(true)
        }
    }

    override fun invoke() {
        onResultClick()
    }
}
