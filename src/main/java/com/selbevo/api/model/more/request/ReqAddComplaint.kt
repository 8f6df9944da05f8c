/*
 * Request body for submitting a complaint; Gson writes each property under its annotated key, and
 * only the image may be null.
 */
package com.selbevo.api.model.more.request

import com.selbevo.api.model.enums.ComplaintType
import com.google.gson.annotations.SerializedName

data class ReqAddComplaint(
    @SerializedName("sTitle")
    val sTitle: String,
    @SerializedName("sDescription")
    val sDescription: String,
    @SerializedName("eType")
    val eType: ComplaintType,
    @SerializedName("sImage")
    val sImage: String?
)
