/*
 * Lets the user pick players of one role for a team, in a list that enforces the team rules on
 * every pick. initData reads the role, game category and match from the arguments and takes that
 * role's players from the hosting CreateTeamsAct's playerRoleListLiveData. Row clicks, the
 * player-info sheet and the auto-pick observer all flip the same shared player objects, then
 * re-post the activity's role list so its observers update. validateSelection checks totals across
 * every role before a player may be added. filterList and sortList reorder the shown list in place
 * and rebind the adapter.
 */
package com.selbevo.main.dashboard.home.fragments

import android.view.View
import androidx.core.view.isVisible
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.TeamRules
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.match_details.PlayerRoleModel
import com.selbevo.api.model.match_details.getPlayerShortName
import com.selbevo.api.model.match_details.response.ResponseAutoPickTeam
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragCreateTeamBinding
import com.selbevo.databinding.RowCreateTeamBinding
import com.selbevo.helper.util.formatFloat
import com.selbevo.helper.util.loadImage
import com.selbevo.main.PlayerRoles
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.matchdetails.activity.PlayerInfoBsd
import com.selbevo.utils.Utils
import org.koin.android.ext.android.inject

class SelectTeamPlayerFrag : BaseFrag<FragCreateTeamBinding>(R.layout.frag_create_team) {

    companion object {
        private const val defaultIndex = 0
    }

    /**
     * Injected lazily by Koin; receives analytics events for picks and player-info opens.
     */
    val cleverTap: CleverTap by inject()

    private lateinit var matchModel: MatchModel
    /**
     * The list the adapter is bound to; filterList and sortList change its contents in place, so
     * this instance must never be replaced after initData.
     */
    private lateinit var filteredPlayerList: ArrayList<MyTeamPlayerModel>
    private var playerList: ArrayList<MyTeamPlayerModel> = arrayListOf()

    private lateinit var teamRules: TeamRules
    private lateinit var gameCategory: String

    private lateinit var allPlayerRoleList: ArrayList<PlayerRoleModel>
    /**
     * Kept so that an open sheet is dismissed before a new one is shown.
     */
    private var bottomSheet: PlayerInfoBsd? = null

    /**
     * Default role, replaced by the role passed in the arguments.
     */
    private var selectedRole: PlayerRoles = PlayerRoles.C

    override fun initData() {
        selectedRole = arguments?.getSerializable("89") as PlayerRoles? ?: selectedRole
        gameCategory = arguments?.getString("85", "") ?: ""
        matchModel = (arguments?.getSerializable("84") as MatchModel)
        teamRules = Constants.getTeamRules(gameCategory)
        playerList = arrayListOf()
        // These are the role model's own player objects, so flipping isPlayerSelected here is also
        // seen by allPlayerRoleList and by the activity.
        playerList = (activity as CreateTeamsAct).playerRoleListLiveData.value?.firstOrNull { it.roleName == selectedRole }?.players ?: arrayListOf()
        // Starts with the highest playerPoints first; filterList later rebuilds from this order.
        if (playerList.size > 1) playerList.sortByDescending { it.playerPoints }

        filteredPlayerList = playerList.toMutableList() as ArrayList<MyTeamPlayerModel>
        binding.teamList.adapter = BaseAdapter<MyTeamPlayerModel, RowCreateTeamBinding>(
            R.layout.row_create_team, filteredPlayerList, { itemBinding, i, item ->
                itemBinding.tvPlayerName.text = item.getPlayerShortName()
                itemBinding.tvTeamName.text = item.team?.sName ?: ""
                itemBinding.tvPlayerTaken.text = getString(R.string.D2, item.playerTakenCount.toString())
                itemBinding.tvSeasonPoints.text = item.seasonPoints?.formatFloat()
                itemBinding.tvPlayerPoints.text = item.playerPoints?.formatFloat()
                itemBinding.ivPlayerProfile.loadImage(item.playerImg, R.drawable.v)
                itemBinding.ivFlag.loadImage(item.team?.image, if (item.team?.iTeamId == matchModel.teamA?.teamId) R.drawable.r else R.drawable.y)
                itemBinding.cbSelect.isSelected = item.isPlayerSelected
                // An already selected player stays tappable so it can be removed; otherwise the
                // row is enabled only if adding it would pass every rule, checked without a toast
                // or animation.
                itemBinding.cbSelect.isEnabled = itemBinding.cbSelect.isSelected || validateSelection(item, false)
                // Once lineups are out or the match is no longer upcoming, rows show playing or
                // not-playing marks, with not-playing only for selected players; before that only
                // the last-match flag is shown.
                if (matchModel.lineupsOut || matchModel.matchStatus != MatchStatus.Upcoming) {
                    if (!item.show && item.isPlayerSelected) {
                        itemBinding.tvNotPlaying.isVisible = true
                        itemBinding.tvPlaying.isVisible = false
                    } else if (item.show) {
                        itemBinding.tvPlaying.isVisible = true
                        itemBinding.tvNotPlaying.isVisible = false
                    } else {
                        itemBinding.tvPlaying.isVisible = false
                        itemBinding.tvNotPlaying.isVisible = false
                    }
                } else {
                    itemBinding.ivLastMatch.isVisible = item.bPlayInLastMatch
                }
            }, listOf(R.id.E3, R.id.m2, R.id.w2),
            { view: View, item: MyTeamPlayerModel, i: Int ->
                when (view.id) {

                    R.id.E3 -> {
                        // Removing is always allowed, and adding only after validation, which
                        // shows the reason when it fails.
                        if (item.isPlayerSelected || validateSelection(item, true)) {
                            item.isPlayerSelected = !item.isPlayerSelected
                            refreshAdapter()
                            // A new sorted ArrayList is set so the LiveData notifies its
                            // observers, even though the players were changed in place.
                            val list = ArrayList((activity as CreateTeamsAct).playerRoleListLiveData.value!!.sortedBy { it.position })
                            (activity as CreateTeamsAct).playerRoleListLiveData.value = list
                            if (item.isPlayerSelected) {
                                cleverTap.whenPlayerIsPicked()
                            }
                        }
                    }

                    R.id.m2, R.id.w2 -> {
                        bottomSheet?.dismiss()
                        cleverTap.openPlayerInfo()
                        // The sheet gets a one-item list with this player, and its callback
                        // applies the same toggle and re-post as a row click.
                        bottomSheet = PlayerInfoBsd.newInstance(requireActivity() as BaseAct<*>, arrayListOf(item), matchModel, gameCategory, 0) { player ->
                            bottomSheet?.dismiss()
                            cleverTap.addPlayerFromPlayerInfo()
                            if (player.isPlayerSelected || validateSelection(player, true)) {
                                player.isPlayerSelected = !player.isPlayerSelected
                                binding.teamList?.adapter?.notifyDataSetChanged()
                                val list = ArrayList((activity as CreateTeamsAct).playerRoleListLiveData.value!!.sortedBy { it.position })
                                (activity as CreateTeamsAct).playerRoleListLiveData.value = list
                            }
                        }
                    }
                }
            }
        )
        allPlayerRoleList = (activity as CreateTeamsAct).playerRoleListLiveData.value ?: arrayListOf()
        // The counting, logging and matching below run only while Utils.loggingEnabled is true.
        Utils.autoPickTeamLiveData.observe(viewLifecycleOwner) { team: ResponseAutoPickTeam? ->
            if (Utils.loggingEnabled) {
                Utils.log("SelectTeamPlayerFrag.kt", 1, "AUTO PICK:  triggered...... ")
                val autoPickedPlayersList = team?.aData?.map { it.id }
                val autoPickedPlayersRole = team?.aData?.map { it.eRole }
                var batsManCounter = 0
                var weekKeeperCounter = 0
                var bowlerCounter = 0
                var allRounderCounter = 0
                // Role strings other than the four listed are not counted.
                autoPickedPlayersRole?.forEach {
                    when (it) {
                        "BATS" -> batsManCounter++
                        "WK" -> weekKeeperCounter++
                        "BWL" -> bowlerCounter++
                        "ALLR" -> allRounderCounter++
                    }
                }
                Utils.log("SelectTeamPlayerFrag.kt", 1, "AUTO PICK:" + "batsManCounter $batsManCounter:\nweekKeeperCounter: $weekKeeperCounter\nbowlerCounter: \n ${bowlerCounter}allRounderCounter: $allRounderCounter")
                Utils.log("SelectTeamPlayerFrag.kt", 1, "AUTO PICK: autoPicked Players count : ${autoPickedPlayersList?.size} ")
                Utils.log("SelectTeamPlayerFrag.kt", 1, "AUTO PICK: autoPickedPlayersRole : $autoPickedPlayersRole")
                // Only players currently in the filtered list are matched against the auto-picked
                // ids; a matching player who is already selected fails the first check, so it is
                // flipped to unselected.
                filteredPlayerList.forEach { player ->
                    if (autoPickedPlayersList?.contains(player.playerId) == true) {
                        if (player.isPlayerSelected || validateSelection(player, true)) {
                            player.isPlayerSelected = !player.isPlayerSelected
                            refreshAdapter()
                            val list = ArrayList((activity as CreateTeamsAct).playerRoleListLiveData.value!!.sortedBy { it.position })
                            (activity as CreateTeamsAct).playerRoleListLiveData.value = list
                            if (player.isPlayerSelected) {
                                cleverTap.whenPlayerIsPicked()
                            }
                        }
                    }
                    refreshAdapter()
                }
                refreshAdapter()
            }
        }

    }

    /**
     * Returns true when the player may be added; the rules are checked in order (team size,
     * players from one team, role limit, credits) and only the first failure produces a message.
     */
    private fun validateSelection(player: MyTeamPlayerModel, showMessage: Boolean): Boolean {

        val allPlayerTaken = allPlayerRoleList.sumOf { it.players?.count { it.isPlayerSelected } ?: 0 }
        // If the selected role is missing from the list this is 0, so the role-limit check rejects
        // every addition.
        val maxPlayerAllowed = allPlayerRoleList.find { it.roleName == selectedRole }?.maxPlayer ?: 0

        // Counts only the rows in the current filtered list.
        val meSelectedPlayers = filteredPlayerList.count { it.isPlayerSelected }

        // Counts selected players in all roles whose team key matches this player's team.
        val allTeamPlayerTaken = allPlayerRoleList.sumOf { it.players?.filter { it.isPlayerSelected && it.team?.sKey == player.team?.sKey }?.count() ?: 0 }
        // Credits left out of 100, e.g. 92.5 spent leaves 7.5, so a player with playerPoints 8 is
        // refused.
        val totalSelectedCredits = 100 - allPlayerRoleList.sumOf { it.totalSelectedCredit.toDouble() }

        val errorMessage =
            if (allPlayerTaken >= teamRules.totalPlayers) getString(R.string.W0, teamRules.totalPlayers)
            else if (allTeamPlayerTaken >= teamRules.maxPlayersInTeam)
                getString(R.string.V0, teamRules.maxPlayersInTeam)
            else if (meSelectedPlayers >= maxPlayerAllowed) {
                // Animation only on an explicit attempt, so the passive check done while binding
                // rows stays silent.
                if (showMessage) {
                    (activity as CreateTeamsAct).bindingAct.layoutPlayers.startAnimation((activity as CreateTeamsAct).loadedAnimation)
                    (activity as CreateTeamsAct).bindingAct.layoutFooter.startAnimation((activity as CreateTeamsAct).loadedAnimation)
                }
                getString(R.string.U0, maxPlayerAllowed, allPlayerRoleList.find { it.roleName == selectedRole }?.getPlayerRoleFullName(requireContext()) ?: "")
            } else if (totalSelectedCredits < (player.playerPoints ?: 0f)) getString(R.string.Y0)
            else null
        // With showMessage false the rule result is still returned, just without a toast.
        if (errorMessage != null && showMessage) {
            showToast(errorMessage)
        }
        return errorMessage == null
    }


    /** Shows team A's, team B's or both teams' players, in the chosen order. */
    fun filterList(option: CreateTeamsAct.SelectedFilterOption, sortOption: Int, ascending: Boolean) {
        // Can be called before initData has built the list; it does nothing then.
        if (!::filteredPlayerList.isInitialized) return
        filteredPlayerList.clear()
        // Always rebuilds from the full role list, so an earlier filter does not narrow later
        // ones.
        filteredPlayerList.addAll(playerList.filter {
            when (option) {
                CreateTeamsAct.SelectedFilterOption.TEAM_A -> it.team?.iTeamId == matchModel.teamA?.teamId
                CreateTeamsAct.SelectedFilterOption.TEAM_B -> it.team?.iTeamId == matchModel.teamB?.teamId
                CreateTeamsAct.SelectedFilterOption.BOTH -> true
            }
        })
        // Sorting and rebinding happen after each filter, so the chosen order is kept.
        sortList(sortOption, ascending)
    }

    /** Sorts by 1: selected by, 2: points, 3: credits; any other option keeps the order. */
    fun sortList(sortOption: Int, ascending: Boolean) {
        if (!::filteredPlayerList.isInitialized) return
        // The else selector is never used for sorting, because of the range check below.
        val selector: (MyTeamPlayerModel) -> Float = when (sortOption) {
            1 -> { player -> player.playerTakenCount.toFloat() }
            2 -> { player -> player.seasonPoints ?: 0f }
            3 -> { player -> player.playerPoints ?: 0f }
            else -> { _ -> 0f }
        }
        if (sortOption in 1..3) {
            // The sorts are stable, so players with equal values keep their previous relative
            // order.
            if (ascending) filteredPlayerList.sortBy(selector) else filteredPlayerList.sortByDescending(selector)
        }
        refreshAdapter()
    }

    fun refreshAdapter() {
        // Rebinds every row, so each row's enabled state is recomputed after any selection change.
        binding.teamList.adapter?.notifyDataSetChanged()
    }

    override fun getRequestTag(): String = "SelectTeamPlayerFrag"
}
