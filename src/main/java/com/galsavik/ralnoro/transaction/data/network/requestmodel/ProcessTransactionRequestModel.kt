/*
 * Holds one transaction-processing request that Gson turns into JSON, writing each property under
 * the key named in its SerializedName annotation. It carries no logic beyond what a Kotlin data
 * class generates.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Eight values have no default and must be given at construction: appId, callbackUrl, orderId,
 * paymentMode, serverChecksum, timestamp, txnId and enableSubscription. The card, payment schema,
 * vpa, vault, amount and checksum fields are var, so they can be changed after construction. Every
 * value is a String, including the amount and the yes-or-no style fields.
 */
data class ProcessTransactionRequestModel(
    @SerializedName("appId") val appId: String,
    @SerializedName("appVersion") val appVersion: String?=null,
    @SerializedName("callbackUrl") val callbackUrl: String,
    @SerializedName("cardNo") var cardNo: String? = null,
    @SerializedName("cardType") var cardType: String? = null,
    @SerializedName("ccVV") var ccVV: String? = null,
    @SerializedName("channelId") val channelId: String? = null,
    @SerializedName("deviceInfo") val deviceInfo: String?=null,
    @SerializedName("deviceModel") val deviceModel: String? = null,
    @SerializedName("expiryMon") var expiryMon: String? = null,
    @SerializedName("expiryYear") var expiryYear: String? = null,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("os") val os: String? = null,
    @SerializedName("osVersion") val osVersion: String? = null,
    @SerializedName("paymentMode") val paymentMode: String,
    @SerializedName("paymentSchema") var paymentSchema: String? = null,
    @SerializedName("saveCard") val saveCard: String? = null,
    @SerializedName("serverChecksum") var serverChecksum: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("txnId") val txnId: String,
    @SerializedName("vpa") var vpa: String? =null,
    @SerializedName("vaultId") var vaultId: String?= null,
    @SerializedName("amount") var amount: String?= null,
    @SerializedName("enableSubscription") val enableSubscription: String
        )
