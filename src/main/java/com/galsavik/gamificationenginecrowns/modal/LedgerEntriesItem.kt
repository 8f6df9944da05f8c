/*
 * Describes one ledger transaction decoded by Gson, with its amounts, status texts, dates and ids
 * in a single JSON object; each field stays null when its key is absent.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as the raw strings from JSON and are not parsed here; transactionAmount and
 * balanceAfterTransaction are Int, so Gson throws on a value with a fraction or outside Int range
 * instead of truncating it.
 */
data class LedgerEntriesItem(

    @field:SerializedName("transaction_date")
    val transactionDate: String? = null,

    @field:SerializedName("primary_description")
    val primaryDescription: String? = null,

    @field:SerializedName("app")
    val app: String? = null,

    @field:SerializedName("transaction_status")
    val transactionStatus: String? = null,

    @field:SerializedName("policy_id")
    val policyId: String? = null,

    @field:SerializedName("transaction_amount")
    val transactionAmount: Int? = null,

    @field:SerializedName("expiry_date")
    val expiryDate: String? = null,

    @field:SerializedName("transaction_type")
    val transactionType: String? = null,

    @field:SerializedName("inr_uuid")
    val inrUuid: String? = null,

    @field:SerializedName("txn_id")
    val txnId: String? = null,

    @field:SerializedName("secondary_description")
    val secondaryDescription: String? = null,

    @field:SerializedName("currency_type")
    val currencyType: String? = null,

    @field:SerializedName("activity_type")
    val activityType: String? = null,

    @field:SerializedName("kyc_success_date")
    val kycSuccessDate: String? = null,

    @field:SerializedName("transaction_status_text")
    val transactionStatusText: String? = null,

    @field:SerializedName("balance_after_transaction")
    val balanceAfterTransaction: Int? = null
)
