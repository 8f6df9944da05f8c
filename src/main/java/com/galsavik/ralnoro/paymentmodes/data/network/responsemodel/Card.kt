/*
 * Gson model for one saved card entry in the payment-modes response.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Only cardExpiry is nullable and defaults to null; isDefault comes through as a String rather
 * than a Boolean.
 */
data class Card(
    @SerializedName("cardExpiry")
    val cardExpiry: String? = null,
    @SerializedName("cardHolderName")
    val cardHolderName: String,
    @SerializedName("vaultId")
    val vaultId: String,
    @SerializedName("cardName")
    val cardName: String,
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("cardType")
    val cardType: String,
    @SerializedName("isDefault")
    val isDefault: String,
)
