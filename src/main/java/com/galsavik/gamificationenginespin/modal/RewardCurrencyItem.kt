/*
 * Gson model for one currency amount granted by a reward; a missing JSON key leaves its field
 * null.
 */
package com.galsavik.gamificationenginespin.modal

import com.google.gson.annotations.SerializedName

data class RewardCurrencyItem(

	@field:SerializedName("currency_type")
	val currencyType: String? = null,

	@field:SerializedName("currency_value")
	val currencyValue: Int? = null
)
