package com.selbevo.main.dashboard.home.activity

import android.view.View
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.BannerScreen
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
import com.selbevo.databinding.ActBannerDetailBinding
import com.selbevo.helper.util.loadImage
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.JsonElement

/**
 * Implements MatchDetailView, but every callback of that interface below is empty, so any result
 * delivered to this screen, failures included, is dropped.
 */
class BannerDetailAct : BaseAct<ActBannerDetailBinding>(), MatchDetailView {

    private val bannerHandler = BannerHandlerImpl()
    private val tag = BannerDetailAct::class.java.simpleName
    private lateinit var bannerModel: BannerModel

    private val screenTitleResIds: HashMap<BannerScreen, Int> = hashMapOf()
    private val screenButtonResIds: HashMap<BannerScreen, Int> = hashMapOf()

    /**
     * Runs at construction, so both maps are filled before the framework calls init(). Every
     * BannerScreen this screen can receive needs an entry in both maps, or the !! lookups in
     * init() throw.
     */
    init {
        screenTitleResIds[BannerScreen.CREATE_LEAGUE] = R.string.title_create_league
        screenTitleResIds[BannerScreen.REFER_FRIEND] = R.string.title_refer_friend
        screenTitleResIds[BannerScreen.DEPOSIT] = R.string.title_deposit
        // -1 marks a screen that shows no title
        screenTitleResIds[BannerScreen.UNKNOWN] = -1

        screenButtonResIds[BannerScreen.CREATE_LEAGUE] = R.string.action_create_league
        screenButtonResIds[BannerScreen.REFER_FRIEND] = R.string.action_refer_friend
        screenButtonResIds[BannerScreen.DEPOSIT] = R.string.action_deposit
        // UNKNOWN reuses the create-league label, so the action button never goes blank.
        screenButtonResIds[BannerScreen.UNKNOWN] = R.string.action_create_league
    }

    override fun init() {
        initListeners()
        // bannerModel is assigned only when extra "103" is present. onActionClicked reads it, so
        // opening this screen without that extra leaves it uninitialized.
        intent?.getSerializableExtra("103")?.let {
            bannerModel = (it as BannerModel)
            // Compared against the -1 sentinel before getString(), which would throw on -1.
            val strResId = screenTitleResIds[bannerModel.bannerScreen]!!
            if (strResId == -1) bindingAct.toolbar.setTitle("")
            else bindingAct.toolbar.setTitle(getString(strResId))

            val actionResId = screenButtonResIds[bannerModel.bannerScreen]!!
            bindingAct.tvAction.setText(actionResId)

            bindingAct.ivBanner.loadImage(bannerModel.bannerImg, R.drawable.img_placeholder, 10)
            val description = bannerModel.description
            bindingAct.webView.loadData(description.toString(), "text/html", "UTF-8")
        }
        // Applied even without the extra, fixing the WebView text zoom at 100 percent.
        bindingAct.webView.settings.textZoom = 100
    }

    override fun getRequestTag(): String? = tag

    override fun getLayoutId(): Int = R.layout.act_banner_detail

    private fun initListeners() {
        bindingAct.toolbar.ivBack.setOnClickListener(::onBackClicked)
        bindingAct.tvAction.setOnClickListener(::onActionClicked)
    }

    private fun onBackClicked(v: View) = onBackPressed()

    private fun onActionClicked(v: View) {
        // Passes the current login state, read at click time rather than when the screen opened.
        bannerHandler.handleBanner(this, false, bannerModel, prefs.isLoggedIn(), true)
    }

    override fun onJsonResult(response: JsonElement) {
    }

    override fun onJsonData(response: JsonElement) {
    }

    override fun onMatchDetail(resMatchDetail: ResMatchDetail) {
    }

    override fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    override fun onMyTeam(team: ResMyTeam?) {
    }

    override fun onTeamPlayers(response: ResTeamPlayers) {
    }

    override fun onAutoPickTeam(response: ResponseAutoPickTeam) {
    }

    override fun onTeamCreated(resCreateTeam: ResCreateTeam) {
    }

    override fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {
    }

    override fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    override fun onSharedTeam(response: ResSharedTeamModel) {
    }

    override fun onEditTeamResponse(editTeamResponse: BaseResponse) {
    }

    override fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
    }

    override fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {
    }

    override fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {
    }

    override fun onJsonLoaded(response: JsonElement) {
    }

    override fun onPointSystemLoaded(pointSystem: JsonElement) {
    }

    override fun onLeague(response: ResLeagueInfoModel) {
    }

    override fun onMatchModel(matchModel: MatchModel) {
    }

    override fun onBannerList(response: ResBannerList) {
    }

    override fun onBannerListRefresh(resBannerList: ResBannerList) {
    }

    override fun onBannerLogged(bannerLog: JsonElement) {
    }

    override fun onResponseFailure(errorMessage: String, errorCode: Int, retryCount: Int) {
    }

    override fun onJoinLeague(resJoinLeague: ResJoinLeague) {
    }

    override fun onPlayerScore(resScore: ResPlayerScore) {
    }

    override fun onDreamTeam(response: ResDreamTeam) {
    }

    override fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    override fun onJoinedPlayersRefresh(response: ResJoinedMatchPlayers) {
    }

    override fun onLeaderboard(response: ResLeaderboard) {
    }

    override fun onLeaderboardRefresh(response: ResLeaderboard) {
    }

    override fun onSeasonPoints(response: ResSeasonPoints) {
    }

    override fun onGenericResponse(response: JsonElement) {
    }
}
