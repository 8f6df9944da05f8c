package app.payment.upi.viewmodel

import app.payment.core.PaymentConstants
import app.transaction.model2.QrData
import com.galsavik.ralnoro.core.model.UserInput

class InitiateTransactionSuccessAction(val viewModel: InitiateTransactionViewModel, val userInput: UserInput):(QrData)->Unit {
    override fun invoke(p1: QrData) {
        // Uses setValue rather than postValue, so this must run on the main thread or LiveData
        // throws.
        viewModel.initTransactionLiveData.value = p1
        // The amount is kept in PaymentConstants.mandateId, and that value is logged as the
        // amount.
        PaymentConstants.mandateId = p1.txnAMount
        InitiateTransactionViewModel.sendPaymentResponse(viewModel,userInput.callingPackageName,userInput.orderId,p1.transactionId,PaymentConstants.mandateId,"Success",200,"Success",PaymentConstants.subscriptionType, PaymentConstants.trialPeriodType)
    }
}
