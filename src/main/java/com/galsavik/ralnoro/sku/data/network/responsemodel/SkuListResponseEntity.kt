package com.galsavik.ralnoro.sku.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/** The SKU list of the calling app; SkuUseCase picks the SKU being bought from it. */
data class SkuListResponseEntity(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("skuDetails") val skuDetails: List<SkuDetail>?
)
