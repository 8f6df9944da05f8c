/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. They cover OTP and SSO login, the
 * user profile, balances, rewards and streaks, ledger history, policies, events, campaigns, policy
 * groups, chat topics and reports, an identity header, and four analytics uploads. Each method
 * only builds a Call; nothing is sent until the caller executes or enqueues it. Authenticated
 * calls pass the session as a raw Cookie header value. The login calls send a src header instead,
 * and OTP verification sends both.
 */
package com.galsavik.gamificationengine.api;

import com.google.gson.JsonObject;
import com.galsavik.gamificationengine.modal.Currency;
import com.galsavik.gamificationengine.modal.FetchEventsResponse;
import com.galsavik.gamificationengine.modal.FetchPolicyDetailsResponse;
import com.galsavik.gamificationengine.modal.TopicsResponse;
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem;
import com.galsavik.gamificationenginecrowns.modal.GopResponse;
import com.galsavik.gamificationenginecrowns.modal.TransactionHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {
    @POST("user/login/otp/send")
    Call<JsonObject> generateOTPUrl(@Header("src") String loginSrc, @Body JsonObject body);

    /**
     * This shares its path with fetchPolicyApi; this version returns the raw JsonObject instead of
     * a typed response.
     */
    @GET("policies/{Id}")
    Call<JsonObject> getAppConfigDetails(@Header("Cookie") String session, @Path("Id") String policyId);

    /**
     * The raw OkHttp ResponseBody comes back unparsed, and the caller must read or close it to
     * release the connection.
     */
    @GET("user")
    Call<ResponseBody> fetchUser(@Header("Cookie") String session);

    /**
     * This shares its path with getAccountBalanceApi but sends no currency_type filter.
     */
    @GET("user/balance")
    Call<ArrayList<Currency>> getBalanceApi(@Header("Cookie") String session);

    @POST("user/logout")
    Call<JsonObject> logout(@Header("Cookie") String session);

    @POST("reward-distribution/auto")
    Call<Object> fetchAutoRewardApi(@Header("Cookie") String session,@Body JsonObject body);

    @POST("user/login/otp/verify")
    Call<JsonObject> verifyOTPUrl(@Header("src") String serverName,@Header("Cookie") String session, @Body JsonObject otpVerifyRequest);

    /**
     * Each element of currency_types becomes its own currency_type query parameter, and a null
     * list adds none.
     */
    @GET("user/balance")
    Call<List<Currency>> getAccountBalanceApi(@Header("Cookie") String session,@Query("currency_type") List<String> currency_types);

    @POST("user/reward/{Id}")
    Call<JsonObject> rewardAccountApi(@Header("Cookie") String session, @Path("Id") String streakId);

    @GET("user/streak/{Id}")
    Call<Object> getRewardStreakApi(@Header("Cookie") String session, @Path("Id") String streakId);

    /**
     * start_Index and end_Index are sent as given, with no page size or bounds set here. A null
     * filter or currency_type value is left out of the query.
     */
    @GET("user/ledger/v2")
    Call<TransactionHistoryResponse> getTransactionDetailsApi(@Header("Cookie") String cookie,
                                                              @Query("start_Index") int startIndex,
                                                              @Query("end_Index") int endIndex,
                                                              @Query("transaction_type") String filter, @Query("currency_type") String currency_type);

    @GET("user/progressiverewardstreak/{Id}")
    Call<JsonObject> getStreakDetailsApi(@Header("Cookie") String session, @Path("Id") String streakId);

    @GET("user/policies_events")
    Call<FetchEventsResponse> fetchEventsApi(@Header("Cookie") String cookie, @Query("policy_id") List<String> policy_ids);

    @GET("policies/{Id}")
    Call<FetchPolicyDetailsResponse> fetchPolicyApi(@Header("Cookie") String cookie, @Path("Id") String policyId);

    @GET("user/campaigndetails")
    Call<List<CampaignResponseItem>> fetchCampaignDetailsApi(@Header("Cookie") String cookie, @Query("group_id") String groupId);




    @GET("group-of-policies/search")
    Call<GopResponse> fetchGopByAppAndStateApi(
            @Header("Cookie") String session,@Query("app") String appValue, @Query("groupstate")String groupState
    ,@Query("grouptype")String groupType);

    @GET("chat/topics/{policyId}")
    Call<TopicsResponse> getTopics(@Header("Cookie") String cookie, @Path("policyId") String policyId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than appending
     * it to the base URL's path, unlike the other endpoints here.
     */
    @POST("/user/chat/report/{policyId}")
    Call<JsonObject> reportUser(@Header("Cookie") String cookie, @Path("policyId") String policyId, @Body JsonObject requestBody);

    @POST("user/login/sso")
    Call<JsonObject> updateLoginData(@Header("src") String serverName, @Body JsonObject requestBody);

    /**
     * Void discards any response body, so the caller sees only the status and headers.
     */
    @GET("user/login/oauth")
    Call<Void> getSSOLoginData(@Header("src") String serverName, @Query("auth-server") String authServer);


    @GET("user/x-header")
    Call<JsonObject> getXIdentityHeader(@Header("Cookie") String cookie);

    /**
     * The four analytics uploads share this shape: a session cookie and a JsonObject body, with
     * the response body discarded through Void.
     */
    @POST("user/analytics/events/sessions")
    Call<Void> postAppSessionAnalytics(@Header("Cookie")String cookie,@Body JsonObject body);

    @POST("user/analytics/events/page-visits")
    Call<Void> postPageEventAnalytics(@Header("Cookie")String cookie,@Body JsonObject body);

    @POST("user/analytics/events/clicks")
    Call<Void> postClickEventAnalytics(@Header("Cookie")String cookie,@Body JsonObject body);

    @POST("user/analytics/events/transactions")
    Call<Void> postTransactionAnalytics(@Header("Cookie")String cookie,@Body JsonObject body);

}
