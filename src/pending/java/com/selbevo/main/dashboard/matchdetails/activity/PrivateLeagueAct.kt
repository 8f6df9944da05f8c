package com.selbevo.main.dashboard.matchdetails.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.LeaguesModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.response.ResCreateTeam
import com.selbevo.api.model.match_details.response.ResDreamTeam
import com.selbevo.api.model.match_details.response.ResJoinLeague
import com.selbevo.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.api.model.match_details.response.ResLeagueInfoModel
import com.selbevo.api.model.match_details.response.ResMatchDetail
import com.selbevo.api.model.match_details.response.ResPlayerInfo
import com.selbevo.api.model.match_details.response.ResPlayerScore
import com.selbevo.api.model.match_details.response.ResPlayerStats
import com.selbevo.api.model.match_details.response.ResSeasonPoints
import com.selbevo.api.model.match_details.response.ResSharedTeamModel
import com.selbevo.api.model.match_details.response.ResTeamPlayers
import com.selbevo.api.model.match_details.response.ResponseAutoPickTeam
import com.selbevo.base.BaseAct
import com.selbevo.databinding.ActPrivateLeagueBinding
import com.selbevo.main.dashboard.matchdetails.fragments.CreateContestFrag
import com.selbevo.main.dashboard.matchdetails.fragments.InviteFrag
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.JsonElement

/**
 * Hosts one of two fragments depending on the league passed in. Every MatchDetailView callback
 * below is empty, so responses routed here are ignored.
 */
class PrivateLeagueAct : BaseAct<ActPrivateLeagueBinding>(), MatchDetailView {

	private var matchModel: MatchModel? = null
	private var leaguesModel: LeaguesModel? = null
	private var categoryName: String? = ""
	override val layoutId: Int get() = R.layout.i

	override val requestTag: String
		get() = className
	private val className = PrivateLeagueAct::class.java.simpleName

	override fun init() {
		val extras = intent?.extras
		// `as?` yields null when the extra is missing or of another type, instead of throwing.
		matchModel = extras?.getSerializable("84") as? MatchModel
		categoryName = extras?.getString("85")
		leaguesModel = extras?.getSerializable("88") as? LeaguesModel

		// `== true` sends a null leaguesModel to the create-contest branch.
		if (leaguesModel?.isPrivateLeague() == true) {
			val bundle = Bundle().apply {
				// leaguesModel is a mutable property, so the non-null check above does not
				// smart-cast it; `!!` restates that check.
				putString("102", leaguesModel!!.contestCode)
				putString("114", leaguesModel!!.shareLink)
				// The category name goes under the same key in both branches.
				putString("85", categoryName)
				putSerializable("152", leaguesModel)
			}
			// Both branches fill the same container with the same flag arguments; only the
			// fragment and its arguments differ.
			commitFragment(InviteFrag(), R.id.x0, false, false, bundle, false, false)
		} else {
			// matchModel may still be null here if the extra was absent.
			commitFragment(
				CreateContestFrag(), R.id.x0, false, false, bundleOf(
					"84" to matchModel,
					"85" to categoryName,
				), false, false
			)
		}
	}

	override fun onResponseFailure(errorMessage: String, errorCode: Int, attempts: Int) {}

	override fun onJsonPayload(response: JsonElement) {}

	override fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

	override fun onBannerLoaded(resBannerList: ResBannerList) {}

	override fun onMatchModel(matchModel: MatchModel) {}

	override fun onLeaderboard(response: ResLeaderboard) {}

	override fun onRawResponse(response: JsonElement) {}

	override fun onSharedTeam(response: ResSharedTeamModel) {}

	override fun onSeasonPoints(response: ResSeasonPoints) {}

	override fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {}

	override fun onPointSystem(pointSystem: JsonElement) {}

	override fun onCreateTeam(resCreateTeam: ResCreateTeam) {}

	override fun onMyTeam(team: ResMyTeam?) {}

	override fun onLeagueInfo(response: ResLeagueInfoModel) {}

	override fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {}

	override fun onTeamPlayers(response: ResTeamPlayers) {}

	override fun onPlayerScore(resScore: ResPlayerScore) {}

	override fun onDreamTeam(response: ResDreamTeam) {}

	override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}

	override fun onAutoPickTeam(response: ResponseAutoPickTeam) {}

	override fun onBannerList(response: ResBannerList) {}

	override fun onEditTeam(editTeamResponse: BaseResponse) {}

	override fun onJoinLeague(resJoinLeague: ResJoinLeague) {}

	override fun onJsonResult(response: JsonElement) {}

	override fun onBannerLog(bannerLog: JsonElement) {}

	override fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}

	override fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}

	override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}

	override fun onLeaderboardUpdate(response: ResLeaderboard) {}

	override fun onMatchDetailUpdate(resMatchDetail: ResMatchDetail) {}

	override fun onJsonUpdate(response: JsonElement) {}

	override fun onSwitchTeam(switchTeamResponse: BaseResponse) {}

	companion object
}
