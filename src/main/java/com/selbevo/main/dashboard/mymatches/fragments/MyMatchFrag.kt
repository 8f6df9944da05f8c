/*
 * Shows one game's matches as three MyMatchListFrag tabs: Upcoming, Live and Completed. Each page
 * gets the value read under key "85" unchanged and its own MatchStatus under key "90". The pages
 * go into a TabViewPagerAdapter titled from a string array, and the tab strip is linked to the
 * pager. A listener swaps tab fonts on selection and turns loading on for later pages only when
 * their tab is picked.
 */
package com.selbevo.main.dashboard.mymatches.fragments

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.base.BaseFrag
import com.selbevo.base.TabViewPagerAdapter
import com.selbevo.databinding.FragMyMatchBinding
import com.selbevo.helper.util.setTabTypeface
import com.google.android.material.tabs.TabLayout

class MyMatchFrag : BaseFrag<FragMyMatchBinding>(com.selbevo.R.layout.frag_my_match) {

    private val tag = this::class.java.simpleName
    lateinit var fragList: ArrayList<Fragment>
    /**
     * Tab index to open at start, which MyMatchesFrag sets from its status argument (U gives 0, L
     * gives 1, CMP gives 2). If arguments exist but the key is absent, getInt yields 0 and the
     * first tab is selected.
     */
    private val selectedTab by lazy { arguments?.getInt("141") }

    override fun initData() {
        setUpMatchVP()
    }

    private fun setUpMatchVP() {
        fragList = ArrayList()
        MyMatchListFrag().also { myLiveMatchesFrag ->
            myLiveMatchesFrag.arguments = Bundle().apply {
                putString("85", arguments?.getString("85"))
                putSerializable("90", MatchStatus.Upcoming)
            }
            fragList.add(myLiveMatchesFrag)
        }
        // Unlike the first page, the Live and Completed pages start with loading off, and
        // onTabSelected turns it on when their tab is chosen.
        MyMatchListFrag().also { myLiveMatchesFrag ->
            myLiveMatchesFrag.setLoadOnCreate(false)
            myLiveMatchesFrag.arguments = Bundle().apply {
                putString("85", arguments?.getString("85"))
                putSerializable("90", MatchStatus.Live)
            }
            fragList.add(myLiveMatchesFrag)
        }
        MyMatchListFrag().also { myUpcomingMatchFrag ->
            myUpcomingMatchFrag.setLoadOnCreate(false)
            myUpcomingMatchFrag.arguments = Bundle().apply {
                putString("85", arguments?.getString("85"))
                putSerializable("90", MatchStatus.Completed)
            }
            fragList.add(myUpcomingMatchFrag)
        }
        val mMyMatchTabs = resources.getStringArray(com.selbevo.R.array.my_matches_cricket_status)
        // A limit equal to the page count keeps all three pages alive, so a page that has loaded
        // is not rebuilt on swipes.
        binding.viewPager.offscreenPageLimit = fragList.size
        binding.viewPager.adapter =
            TabViewPagerAdapter(childFragmentManager, fragList, mMyMatchTabs.toList() as ArrayList<String>)
        binding.tabs.setupWithViewPager(binding.viewPager)
        // setupWithViewPager creates the tabs, so fonts can only be set after it. Tab 0 is
        // selected before the listener is added, so it gets the selected font here.
        binding.tabs.getTabAt(0)!!.setTabTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                com.selbevo.R.font.tab_selected
            )!!
        )
        binding.tabs.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position != 0) (fragList[tab.position] as? BaseFrag<*>).let {
                    it?.setLoadOnCreate(true)
                }
                tab.setTabTypeface(
                    ResourcesCompat.getFont(
                        requireContext(),
                        com.selbevo.R.font.tab_selected
                    )!!
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setTabTypeface(
                    ResourcesCompat.getFont(
                        requireContext(),
                        com.selbevo.R.font.tab_unselected
                    )!!
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        /*If received any nav args to show new fragment*/
        selectedTab?.let { binding.tabs.getTabAt(it)?.select() }
    }

    override fun getRequestTag(): String {
        return tag
    }
}
