/*
 * Groups AES-encrypted bytes with their salt, public key, raw IV and encrypted IV.
 */
package card.encryption.model

data class EncryptionDataModel(
    val aesSalt: String,
    val publicKey: String,
    val aesEncryptedData: ByteArray,
    val iv: ByteArray,
    val encryptedIv: String
)
