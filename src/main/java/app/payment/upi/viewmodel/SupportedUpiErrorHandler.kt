package app.payment.upi.viewmodel

/**
 * Handles supported UPI apps fetch errors
 */
internal class SupportedUpiErrorHandler(
    private val viewModel: UpiViewModel
) : (Throwable) -> Unit {
    
    /**
     * Posting an error leaves `supportedUpiHandlesLiveData` unchanged.
     */
    override fun invoke(error: Throwable) {
        viewModel.errorLiveData.postValue(error)
    }
}
