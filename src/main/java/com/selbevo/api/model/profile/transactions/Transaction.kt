/*
 * Gson model for one wallet transaction. Only the fields marked with Expose are read or written
 * when Gson is set to honour that annotation, and the class is Serializable so it can be passed
 * between Android components.
 */
package com.selbevo.api.model.profile.transactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

class Transaction : Serializable {

    @Expose
    @SerializedName("iTransactionId")
    var iTransactionId: String? = null

    @Expose
    @SerializedName("eType")
    var type: String? = null

    @Expose
    @SerializedName("eTransactionType")
    var transactionType: String? = null

    @Expose
    @SerializedName("nAmount")
    var amount: Float? = null

    @Expose
    @SerializedName("dActivityDate")
    var date: String? = null

    @Expose
    @SerializedName("sRemarks")
    var remarks: String? = null

    @Expose
    @SerializedName("nBonus")
    var bonus: Float? = null


    /**
     * A transaction counts as a credit when its type starts with "cr" in any case, so both "Cr"
     * and "CREDIT" match. A null type gives false.
     */
    fun isCredit() = type?.lowercase(Locale.getDefault())?.startsWith("cr") ?: false

}
