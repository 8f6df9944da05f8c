/*
 * Gson response shape for a SKU: the eight PlanDetail fields plus plan id, data plan, validity
 * with its unit, start and end dates, and plan type, all as strings.
 */
package com.galsavik.ralnoro.sku.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * dataPlan and skuId are non-null in Kotlin, but Gson fills absent keys with JVM defaults, so
 * dataPlan can still be null at runtime and skuId 0.
 */
data class SkuDetail(
        @SerializedName("amount") val amount: String?,
        @SerializedName("subPeriod") val subPeriod: String?,
        @SerializedName("promotionalPrice") val promotionalPrice: String?,
        @SerializedName("purchaseType") val purchaseType: String?,
        @SerializedName("skuDescription") val skuDescription: String?,
        @SerializedName("skuId") val skuId: Int,
        @SerializedName("skuImage") val skuImage: String?,
        @SerializedName("skuTitle") val skuTitle: String?,
        @SerializedName("planId") val planId: String?,
        @SerializedName("dataPlan") val dataPlan: String,
        @SerializedName("validity") val validity: String?,
        @SerializedName("startDate") val startDate: String?,
        @SerializedName("endDate") val endDate: String?,
        @SerializedName("planType") val planType: String?,
        @SerializedName("validityUom") val validityUom: String?
)
