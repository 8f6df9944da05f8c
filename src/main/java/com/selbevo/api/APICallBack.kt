/*
 * Turns Retrofit callbacks into calls on an OnApiResponseListener, tagged with the request code
 * the caller chose, so one listener can tell several requests apart. Transport failures become a
 * ResponseError with response code 0. Successful bodies go to onResponseComplete. HTTP errors get
 * a message parsed from the error body. Cancelled calls are dropped silently, and both
 * Koin-injected helpers are resolved lazily on first use.
 */
package com.selbevo.api

import com.selbevo.R
import com.selbevo.helper.util.NetworkUtil
import com.selbevo.helper.util.logInfo
import com.selbevo.sdk.SelbeVoErrors
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The listener may be null, in which case every outcome is dropped, though a 401 still logs the
 * user out through the SDK.
 */
class APICallBack<T>(private val listener: OnApiResponseListener<in T>?, private val requestCode: Int) : Callback<T>,
    KoinComponent {
    private val networkUtil by inject<NetworkUtil>()
    private val retrofitClient by inject<RetrofitClient>()

    override fun onFailure(call: Call<T>, throwable: Throwable) {

        //call Cancelled by User so ignore the call back
        if (call.isCanceled) {
            return
        }

        try {
            // Checked before the throwable type, so while offline any failure, even a timeout or a
            // JSON error, is reported as the no-internet message.
            if (!networkUtil.isNetworkAvailable()) {

                val error = ResponseError()
                error.message = networkUtil.context.getString(R.string.no_internet_connection)

                listener?.onResponseError(error, requestCode, 0)

            } else if (throwable is JsonSyntaxException) {
                val error = ResponseError()
                error.message = "Server Response Changed : " + throwable.message

                listener?.onResponseError(error, requestCode, 0)
            } else if (throwable is MalformedJsonException) {
                val error = ResponseError()
                error.message = "some character are malformed in JSON : " + throwable.message

                listener?.onResponseError(error, requestCode, 0)
            } else if (throwable is IllegalStateException) {
                val error = ResponseError()
                error.message = "" + throwable.message
                listener?.onResponseError(error, requestCode, 0)
            } else {

                // Example: with the network up, a request that hits the socket timeout lands here
                // and the listener gets code 0 with the timeout text.
                if (throwable is SocketTimeoutException) {
                    val error = ResponseError()
                    error.message = "Server Time out. Please try again."
                    listener?.onResponseError(error, requestCode, 0)

                } else if (throwable is UnknownHostException) {
                    val error = ResponseError()
                    error.message = "Server down. Please try again."
                    listener?.onResponseError(error, requestCode, 0)

                } else {

                    throwable.message

                    val error = ResponseError()
                    error.message = "Internal Server Error"
                    listener?.onResponseError(error, requestCode, 0)
                }
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown by the listener's own onResponseError, so they do not
            // propagate out of onFailure.
            e.printStackTrace()
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {

        //call Cancelled by User so ignore the call back
        if (call.isCanceled) {
            return
        }

        ApiCall.callsByTag.remove(call.toString())

        val responseModel: T?

        if (response.isSuccessful) {
            try {
                responseModel = response.body()

                // request 63 completes with an empty result whatever the body is
                if (requestCode == 63) {
                    listener?.onResponseComplete("" as T, requestCode, response.code())
                } else {
                    // For every other request code, a null body, such as an empty 200 or a 204,
                    // produces no callback at all.
                    if (responseModel != null) {
                        listener?.onResponseComplete(responseModel, requestCode, response.code())
                    }
                }


            } catch (e: Exception) {
                // This catch is also reached when the listener's onResponseComplete throws; that
                // failure goes back to the same listener as an error with code 400, unless the
                // call was cancelled meanwhile.
                if (call.isCanceled) {
                    return
                }
                e.printStackTrace()
                if (e.localizedMessage != null) {
                    val error = ResponseError()
                    error.message = e.localizedMessage
                    listener?.onResponseError(error, requestCode, 400)
                } else {
                    val error = ResponseError()
                    error.message = "something went wrong"
                    listener?.onResponseError(error, requestCode, 400)
                }
            }
        } else {
            val error: ResponseError

            try {


                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {

                    // A 401 ends the session for the whole SDK instead of notifying this request's
                    // listener, which gets no callback.
                    FantasySportsSDK.sdkInstance.logOutAndRestart()
                    FantasySportsSDK.sdkInstance.listener?.onApiErrors(SelbeVoErrors.UserSessionIdExpired)

                } else {

                    error = try {
                        // If parsing fails, an empty ResponseError is used, so the message falls
                        // back to the HTTP reason phrase below.
                        ErrorUtil.parseError(response, retrofitClient)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ResponseError()
                    }

                    var strMsg = error.message

                    if (strMsg == null || strMsg.isEmpty()) {
                        // Example: a 500 whose error body has no message field reports the status
                        // line's reason phrase instead.
                        strMsg = response.message()
                    }
                    "response $strMsg".logInfo()

                    // The fresh ResponseError carries only message and status, so other fields
                    // parsed from the body are not passed on.
                    val mError = ResponseError()
                    mError.message = strMsg!!
                    mError.status = error.status
                    listener?.onResponseError(mError, requestCode, response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }
}
