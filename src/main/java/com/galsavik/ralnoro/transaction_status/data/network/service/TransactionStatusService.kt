/*
 * Sends a transaction-status request through PaymentApi and returns it as a Single subscribed on
 * the RxJava io scheduler. checkTransactionStatus first stores the access token and transaction id
 * in fields. The two private builders then read those fields to make the header map (bearer
 * authorization and api key) and the query map (txn-id).
 */
package com.galsavik.ralnoro.transaction_status.data.network.service

import com.galsavik.ralnoro.transaction.data.network.api.PaymentApi
import com.galsavik.ralnoro.transaction_status.data.network.responsemodel.CheckTransactionStatusResponseEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class TransactionStatusService(private val transactionStatusApi: PaymentApi) {

    /**
     * Assigned only in checkTransactionStatus; initQueryParam reads it, so calling that builder
     * first would throw UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String
    private lateinit var accessToken: String
    companion object {
        private const val AUTHORIZATION = "authorization"
        private const val API_KEY = "x-api-key"
        private const val TXN_ID = "txn-id"
    }

    private fun initHeaderParams(): HashMap<String, String> {
        val headersParams: HashMap<String, String> = HashMap()
        headersParams[AUTHORIZATION] = "Bearer $accessToken"
        headersParams[API_KEY] = "YOUR_API_KEY"
        return headersParams
    }

    private fun initQueryParam(): HashMap<String, String> {
        val headersParams: HashMap<String, String> = HashMap()
        headersParams[TXN_ID] = orderId
        return headersParams
    }

    fun checkTransactionStatus(accessToken:String, txnId: String): Single<CheckTransactionStatusResponseEntity> {
        // The fields are set before the builders run, because initHeaderParams and initQueryParam
        // read these fields instead of taking arguments.
        this.orderId = txnId
        this.accessToken = accessToken
        return transactionStatusApi.checkTransactionStatus(initHeaderParams(), initQueryParam())
            .subscribeOn(Schedulers.io())
    }
}
