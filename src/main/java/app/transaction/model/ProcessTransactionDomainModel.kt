/*
 * Holds one transaction-processing result as a plain data record with no logic of its own. Only
 * pgIndic is non-null, so every other field may arrive absent and readers must handle null.
 * merchantVpa is the only var, so it alone can change after construction; every other field
 * changes only by building a new instance, for example with copy().
 */
package app.transaction.model

import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DirectForms
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DisplayField

/**
 * orderId and orderid, txnId, txnid and transId, and channel and channelid are separate
 * properties, and the generated equals compares every one of them, so two instances that differ
 * only in one of these are unequal.
 */
data class ProcessTransactionDomainModel(
    val pgIndic: Int,
    val pageType: String?,
    val code: Double?,
    val message: String?,
    val actionUrl: String?,
    val mD: String?,
    val paReq: String?,
    val termUrl: String?,
    var merchantVpa: String?,
    val txnId: String?,
    val orderId: String?,
    val externalSrNo: String?,
    val mcc: String?,
    val channel: String?,
    val payerVpa: String?,
    val txnAmount: String?,
    val txnToken: String?,
    val bankCode: String?,
    val mbid: String?,
    val orderid: String?,
    val paymentMode: String?,
    val cardScheme: String?,
    val transId: String?,
    val cardType: String?,
    val mid: String?,
    val bankAbbr: String?,
    val merchantName: String?,
    val apiRequestOrigin: String?,
    val maskedCardNo: String?,
    val isOTPRedirectFlow: Boolean?,
    val merchantType: String?,
    val channelid: String?,
    val txnid: String?,
    val isResend: String?,
    val directForms: List<DirectForms>?,
    val displayField: DisplayField?,
    val method: String?,
    val data: String?,
    val bankUrl: String?,
    val actionUrlRPSL: String?,
    val contentType: String?,
    val payload: String?
)
