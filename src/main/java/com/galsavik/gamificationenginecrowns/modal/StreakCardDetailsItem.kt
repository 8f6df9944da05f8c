/*
 * Holds one streak card entry as read from JSON by Gson. Each key is mapped through
 * SerializedName, and every field is nullable with a null default, so a key missing from the JSON
 * stays null.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName
import com.galsavik.gamificationengine.modal.Currency

/**
 * streakNum and isBonusDay may be null, so callers must handle null rather than assume zero or
 * false. The timestamp is kept as unparsed text.
 */
data class StreakCardDetailsItem(

	@field:SerializedName("out_card_streak_text")
	val outCardStreakText: String? = null,

	@field:SerializedName("streak_cta_text")
	val streakCtaText: String? = null,

	@field:SerializedName("is_bonus_day")
	val isBonusDay: Boolean? = null,

	@field:SerializedName("streak_asset_id")
	val streakAssetId: String? = null,

	@field:SerializedName("in_card_streak_text")
	val inCardStreakText: String? = null,

	@field:SerializedName("streak_status")
	val streakStatus: String? = null,

	@field:SerializedName("streak_num")
	val streakNum: Int? = null,

	@field:SerializedName("streak_cta")
	val streakCta: String? = null,

	@field:SerializedName("timestamp")
	val timestamp: String? = null,

	@field:SerializedName("reward_value")
	val rewardValue: List<Currency>? = null
)
