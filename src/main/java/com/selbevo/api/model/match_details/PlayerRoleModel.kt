/*
 * Describes one player role in team selection, with Gson filling its min and max counts, position,
 * role and player list. The computed members scan the players by their isPlayerSelected flag. They
 * sum points, count selections overall or per team key, and test whether selections fall below
 * minPlayer.
 */
package com.selbevo.api.model.match_details

import android.content.Context
import com.selbevo.main.PlayerRoles
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlayerRoleModel : Serializable {
    @Expose
    @SerializedName("nMax")
    var maxPlayer: Int? = null

    @Expose
    @SerializedName("nMin")
    var minPlayer: Int? = null

    @Expose
    @SerializedName("players")
    var players: ArrayList<MyTeamPlayerModel>? = null

    @Expose
    @SerializedName("nPosition")
    var position: Int? = null

    @Expose
    @SerializedName("sName")
    var roleName: PlayerRoles? = null

    /**
     * Gives the localized full name, or an empty string when roleName is null or the lookup
     * throws.
     */
    fun getPlayerRoleFullName(context: Context): String {
        try {
            roleName?.let {
                return context.getString(it.fullNameRes)
            }
        } catch (e: Exception) {
        }
        return ""
    }

    val totalSelectedCredit: Float
        get() {
            var totalCredit = 0.0f
            players?.let {
                it.forEach { model ->
                    if (model.isPlayerSelected) {
                        // Selected players with null playerPoints add nothing; 8.5 and 9.0 sum to
                        // 17.5.
                        model.playerPoints?.toFloat()?.let { f ->
                            totalCredit += f
                        }
                    }
                }
            }
            return totalCredit
        }

    val totalSelectedPlayerCount: Int
        get() {
            return players?.takeIf { it.isNotEmpty() }?.count {
                it.isPlayerSelected
            } ?: 0
        }

    fun getTeamSelectedCount(teamKey : String): Int {
        return players?.takeIf { it.isNotEmpty() }?.count {
            it.isPlayerSelected && it.team?.sKey  == teamKey
        } ?: 0
    }


    fun isMinimumSelected(): Boolean {
        // False when players is null; otherwise minPlayer must be set.
        return (players != null) && players!!.count { it.isPlayerSelected } < minPlayer!!
    }
}
