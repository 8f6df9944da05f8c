/*
 * Holds one contest's data as Gson reads it from the JSON keys named in @SerializedName, plus
 * values derived from those fields. Price and the crown-or-cash choice come from crownUtil and
 * nPrice, and capacity comes from maxEntry and totalEntries. isAllowJoin combines that capacity
 * with the unlimited, multiple-entry and private flags, teamJoinLimit and the caller's joinCount.
 * updateLeagueDetails copies a new join count from a join response, which changes remainingEntries
 * and isLeagueFull.
 */
package com.selbevo.api.model.match_details

import com.selbevo.api.model.enums.CashbackType
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.PayoutType
import com.selbevo.api.model.match_details.response.ResJoinLeague
import com.selbevo.helper.util.formatIndianNumber
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.roundToInt
import kotlin.ranges.IntRange

open class LeaguesModel : Serializable {

    var showCurrentFill: Boolean = false

    @Expose
    @SerializedName("_id")
    var matchLeagueId: String? = null

    @Expose
    @SerializedName("oLeagueCategory")
    var leagueCategory: LeagueCategory? = null
        private set

    @Expose
    @SerializedName("sName")
    var contestName: String? = null
        private set

    @Expose
    @SerializedName("sShareCode")
    var contestCode: String? = null
        private set

    @Expose
    @SerializedName("iLeagueId")
    var contestLeagueId: String? = null

    @Expose
    @SerializedName("nPrice")
    var nPrice: Double? = null

    @Expose
    @SerializedName("nBonusUtil")
    var bonusUtil: Int? = null
        private set

    @Expose
    @SerializedName("nCrownUtil")
    var crownUtil: Int? = null

    @Expose
    @SerializedName("nMin")
    var minEntry: Int = 0

    @Expose
    @SerializedName("nMax")
    var maxEntry: Int = 0

    /**
     * The getter never reads the backing field, so the value read is always maxEntry minus
     * totalEntries. It goes negative when the JSON reports more joins than nMax, for example 10 -
     * 12 = -2.
     */
    var remainingEntries: Int = 0
        get() {
            return maxEntry - totalEntries
        }

    @Expose
    @SerializedName("nTotalPayout")
    var totalPayout: Double? = null

    @Expose
    @SerializedName("nDeductPercent")
    var deductPercent: Double? = null

    @Expose
    @SerializedName("bPoolPrize")
    var isPoolLeague: Boolean = false

    @Expose
    @SerializedName("bConfirmLeague")
    var isConfirmLeague: Boolean = false
        private set

    @Expose
    @SerializedName("bCashbackEnabled")
    var isCashbackEnabled: Boolean = false

    /**
     * Stays CROWN when the JSON omits ePayoutType, because Gson builds the object through the
     * no-argument constructor, which runs this initializer.
     */
    @Expose
    @SerializedName("ePayoutType")
    var payoutType: PayoutType = PayoutType.CROWN

    @Expose
    @SerializedName("bJoinByAd")
    var isJoinByAd: Boolean = false

    @Expose
    @SerializedName("bMultipleEntry")
    var isMultipleEntry: Boolean = false
        private set

    @Expose
    @SerializedName("nTeamJoinLimit")
    var teamJoinLimit: Int? = null
        private set

    @Expose
    @SerializedName("bPrivateLeague")
    var isPrivateLeague: Boolean = false
        private set

    @Expose
    @SerializedName("bUnlimitedJoin")
    var isUnlimitedJoin: Boolean = false
        private set

    @Expose
    @SerializedName("sUsername")
    var username: String? = null

    @Expose
    @SerializedName("sProPic")
    var proPic: String? = null

    @Expose
    @SerializedName("nPosition")
    var position: Int = 0

    @Expose
    @SerializedName("nJoined")
    var totalEntries: Int = 0

    @Expose
    @SerializedName("nWinnersCount")
    var totalWinnersCount: Int? = null
        get() {
            // A missing or null nWinnersCount reads as 0, though the declared type stays Int?.
            return if (field == null) {
                0
            } else {
                field
            }
        }
        private set

    @Expose
    @SerializedName("sShareLink")
    var shareLink: String? = null
        private set

    @Expose
    @SerializedName("nMinCashbackTeam")
    var minCashbackTeam: Int = 0

    @Expose
    @SerializedName("sFairPlay")
    var sFairPlay: String? = null

    @Expose
    @SerializedName("sFilterCategory")
    var filterCategory: String = ""

    @Expose
    @SerializedName("aLeaguePrize")
    var resLeaguePrize: ArrayList<LeaguePrice>? = null

    @Expose
    @SerializedName("userJoined")
    var winningZoneTeams: List<WinningZoneTeam>? = null

    @Expose
    @SerializedName("nLoyaltyPoint")
    var loyaltyPoints: Int? = 0

    @Expose
    @SerializedName("nCashbackAmount")
    var cashbackAmount: String = ""

    @Expose
    @SerializedName("eCashbackType")
    var cashbackType: CashbackType = CashbackType.Cash

    // Builds a range from the first range's start to the last range's end; the result is not used.
    fun IntRange.compare(vararg a: IntRange) {
        val c = IntRange(a[0].first, a[a.size - 1].last)
        return
    }

    val displayPrice: String
        get() {
        // The first two branches show crownUtil, or "0" when it is null. crownUtil=null with
        // nPrice=0.0 gives "0", and crownUtil=50 with nPrice=20.0 gives "50". Only crownUtil of 0
        // or less (or null) with nPrice above 0 shows the price: crownUtil=0 with nPrice=25.0
        // gives "25.0". A null nPrice counts as 0.0 in the second test.
        return if ((crownUtil ?: 0) >= 0 && nPrice == 0.0) (crownUtil?.toString() ?: 0.toString()).formatIndianNumber(3)
        else if ((crownUtil ?: 0) > 0 || (nPrice ?: 0.0) <= 0.0) (crownUtil?.toString() ?: 0.toString()).formatIndianNumber(3)
        else nPrice.toString().formatIndianNumber(3)
    }

    val price: Double?
        get() {
        // Follows the same branches as displayPrice, but a null crownUtil gives null here, not 0.
        if ((crownUtil ?: 0) >= 0 && nPrice == 0.0) return crownUtil?.toDouble()
        if ((crownUtil ?: 0) > 0 || (nPrice ?: 0.0) <= 0.0) return crownUtil?.toDouble()
        return nPrice
    }

    fun isCrownLeague(): Boolean {
        // True exactly when price and displayPrice take a crown branch. It is false only when
        // crownUtil is null or at most 0 and nPrice is above 0.
        return (crownUtil ?: 0) >= 0 && nPrice == 0.0 ||
                ((crownUtil ?: 0) > 0 || (nPrice ?: 0.0) <= 0.0)
    }

    val winnerPercentage: String
        get() {
        return getWinnerPercentageInNumber().toString()
    }

    fun getWinnerPercentageInNumber(): Int {
        return try {
            // Float division by an Int, so maxEntry 0 throws no ArithmeticException. With 0
            // winners the result is NaN, roundToInt throws, and the catch returns 0. Example: 3
            // winners with maxEntry 10 gives 30.
            val percentage = ((this.totalWinnersCount ?: 0).toFloat() / maxEntry) * 100
            percentage.roundToInt()
        } catch (e: Exception) {
            0
        }
    }

    fun hasLoyaltyPoints(): Boolean {
        return (loyaltyPoints ?: 0) > 0
    }


    fun isLeagueFull(): Boolean {
        return remainingEntries <= 0
    }

    fun isPercentageLeague(): Boolean {
        return isPoolLeague
    }


    fun getTotalPayoutAmount(matchStatus: MatchStatus): Double? {
        return totalPayout
    }

    /**
     * A null joinedLeague allows joining. Unlimited leagues check only joinCount against
     * teamJoinLimit and skip the full check. Otherwise a full league refuses, a multiple-entry
     * private league allows with no limit, a multiple-entry league applies the limit, and a
     * single-entry league refuses. A null teamJoinLimit counts as 0, so any joinCount of 0 or more
     * refuses. Example: limit 3 refuses joinCount 3 and allows 2.
     */
    fun isAllowJoin(joinedLeague: JoinedLeague?): Boolean {
        if (joinedLeague == null)
            return true
        else {
            if (isUnlimitedJoin) {
                if (joinedLeague.joinCount >= (teamJoinLimit ?: 0))
                    return false
            } else {
                if (isLeagueFull())
                    return false
                else {
                    if (isMultipleEntry && isPrivateLeague)
                        return true
                    else if (isMultipleEntry) {
                        if (joinedLeague.joinCount >= (teamJoinLimit ?: 0))
                            return false
                    } else
                        return false
                }
            }
        }
        return true
    }

    /**
     * A null detail changes nothing. Only totalEntries is copied, which moves remainingEntries and
     * isLeagueFull.
     */
    fun updateLeagueDetails(resJoinLeague: ResJoinLeague.JoinLeagueDetail?) {
        resJoinLeague?.let {
            totalEntries = it.totalEntries
        }
    }


    var toolTipFirstPrize: String = ""

}
