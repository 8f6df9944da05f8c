/*
 * Describes one prize row as a percentage share plus the rank range it covers, with getters that
 * turn both into display text.
 */
package com.selbevo.api.model.private_league.response

import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.formatNumber
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WinningPrice : Serializable {
    @SerializedName("nPrize")
    var nPrize: String? = null

    @Expose
    @SerializedName("nPrizePer")
    var prize: String? = null

    @Expose
    @SerializedName("nRankFrom")
    var rankFrom: Int? = null

    @Expose
    @SerializedName("nRankTo")
    var rankTo: Int? = null


    /**
     * Reads prize as a percent of entryFees: prize "25" with entryFees 200.0 gives 50.0 before
     * formatting.
     */
    fun getDisplayPrize(entryFees: Double): String {
        // An unparsable percentage counts as 1; a missing one yields an empty string
        return prize?.let { ((entryFees * (it.toDoubleOrNull() ?: 1.0)) / 100).formatDouble(2, 2) } ?: ""
    }

    val fromToRankString: String
        get() {
        // Copied to locals so the null checks smart-cast, which mutable properties don't allow.
        val rankFrom = this.rankFrom
        val rankTo = this.rankTo
        // Ranks 3 to 3 give "3", and 1 to 5 give "1 - 5"; a null end gives "".
        return if (rankFrom != null && rankTo != null) {
            if (rankFrom == rankTo) rankFrom.toString().formatNumber()
            else rankFrom.toString().formatNumber() + " - " + rankTo.toString().formatNumber()
        } else ""
    }
}
