/*
 * Response carrying the allowed deposit range, nMin to nMax, with a message for each bound. It
 * also has the response message and status. Every field is nullable and must be null-checked
 * before use.
 */
package com.selbevo.api.model.profile.response

import com.google.gson.annotations.SerializedName

data class ResDepositValidation(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: Int?
) {
    data class Data(
        @SerializedName("nMax")
        val max: Double?,
        @SerializedName("nMin")
        val min: Double?,
        @SerializedName("sMaxMessage")
        val maxMessage: String?,
        @SerializedName("sMinMessage")
        val minMessage: String?
    )
}
