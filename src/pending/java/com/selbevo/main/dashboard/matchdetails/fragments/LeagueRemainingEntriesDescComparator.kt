package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeagueRemainingEntriesDescComparator : Comparator<LeaguesModel> {
    /**
     * Most remaining entries first; swapping also sends any null last.
     */
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(b.remainingEntries, a.remainingEntries) // ulta compare kia since we need descending instead of ascending
}
