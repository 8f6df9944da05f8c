/*
 * Requests a checksum for a pay key through the checksum API, building auth and API-key headers on
 * each call and running the request on the IO scheduler. The access token is stored on the
 * instance before the headers are built, so all calls on one instance share the latest token.
 */
package com.galsavik.ralnoro.transaction.data.network.services

import com.galsavik.ralnoro.transaction.data.network.api.ChecksumApi
import com.galsavik.ralnoro.transaction.data.network.requestmodel.ChecksumRequestModel
import com.galsavik.ralnoro.transaction.data.network.responsemodel.ChecksumResponseEntity

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ChecksumService(private val checksumApi: ChecksumApi) {
    /**
     * Set by fetchChecksum on each call; reading it through initHeaderParams before any call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String
    private fun initHeaderParams(useEncryption: Boolean) = hashMapOf<String, String>().apply {
        put(AUTHORIZATION, "Bearer $accessToken")
        put(API_KEY, "YOUR_API_KEY")
        if (useEncryption) put(X_ENC,"true")
    }

    fun fetchChecksum(
        accessToken: String,
        payKey: String,
        aesSalt: ByteArray? = null,
        encryptedIv: String? = null
    ): Single<ChecksumResponseEntity> {
        this.accessToken = accessToken
        // With no salt, the X-ENC header is set to true and only the pay key is sent; with a salt,
        // X-ENC is left out and the salt and IV go in the body.
        val fetchCheckSumSingle = if (aesSalt == null) {
            checksumApi.fetchChecksum(
                initHeaderParams(true),
                ChecksumRequestModel(payKey)
            )
        } else {
            checksumApi.fetchChecksum(
                initHeaderParams(false),
                ChecksumRequestModel(payKey, aesSalt, encryptedIv)
            )
        }
        return fetchCheckSumSingle.subscribeOn(Schedulers.io())
    }

    companion object {
        private const val AUTHORIZATION = "authorization"
        private const val API_KEY = "x-api-key"
        private const val X_ENC = "X-ENC"
    }
}
