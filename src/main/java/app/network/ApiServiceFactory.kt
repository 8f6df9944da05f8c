package app.network

import android.content.Context
import app.pay.sdk.network.RequestInterceptor
import com.galsavik.ralnoro.authentication.data.network.service.TokenAuthenticator
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the checkout's Retrofit APIs against the payment server. Every call carries the request
 * id (RequestInterceptor), and a 401 answer gets a fresh token and one retry (TokenAuthenticator).
 * The system property "payment.baseUrl" points the APIs at another server.
 */
class ApiServiceFactory private constructor() {

    fun <T> createService(context: Context, service: Class<T>): T {
        val builder = OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        val client = builder.build().newBuilder()
            .addInterceptor(RequestInterceptor)
            .authenticator(TokenAuthenticator(context, builder.build(), loggingInterceptor))
            .build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        private const val BASE_URL = "https://api.payments.example/"
        private val instance = ApiServiceFactory()

        fun getInstance(): ApiServiceFactory = instance

        fun baseUrl(): String = System.getProperty("payment.baseUrl", BASE_URL)!!
    }
}
