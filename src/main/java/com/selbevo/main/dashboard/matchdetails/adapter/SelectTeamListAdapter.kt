/*
 * Shows the user's teams for a match as selectable rows and keeps track of which ones are picked.
 * The adapter owns the selection in selectedTeams. Each ViewHolder reads it in bind to tick its
 * checkbox. A row tap changes the selection, rebinds every row and reports the team name to
 * itemSelectListener. Teams listed in joinedTeamIDs are dimmed and their row is disabled. Preview,
 * edit and copy taps go to the optional clickListeners with the tapped team, and whether the match
 * is upcoming decides which of those buttons show.
 */
package com.selbevo.main.dashboard.matchdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.databinding.RowMyTeamPickerBinding
import com.selbevo.helper.util.loadImage
import com.selbevo.utils.Utils

class SelectTeamListAdapter(
    private val context: Context,
    val myTeamsList: ArrayList<MyTeamModel>,
    private val gameCategory: String,
    val itemSelectListener: ItemSelectionListener,
    private val clickListeners: MyTeamListAdapter.MyTeamClickListeners?,
    private val joinedTeamIDs: List<String>,
    val multiSelect: Boolean,
    private val matchStatus: MatchStatus,
    private val team1: MatchModel.Team?,
    private val team2: MatchModel.Team?,
    private val showLineups: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Selection state shared by all holders: onClick changes it and bind reads it, matching teams
     * by teamId rather than by object.
     */
    val selectedTeams = ArrayList<MyTeamModel>()

    init {
        // sortWith reorders the caller's ArrayList in place, so whoever passed myTeamsList sees
        // the new order as well.
        myTeamsList.sortWith(Comparator { model, model1 ->
            if (joinedTeamIDs.contains(model1.teamId) && !joinedTeamIDs.contains(model.teamId)) {
                return@Comparator -1
            }
            0
        })
    }

    override fun getItemCount() = myTeamsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(myTeamsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowMyTeamPickerBinding.bind(inflater.inflate(R.layout.row_my_team_picker, parent, false))
        return ViewHolder(binding)
    }

    /**
     * Called after every row tap, in both single and multi-select mode, with the tapped team's
     * name.
     */
    interface ItemSelectionListener {
        fun onTeamSelected(teamName: String)
    }

    inner class ViewHolder(private val teamPickerBinding: RowMyTeamPickerBinding) :
        TeamViewHolder(
            teamPickerBinding.include1,
            teamPickerBinding.root,
            gameCategory,
            matchStatus,
            team1,
            team2
        ),
        View.OnClickListener {
        /**
         * Listeners and button visibility are set once per holder, not per bind, which works
         * because matchStatus is fixed for the adapter's lifetime.
         */
        init {
            with(teamPickerBinding) {
                with(teamPickerBinding.include1) {
                    linearLayout.setOnClickListener(this@ViewHolder)
                    // With no change listener, setting isChecked in bind fires nothing, so the
                    // checkbox only mirrors selectedTeams.
                    checkBox.setOnCheckedChangeListener(null)
                    copyTeamCl.setOnClickListener(this@ViewHolder)
                    editTeamCl.setOnClickListener(this@ViewHolder)
                    previewTeamCl.setOnClickListener(this@ViewHolder)
                    copyTeamCl.visibility = View.GONE
                    if (matchStatus == MatchStatus.Upcoming) {
                        optionInProgress.visibility = View.GONE
                        onlyPreviewHorizontalOptions.visibility = View.VISIBLE
                        copyTeamCl.visibility = View.VISIBLE
                        editTeamCl.visibility = View.VISIBLE
                    } else {
                        optionInProgress.visibility = View.VISIBLE
                        copyTeamCl.visibility = View.GONE
                        editTeamCl.visibility = View.GONE
                        liveOptionsLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun bind(data: MyTeamModel) {
            super.bind(data)
            with(teamPickerBinding) {
                // Inside apply, this is the number of players whose show flag is false, used below
                // for the lineups banner.
                data.playerList.count { !it.show }.apply {
                    checkBox.isChecked = selectedTeams.map { it.teamId }.contains(data.teamId)
                    // Tap handling on linearLayout is the only selection path, so a disabled row
                    // for an already-joined team cannot be selected.
                    linearLayout.isEnabled = !joinedTeamIDs.contains(data.teamId.toString())
                    linearLayout.alpha = if (linearLayout.isEnabled) {
                        1.0f
                    } else 0.6f
                    Utils.log("TAG", 1, "SelectTeamListAdapter LinesUpOut: $showLineups")
                    Utils.log("TAG", 1, "SelectTeamListAdapter notPlayingCont: $this")

                    // The banner appears only before the match, with lineups on and at least one
                    // missing player; for example, 2 such players pick the plural form of
                    // players_not_playing and format it with 2.
                    if (matchStatus == MatchStatus.Upcoming && showLineups && this > 0) {
                        include1.cvLineups.visibility = View.VISIBLE

                        include1.tvLineupsInfo.text =
                            context.resources.getQuantityString(R.plurals.players_not_playing, this, this)
                        include1.tvLineupsInfo.isActivated = true
                    } else {
                        include1.cvLineups.visibility = View.GONE
                        include1.tvLineupsInfo.isActivated = false
                    }

                }
                include1.ivTeam1Flag.loadImage(firstTeam?.teamImage, R.drawable.placeholder_team1, 10)
                include1.ivTeam2Flag.loadImage(secondTeam?.teamImage, R.drawable.placeholder_team2, 10)
                // Players are counted per side by matching their team's sName to the side's
                // teamName; for example, 6 of 11 matching firstTeam gives 6 for team 1.
                val team1Count = data.playerList.count { firstTeam?.teamName == it.team?.sName }
                val team2Count = data.playerList.count { secondTeam?.teamName == it.team?.sName }
                include1.tvTeam1Name.text = firstTeam?.teamShortName
                include1.tvTeam2Name.text = secondTeam?.teamShortName
                include1.tvTeam1Count.text =
                    include1.tvTeam1Count.context.getString(R.string.team_player_count, team1Count)
                include1.tvTeam2Count.text =
                    include1.tvTeam2Count.context.getString(R.string.team_player_count, team2Count)
            }
        }

        override fun onClick(view: View?) {
            // The position can be NO_POSITION or past the end while the list is changing, so such
            // taps are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION && myTeamsList.size > adapterPosition) {
                val item = myTeamsList[adapterPosition]
                when (view?.id) {
                    R.id.previewTeamCl -> {
                        clickListeners?.run {
                            adapterPosition
                            onLineupsClick(item)
                        }
                    }

                    teamPickerBinding.linearLayout.id -> {
                        // In multi-select mode a second tap on a selected team deselects it
                        if (multiSelect) {
                            // removeAll returns true only if a team with the same teamId was
                            // present, so add runs only when the team was not yet selected.
                            if (!selectedTeams.removeAll { it.teamId == item.teamId })
                                selectedTeams.add(item)
                        } else {
                            // Clearing first keeps at most one team selected in single-select
                            // mode.
                            selectedTeams.clear()
                            selectedTeams.add(item)
                        }
                        // Every row is rebound so that the row that lost its selection also
                        // unticks its checkbox.
                        notifyDataSetChanged()
                        itemSelectListener.onTeamSelected(item.teamName.toString())
                    }

                    R.id.editTeamCl -> clickListeners?.run {
                        adapterPosition
                        onEditClick(item)
                    }

                    R.id.copyTeamCl -> clickListeners?.run {
                        adapterPosition
                        onShareClick(item)
                    }
                }
            }
        }
    }
}
