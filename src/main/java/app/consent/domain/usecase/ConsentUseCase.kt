package app.consent.domain.usecase

import android.content.Context
import app.authentication.usecase.AuthenticationUseCase
import app.network.ApiServiceFactory
import app.payment.core.SecurePreferences
import app.payment.core.SessionConfig
import com.galsavik.ralnoro.authentication.data.network.api.AuthenticationApi
import com.galsavik.ralnoro.sku.presentation.viewmodels.model.ConsentDetails
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Fetches the autopay consent texts the subscription screen shows before a SUBO payment. */
class ConsentUseCase(
    private val context: Context,
    private val authenticationUseCase: AuthenticationUseCase,
    private val securePreferences: SecurePreferences
) {
    private val authenticationApi =
        ApiServiceFactory.getInstance().createService(context, AuthenticationApi::class.java)

    fun fetchConsentDetails(): Single<ConsentDetails> {
        val headers = hashMapOf(
            "authorization" to "Bearer ${authenticationUseCase.getAccessTokenForPaymentAuth()}",
            "x-api-key" to "YOUR_API_KEY"
        )
        return authenticationApi.fetchConsentDetails(headers, SessionConfig.currencyCode)
            .subscribeOn(Schedulers.io())
            .map { ConsentDetails(it.consent) }
    }
}
