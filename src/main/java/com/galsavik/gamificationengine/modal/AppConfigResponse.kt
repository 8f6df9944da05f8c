/*
 * Gson-mapped config response that holds the policy type string and keeps the policy itself as an
 * untyped JSON object.
 */
package com.galsavik.gamificationengine.modal

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AppConfigResponse(
    @SerializedName("policy_type")
    private val policyType: String? = null,

    @SerializedName("policy")
    val policy: JsonObject? = null,
)
