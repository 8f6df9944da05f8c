/*
 * Holds one prize tier as Gson parses it, with the displayed rank derived from the rank bounds.
 */
package com.selbevo.api.model.leaderboard.response

import com.selbevo.api.model.enums.RankType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PrizeBreakup : Serializable {
    @SerializedName("eRankType") @Expose
    var rankType: RankType? = null

    @SerializedName("sImage") @Expose
    var gadgetImage: String? = null

    @SerializedName("sInfo") @Expose
    var gadgetInfo: String? = null

    @SerializedName("nRankFrom") @Expose
    var rankFrom: String? = null

    @SerializedName("nRankTo") @Expose
    var rankTo: String? = null

    // A range "from - to" when both bounds are set, otherwise the stored rank
    var rank: String? = null
        get() {
            // Copying the mutable properties into locals lets the null checks smart-cast.
            val rankFrom = rankFrom
            val rankTo = rankTo
            if (rankFrom != null && rankTo != null) {
                // For example, from "4" and to "10" give "4 - 10", while equal bounds give the
                // single value.
                if (rankFrom != rankTo) {
                    return "$rankFrom - $rankTo"
                }
                return rankFrom
            }
            // If only one bound is set, this falls back to the stored value, or to an empty
            // string.
            return field ?: ""
        }

    @SerializedName("nPrize") @Expose
    var prize: String? = null
}
