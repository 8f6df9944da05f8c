package app.payment.upi.viewmodel

import com.galsavik.ralnoro.utils.NetworkUtils
import retrofit2.HttpException

class DeletePaymentModeErrorAction(val viewModel: DeletePaymentModeViewModel):(Throwable)->Unit {
    override fun invoke(p1: Throwable) {
        if (p1 is HttpException) {
            NetworkUtils.fetchErrorBodyFromHttpException(p1)
        }
        // Every error, HTTP or not, is posted unchanged to the error holder.
        viewModel.getDeleteModeError().postValue(p1)
    }
}
