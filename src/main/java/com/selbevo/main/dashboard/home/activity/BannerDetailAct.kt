/*
 * Shows the details of one banner. The activity reads a BannerModel from the launching intent and
 * picks a toolbar title and an action-button label from two per-screen lookup maps filled at
 * construction. It then loads the banner image and renders the HTML description in a WebView.
 * Tapping the action button passes the same banner and the login state to BannerHandlerImpl. The
 * class implements MatchDetailView, but every view callback declared here has an empty body, so
 * results delivered to it have no effect.
 */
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

class BannerDetailAct : BaseAct<ActBannerDetailBinding>(), MatchDetailView {

    private val bannerHandler = BannerHandlerImpl()
    private val tag = BannerDetailAct::class.java.simpleName
    /**
     * Set only in init() when the intent carries the banner extra; onActionClicked reads it, so
     * tapping the button before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var bannerModel: BannerModel

    /**
     * Title string resources keyed by screen, with -1 meaning no title; the button labels live in
     * a parallel map that must cover the same keys.
     */
    private val screenTitleResIds: HashMap<BannerScreen, Int> = hashMapOf()
    private val screenButtonResIds: HashMap<BannerScreen, Int> = hashMapOf()

    /**
     * Runs during construction, so both maps are filled before the overridden init() looks them
     * up.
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
        // UNKNOWN gets no title but still reuses the create-league label, so the button is never
        // blank.
        screenButtonResIds[BannerScreen.UNKNOWN] = R.string.action_create_league
    }

    override fun init() {
        initListeners()
        // The banner is shown only if a serializable extra exists under "103"; otherwise nothing
        // below runs except the text zoom setting.
        intent?.getSerializableExtra("103")?.let {
            bannerModel = (it as BannerModel)
            // The !! throws if the banner's screen is not one of the four mapped keys:
            // CREATE_LEAGUE, REFER_FRIEND, DEPOSIT or UNKNOWN.
            val strResId = screenTitleResIds[bannerModel.bannerScreen]!!
            // The -1 sentinel is checked first because getString(-1) would throw
            // Resources.NotFoundException; an empty title is set instead.
            if (strResId == -1) bindingAct.toolbarBinding.setTitle("")
            else bindingAct.toolbarBinding.setTitle(getString(strResId))

            val actionResId = screenButtonResIds[bannerModel.bannerScreen]!!
            bindingAct.tvAction.setText(actionResId)

            bindingAct.ivBanner.loadImage(bannerModel.bannerImg, R.drawable.img_placeholder, 10)
            val description = bannerModel.description
            // The description is loaded as HTML in UTF-8, so any markup it contains is rendered
            // rather than shown as text.
            bindingAct.webView.loadData(description.toString(), "text/html", "UTF-8")
        }
        // Runs whether or not a banner was found, pinning the WebView text zoom at 100 percent.
        bindingAct.webView.settings.textZoom = 100
    }

    override fun getRequestTag(): String = tag

    override fun getLayoutId(): Int = R.layout.act_banner_detail

    private fun initListeners() {
        // The function references convert to View.OnClickListener, so each handler receives the
        // tapped view.
        bindingAct.toolbarBinding.backIcon.setOnClickListener(::onBackClicked)
        bindingAct.tvAction.setOnClickListener(::onActionClicked)
    }

    private fun onBackClicked(v: View) = onBackPressed()

    private fun onActionClicked(v: View) {
        // Hands this activity, the loaded banner and the current login state from prefs to the
        // shared banner handler, which decides where the tap leads.
        bannerHandler.handleBanner(this, false, bannerModel, prefs.isLoggedIn(), true)
    }

    /**
     * This and the other view callbacks below do nothing, so any match, team, league or
     * leaderboard data sent to this activity is ignored.
     */
    fun onJsonResult(response: JsonElement) {
    }

    fun onJsonData(response: JsonElement) {
    }

    fun onMatchDetail(resMatchDetail: ResMatchDetail) {
    }

    fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    fun onMyTeam(team: ResMyTeam?) {
    }

    fun onTeamPlayers(response: ResTeamPlayers) {
    }

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {
    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {
    }

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {
    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onSharedTeam(response: ResSharedTeamModel) {
    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {
    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
    }

    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {
    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {
    }

    fun onJsonLoaded(response: JsonElement) {
    }

    fun onPointSystemLoaded(pointSystem: JsonElement) {
    }

    fun onLeague(response: ResLeagueInfoModel) {
    }

    fun onMatchModel(matchModel: MatchModel) {
    }

    fun onBannerList(response: ResBannerList) {
    }

    fun onBannerListRefresh(resBannerList: ResBannerList) {
    }

    fun onBannerLogged(bannerLog: JsonElement) {
    }

    /**
     * Failures are also ignored, so no error is shown to the user from this screen.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
    }

    fun onJoinLeague(resJoinLeague: ResJoinLeague) {
    }

    fun onPlayerScore(resScore: ResPlayerScore) {
    }

    fun onDreamTeam(response: ResDreamTeam) {
    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    fun onJoinedPlayersRefresh(response: ResJoinedMatchPlayers) {
    }

    fun onLeaderboard(response: ResLeaderboard) {
    }

    fun onLeaderboardRefresh(response: ResLeaderboard) {
    }

    fun onSeasonPoints(response: ResSeasonPoints) {
    }

    fun onGenericResponse(response: JsonElement) {
    }
}
