/*
 * Handles the team picker's result for a contest detail fragment. Cancelling the picker starts
 * creating a new team. Choosing teams joins at once for private or crown leagues. For any other
 * league it opens a payment sheet, and PaymentDialogCallback joins with the same teams once that
 * sheet reports back.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.utils.Utils

class TeamSelectionCallback(private val contestDetailFrag: ContestDetailFrag) : TeamPickerFragment.OnTeamSelectListener {

    override fun onSelectCancelled() {
        Utils.log(
            "TAG",
            1,
            "joinLeague : openTeamSelectionDialog,onCreateNewTeam...."
        )
        contestDetailFrag.createNewTeam(null)
    }

    override fun onTeamsSelected(selectedID: ArrayList<MyTeamModel>) {
        // Because of ?. with == true, a null selectedLeague counts as neither private nor crown,
        // so it takes the payment branch.
        if (contestDetailFrag.selectedLeague?.isPrivateLeague == true || contestDetailFrag.selectedLeague?.isCrownLeague() == true) {
            Utils.log(
                "TAG",
                1,
                "joinLeague : openTeamSelectionDialog,onTeamSelected...."
            )
            val teamIds = selectedID.map { it.teamId.toString() }
            contestDetailFrag.joinLeague(teamIds.toMutableList(), null)
        } else {
            val leagueId = contestDetailFrag.selectedLeague?.matchLeagueId
            // With no selected league, the sheet receives a null leagueId and an entry fee of 0.0.
            val entryFee = contestDetailFrag.selectedLeague?.price ?: 0.0
            val gameCategory = contestDetailFrag.gameCategory
            val f = PaymentBSDFragment(
                leagueId,
                entryFee,
                selectedID,
                gameCategory,
                PaymentDialogCallback(contestDetailFrag, selectedID)
            )
            f.show(contestDetailFrag.childFragmentManager, "Payment Dialog")
        }
    }
}
