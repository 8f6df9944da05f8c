/*
 * Wraps a streak summary and a list of streak cards read from one JSON response; list entries may
 * themselves be null.
 */
package com.galsavik.gamificationenginecrowns.modal

import com.google.gson.annotations.SerializedName

data class DayStreaksResponse(
    @SerializedName("streak_summary") var streakSummary: StreakSummaryResponse? = null,
    @SerializedName("streak_card_details") var streakCardDetails: List<StreakCardDetailsItem?>? = null
)
