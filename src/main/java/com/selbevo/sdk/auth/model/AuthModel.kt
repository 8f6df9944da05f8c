/*
 * Sends token-generation and push-token requests and routes their results back to the auth view.
 * Each request checks connectivity first, then is enqueued with an APICallBack carrying a request
 * code, which onResponseComplete uses to pick the handler; every error goes to the view's failure
 * method.
 */
package com.selbevo.sdk.auth.model

import com.selbevo.api.APICallBack
import com.selbevo.api.ApiCall
import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.helper.util.NetworkUtil
import com.selbevo.sdk.SelbeVoErrors
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.sdk.auth.presenter.AuthPresenter
import com.selbevo.sdk.auth.view.AuthView
import com.google.gson.JsonElement
import org.koin.java.KoinJavaComponent
import retrofit2.Call

class AuthModel(private var authView: AuthView) : AuthPresenter,
    OnApiResponseListener<Any> {
    val apiCall: ApiCall by KoinJavaComponent.inject(ApiCall::class.java)
    private val networkUtil: NetworkUtil by KoinJavaComponent.inject(NetworkUtil::class.java)

    override fun generateToken(javaClass: Class<*>) {
        // When offline, NoInternet goes to the SDK listener if one is set and nothing is sent, so
        // the view gets no callback.
        if (!networkUtil.isNetworkAvailable()) {
            FantasySportsSDK.sdkInstance.listener?.onApiErrors(SelbeVoErrors.NoInternet)
            return
        }
        val api = apiCall.api
        val call: Call<JsonElement> = api.entryModule.generateToken()
        call.enqueue(APICallBack(this, 100))
        // Registered under the caller's simple class name.
        ApiCall.addCall(javaClass.simpleName, call)
    }

    override fun onResponseComplete(responseModel: Any, requestCode: Int, responseCode: Int) {
        // Only 100 is handled; the push-token request, tagged 78, falls through, so its success is
        // dropped.
        when (requestCode) {
            100 -> {
                authView.onGenerateTokenSuccess(responseModel as JsonElement)
            }
        }
    }

    override fun onResponseError(error: ResponseError, requestCode: Int, responseCode: Int) {
        // A null message is passed on as an empty string.
        authView.onResponseFailure(error.message ?: "", requestCode, responseCode)
    }

    override fun subScribePushToken(token: String, javaClass: Class<*>) {
        if (!networkUtil.isNetworkAvailable()) {
            FantasySportsSDK.sdkInstance.listener?.onApiErrors(SelbeVoErrors.NoInternet)
            return
        }
        val api = apiCall.api
        val call =
            api.entryModule.subscribePushToken(
                ApiCall.createJsonBody(
                    "sPushToken",
                    token,
                    "ePlatform",
                    "A"
                )
            )
        call.enqueue(APICallBack(this, 78))
        ApiCall.addCall(javaClass.simpleName, call)
    }
}
