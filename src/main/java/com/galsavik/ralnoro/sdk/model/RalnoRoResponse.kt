package com.galsavik.ralnoro.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The checkout's result, returned to the host under "RALNORO_RESPONSE". */
@Parcelize
data class RalnoRoResponse(
    val message: String,
    val status: String,
    val orderId: String,
    val statusCode: String,
    val retry: Boolean = false
) : Parcelable
