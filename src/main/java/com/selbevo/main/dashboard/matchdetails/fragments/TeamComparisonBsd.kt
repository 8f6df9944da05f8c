/*
 * Shows a bottom sheet that compares two teams passed in as arguments: header totals first, then
 * captain, vice-captain, shared and differing players side by side. onActivityCreated fills the
 * header from the argument models and calls fetchTeamPlayers for team 1. onTeamPlayersSuccess
 * stores that list on team 1 and requests team 2; on the second response it builds every
 * comparison section. Which team a response belongs to depends only on whether team 1's player
 * list is still empty, so the two requests run one after the other and onDismiss empties both
 * lists. bindPlayerRow draws each two-column player row, both for the captain and vice-captain
 * layouts and for the two list adapters.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.getPlayerShortName
import com.selbevo.api.model.match_details.is_C_VC
import com.selbevo.api.model.match_details.isCaptain
import com.selbevo.api.model.match_details.isViceCaptain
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
import com.selbevo.databinding.BsdTeamComparisionBinding
import com.selbevo.databinding.RowTeamComparisonBinding
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.loadImage
import com.selbevo.helper.util.logInfo
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonElement
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Implements MatchDetailView so MatchDetailModel can report results back; only
 * onTeamPlayersSuccess and onResponseFailure act on what arrives.
 */
class TeamComparisonBsd : BaseBottomSheetDialog(), MatchDetailView {

    private lateinit var binding: BsdTeamComparisionBinding

    /**
     * Resolved on first use, which needs the fragment attached; it colours every highlighted
     * difference figure.
     */
    private val textGreen by lazy {
        ContextCompat.getColor(requireContext(), R.color.text_green)
    }

    /**
     * Deserialized from the arguments on first access; it is null when the key is missing or holds
     * something other than a MyTeamModel, and the header then falls back to "-" or 0.
     */
    private val team1 by lazy {
        arguments?.getSerializable(KEY_TEAM_1) as? MyTeamModel
    }

    private val team2 by lazy {
        arguments?.getSerializable(KEY_TEAM_2) as? MyTeamModel
    }
    private val gameCategory by lazy { arguments?.getString(KEY_CATEGORY) }
    private val teamRules by lazy { Constants.getTeamRules(gameCategory ?: "") }

    /**
     * Set on the role badge only for vice-captains; captains keep the badge background from the
     * row layout.
     */
    private val vcBg by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_vice_captain)
    }

    /**
     * Created by fetchTeamPlayers on the first request, with this sheet as its view, and reused
     * for the second request.
     */
    var matchDetailModel: MatchDetailModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BsdTeamComparisionBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs first so the sheet opens at full height before any data arrives.
        expandSheet()

        // Load team profile images
        binding.imgTeam1.loadImage(team1?.profilePic, R.drawable.ic_team_placeholder, 10)
        binding.imgTeam2.loadImage(team2?.profilePic, R.drawable.ic_team_placeholder, 10)

        // Set user names
        binding.tvUserName1.text = team1?.username ?: "-"
        binding.tvUserName2.text = team2?.username ?: "-"

        // Set team names
        binding.tvTeamName1.text = team1?.teamName ?: "-"
        binding.tvTeamName2.text = team2?.teamName ?: "-"

        // Set ranks
        binding.tvRank1.text = "${getString(R.string.rank_prefix)}${team1?.rank ?: 0}"
        binding.tvRank2.text = "${getString(R.string.rank_prefix)}${team2?.rank ?: 0}"

        // Set total points
        val team1Points = team1?.totalPoints ?: 0.0
        val team2Points = team2?.totalPoints ?: 0.0
        binding.tvPoints1.text = team1Points.formatDouble(2, 2)
        binding.tvPoints2.text = team2Points.formatDouble(2, 2)
        // Selection marks the higher total only; on a tie neither side is selected.
        binding.tvPoints1.isSelected = team1Points > team2Points
        binding.tvPoints2.isSelected = team2Points > team1Points
        // The >= picks team 1 on a tie, but a tie takes the equal-points branch below, so
        // winnerModel only matters when the totals differ.
        val winnerModel = if (team1Points >= team2Points) team1 else team2
        if(team1Points==team2Points){
            binding.tvTotalComparison.text = getString(R.string.points_equal)
        }else{
            // Example: 120.5 against 98.0 gives 22.5, placed after the leading team's name.
            val difference = abs(team1Points - team2Points)
            binding.tvTotalComparison.text = buildSpannedString {
                append(winnerModel?.teamDisplayName ?: "".orEmpty())
                append(" ")
                append(getString(R.string.leads_by))
                bold {
                    color(textGreen) {
                        append(" ${difference.formatDouble(2, 2)} ")
                    }
                }
                append(getString(R.string.total_points_suffix))
            }
        }
        // Only team 1 is requested here; team 2 is requested from onTeamPlayersSuccess once team
        // 1's list has been filled.
        setupListeners()
        fetchTeamPlayers(team1?.userTeamId ?: "")
    }

    override fun onTeamPlayersSuccess(response: ResTeamPlayers) {
        // A response without data counts as an empty list, so it still moves the flow on.
        val resTeamPlayers = response.data?.playerIdList ?: emptyList()
        when {
            // The first response fills team 1, then the players of team 2 are requested
            team1?.playerList.isNullOrEmpty() -> {
                team1!!.playerList.addAll(resTeamPlayers)
                fetchTeamPlayers(team2?.userTeamId ?: "")
            }

            else -> {
                team2?.playerList?.addAll(resTeamPlayers)
                // binding is lateinit, so this is guarded the same way as in fetchTeamPlayers and
                // onResponseFailure; a failure is only logged.
                try {
                    binding.progress.isVisible = false
                    binding.llContainer.isVisible = true
                } catch (e: Exception) {
                    "hideProgressError".logInfo()
                }
                binding.clComparisonData.isVisible = true
                val captain1 = team1?.playerList?.find { it.isCaptain() }
                val captain2 = team2?.playerList?.find { it.isCaptain() }
                bindPlayerRow(binding.layoutCaptain, captain1, captain2)
                // Shows the captain's raw points followed by x2; a missing captain or missing
                // points shows 0x2.
                binding.layoutCaptain.tvPlayer1Multiplier.text = "${captain1?.scoredPoints?.let { it.formatDouble(2, 2) } ?: 0}x2"
                binding.layoutCaptain.tvPlayer2Multiplier.text = "${captain2?.scoredPoints?.let { it.formatDouble(2, 2) } ?: 0}x2"
                val vc1 = team1?.playerList?.find { it.isViceCaptain() }
                val vc2 = team2?.playerList?.find { it.isViceCaptain() }
                bindPlayerRow(binding.layoutViceCaptain, vc1, vc2)
                binding.layoutViceCaptain.tvPlayer1Multiplier.text = "${vc1?.scoredPoints?.let { it.formatDouble(2, 2) } ?: 0}x1.5"
                binding.layoutViceCaptain.tvPlayer2Multiplier.text = "${vc2?.scoredPoints?.let { it.formatDouble(2, 2) } ?: 0}x1.5"
                // Raw captain plus vice-captain points. A missing captain makes the sum 0 even
                // when a vice-captain exists. Example: 40 + 20 = 60 against 30 + 25 = 55 gives
                // team 1 a lead of 5.
                val csv1 = captain1?.scoredPoints?.let { it + (vc1?.scoredPoints ?: 0.0) } ?: 0.0
                val csv2 = captain2?.scoredPoints?.let { it + (vc2?.scoredPoints ?: 0.0) } ?: 0.0
                if (csv1 == csv2) {
                    binding.tvCaptainComparison.text = getString(R.string.captain_points_equal)
                } else {
                    val diff = abs(csv1 - csv2)
                    // Ties were handled above, so the greater sum decides the winner here.
                    val winner = if (csv1 > csv2) team1 else team2
                    binding.tvCaptainComparison.text = buildSpannedString {
                        append((winner?.teamDisplayName ?: "").uppercase(Locale.getDefault()))
                        append(getString(R.string.captain_lead_text))
                        bold {
                            color(textGreen) {
                                append(" ${diff.formatDouble(2, 2)} ")
                            }
                        }
                        append(getString(R.string.points_suffix))
                    }
                }

                // A team 1 player counts as common only if team 2 has the same playerId and
                // neither copy is captain or vice-captain, so C/VC picks appear only in their own
                // rows.
                val common1 = team1?.playerList.orEmpty().filter { player ->
                    val team2Player = team2?.playerList.orEmpty().find { player.playerId == it.playerId && !player.is_C_VC() && !it.is_C_VC() }
                    team2Player != null
                }
                // Each common player is paired with its own team 1 entry, so both columns of a
                // shared row show team 1's copy. Sorting by the doubled points orders the rows by
                // that player's points, highest first.
                val common2 = common1.zip(common1)
                    .sortedByDescending { it.first.scoredPoints?.plus(it.second.scoredPoints ?: 0.0) ?: 0.0 }.toMutableList()

                // Team 1's remaining players: everyone except the captain, the vice-captain and
                // the common players.
                val diff1 = team1?.playerList.orEmpty().filterNot { player ->
                    val commonPair = common2.find { player.playerId == it.first.playerId }
                    if(player.is_C_VC()){
                        true
                    }else{
                        commonPair != null
                    }
                }
                // Same filter for team 2. It checks against the IDs from team 1's common entries,
                // which equal team 2's because the match above was by playerId.
                val diff2 = team2?.playerList.orEmpty().filterNot { player ->
                    val commonPair = common2.find { player.playerId == it.first.playerId }
                    if(player.is_C_VC()){
                        true
                    }else{
                        commonPair != null
                    }
                }
                // zip pairs the two lists by position and stops at the shorter one. With 4 and 3
                // leftovers only 3 rows are shown, while the lead totals below still sum all 4 and
                // all 3.
                val diff3 = diff1.zip(diff2)
                // Rows are ordered by the combined points of both players in the pair, highest
                // first.
                val diff4 = diff3.sortedByDescending { it.first.scoredPoints?.plus(it.second.scoredPoints ?: 0.0) ?: 0.0 }

                binding.rvCommonPlayers.adapter = BaseAdapter<Pair<MyTeamPlayerModel, MyTeamPlayerModel>, RowTeamComparisonBinding>(R.layout.row_team_comparison, common2) { viewBinding, _, model ->
                    bindPlayerRow(viewBinding, model.first, model.second)
                }
                // The section container is only ever hidden here; this code never makes it visible
                // again.
                if (common2.isEmpty()) {
                    binding.clSameData.isVisible = false
                }
                binding.tvCommonPlayersTitle.isVisible = common2.isNotEmpty()
                if (binding.tvCommonPlayersTitle.isVisible) {
                    // Each common player's points are counted once, taken from team 1's list.
                    val totalCommon = common1.sumOf { it.scoredPoints ?: 0.0 }
                    binding.tvCommonPlayersTitle.text = buildSpannedString {
                        append(getString(R.string.common_players_prefix))
                        bold {
                            color(textGreen) {
                                append(" ${totalCommon.formatDouble(0, 3)} ")
                            }
                        }
                        append(getString(R.string.common_players_suffix))
                    }
                }

                binding.rvLeadPlayers.adapter = BaseAdapter<Pair<MyTeamPlayerModel, MyTeamPlayerModel>, RowTeamComparisonBinding>(R.layout.row_team_comparison, diff4.toMutableList()) { viewBinding, _, model ->
                    bindPlayerRow(viewBinding, model.first, model.second)
                }
                if (diff4.isEmpty()) {
                    binding.clDiffData.isVisible = false
                }
                binding.tvLeadPlayersTitle.isVisible = diff4.isNotEmpty()

                if (binding.tvLeadPlayersTitle.isVisible) {
                    // These sums cover every leftover player, including any dropped from the rows
                    // by zip.
                    val scs1 = diff1.sumOf { it.scoredPoints ?: 0.0 }
                    val scs2 = diff2.sumOf { it.scoredPoints ?: 0.0 }
                    if (scs1 == scs2) {
                        binding.tvLeadPlayersTitle.text = getString(R.string.points_equal)
                    } else {
                        val winner = if (scs1 > scs2) team1 else team2
                        binding.tvLeadPlayersTitle.text = buildSpannedString {
                            append(winner?.teamDisplayName ?: "")
                            append(getString(R.string.lead_players_text))
                            bold {
                                color(textGreen) {
                                    append(" ${abs(scs1 - scs2).formatDouble(2, 2)} ")
                                }
                            }
                            append(getString(R.string.points_suffix))
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one row comparing two players. It returns unless both players and the binding are
     * present, so a team without a captain or vice-captain leaves that row with its layout
     * defaults.
     */
    fun bindPlayerRow(
        binding: RowTeamComparisonBinding?,
        player1: MyTeamPlayerModel?,
        player2: MyTeamPlayerModel?
    ) {
        player1 ?: return
        player2 ?: return
        binding ?: return
        // Player images
        binding.imgPlayer1.loadImage(player1.playerImg, R.drawable.ic_player_placeholder, 10)
        binding.imgPlayer2.loadImage(player2.playerImg, R.drawable.ic_player_placeholder, 10)

        // The badge shows only for captain or vice-captain; the text and background are set below.
        binding.tvPlayer1Role.visibility = if (player1.is_C_VC()) View.VISIBLE else View.GONE
        binding.tvPlayer2Role.visibility = if (player2.is_C_VC()) View.VISIBLE else View.GONE

        // A plain player leaves the badge text unchanged, and that badge was already hidden above.
        if (player1.isCaptain()) {
            binding.tvPlayer1Role.text = getString(R.string.captain_short)
        } else if (player1.isViceCaptain()) {
            binding.tvPlayer1Role.background = vcBg
            binding.tvPlayer1Role.text = getString(R.string.vice_captain_short)
        }
        if (player2.isCaptain()) {
            binding.tvPlayer2Role.text = getString(R.string.captain_short)
        } else if (player2.isViceCaptain()) {
            binding.tvPlayer2Role.background = vcBg
            binding.tvPlayer2Role.text = getString(R.string.vice_captain_short)
        }

        // Player names
        binding.tvPlayer1Name.text = player1.getPlayerShortName()
        binding.tvPlayer2Name.text = player2.getPlayerShortName()

        // Team names
        binding.tvPlayer1Team.text = player1.team?.sShortName.orEmpty()
        binding.tvPlayer2Team.text = player2.team?.sShortName.orEmpty()

        // Player roles
        binding.tvPlayer1Type.text = player1.playerRole?.name.orEmpty()
        binding.tvPlayer2Type.text = player2.playerRole?.name.orEmpty()

        // Points
        val points1 = player1.scoredPoints ?: 0.0
        val points2 = player2.scoredPoints ?: 0.0
        binding.tvPlayer1Points.text = points1.formatDouble(2, 2)
        binding.tvPlayer2Points.text = points2.formatDouble(2, 2)
        // Only the higher side is highlighted; equal points highlight neither.
        binding.tvPlayer1Points.isSelected = points1 > points2
        binding.tvPlayer2Points.isSelected = points2 > points1
    }

    /**
     * Makes the dialog's sheet fill the screen height. The peek height is set inside view.post so
     * that measuredHeight is read after layout; it equals the content height minus the
     * bottom_sheet_peek_offset dimension.
     */
    fun expandSheet() {
        dialog?.let {
            // Looks up the sheet container by the Material bottom-sheet id; the !! assumes the
            // dialog provides it.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)!!
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            view?.post {
                // The fragment's root view sits inside the sheet whose CoordinatorLayout params
                // carry the BottomSheetBehavior.
                val parent = view?.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior as BottomSheetBehavior<*>
                behavior.peekHeight = requireView().measuredHeight - resources.getDimension(R.dimen.bottom_sheet_peek_offset).roundToInt()
                (bottomSheet.parent as View).setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Called once from onActivityCreated after the header is filled.
     */
    fun setupListeners() {
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.tvTitle.text = getString(R.string.team_comparison_title)
    }

    /**
     * A blank id returns before the spinner is shown, so nothing more happens for that team.
     * Otherwise it hides the content, shows progress and asks the model for that team's players;
     * onTeamPlayersSuccess or onResponseFailure then restores the content.
     */
    fun fetchTeamPlayers(userTeamId: String) {
        if (userTeamId.isBlank()) return
        try {
            binding.progress.isVisible = true
            binding.llContainer.isVisible = false
        } catch (e: Exception) {
            "hideProgressError".logInfo()
        }
        // Keeps the existing model, so both requests go through one instance.
        matchDetailModel = matchDetailModel ?: MatchDetailModel(this)
        matchDetailModel?.getTeamPlayers(userTeamId, javaClass)
    }

    /**
     * This and the other empty callbacks below have no effect on this sheet.
     */
    override fun onJoinLeagueSuccess(resJoinLeague: ResJoinLeague) {

    }

    fun onJoinedMatchPlayersListSuccess(response: ResJoinedMatchPlayers) {

    }

    fun onJsonSuccessResponse(response: JsonElement) {

    }

    fun onJsonResultResponse(response: JsonElement) {

    }

    fun onJsonDataResponse(response: JsonElement) {

    }

    fun onBannerLogSuccess(bannerLog: JsonElement) {

    }

    fun onBannerListUpdated(resBannerList: ResBannerList) {

    }

    fun onLeaderboardUpdated(response: ResLeaderboard) {

    }

    override fun onLeagueInfoSuccess(response: ResLeagueInfoModel) {

    }

    override fun onPlayerStatsSuccess(playerStatsResponse: ResPlayerStats) {

    }

    fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {

    }

    override fun onSeasonPointsSuccess(response: ResSeasonPoints) {

    }

    override fun onSingleJoinedLeagueSuccess(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }

    fun onMatchModelUpdated(matchModel: MatchModel) {

    }

    override fun onAutoPickTeamSuccess(response: ResponseAutoPickTeam) {

    }

    override fun onPlayerScoreSuccess(resScore: ResPlayerScore) {

    }

    override fun onMatchDetailSuccess(resMatchDetail: ResMatchDetail) {

    }

    fun onJoinedLeagueSuccess(resJoinedLeague: ResJoinedLeague) {

    }

    fun onLeaderboardSuccess(response: ResLeaderboard) {

    }

    override fun onDreamTeamSuccess(response: ResDreamTeam) {

    }

    fun onJsonResponse(response: JsonElement) {

    }

    override fun onSharedTeamSuccess(response: ResSharedTeamModel) {

    }

    fun onPointSystemSuccess(pointSystem: JsonElement) {

    }

    override fun onJoinedMatchPlayersSuccess(response: ResJoinedMatchPlayers) {
    }

    override fun onCreateTeamSuccess(resCreateTeam: ResCreateTeam) {
    }

    fun onMyTeamSuccess(team: ResMyTeam) {
    }

    override fun onBannerListSuccess(response: ResBannerList) {
    }

    fun onSwitchTeamSuccess(switchTeamResponse: BaseResponse) {
    }

    override fun onPlayerInfoSuccess(playerInfoResponse: ResPlayerInfo) {
    }

    fun onEditTeamSuccess(editTeamResponse: BaseResponse) {
    }

    /**
     * Shows the content again so the sheet does not stay on the spinner, then shows the error text
     * as a toast.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        try {
            binding.progress.isVisible = false
            binding.llContainer.isVisible = true
        } catch (e: Exception) {
            "hideProgressError".logInfo()
        }
        ToastUtil.showErrorToast(errorMessage, view)
    }

    /**
     * Empties the lists that onTeamPlayersSuccess appended to; the !! throws if either team
     * argument was missing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        team1!!.playerList.clear()
        team2!!.playerList.clear()
    }

    /**
     * Bundle keys for the arguments read by the lazy properties; they must match the keys the
     * arguments were stored under.
     */
    companion object {

        private const val KEY_TEAM_1 = "119"
        private const val KEY_TEAM_2 = "120"
        private const val KEY_CATEGORY = "85"
    }
}
