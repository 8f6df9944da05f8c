/*
 * Builds the request body for creating a team. The constructor walks every role group, collects
 * the IDs of the selected players, and picks out the captain and vice-captain. Gson then writes
 * the annotated fields under their API keys.
 */
package com.selbevo.api.model.match_details.request

import com.selbevo.api.model.match_details.PlayerRoleModel
import com.selbevo.api.model.match_details.isCaptain
import com.selbevo.api.model.match_details.isViceCaptain
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReqCreateTeam
    (matchId: String, userTeamName: String, players: ArrayList<PlayerRoleModel>) {

    @SerializedName("aPlayers")
    @Expose
    var playerIdList: ArrayList<String> = ArrayList()

    @SerializedName("iMatchId")
    @Expose
    var matchId: String? = matchId

    @SerializedName("sName")
    @Expose
    var userTeamName: String? = userTeamName

    // Left null when no selected player is captain.
    @SerializedName("iCaptainId")
    @Expose
    var captain: String? = null

    @SerializedName("iViceCaptainId")
    @Expose
    var viceCaptain: String? = null


    // Each selected player with a non-null ID is added once for each appearance. If several
    // players are marked captain, the last one wins, and a player marked captain is never also set
    // as vice-captain.
    init {
        playerIdList = ArrayList()
        for (model in players) {
            if (model.players != null) {
                val list = model.players?.filter {
                    it.isPlayerSelected
                }
                if (list != null) {
                    for (playerModel in list) {
                        if (playerModel.isPlayerSelected && playerModel.playerId != null) {
                            playerIdList.add(playerModel.playerId!!)
                            if (playerModel.isCaptain()) {
                                this.captain = playerModel.playerId
                            } else if (playerModel.isViceCaptain()) {
                                this.viceCaptain = playerModel.playerId
                            }
                        }
                    }
                }
            }
        }
    }
}
