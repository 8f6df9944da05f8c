/*
 * Draws the burn tab row of a CrownsActivity from the activity's burnTabItems. It reads and
 * changes the activity's views and selected-index state directly, and sends tab clicks to a
 * BurnTabSelectListener.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.view.View
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabOverflow
import com.galsavik.ds.compose.tab.JDSTab

class BurnTabContent(private val activity: CrownsActivity) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {

        if (activity.burnTabItems.isNotEmpty()) {
            // When burn holds exactly one item and earn holds none, the burn tab view and the
            // whole tab container are hidden, but JDSTab below is still composed.
            if (activity.burnTabItems != null && (activity.earnTabItems == null || activity.earnTabItems.isEmpty()) && activity.burnTabItems.isNotEmpty() && activity.burnTabItems.size == 1) {
                activity.burnTabView!!.visibility = View.GONE
                activity.binding.tabContainer.visibility = View.GONE
            }
            JDSTab(
                Modifier,
                activity.selectedIndexState.value,
                BurnTabSelectListener(activity = activity),
                TabOverflow.SCROLL,
                TabAppearance.NORMAL,
                activity.burnTabItems
            )

        }
    }
}
