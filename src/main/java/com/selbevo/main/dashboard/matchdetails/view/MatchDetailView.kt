package com.selbevo.main.dashboard.matchdetails.view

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
import com.google.gson.JsonElement

/**
 * What MatchDetailModel hands back, one callback per request it makes (the request code is in
 * brackets). A screen overrides the ones for the requests it sends.
 */
interface MatchDetailView {
    fun onMatchDetailSuccess(resMatchDetail: ResMatchDetail) {}              // 25 match leagues
    fun onLeaguesSuccess(resMatchDetail: ResMatchDetail) {}                  // 27 leagues of a match
    fun onMyTeamsSuccess(resMyTeam: ResMyTeam) {}                            // 26 my teams with points
    fun onBaseResponseSuccess(response: BaseResponse) {}                     // 32 switch team
    fun onCallbackResponseSuccess(response: BaseResponse) {}                 // 30 edit team
    fun onJoinLeagueSuccess(resJoinLeague: ResJoinLeague) {}                 // 28 join
    fun onLeagueLeaderboardSuccess(response: ResLeaderboard) {}              // 51 leaderboard
    fun onMyContestLeaderboardSuccess(response: ResLeaderboard) {}           // 50 my teams in a league
    fun onTeamPlayersSuccess(response: ResTeamPlayers) {}                    // 52 players of a team
    fun onMatchDetailBannersSuccess(resBannerList: ResBannerList) {}         // 110 match banners
    fun onBannerListSuccess(resBannerList: ResBannerList) {}                 // 112 banners
    fun onJoinedLeagueIdsSuccess(resJoinedLeague: ResJoinedLeague) {}        // 70 joined leagues
    fun onCreateTeamSuccess(resCreateTeam: ResCreateTeam) {}                 // 29 create team
    fun onSingleJoinedLeagueSuccess(response: ResSingleJoinedLeague) {}      // 891 one joined league
    fun onDreamTeamSuccess(response: ResDreamTeam) {}                        // 105 dream team
    fun onJoinedMatchPlayersSuccess(response: ResJoinedMatchPlayers) {}      // 72 players of my teams
    fun onJoinedMatchPlayersFullMatchSuccess(response: ResJoinedMatchPlayers) {} // 73 all players
    fun onSeasonPointsSuccess(response: ResSeasonPoints) {}                  // 68 season points
    fun onJsonElementSuccess(response: JsonElement) {}                       // 69 team count
    fun onCountsSuccess(response: JsonElement) {}                            // 102 contest counts
    fun onJsonDataSuccess(response: JsonElement) {}                          // 103 user team unique players
    fun onJsonResultSuccess(response: JsonElement) {}                        // 104 banner log
    fun onMatchInfoSuccess(matchModel: MatchModel) {}                        // 49 match info
    fun onSharedTeamSuccess(response: ResSharedTeamModel) {}                 // 107 shared team
    fun onAutoPickTeamSuccess(response: ResponseAutoPickTeam) {}             // 113 auto pick
    fun onLeagueInfoSuccess(response: ResLeagueInfoModel) {}                 // 108 league info
    fun onPlayerStatsSuccess(response: ResPlayerStats) {}                    // 40 player stats
    fun onPlayerInfoSuccess(response: ResPlayerInfo) {}                      // 48 player info
    fun onPlayerScoreSuccess(response: ResPlayerScore) {}                    // 60 player score points
    fun onCommonJsonSuccess(response: JsonElement) {}                        // 61 view scorecard
    fun onReferralCodeSuccess(response: JsonElement) {}                      // 106 share team code
    fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int)
}
