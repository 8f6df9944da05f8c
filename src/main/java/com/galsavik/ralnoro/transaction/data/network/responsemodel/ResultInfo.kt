/*
 * Gson-mapped result block carrying a code, a message and a status, all kept as plain strings.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class ResultInfo(
    @SerializedName("resultCode")
    val resultCode: String,
    @SerializedName("resultMsg")
    val resultMsg: String,
    @SerializedName("resultStatus")
    val resultStatus: String
)
