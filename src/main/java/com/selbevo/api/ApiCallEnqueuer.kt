/*
 * Starts an asynchronous Retrofit call whose answer goes to a MatchDetailModel through
 * APICallBack, then registers a tracking call under the given class's simple name.
 */
package com.selbevo.api

import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import retrofit2.Call

object ApiCallEnqueuer
{
    @JvmStatic
    fun <T : Any> enqueueCall(
        callback: MatchDetailModel,
        reqCode: Int,
        mCall: Call<T>,
        classz: Class<*>,
        errorMessage: String,
        callTracker: Call<*>
    )
    {
        mCall.enqueue(APICallBack<T>(callback, reqCode))
        val className = classz.simpleName ?: throw NullPointerException("$errorMessage must not be null")
        ApiCall.addCall(className, callTracker)
    }
}
