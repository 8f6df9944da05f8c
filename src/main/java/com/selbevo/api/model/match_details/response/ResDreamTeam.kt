/*
 * Maps a dream-team response through Gson: a status, a message and one Data record with match and
 * category ids, captain and vice-captain ids, a total score and a player list. Every property has
 * a default, so each class gets a no-argument constructor, and fields missing from the JSON keep
 * these defaults instead of null.
 */
package com.selbevo.api.model.match_details.response

import com.google.gson.annotations.SerializedName

data class ResDreamTeam(
    @SerializedName("data")
    val `data`: Data = Data(),
    @SerializedName("message")
    val message: String = "",
    @SerializedName("status")
    val status: Int = 0
) {
    data class Data(
        @SerializedName("aPlayers")
        val aPlayers: List<APlayer> = listOf(),
        @SerializedName("eCategory")
        val eCategory: String = "",
        @SerializedName("iCaptainId")
        val iCaptainId: String = "",
        @SerializedName("iMatchId")
        val iMatchId: String = "",
        @SerializedName("iViceCaptainId")
        val iViceCaptainId: String = "",
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("nTotalPoints")
        val nTotalPoints: Int = 0,
        @SerializedName("sHash")
        val sHash: String = "",
        @SerializedName("sName")
        val sName: String = ""
    ) {
        /**
         * One aPlayers entry, pairing a match-player id and a team id with the points that player
         * scored.
         */
        data class APlayer(
            @SerializedName("iMatchPlayerId")
            val iMatchPlayerId: String = "",
            @SerializedName("iTeamId")
            val iTeamId: String = "",
            @SerializedName("_id")
            val id: String = "",
            @SerializedName("nScoredPoints")
            val nScoredPoints: Int = 0
        )
    }
}
