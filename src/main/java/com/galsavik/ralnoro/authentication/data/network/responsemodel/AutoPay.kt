/*
 * Gson model for the autopay block of a consent, holding consent identifiers and a nested payment
 * mode.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * All keys are camelCase except payment_mode.
 */
data class AutoPay(
    @SerializedName("name")
    val name: String,
    @SerializedName("consentId")
    val consentId: String,
    @SerializedName("consentType")
    val consentType: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("payment_mode")
    val paymentMode: PaymentMode
)
