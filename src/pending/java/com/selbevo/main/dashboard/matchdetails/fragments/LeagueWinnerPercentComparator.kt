/*
 * Orders leagues by winnerPercentageInNumber ascending, so the lowest winner percentage sorts
 * first.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeagueWinnerPercentComparator : Comparator<LeaguesModel> {
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(a.winnerPercentageInNumber, b.winnerPercentageInNumber)
}
