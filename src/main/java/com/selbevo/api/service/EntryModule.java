/*
 * Retrofit calls for app-wide events: reporting an app download, fetching a generated token with
 * no parameters, and subscribing a push token. Each returns raw JSON for the caller to parse.
 */
package com.selbevo.api.service;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface EntryModule {

    // ***APPLICATION DOWNLOAD ***
    @POST("app-download/v1")
    Call<JsonElement> appDownloadStatistics(@Body RequestBody request);

    @GET("fs-token-generate/v1")
    Call<JsonElement> generateToken();

    // SUBSCRIBE TOKEN
    @POST("subscribe-push-token/v1")
    Call<JsonElement> subscribePushToken(@Body RequestBody jsonObject);

}
