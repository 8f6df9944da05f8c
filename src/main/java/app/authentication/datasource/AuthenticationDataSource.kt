package app.authentication.datasource

import app.payment.core.SecurePreferences
import app.payment.core.SessionConfig
import com.galsavik.ralnoro.authentication.data.network.responsemodel.AuthModel
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutionException
import org.json.JSONObject

/**
 * Gets access tokens from the payment server and keeps the latest pair in SecurePreferences under
 * ACCESS_TOKEN_DETAILS, as JSON {"ACCESS_TOKEN": .., "REFRESH_TOKEN": ..}.
 */
class AuthenticationDataSource(
    private val securePreferences: SecurePreferences,
    private val authenticationService: AuthenticationService
) {

    /** Logs in with the order and transaction token the host handed over. */
    fun login(): Single<AuthModel> =
        authenticationService.fetchToken(loginBody()).doOnSuccess { saveToken(it) }

    /**
     * Renews the access token with the stored refresh token for this order; the server answers 401
     * to an unknown one or another order's. It waits for a renewal under way (renewalLock) and then
     * sends the refresh token that one stored.
     */
    fun refreshToken(): Single<AuthModel> = Single.fromCallable {
        synchronized(renewalLock) {
            try {
                authenticationService.fetchToken(refreshBody()).doOnSuccess { saveToken(it) }.toFuture().get()
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
        }
    }.subscribeOn(Schedulers.io())

    /** Synchronous renewal for TokenAuthenticator: refresh token first, then a new login. */
    fun renewAccessToken(): String? {
        val authModel = try {
            authenticationService.renewToken(refreshBody()) ?: authenticationService.renewToken(loginBody())
        } catch (e: Exception) {
            null
        } ?: return null
        saveToken(authModel)
        return authModel.accessToken
    }

    fun getAccessToken(): String = readToken("ACCESS_TOKEN")

    private fun loginBody() = hashMapOf(
        "grant_type" to "txn_token",
        "order_id" to (SessionConfig.orderId ?: ""),
        "txn_token" to (SessionConfig.transactionId ?: ""),
        "user_id" to SessionConfig.statusMessage
    )

    private fun refreshBody() = hashMapOf(
        "grant_type" to "refresh_token",
        "refresh_token" to readToken("REFRESH_TOKEN"),
        "order_id" to (SessionConfig.orderId ?: "")
    )

    private fun readToken(key: String): String {
        val details = securePreferences.getString2(ACCESS_TOKEN_DETAILS)
        return if (details.isEmpty()) "" else JSONObject(details).optString(key)
    }

    private fun saveToken(authModel: AuthModel) {
        val details = JSONObject()
            .put("ACCESS_TOKEN", authModel.accessToken)
            .put("REFRESH_TOKEN", authModel.refreshToken)
        securePreferences.putString(ACCESS_TOKEN_DETAILS, details.toString())
    }

    companion object {
        private const val ACCESS_TOKEN_DETAILS = "ACCESS_TOKEN_DETAILS"

        /** Held by every renewal of the stored pair (TokenAuthenticator's and refreshToken). */
        val renewalLock = Any()
    }
}
