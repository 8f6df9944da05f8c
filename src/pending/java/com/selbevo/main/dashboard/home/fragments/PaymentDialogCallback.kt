/*
 * Called by the payment sheet with an optional line-up id, it asks the contest fragment to join
 * using every captured team's id converted to text.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.api.model.match_details.MyTeamModel

class PaymentDialogCallback(private val contestDetailFrag: ContestDetailFrag, val teams: List<MyTeamModel>) :
    (String?) -> Unit {
    override fun invoke(lineUpId: String?) {
        val teamIds = teams.map { it.teamId.toString() }
        contestDetailFrag.joinLeague(teamIds.toMutableList(), lineUpId)
    }
}
