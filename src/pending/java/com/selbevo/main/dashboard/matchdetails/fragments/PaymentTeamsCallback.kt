/*
 * Given a refCode, joins the fragment's league with the held teams, sending each teamId as a
 * string along with that code.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

class PaymentTeamsCallback(
    private val contestsFrag: ContestsFrag,
    private val selectedTeams: List<com.selbevo.api.model.match_details.MyTeamModel>
) : (String) -> Unit {
    override fun invoke(refCode: String) {
        val selectedID = selectedTeams.map { it.teamId.toString() }.toList()
        contestsFrag.joinLeagueWithTeams(selectedID, refCode)
    }
}
