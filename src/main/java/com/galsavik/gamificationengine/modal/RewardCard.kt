/*
 * Holds the display card nested in RewardAccountResponse.rewardCard: labels, descriptions, reward
 * text, an asset reference and a redeem-store flag, each read from its snake_case key.
 */
package com.galsavik.gamificationengine.modal

import com.google.gson.annotations.SerializedName

/**
 * All nine properties are read-only, nullable and default to null, so callers must null-check each
 * one and use copy to change any.
 */
data class RewardCard(

	@field:SerializedName("primary_description")
	val primaryDescription: String? = null,

	@field:SerializedName("secondary_description")
	val secondaryDescription: String? = null,

	@field:SerializedName("reward_text")
	val rewardText: String? = null,

	@field:SerializedName("secondary_label")
	val secondaryLabel: String? = null,

	@field:SerializedName("primary_label")
	val primaryLabel: String? = null,

	@field:SerializedName("asset_type")
	val assetType: String? = null,

	@field:SerializedName("card_header_title")
	val cardHeaderTitle: String? = null,

	@field:SerializedName("asset_id")
	val assetId: String? = null,

	@field:SerializedName("show_redeem_store_url")
    val showRedeemStoreUrl: Boolean? = null
)
