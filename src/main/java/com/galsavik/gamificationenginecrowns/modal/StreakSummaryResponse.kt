package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

/**
 * Keys bind through SerializedName, so properties can be renamed freely. Every parameter has a
 * default, so Gson builds the object through the constructor without arguments and a key the
 * server omits keeps its default: an empty text, or no total_rewards list (null).
 */
data class StreakSummaryResponse(

	@field:SerializedName("bonus_streak_length")
	var bonusStreakLength: Int = 0,

	@field:SerializedName("subtitle")
	var subtitle: String = "",

	@field:SerializedName("current_streak_length")
	var currentStreakLength: Int = 0,

	@field:SerializedName("current_progress")
	var currentProgress: String = "",

	@field:SerializedName("total_rewards")
	var totalRewards: List<TotalRewardsItem>? = null,

	@field:SerializedName("is_streak_completed")
	var isStreakCompleted: Boolean = false,

	@field:SerializedName("title")
	var title: String = "",

	@field:SerializedName("out_card_text")
	var outCardText: String = "",

	@field:SerializedName("current_day")
	var currentDay: Int = 0,

	@field:SerializedName("info")
	var info: String = ""
)
