/*
 * Hosts the dashboard and turns deep-link payloads into navigation. On init it starts the ad SDK,
 * loads base URLs, mounts the home container fragment, may show a one-time how-to-play dialog, and
 * replays any payload left in Utils.pendingJsonData; later payloads arrive through onNewIntent.
 * handleDeepLink branches on the payload's numeric code: some codes open a screen at once, others
 * store ids and the flags isSharedTeamFlow and isLeagueDeeplink, then request match info.
 * onMatchInfoSuccess stores the match and uses those flags to choose the next request or screen,
 * and the later callbacks read the stored matchModel, sportsType and contestLeagueId to build
 * their bundles.
 */
package com.selbevo.main.dashboard

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.isIn
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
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
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.ActHomeBinding
import com.selbevo.databinding.FrgHomeContainerBinding
import com.selbevo.databinding.HowToPlayAlertDialogBinding
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.loadImage
import com.selbevo.helper.util.logInfo
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.home.model.HomeModel
import com.selbevo.main.dashboard.home.view.HomeView
import com.selbevo.main.dashboard.matchdetails.activity.JoinPrivateLeagueAct
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.mymatches.fragments.MyMatchesFrag
import com.selbevo.main.how_to_play.activity.HowToPlayAct
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.utils.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.galsavik.jioads.adinterfaces.JioAds
import org.json.JSONObject

class HomeAct : BaseAct<ActHomeBinding>(), HomeView, MatchDetailView {
    private val logTag = "HomeAct"
    private val screenName = "HomeAct"
    /**
     * Both models are built on first use with this activity as their view, so their results come
     * back through the HomeView and MatchDetailView callbacks below.
     */
    private val homeModel by lazy { HomeModel(this) }
    private val matchDetailModel by lazy { MatchDetailModel(this) }


    /**
     * Set by the 5505 and 5507 branches and read later when building MatchDetailAct bundles; the
     * 5502 and 5508 branches declare local values of the same name, so they leave this field
     * unchanged.
     */
    private var sportsType: String? = null
    private var contestLeagueId: String? = null
    private var referralCode: String? = null

    /**
     * Assigned only in onMatchInfoSuccess; onCountsSuccess, onSharedTeamSuccess,
     * onMatchDetailSuccess and onLeaguesSuccess read it, so they must run after match info has
     * arrived or the lateinit access throws.
     */
    private lateinit var matchModel: MatchModel
    /**
     * onMatchInfoSuccess checks the shared-team flag first, so when both are true the league route
     * is never taken.
     */
    private var isSharedTeamFlow = false
    private var isLeagueDeeplink = false
    private var teamId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.act_home
    }


    override fun init() {


        // The log level is set before init so that init runs at the chosen level.
        JioAds.getInstance().setLogLevel(JioAds.LogLevel.DEBUG);
        JioAds.getInstance().init(this);


        // Companion flag that is true while a HomeAct instance is alive; onDestroy sets it back to
        // false.
        homeActive = true
        BaseUrl.loadBaseURLs()
        val frag: BaseFrag<FrgHomeContainerBinding> = HomeContainerFrag()
        frag.setLoadOnCreate(true)
        commitFragment(frag, R.id.mainFrameLayout, false, false, null, true, false)
        // The preference is cleared before the dialog is shown, so the dialog appears at most once
        // even if the activity is created again.
        if (prefs.showHowToPlay) {
            prefs.showHowToPlay = false
            showHowToPlayDialog()
        }

        //subscribe on fcm topic...
        FantasySportsSDK.sdkInstance.listener?.subscribeToFCMTopic("allfantasy")

        // The pending payload is cleared after handleDeepLink returns, so a later init does not
        // replay it.
        try {
            val jsonObject = Utils.pendingJsonData
            Utils.log("Navigation.kt", 1, "HomeAct: deepLink -- $jsonObject")
            if (jsonObject != null) {
                handleDeepLink(jsonObject)
                Utils.pendingJsonData = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Nothing happens unless the user is logged in and the payload has "code"; the code string
     * goes through toInt, so a non-numeric value throws, and codes outside 5501, 5502, 5505, 5507
     * and 5508 are ignored. getString throws when a required key is missing, and the caller's
     * catch absorbs it.
     */
    private fun handleDeepLink(payload: JSONObject) {
        if (prefs.isLoggedIn() && payload.has("code")) {
            val code = payload.getString("code").toInt()
            if (code == 5501) {
                // The spinner stays up across the match-info and shared-team requests;
                // onSharedTeamSuccess or onResponseFailure hides it.
                showProgress()
                isSharedTeamFlow = true
                isLeagueDeeplink = false
                referralCode = payload.getString("rCode")
                teamId = payload.getString("tId")
                // The reply reaches onMatchInfoSuccess, which sees isSharedTeamFlow and requests
                // the shared team with the stored referral code and team id.
                matchDetailModel.fetchMatchInfo(payload.getString("mId"), HomeAct::class.java)
            }

            //call to show the joining screen
            else if (code == 5502) {
                isSharedTeamFlow = false
                isLeagueDeeplink = false
                val sportsType = payload.getString("spType")
                val matchId = payload.getString("mId")
                val ccode = payload.getString("ccode")

                // Only ids are known at this point, so the match slot is put as null and the join
                // screen receives just sport, code and match id.
                val bundle = Bundle().apply {
                    putSerializable("84", null)
                    putString("85", sportsType)
                    putString("107", ccode)
                    putString("106", matchId)
                }

                startActivityAnimated(JoinPrivateLeagueAct::class.java, bundle)
            }
            //call to simple league detail screen
            else if (code == 5505) {
                isSharedTeamFlow = false
                isLeagueDeeplink = false
                sportsType = payload.getString("spType")
                // With both flags false, onMatchInfoSuccess routes this by match status: an
                // upcoming match opens its details, while a live, in-review or completed match
                // first checks the contest count.
                matchDetailModel.fetchMatchInfo(payload.getString("mId"), HomeAct::class.java)
            }

            //call to specific league detail screen
            else if (code == 5507) {
                isSharedTeamFlow = false
                isLeagueDeeplink = true
                sportsType = payload.getString("spType")
                // Kept for onLeaguesSuccess, which opens the league whose contestLeagueId equals
                // this value.
                contestLeagueId = payload.getString("cId")
                payload.getString("mId")
                matchDetailModel.fetchMatchInfo(payload.getString("mId"), HomeAct::class.java)
            }

            //show my contest fragment
            else if (code == 5508) {
                val matchStatus = payload.getString("matchStatus")
                val sportsType = payload.getString("spType")
                val log="MatchStatus: "+matchStatus+", sportsType:"+sportsType
                Utils.log("HomeAct.kt", 1, log)
                val bundle = Bundle()
                // Sport names map to tab indexes 0, 1 and 2; any other sport leaves the index
                // unset in the bundle.
                when (sportsType) {
                    "CRICKET" -> bundle.putInt("117", 0)
                    "FOOTBALL" -> bundle.putInt("117", 1)
                    "KABADDI" -> bundle.putInt("117", 2)
                }
                bundle.putString("142",matchStatus)
                if (prefs.isLoggedIn()) {
                    val frag = MyMatchesFrag()
                    addFragmentDefault(
                        frag, containerId = R.id.mainFrameLayout, addToBackStack = true, bundle = bundle
                    )
                } else {
                    FantasySportsSDK.sdkInstance.listener?.loginRequired()
                }
            }
        }
    }




    /**
     * Handles payloads delivered to an activity that is already running: the JSON string sits
     * under key "134", and a blank value or the literal text "null" is skipped.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Clears any spinner left from an earlier flow before a new payload is handled.
        hideProgress()
        val data = newIntent.extras?.getString("134", null)
        "tag : new Intent Called $data".logInfo()
        if (!data.isNullOrBlank() && data != "null") {
            try {
                val payload = JSONObject(data)
                handleDeepLink(payload)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The extra is removed from both the new intent and the activity's current intent, so
            // the same payload is not handled a second time.
            newIntent.removeExtra("134")
            getIntent().removeExtra("134")
        }
    }

    /**
     * Builds a titleless dialog with a transparent window background, so only the inflated layout
     * is visible.
     */
    private fun showHowToPlayDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DataBindingUtil.inflate<HowToPlayAlertDialogBinding>(
            LayoutInflater.from(this), R.layout.how_to_play_alert_dialog, null, false
        )
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(binding) {
            // The image base comes from the "fantasy.mediaUrl" system property, with a fixed
            // default when that property is unset.
            imageView.loadImage(
                System.getProperty("fantasy.mediaUrl", "https://media.example/") + "how-to-play/cricket/Slide1.jpg",
                R.drawable.colour_a2a6b1_stroke_1,
                10
            )
            closeImageView.setOnClickListener {
                dialog.dismiss()
            }
            textView.setOnClickListener {
                val list = Constants.getHowToPlay("CRICKET")
                // An empty list shows a toast and keeps the dialog open; otherwise the list is
                // passed to HowToPlayAct and the dialog closes.
                if (list.isNotEmpty()) {
                    startActivity(Intent(this@HomeAct, HowToPlayAct::class.java).apply {
                        putExtras(bundleOf("139" to list))
                    })
                    dialog.dismiss()
                } else showToast(getString(R.string.no_data_found))
            }
        }
        dialog.show()
    }


    //Dashboard view delegates...
    fun onBannerLogged(bannerLog: JsonElement) {

    }

    /**
     * Routing order: shared team, then league deep link, then upcoming match, then live, in-review
     * or completed match; a match with any other status starts nothing. For example, a 5505
     * payload for a live match leads to fetchCounts and then to onCountsSuccess.
     */
    override fun onMatchInfoSuccess(matchModel: MatchModel) {
        this.matchModel = matchModel
        if (isSharedTeamFlow) matchDetailModel.getSharedTeam(
            referralCode ?: "",
            teamId ?: "",
            HomeAct::class.java
        ) else if (isLeagueDeeplink) {
            Utils.log("TAG",1,"deeplink 5507 getting the leagues details......")
            // If either the match id or the stored sportsType is null, no league request is made
            // and nothing further happens.
            matchModel.matchId?.let {sportsType?.let {spType->  matchDetailModel.fetchLeagues(it,spType,HomeAct::class.java) }}
        } else if (matchModel.matchStatus == MatchStatus.Upcoming) {
            // When sportsType is null the bundle is null, and MatchDetailAct is started without
            // extras.
            val bundle = sportsType?.let { MatchDetailAct.createBundle(matchModel, it, null) }
            startActivityAnimated(MatchDetailAct::class.java, bundle)
        } else if (matchModel.matchStatus.isIn(MatchStatus.Live, MatchStatus.InReview, MatchStatus.Completed)) {
            matchModel.matchId?.let { matchDetailModel.fetchCounts(it, HomeAct::class.java) }
        }
    }

    /**
     * Reads data.nMyContestCount from the counts reply: a count of 2 opens match details, while 0
     * shows the not-joined toast. If "data" or the count is missing, the Gson accessors throw.
     */
    override fun onCountsSuccess(response: JsonElement) {
        with(response.asJsonObject.get("data").asJsonObject) {
            val matchModel = this@HomeAct.matchModel
            var bundle: Bundle? = null
            if (get("nMyContestCount").asInt > 0) {
                bundle = sportsType?.let { MatchDetailAct.createBundle(matchModel, it, null) }
                startActivityAnimated(MatchDetailAct::class.java, bundle)
            } else {
                showToast(getString(R.string.error_contest_not_joined_deeplink))
            }
        }
    }



    override fun onSharedTeamSuccess(response: ResSharedTeamModel) {
        hideProgress()
        // Editing is allowed only when the team's userId equals the logged-in user's id.
        val bundle = TeamPreviewAct.createArgs(
            true, "CRICKET", matchModel,
            canEdit = response.data?.userId == prefs.getUser()?.id

        )
        // Points are adjusted in place before the preview opens: the captain's points double and
        // the vice-captain's rise by half, so 40 points become 80 for a captain and 60 for a
        // vice-captain.
        response.data?.playerList?.forEach {
            if (it.playerId == response.data?.captainID) {
                it.captain = 1
                it.scoredPoints = it.scoredPoints?.times(2)
            }
            if (it.playerId == response.data?.viceCaptainId) {
                it.viceCaptain = 1
                it.scoredPoints = it.scoredPoints?.times(1.5)
            }
        }
        // TeamPreviewAct.teamList is a shared static list; clearing it first means the preview
        // shows only this shared team.
        TeamPreviewAct.teamList.clear()
        response.data?.let { TeamPreviewAct.teamList.add(it) }
        Log.d(logTag, "getSharedTeamSuccess: ${response.data?.playerList}")
        startActivityAnimated(TeamPreviewAct::class.java, bundle)
        // Home closes once the preview has started, so the preview replaces it on the back stack.
        finish()
        hideProgress()
    }

    /**
     * Every request failure hides the spinner and shows the server message as an error toast.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        hideProgress()
        ToastUtil.showErrorToast(errorMessage, rootView2)
    }


    /**
     * Static state, so it is shared by every instance and outlives any single activity.
     */
    companion object {
        var homeActive = false
        val resultsLiveData = MutableLiveData<JsonArray>()
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Each ad view kept in Utils.jioAdViews is destroyed with the activity; the catch
            // ensures homeActive is still reset if one of them throws.
            for (jioAd in Utils.jioAdViews) {
                Utils.log(logTag+"merc --- ",Log.INFO,jioAd.toString())
                jioAd.onDestroy()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        homeActive = false
    }

    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {
    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {

    }

    fun onLeagueInfo(response: ResLeagueInfoModel) {
    }

    fun onEditTeam(editTeamResponse: BaseResponse) {
    }

    fun onSwitchTeam(switchTeamResponse: BaseResponse) {
    }

    fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {
    }

    fun onLeaderboardRefreshed(response: ResLeaderboard) {
    }

    fun onLeaderboard(response: ResLeaderboard) {
    }

    fun onMyTeamLoaded(team: ResMyTeam) {
    }

    fun onTeamPlayers(response: ResTeamPlayers) {
    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {
    }

    fun onDreamTeam(response: ResDreamTeam) {
    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onPointSystem(pointSystem: JsonElement) {
    }

    fun onSeasonPoints(response: ResSeasonPoints) {
    }

    fun onBannerListUpdated(resBannerList: ResBannerList) {
    }

    override fun onBannerListLoaded(resBannerList: ResBannerList) {

    }
    fun onMatchesLoaded(resMatchList: ResMatchList) {
    }
    fun onJsonPayload(response: JsonElement) {


    }

    fun onGenericResponse(response: JsonElement) {


    }

    fun onBannerListRefreshed(response: ResBannerList) {


    }

    fun onMatchListRefreshed(resMatchList: ResMatchList) {


    }
    override fun getRequestTag(): String {
        return screenName;
    }
    fun onAutoPickTeam(response: ResponseAutoPickTeam) {
    }
    fun onJsonResponse(response: JsonElement) {

    }
    fun onJoinLeague(resJoinLeague: ResJoinLeague) {

    }
    /**
     * Shows an error only for an empty league list; with a null list, or with no league whose
     * contestLeagueId matches, nothing opens. For example, a list with ids "a" and "b" and a
     * stored id "b" opens league "b" with the match and sport.
     */
    override fun onMatchDetailSuccess(resMatchDetail: ResMatchDetail) {
        if (resMatchDetail.leagueList?.size == 0) ToastUtil.showErrorToast(
            "No league found for the given match id",
            rootView2
        ) else {
            resMatchDetail.leagueList?.firstOrNull { it.contestLeagueId == contestLeagueId }?.let {
                try {
                    val bundle = Bundle().apply {
                        putSerializable("88", it)
                        putSerializable("84", matchModel)
                        putSerializable("85", sportsType)
                        // The boolean extra is always true on this path, and it is put alongside
                        // the selected league, the match and the sport.
                        putBoolean("140", true)
                    }
                    startActivityAnimated(MatchDetailAct::class.java, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This is the reply to fetchLeagues from the 5507 route, and it picks the league the same way
     * onMatchDetailSuccess does, logging each id it compares.
     */
    override fun onLeaguesSuccess(resMatchDetail: ResMatchDetail) {
        Utils.log("TAG",1,"deeplink 5507 :contestLeagueId:"+resMatchDetail.leagueList?.size)
        if (resMatchDetail.leagueList?.size == 0) ToastUtil.showErrorToast(
            "No league found for the given match id",
            rootView2
        ) else {
            // firstOrNull stops at the first match, so the logging lambda runs only up to and
            // including the matching league.
            resMatchDetail.leagueList?.firstOrNull {
                Utils.log("TAG",1,"deeplink 5507 :   it.contestLeagueId:"+it.contestLeagueId)
                Utils.log("TAG",1,"deeplink 5507 : cId:"+contestLeagueId)
                it.contestLeagueId == contestLeagueId
            }?.let {
                try {
                    val bundle = Bundle().apply {
                        putSerializable("88", it)
                        putSerializable("84", matchModel)
                        putSerializable("85", sportsType)
                        putBoolean("140", true)
                    }
                    startActivityAnimated(MatchDetailAct::class.java, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    override  fun   onPlayerScoreSuccess(resScore: ResPlayerScore){

    }
    fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }
}
