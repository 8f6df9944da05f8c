/*
 * Gson model pairing the autopay and autopay_tokenization blocks of a consent.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * It is a plain class, so it has no generated equals or copy.
 */
class Consent(
    @SerializedName("autopay")
    val autopay: AutoPay,
    @SerializedName("autopay_tokenization")
    val autopayTokenization: AutopayTokenization
)
