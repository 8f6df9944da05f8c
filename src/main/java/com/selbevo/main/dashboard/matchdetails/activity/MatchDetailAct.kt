/*
 * Hosts one match's detail screen: it reads a MatchModel from the launch extras and shows either a
 * ContestDetailFrag (league launch) or a MatchDetailFrag, then keeps the toolbar, score card and
 * result line in step with the match status. Data flows from init() into updateToolbar() and
 * refreshScoreSection(), and for Live, Completed or InReview matches into
 * matchDetailModel.fetchMatchInfo, whose answer arrives in onMatchInfoSuccess. That callback
 * replaces matchModel, re-renders the views and, for live matches, arms a 10-second CountDownTimer
 * that fetches again. Pull-to-refresh takes the same fetch path for live matches and refreshes the
 * shown fragment otherwise. Most view callbacks are empty, while showProfile stores the fetched
 * user.
 */
package com.selbevo.main.dashboard.matchdetails.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.isIn
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.TossActionType
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.LeaguesModel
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
import com.selbevo.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.api.model.profile.response.ResProfile
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.ActMatchDetailBinding
import com.selbevo.databinding.ActWebviewBinding
import com.selbevo.databinding.FragContestScorecardBinding
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.custom.CustomWebView
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.hideKeyboard
import com.selbevo.helper.util.loadImage
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.home.fragments.ContestDetailFrag
import com.selbevo.main.dashboard.home.fragments.LineupAnnouncementFragment
import com.selbevo.main.dashboard.matchdetails.fragments.ContestScorecardFrag
import com.selbevo.main.dashboard.matchdetails.fragments.FantasyTipsFrag
import com.selbevo.main.dashboard.matchdetails.fragments.MatchDetailFrag
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.more.PointSystemAct
import com.selbevo.main.dashboard.profile.model.ProfileModel
import com.selbevo.main.dashboard.profile.view.ProfileView
import com.selbevo.main.how_to_play.activity.HowToPlayAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonElement
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * Implements MatchDetailView and ProfileView so MatchDetailModel and ProfileModel can report back
 * here, and OnRefreshListener so the SwipeRefreshLayout calls onRefresh().
 */
class MatchDetailAct : BaseAct<ActMatchDetailBinding>(),
    MatchDetailView, SwipeRefreshLayout.OnRefreshListener, ProfileView {

    private val screenTag = MatchDetailAct::class.java.simpleName
    override fun getRequestTag(): String = screenTag

    override fun getLayoutId(): Int = R.layout.act_match_detail

    /**
     * Non-null only while a poll is scheduled; onRefresh, initTimer and onDestroy all cancel it
     * before dropping or replacing it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Built with this activity as its view, so fetch results come back through callbacks such as
     * onMatchInfoSuccess and onResponseFailure.
     */
    private val matchDetailModel = MatchDetailModel(this)
    /**
     * Assigned only on the non-league path of init(), which is why later code checks isInitialized
     * before using it.
     */
    private lateinit var matchDetailFrag: MatchDetailFrag
    /**
     * Created lazily, so the profile model exists only once onActivityResult first needs it.
     */
    private val profileModel by lazy { ProfileModel(this) }
    /**
     * Holds the lineups dialog so it can be dismissed before a new one is shown, or once match
     * info confirms the match is no longer a promoted upcoming one.
     */
    private var lineupAnnouncementFragment: LineupAnnouncementFragment? = null

    /** Sport slug for this match, read from the launch extras. */
    val gameCategory by lazy { intent?.extras?.getString("85", "") ?: "" }
    /**
     * Set only when the launch extras carry the league flag.
     */
    private lateinit var leagueModel: LeaguesModel
    /**
     * Set in init() and replaced on every onMatchInfoSuccess; updateToolbar, bindTeamViews and
     * refreshScoreSection all read it, so init() must assign it first.
     */
    lateinit var matchModel: MatchModel
    /**
     * Read from the "140" boolean; getBoolean returns false when the key is absent, so plain
     * launches take the MatchDetailFrag path.
     */
    private var fromLeague: Boolean = false

    private val activityCreationTime = System.currentTimeMillis()

    companion object {
        // Compared in onActivityResult; a RESULT_OK answer to this code triggers a profile
        // refetch.
        const val RC_UPDATE_PROFILE_ACTION = 104

        /**
         * Builds the extras this screen reads on launch.
         */
        fun createBundle(
            matchModel: MatchModel,
            gameCategory: String,
            fromTab: String?
        ): Bundle = Bundle().apply {
            // These are the keys init() reads: "84" for matchModel and "85" for gameCategory. No
            // "140" flag is put, so a screen launched with this bundle always opens
            // MatchDetailFrag.
            putSerializable("84", matchModel)
            putString("85", gameCategory)
            putString("132", fromTab)
        }
    }

    /**
     * A new intent does not patch the current views. The whole activity is recreated, so
     * matchModel, fragments and the timer are all rebuilt from the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keep the new extras so init() reads them after recreation.
        setIntent(intent)
        recreate()
    }

    /**
     * Called on creation, and again by the timer's state-change listener when a match flips to
     * Live, so every step here must tolerate being run twice.
     */
    override fun init() {
        // Nothing can be rendered without extras, so the screen closes before the lateinit
        // matchModel is ever read.
        if (intent?.extras == null) {
            finish()
            return
        }
        // The match must be present under "84"; everything below reads matchModel.
        matchModel = intent?.extras!!.getSerializable("84") as MatchModel
        fromLeague = intent?.extras!!.getBoolean("140")

        updateToolbar()
        setClickListeners()
        val iBundle = intent
        //load respective screen
        if (fromLeague) {
            // The league path expects a LeaguesModel under "88" and repacks it, together with the
            // match and category, into a fresh bundle for ContestDetailFrag.
            leagueModel = iBundle?.extras!!.getSerializable("88") as LeaguesModel
            val bundle = Bundle()
            bundle.putSerializable("88", leagueModel)
            bundle.putSerializable("84", matchModel)
            bundle.putSerializable("85", gameCategory)
            showFragment(ContestDetailFrag(),false,bundle)
        } else {
            matchDetailFrag = MatchDetailFrag()
            // The non-league path hands the whole launch extras bundle to MatchDetailFrag.
            iBundle?.extras?.let { showFragment(matchDetailFrag, bundle = it) }
        }
        //Update data
        refreshScoreSection()
        // Only these statuses have score data to fetch; the answer lands in onMatchInfoSuccess,
        // which starts the poll timer for live matches.
        if (matchModel.matchStatus == MatchStatus.Live || matchModel.matchStatus == MatchStatus.Completed || matchModel.matchStatus == MatchStatus.InReview) {
            matchDetailModel.fetchMatchInfo(matchModel.matchId ?: "", MatchDetailAct::class.java)
        }

        // Counts are requested only when the match has an id.
        matchModel.matchId?.let {
            matchDetailModel.fetchCounts(it, MatchDetailAct::class.java)
        }

        // Pull-to-refresh starts enabled for Live, Completed and InReview; updateSwipeRefresh
        // later narrows this to Live and Completed once match info arrives.
        bindingAct.swipeRefreshLayout.isEnabled =
            matchModel.matchStatus.isIn(MatchStatus.Live, MatchStatus.Completed, MatchStatus.InReview)

        // Listen to wallet balance refresh events
        observers.walletRefresh.observe(this) { updateWalletVisibility(it) }

        bindingAct.subToolbar.secondIcon.setOnClickListener {
            onWalletClicked(it)
        }
        bindingAct.subToolbar.logo.setOnClickListener {
            openHowToPlay(it)
        }
        bindingAct.subToolbar.rightIcon.setOnClickListener {
            openPointSystem(it)
        }
        // On every back-stack change, the completed-match reward text is put back when the user
        // returns to the root screen.
        supportFragmentManager.addOnBackStackChangedListener {
            restoreRewardText(this)
        }
        // Fires when the toolbar countdown changes state. For a logged-in user on an upcoming
        // match, the model is marked Live locally and init() runs again, so the Live branches
        // (fetchMatchInfo, swipe refresh) take effect without a server round trip first.
        bindingAct.subToolbar.timer.setMatchStateChangeListener {
            if (prefs.isLoggedIn() && matchModel.matchStatus == MatchStatus.Upcoming) {
                bindingAct.subToolbar.setRightTextVisible(false)
                if (matchModel.isPastMatch())
                    bindingAct.llMatchStarted.visibility = View.VISIBLE
                else
                    bindingAct.llMatchStarted.visibility = View.GONE
                // init() already proved the extras exist. The mutated model is stored back under
                // "84" so the re-run of init() reads it as Live.
                val extras = intent!!.extras!!
                extras.putSerializable("84", matchModel.also {
                    it.matchStatus = MatchStatus.Live
                    it.postID = null
                })
                intent.putExtras(extras)
                init()
            }
        }
        // The check is an exact, case-sensitive match on "CRICKET"; any other category gets the
        // generic score card.
        bindingAct.clCricketScoreCard.visibility = if (gameCategory == "CRICKET") View.VISIBLE else View.GONE
        bindingAct.clScorecardOther.visibility = if (gameCategory != "CRICKET") View.VISIBLE else View.GONE
    }

    /**
     * Sets the subtitle from both teams' short names, then sets the timer text from the status
     * resource, which the Live branch overrides with a fixed string.
     */
    private fun updateToolbar() {
        val model = matchModel
        bindingAct.subToolbar.subtitle = "${model.teamA?.teamShortName} ${getString(R.string.E3)} ${model.teamB?.teamShortName}"

        bindingAct.subToolbar.timer.setText (model.matchStatus.localeTextRes)
        when (model.matchStatus) {

            MatchStatus.Live -> {
                bindingAct.subToolbar.setTimerVisible(true)
                bindingAct.subToolbar.timer.text = getString(R.string.G0)
            }

            // Counts down to matchStartTime. Once lineups are out, the countdown is swapped for
            // the lineups text with a trophy icon, which is applied in a posted runnable.
            MatchStatus.Upcoming -> {
                bindingAct.subToolbar.setTimerVisible(true)
                model.matchStartTime?.let {
                    bindingAct.subToolbar.timer.setDateTime(it)
                }
                if (model.lineupsOut) {
                    bindingAct.subToolbar.setRightTextVisible(true)
                    bindingAct.subToolbar.setTimerVisible(false)
                    bindingAct.subToolbar.rightText.apply {
                        setText(R.string.F0)
                        post { applyRewardIcon(this, this@MatchDetailAct) }
                    }
                }
            }

            // Completed and InReview differ only in the timer text colour.
            MatchStatus.Completed -> {
                bindingAct.subToolbar.setTimerVisible(true)
                bindingAct.subToolbar.timer.isAllCaps = true
                bindingAct.subToolbar.timer.setTextColor(ContextCompat.getColor(this, R.color.i))
            }

            MatchStatus.InReview -> {
                bindingAct.subToolbar.setTimerVisible(true)
                bindingAct.subToolbar.timer.isAllCaps = true
                bindingAct.subToolbar.timer.setTextColor(ContextCompat.getColor(this, R.color.k))
            }

            else -> {
                bindingAct.subToolbar.setRightTextVisible(false)
                bindingAct.subToolbar.setTimerVisible(false)
            }
        }

        // Set for every status, but onLineupsClicked rechecks lineupsOut and Upcoming, so clicks
        // in other states do nothing.
        bindingAct.subToolbar.rightText.setOnClickListener {
            onLineupsClicked(model)
        }
    }

    /**
     * Picks which team sits on the left. If both have scores, A is left and B is right. If only A
     * has one, A stays left and a cricket hint fills the empty right score. Otherwise the teams
     * swap, so with A empty and B at "120/3", B is shown left with its score. It then sets the
     * reward line from the status.
     */
    private fun bindTeamViews(nameLeft: TextView, nameRight: TextView, scoreLeft: TextView, scoreRight: TextView, flagLeft: AppCompatImageView, flagRight: AppCompatImageView) {
        val aScore = matchModel.teamA?.teamScore
        val bScore = matchModel.teamB?.teamScore

        // Helper to handle image loading logic
        fun loadTeamImages(imgLeft: AppCompatImageView, imgRight: AppCompatImageView) {
            // Image URLs are mediaUrl plus each team's image path; r and y are the left and right
            // placeholders.
            imgLeft.loadImage(BaseUrl.mediaUrl + matchModel.teamA?.teamImage, R.drawable.r)
            imgRight.loadImage(BaseUrl.mediaUrl + matchModel.teamB?.teamImage, R.drawable.y)
        }

        if (!aScore.isNullOrEmpty() && !bScore.isNullOrEmpty()) {
            nameLeft.text = matchModel.teamA?.teamShortName
            nameRight.text = matchModel.teamB?.teamShortName
            scoreLeft.text = aScore
            scoreRight.text = matchModel.teamB?.teamScore
            loadTeamImages(flagLeft, flagRight)
        }
        else if (!aScore.isNullOrEmpty()) {
            nameLeft.text = matchModel.teamA?.teamShortName
            nameRight.text = matchModel.teamB?.teamShortName
            scoreLeft.text = aScore
            loadTeamImages(flagLeft, flagRight)
            if (gameCategory == "CRICKET") scoreRight.hint = getText(R.string.R3)
        }
        else {
            //swap
            nameLeft.text = matchModel.teamB?.teamShortName
            nameRight.text = matchModel.teamA?.teamShortName
            scoreLeft.text = matchModel.teamB?.teamScore
            // The flags swap along with the names, but the placeholders keep their left and right
            // slots.
            flagLeft.loadImage(BaseUrl.mediaUrl + matchModel.teamB?.teamImage, R.drawable.r)
            flagRight.loadImage(BaseUrl.mediaUrl + matchModel.teamA?.teamImage, R.drawable.y)
            if (gameCategory == "CRICKET") scoreRight.hint = getText(R.string.R3)
        }

        // Handle match status text logic
        when (matchModel.matchStatus) {
            MatchStatus.Live -> {
                bindingAct.tvReward.text = getString(R.string.O0)
                bindingAct.tvReward.setTextColor(ContextCompat.getColor(this, R.color.l))
            }
            // The first true branch wins, so a multiple-prize win is shown even when crown or
            // amount flags are also set. The crown branch yields whatever applyCurrencySpan
            // returns, which can be a spanned text rather than a String.
            MatchStatus.Completed -> {
                val model = matchModel
                bindingAct.flMatchStatus.visibility = View.VISIBLE
                val rewardTextInfo = when {
                    model.isWonMultiplePrize() -> getString(R.string.Z3)
                    model.isWonCrown ->
                        bindingAct.tvReward.applyCurrencySpan(getString(R.string.V3, model.winCrown.toString().formatIndianNumber()),
                            getString(R.string.g), CurrencyTextView.CurrencyType.CROWN)
                    model.isWonAmount -> {
                        bindingAct.tvReward.visibility = View.VISIBLE
                        getString(R.string.V3, model.winAmount?.toString()?.formatIndianNumber())
                    }
                    model.isWonBonus -> getString(R.string.W3, model.winBonus?.toString()?.formatIndianNumber())
                    model.isWonMultipleGadgets() -> getString(R.string.Y3)
                    model.isWonSingleGadget() -> getString(R.string.X3, model.winGadgetList?.firstOrNull()?.gadgetInfo)
                    else -> getString(R.string.M0)
                }
                // Kept so restoreRewardText can put this text back after fragments are popped.
                rewardText = rewardTextInfo
                bindingAct.tvReward.text = rewardTextInfo
            }
            MatchStatus.InReview -> {
                bindingAct.tvReward.text = getString(R.string.N0)
                bindingAct.tvReward.setTextColor(ContextCompat.getColor(this, R.color.k))
            }
            else -> {
                // For other statuses, such as Upcoming, the score card is hidden even if
                // refreshScoreSection just showed it.
                bindingAct.llScorecard.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the score card when at least one team score is non-blank and hides it otherwise, then
     * fills the result line. The winning text comes first; cricket falls back to a toss line;
     * other sports hide the result row.
     */
    private fun refreshScoreSection() {
        val hasScore = !matchModel.teamA?.teamScore.isNullOrBlank()
                || !matchModel.teamB?.teamScore.isNullOrBlank()
        if (!hasScore) {
            bindingAct.llScorecard.visibility = View.GONE
        } else {
            bindingAct.llScorecard.visibility = View.VISIBLE
            if (gameCategory == "CRICKET") {
                bindTeamViews(bindingAct.tvCricketTeam1Name,bindingAct.tvCricketTeam2Name,bindingAct.tvCricketTeam1Score,bindingAct.tvCricketTeam2Score,bindingAct.ivTeamAFlag,bindingAct.ivTeamBFlag)
            } else {
                bindTeamViews(bindingAct.tvTeam1Name,bindingAct.tvTeam2Name,bindingAct.tvTeam1Score,bindingAct.tvTeam2Score,bindingAct.ivTeam1Flag,bindingAct.ivTeam2Flag)
            }
        }

        bindingAct.tvMatchResult.visibility = View.VISIBLE
        if (!matchModel.winning.isNullOrEmpty()) {
            bindingAct.tvMatchResult.text = matchModel.winning
        } else if (gameCategory == "CRICKET") {
            // Example: with tossActionType Bat the line ends in "bat"; any other toss action ends
            // in "ball".
            bindingAct.tvMatchResult.text = "${matchModel.tossWinnerTeam?.teamName} ${getString(R.string.O3)} ${if(matchModel.tossActionType == TossActionType.Bat) "bat" else "ball"}"
        }else{
            bindingAct.llMatchResult.visibility = View.GONE
            bindingAct.tvMatchResult.visibility = View.GONE
        }
    }

    /**
     * Pull-to-refresh stays on only for Live and Completed. Each web-view tab then re-enables it
     * only while scrolled to the top (scrollY <= 0), so a pull inside a scrolled page scrolls the
     * page instead of refreshing.
     */
    private fun updateSwipeRefresh() {
        bindingAct.swipeRefreshLayout.isEnabled =
            matchModel.matchStatus == MatchStatus.Live || matchModel.matchStatus == MatchStatus.Completed

        if (bindingAct.swipeRefreshLayout.isEnabled) {
            val webViewScrollListener = object : CustomWebView.WebViewScrollListener {
                override fun onScrolled(scrollY: Int) {
                    bindingAct.swipeRefreshLayout.isEnabled = scrollY <= 0
                }
            }

            // On the league path there is no MatchDetailFrag, so refresh stays enabled without any
            // scroll hooks.
            if (!::matchDetailFrag.isInitialized) return
            val fragments = matchDetailFrag.matchCategoryFragments
            fragments?.forEach { fragment ->
                when (fragment) {
                    is FantasyTipsFrag -> {
                        // A binding of an unexpected type is logged and skipped, so the remaining
                        // fragments still get the listener.
                        try {
                            (fragment.binding as ActWebviewBinding)
                                .webView
                                .setScrollListener(webViewScrollListener)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is ContestScorecardFrag -> {
                        try {
                            (fragment.binding as FragContestScorecardBinding)
                                .webView
                                .setScrollListener(webViewScrollListener)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> Unit
                }
            }

            // Replaces any earlier tab listener each time match info arrives.
            matchDetailFrag.onTabSelectionListener = { isScrolled ->
                bindingAct.swipeRefreshLayout.isEnabled = !isScrolled
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refetched profile arrives in showProfile.
        if (requestCode == RC_UPDATE_PROFILE_ACTION && resultCode == Activity.RESULT_OK) {
            //Refresh user profile on update
            profileModel.fetchProfile(MatchDetailAct::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending poll so onFinish does not fetch after teardown; onFinish also checks
        // isDestroyed.
        timer?.cancel()
    }

    /**
     * Shows the wallet balance pill only when the user is logged in and the match is upcoming.
     */
    private fun updateWalletVisibility(shouldShow: Boolean?) {
        // Skips view work once the activity is going away. Otherwise the pill shows only for a
        // logged-in user on an Upcoming match.
        if (isFinishing || isDestroyed) return
        bindingAct.subToolbar.secondIcon.visibility =
            if (prefs.isLoggedIn() && matchModel.matchStatus == MatchStatus.Upcoming) View.VISIBLE else View.GONE
    }

    /**
     * Every failed request stops the refresh spinner and shows the error, whichever call failed.
     * The poll timer is not restarted here.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        hideProgress()
        bindingAct.swipeRefreshLayout?.isRefreshing = false
        ToastUtil.showErrorToast(errorMessage, rootView2)
    }

    /**
     * Cancels the poll first so a timer fetch cannot race the manual one. Live matches refetch
     * match info, and the spinner stays on until onMatchInfoSuccess or onResponseFailure clears
     * it. Other statuses refresh the visible fragment and stop the spinner right away.
     */
    override fun onRefresh() {
        timer?.cancel()
        timer = null
        bindingAct.swipeRefreshLayout.isRefreshing = true
        if (matchModel.matchStatus == MatchStatus.Live) {
            refreshScoreSection()
            if (matchModel.matchStatus == MatchStatus.Live || matchModel.matchStatus == MatchStatus.Completed || matchModel.matchStatus == MatchStatus.InReview) {
                matchDetailModel.fetchMatchInfo(matchModel.matchId ?: "", MatchDetailAct::class.java)
            }
        } else {
            val contestFragment =
                supportFragmentManager.findFragmentByTag(ContestDetailFrag::class.java.simpleName)
            // isRefreshing was just set to true, so this reduces to whether a ContestDetailFrag is
            // attached.
            if (contestFragment is ContestDetailFrag && bindingAct.swipeRefreshLayout.isRefreshing) {
                contestFragment.refreshCurrentFragment()
            } else {
                matchDetailFrag.refreshCurrentFragment(bindingAct.swipeRefreshLayout.isRefreshing)
            }
            bindingAct.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Runs a 10 s countdown with no per-tick work. Each finish fetches match info, and since a
     * live success calls initTimer again, every answer restarts the 10 s cycle.
     */
    private fun initTimer() {
        timer?.cancel()
        timer = null
        timer = object : CountDownTimer(10000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // The timer can finish after the user leaves, so a dying activity issues no fetch.
                if (!isDestroyed && !isFinishing) {
                    try {
                        val isLive = this@MatchDetailAct.matchModel.matchStatus == MatchStatus.Live
                        if (isLive) {
                            // Restarted before fetching, so polling continues for a live match
                            // even if this fetch fails and no success callback re-arms it.
                            timer?.start()
                        }
                        matchDetailModel.fetchMatchInfo(
                            this@MatchDetailAct.matchModel.matchId ?: "",
                            javaClass
                        )
                    } catch (_: Exception) {
                    }
                }
            }
        }.also { it.start() }
    }

    /**
     * The parameter shadows the matchModel property until it is assigned below, so the checks
     * before that assignment look at the fresh server data.
     */
    override fun onMatchInfoSuccess(matchModel: MatchModel) {
        try {
            if (isDestroyed || isFinishing) {
                return
            }
            // A match promoted by the Upcoming-to-Live override below also starts the timer.
            if (matchModel.matchStatus == MatchStatus.Live ||
                (matchModel.matchStatus == MatchStatus.Upcoming && matchModel.isPastMatch())) {
                initTimer()
            }
            // An upcoming match whose start time has passed is treated as Live locally: the banner
            // shows and postID is cleared.
            if (matchModel.matchStatus == MatchStatus.Upcoming && matchModel.isPastMatch()) {
                matchModel.also { matchModel ->
                    bindingAct.llMatchStarted.visibility = View.VISIBLE
                    matchModel.matchStatus = MatchStatus.Live
                    matchModel.postID = null
                }
            } else {
                // Otherwise the started banner is hidden and any open lineups dialog is closed.
                bindingAct.llMatchStarted.visibility = View.GONE
                lineupAnnouncementFragment?.dismiss()
                lineupAnnouncementFragment = null

                // refresh contest detail frag also
                val contestFragment =
                    supportFragmentManager.findFragmentByTag(ContestDetailFrag::class.java.simpleName)
                // The contest fragment reloads only when this answer belongs to a pull-to-refresh.
                if (contestFragment is ContestDetailFrag && bindingAct.swipeRefreshLayout.isRefreshing) {
                    contestFragment.refreshCurrentFragment()
                }
                // matchDetailFrag is set only on the non-league path of init(). On the league path
                // this refresh is skipped.
                if (::matchDetailFrag.isInitialized)
                    matchDetailFrag.refreshCurrentFragment(bindingAct.swipeRefreshLayout.isRefreshing)
            }
            // The new model replaces the old one only after the checks above; updateToolbar and
            // the score refresh below render from it.
            this.matchModel = matchModel
            updateToolbar()

            // Includes matches just promoted from Upcoming to Live above.
            if (matchModel.matchStatus == MatchStatus.Live) {
                refreshScoreSection()
            }

            updateSwipeRefresh()

            // Ends the spinner that onRefresh turned on.
            bindingAct.swipeRefreshLayout.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setClickListeners() {
        bindingAct.subToolbar.backIcon.setOnClickListener { v -> handleBackClick(this, v) }
        bindingAct.swipeRefreshLayout.setOnRefreshListener(this)
        bindingAct.ivClose.setOnClickListener { v -> handleCloseClick(this, v) }
    }

    /**
     * Pops the fragment back stack first. Only when the stack is empty, or the pop throws, does it
     * fall back to the activity's own back handling.
     */
    private fun handleBackClick(act: MatchDetailAct, v: View) {
        if (act.isFinishing) return
        act.hideKeyboard()

        if (act.supportFragmentManager.backStackEntryCount > 0) {
            try {
                act.supportFragmentManager.popBackStack()
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        act.onBackPressed()
    }

    private fun handleCloseClick(act: MatchDetailAct, v: View) {
        // Closes the whole screen regardless of any fragments on the back stack.
        act.finish()
    }

    private fun onLineupsClicked(model: MatchModel) {
        // The old dialog is dismissed before a new one is shown, so at most one lineups dialog is
        // tracked.
        if (model.lineupsOut && model.matchStatus == MatchStatus.Upcoming) {
            lineupAnnouncementFragment?.dismiss()
            lineupAnnouncementFragment = null
            lineupAnnouncementFragment = LineupAnnouncementFragment(matchModel = model, gameCategory = gameCategory)
            lineupAnnouncementFragment?.show(supportFragmentManager, "lineups_out")
        }
    }

    fun onJoinedPlayersLoaded(response: ResJoinedMatchPlayers) {}
    fun onTeamPlayers(response: ResTeamPlayers) {}
    fun onLeagueInfo(response: ResLeagueInfoModel) {}
    fun onJoinedLeagues(resJoinedLeague: ResJoinedLeague) {}
    fun onSharedTeam(response: ResSharedTeamModel){}
    fun onTeamCreated(resCreateTeam: ResCreateTeam) {}
    fun onJoinLeague(resJoinLeague: ResJoinLeague) {}
    fun onLeaderboard(response: ResLeaderboard) {}
    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {}
    fun onMyTeam(team: ResMyTeam?) {}
    fun onPlayerScore(resScore: ResPlayerScore) {}
    override fun showLeaderboard(resLeaderShipBoard: ResLeaderShipBoard) {}
    fun onDreamTeam(response: ResDreamTeam) {}
    fun onAutoPickTeam(response: ResponseAutoPickTeam) {}
    fun onEditTeam(editTeamResponse: BaseResponse) {}
    fun onSwitchTeamResult(switchTeamResponse: BaseResponse) {}
    fun onLeaderboardUpdate(response: ResLeaderboard) {}
    /**
     * Saves the refreshed user and username to prefs, then posts Event.Deposit on the default
     * EventBus for any subscribers.
     */
    override fun showProfile(resProfile: ResProfile) {
        prefs.setUser(resProfile.user)
        prefs.setUserName((resProfile.user?.username).toString())
        EventBus.getDefault().post(Event.Deposit)
    }
    override fun onProfileUpdated(baseResponse: BaseResponse) {}
    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}
    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}
    fun onPointSystem(pointSystem: JsonElement) {}
    fun onPointsJson(response: JsonElement) {}
    fun onSeasonPoints(response: ResSeasonPoints) {}
    fun onBannerListLoaded(response: ResBannerList) {}
    fun onBannerListResult(resBannerList: ResBannerList) {}
    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) {}
    fun onJsonPayload(response: JsonElement) {}
    fun onJsonResult(response: JsonElement) {}
    fun onJsonData(response: JsonElement) {}
    fun onBannerLog(bannerLog: JsonElement) {}
    fun onMatchDetailResult(resMatchDetail: ResMatchDetail) {}
    fun onJoinedPlayers(response: ResJoinedMatchPlayers) {}

    /**
     * Holds a String or a SpannableString from the Completed branch of bindTeamViews; it stays
     * null for other statuses.
     */
    private var rewardText : CharSequence? = null

    /** Sets the trailing icon of [view], sized to 75% of its line height. Used in updateToolbar. */
    private fun applyRewardIcon(view: AppCompatTextView, act: MatchDetailAct) {

        // Example: a line height of 40 px gives a 30 x 30 px icon. If the drawable is missing,
        // null is passed and the end drawable is cleared.
        ContextCompat.getDrawable(act, R.drawable.p)
            ?.also { it.setBounds(0, 0, (view.lineHeight * 0.75).roundToInt(), (view.lineHeight * 0.75).roundToInt())}
            .also { trophyIcon ->
                view.setCompoundDrawables(null, null, trophyIcon, null)
            }
    }


    /** Called from the back stack listener to restore the current reward text in match details */
    private fun restoreRewardText(act: MatchDetailAct) {
        // The text is restored only at the root (back-stack count 0), and only for String or
        // SpannableString values; any other CharSequence type is left alone.
        if (act.matchModel.matchStatus == MatchStatus.Completed && act.rewardText != null)
            when {
                act.supportFragmentManager.backStackEntryCount == 0 &&
                        act.rewardText is String -> act.bindingAct.tvReward.setText(act.rewardText.toString())

                act.supportFragmentManager.backStackEntryCount == 0 &&
                        act.rewardText is SpannableString -> act.bindingAct.tvReward.setText(act.rewardText as SpannableString)
            }
    }


    /** Opens the generic how-to-play screen. */
    private fun openHowToPlay(v: View) {
        val sections = Constants.getHowToPlay(gameCategory)
        // When the category has no sections, a toast is shown instead of opening an empty screen.
        if (sections.isNotEmpty()) {
            startActivityAnimated(
                HowToPlayAct::class.java,
                bundleOf("139" to sections)
            )
        } else {
            showToast(getString(R.string.k1))
        }
    }

    /** Opens the scoring / point-system page for the current game category. */
    private fun openPointSystem(v: View) {
        // The game category is passed under "143" so PointSystemAct can show the matching rules.
        startActivityAnimated(PointSystemAct::class.java, bundleOf("143" to gameCategory))
    }

    /** Forwards the wallet action to the host app's SDK listener. */
    private fun onWalletClicked(v: View) {
        // Does nothing when the host has not set an SDK listener.
        FantasySportsSDK.sdkInstance.listener
            ?.handleFSActions(Constants.openWalletShare())
    }

    fun showFragment(frag: BaseFrag<*>, clear: Boolean = false, bundle: Bundle? = null, addCurrFrag: Boolean = false) {
        // Always targets the R.id.q1 container; clear and bundle are passed through.
        addFragmentDefault(frag, R.id.q1, clear, false, bundle = bundle)
    }

}
