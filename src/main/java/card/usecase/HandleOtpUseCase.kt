/*
 * Sends an OTP-handling request with an access token and maps the reply to the presentation model.
 * The init block builds a private stack of OkHttp client, Retrofit, HandleOtpApi and
 * HandleOtpService, ending in the repository that handleOtp uses. The token is read synchronously
 * before the Single is built, so handleOtp fails at call time when no token is available.
 */
package card.usecase

import app.payment.core.AppLogger

import android.content.Context
import app.authentication.usecase.AuthenticationUseCase
import card.handleotp.repository.HandleOtpRepository
import app.pay.sdk.card.presentation.viewmodel.mapper.HandleOtpResponseViewModelMapper
import app.otp.viewmodel.model.HandleOtpResponseModel
import app.pay.sdk.network.RequestInterceptor
import com.google.gson.Gson
import com.galsavik.ralnoro.authentication.data.network.service.TokenAuthenticator
import com.galsavik.ralnoro.card.domain.model.HandleOtpDomainModel
import com.galsavik.ralnoro.card.domain.model.HandleOtpResponseDomainModel
import com.galsavik.ralnoro.card.network.api.HandleOtpApi
import com.galsavik.ralnoro.card.network.service.HandleOtpService
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HandleOtpUseCase(
    private val context: Context,
    private val authenticationUseCase: AuthenticationUseCase
) {

    private val handleOtpRepository: HandleOtpRepository

    init {
        // This one builder, with two-minute connect, write and read timeouts, is the base for both
        // clients below.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
        val gson = Gson()
        // Built before the interceptor and authenticator are added, so the client given to
        // TokenAuthenticator has neither.
        val authenticatorClient = okHttpClientBuilder.build()
        val loggingInterceptor = HttpLoggingInterceptor()
        // The logging interceptor goes only to TokenAuthenticator, and httpClient never adds it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        val tokenAuthenticator = TokenAuthenticator(context, authenticatorClient, loggingInterceptor)
        // newBuilder copies the base settings, so adding RequestInterceptor and the authenticator
        // here leaves authenticatorClient unchanged.
        val httpClient = okHttpClientBuilder.build().newBuilder().addInterceptor(RequestInterceptor)
            .authenticator(tokenAuthenticator).build()
        val retrofit = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(System.getProperty("payment.baseUrl", "https://api.payments.example/")!!)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val handleOtpApi = retrofit.create(HandleOtpApi::class.java)
        val handleOtpService = HandleOtpService(handleOtpApi)
        handleOtpRepository = HandleOtpRepository(handleOtpService)
    }

    /**
     * Declared after init, so it is initialised only after the repository is built, and init does
     * not use it.
     */
    private val handleOtpResponseViewModelMapper = HandleOtpResponseViewModelMapper()

    private fun mapToPresentation(handleOtpResponseDomainModel: HandleOtpResponseDomainModel): HandleOtpResponseModel {
        return handleOtpResponseViewModelMapper.mapToPresentationModel(handleOtpResponseDomainModel)
    }

    fun handleOtp(handleOtpDomainModel: HandleOtpDomainModel): Single<HandleOtpResponseModel> {
        AppLogger.log("handleOtp in HandleOtpUseCase")

        // Fetch access token synchronously from authenticationUseCase
        val accessToken = authenticationUseCase.fetchAccessToken()

        // Thrown directly rather than through the Single, so callers must catch it around the
        // handleOtp call itself.
        if (accessToken.isEmpty()) {
            AppLogger.log("AccessToken : $accessToken")
            throw Exception("Access token is not available.")
        }

        return handleOtpRepository.handleOtp(accessToken, handleOtpDomainModel)
            .map { response -> mapToPresentation(response) }
    }
}
