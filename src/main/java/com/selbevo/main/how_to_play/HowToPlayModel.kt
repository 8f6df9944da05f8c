/*
 * A Serializable data class that Gson fills in, mapping API keys such as nScreenNo and sFileUrl
 * onto readable property names.
 */
package com.selbevo.main.how_to_play

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HowToPlayModel(
    @SerializedName("nScreenNo") val screenNo: Int,
    @SerializedName("sName") val name: String,
    @SerializedName("sFileUrl") val file:String,
    @SerializedName("eType") val type:String,
    @SerializedName("_id") val id:String):Serializable
