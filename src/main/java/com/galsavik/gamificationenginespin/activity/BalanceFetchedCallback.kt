package com.galsavik.gamificationenginespin.activity

import com.galsavik.gamificationenginecrowns.utils.Utils

/**
 * Callback for ApiUtils.getPrimaryAccountBalance. Logs the result and stores
 * the returned balance, keeping the current one when none is returned.
 */
internal class BalanceFetchedCallback(
    private val activity: SpinWheelActivity
) : (Boolean, Int, String?, Int?) -> Unit {
    /**
     * Null or missing values are only logged, never treated as an error. The balance is always
     * written back, even when the fetch failed.
     */
    override fun invoke(
        isSuccess: Boolean,
        statusCode: Int,
        currencyType: String?,
        currencyValue: Int?
    ) {
        Utils.log(0, activity.logTag, "getPrimaryAccountBalance isSuccess: $isSuccess")
        Utils.log(0, activity.logTag, "getPrimaryAccountBalance statusCode: $statusCode")
        Utils.log(0, activity.logTag, "getPrimaryAccountBalance currencyType: $currencyType")
        Utils.log(0, activity.logTag, "getPrimaryAccountBalance currencyValue: $currencyValue")
        // A null currencyValue keeps the current balance, so a failed fetch never resets it to
        // zero or null.
        val newBalance = currencyValue ?: activity.currentBalance
        activity.currentBalance = newBalance
    }
}
