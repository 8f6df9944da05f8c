/*
 * Builds flat string maps that describe payment-flow events and passes each one to a session
 * logger on a background coroutine. Every report method calls buildEventParams with a fixed
 * EventType and its own mix of arguments and PaymentConstants values, then hands the map to
 * sendEvents. buildEventParams merges fixed identity fields, device build data, the current time
 * and values read from SessionConfig, RechargeConfig and NetworkUtils at the moment it is called.
 * context must be assigned before any event is sent, and sendEvents starts a session when the
 * start-session flag is missing.
 */
package app.payment.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.session.SessionManager
import app.session.util.AppUtils
import app.session.util.SessionUtils
import com.galsavik.ralnoro.utils.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object PaymentEventLogger {

    /**
     * Must be assigned before sendEvents runs. sendEvents only reads it, and the actual logging
     * goes through SessionManager.appContext.
     */
    lateinit var context: Context

    /**
     * Only the constant's name is sent, as eventType, so renaming a constant changes the value
     * that gets logged.
     */
    enum class EventType {
        JPSTBCLSSDKINI,
        JPSTBCLSVALTKNINI,
        JPSTBCLSVALTKNRES,
        JPSTBCLSSKUINI,
        JPSTBCLSSKURES,
        JPSTBCLSCONINI,
        JPSTBCLSCONRES,
        JPSTBCLSCONDSP,
        JPSTBCLSCONGET,
        JPSTBCLSPAYINI,
        JPSTBCLSPAYRES,
        JPSTBCLSFPMINI,
        JPSTBCLSFPMRES,
        JPSTBCLSSDKRES,
        JPSTBCLSPTNINI,
        JPSTBCLSPTNRES,
        JPSTBCLSTSTINI,
        JPSTBCLSTSTRES,
        JPSTBCLSACDINI,
        JPSTBCLSINTSLC,
        JPSTBCLSBACKBT,
        JPSTBCLSCANCEL,
        JPSTBCLSRETRY,
        JPSTBCLSTIMOUT,
    }

    /**
     * Builds a new HashMap on each call. The defaults are evaluated per call, so packageName
     * follows RechargeConfig.rechargeType at that moment. Nullable inputs such as reqUrl,
     * packageName and mode are stored as null entries rather than left out.
     */
    fun buildEventParams(
        source: String,
        eventType: EventType,
        reqUrl: String? = "",
        statusCode: Int,
        eventStatus: String,
        packageName: String? = RechargeConfig.rechargeType,
        amount: String?,
        transactionId: String,
        extraOrderId: String? = null,
        statusMessage: String,
        attempt: Int = 0,
        mode: String?,
        modeSub: String,
        purchaseType: String,
        paymentType: String,
    ): Map<String, String?> {
        val eventParam = HashMap<String, String?>()
        // A fresh formatter is made per call because SimpleDateFormat is not thread-safe. It
        // formats to milliseconds in the device's default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        val deviceModel = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        eventParam["appId"] = "CheckoutSDK_JioGamescloud"
        eventParam["appVersion"] = "1.1.11.4"
        eventParam["channelId"] = "4444"
        eventParam["compType"] = "JPBSTBCL"
        // connectionId, skuId and orderId are read from SessionConfig here, while the event is
        // being built. An event therefore records the session state at the moment of reporting,
        // even though sendEvents logs it later.
        eventParam["connectionId"] = SessionConfig.statusMessage
        eventParam["deviceModel"] = deviceModel
        eventParam["eventSource"] = "Payment"
        eventParam["feature"] = "checkoutjiogamessdk"
        eventParam["geoLat"] = ""
        eventParam["geoLong"] = ""
        eventParam["isEvent"] = "Y"
        eventParam["lang"] = "English"
        eventParam["os"] = "Android"
        eventParam["osVersion"] = androidVersion
        eventParam["source"] = "MobileClient"
        eventParam["eventStatus"] = eventStatus
        eventParam["eventTime"] = sdf.format(Date())
        eventParam["eventType"] = eventType.name
        eventParam["reqUrl"] = reqUrl
        eventParam["skuId"] = SessionConfig.currencyCode
        eventParam["packageName"] = packageName
        eventParam["orderId"] = SessionConfig.orderId
        eventParam["requestId"] = NetworkUtils.currentRequestId
        eventParam["transactionId"] =
            transactionId
        // The status code is stored as its decimal text, for example 200 becomes "200".
        eventParam["statusCode"] = statusCode.toString()
        eventParam["statusMessage"] = statusMessage
        eventParam["modeSub"] = modeSub
        // A null amount becomes an empty string, unlike the other nullable fields, which stay
        // null.
        eventParam["txnAmount"] = amount?:""
        eventParam["mode"] = mode
        eventParam["purchaseType"] = purchaseType
        eventParam["paymentType"] = paymentType

        return eventParam

    }

    /**
     * Sends no transaction id, mode or modeSub. Purchase and payment type come from
     * PaymentConstants.
     */
    fun reportSkuResult(statusCode: Int, result: String, statusMessage: String, amount: String) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSSKURES,
            statusCode = statusCode,
            eventStatus = result,
            amount = amount,
            transactionId = "",
            statusMessage = statusMessage,
            mode = "",
            modeSub = "",
            purchaseType = PaymentConstants.subscriptionType,
            paymentType = PaymentConstants.trialPeriodType)
        sendEvents(eventParam)
    }

    /**
     * Replaces the default packageName with the calling app's package and always sends
     * PaymentConstants.upiCollectMode as mode.
     */
    fun reportPaymentResult(
        statusCode: Int,
        eventStatus: String,
        callingPackageName: String,
        transactionId: String,
        modeSUb: String,
        statusMessage:String,
    ) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSPTNRES,
            statusCode = statusCode,
            eventStatus = eventStatus,
            packageName = callingPackageName,
            amount = PaymentConstants.mandateId,
            transactionId = transactionId,
                statusMessage = statusMessage,
            mode = PaymentConstants.upiCollectMode,
            modeSub = modeSUb,
            purchaseType = PaymentConstants.subscriptionType,
            paymentType = PaymentConstants.trialPeriodType)
        sendEvents(eventParam)
    }

    /**
     * Same field choices as reportConfirmationResult; only the event type differs.
     */
    fun reportConfirmationRequest(
        result: String,
        statusCode: Int,
        statusMessage: String,
        amount: String,
    ) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSCONGET,
            statusCode = statusCode,
            eventStatus = result,
            amount = amount,
            transactionId = "",
            statusMessage = statusMessage,
            mode = "",
            modeSub = "",
            purchaseType = PaymentConstants.subscriptionType,
            paymentType = PaymentConstants.trialPeriodType)
        sendEvents(eventParam)
    }

    /**
     * Unlike the fixed-shape reports, the caller supplies mode, purchase type and payment type
     * here. reportTransactionStatus builds the same shape under its own event type.
     */
    fun reportTimeout(
        result: String,
        statusCode: Int,
        statusMessage: String,
        txnId: String,
        orderId: String,
        modeSUb: String,
        mode: String?,
        purchaseType: String,
        paymentType: String,
    ) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSTIMOUT,
            statusCode = statusCode,
            eventStatus = result,
            amount = PaymentConstants.mandateId,
            transactionId = txnId,
            extraOrderId = orderId,
            statusMessage = statusMessage,
            mode = mode,
            modeSub = modeSUb,
            purchaseType = purchaseType,
            paymentType = paymentType)

        sendEvents(eventParam)
    }

    /**
     * Reports a fixed status code of 200, with "Success" as both eventStatus and statusMessage.
     */
    fun reportInitialSuccess(callingPackageName: String, modeSUb: String) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSINTSLC,
            statusCode = 200,
            eventStatus = "Success",
            packageName = callingPackageName,
            amount = PaymentConstants.mandateId,
            transactionId = PaymentConstants.payerName,
            statusMessage = "Success",
            mode = PaymentConstants.upiCollectMode,
            modeSub = modeSUb,
            purchaseType = PaymentConstants.subscriptionType,
            paymentType = PaymentConstants.trialPeriodType)
        sendEvents(eventParam)
    }

    /**
     * statusMessage is always "Success", whatever the caller passes as the event status.
     */
    fun reportFpmResult(success: String, callingPackageName: String, statusCode: Int) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSFPMRES,
            statusCode = statusCode,
            eventStatus = success,
            packageName = callingPackageName,
            amount = PaymentConstants.mandateId,
            transactionId = PaymentConstants.payerName,
            statusMessage = "Success",
            mode = "",
            modeSub = "",
            purchaseType = PaymentConstants.subscriptionType,
            paymentType = PaymentConstants.trialPeriodType)
        sendEvents(eventParam)
    }

    /**
     * Returns at once. Each call launches its own coroutine on Dispatchers.Default in a new,
     * unowned CoroutineScope. As a result, events can be logged in a different order than they
     * were reported, and nothing cancels them.
     */
    fun sendEvents(eventParam: Map<String, String?>) {
        CoroutineScope(Dispatchers.Default).launch {

            // Fails fast when the logger's context has not been set
            context
            // context is read outside this try, so an unset context is not caught by the catch
            // below.
            try {
                // A new SessionManager is created for every event.
                val sessionManager = SessionManager()
                eventParam?.let {
                    // Starts a session first when the flag is missing, so the logEvent call below
                    // runs with a session in place.
                    if (!AppUtils.hasStartSessionFlag(SessionManager.appContext, "is_start_session")) {
                        SessionUtils.startSession(SessionManager.appContext)
                    }
                    sessionManager.logEvent(SessionManager.appContext, "CustomLogs", eventParam)
                }
            } catch (ex: Exception) {
                // Logging failures are ignored
            }
        }

    }

    fun reportConfirmationResult(
        result: String,
        statusCode: Int,
        statusMessage: String,
        amount: String,
    ) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSCONRES,
            statusCode = statusCode,
            eventStatus = result,
            amount = amount,
            transactionId = "",
            statusMessage = statusMessage,
            mode = "",
            modeSub = "",
            purchaseType = PaymentConstants.subscriptionType,
            paymentType = PaymentConstants.trialPeriodType)

        sendEvents(eventParam)
    }


    fun reportTransactionStatus(
        result: String,
        statusCode: Int,
        statusMessage: String,
        txnId: String,
        orderId: String,
        modeSUb: String,
        mode: String?,
        purchaseType: String,
        paymentType: String,
    ) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSTSTRES,
            statusCode = statusCode,
            eventStatus = result,
            amount = PaymentConstants.mandateId,
            transactionId = txnId,
            extraOrderId = orderId,
            statusMessage = statusMessage,
            mode = mode,
            modeSub = modeSUb,
            purchaseType = purchaseType,
            paymentType = paymentType)
        sendEvents(eventParam)
    }


    /**
     * purchaseType and paymentType are sent empty here, whereas the other report methods fill them
     * from PaymentConstants or from the caller.
     */
    fun reportValidateTokenResult(
        result: String,
        statusCode: Int,
        statusMessage: String,
        amount: String,
    ) {
        val eventParam = buildEventParams(source = "Payment",
            eventType = EventType.JPSTBCLSVALTKNRES,
            statusCode = statusCode,
            eventStatus = result,
            amount = "",
            transactionId = "",
            statusMessage = statusMessage,
            mode = "",
            modeSub = "",
            purchaseType = "",
            paymentType = "")
        sendEvents(eventParam)
    }


}
