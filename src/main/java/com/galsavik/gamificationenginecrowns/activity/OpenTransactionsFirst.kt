/*
 * A no-argument callback that opens the activity's transaction history whenever it is invoked.
 */
package com.galsavik.gamificationenginecrowns.activity

class OpenTransactionsFirst(private val activity: CrownsActivity) : ()-> Unit {
    override fun invoke() {
        openTransactions()
    }
    private fun openTransactions() {
        activity.showTransactionHistory()
    }
}
