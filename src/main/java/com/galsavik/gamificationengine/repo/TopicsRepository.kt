/*
 * Fetches the topics for a policy over Retrofit and exposes the result through LiveData. The
 * constructor builds the Api client and reads the stored session once. Each getTopics call sends
 * that session, formatted as "userSession=<value>", with the policy id, and returns a new
 * MutableLiveData that is filled when the asynchronous call completes.
 */
package com.galsavik.gamificationengine.repo

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.galsavik.gamificationengine.api.Api
import com.galsavik.gamificationengine.api.RetrofitClient
import com.galsavik.gamificationengine.modal.TopicsResponse
import com.galsavik.gamificationenginecrowns.utils.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicsRepository(context: Context) {
    private val api: Api = RetrofitClient(context).getApi()
    /**
     * Read once at construction, so a session saved later is not seen by this instance; a missing
     * value becomes an empty string.
     */
    private val session = (Utils.getPref(context, Utils.userSessionKey, "s") ?: "").toString()
    /**
     * Returns at once with an empty LiveData; observers get the whole Response on any HTTP reply,
     * error status codes included, and null when the call fails outright.
     */
    fun getTopics(policyID: String): MutableLiveData<Response<TopicsResponse>> {
        val data: MutableLiveData<Response<TopicsResponse>> =
            MutableLiveData<Response<TopicsResponse>>()
        api.getTopics("userSession=$session", policyID)
            .enqueue(object : Callback<TopicsResponse> {
                override fun onResponse(
                    call: Call<TopicsResponse>,
                    response: Response<TopicsResponse>
                ) {
                    Utils.log(
                        Log.DEBUG,
                        "TAG getTopics",
                        response.body().toString()
                    )
                    // Uses setValue rather than postValue; setValue requires the main thread,
                    // which is where Retrofit on Android delivers callbacks by default.
                    data.value = response
                }

                override fun onFailure(call: Call<TopicsResponse>, t: Throwable) {
                    Utils.log(Log.DEBUG, "TAG getTopics", t.message + " }")
                    data.value = null
                }
            })

        return data
    }
}
