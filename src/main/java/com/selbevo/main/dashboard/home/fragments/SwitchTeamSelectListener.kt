/*
 * Handles the team picked in SwitchTeamBSDFragment. It logs a participation event, shows a loading
 * view, stores the picked id in newTeamId and asks matchDetailModel to switch the contest entry to
 * that team. The entry is identified by selectedTeamName, which LeaderboardRowClickHandler sets
 * when the switch button is tapped.
 */
package com.selbevo.main.dashboard.home.fragments

import com.selbevo.R
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.request.ReqSwitchTeam

class SwitchTeamSelectListener(private val fragment: LeaderBoardFrag) : SwitchTeamBSDFragment.OnTeamSelectListener {

    override fun onTeamChosen(team: MyTeamModel) {
        // Missing names and ids are sent as empty strings, and a missing team list is sent as a
        // count of 0.
        fragment.cleverTapDelegate.userParticipated(
            fragment.sportType,
            false,
            fragment.leagueModel.matchLeagueId ?: "",
            fragment.leagueModel.contestName ?: "",
            "${fragment.getMatchModel().teamA?.teamShortName ?: ""} ${fragment.getString(R.string.vs)} ${fragment.getMatchModel().teamB?.teamShortName ?: ""}",
            fragment.getMatchModel().matchId ?: "",
            fragment.myTeams?.size ?: 0,
            fragment.myTeams?.filter { it.teamId.isNullOrEmpty().not() }?.joinToString().orEmpty(),
            fragment.leagueModel.totalPayout.toString(),
            System.currentTimeMillis().toString(),
        )
        fragment.showLoadingViewOnUi()
        fragment.newTeamId = team.teamId
        val requestObj = ReqSwitchTeam().apply {
            userTeamId = team.teamId
        }
        fragment.matchDetailModel.switchTeam(
                userLeagueId = fragment.selectedTeamName ?: "",
                reqSwitchTeam = requestObj,
                javaClass = LeaderBoardFrag::class.java
            )
    }
}
