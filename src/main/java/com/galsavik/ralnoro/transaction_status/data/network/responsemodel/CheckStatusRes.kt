/*
 * Maps the JSON body of a transaction status check onto Kotlin properties, matching each property
 * to a JSON key through Gson's @SerializedName.
 */
package com.galsavik.ralnoro.transaction_status.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Only code and status are non-null, and status reads the JSON key transactionStatus.
 * instrumentSaved is a var that defaults to null.
 */
data class CheckStatusRes(
    @SerializedName("code") val code: Double,
    @SerializedName("message") val message: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("customerId") val customerId: String?,
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("transactionStatus") val status: String,
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("skuId") val skuId: Long?,
    @SerializedName("txnId") val txnId: String?,
    @SerializedName("obfUserId") val obfUserId: String?,
    @SerializedName("udf1") val udf1: String?,
    @SerializedName("udf2") val udf2: String?,
    @SerializedName("instrumentSaved") var instrumentSaved: String? = null
)
