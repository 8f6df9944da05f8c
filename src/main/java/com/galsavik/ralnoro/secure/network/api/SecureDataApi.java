/*
 * Retrofit GET that sends caller-supplied headers and passes the token as the stbtoken query
 * parameter. The untyped Object result leaves parsing to the caller.
 */
package com.galsavik.ralnoro.secure.network.api;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface SecureDataApi {
    @GET("/resource/stb/tk/sc.json")
    Single<Object> fetchSecureData(@HeaderMap HashMap<String, String> headers, @Query("stbtoken") String stbToken);
}
