/*
 * Holds one player's data for a match, read by Gson from server JSON. Each @SerializedName maps a
 * JSON key to a property, and playerId accepts either "iMatchPlayerId" or "_id". The properties
 * after the marker carry no @Expose; captain and viceCaptain carry none either. They hold local
 * state such as selection and C/VC flags. Implementing Serializable lets a whole instance be
 * stored or passed by Java serialization.
 */
package com.selbevo.api.model.match_details

import com.selbevo.main.PlayerRoles
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can build through it, so keys missing from the JSON keep these defaults, for example 0.0
 * for scoredPoints and "" for playerName.
 */
data class MyTeamPlayerModel(

    @SerializedName(value = "iMatchPlayerId", alternate = ["_id"])
    @Expose
    var playerId: String? = null,

    @SerializedName("nScoredPoints")
    @Expose
    var scoredPoints: Double? = 0.0,

    @SerializedName("sName")
    @Expose
    var playerName: String = "",

    @SerializedName("nFantasyCredit")
    @Expose
    var playerPoints: Float? = null,

    @SerializedName("nSeasonPoints")
    @Expose
    var seasonPoints: Float? = null,

    @SerializedName("bShow")
    @Expose
    var show: Boolean = false,

    @SerializedName("eRole")
    @Expose
    var playerRole: PlayerRoles? = null,

    @SerializedName("sImage")
    @Expose
    var playerImg: String? = null,

    @SerializedName("aPlayingStyle")
    @Expose
    var aPlayingStyle: List<String>? = null,

    @SerializedName("nMatchPlayed")
    @Expose
    var matchPlayed: Int? = null,

    @SerializedName("nInDreamTeam")
    @Expose
    var inDreamTeam: Double? = null,

    @SerializedName("oTeam")
    @Expose
    var team: PlayerTeam? = null,

    @SerializedName("nSetBy")
    @Expose
    var playerTakenCount: Int = 0,

    @SerializedName("nCaptainBy")
    @Expose
    var captainTakenCount: Int? = null,

    @SerializedName("nViceCaptainBy")
    @Expose
    var viceCaptainTakenCount: Int? = null,

    @SerializedName("sTeamKey")
    @Expose
    var teamKey: String? = null,

    @SerializedName("bPlayInLastMatch")
    @Expose
    var bPlayInLastMatch: Boolean = false,

    @SerializedName("nAvgScoredPoints")
    @Expose
    var avgScoredPoints: Double = 0.0,

    var captain: Int? = 0,
    var viceCaptain: Int? = 0,

    // ---------- Extra params without @Expose

    var isPlayerSelected: Boolean = false,
    var attributes: ArrayList<PlayerAttribute>? = null,
    var originalScore: Double = 0.0

) : Serializable {

    // Empty style entries are dropped and the rest are joined with the default ", " separator, so
    // ["A", "", "B"] gives "A, B". A null list gives "".
    val displayPlayingStyle: String
        get() = aPlayingStyle?.filter { it.isNotEmpty() }?.joinToString() ?: ""
}
