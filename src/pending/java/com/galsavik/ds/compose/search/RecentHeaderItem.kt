/*
 * Draws the header row of the recent searches list. The header text sits at the start edge, and a
 * clickable action label sits at the end edge. Tapping the action runs ClearRecentSearchesAction,
 * which hides the results and clears the recent list before calling onClearAllClick and the
 * config's header action callback. Text and padding come from SearchConfig and shared dimension
 * resources.
 */
package com.galsavik.ds.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography

internal class RecentHeaderItem(
    private val searchConfig: SearchConfig,
    private val typography: JDSTypography,
    private val onClearAllClick: () -> Unit
) {
    @Composable
    fun composeRecentHeader(
        lazyItemScope: LazyItemScope
    ) {
        // Colors and text styles are read from the theme and typography once, before layout, and
        // shared by both text elements below.
        val headerTextColor = JdsTheme.colors.getPrimaryGray100()
        val headerActionTextColor = JdsTheme.colors.getPrimary60()
        val headerTypography = typography.style24Line32Tight
        val headerActionTypography = typography.style16Line24

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.search_padding_vertical),
                    bottom = dimensionResource(R.dimen.search_padding_vertical),
                    start = dimensionResource(R.dimen.search_padding_horizontal),
                    end = dimensionResource(R.dimen.search_padding_horizontal)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The header text is drawn even when it is empty. Only the action label below depends
            // on its length.
            JDSText(
                modifier = Modifier.align(Alignment.CenterStart),
                text = searchConfig.header,
                style = headerTypography,
                color = headerTextColor,
                maxLines = 1
            )
            // The action label is shown only when the header has at least one character. Its
            // presence depends on the header text, not on whether headerAction has any text.
            if (searchConfig.header.length > 0) {
                // A new ClearRecentSearchesAction is built on each composition from the current
                // callback and config.
                JDSText(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            onClick = ClearRecentSearchesAction(onClearAllClick, searchConfig)
                        ),
                    text = searchConfig.headerAction,
                    color = headerActionTextColor,
                    style = headerActionTypography,
                    maxLines = 1
                )
            }
        }
    }
}
