/*
 * Asks the server whether a VPA is valid through PaymentModesApi.validateVpa and returns the
 * result as a Single that subscribes on the io scheduler. Unlike the other payment-mode services,
 * the token goes straight into initHeaderParams as an argument and is never stored, so each call
 * builds its headers only from its own token.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.service

import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.ValidateVpaResponseEntity
import com.galsavik.ralnoro.transaction.data.network.api.PaymentModesApi
import com.galsavik.ralnoro.transaction.data.network.requestmodel.ValidateVpaRequestModel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ValidateVpaService(private  val paymentModesApi: PaymentModesApi) {

    private fun initHeaderParams(accessToken: String): HashMap<String, String> {
        val headerParams = HashMap<String, String>()
        headerParams[AUTHORIZATION] = "Bearer $accessToken"
        headerParams[API_KEY] = "YOUR_API_KEY"

        return headerParams
    }

    fun validateVpa(
        accessToken: String, vpa: String
    ): Single<ValidateVpaResponseEntity> {
        return paymentModesApi.validateVpa(
            initHeaderParams(accessToken), ValidateVpaRequestModel(vpa)
        ).subscribeOn(Schedulers.io())
    }
    companion object{
        private const val API_KEY = "x-api-key"
        private const val AUTHORIZATION = "authorization"
    }


}
