/*
 * Summarises one innings and is Serializable; Java serialization of it also requires every Team in
 * teams to be serializable.
 */
package com.selbevo.api.model.pointsdata.innings

import java.io.Serializable

data class InningsResModel(
    val batting_team: String,
    val bowling_team: String,
    val is_declared: Boolean,
    val number: Int,
    val overs_completed: Int,
    val teams: List<Team>
): Serializable
