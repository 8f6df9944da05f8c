/*
 * Gson-mapped response holding a body, a head and the transaction id string.
 */
package com.galsavik.ralnoro.transaction.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class QrRes(
    @SerializedName("body")
    val body: Body,
    @SerializedName("head")
    val head: Head,
    @SerializedName("txnId")
    val txnId: String
)
