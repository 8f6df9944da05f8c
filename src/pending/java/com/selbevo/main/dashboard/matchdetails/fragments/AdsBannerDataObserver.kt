/*
 * On each adapter data change, hides the banner container when the ads pager is empty and rebuilds
 * the indicator tabs.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.database.DataSetObserver
import android.view.View

class AdsBannerDataObserver(private val contestsFrag: ContestsFrag) : DataSetObserver() {
    override fun onChanged() {
        super.onChanged()
        contestsFrag.binding.bannerContainer.visibility =
            if ((contestsFrag.binding.viewPagerAdsBanner.adapter)?.count == 0) View.GONE else View.VISIBLE
        contestsFrag.binding.bannerIndicator.removeAllTabs()
        // Adds count minus two tabs, leaving out the two edge pages. For example, 5 pages give 3
        // tabs, and fewer than 3 pages give none.
        for (j in 0..(((contestsFrag.binding.viewPagerAdsBanner.adapter)?.count ?: 0) - 3)) {
            contestsFrag.binding.bannerIndicator.addTab(contestsFrag.binding.bannerIndicator.newTab())
        }
    }
}
