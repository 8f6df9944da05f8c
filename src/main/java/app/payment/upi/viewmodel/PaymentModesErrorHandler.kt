/*
 * Handles a failed payment-modes fetch by posting the error to the view model's LiveData and then
 * logging a failure result.
 */
package app.payment.upi.viewmodel

import app.payment.core.PaymentEventLogger
import app.payment.core.RechargeConfig
import java.net.HttpURLConnection

/**
 * Handles payment modes fetch errors
 */
internal class PaymentModesErrorHandler(
    private val viewModel: InitiateTransactionViewModel
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        // postValue lets this handler run on any thread.
        viewModel.paymentModeErrorLiveData.postValue(error)
        
        // Report error
        val paymentEventLogger = PaymentEventLogger
        val context = RechargeConfig.rechargeType
        
        // The status sent is always 400, whatever the throwable was.
        paymentEventLogger.reportFpmResult(
            "Failure",
            context,
            HttpURLConnection.HTTP_BAD_REQUEST
        )
    }
}
