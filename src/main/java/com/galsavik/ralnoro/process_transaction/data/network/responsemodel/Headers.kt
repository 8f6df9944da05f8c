/*
 * Maps the JSON "Content-Type" key to a nullable string through Gson.
 */
package com.galsavik.ralnoro.process_transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class Headers(
    @SerializedName("Content-Type")
    val contentType: String? = null
)
