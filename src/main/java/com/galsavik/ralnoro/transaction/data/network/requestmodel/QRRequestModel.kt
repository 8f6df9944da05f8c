/*
 * Describes a QR request as a Gson-mapped data class. Each property's SerializedName sets its JSON
 * key, so renaming a Kotlin property leaves the JSON keys unchanged, while editing an annotation
 * changes them.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo

/**
 * Only connectionId, subcriptionID and clientPackageName are var, so they alone can be reassigned
 * after construction. callingAppSignature is written under the key signature. deviceInfo,
 * deviceId, orderId, skuId, enableSubscription, selectedPaymentMode and consentId also cannot be
 * null.
 */
data class QRRequestModel(

    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("signature")
    val callingAppSignature: String,
    @SerializedName("skuId")
    val skuId: Int,
    @SerializedName("connectionId")
    var connectionId: String?,
    @SerializedName("subcriptionID")
    var subcriptionID: String?,
    @SerializedName("clientPackageName")
    var clientPackageName: String,
    @SerializedName("upiCustomerVPA")
    val upiCustomerVPA: String?,
    @SerializedName("customerID")
    val customerID: String?,
    @SerializedName("customerMobileNumber")
    val customerMobileNumber: String?,
    @SerializedName("startDate")
    val startDate: Long?,
    @SerializedName("udf1")
    val udf1: String?,
    @SerializedName("udf2")
    val udf2: String?,
    @SerializedName("obfUserId")
    val obfUserId: String?,
    @SerializedName("refCallbackUrl")
    val refCallbackUrl: String?,
    @SerializedName("checksum")
    val checksum: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("enableSubscription")
    val enableSubscription: String,
    @SerializedName("selectedPaymentMode")
    val selectedPaymentMode: String,
    @SerializedName("consentId")
    val consentId: String

)
