package com.galsavik.gamificationengine.modal

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Data class for AppPolicy
 */
data class AppPolicy(

    /**
     * Unique Id of the policy
     */
    @SerializedName("policy_id")
    private val policyId: String? = null,

    /**
     * Object holding various currency details.
     */
    @SerializedName("currency_details")
    val currencyDetails: JsonObject? = null,

    /**
     * Object holding various redeem details.
     */
    @SerializedName("redeemstore_details")
    val redeemDetails: JsonObject? = null,

    /**
     * Privilege of the policy.
     */
    @SerializedName("policy_privilege")
    private val policyPrivilege: String? = null,
)
