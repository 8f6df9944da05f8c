/*
 * Holds LiveData for VPA validation, which ValidateVpaSuccessAction and ValidateVpaErrorAction
 * fill, plus a card number check that works on the raw string alone, with no network. The nested
 * factory builds ValidateVpaUseCase and an AllPaymentModesUseCase from a Context and passes both
 * to the constructor.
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
import app.payment.core.SecurePreferences
import app.payment.data.repository.AllPaymentModesRepository
import app.payment.data.repository.ChecksumRepository
import app.payment.repository.DeletePaymentModeRepository
import app.transaction.process.AllPaymentModesUseCase
import app.transaction.process.ChecksumUseCase
import app.upi.apps.ValidateVpaUseCase
import app.authentication.mapper.DeviceInfoMapper
import app.authentication.datasource.AuthenticationDataSource
import app.authentication.usecase.AuthenticationUseCase
import app.network.ApiServiceFactory
import com.google.gson.Gson
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.paymentmodes.data.network.service.AllPaymentModesService
import com.galsavik.ralnoro.paymentmodes.data.network.service.PaymentModeService
import com.galsavik.ralnoro.paymentmodes.presentation.viewmodel.model.ValidateVpaDetails
import com.galsavik.ralnoro.transaction.data.network.api.ChecksumApi
import com.galsavik.ralnoro.transaction.data.network.api.PaymentModesApi
import com.galsavik.ralnoro.transaction.data.network.services.ChecksumService

class ValidateVpaViewModel(
    val appContext: Context,
    paymentModeUseCase: AllPaymentModesUseCase,
    val validateVpaUseCase: ValidateVpaUseCase
) : ViewModel() {
    val validateVpaLiveData = MutableLiveData<Boolean>()
    /**
     * Unlike validateVpaLiveData, these two are var, so a caller can swap in a new holder, but
     * observers stay attached to the old instance.
     */
    var validateVpaErrorLiveData:MutableLiveData<Throwable> = MutableLiveData()
    var validateVpaDetailsLiveData:MutableLiveData<ValidateVpaDetails> = MutableLiveData()

    // Luhn checksum over the card digits, whitespace ignored
    fun isValidCardNumber(cardNumber: String): Boolean {
        // Strips spaces, tabs and line breaks, so "4111 1111" and "41111111" give the same result.
        val cleanedNumber = cardNumber.replace("\\s".toRegex(), "")
        var sum = 0
        var alternate = false
        // Walks from the rightmost digit leftward; alternate starts false, so the last digit is
        // taken as is and every second one to its left is doubled. Example 79927398713: the digits
        // 3,1,7,8,9,3,7,2,9,9,7 read from the right become 3,2,7,7,9,6,7,4,9,9,7, which sum to 70.
        for (i in cleanedNumber.length - 1 downTo 0 step 1) {
            // A non-digit character is not rejected; its offset from '0' is used as its value.
            var n = cleanedNumber[i] - '0'
            if (alternate) {
                n *= 2
                // A doubled value above 9 loses 9, which equals adding its two digits: 8 doubles
                // to 16 and becomes 7.
                if (n > 9) {
                    n -= 9
                }
            }
            sum += n
            alternate = !alternate
        }
        // 70 % 10 is 0, so the example passes; an empty or all-whitespace string sums to 0 and
        // also returns true.
        return sum % 10 == 0
    }

    /**
     * Builds a fresh dependency graph on each create call; other ViewModel classes get
     * IllegalArgumentException.
     */
    class ValidateVpaViewModelFactory(
        private val context: Context
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ValidateVpaViewModel::class.java)) {
                // SecurePreferences is shared by the authentication source, the delete chain's
                // PaymentModeService and ValidateVpaUseCase.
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
                val paymentRepository = AllPaymentModesRepository(
                    context,
                    AllPayMapper(),
                    DeviceInfoMapper(),
                    AllPaymentModesService(
                        ApiServiceFactory.getInstance()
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

                val validateVpaUseCase = ValidateVpaUseCase(context,authenticationUseCase,securePreferences)
               // The cast is unchecked but matches the isAssignableFrom test above.
               return ValidateVpaViewModel(context, AllPaymentModesUseCase(
                    context, checksumUseCase, authenticationUseCase, paymentRepository,deletePaymentModeRepository
               ), validateVpaUseCase) as T
            }
                throw IllegalArgumentException("Unknown ViewModel class")

        }
    }
}
