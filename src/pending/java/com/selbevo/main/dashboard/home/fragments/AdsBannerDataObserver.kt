/*
 * Keeps the ad banner area in step with its pager adapter: it hides the area when there are no
 * pages and rebuilds the indicator so tabs match real pages.
 */
package com.selbevo.main.dashboard.home.fragments

import android.database.DataSetObserver
import android.view.View

class AdsBannerDataObserver(val fragment: LeaderBoardFrag) : DataSetObserver() {

    override fun onChanged() {
        super.onChanged()
        // A null adapter does not equal 0, so the banner stays visible then.
        fragment.binding.layoutAdsBanner.visibility =
            if (fragment.binding.vpAdsBanner.adapter?.count == 0) View.GONE else View.VISIBLE
        fragment.binding.tabAdsBannerIndicator.removeAllTabs()
        // The pager holds two extra looping pages that get no indicator tab
        repeat((fragment.binding.vpAdsBanner.adapter?.count ?: 0) - 2) {
            fragment.binding.tabAdsBannerIndicator.addTab(fragment.binding.tabAdsBannerIndicator.newTab())
        }

    }
}
