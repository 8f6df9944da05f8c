package app.payment.ui.status.viewmodel

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.authentication.datasource.AuthenticationDataSource
import app.authentication.usecase.AuthenticationUseCase
import app.network.ApiServiceFactory
import app.payment.core.PaymentConstants
import app.payment.core.SecurePreferences
import app.payment.core.SessionConfig
import app.status.data.TransactionStatusRepository
import app.status.mapper.StatusEntityMapper
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.transaction.data.network.api.PaymentApi
import com.galsavik.ralnoro.transaction_status.data.network.service.TransactionStatusService
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import ralnoro.transactionstatus.mapper.TransactionStatusMapper
import ralnoro.transactionstatus.usecase.TransactionStatusInteractor

/**
 * The countdown of a pending payment and the order-status polls made during it. Ticks carry the
 * milliseconds left; the server's status answers arrive in transactionResponseLiveData.
 */
class TimerStatusViewModel(
    private val transactionStatusInteractor: TransactionStatusInteractor
) : ViewModel() {

    private var countDownTimer: CountDownTimer? = null
    var timerTickLiveData = MutableLiveData<Long?>()
    var timerFinishedLiveData = MutableLiveData<Boolean>()
    var transactionResponseLiveData = MutableLiveData<TransactionResponse>()
    var errorLiveData = MutableLiveData<Throwable>()

    /** Starts a countdown of millis, ticking every second; a running one is replaced. */
    fun startTimer(millis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timerTickLiveData.value = millisUntilFinished
            }

            override fun onFinish() {
                timerFinishedLiveData.value = true
            }
        }.start()
    }

    fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** Forgets the last tick and finish, so a new screen does not see them. */
    fun resetTimer() {
        timerTickLiveData = MutableLiveData()
        timerFinishedLiveData = MutableLiveData()
    }

    /** Forgets the last status answer and error. */
    fun clearCachedData() {
        transactionResponseLiveData = MutableLiveData()
        errorLiveData = MutableLiveData()
    }

    fun onPaymentCancelled() {
        stopTimer()
    }

    /** Asks the server for the order's status. */
    fun checkStatus(orderId: String) {
        transactionStatusInteractor.checkTransactionStatus(orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { transactionResponseLiveData.value = it },
                onError = { errorLiveData.value = it }
            )
    }

    /** What the status screen gets when the countdown ran out with no final status. */
    fun createTimeoutResponse(context: Context?): TransactionResponse = TransactionResponse(
        408,
        "Transaction timed out",
        "Transaction timed out",
        SessionConfig.orderId,
        PaymentConstants.payerName
    )

    class TimerStatusViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TimerStatusViewModel::class.java)) {
                val securePreferences = SecurePreferences(context)
                val authenticationUseCase = AuthenticationUseCase(
                    context, AuthenticationDataSource(securePreferences, AuthenticationService(context))
                )
                val repository = TransactionStatusRepository(
                    StatusEntityMapper(Gson()),
                    TransactionStatusService(ApiServiceFactory.getInstance().createService(context, PaymentApi::class.java))
                )
                return TimerStatusViewModel(
                    TransactionStatusInteractor(context, TransactionStatusMapper(), authenticationUseCase, repository)
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
