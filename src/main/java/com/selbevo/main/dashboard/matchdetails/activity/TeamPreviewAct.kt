/*
 * Shows a swipeable preview of the teams held in the shared companion teamList. There is one
 * TeamPreviewFrag page per team, drawn over a ground image chosen by game category. init reads the
 * launch extras, draws the flags and ground, wires the buttons, builds the pager adapter and jumps
 * to initialPosition. After that, refreshControls and updatePlayerCounts keep the header, arrows
 * and per-side player counts in step with the selected page. teamList must already hold an entry
 * at initialPosition before the activity starts, since pages, counts and the header all index it
 * by pager position.
 */
package com.selbevo.main.dashboard.matchdetails.activity

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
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
import com.selbevo.api.model.match_details.getPlayerRoleList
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
import com.selbevo.databinding.ActTeamPreviewBinding
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.loadImage
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.matchdetails.fragments.TeamPreviewFrag
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.more.PointSystemAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonElement
import org.json.JSONObject
import org.koin.android.ext.android.getKoin

class TeamPreviewAct : BaseAct<ActTeamPreviewBinding>(), MatchDetailView {
    companion object {
        /**
         * Builds the extras bundle that fetchExtras reads back, so each key here must match the
         * one read there. With the defaults the screen gets an empty category, no match, the first
         * page and every flag off. match is read back with getSerializable and cast to MatchModel.
         */
        fun createArgs(
            showBottomNav: Boolean,
            gameCategory: String = "",
            match: MatchModel? = null,
            initialPosition: Int = 0,
            showRank: Boolean = false,
            canEdit: Boolean = false,
            isSwipeDisabled: Boolean = false,
            isReadOnly: Boolean = false,
        ): Bundle {
            return bundleOf(
                "123" to showBottomNav,
                "85" to gameCategory,
                "84" to match,
                "117" to initialPosition,
                "131" to showRank,
                "133" to canEdit,
                "135" to isSwipeDisabled,
                "136" to isReadOnly,
                "106" to null,
            )
        }

        /**
         * Held in the companion object, so it is shared by every instance and outlives any one
         * activity. The adapter's count, each page's arguments, the header, the counts and the
         * edit button all read it by the pager's current index.
         */
        var teamList: ArrayList<MyTeamModel> = arrayListOf()

    }

    private var match: MatchModel? = null
    private var initialPosition: Int = 0
    private var showBottomNav: Boolean = false
    private var showRank: Boolean = false
    private var canEdit: Boolean = false
    private var isSwipeDisabled: Boolean = false
    private var isReadOnly: Boolean = false
    /**
     * Set by the adapter's setPrimaryItem and null until the pager makes a page primary. Sharing
     * reads the team id from this fragment's arguments.
     */
    var currentFragment: TeamPreviewFrag? = null
    private var gameCategory: String = ""
    /**
     * Resolved from Koin on first use; LazyThreadSafetyMode.NONE means the lazy initialiser takes
     * no lock.
     */
    private val cleverTap by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CleverTap>() }
    /**
     * Gets this activity as its view, so results such as the referral code come back through
     * onReferralCodeSuccess.
     */
    private val matchDetailModel by lazy { MatchDetailModel(this) }

    override fun getRequestTag(): String = this::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.act_team_preview

    override fun init() {
        // Must run first, because gameCategory, match and the flags below all come from the
        // extras.
        fetchExtras()
        // HomeAct.resultsLiveData.value is passed to getPlayerRoleList when pages are built; with
        // no value the activity finishes.
        if (HomeAct.resultsLiveData.value == null)
            finish()
        // Exact, case-sensitive match on gameCategory: "cricket" falls to else and yields 0, which
        // the call below turns into ground_placeholder.
        val drawable = when (gameCategory) {
            "CRICKET" -> R.drawable.ground_cricket
            "FOOTBALL" -> R.drawable.ground_football
            "KABADDI" -> R.drawable.ground_kabaddi
            "BASKETBALL" -> R.drawable.ground_basketball
            "BASEBALL" -> R.drawable.ground_baseball
            else -> 0
        }
        // No url: the ground drawable shows as the placeholder, ground_placeholder for other categories.
        bindingAct.ivGroundBg.loadImage(
            null,
            if (drawable != 0) drawable else R.drawable.ground_placeholder
        )
        bindingAct.ivTeamAFlag.loadImage(match?.teamA?.teamImage, R.drawable.team_a_placeholder)
        bindingAct.ivTeamBFlag.loadImage(match?.teamB?.teamImage, R.drawable.team_b_placeholder)
        setClickListeners()
        // The adapter is not yet set here, so currentItem is 0; with an empty teamList the index
        // throws and the catch only prints the trace so init carries on.
        try {
            bindingAct.ivShare.isVisible = teamList[bindingAct.viewPager.currentItem].isMyTeam
            // The edit icon needs both an Upcoming match and canEdit: a Live match with canEdit
            // true keeps it hidden.
            bindingAct.ivEdit.isVisible =
                (match?.matchStatus == MatchStatus.Upcoming && canEdit)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapter has to be attached before setCurrentItem, and false makes the jump to
        // initialPosition without scroll animation.
        bindingAct.viewPager.apply {
            adapter = PlayerRolePagerAdapter(supportFragmentManager)
            setCurrentItem(initialPosition, false)
        }
        // Called after the jump so the header, arrows and points describe the team at
        // initialPosition.
        refreshControls()

        // The listener is added after the initial jump, so it does not fire for that jump.
        bindingAct.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Re-evaluates the arrows on every scroll frame from currentItem: with 3 teams at
                // item 2, next is disabled and dimmed to .5 while prev stays at 1.
                bindingAct.btnPrev.isEnabled = bindingAct.viewPager.currentItem > 0
                bindingAct.btnNext.isEnabled =
                    bindingAct.viewPager.currentItem < teamList.size - 1
                bindingAct.btnPrev.alpha = if (bindingAct.btnPrev.isEnabled) 1f else .5f
                bindingAct.btnNext.alpha = if (!bindingAct.btnNext.isEnabled) .5f else 1f
            }

            override fun onPageSelected(position: Int) {
                // The header is refreshed first, then the side counts for the newly selected team.
                refreshControls()
                updatePlayerCounts(teamList[position].playerList)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Because the listener missed the initial jump, the first page's counts are set here by
        // hand.
        updatePlayerCounts(teamList[initialPosition].playerList)

        // The pitch and its border overlay are shown only for CRICKET.
        bindingAct.ivPitchBorder.isVisible = gameCategory == "CRICKET"
        bindingAct.ivPitch.isVisible = gameCategory == "CRICKET"

        cleverTap.teamPreviewPageOpened()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so fullscreen is reapplied each time the activity comes back to the
        // foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }

    /**
     * Counts players by comparing each player's team sName with the match's team A and team B
     * teamName. A player matching neither name is counted on neither side. Example: 11 players, 6
     * on A's name and 5 on B's, give "6" and "5". When the player's team and the match's team name
     * are both null, the comparison is true.
     */
    fun updatePlayerCounts(playerList: java.util.ArrayList<MyTeamPlayerModel>) {
        val team1Count = playerList.count { it.team?.sName == match?.teamA?.teamName }
        val team2Count = playerList.count { it.team?.sName == match?.teamB?.teamName }

        bindingAct.txtTeam1Players.text = "$team1Count"
        bindingAct.txtTeam2Players.text = "$team2Count"
    }

    private fun setClickListeners() = with(bindingAct) {
        ivClose.setOnClickListener { onBackPressed() }
        // Uses the team id the adapter stored in the current page's arguments. The referral code
        // comes back asynchronously in onReferralCodeSuccess, which completes the share.
        ivShare.setOnClickListener {
            val teamId = currentFragment!!.arguments?.getString("93", "") ?: ""
            matchDetailModel.fetchReferralCodeForShareTeam(
                teamId,
                this@TeamPreviewAct::class.java
            )
        }
        // Steps the pager one page back; onPageSelected then refreshes the header and counts.
        bindingAct.btnPrev.setOnClickListener {
            bindingAct.viewPager.apply {
                currentItem = currentItem - 1
                currentItem = currentItem
            }
        }
        // Steps the pager one page forward, with the same follow-up through onPageSelected.
        bindingAct.btnNext.setOnClickListener {
            bindingAct.viewPager.apply {
                currentItem = currentItem + 1
                currentItem = currentItem
            }
        }
        // Sends the analytics event only when ranks are shown. It opens CreateTeamsAct in edit
        // mode with the current team's players, its userTeamId passed as leagueId, and its
        // teamName, then closes this preview.
        bindingAct.ivEdit.setOnClickListener {
            if (showRank)
                cleverTap.clickOnEditTeamFromMyContest()
            val curruntTeam = teamList[bindingAct.viewPager.currentItem]
            startActivityAnimated(
                CreateTeamsAct::class.java, CreateTeamsAct.createIntentBundle(
                    matchModel = match!!,
                    gameCategory = gameCategory,
                    selectedPlayers = curruntTeam?.playerList,
                    leagueId = curruntTeam?.userTeamId,
                    teamName = curruntTeam?.teamName,
                    isEditTeam = true,
                ), true
            )
            finishAndHideKeyboard()
        }
        // Opens the point system screen for the current game category.
        bindingAct.ivInfo.setOnClickListener {
            startActivityAnimated(
                PointSystemAct::class.java,
                bundleOf(
                    "143" to gameCategory
                )
            )
        }
    }

    fun refreshControls() {
        // The bottom bar and swipe row follow showBottomNav. When it is false the method returns
        // at once, leaving the header, points and rank untouched.
        bindingAct.bottomNavigation.isVisible = showBottomNav
        bindingAct.llSwipe.isVisible = showBottomNav
        if (!showBottomNav)
            return

        // Arrows are enabled by position. With one team at index 0, prev (0 > 0) and next (0 < 0)
        // are both false, so both are dimmed to .4.
        val index = bindingAct.viewPager.currentItem
        bindingAct.btnPrev.isEnabled = index > 0
        bindingAct.btnNext.isEnabled = index < teamList.size - 1
        if (!bindingAct.btnPrev.isEnabled && !bindingAct.btnNext.isEnabled) {
            bindingAct.btnPrev.alpha = .4f
            bindingAct.btnNext.alpha = .4f
        }
        // Live, Completed and InReview pick the live-score label; every other status, including
        // Upcoming or null, picks credits used. The same three states choose the points formula
        // below.
        val status = if (match?.matchStatus == MatchStatus.Live ||
            match?.matchStatus == MatchStatus.Completed ||
            match?.matchStatus == MatchStatus.InReview
        ) R.string.live_score else R.string.total_credits_used
        bindingAct.txtTeamStatus.text = getString(status)

        // Guards every teamList read in this block against an index past the end of the list.
        if (teamList.size > index) {
            // Replaces the isMyTeam check made in init: share shows only when the team's userId
            // equals the logged-in user's id.
            bindingAct.ivShare.isVisible = teamList[index].userId == prefs.getUser()?.id
            // There are three header modes. Read-only shows name and hides both arrows. Not
            // editable and swipeable shows "username (teamName)", e.g. "A (T1)", with arrows
            // following showBottomNav. Otherwise teamName is shown, with arrows hidden when
            // swiping is disabled.
            if (isReadOnly) {
                bindingAct.txtTeamName.text = teamList[index].name
                bindingAct.btnPrev.isVisible = false
                bindingAct.btnNext.isVisible = false
            } else if (!canEdit && !isSwipeDisabled) {
                bindingAct.btnPrev.isVisible = showBottomNav
                bindingAct.btnNext.isVisible = showBottomNav
                bindingAct.txtTeamName.text =
                    "${teamList[index].username} (${teamList[index].teamName})"
            } else {
                bindingAct.txtTeamName.text = teamList[index].teamName
                bindingAct.btnPrev.isVisible = !isSwipeDisabled && showBottomNav
                bindingAct.btnNext.isVisible = !isSwipeDisabled && showBottomNav
            }
            // In live-like states the header shows the summed team points. Otherwise it shows 100
            // minus the team's credits, so credits of 92.5 give 7.5, both passed through
            // formatDouble.
            val pts =
                if (match?.matchStatus == MatchStatus.Live || match?.matchStatus == MatchStatus.Completed || match?.matchStatus == MatchStatus.InReview)
                    teamList[index].calculateTeamPoints().formatDouble()
                else (100 - teamList[index].credits).formatDouble()

            bindingAct.txtTeamPts.text = pts

        }
        // Shown for any non-Upcoming status when showRank is set, and only reached when
        // showBottomNav is true. This class only ever makes the rank row visible and never hides
        // it again.
        if (match?.matchStatus != MatchStatus.Upcoming && showRank) {
            bindingAct.tvRank.isVisible = true
            bindingAct.labelRank.isVisible = true
            bindingAct.div1.isVisible = true
            bindingAct.tvRank.text = "${getString(R.string.rank_prefix)}" + teamList[index].rank
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The page count
     * tracks teamList.size.
     */
    inner class PlayerRolePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = teamList.size

        override fun getItem(position: Int): Fragment {
            // A new fragment is built for each position. The team id prefers userTeamId, then
            // teamId, then "". Players are turned into a role list using the category and
            // HomeAct's shared results.
            return TeamPreviewFrag().apply {
                arguments = bundleOf(
                    "93" to (teamList[position].userTeamId
                        ?: teamList[position].teamId ?: ""),
                    "87" to teamList[position].playerList
                        .getPlayerRoleList(gameCategory, HomeAct.resultsLiveData.value),
                    "85" to gameCategory,
                    "84" to match,
                )
            }
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            super.setPrimaryItem(container, position, item)
            // Keeps currentFragment pointing at the page the pager treats as primary; as? yields
            // null for any item that is not a TeamPreviewFrag.
            currentFragment = item as? TeamPreviewFrag
        }
    }

    fun onLeaderboard(response: ResLeaderboard) {


    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {

    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {

    }

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {

    }

    fun onBannerList(response: ResBannerList) {

    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {

    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {

    }

    fun onMatchDetail(resMatchDetail: ResMatchDetail) {

    }

    fun onSeasonPoints(response: ResSeasonPoints) {

    }

    fun onPlayerJsonResponse(response: JsonElement) {

    }

    fun onSharedTeam(response: ResSharedTeamModel) {

    }

    fun onDreamTeam(response: ResDreamTeam) {

    }

    fun onJoinLeague(resJoinLeague: ResJoinLeague) {

    }

    fun onLeagueInfo(response: ResLeagueInfoModel) {

    }

    fun onBannerListLoaded(resBannerList: ResBannerList) {

    }

    fun onPointSystemResponse(pointSystem: JsonElement) {

    }

    fun onTeamPlayers(response: ResTeamPlayers) {

    }

    fun onPlayerInfoResponse(playerInfoResponse: ResPlayerInfo) {

    }

    fun onMatchDetailUpdate(resMatchDetail: ResMatchDetail) {

    }

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {

    }

    fun onBannerLog(bannerLog: JsonElement) {

    }

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {


    }

    fun onPlayerScore(resScore: ResPlayerScore) {

    }

    fun onMatchModel(matchModel: MatchModel) {

    }

    fun onJsonResponse(jsonResponse: JsonElement) {

    }

    fun onJoinedPlayersList(response: ResJoinedMatchPlayers) {

    }

    fun onJsonData(jsonResponse: JsonElement) {

    }

    fun onLeaderboardLoaded(response: ResLeaderboard) {

    }

    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {

    }

    fun onMyTeam(resMyTeam: ResMyTeam?) {
        // Ignored
    }

    override fun onReferralCodeSuccess(jsonResponse: JsonElement) {
        // Expects a body shaped {"response": {"sReferralCode": ...}}; any other shape throws here
        // before anything is shared.
        val sReferralCode: String =
            jsonResponse.asJsonObject["response"].asJsonObject["sReferralCode"].asString
        // Nothing is sent when match is null. Otherwise the match id, the current page's team id,
        // the category, the referral code and matchInfo are packed by Constants.teamShare.
        match?.let {
            val matchId = match?.id ?: ""
            val teamId = currentFragment!!.arguments?.getString("93", "") ?: ""
            val category = gameCategory
            val matchInfo = JSONObject()
            // org.json drops a key whose value is null, so a missing closeDateTime or short name
            // leaves that key out of matchInfo.
            matchInfo.put("matchStartTime", it.closeDateTime?.time)
            matchInfo.put("team1Name", it.teamA?.teamShortName)
            matchInfo.put("team2Name", it.teamB?.teamShortName)
            val sendData = Constants.teamShare(
                matchId,
                teamId,
                category,
                sReferralCode,
                matchInfo
            )
            // The listener is optional: with none registered on the SDK instance, the built share
            // data is discarded.
            FantasySportsSDK.sdkInstance.listener?.handleFSActions(sendData)
        }
    }

    private fun fetchExtras() {
        // With no extras every field keeps its default. gameCategory and match are overwritten
        // only when present, the booleans default to false and initialPosition defaults to 0.
        intent.extras?.run {
            showBottomNav = getBoolean("123", false)
            getString("85")?.let { gameCategory = it }
            getSerializable("84")?.let { match = it as MatchModel }
            showRank = getBoolean("131")
            canEdit = getBoolean("133")
            isSwipeDisabled = getBoolean("135")
            isReadOnly = getBoolean("136")
            initialPosition = getInt("117", 0)
        }
    }
}
