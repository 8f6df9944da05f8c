/*
 * Shows a bottom sheet that lists two teams' players side by side, one row per pair, for a given
 * match. onActivityCreated fills the header from the match, attaches an adapter over playerRows,
 * shows a shimmer, and asks MatchDetailModel for player stats and, for logged-in users, the
 * selected player IDs. MatchDetailModel answers through this fragment's callbacks.
 * onPlayerStatsSuccess filters each team's shown players, orders them by role position and then
 * name, and pairs them into rows. onResponseFailure shows a toast and drops the shimmer. Many
 * other callbacks have empty bodies.
 */
package com.selbevo.main.dashboard.home.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.selbevo.R
import com.selbevo.databinding.RowLineupsAnnouncementBinding
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.getPlayerShortName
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
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.databinding.DialogLineupAnnouncementBinding
import com.selbevo.helper.custom.SimpleDividerItemDecoration
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.getElementIntOrZero
import com.selbevo.helper.util.getJsonArrayOrEmpty
import com.selbevo.helper.util.getStringOrEmpty
import com.selbevo.helper.util.loadImage
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonElement
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Serves as the view passed to MatchDetailModel, so network results reach the callbacks below.
 */
class LineupAnnouncementFragment() : BaseBottomSheetDialog(), MatchDetailView {

    // The match and its sport go into the arguments, so a sheet the system re-creates has them.
    constructor(matchModel: MatchModel, gameCategory: String) : this() {
        arguments = Bundle().apply {
            putSerializable("84", matchModel)
            putString("85", gameCategory)
        }
    }

    /**
     * Reads back the match stored by the secondary constructor. requireArguments throws if the
     * sheet was built without arguments.
     */
    private val matchModel by lazy { requireArguments().getSerializable("84") as MatchModel }
    /**
     * Falls back to an empty category when none was stored. getRolePosition then matches no
     * category, so every role gets 0 and only the name ordering remains.
     */
    private val gameCategory by lazy { requireArguments().getString("85", "") }

    fun onGenericResponse(response: JsonElement) {}
    fun onLeaderboard(response: ResLeaderboard) {}

    fun onSeasonPoints(response: ResSeasonPoints) {}

    override fun onPlayerStatsSuccess(playerStatsResponse: ResPlayerStats) {
        val players = playerStatsResponse.data?.players ?: emptyList()
        val teamA = matchModel.teamA?.teamKey
        val teamB = matchModel.teamB?.teamKey

        // Orders by the role's configured position. A player whose role or role name is null gets
        // a null key, which compareBy places before any number.
        val rolePositionComparator = compareBy<MyTeamPlayerModel> {
            it.playerRole?.name?.let { name ->
                getRolePosition(
                    name,
                    gameCategory
                )
            }
        }

        // Sorting by name and then by role position relies on the sort being stable, so names stay
        // alphabetical within a role. Example: A(pos 2), B(pos 1), C(pos 1) sorts to A, B, C by
        // name, then to B, C, A.
        val teamAPlayersIt = players
            .filter { it.team?.sKey == teamA && it.show }
            .sortedBy { it.playerName }
            .sortedWith(rolePositionComparator)
            .iterator()

        val teamBPlayersIt = players
            .filter { it.team?.sKey == teamB && it.show }
            .sortedBy { it.playerName }
            .sortedWith(rolePositionComparator)
            .iterator()

        // Each row shows one team A player beside one team B player
        playerRows.clear()
        // The do-while always adds at least one row, so empty team lists still produce a single
        // (null, null) row. Example: 3 team A and 5 team B players give 5 rows, and the last two
        // have a null left side.
        do {
            val left = if (teamAPlayersIt.hasNext()) teamAPlayersIt.next() else null
            val right = if (teamBPlayersIt.hasNext()) teamBPlayersIt.next() else null
            playerRows.add(Pair(left, right))
        } while (teamAPlayersIt.hasNext() || teamBPlayersIt.hasNext())

        // binding is lateinit, so a response that arrives before onCreateView throws here; the
        // catch keeps that from crashing the app.
        try {
            binding.rvPlayers.adapter?.notifyDataSetChanged()
            binding.rvPlayers.visibility = View.VISIBLE
            binding.shimmerPlayerList.visibility = View.GONE
            // Catches the case where both lists were empty and only the placeholder (null, null)
            // row exists, and shows the no-data view instead.
            if (playerRows.all { it.first == null && it.second == null }) {
                binding.rvPlayers.visibility = View.GONE
                binding.noDataView.visibility = View.VISIBLE
            } else {
                binding.rvPlayers.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onMatchDetailRefreshed(resMatchDetail: ResMatchDetail) {}

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {}

    /**
     * Stores the selected IDs first, then redraws the rows so they bind against the updated set.
     */
    override fun onJoinedMatchPlayersSuccess(response: ResJoinedMatchPlayers) {
        onJoinedMatchPlayers(response)
        try {
            binding.rvPlayers.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onBannerLogged(bannerLog: JsonElement) {}

    fun onContestCountLoaded(response: JsonElement) {}

    fun onTeamPlayers(response: ResTeamPlayers) {}
    fun onTeamCreated(resCreateTeam: ResCreateTeam) {}
    fun onEditTeam(editTeamResponse: BaseResponse) {}
    fun onSwitchTeam(switchTeamResponse: BaseResponse) {}
    fun onDreamTeam(response: ResDreamTeam) {}
    fun onMyTeamLoaded(team: ResMyTeam?) {}
    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}
    fun onAutoPickTeam(response: ResponseAutoPickTeam) {}
    fun onSharedTeamLoaded(response: ResSharedTeamModel) {}
    fun onLeagueInfo(response: ResLeagueInfoModel) {}
    fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}
    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    fun onLeaderboardRefreshed(response: ResLeaderboard) {}
    fun onJoinLeague(resJoinLeague: ResJoinLeague) {}
    fun onPlayerScore(resScore: ResPlayerScore) {}
    fun onPointSystem(pointSystem: JsonElement) {}
    fun onJsonResponse(response: JsonElement) {}
    fun onJsonPayload(response: JsonElement) {}
    fun onBannerListRefreshed(response: ResBannerList) {}
    fun onBannerListUpdated(resBannerList: ResBannerList) {}
    fun onMatchLoaded(matchModel: MatchModel) {}

    /**
     * Replaces, rather than merges, any IDs from an earlier response. A null list leaves the set
     * empty.
     */
    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
        playerIds.clear()
        playerIds.addAll(response.playerIds ?: listOf())
    }

    /**
     * The same list instance is handed to the adapter and refilled in place. Any change to it must
     * be followed by notifyDataSetChanged.
     */
    private val playerRows: ArrayList<Pair<MyTeamPlayerModel?, MyTeamPlayerModel?>> = arrayListOf()
    /**
     * Lazy, so requireActivity is only called once the sheet is attached and the decoration is
     * first added.
     */
    private val dividerDecoration by lazy {
        SimpleDividerItemDecoration(requireActivity())
    }

    lateinit var binding: DialogLineupAnnouncementBinding
    private val prefs: PrefUtil by inject { parametersOf(context) }

    /**
     * Built with this fragment as its view, so getPlayerStats and getSelectedMatchPlayerIDs report
     * back through this class's callbacks.
     */
    private val matchDetailModel by lazy {
        MatchDetailModel(this)
    }
    /**
     * A set, so repeated IDs in a response are kept once.
     */
    val playerIds = mutableSetOf<String>()

    // Looks up the display position of a player role for the given game category
    private fun getRolePosition(desc: String, gameCategory: String): Int {
        // Scans every category entry for one whose sKey equals the category. It then returns the
        // nPosition of the first role whose sName equals desc. It returns 0 when the live data is
        // empty or nothing matches.
        HomeAct.resultsLiveData.value?.let {
            it.forEach {
                it.getStringOrEmpty("sKey").let { key ->
                    if (key == gameCategory) {
                        it.getJsonArrayOrEmpty("aPlayerRoles")?.forEach {
                            if (it.getStringOrEmpty("sName") == desc) {
                                return it.getElementIntOrZero("nPosition")
                            }
                        }
                    }
                }
            }
        }
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the dialog supplies the container.
        binding = DialogLineupAnnouncementBinding.inflate(inflater)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.titleText.text = matchModel.teamA?.teamShortName
        binding.subtitleText.text = matchModel.teamB?.teamShortName
        matchModel.matchStartTime?.let {
            binding.tvTimeLeft.setDateTime(it, false)
        }

        binding.ivLeftTeamFlag.loadImage(BaseUrl.mediaUrl + matchModel.teamA?.teamImage, R.drawable.ic_team_a_placeholder, 8)
        binding.ivRightTeamFlag.loadImage(BaseUrl.mediaUrl + matchModel.teamB?.teamImage, R.drawable.ic_team_b_placeholder, 8)

        // Each row binds a (team A, team B) pair. A null side hides its three views, which also
        // clears views left visible by a recycled row.
        binding.rvPlayers.adapter = BaseAdapter<Pair<MyTeamPlayerModel?, MyTeamPlayerModel?>, RowLineupsAnnouncementBinding>(
            R.layout.row_lineups_announcement,
            playerRows
        ) { itemView, _, item ->
            if (item.first != null) {
                itemView.tvPlayer1Name.text = item.first?.getPlayerShortName()
                itemView.tvPlayer1Role.text = item.first?.playerRole?.name ?: ""
                itemView.ivPlayer1Image.loadImage(item.first?.playerImg, R.drawable.ic_player_placeholder, 10)

                itemView.tvPlayer1Name.visibility = View.VISIBLE
                itemView.tvPlayer1Role.visibility = View.VISIBLE
                itemView.ivPlayer1Image.visibility = View.VISIBLE
            } else {
                itemView.tvPlayer1Name.visibility = View.GONE
                itemView.tvPlayer1Role.visibility = View.GONE
                itemView.ivPlayer1Image.visibility = View.GONE
            }

            if (item.second != null) {

                itemView.tvPlayer2Name.text = item.second?.getPlayerShortName() ?: ""
                itemView.tvPlayer2Role.text = item.second?.playerRole?.name ?: ""
                itemView.ivPlayer2Image.loadImage(item.second?.playerImg ?: "", R.drawable.ic_player_placeholder, 10)

                itemView.tvPlayer2Name.visibility = View.VISIBLE
                itemView.tvPlayer2Role.visibility = View.VISIBLE
                itemView.ivPlayer2Image.visibility = View.VISIBLE

            } else {
                itemView.tvPlayer2Name.visibility = View.GONE
                itemView.tvPlayer2Role.visibility = View.GONE
                itemView.ivPlayer2Image.visibility = View.GONE

            }
        }


        binding.rvPlayers.addItemDecoration(dividerDecoration)

        // Runs here because the dialog and its internal sheet view exist by this point.
        configureBottomSheet()
        bindClickListeners()
        // Stays in the loading state until the stats response or a failure swaps the views.
        binding.rvPlayers.visibility = View.GONE
        binding.shimmerPlayerList.visibility = View.VISIBLE

        // A null matchId is sent as an empty string rather than skipping the call.
        matchDetailModel.getPlayerStats(matchModel.matchId ?: "", javaClass)
        if (prefs.isLoggedIn()) {
            // Selected player IDs are only requested for a logged-in user; otherwise playerIds
            // stays empty.
            matchDetailModel.getSelectedMatchPlayerIDs(matchModel.matchId ?: "", javaClass)
        }

    }

    fun bindClickListeners() {
        binding.badgeImage.setOnClickListener { dismiss() }
    }

    /**
     * Stretches the sheet's container to full height. After layout, it sets the peek height to the
     * content's measured height so the sheet opens fully expanded, and clears the container
     * background. The post is needed because measuredHeight is only known after layout.
     */
    fun configureBottomSheet() {
        dialog?.let { dialogInstance ->
            val bottomSheetInternal: View = dialogInstance.findViewById<View>(R.id.design_bottom_sheet)!!
            bottomSheetInternal.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view?.post {
                if (view?.parent == null) return@post
                // runCatching swallows a failed cast when the parent's layout params or behavior
                // are not the expected types.
                runCatching {
                    val behavior = ((view?.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
                    behavior.peekHeight = requireView().measuredHeight
                    (bottomSheetInternal.parent as View).setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    /**
     * Drops the shimmer and shows the list as it stands, which may be empty, alongside the error
     * toast.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        ToastUtil.showErrorToast(errorMessage, view)
        binding.rvPlayers.visibility = View.VISIBLE
        binding.shimmerPlayerList.visibility = View.GONE
    }

    /**
     * Skips a second show while the sheet is already added, since adding the same fragment twice
     * throws IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.show(manager, tag)
        }
    }
}
