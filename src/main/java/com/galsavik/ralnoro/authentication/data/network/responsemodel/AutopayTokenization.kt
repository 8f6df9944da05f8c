/*
 * Gson model for the autopay_tokenization block of a consent, with keys and fields matching
 * AutoPay one for one.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * As its own type, it cannot be passed where AutoPay is expected.
 */
data class AutopayTokenization(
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
