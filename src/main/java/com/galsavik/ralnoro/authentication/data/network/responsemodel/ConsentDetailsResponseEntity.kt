/*
 * Top-level Gson wrapper whose single key, consent, holds the Consent tree.
 */
package com.galsavik.ralnoro.authentication.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class ConsentDetailsResponseEntity(
    @SerializedName("consent")
    val consent: Consent
)
