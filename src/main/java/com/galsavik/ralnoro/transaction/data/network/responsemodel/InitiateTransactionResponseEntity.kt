/*
 * Gson model for the reply to a transaction-initiation call. Only code, message and txnId are
 * declared non-null; every other field is nullable, so callers must handle an absent checksum
 * list, QR data, gateway HTML page or UPI intent link.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Keys must match exactly, so upiTRansactionExpiry fills only from that capitalization; Gson sets
 * fields by reflection, so a missing code becomes 0 and a missing message or txnId stays null
 * despite their types.
 */
data class InitiateTransactionResponseEntity(
    @SerializedName("checksum")
    val checksum: List<Checksum>?,
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("pgName")
    val pgName: String?,
    @SerializedName("qrRes")
    val qrRes: QrRes?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("timeStamp")
    val timeStamp: String?,
    @SerializedName("txnId")
    val txnId: String,
    @SerializedName("upiTRansactionExpiry")
    val upiTRansactionExpiry: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("qrCode")
    val qrCode: String?,
    @SerializedName("pgHtmlPage")
    val pgHtmlPage: String?,
    @SerializedName("internalApp")
    val internalApp: Boolean?,
    @SerializedName("upiIntentLink")
    val upiIntentLink: String?,
    @SerializedName("saavnOrderId")
    val saavnOrderId: String?,
    @SerializedName("txnAmount")
    val txnAmount: String?
)
