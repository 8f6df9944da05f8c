/*
 * Holds the authentication and SKU state for a screen as LiveData fields. fetchAccessToken asks
 * AuthenticationUseCase for token details and sets accessTokenState to true on success. A 401
 * reply is turned into a login attempt, and any other failure lands in errorState. The nested
 * factory builds the use cases by hand, and the SKU use case shares both the authentication use
 * case and the secure preferences with the authentication path.
 */
package app.ui.sku

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.authentication.datasource.AuthenticationDataSource
import app.authentication.usecase.AuthenticationUseCase
import app.ui.sku.model.SkuDetails
import app.payment.core.SecurePreferences
import app.payment.sdk.sku.domain.usecase.SkuUseCase
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import java.net.HttpURLConnection

class AuthenticationViewModel(
    val authenticationUseCase: AuthenticationUseCase,
    val skuUseCase: SkuUseCase
) : ViewModel() {

    /**
     * Observers read these fields. The success paths here use postValue, while errors use
     * setValue, which must run on the main thread.
     */
    var skuDetailsState = MutableLiveData<SkuDetails>()
    var accessTokenState = MutableLiveData<Boolean>()
    var hmacValue = MutableLiveData<String>()
    var errorState = MutableLiveData<Throwable>()

    /**
     * The result is observed on the main thread so that the onError setValue call is legal. The
     * subscription is not kept, so it is not disposed when the view model is cleared.
     */
    fun fetchAccessToken() {
        authenticationUseCase.fetchAccessTokenDetails()
            .onErrorResumeNext(::onFetchSkuError)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { accessTokenState.postValue(true) },
                onError = { errorState.setValue(it) }
            )
    }

    // An unauthorized response triggers a fresh login; any other error is passed on
    private fun onFetchSkuError(throwable: Throwable) = when (throwable) {
        is HttpException -> when {
            // When the reply is 401, the login Single replaces the failed one. A successful login
            // therefore also sets accessTokenState to true, and a failed login goes to errorState.
            throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                authenticationUseCase.doLogin()
            }
            else -> Single.error(throwable)
        }
        else -> Single.error(throwable)
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun postError(throwable: Throwable) {
        errorState.setValue(throwable)
    }

    /**
     * Only AuthenticationViewModel or a supertype of it can be created. Any other class throws
     * IllegalArgumentException.
     */
    class AuthenticationViewModelFactory(val context: Context) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AuthenticationViewModel::class.java)) {
                // One SecurePreferences instance backs both the authentication data source and
                // SkuUseCase.
                val securePreferences = SecurePreferences(context)

                val authenticationUseCase = AuthenticationUseCase(
                    context,
                    AuthenticationDataSource(
                        securePreferences,
                        AuthenticationService(context)
                    )
                )
                return AuthenticationViewModel(
                    authenticationUseCase,
                    SkuUseCase(context, authenticationUseCase, securePreferences)
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
