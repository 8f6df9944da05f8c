/*
 * Gson model for one spin cost entry; each field is null when its JSON key is missing.
 */
package com.galsavik.gamificationenginespin.modal

import com.google.gson.annotations.SerializedName

data class CostPerSpinItem(

	@field:SerializedName("currency_type")
	val currencyType: String? = null,

	@field:SerializedName("currency_value")
	val currencyValue: Int? = null
)
