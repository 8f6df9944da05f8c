package app.authentication.usecase

import android.content.Context
import app.authentication.datasource.AuthenticationDataSource
import app.payment.core.SessionConfig
import com.galsavik.ralnoro.authentication.data.network.responsemodel.AuthModel
import io.reactivex.Single

/**
 * The checkout's access token: fetchAccessTokenDetails renews the stored one for this order, and a
 * 401 from it (no pair yet, or an earlier order's) is answered with doLogin (see
 * AuthenticationViewModel).
 */
class AuthenticationUseCase(
    private val context: Context,
    private val authenticationDataSource: AuthenticationDataSource
) {
    fun fetchAccessTokenDetails(): Single<AuthModel> = authenticationDataSource.refreshToken()

    fun doLogin(): Single<AuthModel> = authenticationDataSource.login()

    /** The stored access token, "" when none was fetched yet. */
    fun getAccessTokenForPaymentAuth(): String = authenticationDataSource.getAccessToken()

    fun fetchAccessToken(): String = getAccessTokenForPaymentAuth()

    /** The subscription is opened under the host's order id. */
    fun getSubscriptionId(): String? = SessionConfig.orderId
}
