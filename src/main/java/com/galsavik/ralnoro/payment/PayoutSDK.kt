package com.galsavik.ralnoro.payment

import android.app.Activity
import android.content.Context

/** The payout SDK's setup: keeps the account and its token for the payout calls. */
object PayoutSDK {
    var appContext: Context? = null
    var accountId: String? = null
    var authToken: String? = null

    fun initPayoutSDK(activity: Activity, accountId: String, authToken: String) {
        appContext = activity.applicationContext
        this.accountId = accountId
        this.authToken = authToken
    }
}
