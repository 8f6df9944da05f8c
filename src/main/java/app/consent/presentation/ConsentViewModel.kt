/*
 * Builds the consent screen's view model and feeds it consent texts. The nested Factory creates
 * one SecurePreferences and one AuthenticationUseCase and passes them into a ConsentUseCase.
 * fetchConsentDetails subscribes to that use case's Single. Results and failures come back on the
 * main thread through two function objects, which write into the view model's LiveData fields, so
 * the screen observes those fields rather than a return value.
 */
package app.consent.presentation

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.payment.core.SecurePreferences
import app.consent.domain.usecase.ConsentUseCase
import app.authentication.usecase.AuthenticationUseCase
import app.authentication.datasource.AuthenticationDataSource

import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.sku.presentation.viewmodels.model.ConsentDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class ConsentViewModel(
    authenticationUseCase: AuthenticationUseCase,
    private val consentUseCase: ConsentUseCase
    ) : ViewModel() {
    /**
     * Builds the dependencies by hand from the Context passed in and caches nothing, so each
     * create call makes fresh preferences and use cases.
     */
    class Factory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts ConsentViewModel or any supertype of it; the built object is then cast
            // unchecked to T.
            if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
                val securePreferences = SecurePreferences(context)
                // One authentication use case is shared by the view model and the consent use case
                val authenticationUseCase = AuthenticationUseCase(
                        context,
                        AuthenticationDataSource(
                            securePreferences,
                            AuthenticationService(context)
                        )
                    )

                return ConsentViewModel(
                    authenticationUseCase,
                    ConsentUseCase(
                        context,
                        authenticationUseCase,
                        securePreferences
                    )

                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    var errorLiveData = MutableLiveData<Throwable>()
    var consentDetailsLiveData = MutableLiveData<ConsentDetails>()

    /** Fetches the consent texts; they arrive in consentDetailsLiveData, failures in errorLiveData. */
    fun fetchConsentDetails() {
        // The switch to the main thread comes before subscribing because both handlers assign
        // LiveData.value, which must happen on the main thread.
        consentUseCase.fetchConsentDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = PostConsentDetails(this), onError = PostTokenError(this))
    }


}
