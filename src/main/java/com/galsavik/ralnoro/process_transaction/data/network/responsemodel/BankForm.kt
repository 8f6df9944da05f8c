/*
 * Maps a bank-form response from JSON through Gson, each @SerializedName key matching its property
 * name; a key missing from the JSON leaves its property null.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * data and payload stay raw JsonElement trees for callers to read, and directForms and
 * displayField are var so they can be replaced after parsing.
 */
data class BankForm(
    @SerializedName("forceResendOtp")
    val forceResendOtp: Boolean? = null,
    @SerializedName("pageType")
    val pageType: String? = null,
    @SerializedName("redirectForm")
    val redirectForm: RedirectForm?,
    @SerializedName("directForms")
    var directForms: List<DirectForms>? ,
    @SerializedName("displayField")
    var displayField: DisplayField?,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("data")
    val data: JsonElement?,
    @SerializedName("bankUrl")
    val bankUrl: String? = null,
    @SerializedName("actionUrl")
    val actionUrl: String? = null,
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("payload")
    val payload: JsonElement? = null
)
