/*
 * Wraps a single card data string used inside PaymentModeData.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

data class CardData(
    val data: String
)
