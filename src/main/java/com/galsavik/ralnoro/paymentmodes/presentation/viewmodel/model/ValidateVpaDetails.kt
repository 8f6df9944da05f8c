package com.galsavik.ralnoro.paymentmodes.presentation.viewmodel.model

/** The server's verdict on a UPI id: valid is true when the VPA exists. */
data class ValidateVpaDetails(
    val code: Double,
    val message: String?,
    val vpa: String?,
    val valid: Boolean?
)
