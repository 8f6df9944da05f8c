package app.transaction.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.authentication.datasource.AuthenticationDataSource
import app.authentication.usecase.AuthenticationUseCase
import app.network.ApiServiceFactory
import app.payment.common.model.PaymentModel
import app.payment.core.SecurePreferences
import app.payment.data.repository.ProcessTransactionRepository
import app.transaction.model.ProcessTransactionDModel
import app.transaction.payment.PaymentCodeResolver
import app.transaction.presentation.mapper.ProcessTransactionViewModelMapper
import app.transaction.process.ProcessTransactionInteractor
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.transaction.data.network.api.PaymentApi
import com.galsavik.ralnoro.transaction.data.network.services.ProcessTransactionService
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionInputModel
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/** Sends the chosen card, saved mode or VPA to the process-transaction call. */
class ProcessTransactionViewModel internal constructor(
    private val processTransactionInteractor: ProcessTransactionInteractor
) : ViewModel() {
    var processTransactionLiveData = MutableLiveData<ProcessTransactionResponse>()
    var errorLiveData = MutableLiveData<Throwable>()

    fun processTransaction(input: ProcessTransactionInputModel) {
        val model = with(input) {
            ProcessTransactionDModel(
                callBackUrl, cardNumber, cardType, cvv, cardName, expiryMonth, expiryYear, orderId,
                paymentMode, paymentSchema, saveCard, txnId, vpa, amount, null,
                System.currentTimeMillis().toString(), vaultId, enableSubscription, null, paymentModeSelected
            )
        }
        try {
            processTransactionInteractor.processTransaction(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { processTransactionLiveData.value = it },
                    onError = { errorLiveData.value = it }
                )
        } catch (e: Exception) {
            errorLiveData.value = e
        }
    }

    /** Forgets the last answer and error, so a screen opened again does not act on them. */
    fun clearState() {
        processTransactionLiveData = MutableLiveData()
        errorLiveData = MutableLiveData()
    }

    class ProcessTransactionViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ProcessTransactionViewModel::class.java)) {
                val gson = Gson()
                val securePreferences = SecurePreferences(context)
                val authenticationUseCase = AuthenticationUseCase(
                    context, AuthenticationDataSource(securePreferences, AuthenticationService(context))
                )
                val repository = ProcessTransactionRepository(
                    PaymentCodeResolver(), PaymentModel(),
                    ProcessTransactionService(
                        ApiServiceFactory.getInstance().createService(context, PaymentApi::class.java),
                        securePreferences, gson
                    )
                )
                return ProcessTransactionViewModel(
                    ProcessTransactionInteractor(
                        gson, repository, authenticationUseCase, ProcessTransactionViewModelMapper(), securePreferences
                    )
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
