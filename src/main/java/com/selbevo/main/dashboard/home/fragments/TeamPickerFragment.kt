/*
 * Shows a dialog where the user picks one or more of their teams to join a contest. The supplied
 * teams are split by joinedTeamIDs into two lists: teams already joined appear in one list, and
 * the rest go into a selection list whose first entry is preselected. Each selection change calls
 * onTeamSelected, which recomputes the join label as the entry fee times the number of selected
 * teams and compares that total with the stored crown balance to show or hide a low-balance
 * notice. Pressing join checks the selection against maxAllowedEntries, then hands the teams to
 * OnTeamSelectListener at once, or, for ad-based joining, only after a rewarded ad closes with
 * reward eligibility. Event bus events request fresh data through MatchDetailModel, and
 * onMyTeamsSuccess refills both lists in place.
 */
package com.selbevo.main.dashboard.home.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.selbevo.Constants
import com.selbevo.JioAdsModule
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamModel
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
import com.selbevo.base.getScope
import com.selbevo.databinding.FrgTeamPickerBinding
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.insertCurrencyIcons
import com.selbevo.helper.util.logInfo
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.matchdetails.adapter.MyTeamListAdapter
import com.selbevo.main.dashboard.matchdetails.adapter.SelectTeamListAdapter
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.sdk.ShareFSContest
import com.selbevo.utils.Utils
import com.google.gson.JsonElement
import com.galsavik.jioads.adinterfaces.JioAds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * entryCrownAmount is a per-team fee, and a null fee is priced as 0. maxAllowedEntries defaults to
 * dataList.size, so unless the caller lowers it, every not-yet-joined team may be selected. match
 * must be non-null before either adapter is first built, because its status is force-unwrapped
 * there.
 */
class TeamPickerFragment
    (
    private val dataList: ArrayList<MyTeamModel>,
    private val onTeamSelectListener: OnTeamSelectListener,
    private val gameCategory: String,
    private val entryCrownAmount: Double? = null,
    private val isSecondaryJoinEnabled: Boolean? = false,
    private val isCrownEntry: Boolean? = false,
    private val isBonusEntry: Boolean? = false,
    private val joinedTeamIDs: List<String> = listOf(),
    private val maxAllowedEntries: Int = dataList.size,
    private val isFixedFee: Boolean = false,
    private val match: MatchModel? = null,
    private val isJoinByAds : Boolean = false
) : BaseDialFrag<FrgTeamPickerBinding>(R.layout.frg_team_picker), SelectTeamListAdapter.ItemSelectionListener, MyTeamListAdapter.MyTeamClickListeners, MatchDetailView {

    // Set only by the NewTeam event and read in onMyTeamsSuccess to scroll to the bottom after a
    // refresh. Nothing here resets it, so later refreshes also scroll.
    var scrollToNewTeam: Boolean = false
    // Created in initViews only when a context is available. Every use goes through a safe call,
    // so while it is null, no ad request is made.
    var jioAdsModule: JioAdsModule? = null
    // Counts failed rewarded-ad loads. Once it reaches 10, onJoinClicked stops requesting ads and
    // disables the join button.
    var adAttempts =0
    // Ad spot identifier passed to cacheRewardedAd on each ad-based join attempt.
    val adUnitId = "YOUR_AD_SPOT_ID"

    // Resolved from the scope on first use with no locking (LazyThreadSafetyMode.NONE). It is only
    // touched from UI callbacks such as initViews and onJoinClicked.
    private val cleverTap: CleverTap by lazy(LazyThreadSafetyMode.NONE) {
        getScope().get<CleverTap>()
    }


    // The model gets this fragment as its MatchDetailView, so its results come back through the
    // callback methods below.
    private val matchDetailModel: MatchDetailModel by lazy { MatchDetailModel(this) }
    // Built once from dataList on first access. onMyTeamsSuccess later clears and refills this
    // same ArrayList rather than replacing it, and this instance is what the adapter was given.
    private val alreadyJoinedTeams by lazy { ArrayList(dataList.filter { joinedTeamIDs.contains(it.teamId.toString()) }) }
    // Complement of alreadyJoinedTeams. Ids are compared through teamId.toString(), so
    // joinedTeamIDs must hold them in that form; for example, teamId 42 matches only the string
    // "42".
    private val notJoinedTeams by lazy { ArrayList(dataList.filter { joinedTeamIDs.contains(it.teamId.toString()).not() }) }
    // Read-only list of joined teams, built with selectable = true. Its clicks reach
    // onLineupsClick, onEditClick and onShareClick through MyTeamClickListeners.
    private val alreadyJoinedAdapter: MyTeamListAdapter by lazy { MyTeamListAdapter(requireContext(), alreadyJoinedTeams, this@TeamPickerFragment, match?.matchStatus!!, gameCategory, match.lineupsOut, team1 = match?.teamA, team2 = match?.teamB, selectable = true) }
    // Multi-select is on only when maxAllowedEntries > 1, so a limit of 1 gives a single-choice
    // list. This fragment is passed twice: once for selection callbacks and once for team click
    // callbacks.
    private val teamListAdapter: SelectTeamListAdapter by lazy {
        SelectTeamListAdapter(requireContext(), notJoinedTeams, gameCategory, this@TeamPickerFragment, this@TeamPickerFragment, joinedTeamIDs, maxAllowedEntries > 1, match?.matchStatus!!, match?.teamA, match?.teamB, match.lineupsOut).apply {
            // Preselect the first team of the list
            synchronized(this) {
                // Preselecting the first team means the dialog opens with one team chosen and a
                // one-team fee. An empty list opens with no selection.
                if (myTeamsList.isNotEmpty()) {
                    selectedTeams.add(myTeamsList[0])
                    notifyItemChanged(0)
                }
            }
        }
    }
    // userTeamId of the team being shared, kept between onShareClick and the asynchronous
    // onReferralCodeSuccess.
    private var selectedUserTeamId: String = ""
    // Forwards checkbox changes to onSelectAllChanged.
    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onSelectAllChanged(button, isChecked)
    }

    fun bindClickListeners() {
        binding.btnJoin.setOnClickListener(::onJoinClicked)
        binding.btnCancel.setOnClickListener(::onCancelClicked)
    }

    // Labels follow a fixed precedence: crown entry, then bonus entry or fixed fee, then secondary
    // join; if none applies, the label is left unchanged. With a variable fee, the total is fee ×
    // selected count; for example, 2.5 × 3 teams = 7.5, formatted by formatDouble(1, 2). With a
    // fixed fee of exactly 0.0, the label reads free or watch-ad. A null fixed fee fails that
    // equality check and shows an amount of 0 instead.
    fun updateJoinButton() {

        Utils.log("FNT", 1, "on team picker fragment  : isJoinByAds : ${isJoinByAds} ")

        if (isCrownEntry == true) {
            if(!isFixedFee) {
                binding.btnJoin.text = getString(
                    R.string.join_for_amount,
                    (
                        if (teamListAdapter.selectedTeams.isEmpty()) 0.0 else (entryCrownAmount ?: 0.0) * teamListAdapter.selectedTeams.size
                    ).formatDouble(1, 2)
                )
            } else {

                if(entryCrownAmount == 0.0) {
                    if(isJoinByAds) {
                        binding.btnJoin.text = getString(R.string.join_by_watching_ad)
                    } else {
                        binding. btnJoin.text = getString(R.string.join_free)
                    }

                } else {
                    binding.btnJoin.text = binding.btnJoin.applyCurrencySpan(
                        getString(
                            R.string.join_for_amount,
                            (
                                if (teamListAdapter.selectedTeams.isEmpty()) 0.0 else (entryCrownAmount ?: 0.0) * teamListAdapter.selectedTeams.size
                            ).formatDouble(1, 2)
                        ),
                        getString(R.string.balance_symbol),
                        CurrencyTextView.CurrencyType.CROWN
                    )
                }
            }
        } else if (isBonusEntry == true || isFixedFee ) {
            if(!isFixedFee) {
                binding.btnJoin.text = getString(
                    R.string.join_with_bonus_amount,
                    (
                        if (teamListAdapter.selectedTeams.isEmpty()) 0.0 else (entryCrownAmount ?: 0.0) * teamListAdapter.selectedTeams.size
                    ).formatDouble(1, 2)
                )
            } else {
                if(entryCrownAmount == 0.0) {
                    if(isJoinByAds) {
                        binding.btnJoin.text = getString(R.string.join_by_watching_ad)
                    } else {
                        binding. btnJoin.text = getString(R.string.join_free)
                    }

                } else {
                    binding.btnJoin.text = binding.btnJoin.applyCurrencySpan(
                        getString(
                            R.string.join_with_bonus_amount,
                            (
                                if (teamListAdapter.selectedTeams.isEmpty()) 0.0 else (entryCrownAmount ?: 0.0) * teamListAdapter.selectedTeams.size
                            ).formatDouble(1, 2)
                        ),
                        getString(R.string.balance_symbol),
                        CurrencyTextView.CurrencyType.CROWN
                    )
                }

            }
        } else if (isSecondaryJoinEnabled == true) {
            binding.btnJoin.text = getString(R.string.join_contest)
        }
    }

    // Applies to every entry type. A missing user or balance counts as 0. Example: fee 10, 3 teams
    // selected, balance 25 gives a total of 30; since 25 < 30, the notice shows a shortfall of 5
    // and join is disabled. With no teams selected, the total is 0, so join is enabled.
    fun updateLowCrownView() {
        var combinedAmount = if(teamListAdapter.selectedTeams.isEmpty()) 0.0 else (entryCrownAmount ?: 0.0) * teamListAdapter.selectedTeams.size

        if((prefs.getUser()?.nCurrentCrown?: 0) < combinedAmount) {
            binding.llLowCrownBalance.visibility = View.VISIBLE
            binding.btnJoin.isEnabled = false
            binding.txtLowCrownAmount.text = getString(R.string.low_crown_balance_amount, (combinedAmount - (prefs.getUser()?.nCurrentCrown?: 0)).toString())
            binding.txtEarnMore.text = binding.txtEarnMore.insertCurrencyIcons(getString(R.string.earn_more), getString(R.string.balance_symbol))
        } else {
            binding.llLowCrownBalance.visibility = View.GONE
            binding.btnJoin.isEnabled = true
        }
    }

    // The countdown is set only when matchStartTime is non-null.
    fun setupToolbar() {
        binding.customToolbar.run {
            title = getString(R.string.select_team_title)
            match?.matchStartTime.let {
                if (it != null) timer.setDateTime(it)
            }
            // The back icon dismisses without calling onSelectCancelled, unlike btnJoin's
            // neighbour btnCancel.
            backIcon.setOnClickListener (::onDismissClicked)
            secondIcon.setOnClickListener (::onInfoClicked)
        }
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onInfoClicked(view: View) {
        // Asks the SDK listener to open the wallet share action; nothing happens if no listener is
        // registered.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.openWalletShare())
    }

    // Tapping the earn-more text hands a low-balance action with a fixed query string to the SDK
    // listener.
    private fun onLowCrownClicked(view: View) {
        val urlString = "code=5503"
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(ShareFSContest.LowCrownBalance(urlString))
    }

    // Called through scrollView.post so that it runs after the refreshed lists have been laid out.
    private fun scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    // The listener is told about the cancel before the dialog closes.
    private fun onCancelClicked(view: View) {
        onTeamSelectListener.onSelectCancelled()
        dismiss()
    }

    // Guards the delayed dismiss from the ad path: by the time it runs, the dialog may already be
    // closing or detached, and in that case nothing happens.
    private fun dismissIfActive() {
        if (isAdded && !isRemoving && !isDetached) {
            dismiss()
        }
    }


    // Checks run in order: empty selection, then too many teams, then either the ad flow or a
    // direct join. Each failed check returns with an error toast.
    private fun onJoinClicked(view: View) {
        cleverTap.clickedOnJoinButtonForJoinContest()
        if (teamListAdapter.selectedTeams.isEmpty()) {
            val errorText = getString(R.string.please_select_team)
            ToastUtil.showErrorToast(errorText, rootView)
            return
        }
       "maxEntry ${maxAllowedEntries}".logInfo()
       "count ${teamListAdapter.selectedTeams.size}".logInfo()

        // Example: maxAllowedEntries 2 with 3 teams selected shows the error and joins nothing.
        if (teamListAdapter.selectedTeams.size > maxAllowedEntries) {
            val errorText = getString(R.string.select_max_teams, maxAllowedEntries)
            ToastUtil.showErrorToast(errorText, rootView)
            return
        }

        // Progress is shown before the ad request and hidden on ready or on failure. onAdReady
        // only hides it; the teams are handed over only in onAdClosed.
        if(isJoinByAds){
            if (!progress.isShowing) progress.show()
            // Allows ad requests until 10 loads have failed.
            if(adAttempts <10){

                jioAdsModule?.cacheRewardedAd(context as Activity, adUnitId, object : JioAdsModule.RewardedAdsCallback {
                    override fun onAdReady() {
                        progress.hide()
                    }

                    override fun onAdFailed(error: String?) {
                        progress.hide()
                        // Only failures count toward the limit; ads that close without reward do
                        // not.
                        adAttempts++
                        "jioVideoAdsModule :onAdFailedToLoad ${error}"
                        if(context != null) {
                            showToast(context,"Ad Load Failed: Try Again Soon")
                        } else {
                            showToast(requireActivity().applicationContext,"Ads loading failed..")
                        }

                    }

                    override fun onAdClosed(isVideoCompleted: Boolean, isEligibleForReward: Boolean) {
                        "jioVideoAdsModule : onAdClosed. isVideoCompleted:${isVideoCompleted},isEligibleForReward:${isEligibleForReward}  "
                        if(isEligibleForReward) {
                            onTeamSelectListener.onTeamsSelected(teamListAdapter.selectedTeams)
                            // The listener gets the teams first, and the dismiss is posted 100 ms
                            // later on the main looper through dismissIfActive.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                dismissIfActive()
                            },100)
                        } else {
                            // Without reward eligibility, the dialog stays open and keeps the
                            // selection, so the user can try again.
                            showToast(context,"Not eligible to join the contest")
                        }
                    }
                })
            }
            else{
                // With the limit reached, the progress is hidden and join is disabled, with no
                // further ad request.
                showToast(context,"You've Reached Maximum Attempts. Please try again")
                progress.hide()
                binding.btnJoin.isEnabled = false
            }

        } else {
            // Direct join: hand over the current selection and close immediately.
            onTeamSelectListener.onTeamsSelected(teamListAdapter.selectedTeams)
            dismiss()
        }

    }

    // updateJoinButton runs first, and it is the first access to teamListAdapter, so the lazy
    // build and the preselection of team one happen there. The label therefore already shows a
    // one-team fee. Both headers for joined teams are hidden when none exist.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateJoinButton()
        binding.rvAlreadyJoinTeam.adapter = alreadyJoinedAdapter
        binding.rvTeams.adapter = teamListAdapter
        binding.rvAlreadyJoinTeam.visibility = if (alreadyJoinedTeams.size > 0)
            View.VISIBLE else View.GONE
        binding.txtAlreadyJoined.visibility = if (alreadyJoinedTeams.size > 0)
            View.VISIBLE else View.GONE
        bindClickListeners()
        setupToolbar()
        updateLowCrownView()
    }

    fun onMatchDetailResponse(resMatchDetail: ResMatchDetail) {

    }

    // Failures are ignored here; nothing shown in this dialog reacts to them.
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {

    }

    fun onMatchSummaryResponse(response: JsonElement) {

    }

    fun onCreateTeamResponse(resCreateTeam: ResCreateTeam) {

    }

    fun onJoinedPlayersResponse(response: ResJoinedMatchPlayers) {

    }


    // Opens the team screen in edit mode with this team's players, passing userTeamId as leagueId.
    // If match is null, a null bundle is passed instead.
    override fun onLineupsClick(myTeamModel: MyTeamModel) {
        startCreateTeamsActivity(this, match?.let {
            CreateTeamsAct.createIntentBundle(
                it, gameCategory, myTeamModel?.playerList,
                leagueId = myTeamModel?.userTeamId,
                teamName = myTeamModel?.teamName,
                isEditTeam = true, isJoinByAds = isJoinByAds
            )
        })
    }

    // Builds a new list of the players' copy() results and starts the team screen for a result,
    // unlike onLineupsClick.
    override fun onEditClick(myTeamModel: MyTeamModel) {
        val players =
            myTeamModel.playerList.map { myTeamPlayerModel ->
                val teamPlayerModel = myTeamPlayerModel.copy()
                teamPlayerModel
            }

        startCreateTeamsActivityForResult(this,
            match?.let {
                CreateTeamsAct.createIntentBundle(it, gameCategory,
                selectedPlayers = ArrayList(players),
                teamName = myTeamModel.teamName,
                isJoinByAds = this.isJoinByAds)
            }
        )
    }

    // Rebuilds both lists in place from the response, split by the same joinedTeamIDs. A null
    // teamList leaves both lists empty. The adapters are then told the whole data set changed.
    override fun onMyTeamsSuccess(resMyTeam: ResMyTeam) {
        progress.hide()
        alreadyJoinedTeams.clear()
        notJoinedTeams.clear()
        resMyTeam.teamList?.filter { joinedTeamIDs.contains(it.teamId.toString()) }?.let { alreadyJoinedTeams.addAll(it) }
        resMyTeam.teamList?.filter { joinedTeamIDs.contains(it.teamId.toString()).not() }?.let { notJoinedTeams.addAll(it) }
        alreadyJoinedAdapter.notifyDataSetChanged()
        teamListAdapter.notifyDataSetChanged()
        if (scrollToNewTeam)
            binding.scrollView.post { scrollToBottom() }

    }


    fun onMatchModelResponse(matchModel: MatchModel) {

    }

    fun onLeaderboardResponse(response: ResLeaderboard) {

    }

    fun onJoinLeagueResponse(resJoinLeague: ResJoinLeague) {

    }

    fun onDreamTeamResponse(response: ResDreamTeam) {

    }

    fun onAutoPickResponse(response: ResponseAutoPickTeam) {

    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {

    }

    fun onMatchDetailUpdate(resMatchDetail: ResMatchDetail) {

    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {

    }

    fun onJoinedLeagueResponse(resJoinedLeague: ResJoinedLeague) {

    }

    fun onLeaderboardUpdate(response: ResLeaderboard) {

    }

    fun onContestResponse(response: JsonElement) {

    }

    fun onTeamPlayersResponse(response: ResTeamPlayers) {

    }

    fun onPlayerStatsResponse(playerStatsResponse: ResPlayerStats) {

    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }

    fun onLeagueInfoResponse(response: ResLeagueInfoModel) {

    }

    fun onPointSystemResponse(pointSystem: JsonElement) {

    }

    fun onPlayerScoreResponse(resScore: ResPlayerScore) {

    }

    fun onPlayerInfoResponse(playerInfoResponse: ResPlayerInfo) {

    }

    fun onBannerListResponse(response: ResBannerList) {

    }

    fun onBannerListUpdate(resBannerList: ResBannerList) {

    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {

    }

    fun onBannerLogResponse(bannerLog: JsonElement) {

    }

    fun onSharedTeamResponse(response: ResSharedTeamModel) {

    }

    fun onSeasonPointsResponse(response: ResSeasonPoints) {

    }


    // Registered here and unregistered in onDestroyView, so events arrive only while the view
    // exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onItemClick(myTeamModel: MyTeamModel, position: Int) {

    }

    // teamName is ignored. Both the label and the balance check are recomputed from the adapter's
    // current selection, whoever calls this.
    @Synchronized
    override fun onTeamSelected(teamName: String) {
        updateJoinButton()
        updateLowCrownView()
    }

    // Checking selects every listed team not in joinedTeamIDs, but only in multi-select mode.
    // Unchecking clears the selection in either mode. Both paths notify the listener with an empty
    // name so the label and balance update.
    private fun onSelectAllChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            teamListAdapter.apply {
                if (multiSelect) {
                    selectedTeams.clear()
                    selectedTeams.addAll(myTeamsList.filter { myTeamModel -> joinedTeamIDs.contains(myTeamModel.teamId.toString()).not() })
                    notifyDataSetChanged()
                    itemSelectListener.onTeamSelected("")
                }
            }
        } else {
            teamListAdapter.apply {
                selectedTeams.clear()
                notifyDataSetChanged()
                itemSelectListener.onTeamSelected("")
            }
        }
    }

    override fun getScreenName(): String {
        return this.javaClass.simpleName
    }


    // Declared as a fun interface, so callers can pass a lambda for onTeamsSelected.
    // onSelectCancelled defaults to doing nothing.
    fun interface OnTeamSelectListener {
        /**
         * Method to get the selected team from the List
         */
        fun onTeamsSelected(teams: java.util.ArrayList<MyTeamModel>)

        fun onSelectCancelled() {}
    }


    // Delivered on the main thread in posting order. Both events request fresh data, and only when
    // matchId is known. NewTeam also sets scrollToNewTeam so the next list refresh scrolls down.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        if(event is Event.RefreshMytTeams) {
            if (!progress.isShowing) progress.show()
            match?.matchId?.let {
                matchDetailModel.fetchPlayerStats( gameCategory, it,TeamPickerFragment::class.java)
            }
        } else if(event is Event.NewTeam) {
            scrollToNewTeam = true
            if (!progress.isShowing) progress.show()
            match?.matchId?.let {
                matchDetailModel.fetchPlayerStats( gameCategory, it,TeamPickerFragment::class.java)
            }
        }
    }

    // The ads SDK is initialised, and the module created, only when a context is present.
    override fun initViews() {
        context?.let {
            jioAdsModule = JioAdsModule()
            JioAds.getInstance().init(it)
        }
        cleverTap.teamPickerOpened()
        binding.txtEarnMore.setOnClickListener(::onLowCrownClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    // Skips the call when the dialog is already added, so a repeated show does not add it twice.
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) super.show(manager, tag)
    }

    fun onTeamCountResponse(response: JsonElement) {

    }


    // Uses the application context when the given context is null.
    private fun showToast(context: Context?, message: String) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireActivity().applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }


    // Reads response.sReferralCode and shares the team remembered by onShareClick. The payload
    // carries the match id (empty if null), the game category and a JSON object; its
    // matchStartTime key holds closeDateTime in milliseconds, alongside both teams' short names.
    override fun onReferralCodeSuccess(response: JsonElement) {
        val referralCode = response.asJsonObject.get("response").asJsonObject.get("sReferralCode").asString
        match?.let {
            Constants.teamShare(
                it.id ?: "",
                selectedUserTeamId,
                gameCategory,
                referralCode,
                JSONObject().apply {
                    put("matchStartTime",it.closeDateTime?.time)
                    put("team1Name",it.teamA?.teamShortName)
                    put("team2Name",it.teamB?.teamShortName)
                }
            ).let {
                FantasySportsSDK.sdkInstance.listener?.handleFSActions(it)
            }
        }
    }


    // Remembers the team first, because the referral code arrives later in onReferralCodeSuccess,
    // which needs it.
    override fun onShareClick(myTeamModel: MyTeamModel) {
        selectedUserTeamId = myTeamModel.userTeamId ?: ""
        matchDetailModel.fetchReferralCodeForShareTeam(
            myTeamModel.userTeamId ?: "", TeamPickerFragment::class.java
        )
    }



}
