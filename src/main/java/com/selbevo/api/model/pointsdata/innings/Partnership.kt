/*
 * Holds one partnership: its players, runs, wicket number, and Double start and end values.
 */
package com.selbevo.api.model.pointsdata.innings

data class Partnership(
    val dismissed_player: String,
    val end: Double,
    val overs: Int,
    val players: List<Player>,
    val runs: Int,
    val start: Double,
    val wicket_number: Int
)
