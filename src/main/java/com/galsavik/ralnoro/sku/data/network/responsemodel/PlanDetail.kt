/*
 * Gson response shape for one plan; its fields match the first eight of SkuDetail.
 */
package com.galsavik.ralnoro.sku.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, Gson leaves the field at its JVM default, so the nullable Strings read
 * null and skuId reads 0.
 */
data class PlanDetail(
        @SerializedName("amount") val amount: String?,
        @SerializedName("subPeriod") val subPeriod: String?,
        @SerializedName("promotionalPrice") val promotionalPrice: String?,
        @SerializedName("purchaseType") val purchaseType: String?,
        @SerializedName("skuDescription") val skuDescription: String?,
        @SerializedName("skuId") val skuId: Int,
        @SerializedName("skuImage") val skuImage: String?,
        @SerializedName("skuTitle") val skuTitle: String?
)
