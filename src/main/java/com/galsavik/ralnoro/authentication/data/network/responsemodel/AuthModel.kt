/*
 * Gson model for a token response, mapping snake_case JSON keys onto Kotlin properties.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * The token is read from either access_tokens or access_token, but Gson always writes it back as
 * access_tokens.
 */
data class AuthModel(
    @SerializedName(
        value = "access_tokens",
        alternate = ["access_token"]
    )
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("refresh_token")
    val refreshToken: String
)
