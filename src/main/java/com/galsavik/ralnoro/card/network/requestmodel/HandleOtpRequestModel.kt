/*
 * Holds the four nullable fields of an OTP request body, each written by Gson under its annotated
 * key.
 */
package com.galsavik.ralnoro.card.network.requestmodel

import com.google.gson.annotations.SerializedName

data class HandleOtpRequestModel(
    @SerializedName("actionUrl")
    val actionUrl: String?,
    @SerializedName("txnToken")
    val txnToken: String?,
    @SerializedName("requestType")
    val requestType: String?,
    @SerializedName("otp")
    val otp: String?
)
