/*
 * Gson envelope with a numeric code, an optional message, and plans parsed directly into the
 * presentation-layer PlanModel.
 */
package com.galsavik.ralnoro.sku.data.network.responsemodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.sku.presentation.viewmodels.model.PlanModel

/**
 * Because code is a Double, a status of 200 reads as 200.0.
 */
data class PlanListResponseEntity(

        @SerializedName("code") val code: Double,
        @SerializedName("message") val message: String?,
        @SerializedName("plans") val list: List<PlanModel>
)
