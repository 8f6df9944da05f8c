package com.selbevo.main.dashboard.home.fragments

import com.selbevo.api.model.match_details.MyTeamModel

class MyTeamRankComparator : Comparator<MyTeamModel> {
    /**
     * Orders teams by ascending rank; compareValues sorts a null rank first.
     */
    override fun compare(o1: MyTeamModel, o2: MyTeamModel): Int = compareValues(o1.rank, o2.rank)
}
