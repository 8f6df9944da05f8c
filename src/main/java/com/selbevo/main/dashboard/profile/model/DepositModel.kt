/*
 * Sends promocode requests to the profile API for a deposit or promocode screen and routes each
 * reply back to a DepositView method. The view itself supplies the ApiCall, chosen by which base
 * class it extends. Every request is enqueued with this object as its listener and tagged with a
 * request code. onResponseComplete uses that code to choose the response cast and the view
 * callback. Each call is also registered under the caller's class simple name, so calls are
 * grouped per screen.
 */
package com.selbevo.main.dashboard.profile.model

import com.selbevo.api.APICallBack
import com.selbevo.api.ApiCall
import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.profile.response.ResCheckPromocode
import com.selbevo.api.model.profile.response.ResDepositAmount
import com.selbevo.api.model.profile.response.ResDepositValidation
import com.selbevo.api.model.profile.response.ResPromocodes
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.base.BaseFrag
import com.selbevo.main.dashboard.profile.fragment.PromocodeFragment
import com.selbevo.main.dashboard.profile.view.DepositView
import com.google.gson.Gson

/**
 * Only a PromocodeFragment can be passed in, and it is held as a DepositView. The response routing
 * below covers codes 21, 53 and 57 as well as the 54 and 55 that this class sends.
 */
class DepositModel(depositView: PromocodeFragment) : OnApiResponseListener<Any> {

    val view: DepositView = depositView

    /**
     * A bottom sheet keeps its ApiCall behind .value. A view of any other type gets a new
     * ApiCall(), and calls made through it still report back to this listener.
     */
    fun resolveApiCall(): ApiCall {
        return when (val v = view) {
            is BaseFrag<*> -> v.apiCall
            is BaseAct<*> -> v.apiCall
            is BaseBottomSheetDialog -> v.apiCall.value
            else -> ApiCall()
        }
    }

    /** Promocodes of a contest (a match league id) or, without one, of a deposit (request 54). */
    fun fetchPromocodes(matchLeagueId: String?, javaClass: Class<*>) {
        resolveApiCall().let {
            // If profileModule is null, the !! throws here, before any request is enqueued.
            val module = it.api.profileModule!!
            (if (matchLeagueId != null) module.getMatchPromocodes(matchLeagueId) else module.getDepositPromocodes()).also { call ->
                call.enqueue(APICallBack(this, 54))
                // The key is only the simple name, for example "PromocodeFragment", so all calls
                // from that class share one entry.
                ApiCall.addCall(javaClass.simpleName, call)
            }
        }
    }

    fun checkPromocode(
        matchId: String?, code: String, amount: String, teamCount: Int?,
        javaClass: Class<*>
    ) {

        // A match league id means a contest promocode, otherwise a deposit promocode
        matchId?.let {
            resolveApiCall().let {
                // A null teamCount is sent as 0, so the body always carries nTeamCount.
                it.api.profileModule!!.checkMatchPromocode(
                    ApiCall.createJsonBody(
                        "iMatchLeagueId", matchId,
                        "sPromo", code,
                        "nTeamCount", teamCount ?: 0
                    )
                ).also { call ->
                    call.enqueue(
                        APICallBack(
                            this,
                            55
                        )
                    )
                    ApiCall.addCall(javaClass.simpleName, call)
                }
            }
        } ?: run {
            resolveApiCall().let {
                // The amount is sent as the string it was given, with no parsing or check.
                it.api.profileModule!!.checkDepositPromocode(
                    ApiCall.createJsonBody(
                        "sPromo", code,
                        "nAmount", amount
                    )
                ).also { call ->
                    call.enqueue(
                        APICallBack(
                            this,
                            55
                        )
                    )
                    ApiCall.addCall(javaClass.simpleName, call)
                }
            }
        }


    }

    override fun onResponseComplete(
        responseModel: Any,
        requestCode: Int,
        status: Int
    ) {
        // Each code implies a response type. A mismatched object throws ClassCastException, and a
        // code not listed here is dropped with no callback.
        when (requestCode) {
            21 -> view.showDepositAmount(responseModel as ResDepositAmount)
            54 -> view.showPromocodes(responseModel as ResPromocodes)
            55 -> view.onPromocodeChecked(responseModel as ResCheckPromocode)
            57 -> {
                // Serialising to JSON and parsing it back turns whatever object arrived, such as a
                // generic map, into a ResBannerList.
                val model = Gson().fromJson(Gson().toJson(responseModel), ResBannerList::class.java)
                view.showBanners(model)
            }
            53 -> {
                view.onDepositValidated(responseModel as ResDepositValidation)
            }
        }

    }

    override fun onResponseError(
        error: ResponseError,
        requestCode: Int,
        status: Int
    ) {

        // A null error message reaches the view as an empty string, together with the original
        // request and status codes.
        view.onResponseFailure(error.message ?: "", requestCode, status)

    }
}
