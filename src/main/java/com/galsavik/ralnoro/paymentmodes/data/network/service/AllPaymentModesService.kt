/*
 * Fetches the available payment modes from PaymentModesApi as a Single that subscribes on the io
 * scheduler. fetchAllPayDetails first stores the given token in a field, and initHeaderParams then
 * reads that field to build the bearer and API-key headers. The request body carries the checksum,
 * device info and timestamp, the value of SessionConfig.statusMessage at call time, a fixed
 * package string and the app signature.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.service

import app.payment.core.SessionConfig

import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo
import com.galsavik.ralnoro.paymentmodes.data.network.requestmodel.AllPayModeRequestModel
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.AllPayModeResponseEntity
import com.galsavik.ralnoro.transaction.data.network.api.PaymentModesApi

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AllPaymentModesService(private  val allPaymentModesApi: PaymentModesApi) {


    /**
     * fetchAllPayDetails sets this before initHeaderParams reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String

    private fun initHeaderParams(): HashMap<String, String> {
        val headerParams = HashMap<String, String>()
        headerParams[AUTHORIZATION] = "Bearer $accessToken"
        headerParams[API_KEY] = "YOUR_API_KEY"

        return headerParams
    }

    fun fetchAllPayDetails(
        accessToken: String,
        serverChecksum: String,
        deviceInfo: DeviceInfo,
        timestamp: Long,
        connectionId: String,
        appSignature: String
    ): Single<AllPayModeResponseEntity> {
        this.accessToken=accessToken
        return allPaymentModesApi.fetchPaymentModes(
            initHeaderParams(),
            AllPayModeRequestModel(serverChecksum,deviceInfo,timestamp, SessionConfig.statusMessage,"com.example.consoleapp",appSignature)
        ).subscribeOn(Schedulers.io())
    }
    companion object{
       private const val API_KEY = "x-api-key"
       private const val AUTHORIZATION = "authorization"
    }


}
