/*
 * Request carrying a payKey, with an optional encrypted key and IV that default to null. It
 * overrides equals and hashCode to compare the key bytes by content while allowing for nulls.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel

import com.google.gson.annotations.SerializedName

data class ChecksumRequestModel(

    @SerializedName("payKey")
    val payKey: String,

    @SerializedName("encryptedKey")
    val encryptedKey: ByteArray? = null,

    @SerializedName("encryptedIv")
    val encryptedIv: String? = null
) {
    // Equality covers payKey and the content of encryptedKey only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChecksumRequestModel

        if (payKey != other.payKey) return false
        // Two null keys count as equal, and exactly one null makes the objects unequal. Otherwise
        // the two arrays are compared byte by byte.
        if (encryptedKey != null) {
            if (other.encryptedKey == null) return false
            if (!encryptedKey.contentEquals(other.encryptedKey)) return false
        } else if (other.encryptedKey != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payKey.hashCode()
        // A null key contributes 0, matching equals, which treats two null keys as equal.
        result = 31 * result + (encryptedKey?.contentHashCode() ?: 0)
        return result
    }
}
