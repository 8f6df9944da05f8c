/*
 * Builds a new key bundle on each call. A random UUID string becomes the key, which goes with a
 * stored public key to CryptoUtils.rsaEncrypt. The same key and the text of a new IV go to
 * CryptoUtils.encryptAes, and all five values come back in one Single.
 */
package com.galsavik.ralnoro.card.network.service

import card.encryption.model.EncryptionDataModel
import app.payment.core.CryptoUtils
import app.payment.core.SecurePreferences
import io.reactivex.Single
import org.apache.commons.codec.DecoderException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class EncryptionHelper(private val preferencesHelper: SecurePreferences) {

    companion object {
        private const val PUBLIC_KEY = "public_key"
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
    fun getEncryptedData(): Single<EncryptionDataModel> {
        // Each call makes a new key, so no two bundles share one.
        val symmetricKey = UUID.randomUUID().toString()
        val publicKey: String = preferencesHelper.getString2(PUBLIC_KEY)
        var encrytedAESKey = CryptoUtils.rsaEncrypt(publicKey, symmetricKey)
        val randomIv = CryptoUtils.generateIv()
        // Arrays.toString gives bracketed decimal text, so bytes 1 and -2 become "[1, -2]", and
        // that text, not the raw bytes, is what gets encrypted.
        val ivArray = Arrays.toString(randomIv)
        val encryptedIv = CryptoUtils.encryptAes(ivArray, symmetricKey)
        // Single.just only wraps values already computed, so every step above runs when this
        // method is called, and any listed exception is thrown to the caller rather than sent to
        // onError.
        return Single.just(
            EncryptionDataModel(
                symmetricKey,
                publicKey,
                encrytedAESKey,
                randomIv,
                encryptedIv
            )
        )
    }

}
