package app.transaction.presentation.mapper

import app.transaction.model.ProcessTransactionDomainModel
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse

class ProcessTransactionViewModelMapper {
    fun mapToPresentationModel(model: ProcessTransactionDomainModel) = with(model) {
        ProcessTransactionResponse(
            pgIndic, pageType, code, message, actionUrl, mD, paReq, termUrl, merchantVpa, txnId, orderId,
            externalSrNo, mcc, channel, payerVpa, txnAmount, txnToken, bankCode, mbid, orderid, paymentMode,
            cardScheme, transId, cardType, mid, bankAbbr, merchantName, apiRequestOrigin, maskedCardNo,
            isOTPRedirectFlow, merchantType, channelid, txnid, isResend, directForms, displayField, method,
            data, bankUrl, actionUrlRPSL, contentType, payload
        )
    }
}
