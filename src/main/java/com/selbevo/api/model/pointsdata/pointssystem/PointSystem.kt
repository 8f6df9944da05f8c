/*
 * Models one point-system entry read by Gson; its display helpers show either a named fixed-point
 * row or a range row with its bonus.
 */
package com.selbevo.api.model.pointsdata.pointssystem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PointSystem(override var isExpanded: Boolean = false) : BasePointSystem, Serializable {
    @Expose
    @SerializedName("_id")
    var id: String? = null

    @Expose
    @SerializedName("nRangeFrom")
    var attributeRangeFrom: String? = null

    @Expose
    @SerializedName("nRangeTo")
    var attributeRangeTo: String? = null

    @SerializedName("sBackgroundImage")
    var backgroundImage: String? = null

    @SerializedName("sIcon")
    var icon: String? = null

    @SerializedName("aPoint")
    var rangePoint: List<RangePoints>? = null

    @Expose
    @SerializedName("sName")
    var name: String? = null

    @Expose
    @SerializedName("nPoint")
    var point: String? = null

    @Expose
    @SerializedName("nBonus")
    var bonus: String? = null

    @Expose
    @SerializedName("nMinValue")
    var minimumValue: String? = null

    var title: String? = null

    /**
     * A row counts as a range row if either end is set, and a missing end is left blank: from "10"
     * with no to gives "10 - ". Otherwise the name is shown.
     */
    fun getDisplayName(): String {
        return if (attributeRangeFrom == null && attributeRangeTo == null) {
            name ?: ""
        } else {
            (attributeRangeFrom ?: "") + " - " + (attributeRangeTo ?: "")
        }
    }

    /**
     * Uses the same range test as getDisplayName, so a row shows its bonus exactly when it shows a
     * range.
     */
    fun getDisplayPoint(): String {
        return if (attributeRangeFrom == null && this.attributeRangeTo == null) {
            point ?: ""
        } else {
            bonus ?: ""
        }
    }
}
