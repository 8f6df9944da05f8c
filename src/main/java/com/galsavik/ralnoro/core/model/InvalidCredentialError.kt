package com.galsavik.ralnoro.core.model

import com.google.gson.annotations.SerializedName

/** The token endpoint's error body, e.g. {"error":"invalid_credentials","error_description":"..."}. */
data class InvalidCredentialError(
    @SerializedName("error") val error: String?,
    @SerializedName("error_description") val errorDescription: String?
)
