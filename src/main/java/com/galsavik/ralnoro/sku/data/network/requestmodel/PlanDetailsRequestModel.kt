/*
 * Gson request body with the app package name, a DeviceInfo and a connection id.
 */
package com.galsavik.ralnoro.sku.data.network.requestmodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

/**
 * The property connectId is sent under the JSON key connectionId, so renaming it leaves the wire
 * name unchanged.
 */
data class PlanDetailsRequestModel(
        @SerializedName("appPackageName")
        val appPackageName: String,
        @SerializedName("deviceInfo")
        val deviceInfo: DeviceInfo,
        @SerializedName("connectionId")
        val connectId: String
)
