/*
 * Carries a transaction history reply: current balances as Currency entries, ledger entries, an
 * entry count and info text.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName
import com.galsavik.gamificationengine.modal.Currency

/**
 * Every field is null when its key is absent. numberOfEntries is read separately and is never
 * checked against the size of ledgerEntries.
 */
data class TransactionHistoryResponse(

	@field:SerializedName("current_balance")
	val currentBalance: List<Currency>? = null,

	@field:SerializedName("ledger_entries")
	val ledgerEntries: List<LedgerEntriesItem>? = null,

	@field:SerializedName("number_of_entries")
	val numberOfEntries: Int? = null,

	@field:SerializedName("transaction_info")
	val transactionInfo: String? = null
)
