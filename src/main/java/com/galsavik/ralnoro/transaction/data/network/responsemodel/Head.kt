/*
 * Gson model for a response header with client id, timestamp, signature and version, all kept as
 * raw strings; the timestamp is never parsed here.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class Head(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("responseTimestamp")
    val responseTimestamp: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("version")
    val version: String
)
