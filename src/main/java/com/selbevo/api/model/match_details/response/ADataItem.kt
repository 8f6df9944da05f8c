/*
 * Describes one player record as returned in a response, with each Kotlin property bound by Gson
 * to the JSON key in its annotation.
 */
package com.selbevo.api.model.match_details.response

import com.google.gson.annotations.SerializedName

/**
 * Fantasy credit is the only Double, while all counts and points are Int. A fractional value under
 * those Int keys therefore makes Gson's parse fail rather than round. The JSON key "_id" is
 * exposed as id, and every property lacks a default, so values come only from the parsed JSON.
 */
data class ADataItem(

    @SerializedName("iTeamId")
    val iTeamId: String,

    @SerializedName("iMatchId")
    val iMatchId: String,

    @SerializedName("nSeasonPoints")
    val nSeasonPoints: Int,

    @SerializedName("sName")
    val sName: String,

    @SerializedName("iPlayerId")
    val iPlayerId: String,

    @SerializedName("eRole")
    val eRole: String,

    @SerializedName("bSubstitute")
    val bSubstitute: Boolean,

    @SerializedName("nCaptainBy")
    val nCaptainBy: Int,

    @SerializedName("bShow")
    val bShow: Boolean,

    @SerializedName("bStrikeRateBonus")
    val bStrikeRateBonus: Boolean,

    @SerializedName("bEconomyBonus")
    val bEconomyBonus: Boolean,

    @SerializedName("sKey")
    val sKey: String,

    @SerializedName("sTeamKey")
    val sTeamKey: String,

    @SerializedName("_id")
    val id: String,

    @SerializedName("sTeamName")
    val sTeamName: String,

    @SerializedName("nFantasyCredit")
    val nFantasyCredit: Double,

    @SerializedName("nScoredPoints")
    val nScoredPoints: Int,

    @SerializedName("bPlayInLastMatch")
    val bPlayInLastMatch: Boolean,

    @SerializedName("sImage")
    val sImage: String,

    @SerializedName("nSetBy")
    val nSetBy: Int,

    @SerializedName("nViceCaptainBy")
    val nViceCaptainBy: Int,

    @SerializedName("eStatus")
    val eStatus: String
)
