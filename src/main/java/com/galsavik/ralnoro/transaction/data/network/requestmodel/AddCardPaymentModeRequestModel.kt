/*
 * Request body for adding a card payment mode, turned into JSON by Gson under the key names given
 * in each @SerializedName. The wire names stay fixed even if the Kotlin properties are renamed.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

/**
 * Every property except serverChecksum is a non-null val, so all keys must be supplied when the
 * object is built. serverChecksum is a var and can be reassigned after construction.
 */
data class AddCardPaymentModeRequestModel(
    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo,

    @SerializedName("paymentMode")
    val paymentMode: String,

    @SerializedName("expiryMon")
    val expiryMon: String,

    @SerializedName("expiryYear")
    val expiryYear: String,

    @SerializedName("cardNumber")
    val cardNumber: String,

    @SerializedName("cardHolderName")
    val cardHolderName: String,

    @SerializedName("cardType")
    val cardType: String,

    @SerializedName("cardName")
    val cardName: String,

    @SerializedName("ccVV")
    val ccVV: String,

    @SerializedName("vpaId")
    val vpaId: String,

    @SerializedName("custName")
    val custName: String,

    @SerializedName("isDefault")
    val isDefault: String,

    @SerializedName("vaultId")
    val vaultId: String,

    @SerializedName("serverChecksum")
    var serverChecksum: String,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("callbackUrl")
    val callbackUrl: String
)
