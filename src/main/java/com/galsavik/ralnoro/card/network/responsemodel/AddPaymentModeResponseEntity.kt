/*
 * Holds the parsed response to adding a payment mode: a bank form, a numeric code and message,
 * optional order, status, timestamp and transaction fields that default to null, and an integer
 * pgIndic.
 */
package com.galsavik.ralnoro.card.network.responsemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.BankForm

@Keep
data class AddPaymentModeResponseEntity(
    @SerializedName("bankForm")
    val bankForm: BankForm,
    @SerializedName("code")
    val code: Double,
    @SerializedName("message")
    val message: String,
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("timestamp")
    val timestamp: String? = null,
    @SerializedName("txnId")
    val txnId: String? = null,
    @SerializedName("pgIndic")
    val pgIndic: Int
)
