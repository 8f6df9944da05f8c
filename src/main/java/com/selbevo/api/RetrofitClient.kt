/*
 * Builds one Retrofit instance the first time it is read and keeps it for later reads. The base
 * URL comes from the SDK environment. Every request passes through an interceptor that adds fixed
 * headers and values from the PrefUtil preferences, then through optional body logging. Empty
 * response bodies become null before Gson sees them.
 */
package com.selbevo.api

import androidx.core.content.ContextCompat
import android.content.Context
import com.selbevo.helper.util.PrefUtil
import com.selbevo.sdk.FSEnvironment
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient(private val prefs: PrefUtil, context: Context) {

    /**
     * The getter builds the instance only while the backing field is null. The environment and log
     * flag are therefore read once, and later changes have no effect unless the field is set back
     * to null.
     */
    var retrofit: Retrofit? = null
        get() {
        if (field == null) {
            val retrofitBuilder = Retrofit.Builder()
            // The when covers every FSEnvironment and null. In PROD a "fantasy.baseUrl" system
            // property overrides the default, and Retrofit rejects a base URL whose path lacks a
            // trailing slash.
            val baseURL = when (FantasySportsSDK.sdkInstance.currentSdkEnvironment) {
                FSEnvironment.PROD -> System.getProperty("fantasy.baseUrl", "https://api.example/api/user/")
                FSEnvironment.REPLICA -> "https://staging.api.example/api/user/"
                FSEnvironment.SIT, null -> "http://203.0.113.10/api/user/"
            }
            retrofitBuilder.baseUrl(baseURL)
            // Answers reach the listeners on the main thread, where they update LiveData and views.
            retrofitBuilder.callbackExecutor(ContextCompat.getMainExecutor(FantasySportsSDK.sdkInstance.appContext))
            val gson = GsonBuilder()
                .setPrettyPrinting()
                .create()
            // Retrofit tries converter factories in order. Registering this one first lets it wrap
            // Gson, so a body with Content-Length 0 yields null and other bodies are parsed by
            // Gson.
            retrofitBuilder.addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
            val okhttpBuilder = OkHttpClient.Builder()
            okhttpBuilder.followRedirects(true)
            okhttpBuilder.followSslRedirects(true)
            // Reads and writes may each take up to two minutes, but opening the connection fails
            // after ten seconds.
            okhttpBuilder.readTimeout(2, TimeUnit.MINUTES)
            okhttpBuilder.writeTimeout(2, TimeUnit.MINUTES)
            okhttpBuilder.connectTimeout(10, TimeUnit.SECONDS)
            // header() replaces any header of the same name, and method() keeps the original verb
            // and body.
            okhttpBuilder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalRequest = chain.request()
                    val requestBuilder =
                        originalRequest.newBuilder().header("Accept", "application/json")
                            .header("Platform", "A")
                            .header("language", "en")
                            .header("app_version", "1.0.41")
                            .method(originalRequest.method, originalRequest.body)
                    // Requests marked with a "NoAuth" header are sent without the stored token
                    if (prefs.prefs.getString("1", "").isNullOrEmpty().not() && originalRequest.header("NoAuth") == null)
                        // This is sent only when key "1" holds a non-empty value and the request
                        // has no "NoAuth" header. The "NoAuth" header itself stays on the request.
                        requestBuilder.header("Authorization", prefs.prefs.getString("1", "") ?: "")
                    // The sessionId is added whenever key "10" is non-empty, even on "NoAuth"
                    // requests.
                    if (prefs.prefs.getString("10", "").orEmpty().isNotEmpty()) {
                        requestBuilder.header("sessionId", prefs.prefs.getString(
                            "10",
                            "") ?: "")
                    }
                    return chain.proceed(requestBuilder.build())
                }
            })

            // The logger is added after the header interceptor, so logged requests show the added
            // headers, with the values of Authorization and sessionId redacted.
            if (FantasySportsSDK.isLogVisible) {
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BODY
                logging.redactHeader("Authorization")
                logging.redactHeader("sessionId")
                okhttpBuilder.addInterceptor(logging)
            }
            retrofitBuilder.client(okhttpBuilder.build())
            field = retrofitBuilder.build()
        }
        return field
    }

    // Returns null for empty response bodies instead of handing them to the next converter
    private class NullOnEmptyConverterFactory internal constructor() :
        Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            // Only a known length of zero counts as empty. A body of unknown length (-1) still
            // goes to the delegate.
            return Converter<ResponseBody, Any?> { body -> if (body.contentLength() == 0L) null else delegate.convert(body) }
        }
    }
}
