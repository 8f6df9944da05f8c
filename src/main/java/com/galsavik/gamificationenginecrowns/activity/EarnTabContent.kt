/*
 * Draws the earn tab row of a CrownsActivity from its earnTabItems. It sets the visibility of the
 * activity's earn tab view and tab container before composing JDSTab with a
 * RenderTabSelectListener.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.view.View
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabOverflow
import com.galsavik.ds.compose.tab.JDSTab

internal class EarnTabContent(private val activity: CrownsActivity) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        if (activity.earnTabItems.isNotEmpty()) {
            // The container is shown here before the single-item check below, which can hide it
            // again in the same pass.
            if (activity.earnTabItems != null && activity.earnTabItems.isNotEmpty() && activity.earnTabItems.size > 0) {
                activity.binding.tabContainer.visibility = View.VISIBLE
                activity.earnTabView!!.visibility = View.VISIBLE
            } else {
                activity.earnTabView!!.visibility = View.GONE
            }
            // Example: one earn item and an empty burn list leave a lone tab, so the earn view and
            // container are hidden again.
            if (activity.earnTabItems != null && (activity.burnTabItems == null || activity.burnTabItems.isEmpty()) && activity.earnTabItems.isNotEmpty() && activity.earnTabItems.size == 1) {
                activity.earnTabView!!.visibility = View.GONE
                activity.binding.tabContainer.visibility = View.GONE
            }
            JDSTab(
                Modifier,
                activity.selectedIndexState.value,
                RenderTabSelectListener(activity = activity),
                TabOverflow.SCROLL,
                TabAppearance.NORMAL,
                activity.earnTabItems
            )
        }
    }
}
