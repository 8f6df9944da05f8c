/*
 * Holds a team's id, key, name, short name and image as mapped from JSON by Gson, plus an isTeamA
 * flag without Gson annotations.
 */
package com.selbevo.api.model.match_details

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayerTeam(
    @SerializedName("iTeamId")
    @Expose
    var iTeamId: String = "",

    @SerializedName("sKey")
    @Expose
    var sKey: String = "",

    @SerializedName("sName")
    @Expose
    var sName: String = "",

    @SerializedName("sShortName")
    @Expose
    var sShortName: String? = null,

    @SerializedName("sImage")
    @Expose
    var image: String? = null,

    var isTeamA: Boolean? = null

) : Serializable
