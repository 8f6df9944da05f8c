/*
 * Orders leagues by ascending position through compareValues, so the smallest position comes
 * first.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeaguePositionComparator : Comparator<LeaguesModel> {
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(a.position, b.position)
}
