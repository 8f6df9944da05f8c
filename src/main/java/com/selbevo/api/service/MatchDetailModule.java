/*
 * Retrofit calls behind a match's detail flow: match and league info, joining leagues, creating,
 * editing and switching teams, leaderboards, player data and banners. Most calls key on a match,
 * league or team id placed in the path. Responses are either typed models built by the Retrofit
 * instance's converter or raw JsonElement trees that the caller reads by hand.
 */
package com.selbevo.api.service;

import com.selbevo.api.model.BaseResponse;
import com.selbevo.api.model.enums.SourceEnum;
import com.selbevo.api.model.leaderboard.response.ResLeaderboard;
import com.selbevo.api.model.match_details.ResJoinedLeague;
import com.selbevo.api.model.match_details.ResSingleJoinedLeague;
import com.selbevo.api.model.match_details.request.ReqCreateTeam;
import com.selbevo.api.model.match_details.request.ReqSwitchTeam;
import com.selbevo.api.model.match_details.response.ResCreateTeam;
import com.selbevo.api.model.match_details.response.ResDreamTeam;
import com.selbevo.api.model.match_details.response.ResJoinLeague;
import com.selbevo.api.model.match_details.response.ResJoinedMatchPlayers;
import com.selbevo.api.model.match_details.response.ResLeagueInfoModel;
import com.selbevo.api.model.match_details.response.ResMatchDetail;
import com.selbevo.api.model.match_details.response.ResMatchInfo;
import com.selbevo.api.model.match_details.response.ResMyTeams;
import com.selbevo.api.model.match_details.response.ResPlayerInfo;
import com.selbevo.api.model.match_details.response.ResPlayerStats;
import com.selbevo.api.model.match_details.response.ResSeasonPoints;
import com.selbevo.api.model.match_details.response.ResSharedTeamModel;
import com.selbevo.api.model.match_details.response.ResTeamPlayers;
import com.selbevo.api.model.match_details.response.ResponseAutoPickTeam;
import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit URL-encodes path values by default, so an id containing a slash becomes %2F and stays
 * one segment. A null path value makes Retrofit throw when the request is built.
 */
public interface MatchDetailModule {

    @GET("match/{MATCH_ID}/v1")
    Call<ResMatchInfo> getMatchInfo(@Path(value = "MATCH_ID") String MATCH_ID);

    @GET("match-league/{MATCH_ID}/list/v3")
    Call<ResMatchDetail> getLeagues(@Path(value = "MATCH_ID") String MATCH_ID, @Query("sportsType") String sportsType);

    @GET("user-league/join-list/{MATCH_ID}/v4")
    Call<ResMatchDetail> getMyLeagues(@Path(value = "MATCH_ID") String MATCH_ID,@Query("eSource")SourceEnum eSource);

    @GET("user-league/join/{MATCH_ID}/v1")
    Call<ResJoinedLeague> getJoinedLeagueIds(@Path(value = "MATCH_ID") String MATCH_ID);

    /**
     * The caller supplies the whole address here and in the next two calls: an absolute URL
     * ignores the base URL, while a relative one is resolved against it.
     */
    @GET
    Call<JsonElement> getMatchDetailBanners(@Url String url,
                                            @Query("eSportType") String sportType);

    @GET
    Call<JsonElement> getContestDetailBanners(@Url String url,
                                              @Query("eSportType") String sportType);

    @POST
    Call<JsonElement> getBannerLog(@Url String url);


    /**
     * ReqCreateTeam is serialized by the Retrofit instance's converter; editTeam reuses the same
     * request type with PUT and puts the team id in the path.
     */
    @POST("user-team/v3")
    Call<ResCreateTeam> createTeam(@Body ReqCreateTeam jsonObject);

    @PUT("user-team/{TEAM_ID}/v3")
    Call<BaseResponse> editTeam(@Path("TEAM_ID") String teamId, @Body ReqCreateTeam jsonObject);

    @GET("user-team/teams/{MATCH_ID}/v3")
    Call<ResMyTeams> getMyTeams(@Path(value = "MATCH_ID") String MATCH_ID);

    @GET("user-team/team-player-leaderboard/{USER_TEAM_ID}/v2")
    Call<ResTeamPlayers> getTeamPlayers(@Path(value = "USER_TEAM_ID") String USER_TEAM_ID);

    /**
     * joinLeague takes a prebuilt RequestBody, so the caller chooses both the JSON and its media
     * type, and Retrofit sends it unchanged.
     */
    @POST("user-league/join-league/v3")
    Call<ResJoinLeague> joinLeague(@Body RequestBody jsonObject);

    @GET("user-league/join/count/{MATCH_ID}/v1")
    Call<JsonElement> getCounts(@Path(value = "MATCH_ID")String match_id);

    @POST("shared-team/v1")
    Call<ResSharedTeamModel> getSharedTeam(@Body RequestBody jsonBody);

    @POST("user-team/share/v1")
    Call<JsonElement> getReferralCodeForShareTeam(@Body RequestBody jsonBody);

    @PUT("user-league/switch-team/{USER_LEAGUE_ID}/v1")
    Call<BaseResponse> switchTeam(@Path("USER_LEAGUE_ID") String USER_LEAGUE_ID,
                                  @Body ReqSwitchTeam jsonObject);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths used elsewhere in this interface.
     */
    @GET("/api/user/auto-pick/{MATCH_ID}/v1")
    Call<ResponseAutoPickTeam> getAutoPickTeam(@Path(value = "MATCH_ID") String MATCH_ID);

    @GET("match-league/{iMatchLeagueId}/v1")
    Call<ResLeagueInfoModel> getLeagueInfo(@Path(value = "iMatchLeagueId") String iMatchLeagueId);

    @GET("match-player/{MATCH_ID}/v2")
    Call<ResPlayerStats> getPlayerStats(@Path(value = "MATCH_ID") String MATCH_ID);

    /**
     * nOffset is a primitive and is always sent, while nLimit is an Integer and putTime a String,
     * so passing null for either drops that query from the URL.
     */
    @GET("leaderboard/list/{iMatchLeagueId}/v2")
    Call<ResLeaderboard> getLeaderboard(@Path(value = "iMatchLeagueId") String iMatchLeagueId,
                                        @Query("nOffset") int nOffset,
                                        @Query("nPutTime") String putTime,
                                        @Query("nLimit") Integer nLimit);

    // GET MY TEAMS LEADERBOARD PAGE
    @GET("leaderboard/my-teams/{id}/v2")
    Call<ResLeaderboard> getLeaderboardMyTeams(@Path(value = "id") String id);

    // GET DREAM PLAYING 11
    @GET("dream-team/{id}/v1")
    Call<ResDreamTeam> getDreamTeam(@Path(value = "id") String id);

    // GET JOINED LEAGUE DETAIL
    @GET("user-league/join-details/{MATCH_LEAGUE_ID}/v1")
    Call<ResSingleJoinedLeague> getJoinedLeagueDetail(@Path(value = "MATCH_LEAGUE_ID") String id);

    // GET SELECTED PLAYERS IN MATCH
    @GET("user-team-unique-players/{MATCH_ID}/v1")
    Call<ResJoinedMatchPlayers> getSelectedMatchPlayerIDs(@Path(value = "MATCH_ID") String id);

    // GET SELECTED PLAYERS IN LEAGUE
    @GET("user-team-unique-players-league/{MATCH_LEAGUE_ID}/v2")
    Call<ResJoinedMatchPlayers> getSelectedLeaguePlayerIDs(@Path(value = "MATCH_LEAGUE_ID") String id);

    /**
     * The scorecard comes back as an untyped JsonElement, so the caller navigates its fields by
     * hand.
     */
    @GET("view-scorecard/{MATCH_ID}/v1")
    Call<JsonElement> getMatchScorecard(@Path(value = "MATCH_ID") String id);

    // PLAYER SEASON POINTS
    @GET("match-player/season-point/{iMatchPlayerId}/v2")
    Call<ResSeasonPoints> getPlayerSeasonInfo(@Path(value = "iMatchPlayerId") String iMatchPlayerId);

    // GET PLAYER INFO
    @GET("match-player-info/{iMatchPlayerId}/v1")
    Call<ResPlayerInfo> getPlayerInfo(@Path(value = "iMatchPlayerId") String iMatchPlayerId);

    // GET MY MATCH TEAMS COUNT
    @GET("user-team-count/{MATCH_ID}/v1")
    Call<JsonElement> getMyMatchTeamCount(@Path(value = "MATCH_ID") String iMatchId);
}
