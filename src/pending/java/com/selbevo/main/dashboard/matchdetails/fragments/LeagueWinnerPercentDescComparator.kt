package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeagueWinnerPercentDescComparator : Comparator<LeaguesModel> {
    /**
     * Highest winner percentage first; swapping also places any null value last.
     */
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(b.winnerPercentageInNumber, a.winnerPercentageInNumber) // ulta compare kia since we need descending instead of ascending
}
