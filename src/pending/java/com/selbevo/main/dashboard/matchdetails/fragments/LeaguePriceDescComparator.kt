package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeaguePriceDescComparator : Comparator<LeaguesModel> {
    /**
     * Highest price first; swapped arguments also move any null price last.
     */
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(b.price, a.price) // ulta compare kia since we need descending instead of ascending
}
