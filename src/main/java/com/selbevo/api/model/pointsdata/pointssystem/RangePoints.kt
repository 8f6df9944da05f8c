/*
 * Holds one numeric bonus band read by Gson. Its setters are private, so only deserialization
 * fills the values, because Gson sets fields by reflection.
 */
package com.selbevo.api.model.pointsdata.pointssystem

import com.google.gson.annotations.SerializedName

class RangePoints(override var isExpanded: Boolean = false) : BasePointSystem {
    @SerializedName("_id")
    var id: String? = null
        private set

    @SerializedName("nRangeFrom")
    var rangeFrom: Double? = null
        private set

    @SerializedName("nRangeTo")
    var rangeTo: Double? = null
        private set

    @SerializedName("nBonus")
    var bonus: Double? = null
        private set

    @SerializedName("nMinValue")
    var minValue: Double? = null
        private set
}
