package com.galsavik.gamificationengine.api

import android.content.Context
import androidx.core.content.ContextCompat
import com.galsavik.gamificationenginecrowns.utils.Utils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the rewards API client. The base URL follows the environment code stored by
 * AppEconomySdk.setEnvironment ("p", "s" or "r"); the system property rewards.baseUrl replaces
 * it. Set-Cookie answers are stored by ReceivedCookiesInterceptor, and oauth calls carry the
 * WebView cookie through AddCookiesInterceptor. Callbacks run on the main thread.
 */
class RetrofitClient(context: Context) {

    private val api: Api

    init {
        val env = (Utils.getPref(context, Utils.envKey, "s") ?: "").toString()
        val baseUrl = System.getProperty(
            "rewards.baseUrl",
            when (env) {
                "s" -> "https://rewards-sit.example/api/"
                "r" -> "https://rewards-replica.example/api/"
                else -> "https://rewards.example/api/"
            }
        )
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AddCookiesInterceptor(context))
            .addInterceptor(ReceivedCookiesInterceptor(context))
            .build()
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }

    fun getApi(): Api = api
}
