/*
 * Sends a process-transaction request whose JSON body is encrypted under a fresh per-call session
 * key. That key is RSA-encrypted with a public key read from secure preferences, and a new IV is
 * AES-encrypted under it. The request's server checksum is replaced by an HMAC keyed with the
 * session key before serialization. All crypto runs on the calling thread when
 * doProcessTransaction is invoked; only the network call is subscribed on the IO scheduler.
 */
package com.galsavik.ralnoro.transaction.data.network.services

import app.payment.core.CryptoUtils
import app.payment.core.SecurePreferences

import android.os.Build

import com.google.gson.Gson
import com.galsavik.ralnoro.transaction.data.network.requestmodel.AddReqModel
import com.galsavik.ralnoro.process_transaction.data.network.requestmodel.ProcessTransactionRequestModel
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.ProcessTransactionResponseEntity
import com.galsavik.ralnoro.transaction.data.network.api.PaymentApi

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.UUID

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import org.apache.commons.codec.DecoderException

class ProcessTransactionService(
    private val processTransactionApi: PaymentApi,
    private val preferencesHelper: SecurePreferences,
    private val gson: Gson
) {
    /**
     * Assigned at the start of each doProcessTransaction call and read by initHeaderParams, so one
     * instance keeps the latest token across calls.
     */
    private lateinit var accessToken: String

    private fun initHeaderParams() = hashMapOf<String, String>().apply {
        put(AUTHORIZATION, "Bearer $accessToken")
        put(API_KEY, "YOUR_API_KEY")
        put(X_PROCESS_TXN, STB)
        put(OS_VERSION, Build.VERSION.RELEASE)
        put(APP_TYPE, "GENERIC")
        put(x_forwarded_for, "10")
        put(X_ENC, "Test")
        put(X_UDF, "Test")
        put(X_ENV, "PROD")
    }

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
    fun doProcessTransaction(
        accessToken: String,
        processTransactionRequestModel: ProcessTransactionRequestModel
    ): Single<ProcessTransactionResponseEntity> {
        this.accessToken = accessToken
        // A random UUID string serves as the session key, so each request uses new key material.
        val sessionIDKey = UUID.randomUUID().toString()
        val publicKey = preferencesHelper.getString2(PUBLIC_KEY)
        // The session key is RSA-encrypted with the stored public key; the IV is sent AES-encrypted under the session key
        val aesSalt =
            CryptoUtils.rsaEncrypt(
                publicKeyHex = publicKey,
                msg = sessionIDKey
            )
        val iv = CryptoUtils.generateIv()
        // contentToString renders the bytes as signed decimals in brackets; for example, bytes 1
        // and -2 become "[1, -2]", and that text, not the raw bytes, is what gets encrypted.
        val ivString = iv.contentToString()
        val encryptedIv =
            CryptoUtils.encryptAes(
                ivString,
                sessionIDKey
            )

        val serverChecksum = processTransactionRequestModel.serverChecksum
        // Overwrites the field on the caller's model, so passing the same model twice hashes an
        // already-hashed value; this must happen before the model is serialized below.
        processTransactionRequestModel.serverChecksum = CryptoUtils.hmacSha256Hex(serverChecksum, sessionIDKey.toByteArray())

        val headerParams = initHeaderParams()
        val ptApi = processTransactionApi.processTransaction(
            headerParams,
            AddReqModel(
                encryptedData = CryptoUtils.encryptAesWithIv(gson.toJson(processTransactionRequestModel), sessionIDKey, iv),
                encryptedKey = aesSalt,
                encryptedIv = encryptedIv
            )
        )
        // Exceptions from the crypto steps above are thrown by this method directly rather than
        // delivered through the Single.
        return ptApi.subscribeOn(Schedulers.io())

    }


    companion object {
        private const val PUBLIC_KEY = "public_key"
        private const val STB = "STB"
        private const val AUTHORIZATION = "authorization"
        private const val API_KEY = "x-api-key"
        private const val OS_VERSION = "OS-VERSION"
        private const val APP_TYPE = "X-APP-TYPE"
        private const val x_forwarded_for = "x-forwarded-for"
        private const val X_ENC = "X-ENC"
        private const val X_UDF = "X-UDF"
        private const val X_PROCESS_TXN = "X-PROCESSTXN"
        private const val X_FORWARDED_FOR = "x-forwarded-for"
        private const val X_ENV = "x-env"

    }
}
