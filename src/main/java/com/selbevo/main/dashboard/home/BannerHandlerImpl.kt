/*
 * Handles a tapped banner by logging the tap to the server and then doing one of four things:
 * opening the banner detail screen, opening the banner link outside the app, loading the banner's
 * match and steering into match details, or closing the banner detail screen. handleBanner stores
 * the activity and banner in fields that the asynchronous callbacks read later, so it must run
 * before any callback arrives. For a create-league banner, fetchMatchInfo leads to
 * onMatchInfoSuccess. That method either opens match details at once or calls fetchCounts, whose
 * onCountsSuccess opens them only if the user has joined a contest. A failed request hides
 * progress and shows an error toast.
 */
package com.selbevo.main.dashboard.home

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.APICallBack
import com.selbevo.api.ApiCall
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.BannerScreen
import com.selbevo.api.model.home.BannerType
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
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
import com.selbevo.helper.util.ToastUtil
import com.selbevo.main.dashboard.home.activity.BannerDetailAct
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.utils.Navigation
import com.selbevo.utils.Utils
import com.google.gson.JsonElement
import org.koin.java.KoinJavaComponent

/**
 * Of the callbacks here, only onMatchInfoSuccess, onCountsSuccess and onResponseFailure are
 * overrides with bodies; the other on* methods are empty.
 */
class BannerHandlerImpl : MatchDetailView {

    private lateinit var act: BaseAct<*>
    /**
     * Set by handleBanner and read by onMatchInfoSuccess and onCountsSuccess for the match id,
     * category and league id; a callback that arrives before handleBanner has run would throw on
     * this lateinit field.
     */
    lateinit var banner: BannerModel
    /**
     * Assigned in onMatchInfoSuccess before fetchCounts is issued, so onCountsSuccess finds it set
     * when it builds the MatchDetailAct bundle.
     */
    lateinit var matchModel: MatchModel
    private var isBannerDetailsScreen: Boolean = false
    /**
     * Built on first use with this handler as its view, so the model's match-info, counts and
     * failure responses come back to the overrides below.
     */
    private val matchDetailModelLazy = lazy { MatchDetailModel(this) }
    /**
     * Resolved from Koin only when .value is first read.
     */
    val apiCallLazy: Lazy<ApiCall> = KoinJavaComponent.inject(ApiCall::class.java)

    fun handleBanner(context: BaseAct<*>, showDetail: Boolean, bannerModel: BannerModel, fetchMatch: Boolean, isBannerDetailsScreen: Boolean) {
        act = context
        banner = bannerModel
        this.isBannerDetailsScreen = isBannerDetailsScreen
        Utils.log("BannerHandler.kt", 1, "context:$context,showDetail:$showDetail, bannerType:${bannerModel.bannerType}, isBannerDetailsScreen:$isBannerDetailsScreen ")
        // The tap is logged only for a banner with a non-null id; the call is enqueued with
        // request code 104 and registered with ApiCall under this class's tag.
        bannerModel.id?.let { bannerId ->
            val model = matchDetailModelLazy.value
            // Example: for id "7" the "{bannerId}" placeholder in the log URL becomes "7".
            apiCallLazy.value.api.matchDetailModule!!.getBannerLog(Constants.Api.EndUrl.bannerLogUrl.replace("{bannerId}", bannerId)).apply {
                enqueue(APICallBack(model, 104))
                ApiCall.addCall("BannerHandlerImpl", this)
            }
        }
        // LINK and JGAD banners never open the detail screen, even when showDetail is true; a LINK
        // banner falls through to the link branch and a JGAD banner is only logged. The banner
        // travels in the bundle under key "103".
        if (showDetail && bannerModel.bannerType != BannerType.LINK && bannerModel.bannerType != BannerType.JGAD) {
            context.startActivityAnimated(BannerDetailAct::class.java, bundleOf("103" to bannerModel))
        } else {
            if (bannerModel.bannerType == BannerType.LINK) {
                bannerModel.link?.let { url ->
                    Utils.log(Navigation.appTag, 0, "toAnywhere(url: $url)")
                    try {
                        // The link is only opened when a value is stored under key "10"
                        val accessToken = Navigation.prefUtil.value.getString("10")
                        // When the stored value is null or empty, the tap does nothing beyond the
                        // log request.
                        if (!accessToken.isNullOrEmpty()) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                ContextCompat.startActivity(context, intent, null)
                            } catch (e: Exception) {
                                // Covers a URL that no installed activity can handle, so the user
                                // sees a toast instead of a crash.
                                Toast.makeText(context, "Could not resolve the link", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // A JGAD banner reaching this branch gets no action past the log request.
                if (bannerModel.bannerType != BannerType.JGAD) {
                    if (bannerModel.bannerScreen == BannerScreen.CREATE_LEAGUE) {
                        if (fetchMatch) {
                            MatchModel().apply {
                                this.matchId = bannerModel.matchId
                            }
                            // Progress is shown here and hidden again in onMatchInfoSuccess or
                            // onResponseFailure; with a null matchId no request is made.
                            bannerModel.matchId?.let {
                                act.showProgress()
                                matchDetailModelLazy.value.fetchMatchInfo(it, BannerHandlerImpl::class.java)
                            }
                        }
                    } else {
                        // For banners that point to any other screen, the only action is closing
                        // the banner detail screen when the tap came from it.
                        if (isBannerDetailsScreen) {
                            context.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCountsSuccess(response: JsonElement) {
        act.hideProgress()
        // Reads data.nMyContestCount from the response: with a count of 2 match details open, and
        // with 0 the not-joined message is shown.
        if (response.asJsonObject.get("data").asJsonObject.get("nMyContestCount").asInt > 0) {
            act.startActivityAnimated(MatchDetailAct::class.java, MatchDetailAct.createBundle(matchModel, banner.category.toString(), banner.leagueId))
        } else {
            act.showToast(act.getString(R.string.error_contest_not_joined_deeplink))
        }
    }

    fun onSharedTeam(response: ResSharedTeamModel) {
    }

    fun onEditTeam(editTeamResponse: BaseResponse) {
    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
    }

    fun onCreateTeam(resCreateTeam: ResCreateTeam) {
    }

    fun onLeaderboard(response: ResLeaderboard) {
    }

    fun onLeaderboardUpdate(response: ResLeaderboard) {
    }

    fun onMatchDetailInfo(resMatchDetail: ResMatchDetail) {
    }

    fun onJoinLeague(resJoinLeague: ResJoinLeague) {
    }

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {
    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onMyTeam(team: ResMyTeam?) {
    }

    fun onDreamTeam(response: ResDreamTeam) {
    }

    fun onSwitchTeam(switchTeamResponse: BaseResponse) {
    }

    fun onMatchDetailUpdate(resMatchDetail: ResMatchDetail) {
    }

    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {
    }

    fun onPlayerScore(resScore: ResPlayerScore) {
    }

    fun onTeamPlayers(response: ResTeamPlayers) {
    }

    fun onJoinedMatchPlayersResult(response: ResJoinedMatchPlayers) {
    }

    fun onLeagueInfo(response: ResLeagueInfoModel) {
    }

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {
    }

    fun onBannerList(response: ResBannerList) {
    }

    fun onBannerListResult(resBannerList: ResBannerList) {
    }

    fun onJsonResponse(response: JsonElement) {
    }

    fun onJsonResult(response: JsonElement) {
    }

    fun onJsonData(response: JsonElement) {
    }

    fun onPointSystem(pointSystem: JsonElement) {
    }

    override fun onMatchInfoSuccess(matchModel: MatchModel) {
        act.hideProgress()
        this.matchModel = matchModel
        // For an upcoming match, details open straight away without the contest-count check, and
        // the banner's matchId replaces the one on the loaded model.
        if (matchModel.isMatchUpcoming) {
            matchModel.matchId = banner.matchId
            act.startActivityAnimated(MatchDetailAct::class.java, MatchDetailAct.createBundle(matchModel, banner.category.toString(), banner.leagueId))
            if (isBannerDetailsScreen)
                act.finish()
        } else {
            // For a match that is not upcoming, progress stays on for the counts request, and the
            // result is handled in onCountsSuccess.
            act.showProgress()
            matchModel.matchId?.let { matchDetailModelLazy.value.fetchCounts(it, BannerHandlerImpl::class.java) }
        }
    }

    fun onBannerLog(bannerLog: JsonElement) {
    }

    /**
     * requestCode and errorCode are ignored, so every failure reported here gets the same
     * handling: progress is hidden and the message is shown against act.rootView2.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        act.hideProgress()
        ToastUtil.showErrorToast(errorMessage, act.rootView2)
    }

    fun onSeasonPoints(response: ResSeasonPoints) {

    }
}
