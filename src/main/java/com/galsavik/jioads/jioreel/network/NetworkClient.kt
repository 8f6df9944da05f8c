/*
 * Runs HTTP requests on one background thread and reports each outcome to a caller-supplied
 * callback. execute wraps the arguments in a Runnable and queues it on the shared executor.
 * performRequest opens an HttpURLConnection, applies the method, timeouts, headers and optional
 * body, and reads the whole response as text. It then reports Success for status 200 or Failure
 * with the status code otherwise. Each caught exception type is mapped to a JioAdError code and
 * message inside a Failure, and the connection is disconnected afterwards.
 */
package com.galsavik.jioads.jioreel.network

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * A single instance, so every caller shares the same executor and request queue.
 */
internal object NetworkClient {

    private var pendingTask: Runnable? = null

    /**
     * One worker thread means requests run one at a time in submission order. Callbacks run on
     * that worker thread, not on the caller's thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Maps the numeric method code to an HTTP verb; -1 and 1 both give POST. Any other code
     * outside 0..7 throws IllegalStateException, which performRequest's last catch reports as
     * UNKNOWN_ERROR; for example, method 9 ends there.
     */
    private fun toHttpMethod(method: Int) = when(method) {
        -1, 1 -> "POST"
        0 -> "GET"
        2 -> "PUT"
        3 -> "DELETE"
        4 -> "HEAD"
        5 -> "OPTIONS"
        6 -> "TRACE"
        7 -> "PATCH"
        else -> error("Unknown method type.")
    }

    private fun performRequest(
        url: String?,
        timeout: Int,
        method: Int,
        headers: Map<String, String>?,
        body: String?,
        context: Context?,
        networkResult: (NetworkResult) -> Unit
    ) {
        var conn: HttpURLConnection? = null

        try {
            // An unparsable url throws MalformedURLException here, which is reported with the url
            // appended.
            val realUrl = java.net.URL(url)
            conn = realUrl.openConnection() as HttpURLConnection
            conn?.apply {
                requestMethod = toHttpMethod(method)
                // timeout is in seconds and applies separately to connecting and to reading; the
                // default 8 becomes 8000 ms for each.
                connectTimeout = timeout * 1000
                readTimeout = timeout * 1000
                instanceFollowRedirects = true
                useCaches = false
            }

            // A null or empty header map adds no request properties.
            headers?.let {
                if (it.isNotEmpty()) {
                    for ((key, value) in headers) conn!!.setRequestProperty(key, value)
                }
            }

            conn!!.doInput = true
            // Only a non-null body opens the output stream, and it is fully written and closed
            // before the response is read.
            body?.let {
                conn!!.doOutput = true
                val out = OutputStreamWriter(conn!!.outputStream)
                out.write(body)
                out.flush()
                out.close()
            }

            /*
             * Receive the response from the server
             */
            val `in` = BufferedReader(
                InputStreamReader(conn!!.inputStream)
            )

            val outputString = StringBuffer()
            // readLine strips line terminators, so a response of "a\nb" is returned as "ab".
            var inputLine: String? = `in`.readLine()
            while (inputLine != null) {
                outputString.append(inputLine)
                inputLine = `in`.readLine()
            }
            `in`.close()

            // For 4xx and 5xx statuses, HttpURLConnection's inputStream throws, so those reach the
            // IOException branches below. This Failure covers other non-200 codes such as 204,
            // with the status sent as text.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                networkResult(NetworkResult.Success(outputString.toString()))
            } else {
                networkResult(
                    NetworkResult.Failure(
                        conn.responseCode.toString(),
                        outputString.toString()
                    )
                )
            }

        } catch (m: MalformedURLException) {
            // Each log line keeps only the first 30 characters of the stack trace.
            Logger.printer.log(
                "MalformedURLException while n/w call: " + m.stackTraceToString()
                    .substring(0, 30)
            )
            networkResult(
                NetworkResult.Failure(
                    JioAdError.JioAdErrorType.MALFORMED_URL.errorCode,
                    "${JioAdError.JioAdErrorType.MALFORMED_URL.errorMessage} $url"
                )
            )

        } catch (s: SocketTimeoutException) {
            Logger.printer.log(
                "SocketTimeoutException while n/w call: " + s.stackTraceToString()
                    .substring(0, 30)
            )
            networkResult(
                NetworkResult.Failure(
                    JioAdError.JioAdErrorType.SOCKET_TIMEOUT.errorCode,
                    "${JioAdError.JioAdErrorType.SOCKET_TIMEOUT.errorMessage} ${s.message}"
                )
            )

        } catch (c: ConnectException) {
            Logger.printer.log(
                "ConnectException while n/w call: " + c.stackTraceToString()
                    .substring(0, 30)
            )
            networkResult(
                NetworkResult.Failure(
                    JioAdError.JioAdErrorType.CONNECTION_REFUSED.errorCode,
                    "${JioAdError.JioAdErrorType.CONNECTION_REFUSED.errorMessage} ${c.message}"
                )
            )

        } catch (c: SSLPeerUnverifiedException) {
            Logger.printer.log(
                "SSLPeerUnverifiedException while n/w call: " + c.stackTraceToString()
                    .substring(0, 30)
            )
            networkResult(
                NetworkResult.Failure(
                    JioAdError.JioAdErrorType.PEER_UNVERIFIED.errorCode,
                    "${JioAdError.JioAdErrorType.PEER_UNVERIFIED.errorMessage} ${c.message}"
                )
            )

        } catch (e: IOException) {
            // The narrower exceptions caught above all extend IOException, so they must come
            // before this branch or every one of them would be reported as IO_ERROR.
            Logger.printer.log(
                "IOException while n/w call: " + e.stackTraceToString()
                    .substring(0, 30)
            )
            networkResult(
                NetworkResult.Failure(
                    JioAdError.JioAdErrorType.IO_ERROR.errorCode,
                    "${JioAdError.JioAdErrorType.IO_ERROR.errorMessage} ${e.message}"
                )
            )

        } catch (e: Exception) {
            Logger.printer.log("Exception while n/w call: " + e.stackTraceToString().substring(0, 30))
            // Anything else, including an unknown method code, becomes UNKNOWN_ERROR with the
            // stack trace from Utility in the message.
            networkResult(
                NetworkResult.Failure(
                    JioAdError.JioAdErrorType.UNKNOWN_ERROR.errorCode,
                    "${JioAdError.JioAdErrorType.UNKNOWN_ERROR.errorMessage} ${
                        Utility.printStacktrace(
                            e
                        )
                    }"
                )
            )

        } finally {
            // Runs on every path, so the connection is released whether the request succeeded or
            // threw.
            conn?.disconnect()
        }
    }

    /**
     * Queues the request and returns at once; the result arrives later through networkResult on
     * the executor thread.
     */
    fun execute(
        url: String?,
        timeout: Int = 8,
        method: Int,
        headers: Map<String, String>? = null,
        body: String? = null,
        context: Context?,
        networkResult: (NetworkResult) -> Unit
    ) {
        executor.submit(
            Runnable {
                performRequest(url, timeout, method, headers, body, context, networkResult)
            }.also {
                // Keeps a reference to the most recently submitted task.
                pendingTask = it
            }
        )
    }
}
