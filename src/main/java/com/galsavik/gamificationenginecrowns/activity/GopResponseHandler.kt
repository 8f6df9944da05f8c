/*
 * Applies a GOP response to state held on CrownsActivity. With items, it replaces gopItems and
 * rebuilds the earn tab list (index 0) or burn tab list (index 1) from each item's groupName. It
 * then resets the selection to 0 and re-renders the tabs. With no items, it switches views to the
 * empty state. For the earn index it also calls loadTabItems(1). Because it changes View
 * visibility, it must run on the UI thread.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.view.View
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.gamificationenginecrowns.modal.GopResponse
import com.galsavik.gamificationenginecrowns.modal.ListOfGopItem
import com.galsavik.gamificationenginecrowns.utils.Utils

class GopResponseHandler(
    private val activity: CrownsActivity,
    private val index : Int
) {
    fun handleGopResponse(response : GopResponse?) {
        val gopList = response?.listOfGop
        if (gopList != null && gopList.isNotEmpty()) {
            if (activity.gopItems != null && activity.gopItems!!.isNotEmpty()) {
                activity.gopItems?.clear()
                activity.gopItems = ArrayList()
            }
            // The cast needs listOfGop to be an ArrayList at runtime; otherwise ClassCastException
            // is thrown.
            activity.gopItems = gopList as ArrayList<ListOfGopItem>
            Utils.log(
                1,
                activity.logTag,
                "getTabItemsData  gopResponse is gopResponse"
            )

            // The list is rebuilt only if it was already non-null. groupName!! throws if any item
            // has no groupName.
            if (index == 0 && activity.earnTabItems != null) {
                activity.earnTabItems?.clear()
                activity.earnTabItems = ArrayList()
                for (i in activity.gopItems!!.indices) {
                    activity.earnTabItems!!.add(
                        TabItem(activity.gopItems!![i].groupName!!)
                    )
                }
            } else if (index == 1 && activity.burnTabItems != null) {
                activity.burnTabItems?.clear()
                activity.burnTabItems = ArrayList()
                for (i in activity.gopItems!!.indices) {
                    activity.burnTabItems!!.add(
                        TabItem(
                            activity.gopItems!![i].groupName!!
                        )
                    )
                }
            }
            if (activity.tabItems.isNotEmpty()) {
                activity.tabItems.clear()
            }
            // gopItems was just set to a non-empty list, so this branch runs whenever the outer
            // check passed.
            if (activity.gopItems!!.isNotEmpty()) {
                activity.changeIndex(0)
            }
            // Any exception from the selection reset or renderTabUI is caught and discarded.
            try {
                activity.selectedIndexState.value = 0
                activity.renderTabUI()

            } catch (e: Exception) {
            }
        } else {
            // An empty or null response changes the layout only when no tabs are held. Otherwise
            // the empty state is shown only if both tab lists are null.
            if (activity.tabItems.isEmpty()) {
                var isBottomLayoutData = false

                if (activity.appConfig != null) {
                    // If redeemDetails is null, the safe call yields null and !! throws
                    // NullPointerException.
                    isBottomLayoutData = activity.redeemDetails?.isRedeemStoreEnabled!!
                }
                activity.binding.constraintLayoutCs.visibility =
                    if (isBottomLayoutData) View.VISIBLE else View.GONE
                activity.binding.linearLayoutCrownsContainer.visibility = View.GONE

                activity.binding.emptyStateComposeView.visibility = View.VISIBLE
                // For the earn index, the bottom layout is hidden whatever the flag above was. The
                // earn list is then reset, and loadTabItems is called with 1, the burn index in
                // this handler.
                if ((index) == 0) {
                    activity.binding.constraintLayoutCs.visibility = View.GONE
                    activity.earnTabView!!.visibility = View.GONE


                    activity.earnTabItems!!.clear()
                    activity.earnTabItems = ArrayList()
                    Utils.log(
                        1,
                        activity.logTag,
                        "getTabItemsData  earnTabitemsList is empty"
                    )

                    activity.loadTabItems(1)
                } else {
                    activity.burnTabView!!.visibility = View.GONE
                }
                activity.animationView.playAnimation()

                activity.renderSelector()
            } else {
                if (activity.earnTabItems == null && activity.burnTabItems == null) {
                    activity.showEmptyState()
                }
            }
        }
    }


}
