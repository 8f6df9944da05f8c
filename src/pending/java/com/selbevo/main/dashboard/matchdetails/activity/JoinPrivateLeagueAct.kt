package com.selbevo.main.dashboard.matchdetails.activity

import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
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
import com.selbevo.databinding.ActJoinLeagueBinding
import com.selbevo.main.dashboard.matchdetails.fragments.JoinPrivateLeagueFrag
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.JsonElement
import org.koin.android.ext.android.inject

/**
 * Hosts JoinPrivateLeagueFrag in frameContainer. It implements MatchDetailView, but every callback
 * in this class is a no-op, so any response delivered to the activity itself is dropped.
 */
class JoinPrivateLeagueAct : BaseAct<ActJoinLeagueBinding>(), MatchDetailView {
    private val screenTag = JoinPrivateLeagueAct::class.java.simpleName

    private val cleverTap: CleverTap by inject()

    /**
     * Requests made from this screen are tagged with the simple class name.
     */
    override fun getRequestTag(): String {
        return screenTag
    }

    override fun getLayoutId(): Int {
        return R.layout.act_join_league
    }

    /**
     * The analytics event fires each time init runs, before the fragment is added.
     */
    override fun init() {
        cleverTap.joinPrivateContestOpened()
        addFragmentDefault(
            JoinPrivateLeagueFrag(), binding.frameContainer.id, false, false
        )
    }

    /**
     * Failures are swallowed here. This activity shows no message and makes no retry.
     */
    override fun onResponseFailure(errorMessage: String, errorCode: Int, requestCode: Int) {

    }

    /**
     * The MatchDetailView callbacks from here on return Unit and keep no state. Only the interface
     * contract needs them.
     */
    override fun onMatchDetail(resMatchDetail: ResMatchDetail) = Unit

    override fun onMatchDetailUpdate(resMatchDetail: ResMatchDetail) = Unit

    override fun onTeamPlayers(response: ResTeamPlayers) = Unit

    override fun onLeaderboard(response: ResLeaderboard) = Unit

    override fun onJoinLeague(resJoinLeague: ResJoinLeague) = Unit

    override fun onLeaderboardUpdate(response: ResLeaderboard) = Unit

    override fun onBannerList(response: ResBannerList) = Unit

    override fun onBannerListUpdate(resBannerList: ResBannerList) = Unit

    override fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) = Unit

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) = Unit

    override fun onBannerLog(bannerLog: JsonElement) = Unit

    override fun onSharedTeam(response: ResSharedTeamModel) = Unit

    override fun onLeagueInfo(response: ResLeagueInfoModel) = Unit

    override fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) = Unit

    override fun onJoinedMatchPlayersUpdate(response: ResJoinedMatchPlayers) = Unit

    override fun onSeasonPoints(response: ResSeasonPoints) = Unit

    override fun onPointSystem(pointSystem: JsonElement) = Unit

    override fun onPlayerScore(resScore: ResPlayerScore) = Unit

    override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) = Unit

    override fun onMyTeam(team: ResMyTeam?) = Unit

    override fun onAutoPickTeam(response: ResponseAutoPickTeam) = Unit

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) = Unit

    override fun onEditTeamResponse(editTeamResponse: BaseResponse) = Unit

    override fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) = Unit

    override fun onDreamTeam(response: ResDreamTeam) = Unit

    override fun onMatch(matchModel: MatchModel) = Unit

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) = Unit

    override fun onJsonResponse(response: JsonElement) = Unit

    override fun onJsonPayload(response: JsonElement) = Unit

    override fun onJsonData(response: JsonElement) = Unit

    override fun onJsonResult(response: JsonElement) = Unit

    companion object

}
