/*
 * Wraps a status check reply: the nested CheckStatusRes body, an outer code and message, and a
 * signed string form of that body.
 */
package com.galsavik.ralnoro.transaction_status.data.network.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * The outer code is a Double, matching the code field in CheckStatusRes.
 */
data class CheckTransactionStatusResponseEntity(@SerializedName("checkStatusRes")val checkStatusRes: CheckStatusRes,
                                                @SerializedName("code")val code: Double,
                                                @SerializedName("message")val message: String?,
                                                @SerializedName("signedCheckStatusRes")val signedCheckStatusRes: String?)
