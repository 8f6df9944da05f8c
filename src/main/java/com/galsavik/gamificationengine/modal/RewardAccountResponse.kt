/*
 * Holds a reward-account reply read by Gson: each snake_case JSON key maps to one property, and
 * the balances and card map to their own classes.
 */
package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key stays null; only rewardCard
 * and failureReason are var, so they can be replaced after parsing.
 */
data class RewardAccountResponse(

	@field:SerializedName("total_balance")
	val totalBalance: List<TotalBalanceItem>? = null,

	@field:SerializedName("policy_type")
	val policyType: String? = null,

	@field:SerializedName("account_id")
	val accountId: String? = null,

	@field:SerializedName("policy_id")
	val policyId: String? = null,

	@field:SerializedName("currency_reward")
	val currencyReward: List<Any?>? = null,

	@field:SerializedName("reward_index")
	val rewardIndex: Int? = null,

	@field:SerializedName("reward_card")
	var rewardCard: RewardCard? = null,

    @field:SerializedName("is_reward_success")
    val rewardSuccess: Boolean ? = null,

    @field:SerializedName("failure_reason")
    var failureReason: String? = null
    )
