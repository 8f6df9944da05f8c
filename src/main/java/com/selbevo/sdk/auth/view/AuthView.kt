/*
 * Callback contract for token and push-subscription results; only failure handling is mandatory.
 */
package com.selbevo.sdk.auth.view

import com.google.gson.JsonElement

interface AuthView {
    fun onGenerateTokenSuccess(response: JsonElement) {}
    fun onSubscribePushTokenSuccess(response: JsonElement) {}
    fun onResponseFailure(message: String, requestCode: Int, responseCode: Int)
}
