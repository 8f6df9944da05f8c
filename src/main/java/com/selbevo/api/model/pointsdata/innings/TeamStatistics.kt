/*
 * Pairs a team's bowling and batting figures, either of which may be null.
 */
package com.selbevo.api.model.pointsdata.innings

import java.io.Serializable

data class TeamStatistics(
    val bowling : Bowling?,
    val batting: Batting?
) : Serializable
