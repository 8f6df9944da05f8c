/*
 * Orders leagues by category nPosition ascending. A null category yields null, which compareValues
 * puts first.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeagueCategoryComparator : Comparator<LeaguesModel> {
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(a.leagueCategory?.nPosition, b.leagueCategory?.nPosition)
}
