package app.pay.sdk.network

import com.galsavik.ralnoro.utils.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the current request id (NetworkUtils) with every call, so the server can match it. */
object RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("x-request-id", NetworkUtils.currentRequestId)
            .build()
        return chain.proceed(request)
    }
}
