/*
 * Handles the WAC click by logging a click event and a page-view event through the activity's
 * appTracker. It then shows a new WACFragment under the tag "WAC".
 */
package com.galsavik.gamificationenginecrowns.activity

import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.fragments.WACFragment
import com.galsavik.gamificationenginespin.GameConstants

class WacClickAction(
    private val activity: CrownsActivity
) {
    fun onWacClicked() {
        // balance!! throws if the activity's balance is null, so neither event is logged and no
        // fragment is shown.
        activity.appTracker.markClickEvent(
            activity.getString(R.string.ge_clk),
            "2.0.05",
            "",
            "",
            activity.getString(R.string.ge_btn_wac),
            "",
            activity.getString(R.string.ge_pg_hm),
            GameConstants.currencyName, activity.logTag,
            0, activity.balance!!, "", 0, 0
        )


        activity.appTracker.markPageEvent(
            activity.getString(R.string.ge_pgv),
            "2.0.05",
            "",
            activity.getString(R.string.ge_pg_whac),

            )
        // Each click creates a new fragment and overwrites activity.wacFragment. Nothing here
        // dismisses the earlier one.
        activity.wacFragment = WACFragment()
        activity.wacFragment?.show(activity.supportFragmentManager, "WAC")
    }
}
