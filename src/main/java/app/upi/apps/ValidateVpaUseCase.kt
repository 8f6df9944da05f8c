/*
 * Checks a UPI virtual payment address through the payment-modes API and maps the answer to
 * ValidateVpaDetails. The constructor builds its own HTTP stack: an OkHttp client with two-minute
 * timeouts, a TokenAuthenticator, a Retrofit instance, and the service and repository on top. Each
 * validateVpa call reads the access token from secure preferences, checks connectivity and only
 * then calls the repository.
 */
package app.upi.apps

import app.payment.error.PaymentStateException

import android.content.Context
import app.authentication.usecase.AuthenticationUseCase
import app.pay.sdk.network.RequestInterceptor
import app.payment.repository.ValidateVpaRepository
import app.payment.model2.ValidateVpaDomainModel
import app.payment.upi.inject.UpiAppConstants
import app.payment.core.SecurePreferences
import com.google.gson.Gson
import com.galsavik.ralnoro.authentication.data.network.service.TokenAuthenticator
import com.galsavik.ralnoro.paymentmodes.data.network.service.ValidateVpaService
import com.galsavik.ralnoro.paymentmodes.presentation.viewmodel.model.ValidateVpaDetails
import com.galsavik.ralnoro.transaction.data.network.api.PaymentModesApi
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ValidateVpaUseCase(
    private val context: Context,
    authenticationUseCase: AuthenticationUseCase,
    private val preferencesHelper: SecurePreferences

    ) {

    private val validateVpaRepository: ValidateVpaRepository
    private val validateVpaDetailsMapper = UpiAppConstants()

    init {
        // This builder is built twice. The first client goes to TokenAuthenticator without the
        // request interceptor, and the second is the base of the authenticated client, so both
        // share the same timeouts.
        val restClient = OkHttpClient.Builder().connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
        val mGson = Gson()
        val authenticator = TokenAuthenticator(
            context,
            restClient.build(),
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        )

        // RequestInterceptor runs on every request of this client. The authenticator is consulted
        // when a response challenges for credentials.
        val mOkHttpClientAuth: OkHttpClient = restClient.build().newBuilder()
            .addInterceptor(RequestInterceptor)
            .authenticator(authenticator)
            .build()

        // The base URL comes from the payment.baseUrl system property, with a built-in default
        // when the property is unset. Gson parses the bodies, and the RxJava2 adapter lets the API
        // return Single values.
        val retrofit = Retrofit.Builder()
            .client(mOkHttpClientAuth)
            .baseUrl(System.getProperty("payment.baseUrl", "https://api.wallet.example/")!!)
            .addConverterFactory(GsonConverterFactory.create(mGson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val  validateVpaService = ValidateVpaService(retrofit.create(PaymentModesApi::class.java))
        validateVpaRepository = ValidateVpaRepository(validateVpaService)

    }

    fun validateVpa(vpa: String): Single<ValidateVpaDetails> {
        // The token is read and parsed before the connectivity check. A malformed stored value or
        // a missing ACCESS_TOKEN key therefore throws from this call instead of coming back as an
        // error of the Single.
        val authenticationModel = preferencesHelper.getString2("ACCESS_TOKEN_DETAILS")
        val jsonObject = JSONObject(authenticationModel)
        val accessToken = jsonObject.getString("ACCESS_TOKEN")
        // When offline, PaymentStateException is emitted and no request is made.
        return NetworkUtils.isNetworkConnected(context).flatMap { isInternetAvailable ->
            if (isInternetAvailable) {
                validateVpaRepository.validateVpa(accessToken, vpa).map { mapToValidateVpaDetails(it) }
            } else {
                Single.error(
                    PaymentStateException()
                )
            }
        }
    }

    private fun mapToValidateVpaDetails(it: ValidateVpaDomainModel) =
        validateVpaDetailsMapper.mapToPresentationModel(it)
}
