/*
 * Drives the start of a payment and the loading of saved payment modes. Each call is an Rx single
 * delivered on the main thread to small callback classes. The callbacks write into this view
 * model's public LiveData holders, and the transaction callbacks also report the outcome to
 * PaymentEventLogger through sendPaymentResponse. The holders are lateinit and not assigned in
 * this class, so the screen must set them before starting a call, or the callback throws
 * UninitializedPropertyAccessException. The nested factory builds both use cases from a Context.
 */
package app.payment.upi.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.stub.DeviceInfoHolder
import app.model.stub.AddPaymentModeResponseMapper
import app.card.data.mapper.AllPayMapper
import app.model.stub.DeleteCardMapper
import app.checksum.data.mapper.ChecksumResponseMapper
import app.payment.card.CardRecord
import app.payment.core.PaymentEventLogger
import app.payment.core.SecurePreferences
import app.payment.data.repository.AllPaymentModesRepository
import app.payment.data.repository.ChecksumRepository
import app.payment.data.repository.InitiateTransactionRepository
import app.payment.model3.PaymentModesResponse
import app.payment.repository.DeletePaymentModeRepository
import app.payment.data.mapper.InitiateTransactionResponseMapper
import app.payment.data.mapper.WalletRequestMapper
import app.transaction.model2.QrData
import app.transaction.process.AllPaymentModesUseCase
import app.transaction.process.ChecksumUseCase
import app.transaction.process.InitiateTransactionUseCase
import app.authentication.mapper.DeviceInfoMapper
import app.authentication.datasource.AuthenticationDataSource
import app.authentication.usecase.AuthenticationUseCase
import app.network.ApiServiceFactory
import com.google.gson.Gson
import com.galsavik.ralnoro.core.model.UserInput
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.paymentmodes.data.network.service.AllPaymentModesService
import com.galsavik.ralnoro.paymentmodes.data.network.service.PaymentModeService
import com.galsavik.ralnoro.transaction.data.network.api.ChecksumApi
import com.galsavik.ralnoro.transaction.data.network.api.PaymentApi
import com.galsavik.ralnoro.transaction.data.network.api.PaymentModesApi
import com.galsavik.ralnoro.transaction.data.network.services.ChecksumService
import com.galsavik.ralnoro.transaction.data.network.services.InitiateTransactionService

class InitiateTransactionViewModel(
    val paymentModeUseCase: AllPaymentModesUseCase,
    val initiateTransactionUseCase: InitiateTransactionUseCase
) : ViewModel() {
    lateinit var defaultPaymentModeLiveData: MutableLiveData<PaymentModeDetails>
    lateinit var paymentModeErrorLiveData: MutableLiveData<Throwable>
    lateinit var paymentModesLiveData: MutableLiveData<PaymentModesResponse>
    /**
     * transactionErrorLiveData receives postValue from InitiateTransactionErrorAction, while
     * initTransactionLiveData receives a direct value set from InitiateTransactionSuccessAction.
     */
    lateinit var transactionErrorLiveData: MutableLiveData<Throwable>
    lateinit var initTransactionLiveData: MutableLiveData<QrData>

    /** Opens the transaction for the order; the answer goes to initTransactionLiveData. */
    fun initiateTransaction(pgDetails: String, userInput: UserInput, deviceId: String, callBackUrl: String) {
        // No subscribeOn is applied, so the upstream work runs wherever the use case schedules it;
        // observeOn moves both callbacks to the main thread, which the success action's direct
        // value set needs. Both actions keep userInput for the package name and order id they log.
        initiateTransactionUseCase.initiateTransaction(pgDetails, userInput, deviceId, callBackUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = InitiateTransactionSuccessAction(this, userInput),
                onError = InitiateTransactionErrorAction(this, userInput)
            )
    }

    /** Fetches the saved cards and VPAs; the answer goes to paymentModesLiveData. */
    fun fetchAllPaymentModes() {
        // Same pattern without event logging; both handler classes receive this view model.
        paymentModeUseCase.fetchAllPaymentModes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = PaymentModesLoadedHandler(this),
                onError = PaymentModesErrorHandler(this)
            )
    }

    /**
     * Creates a fresh dependency graph on each create call and rejects any other ViewModel class
     * with IllegalArgumentException.
     */
    class InitiateTransactionViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(InitiateTransactionViewModel::class.java)) {
                // SecurePreferences goes to the authentication source and to the delete chain's
                // PaymentModeService, while AuthenticationUseCase is shared by the checksum,
                // payment modes and transaction use cases.
                val securePreferences = SecurePreferences(context)
                val authenticationRepository = AuthenticationDataSource(securePreferences, AuthenticationService(context))
                val authenticationUseCase = AuthenticationUseCase(context, authenticationRepository)
                val service =
                    ApiServiceFactory.getInstance().createService(context, ChecksumApi::class.java)
                val checksumRepository = ChecksumRepository(
                    ChecksumResponseMapper(), ChecksumService(
                        service
                    )
                )
                val checksumUseCase = ChecksumUseCase(checksumRepository, CardRecord(),authenticationUseCase)
                // createService is called twice for PaymentModesApi, once for listing here and
                // once for the delete repository below.
                val paymentRepository = AllPaymentModesRepository(
                    context,
                    AllPayMapper(),
                    DeviceInfoMapper(),
                    AllPaymentModesService(
                        ApiServiceFactory
                            .getInstance()
                            .createService(context, PaymentModesApi::class.java)
                    )
                )
                val deletePaymentModeRepository = DeletePaymentModeRepository(
                    DeviceInfoHolder(DeviceInfoMapper()), PaymentModeService(
                        ApiServiceFactory.getInstance()
                            .createService(context, PaymentModesApi::class.java), securePreferences,
                        Gson()
                    ), AddPaymentModeResponseMapper(), DeleteCardMapper()
                )

                // AllPaymentModesUseCase takes both the listing and delete repositories, and
                // InitiateTransactionUseCase wraps the PaymentApi service with the wallet request
                // and response mappers. The cast is unchecked but matches the isAssignableFrom
                // test.
                return InitiateTransactionViewModel(AllPaymentModesUseCase(
                    context, checksumUseCase, authenticationUseCase,paymentRepository,deletePaymentModeRepository
                ), InitiateTransactionUseCase(
                    context, InitiateTransactionRepository(
                        WalletRequestMapper(), InitiateTransactionResponseMapper(), InitiateTransactionService(
                            ApiServiceFactory
                                .getInstance()
                                .createService(context, PaymentApi::class.java)
                        )
                    ), authenticationUseCase
                )) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

    /**
     * Called by both transaction actions: success passes status 200 with "Success" twice, failure
     * passes 400 with "Failure" and "Failed". Both pass PaymentConstants.subscriptionType as
     * purchaseType and trialPeriodType as paymentType.
     */
    companion object {
        // Reports the outcome of the payment to the event logger
        fun sendPaymentResponse(
            viewModel: InitiateTransactionViewModel,
            callingPackageName: String,
            orderId: String,
            transactionId: String,
            amount: String,
            success: String,
            status: Int,
            statusMessage: String,
            purchaseType: String,
            paymentType: String
        ) {
            // with brings the logger into scope, so buildEventParams and sendEvents resolve on
            // PaymentEventLogger, and sendEvents receives what buildEventParams returns.
            with(PaymentEventLogger) {
                // success becomes the event status and the source is always "Payment". mode and
                // modeSub are always empty.
                sendEvents(
                    buildEventParams(
                        source = "Payment",
                        eventType = PaymentEventLogger.EventType.JPSTBCLSPAYRES,
                        statusCode = status,
                        eventStatus = success,
                        packageName = callingPackageName,
                        amount = amount,
                        transactionId = transactionId,
                        extraOrderId = orderId,
                        statusMessage = statusMessage,
                        mode = "",
                        modeSub = "",
                        paymentType = paymentType,
                        purchaseType = purchaseType
                    )
                )
            }
        }
    }

}
