/*
 * Carries the action URL, transaction token, request type and OTP to submit; it is Parcelable and
 * has an all-null constructor.
 */
package app.otp.viewmodel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HandleOtpViewModel(
    var actionUrl: String?,
    var txnToken: String?,
    var requestType: String?,
    var otp: String?
) : Parcelable {
    constructor() : this(null, null, null, null)
}
