/*
 * An OkHttp interceptor that builds a curl command string from each outgoing request's method,
 * headers and body, then sends the request on down the chain.
 */
package app.network.curllogging

import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

object CurlLoggingInterceptor : Interceptor {
    val utf8Charset: Charset = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The command starts from the HTTP method, for example "curl -X POST".
        var buildersRequestCurl = "curl -X ${request.method}"

        val headers: Headers = request.headers
        val headerLen: Int = headers.size
        for (i in 0 until headerLen) {
            val name = headers.name(i)
            val value = headers.value(i)
            if (("Accept-Encoding".equals(name, ignoreCase = true)) &&
                ("gzip".equals(value, ignoreCase = true))
            ) {
            }
            // Each header is appended in header order as -H "Name: value", so a header name that
            // repeats gets one -H per value.
            buildersRequestCurl += " -H \"$name: $value\""
        }

        val requestBody = request.body
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)

            var charsetIt: Charset = utf8Charset
            val contentTypeIt = requestBody.contentType()
            if (contentTypeIt != null) {
                // charset returns the charset named in the content type, or UTF-8 when the content
                // type names none.
                charsetIt = contentTypeIt.charset(utf8Charset)!!
            }

            // Newlines become a literal \n inside the $'...' quoting, so the body stays on one
            // line of the command.
            buildersRequestCurl += " --data $'" +
                    buffer.readString(charsetIt).replace("\n", "\\n") +
                    '\''
        }
        request.tag().toString()

        // The request goes on unchanged, whatever was built above.
        return chain.proceed(request)
    }
}
