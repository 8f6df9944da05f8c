/*
 * Serializable Gson model of one payment option, with its enabled flag, offer, order, name, image
 * and type.
 */
package com.selbevo.api.model.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PaymentOptions : Serializable {
    @Expose
    @SerializedName("bEnable")
    var isEnable: Boolean = false

    @SerializedName("sOffer")
    @Expose
    var offer: String? = null

    @Expose
    @SerializedName("nOrder")
    var order: Int = 0

    @Expose
    @SerializedName("sName")
    var name: String = ""

    @Expose
    @SerializedName("sImage")
    var sImage: String = ""

    /**
     * Stays CASH_FREE when eKey is missing, since Gson builds this class through its no-arg
     * constructor.
     */
    @Expose
    @SerializedName("eKey")
    var depositTypeEnum: PaymentOptionsEnum = PaymentOptionsEnum.CASH_FREE
}
