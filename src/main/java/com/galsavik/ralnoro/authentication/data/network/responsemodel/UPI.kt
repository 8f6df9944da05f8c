/*
 * Gson model for the upi block, keeping its data field as one String.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class UPI(
    @SerializedName("data")
    val data: String
)
