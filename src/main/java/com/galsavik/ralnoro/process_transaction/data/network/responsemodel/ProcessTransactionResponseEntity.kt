/*
 * Gson maps a transaction-processing response onto this class, binding each property to the JSON
 * key in its SerializedName annotation.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Because code is a Double, a JSON value of 200 reads as 200.0.
 */
data class ProcessTransactionResponseEntity(
    @SerializedName("bankForm")
    val bankForm: BankForm,
    @SerializedName("code")
    val code: Double,
    @SerializedName("message")
    val message: String,
    @SerializedName("orderId")
    val orderId: String?=null,
    @SerializedName("status")
    val status: String?=null,
    @SerializedName("timestamp")
    val timestamp: String?=null,
    @SerializedName("txnId")
    val txnId: String?=null,
    @SerializedName("pgIndic")
   val pgIndic: Int
)
