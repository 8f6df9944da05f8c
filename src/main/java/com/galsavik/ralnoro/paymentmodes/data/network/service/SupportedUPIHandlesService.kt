/*
 * Builds its own Retrofit client for the supported-UPI-handles endpoint and exposes a single fetch
 * as a Single that subscribes on the io scheduler. The init block makes an OkHttp builder with
 * two-minute connect, write and read timeouts. It passes one client built from it to
 * TokenAuthenticator together with a body-level logging interceptor. It then derives a second
 * client with the same timeouts that adds RequestInterceptor and uses that authenticator for its
 * calls.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.service

import app.pay.sdk.network.RequestInterceptor

import android.content.Context

import com.google.gson.Gson
import com.galsavik.ralnoro.authentication.data.network.service.TokenAuthenticator
import com.galsavik.ralnoro.paymentmodes.data.network.api.SupportedUPIHandlesApi
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.SupportedUPIAppsResponseEntity

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SupportedUPIHandlesService (private val context: Context, private val supportedUPIHandlesApi: SupportedUPIHandlesApi
) {

    /**
     * This is assigned once in init, so it is ready before any fetchSupportedUPI call.
     */
    private var upiHandlesApi: SupportedUPIHandlesApi

    init {
        val builder = OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
        val gson = Gson()
        val tokenAuthenticator =
            TokenAuthenticator(
                context,
                builder.build(),
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
        val clientBuilder = builder.build().newBuilder().apply {
            addInterceptor(RequestInterceptor)
            authenticator(tokenAuthenticator)
        }

        upiHandlesApi = Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl(System.getProperty("payment.baseUrl", "https://nfc.example")!!)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(SupportedUPIHandlesApi::class.java)
    }

    fun fetchSupportedUPI(
    ): Single<SupportedUPIAppsResponseEntity> {

        // No headers or token are passed here; authentication relies on RequestInterceptor and the
        // authenticator.
        return upiHandlesApi.fetchSupportedUPI().subscribeOn(Schedulers.io())
    }


}
