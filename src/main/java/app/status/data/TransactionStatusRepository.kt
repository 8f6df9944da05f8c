/*
 * Asks the transaction status service about one order and turns its reply into a
 * TransactionStatusModel. The service's Single is mapped so that each field comes from the reply's
 * checkStatusRes, with two exceptions: the status is translated to a PaymentStatus, and
 * responseString holds the whole reply serialized with the mapper's Gson.
 */
package app.status.data

import app.payment.model.PaymentStatus
import app.status.mapper.StatusEntityMapper
import ralnoro.transactionstatus.model.TransactionStatusModel
import com.galsavik.ralnoro.transaction_status.data.network.service.TransactionStatusService
import io.reactivex.Single

class TransactionStatusRepository(
    private val mapper: StatusEntityMapper,
    private val transactionService: TransactionStatusService
) {
    fun fetchTransactionStatus(
        accessToken: String,
        orderId: String
    ): Single<TransactionStatusModel> {
        // Service errors pass through the Single unchanged, and the map below runs only on a
        // successful reply.
        return transactionService
            .checkTransactionStatus(
                accessToken,
                orderId
            )
            .map {
                // Status strings are compared with PaymentStatus names. TXN_FAILURE is folded into
                // FAILED and any unmatched value becomes PENDING, so "TXN_FAILURE" gives FAILED
                // and "PROCESSING" gives PENDING. A null message is stored as an empty string.
                TransactionStatusModel(
                    status = when (it.checkStatusRes.status) {
                        PaymentStatus.SUCCESS.name -> PaymentStatus.SUCCESS
                        PaymentStatus.FAILED.name -> PaymentStatus.FAILED
                        PaymentStatus.TIMED_OUT.name -> PaymentStatus.TIMED_OUT
                        PaymentStatus.CANCELLED.name -> PaymentStatus.CANCELLED
                        PaymentStatus.TXN_FAILURE.name -> PaymentStatus.FAILED
                        else -> PaymentStatus.PENDING
                    },
                    message = it.checkStatusRes.message ?: "",
                    code = it.checkStatusRes.code,
                    responseString = mapper.gson.toJson(it),
                    skuId = it.checkStatusRes.skuId,
                    startDate = it.checkStatusRes.startDate,
                    endDate = it.checkStatusRes.endDate,
                    currency = it.checkStatusRes.currency,
                    orderId = it.checkStatusRes.orderId,
                    txnId = it.checkStatusRes.txnId,
                    amount = it.checkStatusRes.amount,
                    timestamp = it.checkStatusRes.timestamp,
                    obfUserId = it.checkStatusRes.obfUserId,
                    udf1 = it.checkStatusRes.udf1,
                    udf2 = it.checkStatusRes.udf2,
                    instrumentSaved = it.checkStatusRes.instrumentSaved
                )
            }
    }
}
