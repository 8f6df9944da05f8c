package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName

/**
 * Data class to handle redeem details
 */
data class RedeemDetails(

    /**
     * store Url to handle redeem details.
     */
    @SerializedName("redeem_store_url")
    private val redeemStoreUrl: String? = null,

    /**
     * Signifies whether redeem store is enabled.
     */
    @SerializedName("is_redeem_store_enabled")
    val isRedeemStoreEnabled: Boolean? = null,
)
