/*
 * Builds the cricket points-system screen as a tab pager of PointSystemFrag pages, one per match
 * format, each given its format label and CRICKET under two string argument keys. A fifth page is
 * added only when the build flag is set. Tab titles come from a string resource array, and
 * selecting any tab after the first marks that page as selected.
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

class PointSystemCrickerFrag : BaseFrag<FrgPointSystemCricketBinding>(R.layout.frg_point_system_cricket) {

    override fun getScreenTag(): String {
        return this.javaClass.simpleName
    }


    override fun init() {
        val fragList: MutableList<Fragment> = ArrayList()

        val odiPointFrag = PointSystemFrag()
        val bundleODi = Bundle()
        bundleODi.putString("30", "ODI")
        bundleODi.putString("15", "CRICKET")
        odiPointFrag.arguments = bundleODi
        fragList.add(odiPointFrag)

        val t10PointFrag = PointSystemFrag()
        // Only the first page keeps its default tab-selected state; the later pages start cleared
        // and are flagged once their tab is chosen.
        t10PointFrag.tabSelected = false
        val bundleT10 = Bundle()
        bundleT10.putString("30", "T10")
        bundleT10.putString("15", "CRICKET")
        t10PointFrag.arguments = bundleT10
        fragList.add(t10PointFrag)

        val t20PointFrag = PointSystemFrag()
        t20PointFrag.tabSelected = false
        val bundleT20 = Bundle()
        bundleT20.putString("30", "T20")
        bundleT20.putString("15", "CRICKET")
        t20PointFrag.arguments = bundleT20
        fragList.add(t20PointFrag)

        val testPointFrag = PointSystemFrag()
        testPointFrag.tabSelected = false
        val bundleTEst = Bundle()
        bundleTEst.putString("30", "TEST")
        bundleTEst.putString("15", "CRICKET")
        testPointFrag.arguments = bundleTEst
        fragList.add(testPointFrag)

        if (BuildConfig.flagTertiary) {
            val t10ArenaFrag = PointSystemFrag()
            t10ArenaFrag.tabSelected = false
            val bundleT10eStadium = Bundle()
            bundleT10eStadium.putString("30", "100BALL")
            bundleT10eStadium.putString("15", "CRICKET")
            t10ArenaFrag.arguments = bundleT10eStadium
            fragList.add(t10ArenaFrag)
        }



        // Four pages (flag off) switch the tabs to fixed mode; with five pages this call is
        // skipped and the tab layout keeps its existing mode.
        if (fragList.size < 5) {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        }

        val pointRuleTabs_ = resources.getStringArray(R.array.tab_point_system)

        binding.viewPager.adapter = TabViewPagerAdapter(childFragmentManager, fragList, pointRuleTabs_.toMutableList())
        // Keeping as many offscreen pages as there are titles holds every tab's fragment alive
        // instead of recreating it on swipe.
        binding.viewPager.offscreenPageLimit = pointRuleTabs_.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions index straight into fragList, so titles and fragments must stay in
                // the same order; position 0 is skipped.
                if (tab.position != 0) (fragList[tab.position] as? BaseFrag<*>)?.setTabSelected(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }


}
