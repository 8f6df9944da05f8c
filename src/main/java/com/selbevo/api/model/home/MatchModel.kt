/*
 * Holds one match as read from JSON through Gson annotations: its two teams, toss result, status
 * and the user's winnings. Derived properties turn these raw fields into answers for display
 * logic. matchStartTime formats the start date into a string, and isMatchUpcoming and isPastMatch
 * parse that string back to compare it with the current clock. The toss helpers match the toss
 * winner id against each team's teamId, and the isWon family checks the cash, bonus, crown and
 * gadget prizes. Nothing is cached, so each read recomputes from the current field values.
 */
package com.selbevo.api.model.home

import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.RankType
import com.selbevo.api.model.home.response.TossActionType
import com.selbevo.api.model.match_details.response.ExtraWin
import com.selbevo.helper.util.DateTimeUtil
import com.selbevo.helper.util.toMillis
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MatchModel : BaseResponse() {

    @Expose
    @SerializedName("dStartDate")
    var closeDateTime: Date? = null

    @Expose
    @SerializedName("nJoinedLeague")
    var contestCount = 0

    @Expose
    @SerializedName("nCrownUtil")
    var crownUtil: Int? = null

    @SerializedName("sGrandLeagueImage")
    var grandLeagueImage: String? = null

    @SerializedName("sGrandLeagueName")
    var grandLeagueName: String? = null

    @Expose
    @SerializedName("_id")
    var id: String? = null

    @Expose
    @SerializedName("bDisabled")
    var isDisabled = false

    @Expose
    @SerializedName("bDreamTeam")
    var isDreamTeam = false

    @Expose
    @SerializedName("sLeagueText")
    var leagueText: String? = null

    @Expose
    @SerializedName("nLeagueTotalPayout")
    var leagueTotalPayout: Int? = null

    @Expose
    @SerializedName("bLineupsOut")
    var lineupsOut = false

    @Expose
    @SerializedName("eFormat")
    var matchFormat: String? = null

    @Expose
    @SerializedName("iMatchId")
    var matchId: String? = null
        get() {
            // Falls back to the document id, then to an empty string
            return field ?: id ?: ""
        }

    @Expose
    @SerializedName("sInfo")
    var matchInfo: String? = null

    @Expose
    @SerializedName("sKey")
    var matchKey: String? = null

    @Expose
    @SerializedName("eStatus")
    var matchStatus: MatchStatus = MatchStatus.Upcoming

    @SerializedName("eGrandPayoutType")
    var payoutType: RankType? = null

    @Expose
    @SerializedName("sFantasyPost")
    var postID: String? = null

    @Expose
    @SerializedName("sSeasonKey")
    var seasonKey: String? = null

    @Expose
    @SerializedName("sSeasonName")
    var seasonName: String? = null

    @Expose
    @SerializedName("sName")
    var shortName: String? = null

    @Expose
    @SerializedName("bScorecardShow")
    var showScorecard = false

    @Expose
    @SerializedName("sSponsoredText")
    var sponsorText: String? = null

    @Expose
    @SerializedName("sStreamUrl")
    var streamUrl: String? = null

    @Expose
    @SerializedName("oHomeTeam")
    var teamA: Team? = null

    @Expose
    @SerializedName("oAwayTeam")
    var teamB: Team? = null

    @Expose
    @SerializedName("nTeams")
    var teamsCount = 0

    @Expose
    @SerializedName("bMatchOnTop")
    var topMatch = false

    @Expose
    @SerializedName("eTossWinnerAction")
    var tossActionType: TossActionType? = null

    @Expose
    @SerializedName("iTossWinnerId")
    var tossWonTeamKey: String? = null

    @Expose
    @SerializedName("aExtraWin")
    var winGadgetList: List<ExtraWin>? = null

    @Expose
    @SerializedName("sWinning")
    var winning: String? = null

    @Expose
    @SerializedName("nWinnings")
    var winAmount: Double? = 0.0

    @Expose
    @SerializedName("nCrownWin")
    var winCrown: Double? = 0.0

    @Expose
    @SerializedName("nBonusWin")
    var winBonus: Double? = 0.0

    @Expose
    @SerializedName("is_gradient_flag")
    var isGradientFlag: Boolean? = false

    @Expose
    @SerializedName("bWinningZone")
    var winningZone: Boolean? = false

    /**
     * True when there is no start time or the parsed start is still after the current clock; a
     * start exactly equal to now counts as not upcoming, and the !! after toMillis throws if
     * parsing yields null.
     */
    val isMatchUpcoming: Boolean
        get() = !(matchStartTime != null &&
                matchStartTime!!.toMillis(DateTimeUtil.DATE_PATTERN)!! - System.currentTimeMillis() <= 0)

    /**
     * Returns teamB whenever team A is not the recorded toss winner, including when no toss winner
     * is set, so a teamB result alone does not show that team B won.
     */
    val tossWinnerTeam: Team?
        get() = if (isTeamAWonToss()) teamA else teamB

    /**
     * With no start time this returns true, as isMatchUpcoming also does; otherwise it is true
     * only when the start lies strictly before now.
     */
    fun isPastMatch(): Boolean {
        return matchStartTime == null ||
                matchStartTime!!.toMillis(DateTimeUtil.DATE_PATTERN) < System.currentTimeMillis()
    }

    fun isTeamAWonToss(): Boolean {
        // Compares against teamId, not teamKey; the null check keeps a missing toss id from
        // matching a team whose teamId is also null.
        return tossWonTeamKey != null && tossWonTeamKey == teamA?.teamId
    }

    fun isTeamBWonToss(): Boolean {
        return tossWonTeamKey != null && tossWonTeamKey == teamB?.teamId
    }

    /**
     * Formats closeDateTime with DATE_PATTERN in Locale.US so the text does not depend on the
     * device locale; gives null when no date is set and an empty string if formatting throws.
     */
    val matchStartTime: String?
        get() {
            var dateStr: String? = null
            if (closeDateTime != null) {
                val pattern = DateTimeUtil.DATE_PATTERN
                dateStr = try {
                    SimpleDateFormat(pattern, Locale.US).format(closeDateTime!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            return dateStr
        }

    /**
     * Declared inner, so each Team holds a reference to its enclosing MatchModel.
     */
    inner class Team : Serializable {

        @Expose
        @SerializedName("iTeamId")
        var teamId: String? = null

        @Expose
        @SerializedName("sImage")
        var teamImage: String? = null

        @Expose
        @SerializedName("sKey")
        var teamKey: String? = null

        @Expose
        @SerializedName("sName")
        var teamName: String? = null

        @Expose
        @SerializedName("nScore")
        var teamScore: String? = null

        @Expose
        @SerializedName("sShortName")
        var teamShortName: String? = null
    }

    val isWon: Boolean
        get() = isWonAmount || isWonBonus || isWonGadgets || isWonCrown
    val isWonAmount: Boolean
        get() = (winAmount ?: 0.0) > 0.0
    val isWonBonus: Boolean
        get() = (winBonus ?: 0.0) > 0.0
    /**
     * False for both a null list and an empty one.
     */
    val isWonGadgets: Boolean
        get() = !(winGadgetList == null || winGadgetList!!.isEmpty())
    val isWonCrown: Boolean
        get() = (winCrown ?: 0.0) > 0.0
    /**
     * Counts how many of the four prize kinds are present; for example, a win of 50.0 plus one
     * gadget gives a count of 2, so this returns true.
     */
    fun isWonMultiplePrize(): Boolean {
        var size: Byte = 0
        if (isWonAmount) size++
        if (isWonBonus) size++
        if (isWonGadgets) size++
        if (isWonCrown) size++
        return size > 1
    }

    /**
     * A null list counts as size 0, so both gadget checks return false then.
     */
    fun isWonSingleGadget() : Boolean {
        return (winGadgetList?.size ?: 0) == 1
    }

    fun isWonMultipleGadgets() : Boolean {
        return (winGadgetList?.size ?: 0) > 1
    }

    /**
     * Runs after the property initializers and sets the win fields to the same zero and false
     * defaults again.
     */
    init {
        winAmount = 0.0
        winCrown = 0.0
        winBonus = 0.0
        isGradientFlag = false
        winningZone = false
    }
}
