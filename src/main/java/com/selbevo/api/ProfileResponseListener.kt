/*
 * Chains the profile request (code 11) with a profile statistics request (code 12), so the caller
 * receives one completed profile. On profile success it enqueues the statistics call under the
 * same tag, so cancelByTag also stops it. When that returns, three statistics fields are copied
 * into the profile's user and the profile is delivered with code 11. Errors from either request
 * reach the caller unchanged, keeping code 11 or 12.
 */
package com.selbevo.api

import com.selbevo.api.model.profile.response.ResProfile

class ProfileResponseListener internal constructor(
    private val apiCall: ApiCall,
    private val listener: OnApiResponseListener<Any>,
    private val tagClass: Class<*>
) : OnApiResponseListener<Any> {

    override fun onResponseComplete(responseModel: Any, requestCode: Int, responseCode: Int) {
        val profile = responseModel as ResProfile

        // merges the statistics into the profile before handing it on
        val responseListener = object : OnApiResponseListener<Any> {
            override fun onResponseComplete(responseModel: Any, requestCode: Int, responseCode: Int) {
                val resProfileStatistics = responseModel as ResProfile
                // When the profile has no user, the statistics are discarded, but the profile is
                // still delivered below.
                if (profile.user != null) {
                    profile.user?.nTotalWinningAmount = resProfileStatistics.user?.nTotalWinningAmount
                }
                if (profile.user != null) {
                    // A missing statistics user or value becomes 0 here, while the other two
                    // fields copy null through as is.
                    profile.user?.totalJoinLeague = resProfileStatistics.user?.totalJoinLeague ?: 0
                }

                if (profile.user != null) {
                    profile.user?.totalMatch = resProfileStatistics.user?.totalMatch ?: null
                }


                listener.onResponseComplete(profile, 11, responseCode)
            }

            override fun onResponseError(error: ResponseError, requestCode: Int, responseCode: Int) {
                listener.onResponseError(error, requestCode, responseCode)
            }
        }

        val call = apiCall.retrofitApi.profileModule!!.profileStatistics
        call.enqueue(APICallBack(responseListener, 12))
        ApiCall.addCall(tagClass.simpleName, call)
    }

    override fun onResponseError(error: ResponseError, requestCode: Int, responseCode: Int) {
        listener.onResponseError(error, requestCode, responseCode)
    }


}
