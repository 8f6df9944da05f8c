/*
 * Holds one player's batting figures; statistics stays an untyped Gson JsonElement for callers to
 * read.
 */
package com.selbevo.api.model.pointsdata.innings

import com.google.gson.JsonElement

data class Player(
    val id: String,
    val name: String,
    val nickname: String,
    val order: Int,
    val statistics: JsonElement,
    val balls_faced: Int,
    val runs: Int,
    val strike_rate: Double
)
