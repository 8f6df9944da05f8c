/*
 * Holds the numeric code and message parsed from the response to a card deletion.
 */
package com.galsavik.ralnoro.card.network.responsemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteCardResponseEntity(
    @SerializedName("code")
    val code: Double,
    @SerializedName("message")
    val message: String
)
