/*
 * Returns true only when the league's filterCategory is not in the held list, so an empty list
 * passes every league.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeagueTypeFilter(private val category: ArrayList<FilterCategory?>) : (LeaguesModel) -> Boolean {
    override fun invoke(model: LeaguesModel): Boolean {
        return !category.contains(model.filterCategory)
    }
}
