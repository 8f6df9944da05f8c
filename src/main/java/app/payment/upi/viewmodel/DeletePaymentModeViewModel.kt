/*
 * Exposes card and VPA deletion to the UI through two LiveData holders, one for the AmountResponse
 * and one for errors. deletePaymentMode first checks connectivity;
 * DeletePaymentModeNetworkSuccessAction then calls the use case, and the success and error actions
 * post into the holders through the getters. resetLiveData must run before the getters or any
 * delete result, because both holders start uninitialized and reading them throws
 * UninitializedPropertyAccessException. The nested factory builds the whole repository and use
 * case graph from a Context.
 */
package app.payment.upi.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.stub.DeviceInfoHolder
import app.model.stub.AddPaymentModeResponseMapper
import app.model.stub.DeleteCardMapper
import app.checksum.data.mapper.ChecksumResponseMapper
import app.payment.card.CardRecord
import app.payment.card.ui.PaymentModeListener
import app.payment.core.SecurePreferences
import app.payment.data.repository.ChecksumRepository
import app.payment.model3.AmountResponse
import app.payment.repository.DeletePaymentModeRepository
import app.transaction.process.ChecksumUseCase
import card.usecase.DeleteCardUseCase
import app.authentication.mapper.DeviceInfoMapper
import app.authentication.datasource.AuthenticationDataSource
import app.authentication.usecase.AuthenticationUseCase
import app.network.ApiServiceFactory
import com.google.gson.Gson
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.rxkotlin.subscribeBy
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.paymentmodes.data.network.service.PaymentModeService
import com.galsavik.ralnoro.transaction.data.network.api.ChecksumApi
import com.galsavik.ralnoro.transaction.data.network.api.PaymentModesApi
import com.galsavik.ralnoro.transaction.data.network.services.ChecksumService

/**
 * addCardUseCase is public because DeletePaymentModeNetworkSuccessAction calls deleteCardData on
 * it; the factory passes null for paymentModeListener.
 */
class DeletePaymentModeViewModel(
    val appContext: Context,
    val addCardUseCase: DeleteCardUseCase,
    paymentModeListener: PaymentModeListener?
) : ViewModel() {
    private lateinit var deletePaymentModeLiveData:MutableLiveData<AmountResponse>
    private lateinit var deleteModeError:MutableLiveData<Throwable>
    fun getDeletePaymentModeLiveData():MutableLiveData<AmountResponse>{return deletePaymentModeLiveData}
    fun getDeleteModeError():MutableLiveData<Throwable>{return deleteModeError}
    /**
     * Replacing the holders rather than clearing them drops old values, but observers on the old
     * instances get nothing more, so the UI has to observe the new instances returned by the
     * getters after each reset.
     */
    fun resetLiveData() {
        deletePaymentModeLiveData = MutableLiveData()
        deleteModeError = MutableLiveData()
    }

    /** Deletes a saved card or VPA once the network is up; the answer goes to the holders above. */
    fun deletePaymentMode(paymentMode: PaymentModeDetails) {
        // The connectivity result decides the path: both true and false go to the network success
        // action, which posts a PaymentStateException when offline; only a failure of the check
        // itself reaches the network error action.
        NetworkUtils.isNetworkConnected(appContext).subscribeBy(
            onSuccess = DeletePaymentModeNetworkSuccessAction(this, paymentMode),
            onError = DeletePaymentModeNetworkErrorAction(this)
        )
    }

    /**
     * Builds a new dependency graph on each create call; any other ViewModel class leads to
     * IllegalArgumentException.
     */
    class DeletePaymentModeViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DeletePaymentModeViewModel::class.java)) {
                // One SecurePreferences instance is shared by the authentication data source and
                // the payment mode service.
                val securePreferences = SecurePreferences(context)
                val authenticationRepository = AuthenticationDataSource(securePreferences, AuthenticationService(context))
                val authenticationUseCase = AuthenticationUseCase(context, authenticationRepository)
                // The repository pairs the payment modes API service with the mappers for add and
                // delete responses.
                val paymentModeRepository = DeletePaymentModeRepository(
                    DeviceInfoHolder(DeviceInfoMapper()), PaymentModeService(
                        ApiServiceFactory.getInstance()
                            .createService(context, PaymentModesApi::class.java), securePreferences,
                        Gson()
                    ), AddPaymentModeResponseMapper(), DeleteCardMapper()
                )
                // The checksum chain feeds ChecksumUseCase, which DeleteCardUseCase receives
                // together with the delete repository.
                val checksumRepository = ChecksumRepository(
                    ChecksumResponseMapper(), ChecksumService(
                        ApiServiceFactory.getInstance()
                            .createService(context, ChecksumApi::class.java)
                    )
                )
                val checksumUseCase = ChecksumUseCase(checksumRepository, CardRecord(),authenticationUseCase)
                // The unchecked cast holds because isAssignableFrom confirmed that T accepts
                // DeletePaymentModeViewModel.
                return DeletePaymentModeViewModel(
                    context,
                    DeleteCardUseCase(context,checksumUseCase,paymentModeRepository),null) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
