/*
 * Gson request body for deleting a vault card. The timeStamp property is sent as a Long under
 * "timestamp", and connectionId defaults to null and can be reassigned.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

data class DeleteCardRequestModel(
    @SerializedName("paymentMode")
    val paymentMode: String?,

    @SerializedName("vaultId")
    val vaultId: String,

    @SerializedName("serverChecksum")
    val serverChecksum: String,

    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo,

    @SerializedName("timestamp")
    val timeStamp: Long,

    @SerializedName("connectionId")
    var connectionId: String? = null
)
