/*
 * The activity logs the opening of the private-contest join screen through CleverTap, then puts
 * JoinPrivateLeagueFrag into its frame container, and that fragment does the screen's work.
 * getLayoutId names the layout whose binding, bindingAct, supplies the container id used in init.
 * Request failures are dropped with no handling. The long run of on... methods all return Unit and
 * leave the screen unchanged.
 */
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

class JoinPrivateLeagueAct : BaseAct<ActJoinLeagueBinding>(), MatchDetailView {
    /**
     * Holds the class's simple name, "JoinPrivateLeagueAct", which getRequestTag hands out as this
     * screen's request tag.
     */
    private val screenTag = JoinPrivateLeagueAct::class.java.simpleName

    /**
     * Koin's inject is lazy, so the CleverTap instance is first resolved at its first use in init.
     */
    private val cleverTap: CleverTap by inject()

    override fun getRequestTag(): String {
        return screenTag
    }

    override fun getLayoutId(): Int {
        return R.layout.act_join_league
    }

    override fun init() {
        // The analytics event fires on every init call, before the fragment is added, so it is
        // recorded even if adding the fragment fails.
        cleverTap.joinPrivateContestOpened()
        // A new JoinPrivateLeagueFrag is built on every init call, so the fragment owns any screen
        // state and the activity keeps none of it.
        addFragmentDefault(
            JoinPrivateLeagueFrag(), bindingAct.frameContainer.id, false, false
        )
    }

    /**
     * The override's parameters are named requestCode then errorCode, while PlayerInfoBsd names
     * its override's parameters errorCode then requestCode; arguments bind by position, so check
     * the order before using either value.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {

    }

    /**
     * The members from here on return Unit and keep no state. They override nothing: the
     * MatchDetailView callbacks are the on...Success ones, which the interface leaves empty.
     */
    fun onMatchDetail(resMatchDetail: ResMatchDetail) = Unit

    fun onMatchDetailUpdate(resMatchDetail: ResMatchDetail) = Unit

    fun onTeamPlayers(response: ResTeamPlayers) = Unit

    fun onLeaderboard(response: ResLeaderboard) = Unit

    fun onJoinLeague(resJoinLeague: ResJoinLeague) = Unit

    fun onLeaderboardUpdate(response: ResLeaderboard) = Unit

    fun onBannerList(response: ResBannerList) = Unit

    fun onBannerListUpdate(resBannerList: ResBannerList) = Unit

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) = Unit

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) = Unit

    fun onBannerLog(bannerLog: JsonElement) = Unit

    fun onSharedTeam(response: ResSharedTeamModel) = Unit

    fun onLeagueInfo(response: ResLeagueInfoModel) = Unit

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) = Unit

    fun onJoinedMatchPlayersUpdate(response: ResJoinedMatchPlayers) = Unit

    fun onSeasonPoints(response: ResSeasonPoints) = Unit

    fun onPointSystem(pointSystem: JsonElement) = Unit

    fun onPlayerScore(resScore: ResPlayerScore) = Unit

    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) = Unit

    /**
     * Unlike the others, this one accepts a null team, so callers may pass null safely.
     */
    fun onMyTeam(team: ResMyTeam?) = Unit

    fun onAutoPickTeam(response: ResponseAutoPickTeam) = Unit

    fun onTeamCreated(resCreateTeam: ResCreateTeam) = Unit

    fun onEditTeamResponse(editTeamResponse: BaseResponse) = Unit

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) = Unit

    fun onDreamTeam(response: ResDreamTeam) = Unit

    fun onMatch(matchModel: MatchModel) = Unit

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) = Unit

    fun onJsonResponse(response: JsonElement) = Unit

    fun onJsonPayload(response: JsonElement) = Unit

    fun onJsonData(response: JsonElement) = Unit

    fun onJsonResult(response: JsonElement) = Unit

    /**
     * An empty companion object: it gives the class a Companion to hang members on but holds none.
     */
    companion object

}
