/*
 * Gson model holding both payment options: a UPI block and a Card from the paymentmodes package.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.Card

import com.google.gson.annotations.SerializedName

data class PaymentMode(
    @SerializedName("upi")
    val upi: UPI,
    @SerializedName("card")
    val card: Card
)
