/*
 * Holds one player's per-match figures as read by Gson, with each property bound to the JSON key
 * in its SerializedName annotation. Every field is nullable, so a key missing from the JSON leaves
 * that field null. OMatch nests the match's start date, format, id and name.
 */
package com.selbevo.api.model.match_details

import com.google.gson.annotations.SerializedName

data class PlayerMatchModel(
    @SerializedName("bShow")
    val show: Boolean?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("nCaptainBy")
    val captainBy: Int?,
    @SerializedName("nFantasyCredit")
    val fantasyCredit: Float?,
    @SerializedName("nScoredPoints")
    val scoredPoints: Double?,
    @SerializedName("nSeasonPoints")
    val seasonPoints: Float?,
    @SerializedName("nSetBy")
    val setBy: Int?,
    @SerializedName("nViceCaptainBy")
    val viceCaptainBy: Int?,
    @SerializedName("oMatch")
    val match: OMatch?,
    @SerializedName("sName")
    val name: String?,
    @SerializedName("nBattingPts")
    val battingPts: String?,
    @SerializedName("nBollingPts")
    val bollingPts: String?,
    @SerializedName("nOtherPts")
    val otherPts: String?

) {
    data class OMatch(
        @SerializedName("dStartDate")
        val startDate: String?,
        @SerializedName("eFormat")
        val format: String?,
        @SerializedName("iMatchId")
        val matchId: String?,
        @SerializedName("sName")
        val shortname: String?
    )
}
