/*
 * Gson-mapped result of joining a league, adding a Data object to BaseResponse. Its sKey enum
 * gives the outcome, and oValue carries the details: the amount, error messages and joined count.
 */
package com.selbevo.api.model.match_details.response

import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.JoinLeagueResponseType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResJoinLeague : BaseResponse() {

    @Expose
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("sKey")
        @Expose
        var sKey = JoinLeagueResponseType.Other

        @SerializedName("oValue")
        @Expose
        var leagueDetails: JoinLeagueDetail? = null
    }

    class JoinLeagueDetail {
        @SerializedName("nAmount")
        @Expose
        var amountNeeded: String? = null

        @SerializedName("aErrors")
        @Expose
        var errorMessages: Array<String>? = null

        @SerializedName("nJoined")
        @Expose
        var totalEntries = 0
    }
}
