/*
 * Acts as a Boolean callback that decides whether to fetch a SKU. When availability is true, it
 * logs a SKU-initiated event and fetches the SKU for pgName and skuId. Results are observed on the
 * main thread and posted to skuDetailsState. Failures are logged as a 400 SKU result and then
 * passed to the view model's error path.
 */
package app.ui.sku

import app.payment.core.PaymentEventLogger
import app.payment.error.PaymentStateException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException

internal class FetchSkuNetworkSuccessHandler constructor(
    private val viewModel: AuthenticationViewModel,
    private val pgName: String,
    private val skuId: Int
) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        // The success event is sent before the fetch starts, so it is logged even if the fetch
        // later fails.
        if (available) {
            // log - SKU initiated
            val logger = PaymentEventLogger
            logger.sendEvents(
                logger.buildEventParams(
                    "Payment",
                    eventType = PaymentEventLogger.EventType.JPSTBCLSSKUINI,
                    statusCode = 200,
                    eventStatus = "Success",
                    mode = "",
                    modeSub = "",
                    statusMessage = "Success",
                    purchaseType = "",
                    extraOrderId = "",
                    transactionId = "",
                    amount = "",
                    paymentType = ""
                )
            )
            // get SKU
            viewModel.skuUseCase.fetchSkuDataDirect(pgName, skuId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = viewModel.skuDetailsState::postValue,
                    onError = {
                        // log sku failure
                        PaymentEventLogger.reportSkuResult(statusCode = 400, statusMessage = "400", result = "Failure", amount = "")
                        when (it) {
                            is PaymentStateException -> viewModel.errorState.setValue(it)
                            is HttpException ->
                                when (it.code()) {
                                }
                        }
                        viewModel.postError(it)
                    }
                )
        } else {
            // When availability is false, no event is logged and no fetch runs. A fresh
            // PaymentStateException goes straight to errorState.
            viewModel.postError(PaymentStateException())
        }
    }
}
