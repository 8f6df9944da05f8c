/*
 * Holds the JSON body for validating a card BIN, with the imported DeviceInfo object nested under
 * "deviceInfo".
 */
package com.galsavik.ralnoro.process_transaction.data.network.requestmodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

/**
 * Only cardNumber can be reassigned, and only cardNumber and vaultId may be omitted at
 * construction.
 */
data class ValidateBinRequestModel(
    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo,
    @SerializedName("cardNumber")
    var cardNumber: String?=null,
    @SerializedName("paymentMode")
    val paymentMode: String,
    @SerializedName("serverChecksum")
    val serverChecksum: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("vaultId")
    val vaultId: String?=null,
)
