/*
 * Holds one autopay consent's name, identifiers, type, version and payment mode.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

data class AutoPayData(
    val name: String,
    val consentId: String,
    val consentType: String,
    val version: String,
    val paymentMode: PaymentModeData
)
