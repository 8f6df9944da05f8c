/*
 * Draws the main tab row centred in a column, then restyles several views of the fragment's
 * binding with theme colours. Tapping a tab goes through TabSelectHandler, which resets pageIndex
 * to 0 before passing the index to onFilterChanged. The view styling is a side effect of each call
 * to invoke, so every recomposition repaints those backgrounds.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.graphics.drawable.GradientDrawable
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.tab.JDSTab
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationenginecrowns.utils.Utils

class TabRowContent(
    
    private val fragment: THFragment,
    private val tabItems: ArrayList<TabItem>
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Main tab UI

            JDSTab(
                modifier = Modifier.fillMaxWidth(),
                activeTab = fragment.filterState.value.toInt(),
                onChange = { TabSelectHandler(fragment).selectTab(it) },
                appearance = TabAppearance.NORMAL,
                children = tabItems,
            )

        }

        // Footer backgrounds
        fragment.binding.linearFooter.setBackgroundColor(
            JdsTheme.colors.getPrimaryGray20().value.toArgb()
        )
        // Content panel styling
        val drawable = GradientDrawable().apply {
            // GradientDrawable takes the radius in pixels, so this is 64 px regardless of screen
            // density.
            cornerRadius = 32f * 2
            setColor(JdsTheme.colors.getPrimaryBackground().value.toArgb())
            // The stroke width is also in pixels, giving a 2 px gray 40 border around the panel.
            setStroke(2, JdsTheme.colors.getPrimaryGray40().value.toArgb())
        }
        // A new drawable is built and assigned on each call, replacing whatever background the
        // panel had before.
        fragment.binding.layoutContent.background = drawable

        // Theme backgrounds
        fragment.binding.greyBackgr.background = Utils.tintDrawable(
            fragment.binding.greyBackgr.background,
            JdsTheme.colors.getPrimaryBackground().value.toArgb()
        )
        fragment.binding.thSelectorLayout.background = Utils.tintDrawable(
            fragment.binding.thSelectorLayout.background,
            JdsTheme.colors.getPrimaryBackground().value.toArgb()
        )
        fragment.binding.layoutFooter.setBackgroundColor(JdsTheme.colors.getPrimaryBackground().value.toArgb())
        // The frame overlay gets the same rose surface colour that PendingStatusContent uses for
        // rejected or missing KYC.
        fragment.binding.frameOverlay.setBackgroundColor(JdsTheme.colors.getSurfaceRose().value.toArgb())
    }
}
