/*
 * Toggles a single-team selection on the leaderboard. A click with nothing selected records that
 * team's id and team; any click while a team is selected clears the selection and disables the
 * action button. Both paths redraw the whole list and update the hint text.
 */
package com.selbevo.main.dashboard.home.fragments

import android.view.View
import com.selbevo.R
import com.selbevo.api.model.match_details.MyTeamModel

class LeaderBoardTeamClickListener(val fragment: LeaderBoardFrag) :
    (View, MyTeamModel, Int) -> Unit {
    override fun invoke(view: View, team: MyTeamModel, position: Int) {
        if (fragment.selectedTeams.isEmpty()) {
            // A team with a null teamId cannot be selected, and the list and hint stay unchanged.
            team.teamId?.let {
                fragment.selectedTeams.add(it to team)
                fragment.binding.rvLeaderboard.adapter?.notifyDataSetChanged()
                fragment.binding.tvSelectionHint.setText(R.string.leaderboard_team_selected)
            }
        } else {
            // The clear path runs no matter which row was clicked.
            fragment.binding.btnSelectionAction.isEnabled = false
            fragment.selectedTeams.clear()
            fragment.binding.rvLeaderboard.adapter?.notifyDataSetChanged()
            fragment.binding.tvSelectionHint.setText(R.string.leaderboard_select_team)
        }
    }
}
