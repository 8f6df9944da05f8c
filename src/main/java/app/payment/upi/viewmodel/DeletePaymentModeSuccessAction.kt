package app.payment.upi.viewmodel

import app.payment.model3.AmountResponse

class DeletePaymentModeSuccessAction(val viewModel: DeletePaymentModeViewModel):(AmountResponse)->Unit {
    override fun invoke(p1: AmountResponse) {
        // Throws if resetLiveData has not run yet. postValue allows delivery from any thread.
        viewModel.getDeletePaymentModeLiveData().postValue(p1)
    }
}
