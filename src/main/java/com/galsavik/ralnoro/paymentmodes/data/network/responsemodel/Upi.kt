/*
 * Gson response record for one saved UPI entry: customer name, vault id, the default flag (kept as
 * a String rather than a Boolean) and the VPA id.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class Upi(
    @SerializedName("customerName")
    val customerName: String,
    @SerializedName("vaultId")
    val vaultId: String,
    @SerializedName("isDefault")
    val isDefault: String,
    @SerializedName("vpaId")
    val vpaId: String
)
