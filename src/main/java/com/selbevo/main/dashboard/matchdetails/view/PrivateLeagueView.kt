package com.selbevo.main.dashboard.matchdetails.view

import com.selbevo.api.model.match_details.response.ResCreatePrivateContest
import com.selbevo.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.api.model.private_league.response.ResCalculateTotalPayout
import com.selbevo.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.api.model.private_league.response.ResPrivateLeagueValidation
import com.selbevo.api.model.private_league.response.ResWinningBreakup

/** What PrivateLeagueModel hands back; a screen overrides the ones for the requests it sends. */
interface PrivateLeagueView {
    fun onPrivateLeagueValidationSuccess(response: ResPrivateLeagueValidation) {}
    fun onCalculateEntryFeeSuccess(response: ResCalculateEntryFee) {}
    fun onCalculateTotalPayoutSuccess(response: ResCalculateTotalPayout) {}
    fun onWinningBreakupSuccess(response: ResWinningBreakup) {}
    fun onCreatePrivateContestSuccess(response: ResCreatePrivateContest) {}
    fun onContestCodeCheckSuccess(response: ResContestCodeCheck) {}
    fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int)
}
