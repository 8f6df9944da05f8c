package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName

/**
 * Data class of each item of the response list.
 */
data class ResponseListItem(

    /**
     * Maximum allowed limit of the policy.
     */
    @SerializedName("max_limit")
    val maxLimit: Int? = null,

    /**
     * Policy id.
     */
    @SerializedName("policy_id")
    val policyId: String? = null,

    /**
     * total usage count of the policy till now.
     */
    @SerializedName("used_count")
    val usedCount: Int? = null,

    /**
     * Reason of failure, for the case 'is_success' is set to false.
     */
    @SerializedName("failure_reason")
    private val failureReason: String? = null,

    /**
     * Flag representing if the request is success or not.
     */
    @SerializedName("is_success")
    private val isSuccess: Boolean? = null,

    /**
     * Interval type of the policy.
     */
    @SerializedName("interval_type")
    private val intervalType: String? = null,
)
