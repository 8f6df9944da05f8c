package com.galsavik.gamificationenginecrowns.activity

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.tab.TabAppearance
import com.galsavik.ds.compose.tab.TabOverflow
import com.galsavik.ds.compose.tab.jdsTab

internal class EarnTabContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn and no visibility changes when there are no earn items.
        if (activity.earnTabItems.isNotEmpty()) {
            if (activity.earnTabItems != null && activity.earnTabItems.isNotEmpty() && activity.earnTabItems.size > 0) {
                activity.binding.emptyFrame.visibility = View.VISIBLE
                activity.earnTabView!!.visibility = View.VISIBLE
            } else {
                activity.earnTabView!!.visibility = View.GONE
            }
            // With exactly one earn item and no burn items, the tab strip and empty frame are
            // hidden. This overrides the VISIBLE set just above.
            if (activity.earnTabItems != null && (activity.burnTabItems == null || activity.burnTabItems.isEmpty()) && activity.earnTabItems.isNotEmpty() && activity.earnTabItems.size == 1) {
                activity.earnTabView!!.visibility = View.GONE
                activity.binding.emptyFrame.visibility = View.GONE
            }
            // The selected index is the activity state shared with the burn tabs.
            jdsTab(
                Modifier,
                activity.selectedIndexState.value,
                EarnTabSelectListener(activity = activity),
                TabOverflow.SCROLL,
                TabAppearance.NORMAL,
                activity.earnTabItems
            )
        }
    }
}
