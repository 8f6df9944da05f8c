/*
 * Adds and deletes saved cards through PaymentModesApi, returning Singles that subscribe on the io
 * scheduler. Both calls write the access token into a shared field before initHeaderParams reads
 * it, so the headers carry whichever token was passed most recently. Adding a card wraps the whole
 * request model in an AddReqModel: the JSON body, the IV text and the checksum are each processed
 * with a fresh random key. Deletion sends its fields unencrypted and maps no errors.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.service

import app.payment.core.CryptoUtils
import app.payment.core.SecurePreferences
import app.payment.core.SessionConfig
import app.payment.error.PaymentConfigException

import android.os.Build

import com.google.gson.Gson
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo
import com.galsavik.ralnoro.card.network.responsemodel.AddPaymentModeResponseEntity
import com.galsavik.ralnoro.card.network.responsemodel.DeleteCardResponseEntity
import com.galsavik.ralnoro.transaction.data.network.api.PaymentModesApi
import com.galsavik.ralnoro.transaction.data.network.requestmodel.AddCardPaymentModeRequestModel
import com.galsavik.ralnoro.transaction.data.network.requestmodel.AddReqModel
import com.galsavik.ralnoro.transaction.data.network.requestmodel.DeleteCardRequestModel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.UUID

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import org.apache.commons.codec.DecoderException

import retrofit2.HttpException

class PaymentModeService(private val paymentModesApi: PaymentModesApi,private val preferencesHelper: SecurePreferences,private val gson: Gson) {

    private lateinit var accessToken: String

    private fun initHeaderParams(): HashMap<String, String> {
        val headerParams = HashMap<String, String>()
        headerParams[AUTHORIZATION] = "Bearer $accessToken"
        headerParams[API_KEY] = "YOUR_API_KEY"
        // Unlike the other services here, these headers also send the device's Android release
        // string, for example "13".
        headerParams[OS_VERSION] = Build.VERSION.RELEASE

        return headerParams
    }

    /**
     * The declared checked exceptions come from the CryptoUtils steps, which run synchronously
     * before the Single is created, so they are thrown to the caller and are not emitted as Single
     * errors.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        DecoderException::class
    )
    fun addCardPaymentMode(accessToken: String,
                           addCardPaymentModeRequestModel: AddCardPaymentModeRequestModel
    ): Single<AddPaymentModeResponseEntity> {
        this.accessToken=accessToken

        // Per-request AES key, sent to the server RSA-encrypted with the stored public key
        val aestSalt = UUID.randomUUID().toString()

        // The key stored under PUBLIC_KEY is read on every call, so a key updated in
        // SecurePreferences takes effect on the next add.
        val publicKey = preferencesHelper.getString2(PUBLIC_KEY)
        val rsaString = CryptoUtils.rsaEncrypt(publicKey, aestSalt)

        val ivBytes = CryptoUtils.generateIv()

        // Arrays.toString turns the IV into bracketed decimal text, so the bytes {1, -2} become
        // "[1, -2]". That text is what gets encrypted and sent, while the raw ivBytes are passed
        // to encrypt the body.
        val ivString: String = Arrays.toString(ivBytes)
        val ivStringEncrypted = CryptoUtils.encryptAes(ivString,aestSalt)

        val tempChecksum =  addCardPaymentModeRequestModel.serverChecksum
        // This changes the caller's request object, which holds the HMAC hex keyed by the UTF-8
        // bytes of aestSalt once this call returns. It must run before gson.toJson below so that
        // the hashed value ends up inside the encrypted body.
        addCardPaymentModeRequestModel.serverChecksum = CryptoUtils.hmacSha256Hex(tempChecksum,aestSalt.toByteArray())

        return paymentModesApi.addCardPaymentMode(
            initHeaderParams(), AddReqModel(
                CryptoUtils.encryptAesWithIv(gson.toJson(addCardPaymentModeRequestModel),aestSalt,ivBytes),
                rsaString,
                ivStringEncrypted
            )
        ).subscribeOn(Schedulers.io())
            .onErrorResumeNext {
                // An HTTP 400 becomes PaymentConfigException so callers can tell it apart. Other
                // HTTP codes and non-HTTP failures pass through unchanged.
                if(it is HttpException && it.code()==400) Single.error(PaymentConfigException())
                else Single.error(it)
            }
    }

    /**
     * paymentMode may be null and is forwarded as is. SessionConfig.statusMessage is read when the
     * request model is built.
     */
    fun deleteCard(accessToken: String,
                   paymentMode: String?,
                   vaultId: String,
                   serverChecksum: String,
                   deviceInfo: DeviceInfo,
                   timeStamp: Long
    ): Single<DeleteCardResponseEntity> {
        this.accessToken=accessToken
        return paymentModesApi.deleteCardDetails(
            initHeaderParams(), DeleteCardRequestModel(paymentMode,vaultId,serverChecksum,deviceInfo,timeStamp, SessionConfig.statusMessage))
            .subscribeOn(Schedulers.io())
    }

    companion object{
        private const val API_KEY = "x-api-key"
        private const val AUTHORIZATION = "authorization"
        /**
         * This is the preferences key under which getString2 finds the RSA public key used for the
         * per-request key.
         */
        private const val PUBLIC_KEY = "public_key"
        private const val OS_VERSION = "OS-VERSION"
    }


}
