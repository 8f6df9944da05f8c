/*
 * Maps a JSON object onto nullable string and boolean properties through Gson, which matches each
 * property by the key in its SerializedName annotation rather than by its Kotlin name. The keys
 * mix upper-case, camelCase and lower-case spellings, so "MD" fills mD and "TermUrl" fills
 * termUrl. Renaming a property keeps the mapping, but editing an annotation changes which JSON key
 * it reads. A key missing from the JSON leaves its property null.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * The first ten properties are var, so callers can change them after parsing, and the rest are
 * val. Only txnAmount has no default, so Kotlin code constructing Content must pass it while every
 * other argument may be omitted.
 */
data class Content(
        @SerializedName("MD")
        var mD: String? = null,
        @SerializedName("PaReq")
        var paReq: String? = null,
        @SerializedName("TermUrl")
        var termUrl: String? = null,
        @SerializedName("MERCHANT_VPA")
        var merchantVpa: String? = null,
        @SerializedName("CHANNEL")
        var channel: String? = null,
        @SerializedName("externalSrNo")
        var externalSrNo: String? = null,
        @SerializedName("MCC")
        var mcc: String? = null,
        @SerializedName("payerVpa")
        var payerVpa: String? = null,
        @SerializedName("txnAmount")
        var txnAmount: String?,
        @SerializedName("txnToken")
        var txnToken: String? = null,

        @SerializedName("bankCode")
        val bankCode: String? = null,
        @SerializedName("mbid")
        val mbid: String? = null,
        @SerializedName("orderid")
        val orderid: String? = null,
        @SerializedName("paymentMode")
        val paymentMode: String? = null,
        @SerializedName("cardScheme")
        val cardScheme: String? = null,
        @SerializedName("transId")
        val transId: String? = null,
        @SerializedName("cardType")
        val cardType: String? = null,
        @SerializedName("mid")
        val mid: String? = null,
        @SerializedName("bankAbbr")
        val bankAbbr: String? = null,
        @SerializedName("merchantName")
        val merchantName: String? = null,
        @SerializedName("apiRequestOrigin")
        val apiRequestOrigin: String? = null,
        @SerializedName("maskedCardNo")
        val maskedCardNo: String? = null,
        @SerializedName("isOTPRedirectFlow")
        val isOTPRedirectFlow: Boolean? = null,
        @SerializedName("merchantType")
        val merchantType: String? = null,
        @SerializedName("channelid")
        val channelid: String? = null,
        @SerializedName("txnid")
        val txnid: String? = null,
        @SerializedName("isResend")
        val isResend: String? = null
)
