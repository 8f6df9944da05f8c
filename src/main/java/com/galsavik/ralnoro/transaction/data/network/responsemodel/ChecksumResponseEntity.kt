/*
 * Gson model for a checksum reply: a status code, a message and the checksum string.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * code is a Double, so a JSON 200 reads back as 200.0.
 */
data class ChecksumResponseEntity(
    @SerializedName("code")
    val code: Double,
    @SerializedName("message")
    val message: String,
    @SerializedName("checksum")
    val checksum:String
)
