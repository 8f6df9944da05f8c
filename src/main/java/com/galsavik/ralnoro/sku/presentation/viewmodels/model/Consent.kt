/*
 * Pairs an AutoPayData with an AutopayTokenData; neither may be null.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

data class Consent (
    val autoPay: AutoPayData,
    val autoPayTokenization: AutopayTokenData
)
