package com.galsavik.gamificationenginecrowns.fragments

import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.tab.jdsTab
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationenginecrowns.utils.Utils

/**
 * Draws the tab row and restyles the fragment's views with theme colours each time it is invoked.
 */
class TabRowContent(
    
    private val fragment: THFragment,
    private val tabItems: ArrayList<TabItem>
) {
    /**
     * View backgrounds are set during composition, so they are re-applied on every recomposition.
     * Each getBinding()!! throws if the binding is null, so this must only run while the
     * fragment's view exists.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.a.g()
        ) {
            // Main tab UI

            jdsTab(
                modifier = Modifier.fillMaxWidth(),
                selectedTab = fragment.getFilterState().value.toInt(),
                onTabSelect = { TabSelectHandler(fragment).selectTab(it) },
                appearance = TabAppearance.NORMAL,
                items = tabItems,
            )

        }

        // Footer backgrounds
        fragment.getBinding()!!.linearFooter.setBackgroundColor(
            JdsTheme.Colors().footerColor().color().toArgb()
        )
        // Content panel styling
        val drawable = GradientDrawable().apply {
            // GradientDrawable takes the radius in pixels, so this is 64 px whatever the screen
            // density.
            cornerRadius = 32f * 2
            setColor(JdsTheme.Colors().surfaceColor().color().toArgb())
            // The stroke width is 2 px, not dp.
            setStroke(2, JdsTheme.Colors().borderColor().color().toArgb())
        }
        fragment.getBinding()!!.layoutContent.background = drawable

        // Theme backgrounds
        fragment.getBinding()!!.greyBackgr.background = Utils.tintDrawable(
            fragment.getBinding()!!.greyBackgr.background,
            JdsTheme.Colors().surfaceColor().color().toArgb()
        )
        // The tint is applied to the layout's current background, and the result is set back as
        // its background.
        fragment.getBinding()!!.thSelectorLayout.background = Utils.tintDrawable(
            fragment.getBinding()!!.thSelectorLayout.background,
            JdsTheme.Colors().surfaceColor().color().toArgb()
        )
        fragment.getBinding()!!.layoutFooter.setBackgroundColor(JdsTheme.Colors().surfaceColor().color().toArgb())
        // The overlay starts with the alert colour, and PendingStatusContent may replace it with a
        // status colour.
        fragment.getBinding()!!.frameOverlay.setBackgroundColor(JdsTheme.Colors().alertColor().color().toArgb())
    }
}
