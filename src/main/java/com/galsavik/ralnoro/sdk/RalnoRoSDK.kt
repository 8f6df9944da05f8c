package com.galsavik.ralnoro.sdk

import android.app.Activity
import android.content.Intent
import com.galsavik.ralnoro.MainActivity
import com.galsavik.ralnoro.sdk.model.DisplayData
import com.galsavik.ralnoro.sdk.model.UserData

/**
 * The checkout's entry: starts its MainActivity for result 20120; the RalnoRoResponse comes back
 * in the caller's onActivityResult.
 */
object RalnoRoSDK {
    const val REQUEST_CODE = 20120

    @Throws(InvalidInputException::class)
    fun startJioPayment(activity: Activity?, userData: UserData, displayData: DisplayData) {
        if (activity == null) throw InvalidInputException("activity is null")
        if (userData.orderId.isNullOrEmpty()) throw InvalidInputException("orderId is empty")
        if (userData.txnToken.isNullOrEmpty()) throw InvalidInputException("txnToken is empty")
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("sdkInput", userData)
        intent.putExtra("sdkDisplayInput", displayData)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
