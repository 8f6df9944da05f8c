/*
 * Gson model for product details, read from camelCase JSON keys.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * amount arrives as a String, so any numeric use needs parsing first.
 */
data class SkuDetailsResponseEntity(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("purchaseType")
    val purchaseType: String,
    @SerializedName("skuDescription")
    val skuDescription: String,
    @SerializedName("skuTitle")
    val skuTitle: String
)
