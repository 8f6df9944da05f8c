/*
 * Shows how a private contest's prize pool will be split, lets the user choose how many winners
 * share it, then creates the contest and can join it with the user's teams. Setup values come from
 * the activity's intent extras and this fragment's arguments in initData, which also requests the
 * breakup options. onWinningBreakupSuccess fills winningBreakupList and copies the chosen option's
 * prizes into winningPrices, the list the RecyclerView reads. The team picker, team creation and
 * activity result paths all end in submitContest. submitContest creates the contest while league
 * is null, and onCreatePrivateContestSuccess then either joins with selectedTeamIds or opens the
 * invite screen. onJoinLeagueSuccess reports join errors or, on success, opens the invite screen
 * too.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.base.BaseAct
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.JoinLeagueResponseType
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.LeaguesModel
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.response.ResCreatePrivateContest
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
import com.selbevo.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.api.model.private_league.response.ResCalculateTotalPayout
import com.selbevo.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.api.model.private_league.response.ResPrivateLeagueValidation
import com.selbevo.api.model.private_league.response.ResWinningBreakup
import com.selbevo.api.model.private_league.response.WinningBreakup
import com.selbevo.api.model.private_league.response.WinningPrice
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragWinningBreakupBinding
import com.selbevo.databinding.RowChooseNoOfWinnersBinding
import com.selbevo.databinding.RowNoOfWinnerBinding
import com.selbevo.databinding.RowWinningBreakupBinding
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.custom.SimpleDividerItemDecoration
import com.selbevo.helper.util.SingularUtil
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.formatNumber
import com.selbevo.helper.util.logDebug
import com.selbevo.main.dashboard.home.fragments.TeamPickerFragment
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.matchdetails.fragments.CreateContestFrag.PrizePoolType
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.model.PrivateLeagueModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.matchdetails.view.PrivateLeagueView
import com.selbevo.main.dashboard.more.PointSystemAct
import com.selbevo.main.how_to_play.activity.HowToPlayAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonElement
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Acts as the view for both models, so their results come back through the overridden callbacks
 * below and are handled on this fragment's state.
 */
class WinningBreakupFrag : BaseFrag<FragWinningBreakupBinding>(R.layout.frag_winning_breakup), PrivateLeagueView,
    MatchDetailView {
    private val cleverTap by inject<CleverTap>()
    private val singularUtil by inject<SingularUtil>()
    /**
     * Lazy because requireActivity throws until the fragment is attached; the first use is in
     * initData, after attachment.
     */
    private val mDividerItemDecoration by lazy { SimpleDividerItemDecoration(requireActivity()) }
    /**
     * Kept as a field so a row click inside the popup can dismiss it.
     */
    private var winnerPopup: PopupWindow? = null
    private val privateLeagueModel by lazy { PrivateLeagueModel(this) }
    /**
     * Every winner-count option returned by the server; the chooser popup lists these and the
     * first one is selected by default.
     */
    private val winningBreakupList = ArrayList<WinningBreakup>()
    /**
     * The adapter holds this exact list, so it is always cleared and refilled in place and never
     * reassigned; a new list would not be drawn.
     */
    private val winningPrices = ArrayList<WinningPrice>()
    private val matchDetailModel by lazy { MatchDetailModel(this) }
    /**
     * Carries the chosen team ids across the asynchronous create-then-join steps, because
     * onCreatePrivateContestSuccess reads them after the create call returns.
     */
    private val selectedTeamIds = ArrayList<String>()
    /**
     * Null until the contest is created; submitContest uses it to decide between creating a
     * contest and joining the existing one.
     */
    var league: LeaguesModel? = null
    private var contestName: String? = null
    private var maxEntries = 0
    private var totalPayout = 0
    private var multipleEntry = false
    private var poolPrize = false
    private var entryPrice = 0.0
    var isCrown = false
    /**
     * The cast is not nullable, so the arguments must carry this value; it is first read when a
     * prize row is bound.
     */
    private val prizePoolType by lazy { arguments?.getSerializable("151") as PrizePoolType }
    /**
     * Its prizeNo is sent when the contest is created, with 1 used if nothing has been selected
     * yet.
     */
    var selectedBreakup: WinningBreakup? = null


    override fun initData() {
        // Match data comes from the hosting activity's intent, while the contest settings come
        // from this fragment's own arguments.
        activity?.intent?.extras?.apply {
            match = getSerializable("84") as? MatchModel
            (getSerializable("91") as? ResMatchDetail)
            matchKey = getString("85", "")
        }
        arguments?.apply {
            contestName = getString("147", "")
            maxEntries = getInt("145", 0)
            totalPayout = getInt("146", 0)
            multipleEntry = getBoolean("148", false)
            poolPrize = getBoolean("149", false)
            entryPrice = getDouble("150", 0.0)
            isCrown = getBoolean("153", false)
        }
        binding.txtPrizePool.text = totalPayout.toString().formatNumber()
        binding.txtContestSize.text = maxEntries.toString().formatNumber()
        binding.txtEntryFee.text = entryPrice.formatDouble(0, 3)
        // Entry fee and prize pool headers follow isCrown, while the prize rows below follow
        // prizePoolType; the two flags are read separately.
        binding.txtEntryFee.currencyType =
            if (isCrown) CurrencyTextView.CurrencyType.CROWN else CurrencyTextView.CurrencyType.MONEY
        binding.txtPrizePool.currencyType =
            if (isCrown) CurrencyTextView.CurrencyType.CROWN else CurrencyTextView.CurrencyType.MONEY
        // Bound to winningPrices by reference, so every later change to that list only needs
        // notifyDataSetChanged.
        binding.rvWinningBreakup.adapter = BaseAdapter(
            R.layout.row_winning_breakup, winningPrices, { holder: RowWinningBreakupBinding, _: Int, winningBreakup: WinningPrice ->

                holder.amountText.currencyType =
                    if (prizePoolType == PrizePoolType.CASH) CurrencyTextView.CurrencyType.MONEY
                    else CurrencyTextView.CurrencyType.CROWN
                holder.titleText.text = winningBreakup.fromToRankString
                holder.amountText.text = winningBreakup.nPrize.toString()

            })
        binding.rvWinningBreakup.addItemDecoration(mDividerItemDecoration)

        // Listeners are set before the fetch, so the create button exists with a handler but stays
        // disabled until a breakup arrives.
        setClickListeners()
        fetchWinningBreakup()
        binding.myToolbar.setSubtitle("${match?.teamA?.teamShortName} ${getString(R.string.vs)} ${match?.teamB?.teamShortName}")
        binding.myToolbar.timer.setDateTime(match?.matchStartTime.toString())
    }


    /**
     * Each call replaces the previous selection; a null or empty list means the contest is created
     * or the invite screen opened without joining. For example, submitContest(null) on a fresh
     * screen creates the contest and goes straight to invites.
     */
    fun submitContest(teamIds: List<String>?) {
        selectedTeamIds.clear()
        teamIds?.let { ids -> selectedTeamIds.addAll(ids) }
        // No contest yet: create it first, and onCreatePrivateContestSuccess continues with the
        // join.
        if (league == null) {
            showLoadingViewOnUi()
            privateLeagueModel.createContest(
                (match?.matchId ?: ""), maxEntries, entryPrice,
                multipleEntry, poolPrize, selectedBreakup?.prizeNo ?: 1, contestName ?: "",
                prizePoolType, WinningBreakupFrag::class.java
            )
        } else {
            // The contest already exists but no team is chosen, so the user is sent to invites
            // with the message saved from the create response.
            if (selectedTeamIds.isEmpty()) {
                openInviteScreen(joinMessage ?: "")
            } else {
                showLoadingViewOnUi()
                matchDetailModel.joinLeague(
                    league?.matchLeagueId.orEmpty(),
                    selectedTeamIds,
                    null,
                    WinningBreakupFrag::class.java
                )
            }
        }
    }

    /**
     * Set from the create response so a later submitContest without teams can reuse that message.
     */
    private var joinMessage: String? = null
    /**
     * Posts a join event, shows a success toast, removes this screen and opens the invite screen
     * with the contest code, share link and league, then marks the activity result as OK.
     */
    fun openInviteScreen(message: String) {
        EventBus.getDefault().post(Event.JoinPrivateLeague(matchKey.orEmpty(), match?.matchId.orEmpty()))
        (requireActivity() as BaseAct<*>).apply {
            ToastUtil.showSuccessToast(
                message = message,
                view = rootView2,
                isTickMark = true
            )
            // Popping first means the invite screen takes this fragment's place instead of
            // stacking above it.
            supportFragmentManager.popBackStack()
            val bundle = Bundle().apply {
                putString("102", league?.contestCode)
                putString("114", league?.shareLink)
                putString("85", matchKey)
                putBoolean("153", isCrown)
                putSerializable("152", league)
            }
            addFragmentDefault(InviteFrag(), R.id.x0, false, true, bundle, false)
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Held so a picker that is already showing can be dismissed before another one is opened.
     */
    private var teamPicker: TeamPickerFragment? = null
    /**
     * With no teams, team creation is launched with request code 108, and onActivityResult
     * continues from there. match and matchKey must be non-null here because of the forced
     * unwraps.
     */
    override fun onMyTeamsSuccess(team: ResMyTeam) {
        removeLoadingViewOnUi()
        if (team?.teamList.isNullOrEmpty()) {
            "getMyTeamSuccess sees teams not available, will create new team".logDebug()
            startActivityForResultAnimated(this@WinningBreakupFrag, 
                CreateTeamsAct::class.java,
                108,
                CreateTeamsAct.createIntentBundle(
                    match!!, matchKey!!, null, entryPrice, null, true,
                    null, null, null, false, isCrown
                ), true
            )
        } else {
            "getMyTeamSuccess sees teams available, will display team selection dialog".logDebug()
            if (teamPicker != null && teamPicker?.isVisible == true)
                teamPicker?.dismiss()
            teamPicker = TeamPickerFragment(
                team?.teamList!!, object : TeamPickerFragment.OnTeamSelectListener {
                    override fun onSelectCancelled() {
                        // Cancelling the picker sends the user on to create a new team rather than
                        // back to this screen: a team list without teams.
                        onMyTeamsSuccess(ResMyTeam())
                    }

                    override fun onTeamsSelected(selectedTeams: ArrayList<MyTeamModel>) {
                        submitContest(selectedTeams.map { it.teamId.orEmpty() }.toMutableList())
                    }
                }, matchKey.orEmpty(),
                entryPrice, null, isFixedFee = true, match = match,
                isCrownEntry = isCrown,
                maxAllowedEntries = if (multipleEntry) {
                    maxEntries
                } else {
                    1
                }
            )
            teamPicker?.show(childFragmentManager, teamPicker?.tag)
        }
    }

    /**
     * Only a successful result from team creation is handled. The result is passed on to the
     * activity, and the new team id, when present, is submitted as a single-team join.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            activity?.setResult(resultCode, data)
            val teamId = data?.getStringExtra("93")
            teamId?.let { submitContest(listOf(it)) }
        }
    }


    /**
     * Shows the list again so the shimmer does not stay on after a failure. The create button
     * stays disabled if the breakup fetch failed, since only a successful fetch enables it.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        removeLoadingViewOnUi()
        showToast(errorMessage)
        binding.shimmerWinningBreakup.isVisible = false
        binding.rvWinningBreakup.isVisible = true
    }

    /**
     * Storing the league here makes any later submitContest take the join path instead of creating
     * a second contest.
     */
    override fun onCreatePrivateContestSuccess(response: ResCreatePrivateContest) {
        league = response.data
        joinMessage = response.message.orEmpty()
        if (selectedTeamIds.isEmpty()) {
            openInviteScreen(response.message.orEmpty())
            removeLoadingViewOnUi()
        } else {
            showLoadingViewOnUi()
            matchDetailModel.joinLeague(
                league?.matchLeagueId.orEmpty(),
                selectedTeamIds,
                null,
                WinningBreakupFrag::class.java
            )
        }
    }

    /**
     * Disables the create button and shows the shimmer until onWinningBreakupSuccess or
     * onResponseFailure replaces them.
     */
    private fun fetchWinningBreakup() {
        binding.btnCreateContest.isEnabled = false
        binding.shimmerWinningBreakup.isVisible = true
        binding.rvWinningBreakup.isVisible = false
        privateLeagueModel.getWinningBreakup(
            maxEntries,
            poolPrize,
            totalPayout,
            "CW",
            WinningBreakupFrag::class.java
        )
    }

    fun onRawResponse(response: JsonElement) {
    }

    /**
     * The first option becomes the selection. An empty response leaves the create button disabled
     * and shows an empty list.
     */
    override fun onWinningBreakupSuccess(resWinningBreakup: ResWinningBreakup) {
        removeLoadingViewOnUi()
        winningBreakupList.clear()
        resWinningBreakup.winingBreakup?.let { winningBreakupList.addAll(it) }
        if (winningBreakupList.isNotEmpty()) {
            val winningBreakup = winningBreakupList[0]
            binding.txtNoOfWinners.text = winningBreakup.title
            selectedBreakup = winningBreakup
            winningPrices.clear()
            winningPrices.addAll(selectedBreakup?.prizeBreakups.orEmpty())
            binding.rvWinningBreakup.adapter?.notifyDataSetChanged()
            binding.btnCreateContest.isEnabled = true
        }
        binding.rvWinningBreakup.adapter?.notifyDataSetChanged()
        binding.shimmerWinningBreakup.isVisible = false
        binding.rvWinningBreakup.isVisible = true
    }

    /**
     * Builds a new popup on each open; it does nothing until the breakup options have loaded.
     */
    fun openWinnerChooser(view: View) {
        if (winningBreakupList.isNotEmpty()) {
            val menu = DataBindingUtil.inflate<RowChooseNoOfWinnersBinding>(
                layoutInflater,
                R.layout.row_choose_no_of_winners,
                null, false
            )
            menu.winnersList.adapter = BaseAdapter(
                R.layout.row_no_of_winner,
                winningBreakupList, { holder: RowNoOfWinnerBinding, _: Int, winningBreakup: WinningBreakup ->
                    holder.ivSelected.isVisible = winningBreakup == selectedBreakup
                    holder.textView.text = winningBreakup.title
                }, listOf(R.id.rowNoOfWinner)
            ) { _: View, winningBreakup: WinningBreakup, _: Int ->
                binding.txtNoOfWinners.text = winningBreakup.title
                selectedBreakup = winningBreakup

                winningPrices.clear()
                winningPrices.addAll(selectedBreakup?.prizeBreakups.orEmpty())
                binding.rvWinningBreakup.adapter?.notifyDataSetChanged()
                winnerPopup?.dismiss()
            }
            winnerPopup = PopupWindow(
                menu.root,
                context?.resources?.getDimensionPixelOffset(R.dimen.winner_popup_width) ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Outside-touchable and focusable with a background set, so a tap outside closes
                // the popup.
                isOutsideTouchable = true
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(Color.WHITE))
                elevation = 10f
            }
            // Drops the popup by half the label's height below its anchor; for a 40 px label that
            // is 20 px.
            winnerPopup?.showAsDropDown(
                binding.txtNoOfWinners, 0, (binding.txtNoOfWinners.height * 0.5).roundToInt(), Gravity.BOTTOM
            )
        }
    }

    /**
     * The swipe spinner is stopped at once, because the shimmer shows the reload progress instead.
     */
    private fun refreshData() {
        binding.swipeRefresh.isRefreshing = false
        fetchWinningBreakup()
    }

    /**
     * Sends the tap through txtNoOfWinners so both views open the same chooser.
     */
    private fun onWinnerSelectorClicked(view: View) {
        binding.txtNoOfWinners.performClick()
    }

    private fun onPointSystemClicked(view: View) {
        startActivityAnimated(this@WinningBreakupFrag, 
            PointSystemAct::class.java, bundleOf(
                "143" to matchKey
            )
        )
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * A toast is shown when no how-to-play data is found for this match key.
     */
    private fun onHowToPlayClicked(view: View) {
        val gamesModel = matchKey?.let { Constants.getHowToPlay(it) }
        if (!gamesModel.isNullOrEmpty()) {
            startActivityAnimated(this@WinningBreakupFrag, 
                HowToPlayAct::class.java,
                bundleOf("139" to gamesModel)
            )
        } else {
            showToast(getString(R.string.no_data_found))
        }
    }

    private fun onSdkButtonClicked(view: View) {
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.openWalletShare())
    }

    /**
     * Shows the loading view and requests player stats for the match; the analytics event is
     * logged on every tap.
     */
    private fun onCreateContestClicked(view: View) {
        showLoadingViewOnUi()
        match?.matchId?.let { matchDetailModel.fetchPlayerStats(matchKey.orEmpty(), it, WinningBreakupFrag::class.java) }
        cleverTap.clickedOnCreateContest()
    }

    /**
     * Used as the request tag for this screen's calls.
     */
    private val screenName = javaClass.simpleName
    override fun getRequestTag(): String = screenName

    private fun setClickListeners() {
        binding.myToolbar.backIcon.setOnClickListener(this::onBackClicked)
        binding.myToolbar.logo.setOnClickListener(this::onHowToPlayClicked)
        binding.myToolbar.secondIcon.setOnClickListener(this::onSdkButtonClicked)
        binding.myToolbar.rightIcon.setOnClickListener(this::onPointSystemClicked)
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.btnCreateContest.setOnClickListener(this::onCreateContestClicked)
        binding.winnerSelector.setOnClickListener(this::onWinnerSelectorClicked)
        binding.txtNoOfWinners.setOnClickListener(this::openWinnerChooser)
    }

    //region Override methods
    fun onPrivateLeagueJson(response: JsonElement) {
    }

    /**
     * Progress is cleared first, then the response key is checked: balance, refresh and other keys
     * only show a message, and so do returned error messages; only the remaining case counts as a
     * successful join.
     */
    override fun onJoinLeagueSuccess(resJoinLeague: ResJoinLeague) {
        hideProgress()
        removeLoadingViewOnUi()
        if (resJoinLeague.data?.sKey == JoinLeagueResponseType.InsufficientBalance) {
            // For insufficient balance, only a crown league gets a message.
            if (league?.isCrownLeague() == true) {
                showToast("Insufficient Crown")
            }
        } else {
            when {
                resJoinLeague.data?.sKey == JoinLeagueResponseType.RefreshLeague -> {
                    showToast(resJoinLeague.message.orEmpty())
                }
                resJoinLeague.data?.sKey == JoinLeagueResponseType.Other -> {
                    showToast(resJoinLeague.message.orEmpty())
                }
                // When the server returns error messages, the last one is shown.
                resJoinLeague.data?.leagueDetails?.errorMessages?.firstOrNull() != null
                -> {

                    showToast(
                        resJoinLeague.data?.leagueDetails?.errorMessages!!.last()
                    )
                }
                else -> {
                    // Updates the entry count before the invite screen is opened, so the league
                    // put in its bundle carries the new total.
                    league?.totalEntries =
                        resJoinLeague.data?.leagueDetails?.totalEntries!!

                    openInviteScreen(resJoinLeague.message.orEmpty())
                    // Subscribes to a push topic named by the lower-cased match key, and only when
                    // the key is set.
                    matchKey?.lowercase()?.let {
                        FantasySportsSDK.sdkInstance.listener?.subscribeToFCMTopic(
                            it
                        )
                    }
                }
            }
        }
    }

    fun onLeagueValidated(response: ResPrivateLeagueValidation) {
    }

    fun onCouponJsonReceived(response: JsonElement) {
    }

    fun onTotalPayoutCalculated(resCalculateTotalPayout: ResCalculateTotalPayout) {
    }

    fun onEntryFeeCalculated(resCalculateEntryFee: ResCalculateEntryFee) {
    }

    fun onContestCodeChecked(resContestCodeCheck: ResContestCodeCheck) {
    }

    fun onMatchUpdated(matchModel: MatchModel) {
    }

    fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {
    }

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {
    }

    fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    fun onTeamSwitched(switchTeamResponse: BaseResponse) {
    }

    fun onMatchPlayersJoined(response: ResJoinedMatchPlayers) {
    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    fun onSharedTeamLoaded(response: ResSharedTeamModel) {
    }

    fun onTeamEdited(editTeamResponse: BaseResponse) {
    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {
    }

    fun onJoinedLeaguesLoaded(resJoinedLeague: ResJoinedLeague) {
    }

    fun onLeaderboardLoaded(response: ResLeaderboard) {
    }

    fun onLeaderboardRefreshed(response: ResLeaderboard) {
    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onSharedJsonReceived(response: JsonElement) {
    }

    fun onPointSystemLoaded(pointSystem: JsonElement) {
    }

    fun onDreamTeamLoaded(response: ResDreamTeam) {
    }

    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {
    }

    fun onTeamTrackerLoaded(response: ResTeamPlayers) {
    }

    fun onSeasonPointsLoaded(response: ResSeasonPoints) {
    }

    fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {
    }

    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {
    }

    fun onPlayerScoreLoaded(resScore: ResPlayerScore) {
    }

    fun onBannerLogged(bannerLog: JsonElement) {
    }

    fun onBannerListRefreshed(resBannerList: ResBannerList) {
    }

    fun onBannersLoaded(response: ResBannerList) {
    }

    /**
     * Filled from the activity extras in initData; the toolbar, team creation and contest calls
     * read it.
     */
    var match: MatchModel? = null
    private var matchKey: String? = null
    //endregion

    companion object {
        const val DEFAULT_SELECTION = 0
    }

}
