/*
 * Orders leagues by remaining entries ascending, so those with the fewest entries left come first.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.api.model.match_details.LeaguesModel

class LeagueRemainingEntriesComparator : Comparator<LeaguesModel> {
    override fun compare(a: LeaguesModel, b: LeaguesModel) =
        compareValues(a.remainingEntries, b.remainingEntries)
}
