/*
 * Serializable request model that Gson writes with the game category under the eCategory key.
 */
package com.selbevo.api.model.leaderboard.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReqLeaderboardSeries(
    @SerializedName("eCategory") @Expose
    var gameCategory: String = ""
) : Serializable
