package com.selbevo.main.dashboard.matchdetails.model

import com.selbevo.api.ApiCall
import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.match_details.response.ResCreatePrivateContest
import com.selbevo.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.api.model.private_league.response.ResCalculateTotalPayout
import com.selbevo.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.api.model.private_league.response.ResPrivateLeagueValidation
import com.selbevo.api.model.private_league.response.ResWinningBreakup
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseFrag
import com.selbevo.main.dashboard.matchdetails.view.PrivateLeagueView
import com.google.gson.Gson

class PrivateLeagueModel(val privateLeagueView: PrivateLeagueView) : OnApiResponseListener<Any> {
    /**
     * A view that is neither a BaseFrag nor a BaseAct makes the cast throw ClassCastException.
     */
    fun getApiCall(): ApiCall {
        return when (privateLeagueView) {
            is BaseFrag<*> -> privateLeagueView.apiCall
            else -> (privateLeagueView as BaseAct<*>).apiCall
        }
    }

    override fun onResponseComplete(responseModel: Any, requestCode: Int, extra: Int) {
        // Request codes not listed here are ignored without notice.
        when (requestCode) {
            77->{
                privateLeagueView.onPrivateLeagueValidationSuccess(responseModel as ResPrivateLeagueValidation)
            }

            41->{
                privateLeagueView.onCalculateEntryFeeSuccess(responseModel as ResCalculateEntryFee)
            }
            101->{
                privateLeagueView.onCalculateTotalPayoutSuccess(responseModel as ResCalculateTotalPayout)
            }
            42->{
                privateLeagueView.onWinningBreakupSuccess(responseModel as ResWinningBreakup)
            }
            43->{
                privateLeagueView.onCreatePrivateContestSuccess(responseModel as ResCreatePrivateContest)
            }
            45->{
                // The response is re-serialised and parsed as ResContestCodeCheck, so it does not
                // need to arrive already in that type.
                val gson = Gson()
                val json = gson.toJson(responseModel)
                val model = gson.fromJson(json, ResContestCodeCheck::class.java)
                privateLeagueView.onContestCodeCheckSuccess(model)
            }
        }
    }

    override fun onResponseError(error: ResponseError, requestCode: Int, extra: Int) {
        // A null message is passed on as an empty string. The request code and extra value are
        // forwarded unchanged.
        privateLeagueView.onResponseFailure(error.message ?: "", requestCode, extra)
    }
}
