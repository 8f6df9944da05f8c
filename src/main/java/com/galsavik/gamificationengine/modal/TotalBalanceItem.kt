/*
 * Holds one total_balance entry: a currency type and its integer value, both nullable.
 */
package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName

data class TotalBalanceItem(

	@field:SerializedName("currency_type")
	val currencyType: String? = null,

	@field:SerializedName("currency_value")
	val currencyValue: Int? = null
)
