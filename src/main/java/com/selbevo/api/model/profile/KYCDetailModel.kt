/*
 * Serializable Gson model holding a KYC status, document image references and a card number.
 */
package com.selbevo.api.model.profile

import com.selbevo.api.model.enums.KycStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class KYCDetailModel(
    @Expose
    @SerializedName("eStatus")
    var kycStatus: KycStatus? = null,
    @Expose
    @SerializedName("sImage")
    var panCardImage: String? = null,
    @Expose
    @SerializedName("sFrontImage")
    var aadharFrontImage: String? = null,
    @Expose
    @SerializedName("sBackImage")
    var aadharBackImage: String? = null,
    @Expose
    @SerializedName(value = "sNo", alternate = ["nNo"])
    var cardNumber: String? = null,
) : Serializable {
}
