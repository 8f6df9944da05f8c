/*
 * Reports whether a withdrawal is pending and, if so, which one. The flag defaults to false.
 */
package com.selbevo.api.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PendingWithdrawalData(

    @Expose
    @SerializedName("pending")
    var isPending: Boolean = false,

    @Expose
    @SerializedName("userWithdraw")
    var pendingWithdrawal: PendingWithdrawal? = null
)
