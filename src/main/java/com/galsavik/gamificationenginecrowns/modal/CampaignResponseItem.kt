/*
 * Holds one campaign entry decoded by Gson, pairing a policy's id and type with the user's status
 * and the nested card shown for it.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

data class CampaignResponseItem(

    @field:SerializedName("user_status")
    val userStatus: UserStatus? = null,

    @field:SerializedName("policy_type")
    val policyType: String? = null,

    @field:SerializedName("policy_id")
    val policyId: String? = null,

    @field:SerializedName("policy_card_details")
    val policyCardDetails: PolicyCardDetails? = null
)
