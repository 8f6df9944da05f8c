/*
 * Holds a Gson-parsed response whose "data" array lists JoinedLeague entries.
 */
package com.selbevo.api.model.match_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResJoinedLeague(

    @SerializedName("data")
    val joinedLeagueList: ArrayList<JoinedLeague>
) : Serializable
