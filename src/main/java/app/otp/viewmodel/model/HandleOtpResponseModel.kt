/*
 * Holds the code and message returned for a submitted OTP, both nullable.
 */
package app.otp.viewmodel.model

data class HandleOtpResponseModel(
    val code: Double?,
    val message: String?
) {
    override fun toString() = "HandleOtpResponseViewModel(code=$code, message=$message)"
}
