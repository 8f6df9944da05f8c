/*
 * Holds a user's event count against a maximum, with claim and status details. Every field is
 * nullable.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

/**
 * Only currentEventCount and claimEnabled are var, so only they can be changed after parsing.
 */
data class UserStatus(

	@field:SerializedName("status_message")
	val statusMessage: String? = null,

	@field:SerializedName("max_limit")
	val maxLimit: Int? = null,

	@field:SerializedName("current_event_count")
	var currentEventCount: Int? = null,

	@field:SerializedName("claim_enabled")
	var claimEnabled: Boolean? = null,

	@field:SerializedName("current_progress")
	val currentProgress: String? = null
)
