/*
 * Draws the label of the result at index with the alternate 16/24 style and the primary gray
 * color, allowing up to two lines. The modifier comes from the enclosing list block.
 */
package com.galsavik.ds.compose.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography

internal class ResultTextContent(
    private val resultList: List<SearchResultModel>,
    private val index: Int,
    private val typography: JDSTypography
) {
    @Composable
    fun composeResultText(
        modifier: Modifier
    ) {
        // The list lookup throws if index is outside resultList.
        JDSText(
            text = resultList[index].label,
            modifier = modifier,
            style = typography.style16Line24Alt,
            color = JdsTheme.colors.getPrimaryGray100(),
            maxLines = 2
        )
    }
}
