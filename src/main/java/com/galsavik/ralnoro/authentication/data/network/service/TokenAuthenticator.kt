package com.galsavik.ralnoro.authentication.data.network.service

import android.content.Context
import app.authentication.datasource.AuthenticationDataSource
import app.payment.core.SecurePreferences
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Answers a 401 from the payment API: renews the access token (refresh token first, then a new
 * login) and repeats the request once with it. A second 401, or no new token, ends the call.
 */
class TokenAuthenticator(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val loggingInterceptor: HttpLoggingInterceptor
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val dataSource = AuthenticationDataSource(
            SecurePreferences(context),
            AuthenticationService(context, okHttpClient.newBuilder().addInterceptor(loggingInterceptor).build())
        )
        // One renewal at a time over every authenticator (one per service) and the data source's
        // refresh: the refresh token is used up by the first, so a call that waited takes the
        // token renewed meanwhile.
        val accessToken = synchronized(AuthenticationDataSource.renewalLock) {
            val stored = dataSource.getAccessToken()
            if (stored.isNotEmpty() && response.request.header("authorization") != "Bearer $stored") stored
            else dataSource.renewAccessToken() ?: return null
        }
        return response.request.newBuilder()
            .header("authorization", "Bearer $accessToken")
            .build()
    }
}
