/*
 * Gson annotations bind a league ID, a joined count and a mutable list of team IDs to their JSON
 * keys, and the class supports Java serialization.
 */
package com.selbevo.api.model.match_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class JoinedLeague(
        @SerializedName("iMatchLeagueId")
        var leagueID: String,
        @SerializedName("nJoinedCount")
        var joinCount: Int,
        @SerializedName("aUserTeams")
        var joinTeamIDs: MutableList<String>
) : Serializable
