/*
 * Serves a fixed list of fragments to a pager, with each page's title taken from a parallel list
 * at the same position.
 */
package com.selbevo.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabViewPagerAdapter(fm: FragmentManager, val mFragmentList: ArrayList<Fragment>, val mFragmentTitleList: ArrayList<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Both lists must be the same length, because getCount follows the fragment list only.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList[position]
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }
}
