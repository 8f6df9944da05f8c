/*
 * When starting the transaction fails, posts the error and logs a Failure event with status 400,
 * an empty transaction id and PaymentConstants.amount as the amount.
 */
package app.payment.upi.viewmodel

import app.payment.core.PaymentConstants
import com.galsavik.ralnoro.core.model.UserInput

class InitiateTransactionErrorAction(val viewModel: InitiateTransactionViewModel, val userInput: UserInput):(Throwable)->Unit {
    override fun invoke(error: Throwable) {
        viewModel.transactionErrorLiveData.postValue(error)
        InitiateTransactionViewModel.sendPaymentResponse(viewModel,userInput.callingPackageName,userInput.orderId,"", PaymentConstants.amount,"Failure",400,"Failed",PaymentConstants.subscriptionType, PaymentConstants.trialPeriodType)
    }
}
