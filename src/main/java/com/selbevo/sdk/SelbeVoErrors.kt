package com.selbevo.sdk

/**
 * Holds all the API messages and codes related to SDK.
 *
 */
sealed class SelbeVoErrors {
    /**
     * Only this case carries data: a message and a response code.
     */
    data class OnApiError(val error: String, val responseCode: Int) : SelbeVoErrors()
    object UserSessionIdExpired : SelbeVoErrors()
    object NoInternet : SelbeVoErrors()
}
