/*
 * Wraps a suspending Retrofit call so callers get the response body or null, with the reason for
 * null pushed to errorEvent as a BaseResponse. Checks run in order: connectivity, HTTP success,
 * then the body's own status field. A thrown error is reported by checking connectivity again.
 */
package com.selbevo.base

import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.helper.util.NetworkUtil
import com.google.gson.Gson
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Response

abstract class BaseRepository : KoinComponent {
	private val gson: Gson by inject()
	val errorEvent = SingleLiveEvent<BaseResponse>()
	private val networkUtil: NetworkUtil by inject()

	suspend fun <T : Any?> safeApiCall(call: suspend () -> Response<T?>?): T? {
		try {
			// Check for network
			if (!networkUtil.isNetworkAvailable()) {
				val retry = BaseResponse()
				retry.message = networkUtil.context.getString(R.string.Y)
				retry.status = 400
				errorEvent.value = retry
				return null
			}

			val response = call.invoke()

			// If response is failed
			if (response == null || !response.isSuccessful) {
				var error: BaseResponse? = null
				// An error body holding JSON is parsed into BaseResponse; an empty body makes Gson
				// return null, so the generic 400 below is used, and malformed JSON throws into
				// the catch.
				if (response != null && !response.isSuccessful) {
					response.errorBody()?.string()?.let {
						error = gson.fromJson(it, BaseResponse::class.java)
					}
				}
				if (error == null) {
					error = BaseResponse()
					error?.message = "Something went wrong"
					error?.status = 400
				}
				errorEvent.value = error
				return null
			}

			val body = response.body()

			// If something goes wrong from server i.e. status != 200
			if (body is BaseResponse && body.status != 200) {
				errorEvent.value = body
				return null
			}

			return body
		} catch (t: Throwable) {
			t.printStackTrace()

			if (networkUtil.isNetworkAvailable()) {
				val error = BaseResponse()
				error.message = "Something went wrong"
				error.status = 400
				errorEvent.setValue(error)
			} else {
				val retry = BaseResponse()
				retry.message = networkUtil.context.getString(R.string.Y)
				retry.status = 400
				errorEvent.value = retry
			}
		}
		return null
	}
}
