/*
 * Restyles the fragment's view-binding widgets from inside composition so they pick up JdsTheme
 * colours. The card background is tinted gray first. Then tabType decides which of the two buttons
 * looks selected. The selected button gets primary-60 text and a tinted bg_selected_tab
 * background; the other gets gray-80 text and no background.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.utils.Utils

internal class RefreshUiContent(val fragment: THFragment) {

    @Composable
    operator fun invoke() {
        fragment.binding.cardView.background = Utils.tintDrawable(
            fragment.binding.cardView.background,
            JdsTheme.colors.getPrimaryGray20().value.toArgb()
        )

        // One drawable is loaded and tinted for whichever button is selected. Both branches apply
        // !! to it, so a missing resource throws.
        val earnCrownsBg = ContextCompat.getDrawable(
            fragment.requireContext(), R.drawable.bg_selected_tab
        )

        // Highlight the selected tab and clear the other tab's background
        if (fragment.tabType == 0) {
            // tabType 0 selects the secondary button. Any other value, not only 1, selects the
            // primary button.
            fragment.binding.secondaryButton.setTextColor(JdsTheme.colors.getPrimary60().value.toArgb())
            fragment.binding.primaryButton.setTextColor(JdsTheme.colors.getPrimaryGray80().value.toArgb())
            fragment.binding.secondaryButton.background = Utils.tintDrawable(
                earnCrownsBg!!,
                JdsTheme.colors.getPrimary20().value.toArgb()
            )
            fragment.binding.primaryButton.background = null
        } else {
            fragment.binding.primaryButton.setTextColor(JdsTheme.colors.getPrimary60().value.toArgb())
            fragment.binding.secondaryButton.setTextColor(JdsTheme.colors.getPrimaryGray80().value.toArgb())
            fragment.binding.primaryButton.background = Utils.tintDrawable(
                earnCrownsBg!!,
                JdsTheme.colors.getPrimary20().value.toArgb()
            )
            fragment.binding.secondaryButton.background = null
        }
    }

}
