/*
 * Passes each request through unchanged and inspects the Set-Cookie headers of the response. For
 * any header mentioning usersession, in any case, it extracts the userSession value and the
 * Expires date. It converts the date to epoch milliseconds and hands both to Utils.putPref. Parse
 * failures are logged and swallowed, so the response still reaches the caller unaltered.
 */
package com.galsavik.gamificationengine.api

import android.content.Context
import com.galsavik.gamificationenginecrowns.utils.Utils
import java.io.IOException
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response

class ReceivedCookiesInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse: Response = chain.proceed(chain.request())

        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            for (header in originalResponse.headers("Set-Cookie")) {
                if (header.contains("usersession", true)) {
                    try {
                        var userSession = ""
                        var expiryDate = ""
                        // Splitting on semicolons gives one attribute per piece. For example,
                        // "userSession=abc; Path=/" gives "userSession=abc" and " Path=/", and
                        // only the text after the key is kept. A later matching piece overwrites
                        // an earlier one.
                        var strarray = header.split(";")
                        for (str1 in strarray) {
                            if (str1.contains("userSession=")) {
                                val str1Array = str1.split("userSession=")
                                userSession = str1Array.get(1)
                            }
                            if (str1.contains("Expires=")) {
                                val expiryDateArray = str1.split("Expires=")
                                expiryDate = expiryDateArray.get(1)

                            }
                        }
                        Utils.log(1, "ReceivedCookiesInterceptor", "userSession is: " + userSession + "\nexpiryDate is: " + expiryDate)
                        Utils.log(1, "ReceivedCookiesInterceptor", "intercept 1: " + header)

                        // If no Expires attribute was found, expiryDate stays empty and parsing it
                        // throws, so neither value is stored.
                        var longDate = Date(expiryDate).time

                        Utils.putPref(context, Utils.userSessionKey, userSession, "s");
                        Utils.putPref(context, Utils.expiryDateKey, longDate, "l");
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Utils.log(1, "ReceivedCookiesInterceptor", "exception: " + Unit)

                    }
                }
            }
        }

        return originalResponse
    }
}
