/*
 * Builds a payment request from a transaction model, sends it through the service with an access
 * token, and turns the reply into a flat domain model. The shape of the request depends on
 * vaultId. Without one, full card details are sent. With one, the card fields are left out and the
 * vault reference is sent instead. Device and OS values come from android.os.Build at call time.
 * The reply mapping runs inside the returned Single, so errors from the service reach subscribers
 * unchanged.
 */
package app.payment.data.repository

import android.os.Build

import app.payment.common.model.PaymentModel
import app.transaction.model.ProcessTransactionDModel
import app.transaction.model.ProcessTransactionDomainModel
import app.transaction.payment.PaymentCodeResolver

import com.galsavik.ralnoro.process_transaction.data.network.requestmodel.ProcessTransactionRequestModel
import com.galsavik.ralnoro.transaction.data.network.services.ProcessTransactionService

import io.reactivex.Single

/**
 * Holds three collaborators passed in by the caller. The resolver supplies only the consentId
 * value and the service makes the network call. The repository keeps no state of its own between
 * calls.
 */
class ProcessTransactionRepository(
    private val processTransactionRequestMapper: PaymentCodeResolver,
    private val processTransactionDomainResponseMapper: PaymentModel,
    private val processTransactionService: ProcessTransactionService
) {
    /**
     * The request is built synchronously when this method runs, before anything subscribes. A null
     * serverChecksum therefore throws NullPointerException here, in either branch, rather than
     * arriving as a Single error. The returned Single emits one domain model for each successful
     * service reply.
     */
    fun processTransaction(
        accessToken: String,
        processTransactionDModel: ProcessTransactionDModel
    ): Single<ProcessTransactionDomainModel> {
        // The with scope lets both branches read the model's properties unqualified, such as
        // orderId, amount and timestamp.
        val processTransactionRequestModel = with(processTransactionDModel) {
            // A null vaultId and an empty vaultId both select the card branch. Any non-empty
            // vaultId selects the shorter request below.
            if (vaultId.isNullOrEmpty()) {
                // The card branch sends the card number, card type, expiry month and year, payment
                // schema, saveCard flag and holder name. The os value scans the public fields of
                // Build.VERSION_CODES for int constants equal to SDK_INT. The fold keeps the name
                // of the last matching field, or "UNKNOWN" if no field matches. Here consentId is
                // converted with toString().
                ProcessTransactionRequestModel(
                    appId = "YOUR_APP_ID",
                    appVersion = "4.0.14",
                    callbackUrl = callBackUrl,
                    cardNo = cardNumber,
                    cardType = cardType,
                    ccVV = ccVV,
                    channelId = "3331",
                    deviceInfo = "stb",
                    deviceModel = Build.MODEL,
                    expiryMon = expiryMon,
                    expiryYear = expiryYear,
                    orderId = orderId,
                    // name of the Build.VERSION_CODES constant matching the running SDK level
                    os = Build.VERSION_CODES::class.java.fields.filter { it.type == Int::class.javaPrimitiveType && it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }
                        .fold("UNKNOWN") { _, sdk ->
                            sdk.name
                        },
                    osVersion = Build.VERSION.SDK_INT.toString(),
                    paymentMode = paymentMode,
                    paymentSchema = paymentSchema,
                    saveCard = saveCard,
                    serverChecksum = serverChecksum!!,
                    timestamp = timestamp,
                    txnId = txnId,
                    vpa = vpa,
                    vaultId = vaultId,
                    amount = amount,
                    enableSubscription = enableSubscription,
                    cardName = cardHolderName,
                    consentId = processTransactionRequestMapper.resolveSubscriptionCode(paymentModeSelected).toString()
                )
            } else {
                // The vault branch sends the same app, device, OS, order, checksum and
                // subscription fields. It omits the card number, card type, expiry, payment schema
                // and saveCard, but still sends ccVV, vpa and vaultId. Here consentId is passed
                // exactly as the resolver returns it, without toString().
                ProcessTransactionRequestModel(
                    appId = "YOUR_APP_ID",
                    appVersion = "4.0.14",
                    callbackUrl = callBackUrl,
                    deviceModel = Build.MODEL,
                    os = Build.VERSION_CODES::class.java.fields.filter { it.type == Int::class.javaPrimitiveType && it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }
                        .fold("UNKNOWN") { _, sdk ->
                            sdk.name
                        },
                    osVersion = Build.VERSION.SDK_INT.toString(),
                    orderId = orderId,
                    paymentMode = paymentMode,
                    channelId = "3331",
                    deviceInfo = "stb",
                    serverChecksum = serverChecksum!!,
                    timestamp = timestamp,
                    txnId = txnId,
                    vaultId = vaultId,
                    amount = amount,
                    vpa = vpa,
                    ccVV = ccVV,
                    enableSubscription = enableSubscription,
                    cardName = cardHolderName,
                    consentId = processTransactionRequestMapper.resolveSubscriptionCode(paymentModeSelected)
                )
            }

        }
        // Only a successful response reaches map. A failure emitted by the service skips this
        // block and goes straight to the subscriber.
        return processTransactionService.doProcessTransaction(accessToken, processTransactionRequestModel)
            .map { responseModel ->
                responseModel.run {
                    with(responseModel) {
                        processTransactionDomainResponseMapper.let {
                            // Flattens the nested response into one model. pgIndic, code, message,
                            // txnId and orderId come from the top level. bankForm is read with
                            // plain dots, while redirectForm and its content are read through safe
                            // calls. If either of those is missing, every redirect field (mD,
                            // paReq, termUrl and the rest) becomes null instead of failing.
                            // bankForm.actionUrl fills actionUrlRPSL, which is kept separate from
                            // the redirect form's actionUrl. data and payload are stored as their
                            // toString() text.
                            ProcessTransactionDomainModel(
                                //PgInic
                                pgIndic = responseModel.pgIndic,
                                pageType = responseModel.bankForm.pageType,
                                code = responseModel.code,
                                message = responseModel.message,
                                //RedirectForm
                                mD = responseModel.bankForm.redirectForm?.content?.mD,
                                paReq = responseModel.bankForm.redirectForm?.content?.paReq,
                                termUrl = responseModel.bankForm.redirectForm?.content?.termUrl,
                                merchantVpa = responseModel.bankForm.redirectForm?.content?.merchantVpa,
                                actionUrl = responseModel.bankForm.redirectForm?.actionUrl,
                                txnId = responseModel.txnId,
                                orderId = responseModel.orderId,
                                externalSrNo = responseModel.bankForm.redirectForm?.content?.externalSrNo,
                                mcc = responseModel.bankForm.redirectForm?.content?.mcc,
                                channel = responseModel.bankForm.redirectForm?.content?.channel,
                                payerVpa = responseModel.bankForm.redirectForm?.content?.payerVpa,
                                txnAmount = responseModel.bankForm.redirectForm?.content?.txnAmount,
                                txnToken = responseModel.bankForm.redirectForm?.content?.txnToken,
                                bankCode = responseModel.bankForm.redirectForm?.content?.bankCode,
                                mbid = responseModel.bankForm.redirectForm?.content?.mbid,
                                orderid = responseModel.bankForm.redirectForm?.content?.orderid,
                                paymentMode = responseModel.bankForm.redirectForm?.content?.paymentMode,
                                cardScheme = responseModel.bankForm.redirectForm?.content?.cardScheme,
                                transId = responseModel.bankForm.redirectForm?.content?.transId,
                                cardType = responseModel.bankForm.redirectForm?.content?.cardType,
                                mid = responseModel.bankForm.redirectForm?.content?.mid,
                                bankAbbr = responseModel.bankForm.redirectForm?.content?.bankAbbr,
                                merchantName = responseModel.bankForm.redirectForm?.content?.merchantName,
                                apiRequestOrigin = responseModel.bankForm.redirectForm?.content?.apiRequestOrigin,
                                maskedCardNo = responseModel.bankForm.redirectForm?.content?.maskedCardNo,
                                isOTPRedirectFlow = responseModel.bankForm.redirectForm?.content?.isOTPRedirectFlow,
                                merchantType = responseModel.bankForm.redirectForm?.content?.merchantType,
                                channelid = responseModel.bankForm.redirectForm?.content?.channelid,
                                txnid = responseModel.bankForm.redirectForm?.content?.txnid,
                                isResend = responseModel.bankForm.redirectForm?.content?.isResend,
                                //DirectForm
                                directForms = responseModel.bankForm.directForms,
                                //DisplayField
                                displayField = responseModel.bankForm.displayField,
                                //BankForm
                                method = responseModel.bankForm.method,
                                data = responseModel.bankForm.data.toString(),
                                bankUrl = responseModel.bankForm.bankUrl,
                                actionUrlRPSL = responseModel.bankForm.actionUrl,
                                contentType = responseModel.bankForm.contentType,
                                payload = responseModel.bankForm.payload.toString()
                            )
                        }
                    }
                }
            }
    }
}
