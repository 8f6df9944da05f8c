package com.galsavik.jioads.network

import android.os.Handler
import android.os.Looper
import com.galsavik.jioads.util.Logger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors

/**
 * One HTTP call on a worker thread; the listener hears the result on the main thread. Method 0 is
 * GET, 1 is POST (body sent as is). Response header names reach the listener lowercased.
 */
class NetworkTask(
    private val method: Int,
    private val body: String?,
    private val headers: Map<String, String>?,
    private val timeoutSeconds: Int?,
    private val listener: NetworkTaskListener?
) {

    fun execute(url: String?) {
        EXECUTOR.submit { run(url) }
    }

    private fun run(url: String?) {
        var conn: HttpURLConnection? = null
        try {
            if (url.isNullOrEmpty()) throw IOException("empty url")
            conn = URL(url).openConnection() as HttpURLConnection
            val timeout = if (timeoutSeconds == null || timeoutSeconds <= 0) DEFAULT_TIMEOUT_MS else timeoutSeconds * 1000
            conn.connectTimeout = timeout
            conn.readTimeout = timeout
            conn.requestMethod = if (method == 1) "POST" else "GET"
            headers?.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            if (method == 1 && body != null) {
                conn.doOutput = true
                conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = conn.responseCode
            val responseHeaders = HashMap<String, String>()
            conn.headerFields.forEach { (k, v) ->
                if (k != null && v != null) responseHeaders[k.lowercase(Locale.ROOT)] = v.joinToString(",")
            }
            if (code in 200..299) {
                val text = conn.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
                post { listener?.onSuccess(text, responseHeaders) }
            } else {
                val text = conn.errorStream?.use { String(it.readBytes(), Charsets.UTF_8) }
                post { listener?.onError(code, text ?: conn.responseMessage) }
            }
        } catch (e: Exception) {
            Logger.debug("Network error for $url: $e")
            post { listener?.onError(0, e.message ?: e.toString()) }
        } finally {
            conn?.disconnect()
        }
    }

    private fun post(action: () -> Unit) {
        MAIN.post(action)
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 20000
        private val EXECUTOR = Executors.newCachedThreadPool()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
