/*
 * Shows the signed-in user's teams for one match as a list, and lets them preview, edit, share or
 * create teams, either by hand or by auto-pick. initData builds a MatchDetailModel that reports
 * back to this fragment, wires the buttons and, on each HomeAct.resultsLiveData emission,
 * resubscribes to the login state. When the user is logged in, an adapter is built over myTeams
 * and loadMyTeams starts a fetch; onMyTeamsSuccess or onResponseFailure then hide the shimmer and
 * switch between the list and the no-data layout. Create and edit flows start CreateTeamsAct for a
 * result, and an OK result for an edit, or a matching event-bus event for an upcoming match,
 * triggers a reload.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.MyTeamPlayerModel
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
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragMyTeamsBinding
import com.selbevo.helper.Event
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.selbevo.main.dashboard.matchdetails.adapter.MyTeamListAdapter
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.sdk.ShareFSContest
import com.selbevo.utils.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Serves as the view that MatchDetailModel reports to, as the pull-to-refresh listener, and as the
 * click listener for each team row.
 */
class MyTeamsFrag : BaseFrag<FragMyTeamsBinding>(R.layout.frag_my_teams), MatchDetailView,
    SwipeRefreshLayout.OnRefreshListener, MyTeamListAdapter.MyTeamClickListeners {
    /**
     * User's own teams
     */
    val myTeams = ArrayList<MyTeamModel>()

    /**
     * Assigned in initData, so it must run before loadMyTeams or onShareClick touch it, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var matchDetailModel: MatchDetailModel

    /**
     * Written by onShareClick just before the referral-code request and read back in
     * onReferralCodeSuccess, so it holds the team from the most recent share tap, or "" if that
     * team had no userTeamId.
     */
    var userTeamId: String = ""

    override fun initData() {
        cleverTap.myTeamsOpened()

        // Passing this lets the model deliver its results through the MatchDetailView callbacks
        // below.
        matchDetailModel = MatchDetailModel(this)

        // Both FABs are visible only for upcoming matches; updateNoDataVisibility can hide them
        // again once the list turns out to be empty.
        binding.fabCreateNewTeam.visibility =
            if (matchModel.matchStatus == MatchStatus.Upcoming) View.VISIBLE else View.GONE

        binding.fabAutoPickNewTeam.visibility =
            if (matchModel.matchStatus == MatchStatus.Upcoming) View.VISIBLE else View.GONE

        setClickListeners()

        // Every emission reinstalls the login-state observer through observeLoginStatus.
        HomeAct.resultsLiveData.observe(viewLifecycleOwner) { this@MyTeamsFrag.observeLoginStatus(it) }
    }

    /**
     * Sets on click listeners
     */
    private fun setClickListeners() {
        binding.layoutNoData.actionButtonCreateTeam.setOnClickListener {
            onCreateTeamFromNoDataClicked(
                it
            )
        }
        binding.layoutNoData.actionButtonAutoPickup.setOnClickListener { onAutoPickupClicked(it) }
        binding.swipeRefreshMyTeams.setOnRefreshListener(this)
        binding.fabCreateNewTeam.setOnClickListener { onFabCreateNewTeamClicked(it) }
        binding.fabAutoPickNewTeam.setOnClickListener { onFabAutoPickClicked(it) }
    }

    /**
     * Evaluates to "MyTeamsFrag".
     */
    override fun getRequestTag(): String = MyTeamsFrag::class.java.simpleName

    /**
     * observes the login status
     */
    private fun observeLoginStatus(array : JsonArray) {
        // Removing the old observers first keeps repeated emissions from stacking observers, each
        // of which would build another adapter and start another load.
        appObservers.loginState.removeObservers(viewLifecycleOwner)
        appObservers.loginState.observe(
            viewLifecycleOwner
        ) { isLoggedIn -> onLoginStateChanged(isLoggedIn) }
    }

    /**
     * update views according to is-loggedIn status
     */
    private fun onLoginStateChanged(isLoggedIn: Boolean?) {
        // The branch reads prefUtil at the moment the observer fires, not the emitted value.
        if (prefUtil.isLoggedIn()) {
            // Pull-to-refresh works only for upcoming matches, so live and finished lists cannot
            // be refreshed by a swipe.
            binding.swipeRefreshMyTeams.isEnabled =
                matchModel.matchStatus === MatchStatus.Upcoming
            binding.layoutNoData.visibility = View.GONE

            // The adapter holds myTeams itself, so the later clear/addAll on that list plus
            // notifyDataSetChanged is what updates the rows.
            val adapter = MyTeamListAdapter(
                requireContext(),
                myTeams,
                this,
                matchModel.matchStatus,
                gameCategory,
                matchModel.lineupsOut,
                team1 = matchModel.teamA,
                team2 = matchModel.teamB,
            )
            binding.rvMyTeams.adapter = adapter
            loadMyTeams()
        } else {
            binding.swipeRefreshMyTeams.isEnabled =
                false
            // Logged-out users see only the no-data layout; its buttons answer with a "Need Login"
            // toast.
            binding.layoutNoData.visibility = View.VISIBLE
        }
    }

    /**
     * load user's teams
     */
    private fun loadMyTeams() {
        val matchId = matchModel.matchId
        // With no match id nothing is requested, and the views stay as they were.
        if (matchId != null) {
            binding.shimmerMyTeams.visibility = View.VISIBLE
            binding.rvMyTeams.visibility = View.GONE
            binding.layoutNoData.visibility = View.GONE
            // Shows the shimmer and hides both the list and the no-data layout until a success or
            // failure callback reverses this.
            matchDetailModel.fetchPlayerStats(gameCategory, matchId, MyTeamsFrag::class.java)
        }
    }

    /**
     * Recomputes the empty state from whatever myTeams already holds: the previous successful
     * load, or nothing.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        binding.shimmerMyTeams.visibility = View.GONE
        binding.rvMyTeams.visibility = View.VISIBLE
        updateNoDataVisibility()
        // For request code 31 the load is issued again instead of showing the error. Any other
        // request shows the message as a toast.
        if (requestCode == 31) {
            // loadMyTeams shows the shimmer again and repeats the same request.
            loadMyTeams()
        } else {
            showToast(errorMessage)
        }
    }

    /**
     * Resolved from the fragment arguments on first use; requireArguments throws if there are
     * none, and the cast throws if the stored value is not a MatchModel.
     */
    private val matchModel: MatchModel by lazy {
        requireArguments().getSerializable("84") as MatchModel
    }

    private val gameCategory: String by lazy {
        // Falls back to "" when the argument is absent.
        requireArguments().getString("85", "")
    }

    /**
     * is used to hide or show no-data (for no team created) layout (depending upon whether user
     * have teams created)
     */
    private fun updateNoDataVisibility() {
        // Empty list: both FABs are hidden and the no-data layout takes over, and its create and
        // auto-pick buttons appear only for upcoming matches.
        if (myTeams.isEmpty()) {
            binding.fabCreateNewTeam.visibility = View.GONE
            binding.fabAutoPickNewTeam.visibility = View.GONE
            binding.fabAutoPickNewTeam.visibility = View.GONE

            // The generic action button is hidden because the create and auto-pick buttons take
            // its place.
            binding.layoutNoData.actionButton.visibility = View.GONE
            binding.layoutNoData.noDataTextView.text = getString(R.string.no_teams_created)
            binding.layoutNoData.actionButtonCreateTeam.text = getString(R.string.create_team)

            binding.layoutNoData.visibility = View.VISIBLE
            binding.layoutMyTeams.visibility = View.GONE
            binding.layoutNoData.actionButtonCreateTeam.visibility =
                if (matchModel.matchStatus === MatchStatus.Upcoming) View.VISIBLE else View.GONE
            binding.layoutNoData.actionButtonAutoPickup.visibility =
                if (matchModel.matchStatus !== MatchStatus.Upcoming) View.GONE else View.VISIBLE
        } else {
            // With teams present, the list is shown and the FABs follow the same upcoming-only
            // rule as in initData.
            binding.layoutNoData.visibility = View.GONE
            binding.layoutMyTeams.visibility = View.VISIBLE
            binding.fabCreateNewTeam.visibility =
                if (matchModel.matchStatus === MatchStatus.Upcoming) View.VISIBLE else View.GONE
            binding.fabAutoPickNewTeam.visibility =
                if (matchModel.matchStatus === MatchStatus.Upcoming) View.VISIBLE else View.GONE
        }
    }

    override fun onMyTeamsSuccess(team: ResMyTeam) {
        // Clearing and notifying first removes stale rows even when the new teamList is null,
        // which adds nothing.
        myTeams.clear()
        binding.rvMyTeams.adapter?.notifyDataSetChanged()

        binding.swipeRefreshMyTeams.isRefreshing = false

        myTeams.addAll(team.teamList ?: emptyList())
        binding.rvMyTeams.adapter?.notifyDataSetChanged()
        // The username stored under preference key "4" (or "") is stamped on every loaded team,
        // and each team is marked as the user's own.
        val username =
            prefUtil.prefs.getString(
                "4",
                ""
            ) ?: ""
        for (myTeamModel in myTeams) {
            myTeamModel.isMyTeam = true
            myTeamModel.username = username
        }
        // Runs after the list is refilled, so the empty check sees the new data.
        updateNoDataVisibility()
        binding.shimmerMyTeams.visibility = View.GONE
        binding.rvMyTeams.visibility = View.VISIBLE
    }

    /**
     * These handlers have empty bodies, so these results change nothing on this screen.
     */
    fun onTeamPlayersLoaded(response: ResTeamPlayers) {}
    fun onLeaderboardFetched(response: ResLeaderboard) {}
    fun onPointSystemLoaded(pointSystem: JsonElement) {}
    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {}
    fun onLeaderboardLoaded(response: ResLeaderboard) {}
    fun onMatchModelLoaded(matchModel: MatchModel) {}
    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {}
    fun onCreateTeamResponse(resCreateTeam: ResCreateTeam) {}
    fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {}
    fun onEditTeamResponse(editTeamResponse: BaseResponse) {}
    override fun onReferralCodeSuccess(response: JsonElement) {
        // Expects a "response" object holding "sReferralCode"; if either is missing, the Gson
        // accessors throw.
        val jsonObject = response.asJsonObject.get("response").asJsonObject
        val refCode = jsonObject.get("sReferralCode").asString
        val side1Abbr = matchModel.teamA?.teamShortName
        val side2Abbr = matchModel.teamB?.teamShortName

        // Builds the share payload from the match id, the userTeamId saved by onShareClick, the
        // game category and the referral code.
        val team: ShareFSContest.Team = Constants.teamShare(
            "${matchModel.id ?: ""}",
            userTeamId,
            gameCategory ?: "",
            refCode,
            JSONObject().apply {
                // Start time goes in as epoch milliseconds; with a null closeDateTime, org.json's
                // put drops the key instead of storing null.
                put("matchStartTime", matchModel.closeDateTime?.time)
                put("team1Name", side1Abbr)
                put("team2Name", side2Abbr)
            })
        // If no SDK listener is set, the safe call does nothing and the share goes nowhere.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(team)
    }

    fun onSeasonPointsLoaded(response: ResSeasonPoints) {}

    fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    fun onSharedTeamLoaded(response: ResSharedTeamModel) {}
    fun onDreamTeamLoaded(response: ResDreamTeam) {}
    fun onPlayerScoreLoaded(resScore: ResPlayerScore) {}
    fun onJoinLeagueLoaded(resJoinLeague: ResJoinLeague) {}
    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {}
    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {}
    fun onJoinedMatchPlayersFetched(response: ResJoinedMatchPlayers) {}
    fun onInfoJsonLoaded(response: JsonElement) {}
    fun onJsonResponseLoaded(response: JsonElement) {}
    fun onJoinedLeagueLoaded(resJoinedLeague: ResJoinedLeague) {}

    fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {}

    fun onJsonDataLoaded(response: JsonElement) {
    }

    override fun onItemClick(myTeamModel: MyTeamModel, position: Int) {
        // Analytics differ by status: for live matches the team id is logged if present, otherwise
        // a generic click is logged.
        if (matchModel.matchStatus === MatchStatus.Live) {
            val teamId = myTeamModel.teamId
            if (teamId != null) {
                cleverTap.clickedOnTeamFromMyTeamWhenMatchIsLive(teamId)
            }
        } else {
            cleverTap.clickOnTeamInMyTeams()
        }
        val args = TeamPreviewAct.createArgs(
            showBottomNav = true,
            gameCategory = gameCategory,
            match = matchModel,
            initialPosition = position,
            canEdit = true,
        )
        // Set before the activity starts so the preview can read it; it is the same list object,
        // so a later reload here changes what the preview holds.
        TeamPreviewAct.teamList = myTeams
        startActivityAnimated(this@MyTeamsFrag, TeamPreviewAct::class.java, args, true)
    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {}

    override fun onEditClick(myTeamModel: MyTeamModel) {
        // A global flag: manual create and edit turn it off, auto-pick turns it on, and it keeps
        // the last value.
        Utils.loggingEnabled = false

        // Outside MatchDetailAct the tap does nothing.
        if (activity is MatchDetailAct) {
            val copyList = ArrayList<MyTeamPlayerModel>()
            // The create screen receives a new list of copies made with copy(), not the player
            // objects the row is showing.
            myTeamModel.playerList.forEach {
                copyList.add(it.copy())
            }
            startActivityForResultAnimated(this@MyTeamsFrag, 
                CreateTeamsAct::class.java,
                108,
                CreateTeamsAct.createIntentBundle(
                    matchModel = matchModel,
                    gameCategory = gameCategory,
                    selectedPlayers = copyList,
                ),
                animated = true,
            )
        }
    }

    override fun onLineupsClick(myTeamModel: MyTeamModel) {
        Utils.loggingEnabled = false
        // Opens the edit flow (request code 106) prefilled with this team's players, userTeamId
        // and name.
        openCreateTeamScreen(myTeamModel, isAutoPic = false)
    }

    override fun onShareClick(myTeamModel: MyTeamModel) {
        // Stored before the request because onReferralCodeSuccess reads this field rather than
        // getting the team back.
        userTeamId = myTeamModel.userTeamId ?: ""
        if (matchModel.matchStatus === MatchStatus.Live) {
            val teamId = myTeamModel.teamId
            if (teamId != null) {
                cleverTap.clickedOnShareFromMyTeamWhenMatchIsLive(teamId)
            }
        }
        matchDetailModel.fetchReferralCodeForShareTeam(
            userTeamId,
            MyTeamsFrag::class.java
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 106 is the request code used when editing an existing team
        if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh()
            }
        }
    }

    override fun onRefresh() {
        // The swipe spinner stops at once, and the shimmer shown by loadMyTeams indicates progress
        // instead.
        binding.swipeRefreshMyTeams.isRefreshing = false

        loadMyTeams()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread; reloads happen only when loadOnCreate is
     * set and the event is NewTeam or RefreshMytTeams.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        if (loadOnCreate) {
            when (event) {
                is Event.NewTeam, is Event.RefreshMytTeams -> onRefresh()
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration depends on the same status check as the unregister in onDestroyView;
        // matchModel is resolved once, so both checks agree.
        if (matchModel.matchStatus === MatchStatus.Upcoming)
            EventBus.getDefault()
                .register(this)
    }

    private fun onCreateTeamFromNoDataClicked(view: View) {
        Utils.log("MyTeamsFrag", message = "layout no data. actionButtonCreateTeam ")
        // Needs login; otherwise it shows a toast and opens nothing.
        if (prefUtil.isLoggedIn()) {
            openCreateTeamScreen()
            cleverTap.clickOnCreateTeamFromNoData()
        } else {
            showToast("Need Login")
        }
    }

    private fun onFabAutoPickClicked(view: View) {
        Utils.log("MyTeamsFrag", message = "layout no data. fabAutoPickNewTeam ")
        Utils.loggingEnabled = true
        // The list is hidden and a loader shown for 3000 ms on the main looper, then the create
        // screen opens in auto-pick mode.
        binding.layoutMyTeams.visibility = View.GONE
        binding.autoPickLoader.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ openAutoPickNewTeam() }, 3000)
    }

    private fun onFabCreateNewTeamClicked(view: View) {
        Utils.log("MyTeamsFrag", message = "layout no data. fabCreateNewTeam ")
        Utils.loggingEnabled = false
        // Opens the create screen for a new team with no players preselected (request code 108).
        openCreateTeamScreen()
    }

    private fun onAutoPickupClicked(view: View) {
        Utils.log("MyTeamsFrag", message = "layout no data. actionButtonAutoPickup ")
        // Same delayed auto-pick as the FAB, but it first checks login.
        if (prefUtil.isLoggedIn()) {
            Utils.loggingEnabled = true
            binding.layoutMyTeams.visibility = View.GONE
            binding.autoPickLoader.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ openAutoPickTeam() }, 3000)
        } else {
            showToast("Need Login")
        }
    }

    private fun openCreateTeamScreen(myTeamModel: MyTeamModel? = null, isAutoPic: Boolean = false) {
        if (activity is MatchDetailAct) {


            // 106 when editing an existing team, 108 for a new one
            val requestCode = if (myTeamModel != null) 106
            else 108


            val myTeamPlayerModelList =
                myTeamModel?.playerList



            // When editing, the team's userTeamId is passed as leagueId.
            val existingUserTeamId = myTeamModel?.userTeamId
            val teamName = myTeamModel?.teamName
            val isEdit = myTeamModel != null

            startActivityForResultAnimated(this@MyTeamsFrag, 
                CreateTeamsAct::class.java,
                requestCode,
                CreateTeamsAct.createIntentBundle(
                    matchModel = matchModel,
                    gameCategory = gameCategory,
                    selectedPlayers = myTeamPlayerModelList,
                    leagueId = existingUserTeamId,
                    teamName = teamName,
                    isEditTeam = isEdit,
                    autoPickTeam = isAutoPic,
                ),
                animated = true,
            )

            // Restores the list and hides the auto-pick loader shown by the delayed auto-pick
            // paths.
            binding.layoutMyTeams.visibility = View.VISIBLE
            binding.autoPickLoader.visibility = View.GONE
        }
    }

    private fun openAutoPickNewTeam() {
        // Starts a new team in auto-pick mode; openAutoPickTeam below does the same.
        openCreateTeamScreen(null, true)
    }

    private fun openAutoPickTeam() {
        openCreateTeamScreen(null, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Mirrors the registration in onViewCreated so both depend on the same status check.
        if (matchModel.matchStatus === MatchStatus.Upcoming)
            EventBus.getDefault()
                .unregister(this)
    }

    /**
     * clever tap custom events sender
     */
    private val cleverTap: CleverTap by inject()


    /**
     * The banner and match-detail handlers also have empty bodies.
     */
    fun onBannerListLoaded(response: ResBannerList) {
    }

    fun onBannerListFetched(resBannerList: ResBannerList) {
    }

    fun onBannerLogLoaded(bannerLog: JsonElement) {
    }

    fun onMatchDetailFetched(resMatchDetail: ResMatchDetail) {
    }
}
