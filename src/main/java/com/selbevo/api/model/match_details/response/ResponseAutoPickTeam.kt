/*
 * Response to an auto-pick team request, holding a status, a message and a list of ADataItem
 * entries, and marked Serializable.
 */
package com.selbevo.api.model.match_details.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseAutoPickTeam(
    @SerializedName("message")
    val message: String,
    @SerializedName("aData")
    val aData: List<ADataItem>,
    @SerializedName("status")
    val status: Int
):Serializable
