/*
 * Gson models for a payout-options response: a status code, a message and a list of payout
 * methods, each with an enable flag, key, type, title and info text.
 */
package com.selbevo.api.model.profile.response

import com.google.gson.annotations.SerializedName

data class ResPayoutOptions(
	@SerializedName("data") val data: List<Data?>?,
	@SerializedName("message") val message: String?,
	@SerializedName("status") val status: Int?
) {
	/**
	 * One payout method. Each field is nullable, so a missing JSON key leaves it null.
	 */
	data class Data(
		@SerializedName("bEnable") val enable: Boolean?,
		@SerializedName("eKey") val key: String?,
		@SerializedName("eType") val type: String?,
		@SerializedName("_id") val id: String?,
		@SerializedName("sInfo") val info: String?,
		@SerializedName("sTitle") val title: String?
	)
}
