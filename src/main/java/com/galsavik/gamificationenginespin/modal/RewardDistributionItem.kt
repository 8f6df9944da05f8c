/*
 * Gson model for one labelled reward with an integer weightage and a list of granted currencies;
 * the list and its elements may be null.
 */
package com.galsavik.gamificationenginespin.modal

import com.google.gson.annotations.SerializedName

data class RewardDistributionItem(

	@field:SerializedName("reward_currency")
	val rewardCurrency: List<RewardCurrencyItem?>? = null,

	@field:SerializedName("reward_weightage")
	val rewardWeightage: Int? = null,

	@field:SerializedName("reward_label")
	val rewardLabel: String? = null
)
