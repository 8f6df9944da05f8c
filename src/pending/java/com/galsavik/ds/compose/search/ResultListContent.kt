/*
 * Builds a lazy list of search results as a function applied to a LazyListScope. Invoking it
 * appends, in order, a top item, then an optional recent block (header plus one row per entry of
 * resultList), then an optional quick-links block (label plus one clickable list block per entry
 * of itemList), then a bottom spacer. Clicking a quick link reports it, records its label in
 * clickedResultItem and may clear focus.
 */
package com.galsavik.ds.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.listblock.IconAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixIconProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography

class ResultListContent(
    private val resultList: List<SearchResultModel>,
    private val itemList: ArrayList<SearchResultModel>,
    private val searchConfig: SearchConfig,
    private val typography: JDSTypography,
    private val onClearAllClick: () -> Unit
) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            ResultListTopContent()
        }

        // Recent results appear only when not hidden and resultList has entries; an empty list
        // adds neither header nor rows.
        if (!resultsHiddenState.value && resultList.isNotEmpty()) {

            lazyColumn.item {
                ResultListRecentHeader(searchConfig, typography,onClearAllClick).LazyListScope()
            }

            // items(size) calls the row builder with each index from 0 to size minus one, so each
            // row reads its own entry.
            lazyColumn.items(resultList.size) { index ->
                ResultListRecentItems(resultList, searchConfig, typography).LazyItemScope(index)
            }
        }

        // Quick links ignore resultsHiddenState; an empty itemList skips both the label and the
        // rows.
        if (itemList.isNotEmpty()) {
            lazyColumn.item {
                ResultListQuicklinksLabel(typography).LazyListScope()
            }

            lazyColumn.items(itemList.size) { index ->
                JDSListBlock(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(com.galsavik.ds.compose.R.dimen.search_result_item_padding),
                        end = dimensionResource(com.galsavik.ds.compose.R.dimen.search_result_item_padding)
                    )
                    .clickable {
                        // Without an onResultClick in searchConfig, only the label goes to
                        // globalValueChange; otherwise the callback receives the whole model and
                        // globalValueChange is not called.
                        if (searchConfig.onResultClick == null) {
                            globalValueChange(itemList[index].label)
                        } else {
                            searchConfig.onResultClick?.invoke(itemList[index])
                        }
                        // The clicked label is recorded whichever branch handled the click.
                        clickedResultItem.value = itemList[index].label

                        // Focus is force-cleared only in the TYPING state; in any other state it
                        // is left as it is.
                        if(searchStateHolder.value == SearchStates.TYPING){
                            focusManager.clearFocus(force = true)
                        }
                    },
                    mainSectionVerticalSpacing= Spacing.L,
                    prefixSection = PrefixIconProvider(
                        iconAttr = IconAttr(
                            iconId = itemList[index].icon,
                            iconSize = IconSize.M,
                            iconColor = IconColor.GREY_60,
                            iconKind = itemList[index].iconKind
                        )
                    ),

                    mainSection = MainSectionAttr(
                        text = {
                            JDSText(
                                text = itemList[index].label,
                                style = typography.style16Line24Alt,
                                color = JdsTheme.colors.getPrimaryGray100(),
                                modifier = it,
                                maxLines = 2
                            )
                        }
                    ))
            }
        }
        // The spacer is added last in every case, even when both lists are empty.
        lazyColumn.item {
            ResultListBottomSpacer()
        }
    }
}
