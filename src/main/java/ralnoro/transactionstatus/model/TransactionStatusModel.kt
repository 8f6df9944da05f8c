/*
 * Holds a transaction status result on the domain side; only status and code are non-null, and
 * instrumentSaved is the only field that can be reassigned.
 */
package ralnoro.transactionstatus.model

import app.payment.model.PaymentStatus

data class TransactionStatusModel(
    val status: PaymentStatus,
    val message: String?,
    val code: Double,
    val responseString: String?,
    val skuId: Long?,
    val startDate: String?,
    val endDate: String?,
    val currency: String?,
    val orderId: String?,
    val txnId: String?,
    val amount: Double?,
    val timestamp: String?,
    val obfUserId: String?,
    val udf1: String?,
    val udf2: String?,
    var instrumentSaved: String?
)
