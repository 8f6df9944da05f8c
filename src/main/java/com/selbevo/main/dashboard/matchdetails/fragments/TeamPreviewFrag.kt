/*
 * Shows a fantasy team's chosen players as role groups, each a titled row of player cells laid out
 * in a flex grid. The groups come from fragment arguments, or are fetched through MatchDetailModel
 * by team id when none are passed, in which case onTeamPlayersSuccess builds and binds them. Both
 * paths bind rows identically, so playerRoleList, matchModel, matchKey and selectedTeamId must be
 * set before the adapter is attached. Tapping a player cell opens a PlayerInfoBsd sheet. When the
 * fragment sits inside TeamPreviewAct, a fetched team is also written back into
 * TeamPreviewAct.teamList.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.view.View
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.match_details.PlayerRoleModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.response.ResCreateTeam
import com.selbevo.api.model.match_details.response.ResDreamTeam
import com.selbevo.api.model.match_details.response.ResJoinLeague
import com.selbevo.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.api.model.match_details.response.ResLeagueInfoModel
import com.selbevo.api.model.match_details.response.ResMatchDetail
import com.selbevo.api.model.match_details.response.ResPlayerInfo
import com.selbevo.api.model.match_details.response.ResPlayerScore
import com.selbevo.api.model.match_details.response.ResPlayerStats
import com.selbevo.api.model.match_details.response.ResSeasonPoints
import com.selbevo.api.model.match_details.response.ResSharedTeamModel
import com.selbevo.api.model.match_details.response.ResTeamPlayers
import com.selbevo.api.model.match_details.response.ResponseAutoPickTeam
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragTeamPreviewBinding
import com.selbevo.databinding.RowPreviewSingleGridBinding
import com.selbevo.databinding.RowTeamPreviewBinding
import com.selbevo.api.model.match_details.getPlayerShortName
import com.selbevo.api.model.match_details.isCaptain
import com.selbevo.api.model.match_details.isViceCaptain
import com.selbevo.api.model.match_details.getPlayerRoleList
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.formatFloat
import com.selbevo.helper.util.loadImage
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.matchdetails.activity.PlayerInfoBsd
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.JsonElement

class TeamPreviewFrag : BaseFrag<FragTeamPreviewBinding>(R.layout.frag_team_preview), MatchDetailView {
    companion object

    /**
     * Role groups being displayed. It stays null until it is read from arguments or built from a
     * fetch, and no adapter is attached while it is null.
     */
    private var playerRoleList: ArrayList<PlayerRoleModel>? = null
    /**
     * Match read from arguments. Its status decides which points are shown, whether the overlay
     * appears and what the info sheet receives. Taps are ignored while it is null.
     */
    private var matchModel: MatchModel? = null
    override fun getRequestTag(): String = TeamPreviewFrag::class.java.simpleName
    /**
     * Created lazily on the first fetch and kept, so a later fetch reuses the same model.
     */
    private var matchDetailModel: MatchDetailModel? = null
    /**
     * Kept so the previous sheet can be dismissed before a new one is created.
     */
    private var playerInfoSheet: PlayerInfoBsd? = null
    /**
     * Team id of the first player in the first group. Names of players whose team id matches it,
     * ignoring case, are marked selected.
     */
    private var selectedTeamId = ""
    /**
     * Stays an empty string when the argument is absent. It is passed to getTeamRules,
     * getPlayerRoleList and the info sheet.
     */
    private var matchKey = ""
    /**
     * Reads arguments, then either binds the passed groups at once or starts a fetch and leaves
     * binding to onTeamPlayersSuccess.
     */
    override fun initData() {
        arguments?.let {
            // Only an ArrayList under key "87" is accepted. A missing key or any other type leaves
            // playerRoleList null.
            if (it.getSerializable("87") is ArrayList<*>) {
                playerRoleList =
                    it.getSerializable("87") as ArrayList<PlayerRoleModel>
            }
            it.getString("85")?.let { matchKey = it }
            // A non-null value under key "84" is cast to MatchModel. A missing key leaves
            // matchModel null.
            it.getSerializable("84")?.let { matchModel = it as MatchModel }
        }

        Constants.getTeamRules(matchKey)
        // Parsed as empty-or-null OR (non-empty AND first group has no players). For example, one
        // group with a null players list triggers a fetch, just like an empty list does.
        if (playerRoleList.isNullOrEmpty() || playerRoleList!!.isNotEmpty() && playerRoleList!![0].players.isNullOrEmpty()) {
            // No players were passed in, so load them for the team id
            val teamId = arguments?.getString("93", "") ?: ""
            // With a blank id no fetch or loader starts, playerRoleList stays as it was, and
            // nothing is bound unless it is non-null.
            if (teamId.isNotBlank()) {
                showLoadingViewOnUi()
                if (matchDetailModel == null) matchDetailModel = MatchDetailModel(this)
                matchDetailModel?.getTeamPlayers(teamId)
            }
        } else {
            // The else branch is reached only when the first group has at least one player, so
            // indexing [0] on both lists is in range here.
            selectedTeamId = playerRoleList!![0].players!![0].team?.iTeamId.orEmpty()
        }
        // After a fetch is started, playerRoleList may still be an empty list and is bound as-is.
        // The fetched groups replace it when onTeamPlayersSuccess rebinds.
        if (playerRoleList != null) {
            binding.recyclerView.adapter =
                BaseAdapter<PlayerRoleModel, RowPreviewSingleGridBinding>(R.layout.row_preview_single_grid, playerRoleList!!, { binding, pos, item ->
                    binding.gridTitle.text = item.getPlayerRoleFullName(requireContext())
                    // Each role row gets its own inner adapter over that role's players. Cells use
                    // only values captured from the fragment's fields at bind time.
                    binding.gridRecyclerView.adapter =
                        BaseAdapter<MyTeamPlayerModel, RowTeamPreviewBinding>(
                            R.layout.row_team_preview,
                            item.players,
                            { rowBind, itemIdx, item1 ->

                                rowBind.ivCaptain.loadImage(
                                    item1.playerImg,
                                    com.selbevo.R.drawable.v,
                                    10
                                )
                                // Live, Completed and InReview matches show points actually
                                // scored. Any other status, or a null matchModel, shows
                                // playerPoints instead.
                                val isLiveOrCompleted =
                                    matchModel?.matchStatus == MatchStatus.Live || matchModel?.matchStatus == MatchStatus.Completed || matchModel?.matchStatus == MatchStatus.InReview

                                // Scored points are formatted through the P3 string. Otherwise,
                                // for example, playerPoints 9.5 becomes formatFloat's text, a
                                // space, then string F. A null value yields an empty number part.
                                rowBind.tvPoints.text =
                                    if (isLiveOrCompleted) getString(
                                        com.selbevo.R.string.P3,
                                        item1.scoredPoints?.formatDouble().orEmpty()
                                    ) else "${
                                        item1.playerPoints?.formatFloat().orEmpty()
                                    } ${getString(com.selbevo.R.string.F)}"
                                rowBind.tvPlayerName.text = item1.getPlayerShortName()

                                // isSelected is true only when the player's team id equals
                                // selectedTeamId, ignoring case. A null team gives false.
                                rowBind.tvPlayerName.isSelected =
                                    item1.team?.iTeamId.equals(selectedTeamId, ignoreCase = true)

                                // The captain check is made first, so a player matching both
                                // checks gets the captain styling. tvRole is hidden for everyone
                                // else, which also clears styling left on a recycled cell.
                                if (item1.isCaptain()) {
                                    rowBind.tvRole.apply {
                                        text = getString(R.string.q)
                                        visibility = View.VISIBLE
                                        setBackgroundResource(com.selbevo.R.drawable.b)

                                    }

                                } else if (item1.isViceCaptain()) {
                                    rowBind.tvRole.apply {
                                        text = getString(R.string.B3)
                                        visibility = View.VISIBLE
                                        setBackgroundResource(com.selbevo.R.drawable.E)

                                    }
                                } else {
                                    rowBind.tvRole.visibility = View.GONE
                                }

                                // The overlay shows only when lineups are out, the match is
                                // Upcoming and the player's show flag is false. Any other case
                                // hides it, including a null matchModel.
                                rowBind.viewOverlay.visibility =
                                    if (matchModel?.lineupsOut == true && (matchModel?.matchStatus == MatchStatus.Upcoming) && !item1.show) View.VISIBLE else View.GONE

                            },
                            listOf(com.selbevo.R.id.E3),
                            { view, item, pos ->
                                if (view.id == com.selbevo.R.id.E3 && matchModel != null) {
                                    // For an Upcoming match the sheet gets just the tapped player
                                    // at index 0. Otherwise it gets every player of every group
                                    // flattened in group order, with the tapped player's position
                                    // as the start index. For example, a tap on the second player
                                    // of the second group, after a first group of 3, gives 4.
                                    val list = arrayListOf<MyTeamPlayerModel>()
                                    if (matchModel?.matchStatus == MatchStatus.Upcoming) {
                                        list.add(item)
                                    } else {
                                        playerRoleList!!.forEach { playerType ->
                                            list.addAll(playerType.players ?: emptyList())
                                        }
                                    }
                                    // Dismissing the previous sheet first keeps at most one sheet
                                    // referenced by this fragment.
                                    playerInfoSheet?.dismiss()
                                    playerInfoSheet = PlayerInfoBsd.newInstance(
                                        requireActivity() as BaseAct<*>,
                                        list,
                                        matchModel!!,
                                        matchKey,
                                        list.indexOf(item), null
                                    )
                                }

                            })
                    // Cells wrap in rows with equal spacing, so rows of different sizes are
                    // centred without fixed spans.
                    binding.gridRecyclerView.layoutManager =
                        FlexboxLayoutManager(requireContext()).apply {
                            flexDirection = FlexDirection.ROW
                            justifyContent = JustifyContent.SPACE_EVENLY
                        }
                })
        }
    }

    fun onMyTeam(team: ResMyTeam?) {
    }

    /**
     * Builds role groups from the fetched players, binds them exactly as initData does, then syncs
     * TeamPreviewAct when hosted there.
     */
    override fun onTeamPlayersSuccess(response: ResTeamPlayers) {
        // groupBy keeps keys in first-seen order, so flattening places same-role players next to
        // each other. Null data gives an empty map and an empty list.
        val groupedMap =
            response.data?.playerIdList?.groupBy { it.playerRole } ?: hashMapOf()
        val list = arrayListOf<MyTeamPlayerModel>()
        groupedMap.iterator().forEach { (p, l) ->
            list.addAll(l)
        }
        // The flat list plus matchKey and the current HomeAct.resultsLiveData value are turned
        // into the role groups used for binding and for the sheet's flattened list.
        playerRoleList = list.getPlayerRoleList(
            matchKey,
            HomeAct.resultsLiveData.value
        )
        // selectedTeamId changes only when there is a first group with at least one player.
        // Otherwise it keeps its earlier value.
        if (!playerRoleList.isNullOrEmpty()) {
            if (!playerRoleList!![0].players.isNullOrEmpty()) selectedTeamId =
                playerRoleList!![0].players!![0].team?.iTeamId.orEmpty()
        }
        if (playerRoleList != null) {
            binding.recyclerView.adapter =
                BaseAdapter<PlayerRoleModel, RowPreviewSingleGridBinding>(R.layout.row_preview_single_grid, playerRoleList!!, { binding, pos, item ->
                    binding.gridTitle.text = item.getPlayerRoleFullName(requireContext())
                    binding.gridRecyclerView.adapter =
                        BaseAdapter<MyTeamPlayerModel, RowTeamPreviewBinding>(
                            R.layout.row_team_preview,
                            item.players,
                            { rowBind, itemIdx, item1 ->

                                rowBind.ivCaptain.loadImage(
                                    item1.playerImg,
                                    com.selbevo.R.drawable.v,
                                    10
                                )
                                val isLiveOrCompleted =
                                    matchModel?.matchStatus == MatchStatus.Live || matchModel?.matchStatus == MatchStatus.Completed || matchModel?.matchStatus == MatchStatus.InReview

                                rowBind.tvPoints.text =
                                    if (isLiveOrCompleted) getString(
                                        com.selbevo.R.string.P3,
                                        item1.scoredPoints?.formatDouble().orEmpty()
                                    ) else "${
                                        item1.playerPoints?.formatFloat().orEmpty()
                                    } ${getString(com.selbevo.R.string.F)}"
                                rowBind.tvPlayerName.text = item1.getPlayerShortName()

                                rowBind.tvPlayerName.isSelected =
                                    item1.team?.iTeamId.equals(selectedTeamId, ignoreCase = true)

                                if (item1.isCaptain()) {
                                    rowBind.tvRole.apply {
                                        text = getString(R.string.q)
                                        visibility = View.VISIBLE
                                        setBackgroundResource(com.selbevo.R.drawable.b)

                                    }

                                } else if (item1.isViceCaptain()) {
                                    rowBind.tvRole.apply {
                                        text = getString(R.string.B3)
                                        visibility = View.VISIBLE
                                        setBackgroundResource(com.selbevo.R.drawable.E)

                                    }
                                } else {
                                    rowBind.tvRole.visibility = View.GONE
                                }

                                rowBind.viewOverlay.visibility =
                                    if (matchModel?.lineupsOut == true && (matchModel?.matchStatus == MatchStatus.Upcoming) && !item1.show) View.VISIBLE else View.GONE

                            },
                            listOf(com.selbevo.R.id.E3),
                            { view, item, pos ->
                                if (view.id == com.selbevo.R.id.E3 && matchModel != null) {
                                    val list = arrayListOf<MyTeamPlayerModel>()
                                    if (matchModel?.matchStatus == MatchStatus.Upcoming) {
                                        list.add(item)
                                    } else {
                                        playerRoleList!!.forEach { playerType ->
                                            list.addAll(playerType.players ?: emptyList())
                                        }
                                    }
                                    playerInfoSheet?.dismiss()
                                    playerInfoSheet = PlayerInfoBsd.newInstance(
                                        requireActivity() as BaseAct<*>,
                                        list,
                                        matchModel!!,
                                        matchKey,
                                        list.indexOf(item), null
                                    )
                                }

                            })
                    binding.gridRecyclerView.layoutManager =
                        FlexboxLayoutManager(requireContext()).apply {
                            flexDirection = FlexDirection.ROW
                            justifyContent = JustifyContent.SPACE_EVENLY
                        }
                })
        }
        // The loader started in initData is removed after binding. It is also removed on failure
        // in onResponseFailure.
        removeLoadingViewOnUi()

        // Update parent activity data if it's TeamPreviewAct
        val act = activity as? TeamPreviewAct
        // The team entry is matched by the same "93" argument used for the fetch. If no entry
        // matches, the activity is still refreshed.
        if (act != null) {
            val teamId = arguments?.getString("93", "") ?: ""
            val mappedTeam =
                TeamPreviewAct.teamList.firstOrNull { it.userTeamId == teamId }
            // The entry's existing playerList is cleared and refilled in place, so anything
            // holding that same list sees the fetched players. A null playerList is left
            // untouched.
            mappedTeam?.playerList?.let { pl ->
                pl.clear()
                pl.addAll(list)
            }
            // Both calls run after teamList is updated, so the activity reads the new players.
            // updatePlayerCounts receives the flat, role-ordered list.
            act.refreshControls()
            act.updatePlayerCounts(list)
        }
    }

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {
    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
    }

    fun onSharedTeam(response: ResSharedTeamModel) {
    }

    fun onEditTeam(editTeamResponse: BaseResponse) {

    }

    fun onBannerLog(bannerLog: JsonElement) {
    }

    fun onMatchModel(matchModel: MatchModel) {

    }


    fun onBannerListUpdate(resBannerList: ResBannerList) {

    }

    fun onMatchDetailRefresh(resMatchDetail: ResMatchDetail) {


    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    fun onJoinLeague(resJoinLeague: ResJoinLeague) {

    }

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {
    }

    fun onLeagueInfo(response: ResLeagueInfoModel) {

    }

    fun onMatchDetail(resMatchDetail: ResMatchDetail) {

    }

    fun onBannerList(response: ResBannerList) {
    }

    fun onLeaderboard(response: ResLeaderboard) {
    }

    fun onLeaderboardUpdate(response: ResLeaderboard) {

    }

    fun onSeasonPoints(response: ResSeasonPoints) {
    }

    fun onDreamTeam(response: ResDreamTeam) {

    }

    fun onPointSystem(pointSystem: JsonElement) {
    }

    fun onSwitchTeam(switchTeamResponse: BaseResponse) {

    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }

    fun onJsonResult(response: JsonElement) {
    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {

    }

    /**
     * Any failed request removes the loader and shows the server's message as a toast.
     * playerRoleList is left unchanged, so an unfinished fetch leaves its list unbound.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        removeLoadingViewOnUi()
        showToast(errorMessage)
    }

    fun onRawResponse(response: JsonElement) {
    }

    fun onJoinedPlayers(response: ResJoinedMatchPlayers) {
    }

    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {
    }

    fun onJsonResponse(response: JsonElement) {
    }

    fun onPlayerScore(resScore: ResPlayerScore) {
    }

    fun onJsonData(response: JsonElement) {

    }
}
