package com.selbevo.main.dashboard.mymatches.model

import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
import com.selbevo.main.dashboard.mymatches.view.MyMatchView
import com.google.gson.Gson

/**
 * Turns API responses into typed models for the view; requestCode picks the target type, and
 * unknown codes are ignored.
 */
class MyMatchModel(private val myMatchView: MyMatchView) : OnApiResponseListener<Any> {

    override fun onResponseComplete(responseModel: Any, requestCode: Int, extra: Int) {
        when(requestCode) {
            111 -> {
                // The untyped response is serialized back to JSON and parsed again, so Gson
                // rebuilds it as the typed class.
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
