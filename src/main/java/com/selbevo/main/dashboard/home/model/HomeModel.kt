/*
 * Starts home-screen API requests and sends their results back to a HomeView according to the
 * request code. Each call is enqueued with an APICallBack that carries this model and a code.
 * onResponseComplete casts the untyped response according to that code and calls the matching view
 * method. Any error is passed to onResponseFailure along with its code.
 */
package com.selbevo.main.dashboard.home.model

import org.koin.java.KoinJavaComponent

import com.selbevo.api.ApiCall

import com.selbevo.api.APICallBack

import com.selbevo.Constants

import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
import com.selbevo.api.model.home.response.sortByDateDesc
import com.selbevo.main.dashboard.home.view.HomeView
import com.google.gson.Gson

class HomeModel(val homeView: HomeView) :
    OnApiResponseListener<Any> {
    private val apiCall: ApiCall by KoinJavaComponent.inject(ApiCall::class.java)

    /** The home banners of a sport (request 46). */
    fun getBannersList(gameCategory: String, callingClass: Class<*>) {
        // The {PLACE} slot in the banner URL template is replaced with "HM" before the request is
        // built.
        val call = apiCall.api.homeModule!!.getBannersList(Constants.Api.EndUrl.bannerListUrl.replace("{PLACE}", "HM"), gameCategory)
        call.enqueue(APICallBack(this, 46))
        // The call is registered under the caller's simple class name, not under this model's
        // name.
        ApiCall.addCall(callingClass.simpleName, call)
    }

    // type is the request code the call was enqueued with
    override fun onResponseComplete(responseModel: Any, type: Int, extra: Int) {
        when (type) {
            23 -> {
                // Code 23 passes the response through unchanged. Code 66 calls sortByDateDesc on
                // data before passing on the same response object.
                with(responseModel as ResMatchList) {
                    homeView.onMatchListLoaded(this)
                }
            }

            66 -> {
                with(responseModel as ResMatchList) {
                    data?.sortByDateDesc()
                    homeView.onSortedMatchListLoaded(this)
                }
            }

            46 -> {
                // The response is serialized to JSON and parsed back into ResBannerList, whatever
                // object type arrived. Codes without a branch are ignored.
                with(Gson()) {
                    val resBannerList =
                        fromJson(toJson(responseModel), ResBannerList::class.java)
                    homeView.onBannerListLoaded(resBannerList)
                }
            }

        }
    }

    override fun onResponseError(error: ResponseError, type: Int, extra: Int) {
        homeView.onResponseFailure(error.message ?: "", type, extra)
    }

}
