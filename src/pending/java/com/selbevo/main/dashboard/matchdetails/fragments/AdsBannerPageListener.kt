/*
 * Makes the ads banner pager loop. After a swipe settles on an edge page, it jumps without
 * animation to an inner page, and every selection syncs the indicator and restarts auto-scroll.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import androidx.viewpager.widget.ViewPager

class AdsBannerPageListener(private val contestsFrag: ContestsFrag) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val count = contestsFrag.binding.viewPagerAdsBanner.adapter?.count ?: return
            if (count < 2) return // No-Scroll in case of total Ads count is less than 2
            // For example, with 5 pages, settling on 0 jumps to 3 and settling on 4 jumps to 1.
            when (contestsFrag.binding.viewPagerAdsBanner.currentItem) {
                0 -> contestsFrag.binding.viewPagerAdsBanner.setCurrentItem(count - 2, false)
                count - 1 -> contestsFrag.binding.viewPagerAdsBanner.setCurrentItem(1, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Tabs skip edge page 0, so page 1 selects tab 0.
        contestsFrag.binding.bannerIndicator.getTabAt(position - 1)?.select()
        contestsFrag.bannerAutoScrollTimer.value.cancel()
        contestsFrag.bannerAutoScrollTimer.value.start()
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) { }
}
