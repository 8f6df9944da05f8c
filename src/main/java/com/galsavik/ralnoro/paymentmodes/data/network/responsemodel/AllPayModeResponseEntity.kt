/*
 * Gson response holding saved cards and UPI entries plus a status message and a code, which is
 * parsed as a Double.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.responsemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllPayModeResponseEntity(
    @SerializedName("card")
    val card: List<Card>,
    @SerializedName("code")
    val code: Double,
    @SerializedName("message")
    val message: String,
    @SerializedName("upi")
    val upi: List<Upi>
)
