/*
 * Retrofit calls for static site content selected by slug, and for a stylesheet fetched from a
 * full address the caller passes through @Url.
 */
package com.selbevo.api.service;

import com.selbevo.api.model.enums.ResCss;
import com.selbevo.api.model.more.response.ResSiteContent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface MoreModule {

    // GET STATIC CONTENT
    @GET("cms/{SLUG}/v1")
    Call<ResSiteContent> getSiteContent(@Path(value = "SLUG") String SLUG);

    // GET CSS
    @GET
    Call<ResCss> getCss(@Url String url);
}
