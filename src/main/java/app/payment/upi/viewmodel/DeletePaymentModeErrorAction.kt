/*
 * Rx error callback for card deletion that hands an HttpException to
 * NetworkUtils.fetchErrorBodyFromHttpException, then posts any error to the view model's delete
 * error holder.
 */
package app.payment.upi.viewmodel

import com.galsavik.ralnoro.utils.NetworkUtils
import retrofit2.HttpException

class DeletePaymentModeErrorAction(val viewModel: DeletePaymentModeViewModel):(Throwable)->Unit {
    override fun invoke(error: Throwable) {
        if (error is HttpException) {
            NetworkUtils.fetchErrorBodyFromHttpException(error)
        }
        viewModel.getDeleteModeError().postValue(error)
    }
}
