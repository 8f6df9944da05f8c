package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Shows the earn/redeem selector only when both tab lists have items, and styles the selected tab
 * from theme colours. When both lists are null, it shows the empty state.
 */
internal class RenderSelectorContent(
    private val activity: CrownsActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000b) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1974441721, changed, -1,
                "com.galsavik.gamificationenginecrowns.activity.CrownsActivity.renderSelector.<anonymous>.<anonymous> (CrownsActivity.kt:737)"
            )
        }

        // Both lists need at least one item. If either is empty, both cards are hidden (8 is
        // View.GONE).
        if (!(CrownsActivity.getEarnTabItems(activity).size <= 0 || CrownsActivity.getBurnTabItems(activity).size <= 0)) {
            val infoCard = CrownsActivity.getBinding(activity).infoFrame
            infoCard.setVisibility(0)
            val selectorContainer = CrownsActivity.getBinding(activity).selectorCardView
            selectorContainer.setVisibility(0)
            // The two cards become visible (0 is View.VISIBLE) and the separate selector view is
            // hidden. The `!!` throws if getSelectorView returns null.
            CrownsActivity.getSelectorView(activity)!!.setVisibility(8)
            val container = CrownsActivity.getBinding(activity).selectorCardView
            val background = CrownsActivity.getBinding(activity).selectorCardView.getBackground()
            val colorInt = JdsTheme.getColors(composer, 8).cardBackground.color.toArgb()
            container.setBackground(Utils.tintDrawable(background, colorInt))
            val earnButton = CrownsActivity.getBinding(activity).primaryButton
            // Both labels take the same currencyName, so changing it renames both tabs.
            val earnLabel = "Earn " + GameConstants.currencyName
            earnButton.setText(earnLabel)
            val burnButton = CrownsActivity.getBinding(activity).claimButton
            val burnLabel = "Redeem " + GameConstants.currencyName
            burnButton.setText(burnLabel)
            // If the drawable resolves to null, the `!!` in either branch below throws.
            val selectedDrawable = ContextCompat.getDrawable(activity, R.drawable.tab_selected_background)
            val selectedIndex = CrownsActivity.getSelectedIndex(activity)
            // Only index 0 selects the earn tab; null or any other value selects redeem. Each
            // branch opens a group with its own key, and the single end after the branches closes
            // whichever one ran.
            if (selectedIndex == null || selectedIndex != 0) {
                composer.startReplaceableGroup(-1108392397)
                val burnTabSelected = CrownsActivity.getBinding(activity).claimButton
                val burnActiveColor = JdsTheme.getColors(composer, 8).activeText.color.toArgb()
                burnTabSelected.setTextColor(burnActiveColor)
                val earnTabSelected = CrownsActivity.getBinding(activity).primaryButton
                val earnInactiveColor = JdsTheme.getColors(composer, 8).secondaryText.color.toArgb()
                earnTabSelected.setTextColor(earnInactiveColor)
                val activeBurnContainer = CrownsActivity.getBinding(activity).claimButton
                val selectedBackground = Utils.tintDrawable(selectedDrawable!!, JdsTheme.getColors(composer, 8).selectedBackground.color.toArgb())
                activeBurnContainer.setBackground(selectedBackground)
                val inactiveEarnContainer = CrownsActivity.getBinding(activity).primaryButton
                inactiveEarnContainer.setBackground(null)
            } else {
                composer.startReplaceableGroup(-1108392921)
                val earnTabSelected = CrownsActivity.getBinding(activity).primaryButton
                val earnActiveColor = JdsTheme.getColors(composer, 8).activeText.color.toArgb()
                earnTabSelected.setTextColor(earnActiveColor)
                val burnTabSelected = CrownsActivity.getBinding(activity).claimButton
                val burnInactiveColor = JdsTheme.getColors(composer, 8).secondaryText.color.toArgb()
                burnTabSelected.setTextColor(burnInactiveColor)
                val activeEarnContainer = CrownsActivity.getBinding(activity).primaryButton
                val selectedBackground = Utils.tintDrawable(selectedDrawable!!, JdsTheme.getColors(composer, 8).selectedBackground.color.toArgb())
                activeEarnContainer.setBackground(selectedBackground)
                val inactiveBurnContainer = CrownsActivity.getBinding(activity).claimButton
                inactiveBurnContainer.setBackground(null)
            }
            composer.endReplaceableGroup()
        } else {
            val hiddenInfoCard = CrownsActivity.getBinding(activity).selectorCardView
            hiddenInfoCard.setVisibility(8)
            val hiddenSelectorContainer = CrownsActivity.getBinding(activity).infoFrame
            hiddenSelectorContainer.setVisibility(8)
        }
        val earnItems = CrownsActivity.getEarnTabItems(activity)
        // The empty state needs both lists to be null. Empty but non-null lists only hide the
        // selector, and this check runs after that branch.
        if (earnItems == null && CrownsActivity.getBurnTabItems(activity) == null) {
            CrownsActivity.showEmptyStateOf(activity)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
