/*
 * Error handler for the consent fetch: it reports a fixed failure result with code 400, then
 * publishes the throwable.
 */
package app.consent.presentation

import app.payment.core.PaymentEventLogger

internal class PostTokenError(private val viewModel: ConsentViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        PaymentEventLogger
            .reportConfirmationResult("Failure",400,"Failure","")
        viewModel.errorLiveData.value = throwable
    }
}
