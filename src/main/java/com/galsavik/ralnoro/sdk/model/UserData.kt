package com.galsavik.ralnoro.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the host hands the checkout: the order, its transaction token and the buyer. */
@Parcelize
data class UserData(
    val orderId: String?,
    val txnToken: String?,
    val clientId: String?,
    val skuId: String?,
    val userId: String?
) : Parcelable
