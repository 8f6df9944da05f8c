/*
 * Fetches a user's matches and the banners for the my-matches screen, and hands each result to the
 * MyMatchView it was built with. Each request is sent with a fixed request code (24, 109 or 111)
 * and is passed to ApiCall.addCall with the calling class's simple name. The code comes back in
 * onResponseComplete, which picks the response type and the view method to call. Any error is
 * passed to the view together with the code of the request that failed.
 */
package com.selbevo.main.dashboard.mymatches.model

import org.koin.java.KoinJavaComponent

import com.selbevo.api.model.enums.SourceEnum

import com.selbevo.api.ApiCall

import com.selbevo.api.APICallBack

import com.selbevo.Constants

import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
import com.selbevo.main.dashboard.mymatches.view.MyMatchView
import com.google.gson.Gson

class MyMatchModel(private val myMatchView: MyMatchView) : OnApiResponseListener<Any> {
    /**
     * Injected lazily through Koin, so it is looked up on first use rather than when the model is
     * built.
     */
    private val apiCall: ApiCall by KoinJavaComponent.inject(ApiCall::class.java)

    /** The user's matches of a sport in one status (request 24). */
    fun getMyMatches(sportsType: String, type: String, source: SourceEnum, callingClass: Class<*>) {
        val call = apiCall.api.homeModule!!.getMyMatches(sportsType, type, source, null)
        call.enqueue(APICallBack(this, 24))
        ApiCall.addCall(callingClass.simpleName, call)
    }

    /** The user's recent matches of a sport, all statuses (request 109). */
    fun getALlRecentMatches(sportsType: String, callingClass: Class<*>) {
        val call = apiCall.api.homeModule!!.getALlRecentMatches(sportsType)
        call.enqueue(APICallBack(this, 109))
        ApiCall.addCall(callingClass.simpleName, call)
    }

    /** The banners of the my-matches screen (request 111). */
    fun getMyMatchBanners(sportsType: String, callingClass: Class<*>) {
        // The shared banner URL template is given "MM" in place of its {PLACE} token before the
        // request is built.
        val call = apiCall.api.homeModule!!.getMyMatchBannerList(Constants.Api.EndUrl.bannerListUrl.replace("{PLACE}", "MM"), sportsType)
        call.enqueue(APICallBack(this, 111))
        ApiCall.addCall(callingClass.simpleName, call)
    }

    /**
     * Request codes other than 24, 109 and 111 fall through the when and are ignored.
     */
    override fun onResponseComplete(responseModel: Any, requestCode: Int, extra: Int) {
        when(requestCode) {
            111 -> {
                // The callback delivers an untyped object, so it is written to JSON and read back
                // to get a typed ResBannerList.
                val bannerList = Gson().let {
                    val jsonString = Gson().toJson(responseModel)
                    it.fromJson(jsonString, ResBannerList::class.java)
                }
                myMatchView.showBanners(bannerList)
            }

            24 -> {
                val matchList = Gson().let {
                    val jsonString = Gson().toJson(responseModel)
                    it.fromJson(jsonString, ResMatchList::class.java)
                }
                myMatchView.showUpcomingMatches(matchList)
            }
            // Recent matches use the same ResMatchList type as request 24 but go to the
            // completed-matches view method.
            109 ->{
                val ResCompleteMatches = Gson().let {
                    val jsonString = Gson().toJson(responseModel)
                    it.fromJson(jsonString, ResMatchList::class.java)
                }
                myMatchView.showCompletedMatches(ResCompleteMatches)
            }
        }
    }

    override fun onResponseError(error: ResponseError, requestCode: Int, extra: Int) {
        // A null error message reaches the view as an empty string.
        myMatchView.onResponseFailure(error.message ?: "", requestCode, extra)
    }
}
