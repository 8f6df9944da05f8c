/*
 * Exposes the supported UPI apps to the UI through two LiveData fields. fetchSupportedUPI runs the
 * use case, moves its result to the main thread and hands it to success and error handler objects,
 * which post into those fields. The nested factory wires an HTTP client with token authentication
 * into Retrofit, then a service, a repository and the use case. It builds a fresh chain on every
 * create call.
 */
package app.payment.upi.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.stub.SupportedUPIAppsResponseMapper
import app.payment.core.SecurePreferences
import app.payment.model3.SupportedUPIAppsViewModel
import app.pay.sdk.network.RequestInterceptor
import app.payment.repository.SupportedUPIAppsRepository
import app.payment.upi.inject.UpiAppProvider
import app.upi.apps.SupportedUpiAppsUseCase
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import com.galsavik.ralnoro.authentication.data.network.service.TokenAuthenticator
import com.galsavik.ralnoro.paymentmodes.data.network.api.SupportedUPIHandlesApi
import com.galsavik.ralnoro.paymentmodes.data.network.service.SupportedUPIHandlesService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class UpiViewModel(
    context: Context, val supportedUPIHandlesUseCase: SupportedUpiAppsUseCase
) : ViewModel() {
    /**
     * SupportedUpiSuccessHandler writes this field, and SupportedUpiErrorHandler writes
     * errorLiveData.
     */
    var supportedUpiHandlesLiveData = MutableLiveData<SupportedUPIAppsViewModel>()
    var errorLiveData = MutableLiveData<Throwable>()

    /** Fetches the UPI apps the server supports, with the handles that allow autopay. */
    fun fetchSupportedUPI() {
        // Each call subscribes again, and the result is delivered on the main thread.
        supportedUPIHandlesUseCase.fetchSupportedUpiAppsFromNetwork()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = SupportedUpiSuccessHandler(this),
                onError = SupportedUpiErrorHandler(this)
            )
    }

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also matches supertypes, so asking for ViewModel::class returns an
            // UpiViewModel too. Any unrelated class reaches the exception.
            if (modelClass.isAssignableFrom(UpiViewModel::class.java)) {
                val preferences = SecurePreferences(context)
                val supportedUpiApps = UpiAppProvider()
                val mapper = SupportedUPIAppsResponseMapper()
                val gson = Gson()
                // The builder is built twice: first into actualClient for the authenticator, then
                // again as the base of the Retrofit client. All three timeouts are two minutes.
                val builder = OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                val retro = Gson()
                val actualClient = builder.build()
                val interceptor = HttpLoggingInterceptor()
                // This BODY-level logger is passed only to TokenAuthenticator and is not added to
                // the Retrofit client here.
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                val authenticator = TokenAuthenticator(context, actualClient, interceptor)
                // Only this client carries RequestInterceptor and the authenticator; actualClient
                // has neither.
                val client = builder
                    .build()
                    .newBuilder()
                    .addInterceptor(RequestInterceptor)
                    .authenticator(authenticator)
                    .build()
                // The base URL comes from the payment.baseUrl system property, with a fixed
                // fallback, so the !! cannot throw. The converter uses the second Gson instance,
                // retro.
                val retrofit: Retrofit = Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("payment.baseUrl", "https://api.wallet.example/")!!)
                    .addConverterFactory(GsonConverterFactory.create(retro))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                val api: SupportedUPIHandlesApi = retrofit.create(SupportedUPIHandlesApi::class.java)
                val service = SupportedUPIHandlesService(context, api)
                // The first Gson instance goes to the repository, separate from the one the
                // converter uses.
                val repo = SupportedUPIAppsRepository(gson, preferences, service, mapper)
                val useCase = SupportedUpiAppsUseCase(context, repo, supportedUpiApps)
                return UpiViewModel(context, useCase) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
