/*
 * Shows a dialog that lets the user swap a team already entered in a contest for another of their
 * teams in the same match. The constructor's team list is split by `joinedTeamIDs` into two lists:
 * a read-only list of joined teams and a selectable list of teams not yet joined. Each list backs
 * its own adapter, and the adapters keep those same list instances. Refresh events from EventBus
 * show the progress indicator and send a request through `MatchDetailModel`. `onMyTeamsSuccess`
 * refills both lists in place and notifies both adapters. Confirming passes the chosen not-joined
 * team to `OnTeamSelectListener.onTeamChosen` and then closes the dialog.
 */
package com.selbevo.main.dashboard.home.fragments

import android.os.Bundle
import android.view.View
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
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
import com.selbevo.base.BaseDialFrag
import com.selbevo.databinding.FragSwitchTeamBinding
import com.selbevo.helper.Event
import com.selbevo.helper.util.ToastUtil
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.adapter.MyTeamListAdapter
import com.selbevo.main.dashboard.matchdetails.adapter.SelectTeamListAdapter
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonElement
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * The fragment is also the view callback for `MatchDetailModel` and the click or selection
 * listener for both adapters, so it is the single place that handles responses and user actions.
 * `creditLimit` is only forwarded to `CreateTeamsAct`.
 */
class SwitchTeamBSDFragment(val dataList: ArrayList<MyTeamModel>,
                            onTeamSelectListener: OnTeamSelectListener,
                            private val gameCategory: String,
                            private val joinedTeamIDs: List<String>,
                            private val matchModel: MatchModel,
                            private val oldTeamName: String,
                            private val creditLimit: Double): BaseDialFrag<FragSwitchTeamBinding>(R.layout.frag_switch_team),
    MatchDetailView, MyTeamListAdapter.MyTeamClickListeners, SelectTeamListAdapter.ItemSelectionListener {

    private val cleverTap: CleverTap by inject()
    /**
     * Teams are split by comparing `teamId.toString()` with `joinedTeamIDs`. For example, with
     * `joinedTeamIDs` = ["12"] and teams whose ids are 12 and 15, team 12 lands here and team 15
     * lands in `notJoinedTeamList`.
     */
    private val alreadyJoinedTeamList by lazy {
        arrayListOf<MyTeamModel>().apply {
            addAll(dataList.filter {
                joinedTeamIDs.contains(it.teamId.toString())
            })
        }
    }
    private val matchDetailModel by lazy { MatchDetailModel(this) }
    /**
     * This is the exact complement of `alreadyJoinedTeamList`, so every team in `dataList` is in
     * exactly one of the two lists.
     */
    private val notJoinedTeamList by lazy {
        arrayListOf<MyTeamModel>().apply {
            addAll(dataList.filter {
                !joinedTeamIDs.contains(it.teamId.toString())
            })
        }
    }
    /**
     * The adapter holds the list instance itself. `onMyTeamsSuccess` therefore mutates the list
     * and calls `notifyDataSetChanged` instead of building a new adapter.
     */
    private val alreadyJoinedTeasAdapter by lazy {
        MyTeamListAdapter(
            requireContext(), alreadyJoinedTeamList,
            this, matchModel.matchStatus, gameCategory, showLineups = matchModel.lineupsOut,
            team1 = matchModel.teamA, team2 = matchModel.teamB, readOnly = true
        )
    }
    private val teamListAdapter by lazy {
        SelectTeamListAdapter(
            requireContext(), notJoinedTeamList, gameCategory, this,
            this, joinedTeamIDs, false,
            matchStatus = matchModel.matchStatus, team1 = matchModel.teamA,
            team2 = matchModel.teamB, showLineups = matchModel.lineupsOut
        ).apply {
            // Preselect the first available team
            synchronized(this) {
                // When every team is already joined, nothing is preselected, and pressing confirm
                // shows the "please select team" toast.
                if(myTeamsList.isNotEmpty()) {
                    selectedTeams.add(myTeamsList[0])
                    notifyItemChanged(0)
                }
            }
        }
    }
    private val teamSelectListener = onTeamSelectListener

    override fun getScreenName() = "SwitchTeamBSDFragment"

    /**
     * Set by `onEditClick` so that the next successful team reload scrolls the sheet to the
     * bottom.
     */
    private var scrollOnLoad = false


    /**
     * Updates the selected-team label and enables confirm. It is called from `initViews` for the
     * first available team and whenever the selection adapter reports a pick.
     */
    @Synchronized
    override fun onTeamSelected(teamName: String) {
        binding.tvTeamSelected.text = teamName
        binding.btnConfirm.isEnabled = true
    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {
    }

    fun onTeamPlayers(response: ResTeamPlayers) {
    }

    fun onMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    /**
     * Hides the progress indicator and shows the server message. The request and error codes are
     * not used here.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        progress.hide()
        ToastUtil.showErrorToast(errorMessage, rootView)
    }

    override fun onMyTeamsSuccess(team: ResMyTeam) {
        progress.hide()
        // Both lists are cleared before they are refilled, so a reload replaces their contents
        // rather than appending to them. A null `teamList` leaves both lists empty.
        alreadyJoinedTeamList.clear()
        notJoinedTeamList.clear()
        team.teamList?.filter {
            joinedTeamIDs.contains(it.teamId.toString())
        }?.let { alreadyJoinedTeamList.addAll(it) }

        team.teamList?.filter {
            !joinedTeamIDs.contains(it.teamId.toString())
        }?.let { notJoinedTeamList.addAll(it) }

        alreadyJoinedTeasAdapter.notifyDataSetChanged()
        teamListAdapter.notifyDataSetChanged()
        if(scrollOnLoad) {
            // Posting to the bottom sheet lets the scroll run after the views have handled the
            // adapter notifications.
            binding.bottomSheet.post {
                scrollToBottom()
            }
        }
    }

    fun onSharedTeam(response: ResSharedTeamModel) {
    }

    fun onDreamTeam(response: ResDreamTeam) {
    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
    }

    fun onSeasonPoints(response: ResSeasonPoints) {
    }

    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {
    }

    fun onMatchDetail(resMatchDetail: ResMatchDetail) {
    }

    fun onLeaderboardLoaded(response: ResLeaderboard) {
    }

    fun onMatchDetailRefresh(resMatchDetail: ResMatchDetail) {
    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {
    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onJoinLeague(resJoinLeague: ResJoinLeague) {
    }

    fun onPlayerScore(resScore: ResPlayerScore) {
    }

    fun onLeagueInfo(response: ResLeagueInfoModel) {
    }

    fun onSwitchTeamResult(switchTeamResponse: BaseResponse) {
    }

    fun onEditTeamResult(editTeamResponse: BaseResponse) {
    }

    fun onMatchUpdated(matchModel: MatchModel) {
    }

    fun onRawResponse(response: JsonElement) {
    }

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {
    }

    fun onLeaderboard(response: ResLeaderboard) {
    }

    fun onJsonData(response: JsonElement) {
    }

    fun onJsonResponse(response: JsonElement) {
    }

    fun onBannerLog(bannerLog: JsonElement) {
    }

    fun onPointSystem(pointSystem: JsonElement) {
    }

    fun onBanners(response: ResBannerList) {
    }

    fun onBannerListLoaded(resBannerList: ResBannerList) {
    }

    override fun onLineupsClick(myTeamModel: MyTeamModel) {
        // Acts only when hosted by `MatchDetailAct`. It opens team creation with the team's own
        // player list and its `userTeamId` as `leagueId`.
        if (activity is MatchDetailAct) {
            startCreateTeamsActivity(this, CreateTeamsAct.createIntentBundle(
                matchModel, gameCategory,
                myTeamModel.playerList, creditLimit,
                leagueId = myTeamModel.userTeamId,
                teamName = myTeamModel.teamName
            ))
        }
    }

    override fun onEditClick(myTeamModel: MyTeamModel) {
        if (activity is MatchDetailAct) {
            // `CreateTeamsAct` receives a new list built from each player's `copy()`, not the
            // team's own `playerList` object.
            val myPlayers = arrayListOf<MyTeamPlayerModel>()

            myTeamModel.playerList.forEach {
                myPlayers.add(it.copy())
            }

            startCreateTeamsActivityForResult(this,
                CreateTeamsAct.createIntentBundle(matchModel, gameCategory, myPlayers, creditLimit,
                teamName = myTeamModel.teamName))
            // Set only after the activity is started, so the next `onMyTeamsSuccess` scrolls to
            // the bottom.
            scrollOnLoad = true
        }
    }

    override fun onReferralCodeSuccess(response: JsonElement) {
        // Reads `response.sReferralCode` from the JSON body. A missing field or an object of the
        // wrong type throws here.
        val referralCode = response.asJsonObject.get("response").asJsonObject.get("sReferralCode").asString
        // Uses the `selectedUserTeamId` stored by `onShareClick`, so a share depends on that click
        // having set it first.
        val referralLink = Constants.teamShare(matchModel.matchId!!, selectedUserTeamId,
            gameCategory, referralCode, JSONObject().apply {
                put("matchStartTime", matchModel.closeDateTime?.time)
                put("team1Name", matchModel.teamA?.teamShortName)
                put("team2Name", matchModel.teamB?.teamShortName)
            })

        // Hands the built link to whatever listener the SDK instance holds. Nothing happens when
        // that listener is null.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(referralLink)
    }

    private fun onConfirmClicked(view: View) {
        // Reads the selection from `SelectTeamListAdapter.selectedTeams`, which the adapter's
        // preselection fills with the first available team.
        if(teamListAdapter.selectedTeams.isEmpty()) {
            ToastUtil.showErrorToast(getString(R.string.please_select_team), rootView)
            return
        }
        // The match is looked up in notJoinedTeamList, which is refilled on each reload. If no team
        // matches, no callback fires but the dialog still closes.
        notJoinedTeamList.find { team ->
            teamListAdapter.selectedTeams.map { it.teamId }.contains(team.teamId)
        }?.let {
            teamSelectListener.onTeamChosen(it)
        }
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private var selectedUserTeamId = ""
    override fun onShareClick(myTeamModel: MyTeamModel) {
        // Stored before the request because the referral code arrives later, in
        // `onReferralCodeSuccess`, which needs this id to build the link.
        selectedUserTeamId = myTeamModel.userTeamId ?: ""
        matchDetailModel.fetchReferralCodeForShareTeam(myTeamModel.userTeamId!!,
            SwitchTeamBSDFragment::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attaching `teamListAdapter` here creates it for the first time, and that creation
        // preselects the first not-joined team.
        binding.headerSelectTeam.setTitle(getString(R.string.switch_team))
        binding.rvSelectTeams.adapter = teamListAdapter
        bindClickListeners()
    }

    private fun scrollToBottom() {
        binding.bottomSheet.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * `MAIN_ORDERED` delivers events on the main thread in posting order, so the progress and
     * binding calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        when(event) {
            is Event.RefreshMytTeams -> {
                // Both event types take the same path. Progress is shown only if it is not already
                // visible, and no request is made when the match has no id.
                if(!progress.isShowing)
                    progress.show()
                matchModel.matchId?.let {
                    matchDetailModel.fetchPlayerStats(
                        gameCategory,
                        it, SwitchTeamBSDFragment::class.java
                    )
                }
            }
            is Event.NewTeam -> {
                if(!progress.isShowing)
                    progress.show()
                matchModel.matchId?.let {
                    matchDetailModel.fetchPlayerStats(
                        gameCategory,
                        it, SwitchTeamBSDFragment::class.java
                    )
                }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in `onViewCreated`, so events stop
        // arriving once the view and its binding are gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        // Logs the dialog opening to CleverTap each time the views are initialised.
        cleverTap.switchTeamOpened()
        // Only the joined list is attached here. The selectable list is attached in
        // `onActivityCreated`.
        binding.rvJoined.adapter = alreadyJoinedTeasAdapter
        binding.tvOldTeamName.text = oldTeamName
        binding.tvSubtitle.text = getString(R.string.switch_team_description, oldTeamName)
        // With no not-joined teams, the label is left unset and confirm is not enabled by this
        // call.
        if(notJoinedTeamList.isNotEmpty()) {
            onTeamSelected(notJoinedTeamList[0].teamName.toString())
        }
    }

    private fun bindClickListeners() {
        // Confirm and the header's back icon are the two ways out of the dialog. Only confirm can
        // notify the listener.
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        binding.headerSelectTeam.backIcon.setOnClickListener(::onCancelClicked)
    }

    override fun onItemClick(myTeamModel: MyTeamModel, position: Int) {
    }

    /**
     * The host implements this to receive the single team chosen on confirm. It is called at most
     * once per confirm, right before the dialog is dismissed.
     */
    interface OnTeamSelectListener {
        fun onTeamChosen(myTeamModel: MyTeamModel)
    }

}
