/*
 * Posts the error from a failed network check to the view model's delete error holder.
 */
package app.payment.upi.viewmodel

class DeletePaymentModeNetworkErrorAction(val viewModel: DeletePaymentModeViewModel):(Throwable)->Unit {
    override fun invoke(error: Throwable) {
        viewModel.getDeleteModeError().postValue(error)
    }
}
