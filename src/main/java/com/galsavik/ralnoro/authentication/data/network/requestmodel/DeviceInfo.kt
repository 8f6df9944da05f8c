/*
 * Holds device, SIM and app identifiers for Gson serialization. The SerializedName keys set the
 * JSON names, so imeiNumber and imsiNumber are written as "imei" and "imsi".
 */
package com.galsavik.ralnoro.authentication.data.network.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * All twelve fields are non-null Strings with no defaults, so callers must supply every value,
 * apiLevel included, as text.
 */
data class DeviceInfo(
    @SerializedName("apiLevel")
    val apiLevel: String,

    @SerializedName("imei")
    val imeiNumber: String,

    @SerializedName("imsi")
    val imsiNumber: String,

    @SerializedName("os")
    val os: String,

    @SerializedName("osVersion")
    val osVersion: String,

    @SerializedName("appId")
    val appId: String,

    @SerializedName("appVersion")
    val appVersion: String,

    @SerializedName("channelId")
    val channelId: String,

    @SerializedName("deviceModel")
    val deviceModel: String,

    @SerializedName("lang")
    val lang: String,

    @SerializedName("packageName")
    val packageName: String,

    @SerializedName("deviceType")
    val deviceType: String

)
