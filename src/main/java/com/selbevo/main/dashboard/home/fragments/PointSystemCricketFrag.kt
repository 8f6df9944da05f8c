/*
 * Builds the cricket point-system screen as a tab pager of PointSystemFrag pages, one per format:
 * ODI, T10, T20 and TEST, plus 100BALL when BuildConfig.flagTertiary is true. Each page gets a
 * Bundle with its format under "97" and CRICKET under "85", which PointSystemFrag reads into
 * format and gameCategory. The first page keeps its default load setting, and each later page has
 * it switched on when its tab is selected.
 */
package com.selbevo.main.dashboard.home.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selbevo.BuildConfig
import com.selbevo.R
import com.selbevo.base.BaseFrag
import com.selbevo.base.TabViewPagerAdapter
import com.selbevo.databinding.FrgPointSystemCricketBinding
import com.google.android.material.tabs.TabLayout

class PointSystemCricketFrag : BaseFrag<FrgPointSystemCricketBinding>(R.layout.frg_point_system_cricket) {
    override fun getRequestTag(): String = tag
    private val tag = PointSystemCricketFrag::class.java.simpleName

    override fun initData() {
        val fragments = ArrayList<Fragment>()
        val odiFrag = PointSystemFrag()
        val tab0Args = Bundle()
        tab0Args.putString("97", "ODI")
        tab0Args.putString("85", "CRICKET")
        odiFrag.arguments = tab0Args
        fragments.add(odiFrag)

        val t10Frag = PointSystemFrag()
        // Pages after the first start with loading on create turned off.
        t10Frag.setLoadOnCreate(false)
        val tab1Args = Bundle()
        tab1Args.putString("97", "T10")
        tab1Args.putString("85", "CRICKET")
        t10Frag.arguments = tab1Args
        fragments.add(t10Frag)

        val t20Frag = PointSystemFrag()
        t20Frag.setLoadOnCreate(false)
        val tab2Args = Bundle()
        tab2Args.putString("97", "T20")
        tab2Args.putString("85", "CRICKET")
        t20Frag.arguments = tab2Args
        fragments.add(t20Frag)

        val testFrag = PointSystemFrag()
        testFrag.setLoadOnCreate(false)
        val tab3Args = Bundle()
        tab3Args.putString("97", "TEST")
        tab3Args.putString("85", "CRICKET")
        testFrag.arguments = tab3Args
        fragments.add(testFrag)

        if (BuildConfig.flagTertiary) {
            val _100BallFrag = PointSystemFrag()
            _100BallFrag.setLoadOnCreate(false)
            val tab4Args = Bundle()
            tab4Args.putString("97", "100BALL")
            tab4Args.putString("85", "CRICKET")
            _100BallFrag.arguments = tab4Args
            fragments.add(_100BallFrag)
        }

        // With flagTertiary false there are 4 pages, 4 < 5, so the tabs are fixed; a fifth page
        // leaves the layout's own tab mode.
        if (fragments.size < 5) {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }

        // Titles pair with pages by position, so the array order must match the add order above.
        val tabs = resources.getStringArray(R.array.tab_point_system)
        val tabNames = tabs.toList() as ArrayList<String>
        binding.viewPager.adapter =
            TabViewPagerAdapter(childFragmentManager, fragments, tabNames)
        // The limit is the title count, so with 5 titles every page stays alive instead of being
        // rebuilt on swipes.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(selectedTab: TabLayout.Tab) {
                // Position 0 is ODI, which never had loading turned off; other positions index
                // fragments directly, relying on the pager keeping add order.
                if (selectedTab.position != 0) {
                    val selectedFragment = fragments[selectedTab.position]
                    (selectedFragment as? BaseFrag<*>)?.setLoadOnCreate(true)   // Enable auto load, which was disabled when the tab was created
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

        })
    }
}
