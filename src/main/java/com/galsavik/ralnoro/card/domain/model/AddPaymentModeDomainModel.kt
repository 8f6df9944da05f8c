/*
 * Bundles the many values needed to add a payment mode into one data value, combining plain
 * nullable fields with the DirectForms list and DisplayField types from the transaction response
 * models.
 */
package com.galsavik.ralnoro.card.domain.model

import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DirectForms
import com.galsavik.ralnoro.process_transaction.data.network.responsemodel.DisplayField

/**
 * Only pgIndic is non-null, so every other field may be absent and must be null-checked before
 * use. merchantVpa is the only var, and equals, hashCode and copy cover all of the properties.
 * Pairs differing only in case, such as orderId and orderid, are separate properties.
 */
data class AddPaymentModeDomainModel(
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
val payload: String?,

)
