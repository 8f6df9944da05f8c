/*
 * Holds one user's team for a match as read from JSON through Gson, with its players, captain
 * picks and any winnings. Getters derive values from the stored fields on each access: display
 * name, points text, total credits and a set of win flags. The flags feed isWon,
 * isWonMultiplePrize and getWonTooltipText, so changing one flag's rule changes all three. The
 * three selection flags carry no JSON annotations and start as false.
 */
package com.selbevo.api.model.match_details

import android.content.Context
import com.selbevo.R
import com.selbevo.api.model.match_details.response.ExtraWin
import com.selbevo.helper.util.formatDecimal
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.DecimalFormat

class MyTeamModel : Serializable
{

    @SerializedName("_id")
    @Expose
    var teamId: String? = null
        get()
        {
            // When the JSON has no _id, the getter falls back to userTeamId and then to an empty
            // string, so reads never give null.
            if (field == null)
            {
                if (userTeamId == null) return ""
                return userTeamId!!
            }
            return field
        }

    @SerializedName("iMatchId")
    @Expose
    var matchId: String? = null

    @SerializedName("iUserId")
    @Expose
    var userId: String? = null

    @SerializedName("sUserName")
    @Expose
    var username: String? = null

    @SerializedName("sName")
    @Expose
    var name: String? = null

    @SerializedName("sProPic")
    @Expose
    var profilePic: String? = null

    @SerializedName("sTeamName")
    @Expose
    var teamName: String? = null

    @SerializedName("aPlayers")
    @Expose
    var playerList = ArrayList<MyTeamPlayerModel>()

    @SerializedName("iUserTeamId")
    @Expose
    var userTeamId: String? = null

    var isSelected: Boolean = false
    var isMyTeam: Boolean = false
    var isTeamSelected: Boolean = false

    @SerializedName("iCaptainId")
    @Expose
    var captainID: String? = null

    @SerializedName("iViceCaptainId")
    @Expose
    var viceCaptainId: String? = null

    @SerializedName("nPrice")
    @Expose
    var winAmount: Double? = null

    @SerializedName("nBonusWin")
    @Expose
    var winBonus: Double? = 0.0

    @SerializedName("aExtraWin")
    @Expose
    var winGadgetList: List<ExtraWin>? = null

    @SerializedName("nCrownWin")
    @Expose
    var crownWin: Double? = 0.0

    @SerializedName("nRank")
    @Expose
    var rank: Int? = 0

    @SerializedName("nTotalPoints")
    @Expose
    var totalPoints: Double = 0.0

    // Rounds to at most one decimal place, for example 45.36 becomes "45.4".
    val teamPoints: String
        get() = DecimalFormat("##.#").format(totalPoints)

    // Sums each player's scoredPoints, with null counted as 0. The local variable shadows the
    // totalPoints field, which is neither read nor updated here.
    fun calculateTeamPoints(): Double
    {
        var totalPoints = 0.0
        for (item in playerList)
        {
            totalPoints += item.scoredPoints ?: 0.0
        }
        return totalPoints
    }

    // Only userId is compared, so two different teams of the same user count as equal. A
    // non-MyTeamModel argument matches when this userId is null.
    override fun equals(other: Any?): Boolean
    {
        return userId == (other as? MyTeamModel)?.userId
    }

    // Adds each player's playerPoints as a Double, with null counted as 0.
    val credits: Double

        get() {
        var credits = 0.0
        for (item in playerList)
        {
            credits += item.playerPoints?.toDouble() ?: 0.0
        }
        return credits
    }

    // ---- My Team Listing ----

    val teamDisplayName: String
        get()
        {
            // With username "sam" and teamName "T1" this gives "sam (T1)". A username without a
            // teamName gives "".
            return if (username != null && teamName != null)
                "$username ($teamName)"
            else if (teamName != null)
                teamName!!
            else ""
        }

    val isWon: Boolean
        get() = isWonAmount || isWonBonus || isWonGadgets ||isCrownWin

    val isWonAmount: Boolean
        get() = (winAmount ?: 0.0) > 0.0

    val isWonBonus: Boolean
        get() = (winBonus ?: 0.0) > 0.0

    val isWonGadgets: Boolean
        get() = winGadgetList?.isNotEmpty() == true

    val isWonSingleGadget: Boolean
        get() = winGadgetList?.size == 1

    val isCrownWin: Boolean
        get() = (crownWin?:0.0) > 0.0

    val isWonMultipleGadgets: Boolean
        get() = (winGadgetList?.size ?: 0) > 1

    // Counts the four win kinds that apply. Amount plus bonus gives 2, so the result is true.
    val isWonMultiplePrize: Boolean
        get()
        {
            var count = 0
            if (isWonAmount) count++
            if (isWonBonus) count++
            if (isWonGadgets) count++
            if (isCrownWin) count++
            return count > 1
        }

    // Joins amount, bonus and each gadget entry's string form with "<br>", in that order, and adds
    // a separator only after earlier text. Crown wins are not included. Without any wins the
    // result is empty.
    fun getWonTooltipText(context: Context): String
    {
        var text = ""
        if (isWonAmount)
        {
            text += context.getString(R.string.won_amount_tooltip, winAmount?.formatDecimal(2, 2))

        }
        if (isWonBonus)
        {
            if (text.isNotEmpty()) text += "<br>"
            text += context.getString(R.string.won_bonus_tooltip, winBonus?.formatDecimal(2, 2))
        }
        if (isWonGadgets)
        {
            if (text.isNotEmpty()) text += "<br>"
            text += winGadgetList?.joinToString("<br>") ?: ""
        }
        return text
    }
}
