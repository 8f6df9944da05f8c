/*
 * Converts the domain-side transaction status into the presentation TransactionResponse,
 * collapsing the numeric code into a success flag and passing every other field through. The
 * arguments are positional, so their order must match the TransactionResponse constructor exactly.
 */
package ralnoro.transactionstatus.mapper

import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse

import ralnoro.transactionstatus.model.TransactionStatusModel

class TransactionStatusMapper {
    fun mapToPresentationModel(domainModel: TransactionStatusModel): TransactionResponse =
        TransactionResponse(
            // 2xx codes count as success (1), anything else as failure (-1)
            if (domainModel.code in 200.0..299.0)
                1
            else
                -1,
            domainModel.message,
            domainModel.status.name,
            domainModel.orderId,
            domainModel.txnId,
            domainModel.amount,
            domainModel.timestamp,
            domainModel.startDate,
            domainModel.endDate,
            domainModel.skuId,
            domainModel.currency,
            domainModel.responseString,
            domainModel.obfUserId,
            domainModel.udf1,
            domainModel.udf2,
            domainModel.instrumentSaved
        )
}
