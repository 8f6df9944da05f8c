/*
 * Gson maps each JSON key named in @SerializedName onto the matching constructor property of this
 * spin-wheel policy model. Every property is nullable with a null default, so callers must handle
 * any field being absent. policyDescription is typed Any?, so Gson fills it with whatever JSON
 * shape arrives (string, number, object or list).
 */
package com.galsavik.gamificationenginespin.modal

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality, hashCode and copy cover all twelve constructor properties.
 */
data class SpinWheelPolicy(

    @SerializedName("policy_id")
    val policyId: String? = null,

    @SerializedName("group_id")
    val groupId: String? = null,

    @SerializedName("policy_focus")
    val policyFocus: String? = null,

    @SerializedName("policy_state")
    val policyState: String? = null,

    @SerializedName("policy_description")
    val policyDescription: Any? = null,

    @SerializedName("policy_name")
    val policyName: String? = null,

    @SerializedName("policy_card_details")
    val policyCardDetails: PolicyCardDetails? = null,

    @SerializedName("cost_per_spin")
    val costPerSpin: List<CostPerSpinItem>? = null,

    @SerializedName("reward_distribution")
    val rewardDistribution: List<RewardDistributionItem>? = null,

    @SerializedName("policy_privilege")
    val policyPrivilege: String? = null,

    @SerializedName("policy_title")
    val policyTitle: List<String>? = null,

    @SerializedName("frequency")
    val frequency: Frequency? = null
)
