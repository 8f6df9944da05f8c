/*
 * On success, sets the QR data with value, which needs the main thread that the view model's
 * observeOn gives. It then copies txnAMount into PaymentConstants.mandateId and logs a Success
 * event with status 200, using that value as the amount.
 */
package app.payment.upi.viewmodel

import app.payment.core.PaymentConstants
import app.transaction.model2.QrData
import com.galsavik.ralnoro.core.model.UserInput

class InitiateTransactionSuccessAction(val viewModel: InitiateTransactionViewModel, val userInput: UserInput):(QrData)->Unit {
    override fun invoke(qrData: QrData) {
        viewModel.initTransactionLiveData.value = qrData
        PaymentConstants.mandateId = qrData.txnAMount
        InitiateTransactionViewModel.sendPaymentResponse(viewModel,userInput.callingPackageName,userInput.orderId,qrData.transactionId,PaymentConstants.mandateId,"Success",200,"Success",PaymentConstants.subscriptionType, PaymentConstants.trialPeriodType)
    }
}
