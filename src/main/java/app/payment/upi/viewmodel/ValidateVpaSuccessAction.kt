package app.payment.upi.viewmodel

import com.galsavik.ralnoro.paymentmodes.presentation.viewmodel.model.ValidateVpaDetails

class ValidateVpaSuccessAction(val viewModel: ValidateVpaViewModel):(ValidateVpaDetails)->Unit {
    override fun invoke(p1: ValidateVpaDetails) {
        // postValue lets this be delivered from any thread.
        viewModel.validateVpaDetailsLiveData.postValue(p1)
    }
}
