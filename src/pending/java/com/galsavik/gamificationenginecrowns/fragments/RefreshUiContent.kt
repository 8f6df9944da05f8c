package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.utils.Utils

/**
 * Recolours the view-based tab selector using JdsTheme colours, so it must be composed inside a
 * JdsTheme. Every `!!` means the binding must exist while this runs.
 */
internal class RefreshUiContent(val fragment: THFragment) {

    @Composable
    operator fun invoke() {
        // The card's existing background is replaced with a tinted copy in the surface background
        // colour.
        fragment.getBinding()!!.thSelectorCardView.background = Utils.tintDrawable(
            fragment.getBinding()!!.thSelectorCardView.background,
            JdsTheme.colors.surfaceBackground().color.toArgb()
        )

        // One drawable is tinted for the selected tab, and the other tab's background is cleared.
        // A tab type of 0 selects the first tab, and any other value selects the second.
        val earnCrownsBg = ContextCompat.getDrawable(
            fragment.getAppContext(), R.drawable.bg_selected_tab
        )

        // Highlight the selected tab and clear the other tab's background
        if (fragment.getTabType() == 0) {
            fragment.getBinding()!!.firstTabButton.setTextColor(JdsTheme.colors.selectedText().color.toArgb())
            fragment.getBinding()!!.secondTabButton.setTextColor(JdsTheme.colors.unselectedText().color.toArgb())
            fragment.getBinding()!!.firstTabButton.background = Utils.tintDrawable(
                earnCrownsBg!!,
                JdsTheme.colors.selectedBackground().color.toArgb()
            )
            fragment.getBinding()!!.secondTabButton.background = null
        } else {
            fragment.getBinding()!!.secondTabButton.setTextColor(JdsTheme.colors.selectedText().color.toArgb())
            fragment.getBinding()!!.firstTabButton.setTextColor(JdsTheme.colors.unselectedText().color.toArgb())
            fragment.getBinding()!!.secondTabButton.background = Utils.tintDrawable(
                earnCrownsBg!!,
                JdsTheme.colors.selectedBackground().color.toArgb()
            )
            fragment.getBinding()!!.firstTabButton.background = null
        }
    }

}
