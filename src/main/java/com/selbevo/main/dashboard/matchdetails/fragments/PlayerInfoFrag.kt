/*
 * Shows one player's point breakdown for a match. initData takes the player from the arguments and
 * requests player info. onPlayerInfoSuccess then requests the points, and onPlayerScoreSuccess
 * turns the point breakup into attribute rows ending in a total row, which bindPlayerDetails
 * renders. Both callbacks write into the shared playerModel and cache their response, so a later
 * initData on the same instance replays the chain from the cached data instead of calling the
 * network. A failure only shows a toast and removes the loading shimmer.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import androidx.core.view.isVisible
import com.selbevo.R
import androidx.databinding.ViewDataBinding
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.PlayerAttribute
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.MyTeamPlayerModel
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
import com.selbevo.base.inject
import com.selbevo.databinding.FragPlayerInfoBinding
import com.selbevo.databinding.RowPlayerInfoBinding
import com.selbevo.databinding.RowPlayerInfoTotalBinding
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.formatFloat
import com.selbevo.helper.util.loadImage
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.JsonElement

class PlayerInfoFrag : BaseFrag<FragPlayerInfoBinding>(R.layout.frag_player_info), MatchDetailView {
    /**
     * Filled from the arguments, then changed by both callbacks: the taken counts come from player
     * info and the attributes and originalScore come from the score.
     */
    private var playerModel: MyTeamPlayerModel? = null
    /**
     * The cached responses; when they are set, initData and onPlayerInfoSuccess reuse them instead
     * of making a request.
     */
    private var playerInfo: ResPlayerInfo? = null
    private var playerScore: ResPlayerScore? = null
    override fun getRequestTag(): String = this::class.java.simpleName
    private val matchDetailModel by lazy { MatchDetailModel(this) }
    private val cleverTap: CleverTap by inject()

    override fun initData() {
        arguments?.let { bundle ->
            bundle.getSerializable("89")?.let { playerModel = it as MyTeamPlayerModel }
            bundle.getString("106", "")
            bundle.getString("92", null)
            bundle.getString("97", "")
            bundle.getString("85", "")
        }

        // With no cached info, the shimmer replaces the list until onPlayerScoreSuccess or
        // onResponseFailure swaps them back.
        playerInfo?.let { onPlayerInfoSuccess(it) } ?: run {
            binding.shimmerPlayerList.isVisible = true
            binding.rvPlayerStats.isVisible = false

            matchDetailModel.callPlayerInfo(matchPlayerId = playerModel?.playerId.toString(), javaClass = javaClass)
        }
        // This analytics event fires on every initData, including runs that replay cached data.
        cleverTap.playerPointBifurcationOpened()
    }

    override fun onPlayerInfoSuccess(playerInfoResponse: ResPlayerInfo) {
        // Cached first, so the replay path in initData works even if the data part is null.
        playerInfo = playerInfoResponse
        playerInfoResponse.data?.let {
            // The taken counts are copied onto the model because bindPlayerDetails reads them from
            // there, not from the response.
            playerModel?.apply {
                playerTakenCount = it.playerTakenCount
                captainTakenCount = it.captainTakenCount
                viceCaptainTakenCount = it.viceCaptainTakenCount
            }
        }
        // The points request uses the playerId from the info response, or an empty string when it
        // is absent.
        playerScore?.let { onPlayerScoreSuccess(it) } ?: run {
            matchDetailModel.callGetPlayerPoints(matchID = playerInfoResponse.data?.playerId ?: "", javaClass = javaClass)
        }

        // For example, a role name "Batter" and style "Right-hand bat" give "Batter, Right-hand
        // bat"; with no style the text is just "Batter", with no trailing comma.
        val divider = if (!playerModel?.displayPlayingStyle.isNullOrEmpty()) {
            ", "
        } else {
            ""
        }
        binding.tvPlayerRole.text = "${
            playerModel?.playerRole?.singularNames?.let { getString(it) }.orEmpty()
        }$divider${playerModel?.displayPlayingStyle.orEmpty()}"
    }

    override fun onPlayerScoreSuccess(resScore: ResPlayerScore) {
        playerScore = resScore
        // The list is rebuilt on each call, so replaying a cached score does not duplicate rows;
        // playerModel must be non-null here.
        playerModel!!.attributes = arrayListOf()
        var totalScore = 0.0
        resScore.playerScoreData?.pointBreakup?.let { pointBreakup ->
            pointBreakup.forEach {
                // A null breakup entry counts as 0 scored points and as a missing point value.
                val score = it?.scoredPoints ?: 0.0
                val point = it?.point ?: 0.0
                // With a point value, the display is scored divided by point, so 12 and 4 give a
                // ratio of 3. A point of 0 shows "0" without dividing. Without a point value, only
                // scored or not scored is shown.
                val display = if (it?.point != null) {
                    try {
                        if (point == 0.0) "0" else (score / point).formatDouble(2, 2)
                    } catch (e: Exception) {
                        // If formatting throws, the row shows the not-available text instead.
                        e.printStackTrace()
                        getString(R.string.not_available)
                    }
                } else {
                    if (score == 0.0)
                        getString(R.string.not_scored) else
                        getString(R.string.scored)
                }
                playerModel!!.attributes!!.add(PlayerAttribute(it?.name ?: "", display, score))
                // The total sums raw scores, so entries of 4, 6 and -2 give 8.
                totalScore += score
            }
            // The total row is added only when a breakup exists, and always last; the adapter's
            // view type depends on that position.
            playerModel!!.attributes!!.add(PlayerAttribute(getString(R.string.total), "", totalScore))
        }
        // When there is no breakup, the total stays 0.0 and the attributes list stays empty.
        playerModel!!.originalScore = totalScore
        bindPlayerDetails()
        binding.shimmerPlayerList.isVisible = false
        binding.rvPlayerStats.isVisible = true
    }

    private fun bindPlayerDetails() {
        // This also runs from onResume before any data arrives; a null playerModel skips all
        // binding.
        playerModel?.takeIf { binding.ivPlayerProfile != null }?.let { dataBinding ->
            binding.ivPlayerProfile.loadImage(dataBinding.playerImg, R.drawable.ic_player_placeholder)
            binding.ivFlag.loadImage(
                dataBinding.team?.image,
                if (dataBinding.team?.isTeamA == true)
                    R.drawable.ic_team_a_placeholder else
                    R.drawable.ic_team_b_placeholder
            )

            binding.tvPlayerName.text = dataBinding.playerName
            binding.tvSelectedBy.text = getString(
                R.string.taken_percent,
                dataBinding.playerTakenCount.toString()
            )
            binding.tvCaptainBy.text = getString(
                R.string.taken_percent,
                (dataBinding.captainTakenCount ?: 0).toString()
            )
            binding.tvViceCaptainBy.text = getString(
                R.string.taken_percent,
                (dataBinding.viceCaptainTakenCount ?: 0).toString()
            )

            // The header total comes from the summed breakup, while playerPoints is a separate
            // field shown as 0 when null.
            binding.tvTotalPoints.text = dataBinding.originalScore.toFloat().formatFloat()
            binding.tvPlayerPoints.text = (dataBinding.playerPoints ?: 0f).formatFloat()
            val attributes = dataBinding.attributes
            // view type 0 is the closing total row, 1 is a regular point row
            binding.rvPlayerStats.adapter = BaseAdapter<PlayerAttribute, ViewDataBinding>({ pos: Int ->
                if (pos == playerModel!!.attributes!!.size - 1) {
                    // Uses the model's current list size, so with three breakup rows plus the
                    // total (size 4), position 3 gets the total layout.
                    0
                } else {
                    1
                }
            }, { viewType: Int ->
                if (viewType == 0) {
                    R.layout.row_player_info_total
                } else {
                    R.layout.row_player_info
                }
            }, attributes, { dataBinding, _, it ->
                val item =
                    it.eventName?.toString() ?: it.eventNameStr ?: "-"
                // Prefers the numeric eventAction, then the string form, then "0".
                val points = it.eventAction?.toDouble()?.formatDouble(0, 3)
                    ?: it.eventActionStr ?: "0"
                // A formatted negative zero such as "-0" or "-0.0" is shown as "0".
                val scorePoint = if (points == "-0" || points == "-0.0") "0" else points
                // The binding arrives typed as ViewDataBinding, so each row layout's views are
                // reached through a type check.
                if (dataBinding is RowPlayerInfoBinding) {
                    dataBinding.secondText.text = scorePoint
                    dataBinding.firstText.text = item
                } else if (dataBinding is RowPlayerInfoTotalBinding) {
                    dataBinding.secondText.text = scorePoint
                    dataBinding.firstText.text = item
                }

                val totalPoints =
                    it.points?.formatDouble(0, 3) ?: "0"
                val point = if (totalPoints == "-0" || totalPoints == "-0.0") "0" else totalPoints

                if (dataBinding is RowPlayerInfoBinding) {
                    dataBinding.thirdText.text = point
                } else if (dataBinding is RowPlayerInfoTotalBinding) {
                    dataBinding.thirdText.text = point
                }
            }, emptyList(), null)
        }
    }

    /**
     * The list is shown again so the shimmer does not stay forever; it holds whatever rows were
     * bound before, if any.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        showToast(errorMessage)
        binding.shimmerPlayerList.isVisible = false
        binding.rvPlayerStats.isVisible = true
    }

    /**
     * Rebinds the header and list from the current model each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        bindPlayerDetails()
    }

    /**
     * These handlers, down to onMyTeamLoaded, have empty bodies, so calling any of them does
     * nothing.
     */
    fun onPointSystemLoaded(pointSystem: JsonElement) {}

    fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {}

    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {}

    fun onJsonResponse(response: JsonElement) {}

    fun onTeamPlayersLoaded(response: ResTeamPlayers) {}

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {}

    fun onJsonDataLoaded(response: JsonElement) {}

    fun onLeaderboardLoaded(response: ResLeaderboard) {}

    fun onJsonResultLoaded(response: JsonElement) {}

    fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {}

    fun onMatchDetailRefreshed(resMatchDetail: ResMatchDetail) {}

    fun onBannerLogged(bannerLog: JsonElement) {}

    fun onMatchUpdated(matchModel: MatchModel) {}

    fun onTeamEdited(editTeamResponse: BaseResponse) {}

    fun onSeasonPointsLoaded(response: ResSeasonPoints) {}

    fun onTeamSwitched(switchTeamResponse: BaseResponse) {}

    fun onDreamTeamLoaded(response: ResDreamTeam) {}

    fun onBannerListLoaded(response: ResBannerList) {}

    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {}

    fun onSharedTeamLoaded(response: ResSharedTeamModel) {}

    fun onLeagueJoined(resJoinLeague: ResJoinLeague) {}

    fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {}

    fun onLeaderboardRefreshed(response: ResLeaderboard) {}

    fun onJoinedLeaguesLoaded(resJoinedLeague: ResJoinedLeague) {}

    fun onBannersLoaded(resBannerList: ResBannerList) {}

    fun onJsonPayloadLoaded(response: JsonElement) {}

    fun onJoinedMatchPlayersRefreshed(response: ResJoinedMatchPlayers) {}

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {}

    fun onMyTeamLoaded(team: ResMyTeam?) {}
}
