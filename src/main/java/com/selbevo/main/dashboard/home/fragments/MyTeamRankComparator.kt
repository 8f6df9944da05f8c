/*
 * Sorts teams by ascending rank; compareValues puts a null rank before every non-null rank.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.api.model.match_details.MyTeamModel

import kotlin.comparisons.compareValues

class MyTeamRankComparator : Comparator<MyTeamModel> {

    override fun compare(a: MyTeamModel, b: MyTeamModel): Int {
        return compareValues(a.rank, b.rank)
    }
}
