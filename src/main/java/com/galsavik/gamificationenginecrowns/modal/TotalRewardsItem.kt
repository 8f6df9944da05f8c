/*
 * Holds one reward total: a currency type name and its integer amount.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

data class TotalRewardsItem(

	@field:SerializedName("currency_type")
	var currencyType: String,

	@field:SerializedName("currency_value")
	var currencyValue: Int = 0
)
