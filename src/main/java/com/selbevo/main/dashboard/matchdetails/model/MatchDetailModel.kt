/*
 * Sends the match-detail network requests and hands each answer to the matching callback on
 * MatchDetailView. Every request is tagged with a numeric request code, and onResponseComplete
 * uses that code to decide which response type to cast to and which view method to call, so a code
 * and its response type must always agree. The ApiCall behind each request is looked up again from
 * the view on every call. The user's teams are fetched in two steps: the player-stats answer (37)
 * is stored in playerStats, then the teams request (26) is sent, and each team is scored from
 * those stats. Failures go to onResponseFailure together with their request code.
 */
package com.selbevo.main.dashboard.matchdetails.model

import com.selbevo.Constants
import retrofit2.Call
import com.selbevo.api.model.match_details.request.ReqSwitchTeam
import com.selbevo.api.model.enums.SourceEnum
import com.selbevo.api.APICallBack
import com.selbevo.api.ApiCall
import com.selbevo.api.ApiCallEnqueuer
import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.response.ResCreateTeam
import com.selbevo.api.model.match_details.response.ResDreamTeam
import com.selbevo.api.model.match_details.response.ResJoinLeague
import com.selbevo.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.api.model.match_details.response.ResLeagueInfoModel
import com.selbevo.api.model.match_details.response.ResMatchDetail
import com.selbevo.api.model.match_details.response.ResMatchInfo
import com.selbevo.api.model.match_details.response.ResMyTeams
import com.selbevo.api.model.match_details.response.ResPlayerInfo
import com.selbevo.api.model.match_details.response.ResPlayerScore
import com.selbevo.api.model.match_details.response.ResPlayerStats
import com.selbevo.api.model.match_details.response.ResSeasonPoints
import com.selbevo.api.model.match_details.response.ResSharedTeamModel
import com.selbevo.api.model.match_details.response.ResTeamPlayers
import com.selbevo.api.model.match_details.response.ResponseAutoPickTeam
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.base.BaseDialFrag
import com.selbevo.base.BaseFrag
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.json.JSONException

class MatchDetailModel(val matchDetailView: MatchDetailView) : OnApiResponseListener<Any> {

    /**
     * Resolves the ApiCall from whichever base screen type the view is. For the bottom sheet,
     * dialog fragment and banner handler, the ApiCall is held lazily, so `.value` creates it on
     * first use. Any other view is cast to BaseAct, so a view of none of these types throws
     * ClassCastException.
     */
    fun getApiCall(): ApiCall {
        return when (matchDetailView) {
            is BaseFrag<*> -> matchDetailView.apiCall
            is BaseBottomSheetDialog -> matchDetailView.apiCall.value
            is BaseDialFrag<*> -> matchDetailView.apiCall.value
            is BannerHandlerImpl -> matchDetailView.apiCallLazy.value
            else -> (matchDetailView as BaseAct<*>).apiCall
        }
    }

    fun fetchLeagues(matchID: String, contestType: String, callingClass: Class<*>) {
        with(getApiCall()) {
            val call = api.matchDetailModule!!.getLeagues(matchID, contestType)
            // Request code 27 sends the answer to onLeaguesSuccess as a ResMatchDetail.
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 27, call, callingClass, "tag.simpleName", call)
        }
    }

    fun fetchCounts(matchID: String, callingClass: Class<*>) {
        with(getApiCall()) {
            val call = api.matchDetailModule!!.getCounts(matchID)
            // Code 102 passes the raw JsonElement to onCountsSuccess.
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 102, call, callingClass, "tag.simpleName", call)
        }
    }

    fun joinLeague(matchID: String, teamID: List<String>, promo: String?, callingClass: Class<*>) {
        with(getApiCall()) {
            // Four body shapes. An empty teamID leaves out aUserTeamId, and a null promo leaves
            // out sPromo. For example, teamID ["a","b"] with a null promo sends only
            // iMatchLeagueId and aUserTeamId.
            val body = if (teamID.isEmpty()) {
                if (promo != null) {
                    ApiCall.createJsonBody("iMatchLeagueId", matchID, "sPromo", promo)
                } else {
                    ApiCall.createJsonBody("iMatchLeagueId", matchID)
                }
            } else {
                if (promo != null) {
                    ApiCall.createJsonBody("iMatchLeagueId", matchID, "aUserTeamId", teamID, "sPromo", promo)
                } else {
                    ApiCall.createJsonBody("iMatchLeagueId", matchID, "aUserTeamId", teamID)
                }
            }
            val call = api.matchDetailModule!!.joinLeague(body)
            // Code 28 sends the answer to onJoinLeagueSuccess as a ResJoinLeague.
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 28, call, callingClass, "tag.simpleName", call)
        }
    }

    fun fetchJoinedLeagueIds(matchID: String, callingClass: Class<*>) {
        with(getApiCall()) {
            val call = api.matchDetailModule!!.getJoinedLeagueIds(matchID)
            // Code 70 sends the answer to onJoinedLeagueIdsSuccess.
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 70, call, callingClass, "tag.simpleName", call)
        }
    }

    fun fetchPlayerStats(sportsType: String, selectedMatchNo: String, callingClass: Class<*>) {
        // Stores the id that the code-37 handler later uses for the follow-up teams request, so it
        // has to be set before that answer arrives.
        this.matchId = selectedMatchNo
        with(getApiCall()) {
            // Uses code 37 rather than 40. Code 37 starts the teams chain, while getPlayerStats
            // uses code 40 and only passes the stats to the view.
            val call = api.matchDetailModule!!.getPlayerStats(selectedMatchNo)
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 37, call, callingClass, "tag.simpleName", call)
        }
    }

    fun fetchMatchDetailBanners(sportsType: String, callingClass: Class<*>) {
        with(getApiCall()) {
            // The {PLACE} slot of the banner URL is filled with "MD" here and with "CD" in
            // getContestDetailBanners. This answer (110) goes to onMatchDetailBannersSuccess.
            val call = api.matchDetailModule!!
                .getMatchDetailBanners(Constants.Api.EndUrl.bannerListUrl.replace("{PLACE}", "MD"), sportsType)
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 110, call, callingClass, "tag.simpleName", call)
        }
    }

    fun fetchMatchInfo(selectedMatchNo: String, callingClass: Class<*>) {
        with(getApiCall()) {
            // The code-49 handler unwraps matchInfo with `!!`, so an answer without matchInfo
            // throws instead of reaching the view.
            val call = api.matchDetailModule!!.getMatchInfo(selectedMatchNo)
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 49, call, callingClass, "tag.simpleName", call)
        }
    }

    fun fetchReferralCodeForShareTeam(teamID: String, callingClass: Class<*>) {
        with(getApiCall()) {
            // Code 106 passes the raw JsonElement to onReferralCodeSuccess.
            val body = ApiCall.createJsonBody("iTeamId", teamID)
            val call = api.matchDetailModule!!.getReferralCodeForShareTeam(body)
            ApiCallEnqueuer.enqueueCall(this@MatchDetailModel, 106, call, callingClass, "tag.simpleName", call)
        }
    }

    /** Enqueues a call whose answer reaches onResponseComplete under requestCode. */
    private fun <T : Any> send(call: Call<T>, requestCode: Int, callingClass: Class<*>) {
        ApiCallEnqueuer.enqueueCall(this, requestCode, call, callingClass, "tag.simpleName", call)
    }

    /** The user's teams of a match with their points: player stats first, then the teams (37, 26). */
    fun getMyTeams(gameCategory: String, matchID: String, callingClass: Class<*>) =
        fetchPlayerStats(gameCategory, matchID, callingClass)

    /**
     * Starts the same stats-then-teams chain as getMyTeams. The result arrives through
     * onMyTeamsSuccess.
     */
    fun fetchMyTeams(gameCategory: String, matchID: String, callingClass: Class<*>) =
        fetchPlayerStats(gameCategory, matchID, callingClass)

    /**
     * Code 25 sends the answer to onMatchDetailSuccess as a ResMatchDetail.
     */
    fun getMyLeagues(matchID: String, source: SourceEnum, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getMyLeagues(matchID, source), 25, callingClass)

    /**
     * Code 32 sends the answer to onBaseResponseSuccess.
     */
    fun switchTeam(userLeagueId: String, reqSwitchTeam: ReqSwitchTeam, javaClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.switchTeam(userLeagueId, reqSwitchTeam), 32, javaClass)

    /**
     * Shares the ResLeaderboard type with getLeaderboard. The different code (50 here, 51 there)
     * is the only thing that picks onMyContestLeaderboardSuccess over onLeagueLeaderboardSuccess.
     */
    fun getLeaderboardMyTeams(matchID: String, leagueId: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getLeaderboardMyTeams(leagueId), 50, callingClass)

    /**
     * offset and a possibly null putTime are passed to the endpoint unchanged.
     */
    fun getLeaderboard(matchID: String, leagueId: String, offset: Int, putTime: String?, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getLeaderboard(leagueId, offset, putTime, null), 51, callingClass)

    /**
     * When no caller is given, the call is registered under this model's own class.
     */
    fun getTeamPlayers(userTeamId: String, callingClass: Class<*> = javaClass) =
        send(getApiCall().api.matchDetailModule!!.getTeamPlayers(userTeamId), 52, callingClass)

    /**
     * Always registered under this model's class. The code-61 handler only reacts when the answer
     * is a JsonElement.
     */
    fun fetchMatchScoreCard(matchID: String) =
        send(getApiCall().api.matchDetailModule!!.getMatchScorecard(matchID), 61, javaClass)

    /**
     * Code 68 sends the answer to onSeasonPointsSuccess.
     */
    fun getPlayerSeasonInfo(matchPlayerId: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getPlayerSeasonInfo(matchPlayerId), 68, callingClass)

    /**
     * Code 69 reaches onJsonElementSuccess only when the answer is a JsonElement; any other type
     * is dropped with no callback.
     */
    fun getMyMatchTeamCount(matchID: String, callingClass: Class<*> = javaClass) =
        send(getApiCall().api.matchDetailModule!!.getMyMatchTeamCount(matchID), 69, callingClass)

    /**
     * Codes 72 and 73 carry the same ResJoinedMatchPlayers type. The code alone selects
     * onJoinedMatchPlayersSuccess here and onJoinedMatchPlayersFullMatchSuccess for the league
     * variant.
     */
    fun getSelectedMatchPlayerIDs(matchID: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getSelectedMatchPlayerIDs(matchID), 72, callingClass)

    fun getSelectedLeaguePlayerIDs(matchLeagueId: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getSelectedLeaguePlayerIDs(matchLeagueId), 73, callingClass)

    /**
     * Same endpoint as fetchPlayerStats, but code 40 gives the stats straight to
     * onPlayerStatsSuccess, with no teams request and no change to playerStats.
     */
    fun getPlayerStats(matchID: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getPlayerStats(matchID), 40, callingClass)

    /**
     * Code 48 sends the answer to onPlayerInfoSuccess.
     */
    fun callPlayerInfo(matchPlayerId: String, javaClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getPlayerInfo(matchPlayerId), 48, javaClass)

    /**
     * Goes through pointsModule instead of matchDetailModule. The code-60 answer is re-parsed into
     * ResPlayerScore.
     */
    fun callGetPlayerPoints(matchID: String, javaClass: Class<*>) =
        send(getApiCall().api.pointsModule!!.getMatchPlayerPoints(matchID), 60, javaClass)

    /**
     * Code 105 sends the answer to onDreamTeamSuccess.
     */
    fun getDreamTeam(matchID: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getDreamTeam(matchID), 105, callingClass)

    /**
     * Sends the referral code and team id as a JSON body. Code 107 returns a ResSharedTeamModel.
     */
    fun getSharedTeam(referralCode: String, teamId: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getSharedTeam(ApiCall.createJsonBody("sReferralCode", referralCode, "iTeamId", teamId)), 107, callingClass)

    /**
     * Code 108 sends the answer to onLeagueInfoSuccess.
     */
    fun getLeagueInfo(matchLeagueId: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getLeagueInfo(matchLeagueId), 108, callingClass)

    /**
     * Code 112 sends the answer to onBannerListSuccess rather than onMatchDetailBannersSuccess.
     */
    fun getContestDetailBanners(sportsType: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getContestDetailBanners(Constants.Api.EndUrl.bannerListUrl.replace("{PLACE}", "CD"), sportsType), 112, callingClass)

    /**
     * Code 113 sends the answer to onAutoPickTeamSuccess.
     */
    fun getAutoPickTeam(matchID: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getAutoPickTeam(matchID), 113, callingClass)

    /**
     * Code 891 sends the answer to onSingleJoinedLeagueSuccess as a ResSingleJoinedLeague.
     */
    fun getJoinedLeagueDetail(matchLeagueId: String, callingClass: Class<*>) =
        send(getApiCall().api.matchDetailModule!!.getJoinedLeagueDetail(matchLeagueId), 891, callingClass)

    /**
     * Written by the code-37 handler and read when teams are scored under code 26. While it is
     * null, every team comes out with an empty player list and 0.0 points.
     */
    var playerStats: ResPlayerStats? = null
    /**
     * Written by fetchPlayerStats and read by the code-37 handler. If it is null there, an empty
     * id is sent.
     */
    var matchId: String? = null

    /**
     * Each branch casts responseModel to the type that belongs to its code, so a mismatched type
     * throws ClassCastException. A code without a branch is ignored.
     */
    @Throws(JSONException::class)
    override fun onResponseComplete(responseModel: Any, requestCode: Int, extra: Int) {
        when (requestCode) {
            37 -> {
                // Player stats are kept so the user's teams can be scored once they arrive
                playerStats = responseModel as ResPlayerStats
                with(getApiCall()) {
                    val call = api.matchDetailModule!!.getMyTeams(matchId ?: "")
                    // Enqueued directly with APICallBack and registered under the fixed tag
                    // "MatchDetailModel" instead of the caller's class, so the teams request is
                    // not tied to the screen that asked for the stats.
                    call.enqueue(APICallBack(this@MatchDetailModel, 26))
                    ApiCall.addCall("MatchDetailModel", call)
                }
            }
            26 -> {
                val resMyTeams = responseModel as ResMyTeams
                val resMyTeam = ResMyTeam()
                // The list starts empty, so a response with null data still reaches the view as an
                // empty team list.
                resMyTeam.teamList = java.util.ArrayList()
                resMyTeams.data?.forEach {
                    val playerIdList = it.playerIdList
                    val captainId = it.iCaptainId
                    val viceId = it.iViceCaptainId
                    val teamModel = MyTeamModel()
                    teamModel.teamId = it.teamId
                    // teamId and userTeamId both take the same server team id.
                    teamModel.userTeamId = it.teamId
                    teamModel.userId = it.userId
                    teamModel.matchId = it.matchId
                    teamModel.teamName = it.teamName

                    teamModel.playerList = java.util.ArrayList()
                    // Player ids that are not found in playerStats are skipped, so a team can end
                    // up with fewer players than it has ids.
                    playerIdList.forEach { playerID ->
                        val playerStat = playerStats?.data?.players?.find { playerModel ->
                            playerModel.playerId == playerID
                        }
                        if (playerStat != null) {
                            // The copy is changed instead of playerStat, so the entry inside playerStats
                            // keeps its raw points for other teams.
                            val copy = playerStat.copy()
                            // originalScore keeps the points before any multiplier, with null
                            // points read as 0.0, while scoredPoints itself stays null in that
                            // case.
                            copy.originalScore = copy.scoredPoints ?: 0.0
                            // The captain's points are doubled and the vice-captain's are
                            // multiplied by 1.5. Captain is checked first, so a player matching
                            // both ids gets only the ×2. For example, 40 points becomes 80 as
                            // captain or 60 as vice-captain.
                            if (copy.playerId == captainId) {
                                copy.captain = 1
                                copy.scoredPoints = copy.scoredPoints?.times(2.0)
                            } else if (copy.playerId == viceId) {
                                copy.viceCaptain = 1
                                copy.scoredPoints = copy.scoredPoints?.times(1.5)
                            }
                            teamModel.playerList?.add(copy)
                        }
                    }
                    // The total adds the already multiplied points, with null counted as 0. For
                    // example, captain 40→80, vice 20→30 and one other player at 10 give 120.
                    var totalPoint = 0.0
                    teamModel.playerList?.forEach { playerModel ->
                        val point = playerModel.scoredPoints ?: 0.0
                        totalPoint += point
                    }
                    teamModel.totalPoints = totalPoint
                    resMyTeam.teamList!!.add(teamModel)
                }
                matchDetailView.onMyTeamsSuccess(resMyTeam)
            }
            25 -> {
                matchDetailView.onMatchDetailSuccess(responseModel as ResMatchDetail)
            }
            32 -> {
                matchDetailView.onBaseResponseSuccess(responseModel as BaseResponse)
            }
            28 -> {
                matchDetailView.onJoinLeagueSuccess(responseModel as ResJoinLeague)
            }
            30 -> {
                matchDetailView.onCallbackResponseSuccess(responseModel as BaseResponse)
            }
            51 -> {
                matchDetailView.onLeagueLeaderboardSuccess(responseModel as ResLeaderboard)
            }
            50 -> {
                matchDetailView.onMyContestLeaderboardSuccess(responseModel as ResLeaderboard)
            }
            52 -> {
                val bean = responseModel as ResTeamPlayers
                // Captain and vice-captain flags are set on the bean before the view sees it.
                bean.setCaptainVC()
                matchDetailView.onTeamPlayersSuccess(bean)
            }
            27 -> {
                matchDetailView.onLeaguesSuccess(responseModel as ResMatchDetail)
            }
            110 -> {
                // The generic response is serialized back to JSON and parsed again as
                // ResBannerList. Code 112 below does the same but calls onBannerListSuccess.
                val gson = Gson()
                val json = gson.toJson(responseModel)
                val resBannerList = gson.fromJson(json, ResBannerList::class.java)
                matchDetailView.onMatchDetailBannersSuccess(resBannerList)
            }
            112 -> {
                val gson = Gson()
                val json = gson.toJson(responseModel)
                val resBannerList = gson.fromJson(json, ResBannerList::class.java)
                matchDetailView.onBannerListSuccess(resBannerList)
            }
            70 -> {
                matchDetailView.onJoinedLeagueIdsSuccess(responseModel as ResJoinedLeague)
            }
            29 -> {
                matchDetailView.onCreateTeamSuccess(responseModel as ResCreateTeam)
            }
            891 -> {
                matchDetailView.onSingleJoinedLeagueSuccess(responseModel as ResSingleJoinedLeague)
            }

            105 -> {
                matchDetailView.onDreamTeamSuccess(responseModel as ResDreamTeam)
            }
            72 -> {
                matchDetailView.onJoinedMatchPlayersSuccess(responseModel as ResJoinedMatchPlayers)
            }
            73 -> {
                matchDetailView.onJoinedMatchPlayersFullMatchSuccess(responseModel as ResJoinedMatchPlayers)
            }
            68 -> {
                matchDetailView.onSeasonPointsSuccess(responseModel as ResSeasonPoints)
            }
            69 -> {
                if (responseModel is JsonElement) {
                    matchDetailView.onJsonElementSuccess(responseModel)
                }
            }
            102 -> {
                matchDetailView.onCountsSuccess(responseModel as JsonElement)
            }
            103 -> {
                matchDetailView.onJsonDataSuccess(responseModel as JsonElement)
            }
            104 -> {
                matchDetailView.onJsonResultSuccess(responseModel as JsonElement)
            }
            49 -> {
                // matchInfo is force-unwrapped, so a missing value throws here.
                matchDetailView.onMatchInfoSuccess((responseModel as ResMatchInfo).matchInfo!!)
            }
            107 -> {
                val resModel = responseModel as ResSharedTeamModel
                matchDetailView.onSharedTeamSuccess(resModel)
            }
            113 -> {
                matchDetailView.onAutoPickTeamSuccess(responseModel as ResponseAutoPickTeam)
            }
            108 -> {
                matchDetailView.onLeagueInfoSuccess(responseModel as ResLeagueInfoModel)
            }
            40 -> {
                matchDetailView.onPlayerStatsSuccess(responseModel as ResPlayerStats)
            }
            48 -> {
                matchDetailView.onPlayerInfoSuccess(responseModel as ResPlayerInfo)
            }
            60 -> {
                if(responseModel is JsonElement) {
                    // Converts the raw JSON into ResPlayerScore with a Gson round trip. A
                    // non-JsonElement answer is dropped.
                    val json = Gson().toJson(responseModel)
                    val resPlayerScore = Gson().fromJson(json, ResPlayerScore::class.java)
                    matchDetailView.onPlayerScoreSuccess(resPlayerScore)
                }
            }
            61 -> {
                if(responseModel is JsonElement) {
                    matchDetailView.onCommonJsonSuccess(responseModel)
                }
            }
            106 -> {
                matchDetailView.onReferralCodeSuccess(responseModel as JsonElement)
            }

        }
    }

    override fun onResponseError(error: ResponseError, requestCode: Int, extra: Int) {
        // A null error message becomes an empty string. The request code and extra are passed
        // along so the view can tell which request failed.
        matchDetailView.onResponseFailure(error.message ?: "", requestCode, extra)
    }
}
