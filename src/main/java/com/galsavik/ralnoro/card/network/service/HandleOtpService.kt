/*
 * Sends an OTP request through HandleOtpApi with bearer and API-key headers, and runs the call on
 * RxJava's io scheduler. handleOtp stores its token in a field first, because initHeaderParams
 * reads the token from there.
 */
package com.galsavik.ralnoro.card.network.service

import com.galsavik.ralnoro.card.network.api.HandleOtpApi
import com.galsavik.ralnoro.card.network.requestmodel.HandleOtpRequestModel
import com.galsavik.ralnoro.card.network.responsemodel.HandleOtpResponseEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class HandleOtpService(
    private val handleOtpApi: HandleOtpApi
) {

    companion object {
        private const val AUTHORIZATION = "authorization"
        private const val API_KEY = "x-api-key"
    }

    /**
     * Only handleOtp sets this, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String

    private fun initHeaderParams(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers[AUTHORIZATION] = "Bearer $accessToken"
        headers[API_KEY] = "YOUR_API_KEY"
        return headers
    }

    fun handleOtp(accessToken: String, handleOtpRequestModel: HandleOtpRequestModel): Single<HandleOtpResponseEntity> {
        this.accessToken = accessToken
        // The body is copied into a new model with the same four fields in the same order, and
        // subscribeOn moves the subscription, and so the request, onto the io scheduler.
        return handleOtpApi.handleOtp(initHeaderParams(),
            HandleOtpRequestModel(
                handleOtpRequestModel.actionUrl,
                handleOtpRequestModel.txnToken,
                handleOtpRequestModel.requestType,
                handleOtpRequestModel.otp,
            ))
            .subscribeOn(Schedulers.io())
    }
}
