/*
 * Hosts the captain and vice-captain step of building a team for one match, then saves the team.
 * init reads the match, the chosen players, the game category and any existing team id and name
 * from the launch extras. It then adds SelectCaptainViceCaptainFrag with the same extras and sets
 * up the toolbar. saveTeam sends the players held in playersLiveData as a create request when
 * teamId is blank, or as an edit request otherwise. The MatchDetailView success callbacks return
 * the team id to the caller with RESULT_OK, finish, post an EventBus event and send an analytics
 * event built from the fragment's state.
 */
package com.selbevo.main.create_team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.APICallBack
import com.selbevo.api.ApiCall
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.PlayerRoleModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.isCaptain
import com.selbevo.api.model.match_details.isViceCaptain
import com.selbevo.api.model.match_details.request.ReqCreateTeam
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
import com.selbevo.base.ScopeResolver
import com.selbevo.databinding.ActCreateTeam2Binding
import com.selbevo.databinding.RowCustomToolbarBinding
import com.selbevo.helper.Event
import com.selbevo.helper.util.SingularUtil
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.hideKeyboard
import com.selbevo.main.create_team.fragments.SelectCaptainViceCaptainFrag
import com.selbevo.main.dashboard.home.fragments.LineupAnnouncementFragment
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.more.PointSystemAct
import com.selbevo.main.how_to_play.activity.HowToPlayAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonElement
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * Passed to MatchDetailModel as its view, so the request results arrive back through the
 * overridden callbacks below.
 */
class CreateTeamAct2 : BaseAct<ActCreateTeam2Binding>(), MatchDetailView {

    /**
     * Simple class name, used both as the key under which saveTeam registers calls with
     * ApiCall.addCall and as the value returned by getRequestTag.
     */
    private val tag = this.javaClass.simpleName
    private val singularUtil: SingularUtil by lazy(LazyThreadSafetyMode.NONE) { ScopeResolver.getScope(this).get() }

    /**
     * Assigned only in init, when the extras carry a serialized MatchModel; setupToolbar and
     * saveTeam read it afterwards, so the launch extras must include the match.
     */
    lateinit var matchModel: MatchModel
    /**
     * Falls back to an empty string when the extra is absent; used for the how-to-play list, the
     * point system screen, the lineups sheet and the NewTeam event.
     */
    lateinit var gameCategory: String

    /**
     * Created first in init with this activity as its view; saveTeam reaches the API through it.
     */
    private lateinit var matchDetailModel: MatchDetailModel
    /**
     * Holds the players passed in the extras; saveTeam sends its current value, and a null value
     * makes saveTeam return without sending anything.
     */
    val playersLiveData = MutableLiveData<ArrayList<PlayerRoleModel>>()

    // id is blank means create mode otherwise edit mode for existing team
    var teamId = ""

    // team name is used to show in toolbar text
    var teamName = ""

    /**
     * Kept so a repeated tap can dismiss the sheet already showing before a new one is created.
     */
    var lineupFragment: LineupAnnouncementFragment? = null

    /**
     * Resolved on first .value access without synchronization, which happens only in the success
     * callbacks on this activity.
     */
    private val cleverTap: Lazy<CleverTap> = lazy(LazyThreadSafetyMode.NONE) { ScopeResolver.getScope(this).get() }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set by hand to a square 75%
     * of the line height (a 40px line gives 30x30); if the drawable cannot be loaded, the end
     * drawable is cleared.
     */
    private fun applyTitleCompoundDrawable(binding: RowCustomToolbarBinding, context: Context) {
        val tv = binding.rightText
        val lineupsIcon = ContextCompat.getDrawable(context, R.drawable.ic_lineups)
        lineupsIcon?.let {
            val size = (tv.getLineHeight() * 0.75).roundToInt()
            it.setBounds(0, 0, size, size)
        }
        tv.setCompoundDrawables(null, null, lineupsIcon, null)
    }

    /**
     * Pops the top fragment when the back stack has one and only otherwise leaves the screen; if
     * popping throws, it falls back to normal back handling.
     */
    private fun onBackClicked(v: View) {
        // Ignores taps once the activity is finishing, for example after a successful save has
        // already called finish.
        if (isFinishing) return
        hideKeyboard()
        if (supportFragmentManager.backStackEntryCount > 0) {
            try {
                supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    private fun onHowToPlayClicked(v: View) {
        val list = Constants.getHowToPlay(gameCategory)
        // An empty list for this game category shows a toast instead of opening an empty screen.
        if (list.isNotEmpty()) {
            startActivityAnimated(
                HowToPlayAct::class.java,
                bundleOf("139" to list)
            )
        } else {
            showToast(getString(R.string.no_data_found))
        }
    }

    private fun onLineupsClicked(v: View) {
        // Dismisses any sheet from an earlier tap before showing a fresh one, so only one stays
        // open.
        lineupFragment?.dismiss()
        lineupFragment = LineupAnnouncementFragment(matchModel, gameCategory)
        lineupFragment?.show(supportFragmentManager, "lineups_out")
    }

    private fun onPointSystemClicked(v: View) {
        startActivityAnimated(
            PointSystemAct::class.java,
            Bundle().apply { putString("143", gameCategory) }
        )
    }

    // SDK open action
    private fun onSdkIconClicked(v: View) {
        // Hands the wallet-share action to the SDK listener; when no listener is registered,
        // nothing happens.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.openWalletShare())
    }

    /**
     * Order matters: matchDetailModel and the extras fields must be set before setupToolbar, which
     * reads matchModel, teamId and teamName.
     */
    override fun init() {
        matchDetailModel = MatchDetailModel(this)

        intent?.let { intent ->
            intent.extras?.let {
                // Get Match Model
                if (it.getSerializable("84") != null) {
                    matchModel = intent.extras?.getSerializable("84") as MatchModel

                    bindingAct.toolbarBinding.subtitleView.text =
                        "${matchModel.teamA?.teamShortName ?: ""} ${getString(R.string.versus)} ${matchModel.teamB?.teamShortName ?: ""}"
                    // Set Match timer
                    matchModel.matchStartTime?.let {
                        bindingAct.toolbarBinding.timer.setDateTime(it)
                    }
                }

                // The players passed in become the LiveData value that saveTeam later sends.
                playersLiveData.value = it.getSerializable("87") as ArrayList<PlayerRoleModel>
                gameCategory = it.getString(Constants.Bundle.GAME_CATEGORY, "")
                // A missing TEAM_ID gives an empty string, which switches the screen into create
                // mode.
                teamId = it.getString(Constants.Bundle.TEAM_ID, "")
                teamName = it.getString(Constants.Bundle.TEAM_NAME, "")
            }
        }

        setToolbarClickListeners()
        // The fragment receives the activity's full extras bundle rather than a subset.
        addFragmentDefault(
            SelectCaptainViceCaptainFrag(),
            R.id.fragment_container,
            false,
            bundle = intent.extras
        )
        setupToolbar()
    }

    private fun setToolbarClickListeners() {
        bindingAct.toolbarBinding.backIcon.setOnClickListener { onBackClicked(it) }
        bindingAct.toolbarBinding.logo.setOnClickListener { onHowToPlayClicked(it) }
    }

    private fun setupToolbar() {
        with(bindingAct.toolbarBinding) {

            // Subtitle
            if (teamId.isNotEmpty()) {
                // A non-blank teamId means an existing team is being edited, so the subtitle reads
                // edit rather than create, followed by the team name.
                subtitle = getString(R.string.edit_team) + " " + teamName
            } else {
                subtitle = getString(R.string.create_team) + " " + teamName
            }

            // show right icon & timer according to details
            if (matchModel.lineupsOut && matchModel.matchStatus == MatchStatus.Upcoming) {

                // show LineUps button
                rightTextVisible = true
                timerVisible = false

                rightText.text = getString(R.string.lineups_out)
                // Posted so the icon is sized from the text view once the new text has been
                // applied.
                rightText.post { applyTitleCompoundDrawable(this, this@CreateTeamAct2) }
                rightText.setOnClickListener { onLineupsClicked(it) }
            } else {
                // Set Match timer
                matchModel.matchStartTime?.let {
                    timerVisible = true
                    rightTextVisible = false

                    timer.setDateTime(it)
                }
            }
        }

        // Show Point system button
        bindingAct.toolbarBinding.rightIcon.setOnClickListener { onPointSystemClicked(it) }

        bindingAct.toolbarBinding.secondIcon.setOnClickListener { onSdkIconClicked(it) }
    }

    override fun getLayoutId(): Int = R.layout.act_create_team_2

    /**
     * Handles failures for any request code: it clears the progress shown by saveTeam and shows
     * the message as an error toast.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        hideProgress()
        ToastUtil.showErrorToast(errorMessage, rootView2)
    }

    // Save team by calling api
    fun saveTeam(teamName: String) {
        showProgress()
        val selectedPlayers = playersLiveData.value
        val reqCreateTeam = selectedPlayers?.let {
            ReqCreateTeam(matchModel.matchId!!, teamName, it)
        } ?: return
        if (teamId.isEmpty()) {
            val call = matchDetailModel.getApiCall().api.matchDetailModule!!.createTeam(reqCreateTeam)
            call.enqueue(APICallBack(matchDetailModel, 29))
            ApiCall.addCall(tag, call)
        } else {
            val call = matchDetailModel.getApiCall().api.matchDetailModule!!.editTeam(teamId, reqCreateTeam)
            call.enqueue(APICallBack(matchDetailModel, 30))
            ApiCall.addCall(tag, call)
        }
    }

    fun onJsonResponseP(response: JsonElement) {
    }

    fun onJsonResponseK(response: JsonElement) {

    }

    fun onJsonResponseT(response: JsonElement) {

    }

    fun onJsonResponseG(response: JsonElement) {

    }

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {

    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }

    fun onPlayerScore(resScore: ResPlayerScore) {

    }

    fun onTeamPlayers(response: ResTeamPlayers) {

    }

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {

    }

    fun onLeaderboard(response: ResLeaderboard) {

    }

    /**
     * Reports the save to analytics only when the response carries a team id; the caller still
     * receives an empty id when none came back.
     */
    override fun onCreateTeamSuccess(resCreateTeam: ResCreateTeam) {
        resCreateTeam.createTeamData?.teamId?.let { cleverTap.value.clickedOnSaveTeam(it) }
        hideProgress()
        Toast.makeText(applicationContext, resCreateTeam.message, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(Event.NewTeam(gameCategory, matchModel.matchId ?: ""))
        val newTeamId = resCreateTeam.createTeamData?.teamId ?: ""
        val data = Intent()
        data.putExtra(Constants.Bundle.TEAM_ID, newTeamId)
        setResult(RESULT_OK, data)
        // finish does not stop this method, so the tracking below still runs while the fragment is
        // reachable.
        finish()

        // Tracking: User created a team
        trackTeamCreated(newTeamId)
    }

    /**
     * Returns the existing teamId, since no id is read from this response, and asks other screens
     * to refresh through RefreshMytTeams instead of posting NewTeam.
     */
    override fun onCallbackResponseSuccess(editTeamResponse: BaseResponse) {
        cleverTap.value.clickedOnSaveTeam(teamId)
        hideProgress()
        val data = Intent()
        data.putExtra(Constants.Bundle.TEAM_ID, teamId)
        setResult(RESULT_OK, data)
        finish()
        trackTeamCreated(teamId)
        Toast.makeText(applicationContext, editTeamResponse.message, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(Event.RefreshMytTeams)
    }

    // Tracking: User created a team
    private fun trackTeamCreated(createdTeamId: String) {
        val frag =
            supportFragmentManager.findFragmentByTag(SelectCaptainViceCaptainFrag::class.simpleName)
        if (frag is SelectCaptainViceCaptainFrag) {
            val cleverTapObj = frag.cleverTap
            val modelMatchKey = frag.matchModel.matchKey ?: ""
            // A missing captain or vice-captain is sent as an empty string rather than skipping
            // the event, as are the places past a smaller team's players (a kabaddi team has 7).
            val captain = frag.selectedPlayers.find { it.isCaptain() }
            val viceCaptain = frag.selectedPlayers.find { it.isViceCaptain() }
            // Built like the activity subtitle: team A's short name, the versus string, then team
            // B's short name, with an empty string for a missing team.
            val teamPreviewText: String =
                "${frag.matchModel.teamA?.teamShortName ?: ""} ${frag.getString(R.string.versus)} ${frag.matchModel.teamB?.teamShortName ?: ""}"

            cleverTapObj.userCreatedATeam(
                frag.matchKey, createdTeamId, modelMatchKey,
                frag.selectedPlayers[0].playerName,
                frag.selectedPlayers[1].playerName,
                frag.selectedPlayers[2].playerName,
                frag.selectedPlayers[3].playerName,
                frag.selectedPlayers[4].playerName,
                frag.selectedPlayers[5].playerName,
                frag.selectedPlayers[6].playerName,
                frag.selectedPlayers.getOrNull(7)?.playerName ?: "",
                frag.selectedPlayers.getOrNull(8)?.playerName ?: "",
                frag.selectedPlayers.getOrNull(9)?.playerName ?: "",
                frag.selectedPlayers.getOrNull(10)?.playerName ?: "",
                captain?.playerName ?: "",
                viceCaptain?.playerName ?: "",
                teamPreviewText,
                frag.matchModel.matchId ?: "",
                frag.matchModel.matchStartTime ?: "",
                frag.matchModel.seasonName ?: "",
                frag.matchModel.matchFormat ?: "",
                System.currentTimeMillis().toString()
            )
        }
    }

    /**
     * Returns the same tag that saveTeam uses to register its calls.
     */
    override fun getRequestTag(): String {
        return tag
    }

    fun onBannerListLoaded(resBannerList: ResBannerList) {

    }

    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {

    }

    fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {

    }

    fun onLeagueInfo(response: ResLeagueInfoModel) {

    }

    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {

    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {

    }

    fun onLeagueJoined(resJoinLeague: ResJoinLeague) {

    }

    fun onPointSystem(pointSystem: JsonElement) {

    }

    fun onLeaderboardLoaded(response: ResLeaderboard) {

    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {

    }

    fun onTeamSwitched(switchTeamResponse: BaseResponse) {

    }

    fun onMatchDetail(resMatchDetail: ResMatchDetail) {

    }

    fun onMatchModel(matchModel: MatchModel) {

    }

    fun onSharedTeam(response: ResSharedTeamModel) {

    }

    fun onBannerList(response: ResBannerList) {

    }

    fun onDreamTeam(response: ResDreamTeam) {

    }

    fun onMyTeam(team: ResMyTeam?) {

    }

    fun onSeasonPoints(response: ResSeasonPoints) {

    }

    fun onBannerLogged(bannerLog: JsonElement) {

    }
}
