/*
 * Gson result of a VPA validation call, where the server's numeric code is read as a Double and
 * validity as a Boolean.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class ValidateVpaResponseEntity(
    @SerializedName("code")
    val code: Double,
    @SerializedName("message")
    val message: String,
    @SerializedName("vpa")
    val vpa: String,
    @SerializedName("valid")
    val valid: Boolean
)
