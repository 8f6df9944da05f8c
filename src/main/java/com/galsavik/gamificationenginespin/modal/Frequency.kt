/*
 * Gson model of a count per interval, with its interval type and optional custom start and end
 * times kept as unparsed strings; missing keys stay null.
 */
package com.galsavik.gamificationenginespin.modal

import com.google.gson.annotations.SerializedName

data class Frequency(

	@field:SerializedName("interval_custom_end_time")
	val intervalCustomEndTime: String? = null,

	@field:SerializedName("frequency_per_interval")
	val frequencyPerInterval: Int? = null,

	@field:SerializedName("interval_custom_start_time")
	val intervalCustomStartTime: String? = null,

	@field:SerializedName("interval_type")
	val intervalType: String? = null
)
