/*
 * Holds one player's figures for an innings as an immutable record, with bowling counts (wides,
 * maidens, overs, economy rate) and batting counts (runs, shots by field region, strike rate) in
 * the same object.
 */
package com.selbevo.api.model.pointsdata.innings

/**
 * Only dismissal may be null, and no field has a default, so every other value must be supplied to
 * build an instance.
 */
data class PlayerStatistics(
    val around_the_wicket : Int,
    val beat_bats : Int,
    val dot_balls : Int,
    val economy_rate : Double,
    val edges : Int,
    val fours_conceded : Int,
    val maidens : Int,
    val no_balls : Int,
    val over_the_wicket : Int,
    val overs_bowled : Double,
    val rapped_on_pads : Int,
    val runs_conceded : Int,
    val sixes_conceded : Int,
    val wickets : Int,
    val wides : Int,
    val balls_faced : Int,
    val defending_shots : Int,
    val duck : Boolean,
    val dismissal : Dismissal?,
    val fine_leg_shots : Int,
    val fours : Int,
    val mid_off_shots : Int,
    val mid_on_shots : Int,
    val offside_shots : Int,
    val onside_shots : Int,
    val point_shots : Int,
    val runs : Int,
    val semi_attacking : Int,
    val sixes : Int,
    val strike_rate : Double
)
