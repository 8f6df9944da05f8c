/*
 * A single pending withdrawal with its id and amount. The amount is kept as text.
 */
package com.selbevo.api.model.profile.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PendingWithdrawal(

    @Expose
    @SerializedName("id")
    var withdrawId: String? = null,

    @Expose
    @SerializedName("nAmount")
    var amount: String? = null

)
