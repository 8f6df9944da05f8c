/*
 * Request body pairing an integer skuId with a DeviceInfo, which Gson nests under "deviceInfo".
 */
package com.galsavik.ralnoro.authentication.data.network.requestmodel

import com.google.gson.annotations.SerializedName

data class SkuDetailsRequestModel(
    @SerializedName("skuId")
    val skuId: Int,

    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo

)
