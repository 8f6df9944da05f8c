/*
 * Serializable Gson model with a username and profile picture, both null unless the JSON supplies
 * them.
 */
package com.selbevo.api.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LeaderShipBoardUser(
    @Expose
    @SerializedName("sUsername")
    var username: String? = null,
    @Expose
    @SerializedName("sProPic")
    var profilePic: String? = null
): Serializable
