/*
 * Invoking this function object calls showTransactionHistory on the given activity and does
 * nothing else.
 */
package com.galsavik.gamificationenginecrowns.activity

class OpenTransactionsSecond(private val activity: CrownsActivity) :()-> Unit {
    override fun invoke() {
        openTransactions()
    }
    private fun openTransactions() {
        activity.showTransactionHistory()
    }
}
