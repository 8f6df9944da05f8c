/*
 * Posts a VPA validation failure to the view model's error holder.
 */
package app.payment.upi.viewmodel

class ValidateVpaErrorAction(val viewModel: ValidateVpaViewModel):(Throwable)->Unit {
    override fun invoke(error: Throwable) {
        viewModel.validateVpaErrorLiveData.postValue(error)
    }
}
