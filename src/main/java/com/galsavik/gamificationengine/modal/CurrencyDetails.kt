package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName

/**
 * Data class to handle Currency details.
 */
data class CurrencyDetails(

    /**
     * Url for the currency description.
     */
    @SerializedName("currency_description_url")
    private val currencyDescriptionUrl: String? = null,

    /**
     * Short code Type of the primary currency.
     */
    @SerializedName("primary_currency_type")
    val primaryCurrencyType: String? = null,
)
