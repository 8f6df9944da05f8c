/*
 * Starts a payment and turns the reply into QrData for the payment screen. initiateTransaction
 * copies the caller's device data into a DeviceInfo tagged "mobile" and builds a QRRequestModel
 * from it, the user input and values from SessionConfig and PaymentConstants. It sends the request
 * with the access token and gateway name. The reply is reduced to the QR payload, transaction id,
 * expiry, checksum value, mid, client id and the remaining display fields. SessionConfig and
 * PaymentConstants are read at call time, so they must be set before this runs.
 */
package app.payment.data.repository

import app.payment.data.mapper.InitiateTransactionResponseMapper
import app.payment.data.mapper.WalletRequestMapper
import app.transaction.model2.InitiateTransactionModel
import app.transaction.model2.QrData
import app.payment.core.SessionConfig
import app.payment.core.PaymentConstants
import app.payment.model.UpiProvider

import com.galsavik.ralnoro.authentication.data.network.requestmodel.DeviceInfo
import com.galsavik.ralnoro.transaction.data.network.requestmodel.QRRequestModel
import com.galsavik.ralnoro.transaction.data.network.services.InitiateTransactionService

import io.reactivex.Single

class InitiateTransactionRepository constructor(
        private val requestMapper: WalletRequestMapper,
        private val responseMapper: InitiateTransactionResponseMapper,
        private val initiateTransactionService: InitiateTransactionService
) {
    fun initiateTransaction(
            accessToken: String,
            initiateTransactionModel: InitiateTransactionModel,
            pgName: String
    ): Single<QrData> {
        // Every field comes from deviceData in the order DeviceInfo's constructor expects, with
        // the last argument fixed to "mobile".
        val deviceInfo =
                DeviceInfo(
                        initiateTransactionModel.deviceData.apiLevel,
                        initiateTransactionModel.deviceData.imeiNumber,
                        initiateTransactionModel.deviceData.imsiNumber,
                        initiateTransactionModel.deviceData.os,
                        initiateTransactionModel.deviceData.osVersion,
                        initiateTransactionModel.deviceData.appId,
                        initiateTransactionModel.deviceData.appVersion,
                        initiateTransactionModel.deviceData.channelId,
                        initiateTransactionModel.deviceData.deviceModel,
                        initiateTransactionModel.deviceData.lang,
                        initiateTransactionModel.deviceData.packageName,
                        "mobile"
                )

        // The check compares against the lowercase enum name, so a model pgName of "myjio" takes
        // the first branch; the pgName parameter is not consulted here.
        val req = if (initiateTransactionModel.pgName == UpiProvider.MYJIO.name.lowercase()) {
            // Arguments are positional. currencyCode.toInt() runs here, before any Single exists,
            // so a non-numeric currency code throws straight out of initiateTransaction. The
            // subscription flag is sent as the string "true" only when subscriptionType is "SUBO".
            QRRequestModel(
                    deviceInfo,
                    initiateTransactionModel.deviceData.deviceId,
                    initiateTransactionModel.userInput.orderId,
                    initiateTransactionModel.userInput.callingAppSignature,
                    SessionConfig.currencyCode.toInt(), SessionConfig.statusMessage,
                    null, "com.jiostb.jiogames", null,
                    null, null, initiateTransactionModel.userInput.startDate,
                    initiateTransactionModel.userInput.udf1, initiateTransactionModel.userInput.udf2,
                    initiateTransactionModel.userInput.obfUserId,
                    initiateTransactionModel.callBackUrl,
                    initiateTransactionModel.userInput.checksum, initiateTransactionModel.userInput.timestamp,
                    if(PaymentConstants.subscriptionType=="SUBO") "true" else "false", "UPI_INTENT",PaymentConstants.merchantVpa
            )
        } else {
            QRRequestModel(
                    deviceInfo,
                    initiateTransactionModel.deviceData.deviceId,
                    initiateTransactionModel.userInput.orderId,
                    initiateTransactionModel.userInput.callingAppSignature,
                    SessionConfig.currencyCode.toInt(), SessionConfig.statusMessage,
                    null, "com.jiostb.jiogames", null,
                    null, null, initiateTransactionModel.userInput.startDate,
                    initiateTransactionModel.userInput.udf1, initiateTransactionModel.userInput.udf2,
                    initiateTransactionModel.userInput.obfUserId,
                    initiateTransactionModel.callBackUrl,
                    initiateTransactionModel.userInput.checksum, initiateTransactionModel.userInput.timestamp,
                    if(PaymentConstants.subscriptionType=="SUBO") "true" else "false", "UPI_INTENT",PaymentConstants.merchantVpa
            )
        }
        // Everything after this call runs inside map, so an exception there reaches subscribers as
        // an error instead of being thrown.
        return initiateTransactionService.initiatePayment(
                accessToken,
                req,
                pgName
        )
                .map {
                    val qrString: String?

                    val value = it.checksum?.get(0)?.value
                    // A null checksum leaves both value and mid null.
                    val mid = it.checksum?.get(0)?.mid

                    val upiTranasactionExpiryStrToLong: Long
                    val upiTranasactionExpiryStr: String? = it.upiTRansactionExpiry
                    // Expiry defaults to 5 when the response has none
                    if (upiTranasactionExpiryStr == null) {
                        upiTranasactionExpiryStrToLong = 5
                    } else {
                        // A non-numeric expiry such as "5m" makes toLong throw
                        // NumberFormatException, which fails the Single.
                        upiTranasactionExpiryStrToLong = upiTranasactionExpiryStr.toLong()
                    }

                    val clientId = it.qrRes?.head?.clientId
                    val image = it.qrRes?.body?.image

                    // The image inside qrRes wins; qrCode is used only when qrRes, its body or the
                    // image is null, and qrCode may itself be null.
                    if(image!=null){
                        qrString = image
                    }
                    else{
                        qrString = it.qrCode
                    }

                    // String templates turn a null saavnOrderId or txnAmount into the text "null"
                    // rather than a null value; the other arguments pass through as received, in
                    // QrData's constructor order.
                    QrData(qrString,it.txnId, upiTranasactionExpiryStrToLong,it.pgName,value,mid,clientId,it.timeStamp,it.message,it.internalApp,it.pgHtmlPage,it.upiIntentLink,"${it.saavnOrderId}","${it.txnAmount}")
                }
    }
}
