/*
 * Builds one clickable row of the search results for a given index. Each row is a list block with
 * a prefix icon and the result's label as its main content. The click goes to ResultClickAction
 * and the text to ResultTextContent. Both receive the same list and index, so the index must lie
 * within resultList.
 */
package com.galsavik.ds.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.listblock.IconAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixIconProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.typography.JDSTypography

internal class ResultListItem(
    private val resultList: List<SearchResultModel>,
    private val searchConfig: SearchConfig,
    private val typography: JDSTypography
) {
    @Composable
    fun composeResultItem(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Padding comes before clickable in the modifier chain, so the horizontal padding lies
        // outside the touch area.
        JDSListBlock(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.search_padding_horizontal),
                    end = dimensionResource(R.dimen.search_padding_horizontal)
                ).clickable(
                    onClick = ResultClickAction(searchConfig, resultList, index)
                ),
            position = Spacing.L,
            prefixIconProvider = PrefixIconProvider(
                IconAttr(
                    icon = resultList[index].icon,
                    size = IconSize.M,
                    color = IconColor.GREY_80,
                    iconKind = resultList[index].iconKind
                )
            ),
            mainSectionAttr = MainSectionAttr(
                content = { modifier ->
                    ResultTextContent(resultList, index, typography).composeResultText(modifier)
                }
            )
        )
    }
}
