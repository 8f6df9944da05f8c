/*
 * Read-only, serializable league category bound to JSON keys by Gson; every field but nPosition
 * may be null, and sColor reads the sColorCode key.
 */
package com.selbevo.api.model.match_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LeagueCategory(@SerializedName("_id") val id: String?,
                          @SerializedName("sTitle") val sTitle: String?,
                          @SerializedName("nPosition") val nPosition: Int,
                          @SerializedName("sRemark") val sRemark: String?,
                          @SerializedName("sImage") val sImage: String?,
                          @SerializedName("sColorCode") val sColor: String?) : Serializable
