/*
 * On success, posts the delete response to the view model's result holder.
 */
package app.payment.upi.viewmodel

import app.payment.model3.AmountResponse

class DeletePaymentModeSuccessAction(val viewModel: DeletePaymentModeViewModel):(AmountResponse)->Unit {
    override fun invoke(response: AmountResponse) {
        viewModel.getDeletePaymentModeLiveData().postValue(response)
    }
}
