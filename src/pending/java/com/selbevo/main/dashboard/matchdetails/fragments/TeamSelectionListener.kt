/*
 * Handles the team picker's result for the fragment's selected league. Cancelling passes null to
 * onMyTeamLoaded, while chosen teams either join directly or go through the payment dialog, whose
 * callback joins them.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.main.dashboard.home.fragments.PaymentBSDFragment
import com.selbevo.main.dashboard.home.fragments.TeamPickerFragment

class TeamSelectionListener(
    private val contestsFrag: ContestsFrag
) : TeamPickerFragment.OnTeamSelectListener {

    override fun onSelectCancelled() {
        contestsFrag.onMyTeamLoaded(null)
    }

    override fun onTeamsSelected(selectedID: ArrayList<com.selbevo.api.model.match_details.MyTeamModel>) {
        when {
            // Private or crown leagues join at once with a null refCode. A null selectedLeague
            // fails both checks and falls to the payment branch.
            contestsFrag.selectedLeague?.isPrivateLeague == true || contestsFrag.selectedLeague?.isCrownLeague() == true -> {
                // No payment for Private/Crown League
                val teamIds = selectedID.map { it.teamId.toString() }.toList()
                contestsFrag.joinLeagueWithTeams(teamIds, null)
            }
            else -> {
                // A missing price defaults to 0.0. The dialog receives a PaymentTeamsCallback
                // built from the same teams.
                PaymentBSDFragment(
                    contestsFrag.selectedLeague?.matchLeagueId,
                    contestsFrag.selectedLeague?.price ?: 0.0, selectedID,
                    contestsFrag.gameCategory, PaymentTeamsCallback(contestsFrag, selectedID)
                ).show(contestsFrag.childFragmentManager, "Payment Dialog")
            }
        }
    }
}
