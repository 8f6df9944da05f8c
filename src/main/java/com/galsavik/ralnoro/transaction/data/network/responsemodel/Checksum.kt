/*
 * Gson model for one checksum entry that holds merchant, currency, callback and value details,
 * mostly as plain strings.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * clientId is typed Any, so Gson chooses its runtime type from the JSON: a string stays String, a
 * number such as 5 becomes Double 5.0, and an object becomes a map.
 */
data class Checksum(
    @SerializedName("api")
    val api: String,
    @SerializedName("callbackURL")
    val callbackURL: String,
    @SerializedName("clientId")
    val clientId: Any,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("merchantName")
    val merchantName: String,
    @SerializedName("merchantVPA")
    val merchantVPA: String,
    @SerializedName("mid")
    val mid: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("websiteName")
    val websiteName: String
)
