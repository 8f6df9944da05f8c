package com.galsavik.ralnoro.core.model

import com.google.gson.annotations.SerializedName

/** The payment API's error body, e.g. {"success":false,"code":"400.97","message":"..."}. */
data class Error(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?
)
