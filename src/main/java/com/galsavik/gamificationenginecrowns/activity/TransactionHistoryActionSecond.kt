/*
 * Second click handler that also only calls CrownsActivity.showTransactionHistory.
 */
package com.galsavik.gamificationenginecrowns.activity

class TransactionHistoryActionSecond(private val activity: CrownsActivity) {

    fun onActionClicked() {
        activity.showTransactionHistory()
    }
}
