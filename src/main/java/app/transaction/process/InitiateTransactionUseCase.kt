/*
 * Starts a transaction and returns its QrData as a Single. initiateTransaction gathers the access
 * token, device data and session order id right away, then waits on the network check.
 * startInitiateTransaction fails with PaymentStateException when offline. Otherwise it packs
 * everything into an InitiateTransactionModel and hands it, with the token and gateway name, to
 * the repository.
 */
package app.transaction.process

import app.payment.error.PaymentStateException

import android.content.Context
import app.authentication.usecase.AuthenticationUseCase
import app.payment.core.DeviceInfo2
import app.payment.core.SessionConfig
import app.payment.data.repository.InitiateTransactionRepository
import app.transaction.model2.DeviceData
import app.transaction.model2.InitiateTransactionModel
import app.transaction.model2.QrData
import com.galsavik.ralnoro.core.model.UserInput
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.Single

class InitiateTransactionUseCase(
    private val context: Context,
    private val initiateTransactionRepository: InitiateTransactionRepository,
    private val authenticationUseCase: AuthenticationUseCase,
) {

    /**
     * Initiates the transaction process
     */
    fun initiateTransaction(
        pgDetails: String,
        userInput: UserInput,
        deviceId: String,
        callBackUrl: String
    ): Single<QrData> {

        // Get user token
        val userToken = authenticationUseCase.getAccessTokenForPaymentAuth()
        // Unlike AllPaymentModesUseCase, this passes the caller's device id through.
        val deviceData = DeviceInfo2.createRequest(context, deviceId)
        // The !! runs before any Single exists, so a null SessionConfig.orderId throws
        // NullPointerException from this call itself rather than arriving as the Single's error.
        val orderId = SessionConfig.orderId!!
        // Check network first, then make the transaction API call
        return NetworkUtils.isNetworkConnected(context)
            .flatMap { isNetworkAvailable ->
                startInitiateTransaction(
                    token = userToken,
                    uid = userInput,
                    deviceData = deviceData,
                    orderId = orderId,
                    pgName = pgDetails,
                    callBackUrl = callBackUrl,
                    isNetworkAvailable = isNetworkAvailable
                )
            }
    }

    /**
     * Performs the actual transaction initiation
     */
    private fun startInitiateTransaction(
        token: String,
        uid: UserInput,
        deviceData: DeviceData,
        orderId: String,
        pgName: String,
        callBackUrl: String,
        isNetworkAvailable: Boolean,
    ): Single<QrData> {
        // Throwing inside flatMap's function makes RxJava deliver PaymentStateException as the
        // Single's error.
        if (!isNetworkAvailable) {
            throw PaymentStateException()
        }

        // The arguments are positional and follow the constructor order, so orderId fills
        // subscriptionId and enableSubscription is always the string "false". Since these are all
        // strings, reordering the fields would shift values without a compile error.
        val model = InitiateTransactionModel(
            deviceData,
            uid,
            orderId,
            pgName,
            callBackUrl,
            "false"
        )

        // pgName is sent both inside the model and as its own argument.
        return initiateTransactionRepository.initiateTransaction(
            accessToken = token,
            initiateTransactionModel = model,
            pgName = pgName
        )
    }
}
