/*
 * Orders leagues from cheapest to dearest using compareValues on price.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeaguePriceComparator : Comparator<LeaguesModel> {
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(a.price, b.price)
}
