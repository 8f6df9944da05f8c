/*
 * Wraps platform crypto providers for password-based AES encryption, HMAC-SHA256 signing, IV
 * generation and RSA public-key encryption. Both AES methods derive a 256-bit key the same way,
 * through PBKDF2 with 65536 iterations, using one string as both password and salt. They differ
 * only in where the IV comes from, and generateIv supplies IVs for encryptAesWithIv. Every method
 * except rsaEncrypt returns text; rsaEncrypt returns raw bytes.
 */
package app.payment.core

import android.os.Build
import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Hex

internal object CryptoUtils {

    /**
     * A getter, so the algorithm is chosen by API level on each access. The same passAndSalt
     * therefore derives different keys below Android O than from O onward.
     */
    private val pbkdf2Algorithm: String get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { "PBKDF2withHmacSHA1And8BIT" } else { "PBKDF2WithHmacSHA256" }

    fun encryptAes(data: String, passAndSalt: String): String {
        val passKey = passAndSalt.toCharArray()
        // Kotlin encodes as UTF-8 by default, so the salt is the byte form of the same characters
        // used as the password.
        val salt = passAndSalt.toByteArray()

        val secretKeyFactory = SecretKeyFactory.getInstance(pbkdf2Algorithm)
        val key = secretKeyFactory.generateSecret(
            PBEKeySpec(passKey, salt, 65536, 256)
        )
        // The 256-bit derivation yields 32 key bytes, so this is an AES-256 key.
        val aesKey = SecretKeySpec(key.encoded, "AES")

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        val ivParamSpec = IvParameterSpec(ByteArray(cipher.blockSize))
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivParamSpec)

        return Base64.encodeToString(
            cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8)),
            Base64.NO_WRAP
        )
    }

    fun encryptAesWithIv(data: String, passAndSalt: String, iv: ByteArray): String {
        val passKey = passAndSalt.toCharArray()
        val salt = passAndSalt.toByteArray()

        val secretKeyFactory = SecretKeyFactory.getInstance(pbkdf2Algorithm)
        val key = secretKeyFactory.generateSecret(
            PBEKeySpec(passKey, salt, 65536, 256)
        )
        val aesKey = SecretKeySpec(key.encoded, "AES")

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The IV must be 16 bytes, the AES block size, or init throws. The Base64 result does not
        // carry the IV, so the caller has to keep it.
        val ivParamSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivParamSpec)

        return Base64.encodeToString(
            cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8)),
            Base64.NO_WRAP
        )
    }

    /**
     * Uses the clientId bytes as the HMAC key and signs the UTF-8 bytes of the string, turning the
     * 32-byte digest into 64 uppercase hex characters. Any failure, such as an empty key array
     * rejected by SecretKeySpec, is printed and returns an empty string instead of throwing.
     */
    fun hmacSha256Hex(pipeSeparatedString: String, clientId: ByteArray): String {
        var hmacSha256Hex: String = ""
        try {
            val mac: Mac = Mac.getInstance("HmacSHA256")
            val clientIdSecretKey = SecretKeySpec(clientId, "HmacSHA256")
            mac.init(clientIdSecretKey)
            hmacSha256Hex = String(
                Hex.encodeHex(mac.doFinal(pipeSeparatedString.toByteArray()))
            )
            hmacSha256Hex = hmacSha256Hex.uppercase(Locale.ROOT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hmacSha256Hex
    }

    fun generateIv(): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Fills a block-sized array, 16 bytes, from SecureRandom. Wrapping it in IvParameterSpec
        // and reading iv back returns a copy of those bytes.
        val random = SecureRandom.getInstance("SHA1PRNG")
        val ivBytes = ByteArray(cipher.blockSize)
        random.nextBytes(ivBytes)
        return IvParameterSpec(ivBytes).iv
    }

    /**
     * publicKeyHex must be the hex form of an X.509 SubjectPublicKeyInfo encoding; null throws
     * NullPointerException. With PKCS#1 v1.5 padding, the message can be at most the key size
     * minus 11 bytes, for example 245 bytes under a 2048-bit key, or doFinal throws.
     */
    fun rsaEncrypt(publicKeyHex: String?, msg: String): ByteArray {
        // 1. Decode hex to bytes:
        val pubKeyBytes = Hex.decodeHex(publicKeyHex!!.toCharArray())

        // 2. Convert bytes to PublicKey object:
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec = X509EncodedKeySpec(pubKeyBytes)
        val publicKey = keyFactory.generatePublic(keySpec)

        // 3. Create a Cipher with RSA/ECB/PKCS1Padding mode:
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        // 4. Initialize the Cipher for encryption with the public key:
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)

        // 5. Encrypt the message:
        val encryptedBytes = cipher.doFinal(msg.toByteArray(Charset.defaultCharset()))

        return encryptedBytes
    }
}
