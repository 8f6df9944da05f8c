/*
 * Posts validated VPA details to the view model's details holder; postValue accepts any calling
 * thread.
 */
package app.payment.upi.viewmodel

import com.galsavik.ralnoro.paymentmodes.presentation.viewmodel.model.ValidateVpaDetails

class ValidateVpaSuccessAction(val viewModel: ValidateVpaViewModel):(ValidateVpaDetails)->Unit {
    override fun invoke(vpaDetails: ValidateVpaDetails) {
        viewModel.validateVpaDetailsLiveData.postValue(vpaDetails)
    }
}
