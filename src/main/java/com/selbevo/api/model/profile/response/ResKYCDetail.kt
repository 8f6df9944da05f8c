/*
 * Exposes the KYCDetail found under the "data" key, alongside whatever BaseResponse declares.
 */
package com.selbevo.api.model.profile.response

import com.selbevo.api.model.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResKYCDetail(
    @Expose
    @SerializedName("data")
    var kyc: KYCDetail? = null
) : BaseResponse()
