/*
 * Starts a payment by posting a QR request model with a fixed header set plus a bearer token, and
 * returns the response as a Single subscribed on the IO scheduler. The token is saved to the
 * instance before the headers are built, and the gateway name only decides the JIO-PAYLOAD flag.
 */
package com.galsavik.ralnoro.transaction.data.network.services

import app.payment.model.UpiProvider

import com.galsavik.ralnoro.transaction.data.network.api.PaymentApi
import com.galsavik.ralnoro.transaction.data.network.requestmodel.QRRequestModel
import com.galsavik.ralnoro.transaction.data.network.responsemodel.InitiateTransactionResponseEntity

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class InitiateTransactionService(private val paymentApi: PaymentApi) {
    private lateinit var accessToken: String

    private fun initHeaderParams(pgName: String) = hashMapOf<String, String>().apply {
        put(AUTHORIZATION, "Bearer $accessToken")
        put(X_PROCESS_TXN, "false")
        put(API_KEY, "YOUR_API_KEY")
        put(APP_TYPE, "GENERIC")
        put(x_forwarded_for, "10")
        put(X_ENC, "Test")
        put(X_UDF, "Test")
        put("x-env", "PROD")
        // Sent as the string "true" only when pgName exactly equals the lowercased enum name, so
        // "myjio" gives true while "MyJio" or "MYJIO" gives false.
        put(JIO_PAYLOAD, (UpiProvider.MYJIO.name.lowercase() == pgName).toString())
    }

    fun initiatePayment(
        accessToken: String,
        qrRequestModel: QRRequestModel,
        pgName: String
    ): Single<InitiateTransactionResponseEntity> {
        // Must come before initHeaderParams, which reads the lateinit token.
        this.accessToken = accessToken
        val headerMap = initHeaderParams(pgName)
        return paymentApi.initiateTransaction(headerMap, qrRequestModel)
            .subscribeOn(Schedulers.io())
    }

    companion object {
        private const val AUTHORIZATION = "authorization"
        private const val API_KEY = "x-api-key"
        private const val APP_TYPE = "X-APP-TYPE"
        private const val x_forwarded_for = "x-forwarded-for"
        private const val X_ENC = "X-ENC"
        private const val X_UDF = "X-UDF"
        private const val X_PROCESS_TXN = "X-PROCESSTXN"
        private const val X_ENV = "x-env"
        private const val JIO_PAYLOAD = "JIO-PAYLOAD"
    }
}
