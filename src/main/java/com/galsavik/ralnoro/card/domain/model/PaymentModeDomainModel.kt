/*
 * Holds card, UPI and callback fields for a payment mode as strings; deviceInfo and serverChecksum
 * are var, so they can be reassigned after the object is built.
 */
package com.galsavik.ralnoro.card.domain.model

import app.transaction.model2.DeviceData

data class PaymentModeDomainModel(
    var deviceInfo: DeviceData,
    val paymentMode: String,
    val expiryMon: String,
    val expiryYear: String,
    val cardNumber: String,
    val cardHolderName: String,
    val cardType: String,
    val cardName: String,
    val ccVV: String,
    val vpaId: String,
    val custName: String,
    val isDefault: String,
    val vaultId: String,
    var serverChecksum: String? = null,
    val timeStamp: String,
    val callbackUrl: String,

    )
