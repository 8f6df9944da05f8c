package app.payment.upi.viewmodel

class DeletePaymentModeNetworkErrorAction(val viewModel: DeletePaymentModeViewModel):(Throwable)->Unit {
    override fun invoke(p1: Throwable) {
        // Posted to the same error holder that delete failures use.
        viewModel.getDeleteModeError().postValue(p1)
    }
}
