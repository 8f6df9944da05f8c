package com.selbevo.api.model.profile.transactions

import com.selbevo.api.model.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The passbook answer (ProfileModule.getMyPassbook): the user's transactions. */
class TransactionResponseModel : BaseResponse() {
    @Expose
    @SerializedName("data")
    var data: ArrayList<Transaction>? = null
}
