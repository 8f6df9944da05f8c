/*
 * A Gson model holding two strings read from the JSON fields "kyc" and "media".
 */
package com.selbevo.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class URL(
    @SerializedName("kyc")
    @Expose
    val kyc: String,
    @SerializedName("media")
    @Expose
    val media: String
)
