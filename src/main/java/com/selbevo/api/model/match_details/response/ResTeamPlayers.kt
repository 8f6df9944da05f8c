/*
 * Gson-mapped team response whose data holds the player list and the captain and vice-captain ids.
 * Call setCaptainVC once after parsing, because each call multiplies the points again.
 */
package com.selbevo.api.model.match_details.response

import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResTeamPlayers : BaseResponse() {
    @SerializedName("data")
    @Expose
    var data: TeamPlayerModel? = null

    // Marks the captain and vice-captain and applies their point multipliers
    fun setCaptainVC() {
        data?.playerIdList?.forEach { player: MyTeamPlayerModel ->
            data?.let {
                // Example: a captain with 10 points ends with 20, and a vice-captain with 10 ends
                // with 15. An id equal to both takes only the captain branch, and null points stay
                // null.
                when (player.playerId) {
                    it.captain -> {
                        player.captain = 1
                        player.scoredPoints = player.scoredPoints?.times(2)
                    }
                    it.viceCaptain -> {
                        player.viceCaptain = 1
                        player.scoredPoints = player.scoredPoints?.times(1.5)
                    }
                }
            }
        }
    }
}
