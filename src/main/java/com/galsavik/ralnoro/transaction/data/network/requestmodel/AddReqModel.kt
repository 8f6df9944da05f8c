/*
 * Carries an encrypted payload for Gson as three keyed fields. equals and hashCode are overridden
 * because a ByteArray property would otherwise be compared by reference.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddReqModel(
    @SerializedName("encryptedData")
    val encryptedData: String,
    @SerializedName("encryptedKey")
    val encryptedKey: ByteArray,
    @SerializedName("encryptedIv")
    val encryptedIv: String
) {
    // Equality covers encryptedData and the content of encryptedKey only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any object of a different runtime class.
        if (javaClass != other?.javaClass) return false

        other as AddReqModel

        if (encryptedData != other.encryptedData) return false
        if (!encryptedKey.contentEquals(other.encryptedKey)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = encryptedData.hashCode()
        // encryptedIv must stay out of the hash as well, so that objects equal under equals always
        // produce the same hash.
        result = 31 * result + encryptedKey.contentHashCode()
        return result
    }
}
