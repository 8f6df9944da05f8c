/*
 * Runs after the connectivity check. When connected, it deletes the given payment mode through the
 * use case and routes the outcome to the success or error action. When offline, it reports a
 * PaymentStateException instead.
 */
package app.payment.upi.viewmodel

import app.payment.error.PaymentStateException
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class DeletePaymentModeNetworkSuccessAction(val viewModel: DeletePaymentModeViewModel,val paymentMode: PaymentModeDetails):(Boolean)->Unit {
    override fun invoke(isNetworkConnected: Boolean) {
        if(isNetworkConnected) {
            // subscribeOn puts the delete on the io scheduler whatever its position in the chain;
            // observeOn moves delivery of both callbacks to the main thread.
            viewModel.addCardUseCase.deleteCardData(paymentMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = DeletePaymentModeSuccessAction(viewModel),
                    onError = DeletePaymentModeErrorAction(viewModel))
        }else{
            viewModel.getDeleteModeError().postValue(PaymentStateException())
        }
    }
}
