/*
 * Opens the screen for a league of a match and hosts one fragment in the container. init reads the
 * match, category name and league from the launching intent's extras. It shows InviteFrag for a
 * private league and CreateContestFrag in every other case. The MatchDetailView callbacks declared
 * below have empty bodies, so any response that reaches this activity through them changes nothing
 * on screen.
 */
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

class PrivateLeagueAct : BaseAct<ActPrivateLeagueBinding>(), MatchDetailView {

	/**
	 * Set only in init from the intent extras. Each stays null when its key is missing or holds a
	 * value of another type.
	 */
	private var matchModel: MatchModel? = null
	private var leaguesModel: LeaguesModel? = null
	/**
	 * The empty-string start value does not survive init: getString replaces it, and gives null
	 * when the key is absent or there are no extras.
	 */
	private var categoryName: String? = ""
	override fun getLayoutId(): Int = R.layout.act_private_league

	/**
	 * The tag is the class's simple name, "PrivateLeagueAct", taken from className below.
	 */
	override fun getRequestTag(): String = className
	private val className = PrivateLeagueAct::class.java.simpleName

	override fun init() {
		val extras = intent?.extras
		// The safe cast `as?` yields null instead of throwing when the stored value is missing or
		// is not a MatchModel.
		matchModel = extras?.getSerializable("84") as? MatchModel
		categoryName = extras?.getString("85")
		leaguesModel = extras?.getSerializable("88") as? LeaguesModel

		// `== true` sends a null league, or a null flag, to the create-contest branch. Only a
		// league explicitly marked private reaches InviteFrag.
		if (leaguesModel?.isPrivateLeague == true) {
			val bundle = Bundle().apply {
				// The non-null assertions cannot fail here, because the condition above has just
				// proved leaguesModel non-null on this thread.
				putString("102", leaguesModel!!.contestCode)
				putString("114", leaguesModel!!.shareLink)
				putString("85", categoryName)
				// The whole league object is forwarded under a different key from the one it
				// arrived under, together with its code and share link.
				putSerializable("152", leaguesModel)
			}
			commitFragment(InviteFrag(), R.id.x0, false, false, bundle, false, false)
		} else {
			// Only the match and the category go to CreateContestFrag. The league, if any, is not
			// passed on.
			commitFragment(
				CreateContestFrag(), R.id.x0, false, false, bundleOf(
					"84" to matchModel,
					"85" to categoryName,
				), false, false
			)
		}
	}

	/**
	 * Failures reported through MatchDetailView are dropped, and the fragment already committed
	 * stays as it is.
	 */
	override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {}

	fun onJsonPayload(response: JsonElement) {}

	fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

	fun onBannerLoaded(resBannerList: ResBannerList) {}

	fun onMatchModel(matchModel: MatchModel) {}

	fun onLeaderboard(response: ResLeaderboard) {}

	fun onRawResponse(response: JsonElement) {}

	fun onSharedTeam(response: ResSharedTeamModel) {}

	fun onSeasonPoints(response: ResSeasonPoints) {}

	fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {}

	fun onPointSystem(pointSystem: JsonElement) {}

	fun onCreateTeam(resCreateTeam: ResCreateTeam) {}

	fun onMyTeam(team: ResMyTeam?) {}

	fun onLeagueInfo(response: ResLeagueInfoModel) {}

	fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {}

	fun onTeamPlayers(response: ResTeamPlayers) {}

	fun onPlayerScore(resScore: ResPlayerScore) {}

	fun onDreamTeam(response: ResDreamTeam) {}

	fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}

	fun onAutoPickTeam(response: ResponseAutoPickTeam) {}

	fun onBannerList(response: ResBannerList) {}

	fun onEditTeam(editTeamResponse: BaseResponse) {}

	fun onJoinLeague(resJoinLeague: ResJoinLeague) {}

	fun onJsonResult(response: JsonElement) {}

	fun onBannerLog(bannerLog: JsonElement) {}

	fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}

	fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}

	fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}

	fun onLeaderboardUpdate(response: ResLeaderboard) {}

	fun onMatchDetailUpdate(resMatchDetail: ResMatchDetail) {}

	fun onJsonUpdate(response: JsonElement) {}

	fun onSwitchTeam(switchTeamResponse: BaseResponse) {}

	companion object
}
