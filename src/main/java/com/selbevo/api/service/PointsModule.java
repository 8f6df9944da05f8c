/*
 * Retrofit calls returning raw JSON: a match player's score points by path id, and the points
 * system for a format given as a query.
 */
package com.selbevo.api.service;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PointsModule {
    // GET MATCH POINTS
    @GET("match-player/score-point/{iMatchPlayerId}/v1")
    Call<JsonElement> getMatchPlayerPoints(@Path(value = "iMatchPlayerId") String iMatchPlayerId);

    @GET("score-point/v2")
    Call<JsonElement> getPointsSystem(@Query("eFormat") String eFormat);
}
