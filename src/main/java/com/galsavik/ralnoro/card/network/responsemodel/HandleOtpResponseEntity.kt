/*
 * Holds the numeric code and message parsed from an OTP-handling response.
 */
package com.galsavik.ralnoro.card.network.responsemodel

import com.google.gson.annotations.SerializedName

data class HandleOtpResponseEntity(
    @SerializedName("code")
    val code: Double,
    @SerializedName("message")
    val message: String
)
