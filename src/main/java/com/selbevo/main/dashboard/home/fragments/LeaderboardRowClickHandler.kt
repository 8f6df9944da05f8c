/*
 * Decides what a tap on a leaderboard row does and is called with the tapped view, the row's team
 * and its index. When the match is not upcoming and a compare pick has begun, any tap on the row
 * toggles that team in the fragment's selectedTeams, up to two teams, and updates the hint text;
 * LeaderboardRowBinder reads the same list to draw its ticks. In every other case the view id
 * picks the action: preview teams, start a team switch, or begin a compare pick.
 */
package com.selbevo.main.dashboard.home.fragments

import android.view.View

import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.base.BaseFrag
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct

class LeaderboardRowClickHandler(private val fragment: LeaderBoardFrag) : (
    View,
    MyTeamModel,
    Int,
) -> Unit {

    override fun invoke(
        v: View,
        model: MyTeamModel,
        i: Int,
    ) {
        if (fragment.getMatchModel().matchStatus != MatchStatus.Upcoming &&
            fragment.selectedTeams.isNotEmpty()
        ) {
            // compare mode: at most two teams can be selected
            val b = fragment.binding
            val isTeamIdPresent = fragment.selectedTeams.find { it.second.teamId == model.teamId }
            when {
                isTeamIdPresent != null -> {
                    // Tapping a team that is already selected removes it; b.q is then disabled
                    // because at most one team remains.
                    fragment.selectedTeams.remove(fragment.selectedTeams.first { it.second.teamId == model.teamId })
                    b.k.adapter?.notifyDataSetChanged()
                    b.q.isEnabled = false
                }
                // When two teams are already picked, a third is refused with a toast and the list
                // stays unchanged.
                fragment.selectedTeams.size == 2 -> {
                    fragment.showToast(fragment.getString(R.string.can_compare_only_two_teams))
                }
                else -> {
                    // A team without an id is not added, and this return also skips the hint
                    // update below.
                    val teamId = model.teamId ?: return
                    // This branch runs only when one team is already picked, so adding always
                    // makes two and enables b.q.
                    fragment.selectedTeams.add(null to model)
                    b.q.isEnabled = true
                    b.k.adapter?.notifyDataSetChanged()
                }
            }
            // The size here can only be 0, 1 or 2 because of the cap above.
            when (fragment.selectedTeams.size) {
                0 -> b.s.setText(R.string.select_teams_to_compare)
                1 -> b.s.setText(R.string.select_one_more_team)
                2 -> b.s.setText(R.string.compare_teams)
            }
            return
        }
        when (v.id) {
            R.id.layTeamInfo -> {
                // other users' teams can be previewed only after the match has started
                if (fragment.getMatchModel().matchStatus != MatchStatus.Upcoming || model.isMyTeam) {
                    fragment.cleverTapDelegate.clickOnTeamFromMyContest()
                    // Before the match starts only the viewer's own teams can be previewed, so the
                    // list comes from myTeams; after that, every team in teamList is available.
                    val teamList = if (fragment.getMatchModel().matchStatus == MatchStatus.Upcoming) {
                        fragment.myTeams ?: emptyList()
                    } else {
                        fragment.teamList
                    }

                    TeamPreviewAct.createArgs(
                        true,
                        fragment.sportType,
                        fragment.getMatchModel(),
                        i,
                    ).let { bundle ->
                        TeamPreviewAct.teamList.clear()
                        // The shared list is cleared just before this, so it holds only this
                        // preview's teams.
                        TeamPreviewAct.teamList.addAll(teamList)
                        BaseFrag.startActivityAnimated(
                            fragment,
                            TeamPreviewAct::class.java,
                            bundle,
                            true,
                        )
                    }
                } else {
                    fragment.showToast(fragment.getString(R.string.error_view_team_match_not_started))
                }
            }
            R.id.btnSwitchTeam -> {
                // The team id is stored in selectedTeamName; SwitchTeamSelectListener later sends
                // it as the userLeagueId of the switch request.
                fragment.selectedTeamName = model.teamId
                fragment.oldTeamId = model.teamId
                fragment.oldTeamModel = model
                fragment.showProgress()
                fragment.matchDetailModel.fetchPlayerStats(
                    fragment.sportType,
                    fragment.getMatchModel().matchId ?: return,
                    LeaderBoardFrag::class.java
                )
            }
            // the compare tick starts the pick of two teams; further taps toggle above
            R.id.ia -> fragment.LeaderboardItemClickListener(fragment).onCheckBoxSelected(v, model, true)
        }
    }
}
