/*
 * Identifies a team by id, name and abbreviation, with statistics left null when not supplied.
 */
package com.selbevo.api.model.pointsdata.innings

import java.io.Serializable

data class Team(
    val abbreviation : String,
    val id : String,
    val name : String,
    val statistics: TeamStatistics? = null
) : Serializable
