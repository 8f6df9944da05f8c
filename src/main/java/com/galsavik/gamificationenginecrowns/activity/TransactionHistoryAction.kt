/*
 * Click handler that only forwards to CrownsActivity.showTransactionHistory.
 */
package com.galsavik.gamificationenginecrowns.activity

class TransactionHistoryAction(private val activity: CrownsActivity) {
    fun onActionClicked() {
        activity.showTransactionHistory()


    }
}
