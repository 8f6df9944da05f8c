/*
 * Retrofit calls that feed match lists for the home and my-matches screens. Most return a typed
 * match list, and the banner calls take their address from the caller.
 */
package com.selbevo.api.service;

import com.selbevo.api.model.enums.SourceEnum;
import com.selbevo.api.model.home.response.ResMatchList;
import com.google.gson.JsonElement;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * getActiveSports is a Kotlin suspend function seen from Java: Retrofit spots the trailing
 * Continuation, and because the result type is not Response, a non-2xx reply fails the coroutine
 * with an exception.
 */
public interface HomeModule{

    // GET ALL ACTIVE SPORTS
    @GET("match/active-sports/v2")
    Object getActiveSports(Continuation<? super JsonElement> completion);


    @GET("match/list/v1")
    Call<ResMatchList> getUpcomingMatchList(@Query("sportsType") String sportsType);

    @GET("my-matches/list/v5")
    Call<ResMatchList>getMyMatches(@Query("sportsType") String sportsType,
                                   @Query("type") String type,
                                   @Query("eSource") SourceEnum eSource,
                                   @Query("order") String order);

    @GET("match/stream-list/{MATCH_STATUS}/v1")
    Call<ResMatchList> getLiveMatchesAPI(
            @Path(value = "MATCH_STATUS") String matchStatus,
            @Query("nLimit") int nLimit,
            @Query("nOffset") int nOffset);

    @GET("my-matches/list-all-recent/v1")
    Call<ResMatchList> getALlRecentMatches(
            @Query("sportsType") String sportsType
    );

    @GET
    Call<JsonElement> getBannersList(@Url String url, @Query("eSportType") String sportType);


    @GET
    Call<JsonElement> getMyMatchBannerList(@Url String url, @Query("eSportType") String sportType);
}
