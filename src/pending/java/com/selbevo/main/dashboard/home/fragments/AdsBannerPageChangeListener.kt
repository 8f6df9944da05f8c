/*
 * Makes the ad banner pager loop and keeps its indicator and auto-scroll timer in step. The
 * adapter pads the real pages with one edge page at each end, and indicator tabs are counted
 * without those edge pages.
 */
package com.selbevo.main.dashboard.home.fragments

import androidx.viewpager.widget.ViewPager

class AdsBannerPageChangeListener(val fragment: LeaderBoardFrag) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val adapter = fragment.binding.vpAdsBanner.adapter ?: return
            if (adapter.count < 2) return
            // Jump from the looping edge pages back to their real counterparts
            when (fragment.binding.vpAdsBanner.currentItem) {
                // Example: with 5 pages (3 real plus 2 edges), resting on item 0 jumps to item 3,
                // and resting on item 4 jumps to item 1, with no animation.
                0 -> fragment.binding.vpAdsBanner.setCurrentItem(adapter.count - 2, false)
                adapter.count - 1 -> fragment.binding.vpAdsBanner.setCurrentItem(1, false)
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Tab indices are one lower than pager positions because the leading edge page has no tab.
        fragment.binding.tabAdsBannerIndicator.getTabAt(position - 1)?.select()
        // Cancelling before starting restarts the timer after every page change.
        fragment.bannerAutoScrollTimer.value.cancel()
        fragment.bannerAutoScrollTimer.value.start()
    }
}
