package com.selbevo.main.dashboard.home.fragments

import androidx.viewpager.widget.ViewPager
import com.selbevo.helper.util.PrefUtil

/** A banner pager listener that hands each selected page to onSwipe. */
abstract class BannerSwipeListener(val prefUtil: PrefUtil) : ViewPager.OnPageChangeListener {
    abstract fun onSwipe(pos: Int)

    override fun onPageSelected(position: Int) = onSwipe(position)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
