/*
 * Gson decodes a redirect description into this class, matching each property to its
 * SerializedName key.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * All five properties are nullable, so any key may be absent or null.
 */
data class RedirectForm(
    @SerializedName("actionUrl")
    val actionUrl: String?=null,
    @SerializedName("content")
    val content: Content?,
    @SerializedName("headers")
    val headers: Headers?,
    @SerializedName("method")
    val method: String?=null,
    @SerializedName("type")
    val type: String?=null
)
