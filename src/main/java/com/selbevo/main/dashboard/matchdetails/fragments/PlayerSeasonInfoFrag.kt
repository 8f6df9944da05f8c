/*
 * Shows one player's season history: a header with image, name, credit and flag, a list of the
 * player's past matches with points per category, and season totals. initData reads the player and
 * match from the arguments and binds the list to a mutable list owned by this fragment. It shows a
 * loading shimmer and asks MatchDetailModel for season data. onSeasonPointsSuccess fills the list
 * and totals; onResponseFailure only shows a toast and stops the shimmer. Tapping a row opens a
 * pager bottom sheet over every season match, and the close and select buttons forward to
 * callbacks the host sets.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.match_details.PlayerMatchModel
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
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragPlayerSeasonInfoBinding
import com.selbevo.databinding.RowPlayerSeasonInfoBinding
import com.selbevo.helper.util.DateTimeUtil
import com.selbevo.helper.util.formatDateTime
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.loadImage
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.JsonElement
import org.koin.android.ext.android.inject

/**
 * Implements MatchDetailView so it can be passed to MatchDetailModel as its view, but only the
 * season-points and failure callbacks do any work.
 */
class PlayerSeasonInfoFrag : BaseFrag<FragPlayerSeasonInfoBinding>(R.layout.frag_player_season_info),
    MatchDetailView {

    companion object {

    }

    override fun getRequestTag(): String = this::class.java.simpleName

    /**
     * The host sets this, or it is filled from the arguments in initData; the header, the season
     * request and the select button all depend on it.
     */
    var selectedPlayer: MyTeamPlayerModel? = null
    var match: MatchModel? = null
    var onCloseClick: (() -> Unit)? = null
    /**
     * Holds the currently shown pager sheet, so a new row tap can dismiss it before opening
     * another.
     */
    var bottomSheet: PlayerInfoPagerContainerBsd? = null
    /**
     * When this is null, the select button row is hidden in initData.
     */
    var onPlayerSelected: ((MyTeamPlayerModel) -> Unit)? = null
    /**
     * Lazy, so the model is built on first use in initData, with this fragment passed as its view.
     */
    private val matchDetailModel by lazy {
        MatchDetailModel(this)
    }

    /**
     * The adapter gets this same list, so onSeasonPointsSuccess changes it in place and then calls
     * notifyDataSetChanged, rather than replacing the list.
     */
    private val seasonMatches: ArrayList<PlayerMatchModel> = arrayListOf()
    private val cleverTap: CleverTap by inject()

    override fun initData() {
        arguments?.let { b ->
            b.getSerializable("89")?.let { selectedPlayer = it as MyTeamPlayerModel }
            match = (b.getSerializable("84") as? MatchModel)
            b.getString("85", "")
        }

        setClickListeners()

        // The first lambda binds one season match to a row; the second receives the tapped item
        // and its position.
        binding.rvPlayerStats.adapter = BaseAdapter(
            R.layout.row_player_season_info,
            seasonMatches,
            { itemBinding: RowPlayerSeasonInfoBinding, pos: Int, item: PlayerMatchModel ->
                itemBinding.tvMatchName.text = item.match?.shortname
                itemBinding.tvMatchTime.text = item.match?.startDate?.formatDateTime(
                    DateTimeUtil.INPUT_FORMAT, DateTimeUtil.OUTPUT_FORMAT
                ) ?: ""
                // The setBy value is shown through the percentage format string.
                itemBinding.tvYourPts.text = getString(R.string.percentage_format, item.setBy.toString())
                itemBinding.tvSelectionPts.text = item.battingPts
                itemBinding.tvBowlingPts.text = item.bollingPts
                itemBinding.tvOtherPts.text = item.otherPts

                // A formatted negative zero is shown as plain zero; for example, a score that
                // formats to "-0.0" is displayed as "0".
                var points = item.scoredPoints?.formatDouble() ?: "0"
                if (points == "-0" || points == "-0.0") points = "0"
                itemBinding.tvPoints.text = points

                // Credit gets the same negative-zero cleanup, with a missing credit shown as "0".
                var credit = item.fantasyCredit ?: "0"
                if (credit == "-0" || credit == "-0.0") credit = "0"
                itemBinding.tvCredit.text = credit.toString()
            },
            listOf(R.id.return_tv),
            { view, item, pos ->
                bottomSheet?.dismiss()

                // The pager gets parallel lists of equal length, one entry per season match:
                // player copies, match ids, and short names. With 3 matches and row 1 tapped, each
                // list has 3 entries and the pager starts at index 1.
                val bsd = PlayerInfoPagerContainerBsd()
                bsd.arguments = PlayerInfoPagerContainerBsd.newInstance(
                    arrayListOf(*Array(seasonMatches.size) { (selectedPlayer!!.copy()) }),
                    seasonMatches.map { it.id ?: "" }.toCollection(arrayListOf()),
                    match?.matchFormat,
                    seasonMatches.map {
                        it.match?.shortname ?: ""
                    }.toCollection(arrayListOf()), currentPosition = pos
                )
                bottomSheet = bsd
                bottomSheet?.show(
                    childFragmentManager,
                    PlayerInfoPagerContainerBsd::class.simpleName
                )
            })

        // Registered before the request is sent, so the notifyDataSetChanged in
        // onSeasonPointsSuccess reaches it. It shows the stats layout when the list has rows and
        // the not-found text when it is empty.
        binding.rvPlayerStats.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if ((binding.rvPlayerStats.adapter?.itemCount
                        ?: 0) > 0
                ) {
                    binding.tvPlayerNotFound.visibility = View.GONE
                    binding.layoutSeasonStats.visibility = View.VISIBLE
                } else {
                    binding.tvPlayerNotFound.visibility = View.VISIBLE
                    binding.layoutSeasonStats.visibility = View.GONE
                }
            }
        })

        // The header is filled only when a player is present, because the lines below dereference
        // selectedPlayer with !!.
        if (selectedPlayer != null) {
            binding.ivPlayerProfile.loadImage(selectedPlayer!!.playerImg, R.drawable.ic_player_placeholder, 10)
            binding.tvCredit.text = selectedPlayer!!.playerPoints?.toString() ?: 0f.toString()
            binding.tvPlayerName.text = selectedPlayer?.getPlayerShortName()
            binding.ivFlag.loadImage(
                selectedPlayer!!.team?.image, if (match?.teamA?.teamId == selectedPlayer?.team?.iTeamId) {
                    R.drawable.ic_team_a_flag
                } else {
                    R.drawable.ic_team_b_flag
                }, 10
            )
        }

        // The shimmer stays visible until either onSeasonPointsSuccess or onResponseFailure hides
        // it and shows the list.
        binding.shimmerSeasonInfo.visibility = View.VISIBLE
        binding.rvPlayerStats.visibility = View.GONE

        matchDetailModel.getPlayerSeasonInfo(selectedPlayer?.playerId.toString(), javaClass)

        // The button label reflects the player's current selection state: "remove" if already
        // selected, "add" otherwise.
        if (selectedPlayer?.isPlayerSelected == true) {
            binding.btnSelect.text = getString(R.string.remove_player)
        } else {
            binding.btnSelect.text = getString(R.string.add_player)
        }

        binding.llBtn.visibility =
            if (onPlayerSelected != null) View.VISIBLE else View.GONE

        // Track player info page opened
        selectedPlayer?.playerId?.let { cleverTap.playerInfoPageOpened(it) }
    }

    /**
     * Must run after the binding exists, since it attaches handlers to the close and select views.
     */
    private fun setClickListeners() {
        binding.ivClose.setOnClickListener(this::handleCloseClick)
        binding.btnSelect.setOnClickListener(this::handlePlayerSelect)
    }

    private fun handleCloseClick(view: View) {
        onCloseClick?.invoke()
    }

    /**
     * Does nothing when there is no player or the host has set no selection callback.
     */
    private fun handlePlayerSelect(view: View) {
        selectedPlayer?.let { player ->
            onPlayerSelected?.invoke(player)
        }
    }

    /**
     * Replaces the previous contents completely, so repeated responses never leave duplicate rows.
     */
    override fun onSeasonPointsSuccess(response: ResSeasonPoints) {
        seasonMatches.clear()
        response.data?.matches?.let { seasonMatches.addAll(it) }
        if (seasonMatches.size > 1) {
            // Newest matches come first, ordered by the match start date; the sort is skipped when
            // the list has fewer than two entries.
            seasonMatches.sortByDescending {
                it.match?.startDate
            }
        }
        binding.rvPlayerStats.adapter?.notifyDataSetChanged()

        // Missing scores count as zero; for example, 12.5, null and 7.0 give a total of 19.5.
        binding.tvTotalPts.text =
            seasonMatches.sumByDouble { it.scoredPoints ?: 0.0 }.toString()

        binding.shimmerSeasonInfo.visibility = View.GONE
        binding.rvPlayerStats.visibility = View.VISIBLE

        val details = response.data?.player
        // Joins the role's singular name and the playing style, adding a comma only when a style
        // exists; for example, the role name followed by ", Right-hand bat".
        binding.tvRole.text = (details?.playerRole?.singularNames?.let { getString(it) } ?: "") +
            (if (details?.displayPlayingStyle.isNullOrEmpty()) "" else ", ") + details?.displayPlayingStyle
        // The role line is hidden whenever the response has no player role.
        binding.tvRole.isVisible = details?.playerRole != null

        binding.tvAvgPts.text = details?.avgScoredPoints.toString()
        binding.tvDreamTeamTimes.text =
            getString(R.string.percentage_format, details?.inDreamTeam.toString())
        binding.tvMatchCount.text = (details?.matchPlayed ?: null).toString()
    }

    /**
     * The list is still revealed on failure, so the adapter observer's empty or filled state
     * decides what the user sees.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        showToast(errorMessage)

        binding.shimmerSeasonInfo?.visibility = View.GONE
        binding.rvPlayerStats?.visibility = View.VISIBLE
    }

    /**
     * The remaining callbacks are empty; this screen only reacts to season points and failures.
     */
    override fun onMatchDetailSuccess(resMatchDetail: ResMatchDetail) {}
    override fun onTeamPlayersSuccess(response: ResTeamPlayers) {}
    override fun onLeagueInfoSuccess(response: ResLeagueInfoModel) {}
    override fun onCreateTeamSuccess(resCreateTeam: ResCreateTeam) {}
    fun onEditTeamSuccess(editTeamResponse: BaseResponse) {}
    fun onSwitchTeamSuccess(switchTeamResponse: BaseResponse) {}
    override fun onJoinedMatchPlayersSuccess(response: ResJoinedMatchPlayers) {}
    override fun onPlayerInfoSuccess(playerInfoResponse: ResPlayerInfo) {}
    override fun onSharedTeamSuccess(response: ResSharedTeamModel) {}
    override fun onAutoPickTeamSuccess(response: ResponseAutoPickTeam) {}
    override fun onJoinLeagueSuccess(resJoinLeague: ResJoinLeague) {}
    fun onJoinedLeagueSuccess(resJoinedLeague: ResJoinedLeague) {}
    override fun onSingleJoinedLeagueSuccess(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    fun onMyTeamSuccess(team: ResMyTeam) {}
    override fun onPlayerScoreSuccess(resScore: ResPlayerScore) {}
    fun onLeaderboardSuccess(response: ResLeaderboard) {}
    override fun onDreamTeamSuccess(response: ResDreamTeam) {}
    fun onPointSystemSuccess(pointSystem: JsonElement) {}
    fun onPlayerJsonSuccess(response: JsonElement) {}
    fun onLeagueJsonSuccess(response: JsonElement) {}
    fun onDataJsonSuccess(response: JsonElement) {}
    fun onScoreJsonSuccess(response: JsonElement) {}
    fun onMatchDetailRefreshed(resMatchDetail: ResMatchDetail) {}
    override fun onPlayerStatsSuccess(playerStatsResponse: ResPlayerStats) {}
    fun onLeaderboardFetched(response: ResLeaderboard) {}
    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {}
    override fun onBannerListSuccess(response: ResBannerList) {}
    fun onBannerListLoaded(resBannerList: ResBannerList) {}
    fun onBannerLogSuccess(bannerLog: JsonElement) {}
    fun onMatchSuccess(matchModel: MatchModel) {}
}
