/*
 * Applies a fetched payment-modes response to the view model. It picks the first entry marked
 * default, publishes the whole response, then logs a success with status 200.
 */
package app.payment.upi.viewmodel

import app.payment.core.PaymentEventLogger
import app.payment.core.RechargeConfig
import app.payment.model3.PaymentModesResponse
import java.net.HttpURLConnection

/**
 * Handles successful payment modes fetch operation
 */
internal class PaymentModesLoadedHandler(
    private val viewModel: InitiateTransactionViewModel
) : (PaymentModesResponse) -> Unit {
    
    /**
     * Assigning LiveData.value must happen on the main thread, so this handler has to be invoked
     * there.
     */
    override fun invoke(response: PaymentModesResponse) {
        // Find and set default payment mode
        for (details in response.paymentModes) {
            // Only the first default in list order is used. If no entry is marked default,
            // defaultPaymentModeLiveData keeps its previous value.
            if (details.isDefault) {
                viewModel.defaultPaymentModeLiveData.value = details
                break
            }
        }
        
        // This is set after the default so that observers of the list already see the matching
        // default.
        viewModel.paymentModesLiveData.value = response
        
        // Report successful FPM result
        val paymentEventLogger = PaymentEventLogger
        val context = RechargeConfig.rechargeType
        paymentEventLogger.reportFpmResult(
            "Success",
            context,
            HttpURLConnection.HTTP_OK
        )
    }
}
