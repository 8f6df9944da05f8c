package app.ui.sku

import app.payment.core.PaymentEventLogger
import app.payment.error.PaymentStateException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException

/**
 * Called with the availability result. true starts the SKU fetch for pgName and skuId, and false
 * posts a PaymentStateException.
 */
internal class FetchSkuNetworkSuccessHandler constructor(
    private val viewModel: AuthenticationViewModel,
    private val pgName: String,
    private val skuId: Int
) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        if (available) {
            // log - SKU initiated
            val logger = PaymentEventLogger.instance
            // The initiation event is sent before the fetch starts, so it is recorded even when
            // the fetch then fails.
            logger.sendEvents(
                logger.buildEventParams(
                    "Payment",
                    event = PaymentEventLogger.EventType.JPSTBCLSSKUINI,
                    status = 200,
                    message = "Success",
                    errorCode = "",
                    errorMessage = "",
                    pgName = "Success",
                    paymentMode = "",
                    orderId = "",
                    transactionId = "",
                    amount = ""
                )
            )
            // get SKU
            viewModel.skuUseCase.fetchSkuDataDirect(pgName, skuId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = viewModel.skuDetailsState::o,
                    onError = {
                        // log sku failure
                        PaymentEventLogger.instance.reportSkuResult(status = 400, statusCode = "400", message = "Failure", pgName = "")
                        when (it) {
                            is PaymentStateException -> viewModel.errorState.m(it)
                            is HttpException ->
                                when (it.code()) {
                                }
                        }
                        viewModel.postError(it)
                    }
                )
        } else {
            // When unavailable, no SKU request is made and the UI sees a PaymentStateException.
            viewModel.postError(PaymentStateException())
        }
    }
}
