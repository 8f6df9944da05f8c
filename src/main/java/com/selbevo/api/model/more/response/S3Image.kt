/*
 * Pairs an image URL with its path, read from the sUrl and sPath keys.
 */
package com.selbevo.api.model.more.response

import com.google.gson.annotations.SerializedName

data class S3Image(
    @SerializedName("sUrl")
    val sUrl: String,
    @SerializedName("sPath")
    val sPath: String
)
