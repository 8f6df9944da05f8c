package com.galsavik.ralnoro.core.model

/** What MainActivity hands its fragments through PaymentView.getPaymentInput(). */
data class InputForPGSDK(
    val appId: String,
    val appProfileId: String,
    val pageReloadNo: String,
    val paymentInstrumentId: String,
    val appVer: String,
    val objectUserId: String,
    val dsrParameter: String?,
    val appOpenTime: String
)
