/*
 * Models one prize band of a league, filled by Gson: a rank range, a rank type, and either an
 * amount or gadget image and info.
 */
package com.selbevo.api.model.match_details

import com.selbevo.api.model.enums.RankType
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.formatNumber
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LeaguePrice : Serializable {
    @Expose
    @SerializedName("nCurrentPrize")
    var currentPrize: String? = null

    @SerializedName("sImage")
    @Expose
    var gadgetImage: String? = null

    @SerializedName("sInfo")
    @Expose
    var gadgetInfo: String? = null

    @SerializedName("nPrize")
    @Expose
    var prize: String? = null

    @SerializedName("nRankFrom")
    @Expose
    var rankFrom: Int? = null

    @SerializedName("nRankTo")
    @Expose
    var rankTo: Int? = null

    @SerializedName("eRankType")
    @Expose
    var rankType: RankType? = null

    /**
     * Extra and Voucher show gadgetInfo; Money, Bonus and CROWN use currentPrize only when current
     * is true; null or other types use prize, a missing amount formatting as empty.
     */
    fun getDisplayPrize(amount: Double,current: Boolean=false): String = when (rankType) {
        RankType.Extra, RankType.Voucher -> gadgetInfo ?: ""
        RankType.Money,RankType.Bonus,RankType.CROWN -> if(current) (currentPrize ?: "")
                .formatIndianNumber(3) else
                    (prize ?: "").formatIndianNumber(3)
        else -> (prize ?: "").formatIndianNumber(3)
    }

    val fromToRankString: String
        get() {
        // Empty unless both bounds exist; ranks 5 to 5 give 5, while 1 to 10 give 1 - 10, each
        // number passed through formatNumber.
        if (rankFrom == null || rankTo == null) return ""
        return if (rankFrom == rankTo) rankFrom.toString().formatNumber() else rankFrom.toString().formatNumber() + " - " + rankTo.toString().formatNumber()
    }
}
