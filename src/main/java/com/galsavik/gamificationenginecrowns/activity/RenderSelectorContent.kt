package com.galsavik.gamificationenginecrowns.activity

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Styles the Earn/Redeem selector buttons from the theme; the selected one gets the tinted tab
 * background.
 */
internal class RenderSelectorContent(
    private val activity: CrownsActivity
) {
    @Composable
    operator fun invoke() {
        val binding = activity.binding
        val colors = JdsTheme.colors
        // Both lists need at least one item. If either is empty, both cards are hidden.
        if (!(activity.earnTabItems.size <= 0 || activity.burnTabItems.size <= 0)) {
            binding.infoFrame.setVisibility(View.VISIBLE)
            binding.selectorCardView.setVisibility(View.VISIBLE)
            // The two cards become visible and the separate selector view is hidden.
            activity.selectorView!!.setVisibility(View.GONE)
            binding.selectorCardView.setBackground(
                Utils.tintDrawable(binding.selectorCardView.getBackground(), colors.getPrimaryGray20().value.toArgb())
            )
            // Both labels take the same currencyName, so changing it renames both tabs.
            binding.earnSelectorButton.setText("Earn " + GameConstants.currencyName)
            binding.redeemSelectorButton.setText("Redeem " + GameConstants.currencyName)
            // If the drawable resolves to null, the `!!` in either branch below throws.
            val selectedDrawable = ContextCompat.getDrawable(activity, R.drawable.tab_selected_background)
            val selectedIndex = activity.selectedIndex
            // Only index 0 selects the earn tab; null or any other value selects redeem.
            val active = if (selectedIndex == null || selectedIndex != 0) binding.redeemSelectorButton else binding.earnSelectorButton
            val inactive = if (active === binding.earnSelectorButton) binding.redeemSelectorButton else binding.earnSelectorButton
            active.setTextColor(colors.getPrimary60().value.toArgb())
            inactive.setTextColor(colors.getPrimaryGray80().value.toArgb())
            active.setBackground(Utils.tintDrawable(selectedDrawable!!, colors.getPrimary20().value.toArgb()))
            inactive.setBackground(null)
        } else {
            binding.selectorCardView.setVisibility(View.GONE)
            binding.infoFrame.setVisibility(View.GONE)
        }
    }
}
