/*
 * Wraps one nullable vpa value, which Gson writes under the key vpa.
 */
package com.galsavik.ralnoro.transaction.data.network.requestmodel

import com.google.gson.annotations.SerializedName

data class ValidateVpaRequestModel(
    @SerializedName("vpa")
    val vpa: String?
)
