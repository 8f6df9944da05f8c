/*
 * Leaderboard response extending BaseResponse, holding team entries, cache flags, a put time of
 * unknown shape and a joined count, all nullable.
 */
package com.selbevo.api.model.leaderboard.response

import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.match_details.MyTeamModel
import com.google.gson.annotations.SerializedName

data class ResLeaderboard(
    @SerializedName("bCached")
    val isCached: Boolean?,
    @SerializedName("bFullResponse")
    val isFullResponse: Boolean?,
    @SerializedName("data")
    val data: List<MyTeamModel>? = null,
    @SerializedName("nPutTime")
    val putTime: Any?,
    @SerializedName("nJoined")
    val noOfJoined: Int?
) : BaseResponse()
