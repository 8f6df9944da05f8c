package com.galsavik.ralnoro.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the checkout shows about the SKU: its amount, validity and trial days. */
@Parcelize
data class DisplayData(
    val skuAmount: String?,
    val skuValidity: String?,
    val trialDays: Int
) : Parcelable
