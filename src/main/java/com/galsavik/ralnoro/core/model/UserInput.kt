package com.galsavik.ralnoro.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The order and caller details the payment screens send with every transaction request. */
@Parcelize
data class UserInput(
    val orderId: String,
    val callingAppSignature: String,
    val callingPackageName: String,
    val obfUserId: String?,
    val startDate: Long?,
    val timestamp: String?,
    val udf1: String? = null,
    val udf2: String? = null,
    val checksum: String? = null
) : Parcelable
