package com.galsavik.ralnoro.authentication.data.network.service

import android.content.Context
import app.network.ApiServiceFactory
import com.galsavik.ralnoro.authentication.data.network.api.AuthenticationApi
import com.galsavik.ralnoro.authentication.data.network.responsemodel.AuthModel
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Token calls on a client of their own: it has no authenticator, so a refused token never loops
 * back into another token call.
 */
class AuthenticationService(
    context: Context,
    client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.MINUTES)
        .readTimeout(2, TimeUnit.MINUTES)
        .build()
) {
    private val authenticationApi: AuthenticationApi = Retrofit.Builder()
        .client(client)
        .baseUrl(ApiServiceFactory.baseUrl())
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(AuthenticationApi::class.java)

    private fun initHeaderParams() = hashMapOf(API_KEY to "YOUR_API_KEY")

    fun fetchToken(body: HashMap<String, String>): Single<AuthModel> =
        authenticationApi.fetchToken(initHeaderParams(), body).subscribeOn(Schedulers.io())

    /** Runs on the calling thread; null when the server refuses. */
    fun renewToken(body: HashMap<String, String>): AuthModel? =
        authenticationApi.renewToken(initHeaderParams(), body).execute().body()

    companion object {
        private const val API_KEY = "x-api-key"
    }
}
