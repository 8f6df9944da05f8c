package app.authentication.datasource

import app.payment.core.SecurePreferences
import app.payment.core.SessionConfig
import com.galsavik.ralnoro.authentication.data.network.responsemodel.AuthModel
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import io.reactivex.Single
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

    /** Renews the access token with the stored refresh token; the server answers 401 to an unknown one. */
    fun refreshToken(): Single<AuthModel> =
        authenticationService.fetchToken(refreshBody()).doOnSuccess { saveToken(it) }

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
        "refresh_token" to readToken("REFRESH_TOKEN")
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
    }
}
