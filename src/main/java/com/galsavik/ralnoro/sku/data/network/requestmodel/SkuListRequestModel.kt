/*
 * Gson request body with the app package name and a DeviceInfo; unlike PlanDetailsRequestModel it
 * carries no connection id.
 */
package com.galsavik.ralnoro.sku.data.network.requestmodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

data class SkuListRequestModel(
        @SerializedName("appPackageName")
        val appPackageName: String,
        @SerializedName("deviceInfo")
        val deviceInfo: DeviceInfo
)
