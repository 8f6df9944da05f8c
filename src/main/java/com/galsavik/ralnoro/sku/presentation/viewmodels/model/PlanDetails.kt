/*
 * Holds a status code, optional message and nullable list of plans; @Parcelize generates its
 * Parcel code.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PlanDetails (
    var code:Int = 0,
    var message: String? = null,
    var plansList: MutableList<PlanModel>? = null
) :Parcelable
