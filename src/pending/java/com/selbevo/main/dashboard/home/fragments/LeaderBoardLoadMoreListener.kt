/*
 * Loads the next leaderboard page from currentOffset when the list is scrolled to its end, but
 * only if the adapter holds more rows than myTeams and more pages remain.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.helper.pagination.OnLoadMoreListener

class LeaderBoardLoadMoreListener(private val fragment: LeaderBoardFrag) : OnLoadMoreListener {

    override fun onScrolledToEnd() {
        fragment.binding.rvLeaderboard.adapter?.itemCount?.let {
            // Elvis binds tighter than the comparison, so a null myTeams counts as 0.
            if (it > fragment.myTeams?.size ?: 0) {
                if (fragment.hasMorePages) {
                    fragment.currentOffset?.let {
                        fragment.loadLeaderboard(it.toInt(), showPreviewProgress = false)
                    }
                }
            }
        }
    }
}
