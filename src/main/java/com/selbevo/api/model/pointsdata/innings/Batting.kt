/*
 * Batting totals for an innings, with player and partnership lists; the run rate is kept as text.
 */
package com.selbevo.api.model.pointsdata.innings

data class Batting(
    val balls_faced: Int,
    val fours: Int,
    val partnerships: List<Partnership>,
    val players: List<Player>,
    val run_rate: String,
    val runs: Int,
    val sixes: Int
)
