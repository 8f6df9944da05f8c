/*
 * Draws a single-line "Quicklinks" heading as one item in a lazy list. It uses the search screen's
 * shared padding dimensions, the 24/32 tight style and the primary gray color.
 */
package com.galsavik.ds.compose.search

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

internal class QuicklinksLabelItem(
    private val typography: JDSTypography
) {
    @Composable
    fun composeQuicklinksLabel(
        lazyItemScope: LazyItemScope
    ) {
        // The same vertical and horizontal search padding resources are applied here as in the
        // recent header and result rows, so this heading lines up with them. A full-width box lets
        // the text align to the start edge.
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
            // The text is vertically centered at the start edge of the box. maxLines = 1 keeps the
            // heading to a single line.
            JDSText(
                text = "Quicklinks",
                modifier = Modifier.align(Alignment.CenterStart),
                style = typography.style24Line32Tight,
                color = JdsTheme.colors.getPrimaryGray100(),
                maxLines = 1
            )
        }
    }
}
