/*
 * Describes one plan: id, name, price, data used, total data and dates, all kept as strings.
 */
package com.galsavik.ralnoro.sku.presentation.viewmodels.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class PlanModel(
    var planId: String,
    var planName: String,
    var planPrice: String,
    var dataConsumed: String,
    var totalData: String,
    var startDate: String,
    var endDate: String
) : Parcelable
