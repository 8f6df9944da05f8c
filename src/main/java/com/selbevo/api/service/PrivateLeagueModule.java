/*
 * Retrofit calls for setting up a private contest: fetching its settings, asking the server to
 * compute the prize breakup, entry fee and total payout, creating the contest, and verifying a
 * contest code. The calculations happen server-side; the client posts prebuilt JSON bodies and
 * reads typed results.
 */
package com.selbevo.api.service;

import com.selbevo.api.model.match_details.response.ResCreatePrivateContest;
import com.selbevo.api.model.private_league.request.ReqCheckContestCode;
import com.selbevo.api.model.private_league.response.ResCalculateEntryFee;
import com.selbevo.api.model.private_league.response.ResCalculateTotalPayout;
import com.selbevo.api.model.private_league.response.ResPrivateLeagueValidation;
import com.selbevo.api.model.private_league.response.ResWinningBreakup;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PrivateLeagueModule {

    @GET("setting/PrivateLeague/v2")
    Call<ResPrivateLeagueValidation> getPrivateLeagueValidation();

    @POST("private-league/prize-breakup/v3")
    Call<ResWinningBreakup> getWinningBreakup(@Body RequestBody jsonObject);

    @POST("private-league/calculate-fee/v2")
    Call<ResCalculateEntryFee> calculateEntryFee(@Body RequestBody jsonObject);

    @POST("private-league/calculate-total-payout/v1")
    Call<ResCalculateTotalPayout> calculateTotalPayOut(@Body RequestBody jsonObject);

    @POST("private-league/v3")
    Call<ResCreatePrivateContest> createContest(@Body RequestBody jsonObject);

    /**
     * Unlike the other calls here, this one sends a typed request object serialized by the
     * converter, and it reuses the create-contest response model.
     */
    @POST("private-league/verify-code/v1")
    Call<ResCreatePrivateContest> checkContestCode(@Body ReqCheckContestCode jsonObject);

}
