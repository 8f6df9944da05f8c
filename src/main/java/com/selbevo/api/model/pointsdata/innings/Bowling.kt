/*
 * Bowling figures for an innings, including wickets, maidens, extras by type and player entries;
 * overs is a whole-number count.
 */
package com.selbevo.api.model.pointsdata.innings

data class Bowling(
    val byes: Int,
    val dot_balls: Int,
    val extras: Int,
    val leg_byes: Int,
    val maidens: Int,
    val overs: Int,
    val players: List<Player>,
    val wickets: Int,
    val wides: Int
)
