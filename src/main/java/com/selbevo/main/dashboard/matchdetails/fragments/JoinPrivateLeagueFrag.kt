/*
 * Lets the user type or paste a private contest code and join that contest with one or more of
 * their teams. Pressing Join fetches the user's joined leagues for the match once, then checks the
 * code; a successful check stores the contest as selectedLeague and calls fetchPlayerStats. When
 * the user's teams arrive, onMyTeamsSuccess either opens a TeamPickerFragment or starts team
 * creation, and either path ends in joinLeague. matchModel, selectedLeague, joinedLeagues and
 * contestKey are shared across these callbacks, and matchModel must be set, from the intent or
 * from onMatchInfoSuccess, before the code check sends anything.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.selbevo.BuildConfig
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.JoinLeagueResponseType
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.JoinedLeague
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
import com.selbevo.api.model.private_league.request.ReqCheckContestCode
import com.selbevo.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.api.model.private_league.response.ResCalculateTotalPayout
import com.selbevo.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.api.model.private_league.response.ResPrivateLeagueValidation
import com.selbevo.api.model.private_league.response.ResWinningBreakup
import com.selbevo.base.BaseFrag
import com.selbevo.base.ScopeResolver
import com.selbevo.databinding.FragJoinPrivateLeagueBinding
import com.selbevo.helper.Event
import com.selbevo.helper.util.logDebug
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.home.fragments.TeamPickerFragment
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.model.PrivateLeagueModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.matchdetails.view.PrivateLeagueView
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Locale
import kotlin.math.abs

class JoinPrivateLeagueFrag : BaseFrag<FragJoinPrivateLeagueBinding>(R.layout.frag_join_private_league), PrivateLeagueView,
    MatchDetailView {

    /**
     * Returned by getRequestTag as the tag for this screen's requests.
     */
    private val screenName = JoinPrivateLeagueFrag::class.java.simpleName

    private val matchDetailModel by lazy { MatchDetailModel(this) }

    private val privateLeagueModel by lazy { PrivateLeagueModel(this) }

    /**
     * Read from the launching intent. It is passed as the game category to the picker and to team
     * creation, sent with the join event, and lowercased as the FCM topic after a successful join.
     */
    private var contestKey: String = ""

    /**
     * NONE mode means the lazy is not synchronized, so it resolves the CleverTap instance from
     * this fragment's scope on first access without locking.
     */
    private val cleverTap: CleverTap by lazy(LazyThreadSafetyMode.NONE) {
        ScopeResolver.getScope(this).get(CleverTap::class, null, null)
    }

    var matchModel: MatchModel? = null
    var selectedLeague: LeaguesModel? = null
    var teamPickerFragment: TeamPickerFragment? = null

    /**
     * Holds the user's joined leagues for this match. It is cleared and refilled as a whole by
     * onJoinedLeagueIdsSuccess and read to count existing entries in the selected league.
     */
    private val joinedLeagues = mutableListOf<JoinedLeague>()

    override fun initData() {
        // Intent extras are read under the keys as given, and missing strings become empty
        // strings, so the later checks only ever see empty or non-empty values.
        contestKey = activity?.intent?.getStringExtra("85").orEmpty()
        matchModel = activity?.intent?.getSerializableExtra("84") as? MatchModel

        val contestCode = activity?.intent?.getStringExtra("106").orEmpty()
        val resentCode = activity?.intent?.getStringExtra("107").orEmpty()

        // A prefilled code is uppercased and the cursor is moved to its end.
        if (!resentCode.isNullOrEmpty()) {
            binding.edtEnterContestCode.setText(resentCode.uppercase(Locale.getDefault()))
            binding.edtEnterContestCode.setSelection(binding.edtEnterContestCode.text.toString().length)
        }
        // A code passed in the intent loads the match so that matchModel is set before the user
        // presses Join.
        if (!contestCode.isNullOrEmpty()) {
            showLoadingViewOnUi()
            matchDetailModel.fetchMatchInfo(contestCode, JoinPrivateLeagueFrag::class.java)
        }

        setClickListeners()

        // The initial label mirrors the listener below: Clear when the field starts filled, Paste
        // when it starts empty.
        if (resentCode.isNullOrEmpty()) {
            binding.btnPaste.text = getString(R.string.paste)
        } else {
            binding.btnPaste.text = getString(R.string.clear)
        }

        // Keeps the button label in step with onPasteClicked. Any text (length above
        // DEFAULT_INDEX) shows Clear, and an empty or null field (length 0 or -1) shows Paste.
        binding.edtEnterContestCode.addTextChangedListener(afterTextChanged = { s ->
            binding.btnPaste.text = if ((s?.length ?: -1) > DEFAULT_INDEX) {
                getString(R.string.clear)
            } else {
                getString(R.string.paste)
            }
        })
    }

    private fun setClickListeners() {
        binding.toolbar.backIcon.setOnClickListener {
            onBackClicked(it)
        }

        binding.btnJoin.setOnClickListener {
            onJoinClicked(it)
        }
        binding.btnPaste.setOnClickListener {
            onPasteClicked(it)
        }
        binding.toolbar.secondIcon.setOnClickListener {
            openFantasyHelp(it)
        }
    }

    private fun openFantasyHelp(v: View) {
        // Hands a wallet-share action to the SDK host; if no listener is registered, nothing
        // happens.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.openWalletShare())
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }


    /**
     * A blank or whitespace-only code stops here with focus and a toast.
     */
    private fun onJoinClicked(v: View?) {
        if (binding.edtEnterContestCode.text?.trim().isNullOrEmpty()) {
            binding.edtEnterContestCode.requestFocus()
            showToast(getString(R.string.empty_enter_contest_code_message))
            return
        } else {
            // joinedLeagues is fetched only while it is empty, and the fetch continues into
            // checkContestCode. If the server returns no joined leagues, the list stays empty, so
            // every Join press fetches again.
            if (joinedLeagues.isEmpty()) {
                showLoadingViewOnUi()
                matchDetailModel.fetchJoinedLeagueIds(
                    matchModel?.matchId.orEmpty(), JoinPrivateLeagueFrag::class.java
                )
            } else {
                checkContestCode()
            }
        }
    }

    /**
     * The same button pastes into an empty field and clears a filled one.
     */
    private fun onPasteClicked(v: View?) {
        if (binding.edtEnterContestCode.text.isNullOrEmpty()) {
            val clipboard: ClipboardManager? =
                ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            // Only a plain-text primary clip is used, and only its first item's text goes into the
            // field.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.primaryClipDescription!!.hasMimeType(
                    ClipDescription.MIMETYPE_TEXT_PLAIN
                )
            ) {
                val item: ClipData.Item = clipboard.primaryClip!!.getItemAt(0)
                binding.edtEnterContestCode.setText(item.text.toString())
            }
        } else {
            binding.edtEnterContestCode.setText("")
        }
    }

    private fun checkContestCode() {
        showLoadingViewOnUi()
        // Without a matchModel, no request is sent, yet the loading view shown above stays up.
        matchModel?.let {
            privateLeagueModel.checkContestCode(
                ReqCheckContestCode().apply {
                    // The code is trimmed before it is sent, so surrounding spaces from a paste do
                    // not reach the server.
                    contestCode = binding.edtEnterContestCode.text?.trim().toString()
                    matchId = it.matchId
                },
                JoinPrivateLeagueFrag::class.java
            )
        }
    }

    override fun onContestCodeCheckSuccess(resContestCodeCheck: ResContestCodeCheck) {
        removeLoadingViewOnUi()
        hideProgress()
        // The checked contest becomes selectedLeague, and every later join uses its matchLeagueId.
        selectedLeague = resContestCodeCheck.data

        matchModel?.matchId?.let {
            showLoadingViewOnUi()
            matchDetailModel.fetchPlayerStats(contestKey, it, JoinPrivateLeagueFrag::class.java)
        }
    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}

    override fun onMyTeamsSuccess(teams: ResMyTeam) {
        removeLoadingViewOnUi()
        hideProgress()

        // Finds how many entries the user already has in the selected league; with no match, the
        // count is 0.
        val existingTeams = joinedLeagues.find { it.leagueID == selectedLeague?.matchLeagueId }

        val joinCount = existingTeams?.joinCount ?: 0

        // True when the user has teams and has joined with all of them. For example, with 3 teams
        // and joinCount 3 this is true, so teamAvailable is false and team creation opens instead
        // of the picker.
        val atLeastKTeamsExists = teams?.teamList.isNullOrEmpty().not() && (joinCount == teams?.teamList?.size)

        // With 3 teams and joinCount 1, this is true and the picker is shown.
        val teamAvailable = teams?.teamList.isNullOrEmpty().not() && atLeastKTeamsExists.not()

        if (teamAvailable) {
            "getMyTeamSuccess sees teams available, will display team selection dialog".logDebug()
            val myTeams: ArrayList<MyTeamModel> = teams?.teamList ?: arrayListOf()
            kotlin.run {
                // An already visible picker is dismissed so that two pickers are never stacked.
                if (teamPickerFragment?.isVisible == true) {
                    teamPickerFragment?.dismiss()
                }

                // A single-entry league allows one team; a multiple-entry league allows maxEntry
                // teams, or 0 when maxEntry is null.
                val maxTeamKFromLeague =
                    if (selectedLeague?.isMultipleEntry == true) selectedLeague?.maxEntry ?: 0 else 1
                val existingTeamCount =
                    joinedLeagues.find { it.leagueID == selectedLeague?.matchLeagueId }?.joinCount ?: 0
                val remainingEntries = selectedLeague?.remainingEntries ?: 0
                val int = maxTeamKFromLeague - existingTeamCount
                // Caps how many teams may be picked in one go. For example, maxEntry 5 with 2
                // already joined gives 3, and 10 remaining entries gives min(3, 10) = 3.
                val maxSelectionLimit = minOf(abs(int), remainingEntries)

                teamPickerFragment = TeamPickerFragment(myTeams, object :
                    TeamPickerFragment.OnTeamSelectListener {
                    override fun onSelectCancelled() {
                        // Cancelling re-runs this method with a newly built ResMyTeam, so the
                        // branch taken depends on that object's team list; an empty list leads to
                        // the team-creation branch.
                        onMyTeamsSuccess(ResMyTeam())
                    }

                    override fun onTeamsSelected(selectedTeams: ArrayList<MyTeamModel>) {
                        showLoadingViewOnUi()
                        // All picked team ids are sent in one join request; a null id becomes an
                        // empty string.
                        matchDetailModel.joinLeague(
                            selectedLeague?.matchLeagueId.orEmpty(),
                            selectedTeams.map { it.teamId.orEmpty() }.toList(),
                            null, JoinPrivateLeagueFrag::class.java
                        )
                    }
                }, gameCategory = contestKey,
                    entryCrownAmount = selectedLeague?.price,
                    joinedTeamIDs = joinedLeagues.filter { it.leagueID == selectedLeague?.matchLeagueId }
                        .map { it.joinTeamIDs }
                        .flatten(),
                    maxAllowedEntries = maxSelectionLimit,
                    isCrownEntry = selectedLeague?.isCrownLeague() == true,
                    match = matchModel,
                    )
                teamPickerFragment?.show(childFragmentManager, teamPickerFragment?.tag)
            }
        } else {
            "getMyTeamSuccess sees teams not available, will create new team".logDebug()
            // Request code 108 is matched in onActivityResult. matchModel must be non-null here,
            // or the !! throws.
            startActivityForResultAnimated(this@JoinPrivateLeagueFrag, 
                CreateTeamsAct::class.java,
                108,
                CreateTeamsAct.createIntentBundle(
                    matchModel!!, contestKey
                ),
                true,
            )
        }
    }

    override fun onJoinedLeagueIdsSuccess(resJoinedLeague: ResJoinedLeague) {
        // Clearing first makes a refetch replace the list instead of appending to it.
        joinedLeagues.clear()
        joinedLeagues.addAll(resJoinedLeague.joinedLeagueList)
        removeLoadingViewOnUi()
        // Continues the Join flow that onJoinClicked started.
        checkContestCode()
    }

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {

    }

    /**
     * Handles every failed request on this screen the same way: it hides both loading indicators
     * and toasts the server message.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        removeLoadingViewOnUi()
        hideProgress()
        showToast(errorMessage)
    }

    /**
     * Replaces any intent-supplied match. A live or completed match only produces a warning toast;
     * the code does not block joining afterwards.
     */
    override fun onMatchInfoSuccess(matchModel: MatchModel) {
        removeLoadingViewOnUi()
        this.matchModel = matchModel
        if (matchModel.matchStatus == MatchStatus.Live) {
            showToast(getString(R.string.join_contest_error_live_match))
        } else if (matchModel.matchStatus == MatchStatus.Completed) {
            showToast(getString(R.string.join_contest_error_completed_match))
        }
    }

    override fun onJoinLeagueSuccess(resJoinLeague: ResJoinLeague) {
        // A response with no sKey is treated as a success.
        val joinResponse = resJoinLeague.data?.sKey ?: JoinLeagueResponseType.Success
        removeLoadingViewOnUi()
        hideProgress()

        when (joinResponse) {
            JoinLeagueResponseType.InsufficientBalance -> {
                if (selectedLeague?.isCrownLeague() == true) {
                    showToast("Insufficient Crown")
                } else if (BuildConfig.flagSecondary) {
                }
            }

            // Other shows the server message and keeps the screen open so the user can try again.
            JoinLeagueResponseType.Other -> showToast(resJoinLeague.message.orEmpty())

            else -> {
                // On success, the server message is shown, analytics records the join, other
                // screens are notified through EventBus, the contest topic is subscribed, and the
                // activity returns RESULT_OK and closes.
                resJoinLeague.message?.let { showLongToast(it) }
                cleverTap.contestJoined()
                EventBus.getDefault()
                    .post(Event.JoinPrivateLeague(contestKey, matchModel?.matchId.orEmpty()))
                FantasySportsSDK.sdkInstance.listener?.subscribeToFCMTopic(contestKey.lowercase())
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    fun onMatchDetailRefresh(resMatchDetail: ResMatchDetail) {

    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {

    }

    /**
     * Supplies the simple class name as this screen's request tag.
     */
    override fun getRequestTag(): String {
        return screenName
    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {

    }

    fun onMatchDetail(resMatchDetail: ResMatchDetail) {

    }

    fun onLeaderboard(response: ResLeaderboard) {
    }

    fun onLeaderboardRefresh(response: ResLeaderboard) {
    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {
    }

    fun onPointSystemLoaded(pointSystem: JsonElement) {

    }


    fun onGenericResponse(response: JsonElement) {

    }

    fun onPlayerScore(resScore: ResPlayerScore) {
    }

    fun onLiveScore(response: JsonElement) {

    }

    fun onLiveScoreReceived(response: JsonElement) {

    }

    fun onLeagueValidated(response: ResPrivateLeagueValidation) {

    }

    fun onWinningBreakup(resWinningBreakup: ResWinningBreakup) {
    }

    fun onJsonResult(response: JsonElement) {

    }

    fun onDreamTeam(response: ResDreamTeam) {

    }

    fun onBannerList(response: ResBannerList) {

    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    fun onTeamPlayers(response: ResTeamPlayers) {

    }

    fun onEntryFeeCalculated(resCalculateEntryFee: ResCalculateEntryFee) {
    }

    fun onPrivateContestCreated(response: ResCreatePrivateContest) {

    }

    fun onTotalPayoutCalculated(resCalculateTotalPayout: ResCalculateTotalPayout) {

    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {
    }

    fun onBannerListRefresh(resBannerList: ResBannerList) {

    }

    fun onSharedTeam(response: ResSharedTeamModel) {

    }

    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {

    }

    fun onSeasonPoints(response: ResSeasonPoints) {

    }

    fun onBannerLogged(bannerLog: JsonElement) {

    }

    fun onLeagueInfo(response: ResLeagueInfoModel) {

    }

    /**
     * Handles the return from team creation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 108 is the request code used when opening team creation
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            // The caller gets RESULT_OK even when no team id comes back.
            activity?.setResult(resultCode)
            // A returned team id is joined on its own into the league chosen before team creation.
            data?.getStringExtra("93")?.let {
                showLoadingViewOnUi()
                matchDetailModel.joinLeague(
                    selectedLeague?.matchLeagueId.orEmpty(),
                    listOf(it),
                    null,
                    JoinPrivateLeagueFrag::class.java
                )
            }
        }
    }

    fun onLiveMatchPlayers(response: ResJoinedMatchPlayers) {

    }

    companion object {
        /**
         * Text length threshold above which the paste button reads Clear.
         */
        const val DEFAULT_INDEX = 0
    }

}
