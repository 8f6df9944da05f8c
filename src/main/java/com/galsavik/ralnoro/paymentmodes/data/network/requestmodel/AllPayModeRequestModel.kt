/*
 * Gson request body for the payment-modes call, carrying device info, a timestamp, a checksum and
 * a signature; the connectId property goes out under the JSON key connectionId.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.requestmodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

data class AllPayModeRequestModel(
    @SerializedName("serverChecksum")
    val serverChecksum: String,
    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("connectionId")
    val connectId: String,
    @SerializedName("clientPackageName")
    var clientPackageName: String,
    @SerializedName("signature")
    val signature: String
)
