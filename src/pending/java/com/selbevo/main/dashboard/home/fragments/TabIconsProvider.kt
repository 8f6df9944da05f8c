/*
 * Supplies the resource ids of the two contest tab icons as a list, first tab then second.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.R

object TabIconsProvider : (() -> List<Int>) {

    override fun invoke(): List<Int> {
        return listOf(R.drawable.ic_contest_tab_first, R.drawable.ic_contest_tab_second)
    }
}
