/*
 * Holds a Gson-parsed response whose "data" object is one nullable JoinedLeague.
 */
package com.selbevo.api.model.match_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResSingleJoinedLeague(

    @SerializedName("data")
    val joinedLeague: JoinedLeague?
) : Serializable
