/*
 * Holds one SKU's amount, purchase type, description and title as plain strings.
 */
package com.galsavik.ralnoro.authentication.data.network.requestmodel

data class SkuDataModel(
    val amount: String,
    val purchaseType: String,
    val skuDescription: String,
    val skuTitle: String

)
