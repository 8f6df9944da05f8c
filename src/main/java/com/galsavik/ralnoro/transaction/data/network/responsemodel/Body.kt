/*
 * Gson model for a QR-code response body; the nested resultInfo object is parsed into ResultInfo
 * in the same pass as the three string fields.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class Body(
    @SerializedName("image")
    val image: String,
    @SerializedName("qrCodeId")
    val qrCodeId: String,
    @SerializedName("qrData")
    val qrData: String,
    @SerializedName("resultInfo")
    val resultInfo: ResultInfo
)
