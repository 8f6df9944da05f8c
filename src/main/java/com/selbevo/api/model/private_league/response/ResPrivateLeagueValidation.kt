/*
 * Gson response model for a private league validation call, with a status code, a message and a
 * data block. The data block holds two rule sets of the same shape, one for prize and one for
 * contest size, each giving min and max bounds and the messages for breaking them.
 */
package com.selbevo.api.model.private_league.response

import com.google.gson.annotations.SerializedName

data class ResPrivateLeagueValidation(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: Int?
){
    data class Data(
        @SerializedName("oPrize")
        val contestPrizeValidation: ContestPrizeAndSizeValidation?,
        @SerializedName("oSize")
        val contestSizeValidation: ContestPrizeAndSizeValidation?
    ){
        /**
         * Shared by oPrize and oSize; every field is nullable, so any key absent from the JSON is
         * left null.
         */
        data class ContestPrizeAndSizeValidation(
            @SerializedName("_id")
            val id: String?,
            @SerializedName("nMax")
            val max: Int?,
            @SerializedName("nMin")
            val min: Int?,
            @SerializedName("sKey")
            val sKey: String?,
            @SerializedName("sMaxMessage")
            val maxMessage: String?,
            @SerializedName("sMinMessage")
            val minMessage: String?,
            @SerializedName("sName")
            val name: String?,
            @SerializedName("sTitle")
            val title: String?
        )
    }
}
