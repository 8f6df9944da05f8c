package com.selbevo.main

import com.selbevo.api.model.UrlResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The media and KYC base URLs that BaseUrl loads at start.
 */
interface BaseUrlApi {
    @GET("setting/urls/v1")
    suspend fun getURLs(): Response<UrlResponse?>?
}
