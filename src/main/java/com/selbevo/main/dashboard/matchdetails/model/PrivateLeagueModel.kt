/*
 * Sends the private-contest requests (limits, payout, winning breakup, creation and share-code
 * lookup) and routes each answer to PrivateLeagueView by its numeric request code. Each request
 * passes through send, which enqueues it with a callback pointing at this model, registers it with
 * ApiCall under the caller's class name and returns the Call. Creating a contest takes a size,
 * entry fee, payout type and prize count, the same inputs the payout and breakup requests use.
 * Failures reach onResponseFailure with their request code.
 */
package com.selbevo.main.dashboard.matchdetails.model

import com.selbevo.api.APICallBack
import com.selbevo.api.ApiCall
import com.selbevo.api.model.private_league.request.ReqCheckContestCode
import com.selbevo.main.dashboard.matchdetails.fragments.CreateContestFrag
import retrofit2.Call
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
     * Any view that is not a BaseFrag is cast to BaseAct, so other view types throw
     * ClassCastException.
     */
    fun getApiCall(): ApiCall {
        return when (privateLeagueView) {
            is BaseFrag<*> -> privateLeagueView.apiCall
            else -> (privateLeagueView as BaseAct<*>).apiCall
        }
    }

    /** Enqueues a call whose answer comes back to onResponseComplete under requestCode. */
    private fun <T : Any> send(call: Call<T>, requestCode: Int, callingClass: Class<*>): Call<T> {
        // The APICallBack carries requestCode, which is how onResponseComplete later picks the
        // branch for this answer.
        call.enqueue(APICallBack(this, requestCode))
        ApiCall.addCall(callingClass.simpleName, call)
        return call
    }

    /**
     * A getter, not a stored value: every use calls getApiCall again, and `!!` throws if
     * privateLeagueModule is null.
     */
    private val module get() = getApiCall().api.privateLeagueModule!!

    /** Contest size and prize limits of a private contest (77). */
    fun callValidationAPI(callingClass: Class<*>) = send(module.getPrivateLeagueValidation(), 77, callingClass)

    /** The payout of a contest of this size and fee (101). */
    fun getTotalPayout(
        size: Int, entryFee: Int, isMultipleEntry: Boolean, isPoolPrize: Boolean,
        prizePoolType: CreateContestFrag.PrizePoolType, callingClass: Class<*>
    ): Call<ResCalculateTotalPayout> = send(
        module.calculateTotalPayOut(
            ApiCall.createJsonBody(
                "nMax", size, "nPrice", entryFee, "bMultipleEntry", isMultipleEntry,
                "bPoolPrize", isPoolPrize, "ePayoutType", prizePoolType.code
            )
        ), 101, callingClass
    )

    /** The ways to split the payout among winners (42). */
    fun getWinningBreakup(size: Int, isPoolPrize: Boolean, totalPayout: Int, payoutType: String, callingClass: Class<*>) =
        send(
            module.getWinningBreakup(
                ApiCall.createJsonBody("nMax", size, "bPoolPrize", isPoolPrize, "nTotalPayout", totalPayout, "ePayoutType", payoutType)
            ), 42, callingClass
        )

    /** Creates the private contest (43). */
    fun createContest(
        matchId: String, size: Int, entryFee: Double, isMultipleEntry: Boolean, isPoolPrize: Boolean,
        prizeNo: Int, name: String, prizePoolType: CreateContestFrag.PrizePoolType, callingClass: Class<*>
    ) = send(
        module.createContest(
            ApiCall.createJsonBody(
                "iMatchId", matchId, "nMax", size, "nPrice", entryFee, "bMultipleEntry", isMultipleEntry,
                "bPoolPrize", isPoolPrize, "nPrizeNo", prizeNo, "sName", name, "ePayoutType", prizePoolType.code
            )
        ), 43, callingClass
    )

    /** The private contest behind a share code (45). */
    fun checkContestCode(request: ReqCheckContestCode, callingClass: Class<*>) =
        send(module.checkContestCode(request), 45, callingClass)

    /**
     * Each branch casts to the type that belongs to its code, so a mismatch throws
     * ClassCastException. Codes with no branch are ignored.
     */
    override fun onResponseComplete(responseModel: Any, requestCode: Int, extra: Int) {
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
                // The generic response is serialized to JSON and parsed again, because the code
                // check needs a ResContestCodeCheck.
                val gson = Gson()
                val json = gson.toJson(responseModel)
                val model = gson.fromJson(json, ResContestCodeCheck::class.java)
                privateLeagueView.onContestCodeCheckSuccess(model)
            }
        }
    }

    override fun onResponseError(error: ResponseError, requestCode: Int, extra: Int) {
        // A null message becomes an empty string. The request code and extra let the view tell
        // which call failed.
        privateLeagueView.onResponseFailure(error.message ?: "", requestCode, extra)
    }
}
