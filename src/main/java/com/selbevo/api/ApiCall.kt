/*
 * Starts API requests and tracks them by a tag string, so a screen can cancel all its pending
 * calls at once. Each request is enqueued with an APICallBack and then filed in the shared
 * callsByTag map under the caller's class name.
 */
package com.selbevo.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Call

class ApiCall : KoinComponent {

    /**
     * Resolved through Koin on first use.
     */
    val api: Api by inject()

    val retrofitApi: Api
        get() = api

    /** The profile (request 11), completed with the profile statistics by ProfileResponseListener. */
    fun getProfileInfo(listener: OnApiResponseListener<Any>, javaClass: Class<*>) {
        // Uses request code 11; ProfileResponseListener chains a second request before the caller
        // sees a result.
        val call = api.profileModule!!.profileInfo
        call.enqueue(APICallBack(ProfileResponseListener(this, listener, javaClass), 11))
        addCall(javaClass.simpleName, call)
    }

    companion object {

        // params alternate key, value, key, value, ...
        fun createJsonBody(vararg params: Any): RequestBody {
            // Example: createJsonBody("id", 5, "name", "x") yields a JSON object with id 5 and
            // name "x". A repeated key keeps its last value, no params give an empty object, and
            // an odd count throws on the missing value.
            val nParams: MutableMap<String, Any> = HashMap()
            var i = 0
            while (i < params.size) {
                nParams[params[i].toString()] = params[i + 1]
                i += 2
            }
            val parameter = JSONObject(nParams as MutableMap<Any?, Any?>?).toString()
            return parameter.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        /**
         * Shared by all ApiCall instances; each tag maps to every call added under it, in the
         * order added.
         */
        val callsByTag = HashMap<String, ArrayList<Call<*>>>()

        fun cancelByTag(tag: String) {
            try {
                if (callsByTag != null) {
                    val callArrayList = callsByTag[tag]
                    if (callArrayList != null) {
                        for (call in callArrayList) {

                            // Only enqueued calls that are still live are cancelled. Removing the
                            // map entry leaves this loop iterating the same list, and APICallBack
                            // then drops the cancelled results.
                            if (call.isExecuted && !call.isCanceled) {
                                call.cancel()
                                callsByTag.remove(tag)
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        fun addCall(tag: String, call: Call<*>) {
            var callArrayList: ArrayList<Call<*>>? = null
            if (callsByTag != null) {
                callArrayList = callsByTag[tag]
            }
            if (callArrayList == null) {
                callArrayList = ArrayList()
                callsByTag[tag] = callArrayList
            }
            callArrayList.add(call)
        }
    }
}
