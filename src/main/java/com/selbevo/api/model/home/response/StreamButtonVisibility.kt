/*
 * Gson-mapped bShowStreamButton flag, where null (not false) means the value was never set.
 */
package com.selbevo.api.model.home.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StreamButtonVisibility(
    @SerializedName("bShowStreamButton") @Expose var isStreamButtonVisible: Boolean? = null
) : Serializable
