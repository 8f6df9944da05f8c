/*
 * Drives the bank OTP step: a countdown publishes its ticks and its finish through LiveData, and
 * the entered OTP goes to HandleOtpUseCase after a network check. Results and failures reach
 * observers only through successLiveData and errorLiveData. The timer methods share countDownTimer
 * and timerLiveData. startTimer starts a timer only while timerLiveData is null, so resetTimer
 * must clear it before a restart. The nested Factory builds the use case chain from a Context.
 */
package app.otp.viewmodel

import com.galsavik.ralnoro.utils.logDebug

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.otp.viewmodel.mapper.OtpViewModelMapper
import app.otp.viewmodel.model.HandleOtpResponseModel
import app.otp.viewmodel.model.HandleOtpViewModel
import app.payment.core.SecurePreferences
import app.payment.error.PaymentStateException
import app.payment.model.PaymentStatus
import card.usecase.HandleOtpUseCase
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import app.authentication.datasource.AuthenticationDataSource
import app.authentication.usecase.AuthenticationUseCase

class BankOtpViewModel(
    @SuppressLint("StaticFieldLeak") private val context: Context,
    private val handleOtpUseCase: HandleOtpUseCase
) : ViewModel() {

    private val handleOtpViewModelMapper = OtpViewModelMapper()
    val errorLiveData = MutableLiveData<Throwable>()
    var successLiveData = MutableLiveData<HandleOtpResponseModel>()

    private var countDownTimer: CountDownTimer? = null
    val timerLiveData = MutableLiveData<Long>()
    val timerFinishedLiveData = MutableLiveData<Boolean>()

    /**
     * Builds a TransactionResponse with code -1, the given text as its message and
     * PaymentStatus.FAILED's name as its status.
     */
    fun failedTransactionResponse(timeOut : String): TransactionResponse {
        return TransactionResponse(-1,timeOut,
            PaymentStatus.FAILED.name
        )

    }
    fun resetTimer() {
        if (countDownTimer != null) {
            "Timer reset in OTP Fragment".logDebug()
            // Clearing the last tick value is what lets the next startTimer call create a new
            // timer. The running timer itself is not cancelled here.
            timerLiveData.value = null
        }
    }

    fun stopTimer() {
        if (countDownTimer != null) {
            "Timer stopped in OTP Fragment".logDebug()
            // The cancelled timer object stays in countDownTimer, so later resetTimer and
            // stopTimer calls still pass the null check.
            countDownTimer?.cancel()
        }
    }

    fun startTimer(timerInSeconds: Long) {
        "Timer started in OTP Fragment".logDebug()
        // A non-null value means the countdown has already ticked, so a repeat call keeps the
        // current countdown rather than starting another one.
        if (timerLiveData.value == null) {
            // The argument is passed straight through as the total in milliseconds, with a tick
            // every 1000 ms. For example, 30000 ticks about once a second for 30 seconds and then
            // calls onFinish.
            countDownTimer = object : CountDownTimer(timerInSeconds, 1000L) {
                override fun onFinish() {
                    timerFinishedLiveData.value = true
                }

                override fun onTick(millsUntilFinished: Long) {
                    "Timer onTick in OTP Fragment = $millsUntilFinished".logDebug()
                    timerLiveData.value = millsUntilFinished
                }
            }.start()
        }
    }

    fun handleOtp(handleOtpViewModel: HandleOtpViewModel) {
        val observer =
            NetworkUtils.isNetworkConnected(context)
                .observeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
        observer.subscribeBy(
            onSuccess = { isConnected ->
                if (isConnected) {
                    val domainModel = handleOtpUseCase.handleOtp(
                        handleOtpViewModelMapper.mapFromDomainModel(
                            handleOtpViewModel
                        )
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                    domainModel.subscribeBy(
                        onSuccess = {
                            successLiveData.postValue(it)
                            "On success of handle OTP".logDebug()
                        },
                        onError = {
                            errorLiveData.postValue(it)
                        }
                    )
                } else {
                    // With no connection, a PaymentStateException goes to errorLiveData and the
                    // use case is not called.
                    errorLiveData.postValue(PaymentStateException())
                }
            },
            onError = {
                errorLiveData.postValue(it)
            })
    }

    class Factory(
        private val context: Context
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            // The chain runs SecurePreferences, then AuthenticationDataSource with
            // AuthenticationService, then AuthenticationUseCase, then HandleOtpUseCase, all built
            // from the Context the view model keeps.
            if (modelClass.isAssignableFrom(BankOtpViewModel::class.java)) {
                val securePreferences = SecurePreferences(context)
                val authenticationUseCase = AuthenticationUseCase(
                    context, AuthenticationDataSource(securePreferences, AuthenticationService(context))
                )
                val handleOtpUseCase = HandleOtpUseCase(context, authenticationUseCase)
                return BankOtpViewModel(context, handleOtpUseCase) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
