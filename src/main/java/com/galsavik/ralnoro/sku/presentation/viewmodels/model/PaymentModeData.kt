/*
 * Groups the UPI and card payment-mode data; both fields are required.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

data class PaymentModeData(
    val upi: UPIData,
    val card: CardData
)
