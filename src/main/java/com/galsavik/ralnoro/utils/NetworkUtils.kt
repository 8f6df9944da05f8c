package com.galsavik.ralnoro.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.annotation.Keep
import com.google.gson.Gson
import com.galsavik.ralnoro.core.model.Error
import com.galsavik.ralnoro.core.model.InvalidCredentialError
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.io.IOException
import java.util.UUID
import org.json.JSONObject
import retrofit2.HttpException

@Keep
object NetworkUtils {
    /**
     * Holds the most recently generated id. The initial value stays until generateUniqueRequestId
     * is first called.
     */
    var currentRequestId: String = "123456789"
    var currentRequestIdForPaymentStatus: String = "123456789"

    private const val TAG = "NetworkUtils"
    private const val REQUEST_ID_LENGTH = 16

    const val REFRESH_TOKEN_ERROR = "Unauthorized"
    const val REFRESH_TOKEN_ERROR_MESSAGE = "invalid_refresh_token"
    const val MAX_RETRY_COUNT = 3

    /**
     * Returns the raw error body text. If the text is not JSON, JSONObject throws, and the catch
     * still returns the text already read. If reading itself throws, "" is returned. A null body
     * gives null.
     */
    fun fetchErrorBodyFromHttpException(httpException: HttpException): String? {
        val logTag = "NetworkUtils:fetchErrorBodyFromHttpException"
        var strBodyFromError: String? = ""

        "HTTP Error observed code = ${httpException.code()}".logDebug(TAG)
        "HTTP Error observed message = ${httpException.message}".logDebug(TAG)
        val body = httpException.response()?.errorBody()
        val errorKlass = Gson().getAdapter(Error::class.java)
        try {
            // A response body can be read only once, so the text is kept here for both parsing and
            // the return value.
            strBodyFromError = body?.string()
            "HTTP Error observed body?.string() = $strBodyFromError".logDebug(TAG)
            // Parsed only to check the text is JSON; the resulting object is discarded.
            strBodyFromError?.let {
                if (it.isNotEmpty()) JSONObject(it)
            }
            val error: Error = errorKlass.fromJson(strBodyFromError)
            ("Is HTTP Error observed success? = ${error.success}").logDebug(logTag)
            return strBodyFromError
        } catch (ioExp: IOException) {
            ("Error in parsing HTTP Exception 1${ioExp.printStackTrace()}").logDebug(logTag)
        } catch (e: Exception) {
            ("Error in parsing HTTP Exception 2${e.printStackTrace()}").logDebug(logTag)
        }
        return strBodyFromError
    }

    /**
     * Returns the error field of the body. Returns "" when reading or parsing throws.
     */
    fun fetchErrorBodyFromHttpExceptionForAuthentication(httpException: HttpException): String? {
        val logTag = "NetworkUtils:fetchErrorBodyFromHttpExceptionForAuthentication"
        "fetch Error Body From Http Exception For Authentication".logDebug(TAG)
        "HTTP Error observed code = ${httpException.code()}".logDebug(TAG)
        "HTTP Error observed message = ${httpException.message}".logDebug(TAG)
        val body = httpException.response()?.errorBody()
        var reason: String? = ""
        val errorKlass = Gson().getAdapter(InvalidCredentialError::class.java)
        try {
            val rawJsonError = body?.string()
            ("HTTP Error observed body?.string() = $rawJsonError").logDebug(TAG)
            rawJsonError?.let {
                if (rawJsonError.isNotEmpty()) {
                    val errorInJson = JSONObject(rawJsonError)
                    ("errorInJson = $errorInJson").logDebug(logTag)
                    errorInJson
                }
            }
            val error: InvalidCredentialError = errorKlass.fromJson(rawJsonError)
            reason = error.error
            ("Error Extracted Reason = ${error.error}").logDebug(TAG)
            ("Error Extracted Description = ${error.errorDescription}").logDebug(TAG)
        } catch (ioExp: IOException) {
            ("Error in parsing ${ioExp.printStackTrace()}").logDebug(logTag)
        } catch (e: Exception) {
            ("Error in parsing2 ${e.printStackTrace()}").logDebug(logTag)
        }
        return reason

    }


    /**
     * Same parsing as the method above, but returns the whole error object, or null when reading
     * or parsing throws.
     */
    fun fetchFullErrorBodyFromHttpExceptionForAuthentication(httpException: HttpException): InvalidCredentialError? {
        val logTag = "NetworkUtils:fetchErrorBodyFromHttpExceptionForAuthentication"
        "fetch Error Body From Http Exception For Authentication".logDebug(TAG)
        "HTTP Error observed code = ${httpException.code()}".logDebug(TAG)
        "HTTP Error observed message = ${httpException.message}".logDebug(TAG)
        val body = httpException.response()?.errorBody()
        val errorKlass = Gson().getAdapter(InvalidCredentialError::class.java)
        try {
            val rawJsonError = body?.string()
            ("HTTP Error observed body?.string() = $rawJsonError").logDebug(TAG)
            rawJsonError?.let {
                if (rawJsonError.isNotEmpty()) {
                    val errorInJson = JSONObject(rawJsonError)
                    ("errorInJson = $errorInJson").logDebug(logTag)
                    errorInJson
                }
            }
            val error = errorKlass.fromJson(rawJsonError)
            ("Error Extracted Reason = ${error.error}").logDebug(TAG)
            ("Error Extracted Description = ${error.errorDescription}").logDebug(TAG)
            return error
        } catch (ioExp: IOException) {
            ("Error in parsing ${ioExp.printStackTrace()}").logDebug(logTag)
        } catch (e: Exception) {
            ("Error in parsing2 ${e.printStackTrace()}").logDebug(logTag)
        }
        return null

    }

    /**
     * A random UUID string of 36 characters, also stored in currentRequestId for later reads.
     */
    fun generateUniqueRequestId(): String {
        val requestId = UUID.randomUUID().toString()
        currentRequestId = requestId
        ("Generated requestId: ${currentRequestId}").logDebug()
        return requestId
    }


    fun generateUniqueRequestIdForPaymentStatus() : String {
        // 26 + 26 + 9 = 61 symbols. The digits come from 1..9, so 0 never appears.
        val chars = ('A'..'Z') + ('a'..'z') + (1..9)
        val randomStrList = (1..REQUEST_ID_LENGTH)
            .map { chars.random() }
        // "PS" plus 16 random symbols gives an 18-character id.
        val requestId = "PS"+ randomStrList.joinToString("")
        currentRequestIdForPaymentStatus = requestId
        ("Generated requestId For Payment status = ${currentRequestIdForPaymentStatus}").logDebug()
        return requestId
    }

    /**
     * True only when there is an active network with capabilities using Wi-Fi, cellular or
     * Ethernet transport. A missing network, missing capabilities or any other transport gives
     * false.
     */
    fun hasInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return if (capabilities != null) {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            false
        }
    }

    /**
     * Connectivity is checked once, when this is called, not on subscription. SingleSubject keeps
     * that value, so every subscriber receives the same result.
     */
    fun isNetworkConnected(context: Context): Single<Boolean> {
        val result = SingleSubject.create<Boolean>()
        result.onSuccess(hasInternetConnection(context))
        return result
    }


}
