/*
 * Carries one saved team's IDs, owner, captain picks and player list as read by Gson.
 */
package com.selbevo.api.model.match_details.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyTeamPlayerIdModel : Serializable {

    @SerializedName("iMatchId")
    @Expose
    var matchId: String? = null

    @SerializedName("_id")
    @Expose
    var teamId: String? = null

    /**
     * Accepts either "sTeamName" or "sName"; when both appear, the last one read wins.
     */
    @SerializedName(value = "sTeamName", alternate = ["sName"])
    @Expose
    var teamName: String? = null



    @SerializedName("iUserId")
    @Expose
    var userId: String? = null
    /**
     * Gson sets this val reflectively; an absent key leaves it empty.
     */
    @Expose
    @SerializedName("iCaptainId")
    val iCaptainId: String = ""

    @Expose

    @SerializedName("iViceCaptainId")
    val iViceCaptainId: String = ""

    @SerializedName("aPlayers")
    @Expose
    var playerIdList: List<String> = ArrayList()
}
