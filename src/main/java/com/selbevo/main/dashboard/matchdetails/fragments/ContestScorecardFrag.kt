package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.R
import com.selbevo.api.model.home.MatchModel
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragContestScorecardBinding
import com.selbevo.helper.util.getStringOrEmpty
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.JsonElement

/**
 * The scorecard tab of a started match (argument "84"): the page that view-scorecard returns
 * under "data", shown in a web view.
 */
class ContestScorecardFrag : BaseFrag<FragContestScorecardBinding>(R.layout.frag_contest_scorecard), MatchDetailView {

    val matchDetailModel by lazy { MatchDetailModel(this) }
    val matchModel: MatchModel by lazy { arguments?.getSerializable("84") as MatchModel }

    override fun getRequestTag(): String = javaClass.simpleName

    override fun initData() {
        matchDetailModel.fetchMatchScoreCard(matchModel.matchId ?: "")
    }

    override fun onCommonJsonSuccess(response: JsonElement) {
        binding.webView.loadDataWithBaseURL(null, response.getStringOrEmpty("data"), "text/html", "UTF-8", null)
    }

    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        showToast(errorMessage)
    }
}
