/*
 * Holds the encrypted salt, the paKey and the encrypted IV together as one immutable value.
 * Equality and hashing are overridden so that the byte array is compared by content.
 */
package app.payment.core

data class CheckSumDataModel(
    val encryptedAesSalt: ByteArray,
    val paKey: String,
    val encryptedIv: String

) {
    /**
     * Compares the salt bytes by content and compares paKey, so two models with equal fields but
     * separate arrays are equal; encryptedIv takes no part in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CheckSumDataModel

        if (!encryptedAesSalt.contentEquals(other.encryptedAesSalt)) return false
        if (paKey != other.paKey) return false

        return true
    }

    /**
     * Combines the same two fields that equals uses, so equal models always hash alike.
     */
    override fun hashCode(): Int {
        var result = encryptedAesSalt.contentHashCode()
        result = 31 * result + paKey.hashCode()
        return result
    }
}
