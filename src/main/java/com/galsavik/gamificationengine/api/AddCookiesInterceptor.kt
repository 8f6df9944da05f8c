/*
 * Adds a JSON Content-Type header to every outgoing request. When the URL contains "oauth", it
 * also attaches the cookie string that CookieManager returns for Utils.authToken, used as the
 * lookup URL.
 */
package com.galsavik.gamificationengine.api

import android.content.Context
import android.webkit.CookieManager
import com.galsavik.gamificationenginecrowns.utils.Utils
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class AddCookiesInterceptor(private val context: Context) : Interceptor {

    companion object {
        const val MAX_COOKIES = 8
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        // STEP 1: ADD "Content-Type" HEADER
        builder.addHeader("Content-Type", "application/json")
        // STEP 3: ADD COOKIE
        val url: HttpUrl = chain.request().url
        // This is a plain substring match on the whole URL, so "oauth" in the host, path or query
        // all qualify.
        if (url.toString().contains("oauth")) { // 1. check if oauth cookie to be sent
            var cookie = CookieManager.getInstance().getCookie(Utils.authToken)
            // With no stored cookie, the request goes out without a Cookie header.
            if (cookie != null) builder.addHeader("Cookie", cookie)
        }

        return chain.proceed(builder.build())

    }

}
