package com.selbevo

/**
 * Team size rules of one sport: players in a team and the most picked from one side.
 */
data class TeamRules(val totalPlayers: Int, val maxPlayersInTeam: Int)
