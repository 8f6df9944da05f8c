package com.galsavik.ralnoro.master.network.responsemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterPresentationData(
    @SerializedName("resend_otp")
    var resendOTP: List<String>,

    @SerializedName("insert_otp")
    var insertOTP: List<String>,

    @SerializedName("submit_otp")
    var submitOTP: List<String>,

    @SerializedName("scroll")
    var scroll: List<String>,

    @SerializedName("otp_support")
    var otpSupport: List<String>,

    @SerializedName("resend_otp_support")
    var resendOTPSupport: List<String>,

    @SerializedName("regex_8digit")
    var regex8Digit: String,

    @SerializedName("regex_6digit")
    var regex6Digit: String,

    @SerializedName("regex_4digit")
    var regex4Digit: String,

    @SerializedName("submit_after_delay_max")
    var submitAfterDelayMax: Int,

    @SerializedName("submit_after_delay_min")
    var submitAfterDelayMin: Int,

    @SerializedName("submit_after_delay_default")
    var submitAfterDelayDefault: Int,

    @SerializedName("resend_otp_enable_time")
    var resendOTPEnableTime: Int,

    @SerializedName("otp_timer")
    var otpTimer: Int,

    @SerializedName("version")
    var version: Int
)
