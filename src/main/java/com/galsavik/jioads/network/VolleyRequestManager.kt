/*
 * Sends HTTP requests through one shared Volley queue and reports each result to a
 * NetworkTaskListener. A caller first obtains the single instance from getInstance; sendRequest
 * then wraps the call in a PairRequest with a timeout and one retry and adds it to the queue. When
 * Volley finishes, PairRequest decodes the response into a (text, headers) pair, and the
 * companion's deliverSuccess or deliverError turns the outcome into onSuccess or onError on the
 * listener.
 */
package com.galsavik.jioads.network

import android.content.Context
import android.util.Pair
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.Volley
import com.galsavik.jioads.util.Logger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class VolleyRequestManager private constructor(private val context: Context) {
    /**
     * Created lazily by getRequestQueue and then reused for every request.
     */
    private var requestQueue: RequestQueue? = null
    
    init {
        requestQueue = getRequestQueue()
    }
    
    fun sendRequest(
        method: Int,
        url: String?,
        body: String?,
        headers: Map<String, String>?,
        requestTimeOut: Int?,
        listener: NetworkTaskListener?
    ) {
        val request = PairRequest(
            method = method,
            url = url,
            headers = headers,
            body = body,
            responseListener = { pair -> deliverSuccess(listener, pair) },
            errorListener = { err -> deliverError(listener, err) }
        )

        // A null or 0 timeout falls back to 20000 ms; any other value is taken as seconds, so 5
        // becomes 5000 ms.
        val timeoutMs = if (requestTimeOut == null || requestTimeOut == 0) 20000 else requestTimeOut * 1000
        // Allows one retry, and the backoff multiplier of 1.0 keeps the retry's timeout equal to
        // the first attempt's.
        request.setRetryPolicy(
            DefaultRetryPolicy(timeoutMs, 1, 1.0f)
        )

        addToQueue(request)
    }

    fun getRequestQueue(): RequestQueue? {
        if (requestQueue == null) {
            // Builds the queue from the application context, so the queue is tied to the
            // application rather than to whatever Context the manager was given.
            requestQueue = Volley.newRequestQueue(context.applicationContext)
        }
        return requestQueue
    }

    private fun addToQueue(request: Request<Any?>) {
        getRequestQueue()?.add(request)
    }
    
    companion object {
        private var instance: VolleyRequestManager? = null
        
        /**
         * Synchronized so concurrent first calls create only one instance. Once the instance
         * exists, the context argument is ignored.
         */
        @Synchronized
        fun getInstance(applicationContext: Context): VolleyRequestManager? {
            if (instance == null) {
                instance = VolleyRequestManager(applicationContext)
            }
            return instance
        }

        private fun deliverSuccess(
            listener: NetworkTaskListener?,
            pair: Pair<*, *>
        ) {
            // The casts assume the pair that parseNetworkResponse builds: the trimmed body text
            // first, then the response headers.
            listener?.onSuccess(pair.first as String?, pair.second as Map<String, String>?)
        }

        private fun deliverError(listener: NetworkTaskListener?, error: VolleyError) {
            if (listener == null) return

            // When the server answered, the listener receives the HTTP status code and raw body
            // bytes; with no response at all, it receives 0 and the error message.
            val response = error.networkResponse
            if (response != null) {
                listener.onError(response.statusCode, response.data)
            } else {
                listener.onError(0, error.message)
            }
        }
        
        // Helper to check if Volley is available
        fun isVolleyAvailable(): Boolean {
            // Probes for the Volley class at runtime and logs which network path is in use.
            return try {
                Class.forName("com.android.volley.toolbox.Volley")
                Logger.DebugLog2.log("Volley library is available")
                true
            } catch (e: ClassNotFoundException) {
                Logger.DebugLog2.log("Using Default network library for network call")
                false
            }
        }
    }

    /**
     * An inner class, so each request keeps a reference to its manager. The response type is Any?,
     * which is why deliverResponse has to cast back to Pair.
     */
    inner class PairRequest(
        method: Int,
        url: String?,
        private val headers: Map<String, String>?,
        private val body: String?,
        private var responseListener: Response.Listener<Pair<*, *>>,
        errorListener: Response.ErrorListener?
    ) : Request<Any?>(method, url, errorListener) {
        override fun parseNetworkResponse(response: NetworkResponse): Response<Any?> {
            try {
                // Decodes the body with the charset named in the response headers. Any failure,
                // such as an unknown charset, becomes a ParseError, which Volley routes to the
                // error listener.
                val charsetName = HttpHeaderParser.parseCharset(response.headers)
                val charset = Charset.forName(charsetName)
                val data = String(response.data, charset).trim()
                return Response.success(Pair(data, response.headers), HttpHeaderParser.parseCacheHeaders(response))
            } catch (e: Exception) {
                return Response.error(ParseError(e))
            }
        }

        override fun deliverResponse(response: Any?) {
            deliverPair(response as Pair<*, *>)
        }
        
        protected fun deliverPair(response: Pair<*, *>) {
            responseListener.onResponse(response)
        }
        
        /**
         * Encodes the body as UTF-8; a null body sends no payload.
         */
        override fun getBody(): ByteArray? {
            return body?.toByteArray(StandardCharsets.UTF_8)
        }

        override fun getHeaders(): Map<String, String> {
            // Returns an empty map instead of null, so Volley always receives a header map.
            return headers ?: hashMapOf()
        }
    }
}
