/*
 * Shows one contest's leaderboard with the user's own teams pinned at the top, above a looping ad
 * banner carousel, for a match passed in through the fragment arguments. A refresh first requests
 * the user's teams in the league, which arrive in onMyContestLeaderboardSuccess. That handler then
 * requests the first league page, which arrives in onLeagueLeaderboardSuccess. Scrolling to the
 * end requests further pages using currentOffset and paginationToken. Shared state is teamList,
 * which backs the list adapter, and myTeams, which is kept separate so it can be removed and
 * re-added at the front. Long-clicking an own team starts a team switch, checking two rows allows
 * a side-by-side comparison, and EventBus events trigger refreshes while the match is upcoming.
 */
package com.selbevo.main.dashboard.home.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.JoinedLeague
import com.selbevo.api.model.match_details.LeaguesModel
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
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragLeaderboardBinding
import com.selbevo.databinding.RowLeaderboardBinding
import com.selbevo.api.model.match_details.request.ReqSwitchTeam
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.pagination.OnLoadMoreListener
import com.selbevo.helper.pagination.RecyclerViewHelper
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.gone
import com.selbevo.helper.util.logDebug
import com.selbevo.helper.util.visible
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.BannerItemClickListener
import com.selbevo.main.dashboard.HomeAdsBannerAdapter
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.fragments.MatchDetailFrag
import com.selbevo.main.dashboard.matchdetails.fragments.TeamComparisonBsd
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.utils.Utils
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class LeaderBoardFrag : BaseFrag<FragLeaderboardBinding>(R.layout.frag_leaderboard), MatchDetailView,
        SwipeRefreshLayout.OnRefreshListener, BannerItemClickListener {
    /**
     * Holds the team the entry is switched to; onBaseResponseSuccess adds it to the pending joined
     * ids after a switch succeeds.
     */
    var newTeamId: String? = null
    private var adsBannerAdapter: HomeAdsBannerAdapter? = null
    private var teamComparisonSheet: TeamComparisonBsd? = null
    var switchTeamSheet: SwitchTeamBSDFragment? = null
    /**
     * The user's own teams in this league, sorted by rank; it is replaced on every own-teams
     * response and used to remove duplicates of them from league pages.
     */
    var myTeams: List<MyTeamModel>? = null
    /**
     * Must be set from the arguments in initData before loadLeaderboard runs; reading it
     * uninitialized throws.
     */
    lateinit var leagueModel: LeaguesModel
    lateinit var matchDetailModel: MatchDetailModel
    /**
     * Holds the putTime of the last league page and is sent with the next page request; a refresh
     * resets it to null.
     */
    private var paginationToken: String? = null

    var oldTeamId: String? = null
    var selectedTeamName: String? = null
    /**
     * Only set by the long-click listener; onMyTeamsSuccess reads it, so the switch sheet can only
     * open after a long-click.
     */
    lateinit var oldTeamModel: MyTeamModel
    private val bannerHandler = BannerHandlerImpl()
    /**
     * Becomes false once a league page comes back empty; the load-more listener then stops
     * requesting pages, and a refresh sets it true again.
     */
    var hasMorePages = true
    val teamList = ArrayList<MyTeamModel>()
    override fun getRequestTag(): String {
            return screenName
        }

    override fun initData() {
        cleverTapDelegate.leaderBoardPageOpened()
        binding.e.noDataTextView.text =
            getString(R.string.n1)
        matchDetailModel = MatchDetailModel(this)
        context?.let {
            adsBannerAdapter = HomeAdsBannerAdapter(it).also {
                it.items = adsBannerList
                it.listener = this
                it.progressBar = binding.i
                it.registerDataSetObserver(AdsBannerObserver(this))
            }
            binding.v.visible()
            binding.v.adapter = adsBannerAdapter
            binding.v.currentItem = 1
            binding.v.addOnPageChangeListener(AdsBannerPageListener(this))
        }
        // Argument keys are plain strings; a value of another type leaves leagueModel
        // uninitialized.
        arguments?.getSerializable("88")?.let {
            if (it is LeaguesModel)
                leagueModel = it
        }

        arguments?.getString("85", "")?.let {
            sportType = it
        }
        // Match status comes from the lazily read arguments and does not change, so these
        // visibility choices hold for the whole life of the view.
        if (getMatchModel().matchStatus != MatchStatus.Upcoming) {
            binding.u.visible()
            binding.t.visible()
            binding.w.gone()
            binding.r.gone()
        } else {
            binding.r.visible()
            binding.w.visible()
        }

        // Long-click handling is passed only after the match has started; for upcoming matches the
        // last argument is null, so rows ignore long presses.
        val adapter = BaseAdapter<MyTeamModel, RowLeaderboardBinding>(
                R.layout.row_leaderboard,
                teamList, LeaderboardRowBinder(this),
                listOf(R.id.layTeamInfo, R.id.btnSwitchTeam, R.id.ia),
                LeaderboardRowClickHandler(this),
                if (getMatchModel().matchStatus == MatchStatus.Upcoming)
                    null
                else
                    { v: View, item: MyTeamModel, pos: Int -> LeaderboardItemLongClickListener(this).onLongClick(v, item, pos); Unit }
        )

        binding.k.adapter = adapter

        recyclerViewHelper.setOnLoadMoreListener(
                binding.k,
                LeaderboardLoadingListener(this)
        )
        // Pull-to-refresh is disabled once the match is live, completed or in review, although the
        // refresh listener is still attached below.
        if (getMatchModel().matchStatus == MatchStatus.Live || getMatchModel().matchStatus == MatchStatus.Completed || getMatchModel().matchStatus == MatchStatus.InReview) {
            binding.n.isEnabled = false
        }
        binding.n.setOnRefreshListener(this)
        // The refresh path requests own teams first, and the league page request follows from
        // onMyContestLeaderboardSuccess.
        loadLeaderboard(INITIAL_PAGE, true)
        matchDetailModel.getContestDetailBanners(sportType, LeaderBoardFrag::class.java)
        val hasStarted: Boolean = getMatchModel().matchStatus != MatchStatus.Upcoming
        binding.h.visibility = if (hasStarted) View.VISIBLE else View.GONE
        setClickListeners()
    }

    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {
    }

    fun onPointSystemLoaded(pointSystem: JsonElement) {
    }

    fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {
    }

    /**
     * Does nothing when the league has no matchLeagueId. A refresh shows the loading state and
     * requests own teams, while a non-refresh requests one league page from the given offset. The
     * non-refresh path runs only while the view exists, so late callbacks do not touch a destroyed
     * view. matchId must be non-null, or the !! throws.
     */
    fun loadLeaderboard(offset: Int, refresh: Boolean = false) {
        leagueModel.matchLeagueId?.let { leagueId ->
            if (refresh) {
                binding.e.gone()
                binding.m.visible()
                binding.k.gone()
                paginationToken = null
                matchDetailModel.getLeaderboardMyTeams(getMatchModel().matchId!!, leagueId, LeaderBoardFrag::class.java)
                hasMorePages = true
            } else {
                if (view != null) {
                    // A footer loader shows only for later pages; the first page keeps the
                    // full-screen state set by the refresh.
                    if (offset != INITIAL_PAGE)
                        binding.j.visible()
                    matchDetailModel.getLeaderboard(getMatchModel().matchId!!, leagueId, offset, paginationToken, LeaderBoardFrag::class.java)
                }
            }
        }
    }

    fun onPlayerStatsJsonLoaded(response: JsonElement) {
    }

    fun onTeamPlayersLoaded(response: ResTeamPlayers) {
    }

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {
    }

    private fun setClickListeners() = with(binding) {
        d.setOnClickListener {
            showFairPlayDialog()
        }
        // Comparison stays disabled until the checkbox handler has exactly two selected teams.
        q.isEnabled = false
        q.setOnClickListener {
            compareSelectedTeams()
        }
    }

    fun onJsonLoaded(response: JsonElement) {
    }

    fun onMatchUpdated(matchModel: MatchModel) {
    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {
    }

    fun onSeasonPointsLoaded(response: ResSeasonPoints) {
    }

    /**
     * The sheet opens only when the user has at least one team and the count differs from the
     * number already in this leaderboard. For example, 3 teams with 3 already joined gives the
     * toast instead. The ids of the teams already joined are passed so the sheet can tell them
     * apart.
     */
    override fun onMyTeamsSuccess(team: ResMyTeam) {
        hideProgress()
        if ((team.teamList?.size ?: 0) >= 1 && team.teamList?.size != myTeams?.size) {
            team.teamList?.let {
                cleverTapDelegate.clickOnSwitchTeamFromMyContest()
                switchTeamSheet = SwitchTeamBSDFragment(
                        it,
                        SwitchTeamSelectListener(this),
                        sportType,
                        (myTeams?.map { it.userTeamId.toString() } ?: emptyList()).toMutableList(),
                        getMatchModel(),
                        oldTeamModel.teamName.toString(),
                        leagueModel.price ?: 0.0
                )
                // A new sheet instance is built each time, so this check passes unless it has
                // already been shown.
                if (switchTeamSheet?.isVisible == false)
                    switchTeamSheet?.show(childFragmentManager, switchTeamSheet?.tag)
            }
        } else
            showToast(getString(R.string.a0))
    }

    /**
     * After a successful switch, updates the pending-join entry of the contests screen's selected
     * league by swapping oldTeamId for newTeamId. It then refreshes the leaderboard to show the
     * new team.
     */
    override fun onBaseResponseSuccess(switchTeamResponse: BaseResponse) {
        (activity?.supportFragmentManager?.findFragmentByTag("MatchDetailFrag") as? MatchDetailFrag)?.contestsFrag?.let { contestsFrag ->
            val old = oldTeamId
            val new = newTeamId
            Utils.pendingItems.find {
                it.leagueID == contestsFrag.selectedLeague?.matchLeagueId
            }?.apply {
                joinTeamIDs.remove(old ?: "")
                joinTeamIDs.add(new ?: "")
            }
        }

        removeLoadingViewOnUi()
        onRefresh()
    }

    fun onDreamTeamLoaded(response: ResDreamTeam) {
    }

    fun onBannersLoaded(response: ResBannerList) {
    }

    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {
    }

    fun onSharedTeamLoaded(response: ResSharedTeamModel) {
    }

    override fun onJoinLeagueSuccess(resJoinLeague: ResJoinLeague) {
    }

    fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {
    }

    /**
     * A partial response resets the offset and clears the whole list. A full response removes only
     * the previous own teams, so league rows already loaded stay. Own teams are flagged isMyTeam
     * and added before sorting.
     */
    override fun onMyContestLeaderboardSuccess(response: ResLeaderboard) {
        val data = response.data
        if (response.isFullResponse != true) {
            currentOffset = INITIAL_PAGE
            teamList.clear()
        } else {
            teamList.removeAll(myTeams ?: emptyList())
        }
        myTeams = data?.sortedWith(compareBy { it.rank })
        myTeams?.forEach { it.isMyTeam = true }
        teamList.addAll(myTeams ?: emptyList())

        // Shows the user's reward summary for a completed match in the match detail header
        if (requireActivity() is MatchDetailAct && getMatchModel().matchStatus == MatchStatus.Completed) {
            val act = requireActivity() as MatchDetailAct
            var gadgetName = ""
            var singleGadgetCount = 0
            var moneyCount = 0
            var bonusCount = 0
            var multiGadgetCount = 0
            var crownCount = 0
            var moneyTotal = 0.0
            var bonusTotal = 0.0
            var crownTotal = 0.0
            var multiPrizeCount = 0
            // Each team adds to at most one tally: the first matching flag in this order wins. A
            // team flagged isWonMultiplePrize is counted in multiPrizeCount.
            myTeams?.forEach { team ->
                when {
                    team.isWonMultiplePrize -> multiPrizeCount++
                    team.isWonAmount -> {
                        moneyCount++
                        moneyTotal += team.winAmount ?: 0.0
                    }
                    team.isCrownWin -> {
                        crownCount++
                        crownTotal += team.crownWin ?: 0.0
                    }
                    team.isWonBonus -> {
                        bonusCount++
                        bonusTotal += team.winBonus ?: 0.0
                    }
                    team.isWonMultipleGadgets -> multiGadgetCount++
                    team.isWonSingleGadget -> {
                        singleGadgetCount++
                        gadgetName = team.winGadgetList?.firstOrNull()?.gadgetInfo ?: ""
                    }
                }
            }
            // Counts how many distinct reward kinds appear. Any mix of two kinds, or any
            // multi-prize team, gives the generic label. For example, one money team and one bonus
            // team give rewardKinds 2, and so the N3 text.
            var rewardKinds = 0
            if (moneyCount > 0) rewardKinds++
            if (bonusCount > 0) rewardKinds++
            if (singleGadgetCount > 0) rewardKinds++
            if (multiGadgetCount > 0) rewardKinds++
            if (crownCount > 0) rewardKinds++
            val reward = when {
                rewardKinds > 1 || multiPrizeCount > 0 -> Pair(requireContext().getString(R.string.N3), CurrencyTextView.CurrencyType.EXTRA)
                // Money and crown totals sum winAmount or crownWin across teams, treating null as
                // 0, and are formatted with formatDouble(2, 2).
                moneyCount > 0 -> Pair(requireContext().getString(R.string.J3, moneyTotal.formatDouble(2, 2)),
                        CurrencyTextView.CurrencyType.MONEY)
                bonusCount > 0 -> Pair(requireContext().getString(R.string.K3, bonusTotal.formatDouble(2, 2)),
                        CurrencyTextView.CurrencyType.EXTRA)
                singleGadgetCount > 0 -> Pair(requireContext().getString(R.string.L3, gadgetName),
                        CurrencyTextView.CurrencyType.EXTRA)
                multiGadgetCount > 0 -> Pair(requireContext().getString(R.string.M3), CurrencyTextView.CurrencyType.EXTRA)
                crownCount > 0 -> Pair(requireContext().getString(R.string.J3, crownTotal.formatDouble(2, 2)),
                        CurrencyTextView.CurrencyType.CROWN)
                else -> Pair(requireContext().getString(R.string.M0), CurrencyTextView.CurrencyType.EXTRA)
            }
            // Passes MONEY and CROWN through unchanged and maps every other type to EXTRA before
            // the span is applied.
            val currencyType = when (reward.second) {
                CurrencyTextView.CurrencyType.MONEY -> CurrencyTextView.CurrencyType.MONEY
                CurrencyTextView.CurrencyType.CROWN -> CurrencyTextView.CurrencyType.CROWN
                else -> CurrencyTextView.CurrencyType.EXTRA
            }
            act.bindingAct.tvReward.text = act.bindingAct.tvReward.applyCurrencySpan(
                    reward.first,
                    act.getString(R.string.g),
                    currencyType
            )
        }
        sortTeamList()
        // The pagination helper is reset so scrolling can trigger load-more again for the rebuilt
        // list.
        recyclerViewHelper.reset()
        binding.p.text = "${getString(R.string.e)} (${response.noOfJoined ?: 0})"
        hideProgress()
        binding.m.gone()
        binding.k.visible()
        // Chains the first league page after own teams are in place, so page rows can be filtered
        // against myTeams.
        loadLeaderboard(INITIAL_PAGE, false)
    }

    var currentOffset: Int? = INITIAL_PAGE
    /**
     * The offset advances by page size for partial pages and equals the page size for a full
     * response. For example, 0 plus 20 rows gives 20, and another 20 gives 40. If currentOffset is
     * null it stays null. The token comes from putTime and is sent with the next request.
     */
    override fun onLeagueLeaderboardSuccess(response: ResLeaderboard) {
        paginationToken = response.putTime?.toString()
        val newItems: MutableList<MyTeamModel>? = response.data?.toMutableList()
        currentOffset = if (response.isFullResponse == true) {
            newItems?.size
        } else {
            currentOffset?.let { (newItems?.size ?: 0) + it }
        }


        // A full response replaces everything loaded so far instead of appending.
        if (response.isFullResponse == true) {
            teamList.clear()
            recyclerViewHelper.reset()
        }
        if (newItems != null) {
            // Own teams are dropped from the page by MyTeamModel equality, so they appear only
            // once, at the top.
            newItems.removeAll(myTeams ?: emptyList<MyTeamModel>())
        }
        newItems?.let {
            teamList.addAll(it)
        }
        // Only cached responses are re-sorted here; live pages are appended in server order.
        if (response.isCached == true) {
            sortTeamList()
        }
        if (newItems.isNullOrEmpty()) {
            hasMorePages = false
        }
        binding.k.adapter?.notifyDataSetChanged()
        binding.j.gone()
        hideProgress()
        binding.e.isVisible = teamList.isEmpty()
        binding.k.isVisible = teamList.isNotEmpty()
        binding.g.isVisible = teamList.isNotEmpty()
        binding.m.gone()
        binding.k.visible()

        // After a full response, a refresh refetches own teams, which again requests the first
        // page through onMyContestLeaderboardSuccess.
        if (response.isFullResponse == true) {
           loadLeaderboard(INITIAL_PAGE, refresh = true)
        }
    }

    /**
     * Sorts by rank, then keeps the first team for each teamId, so the best-ranked duplicate
     * survives. Teams tying on totalPoints take the rank of the team before them. Because ranks
     * are updated in order, a run of ties all take the first one's rank. For example, ranks 1, 2,
     * 3 with points 90, 90, 80 become 1, 1, 3. Own teams are finally moved to the front.
     */
    private fun sortTeamList() {
        // Sort the list first
        val sortedList = teamList.sortedWith(compareBy { it.rank })

        // Remove duplicates
        teamList.clear()
        val addedTeamIds = hashSetOf<String?>()
        val uniqueList = mutableListOf<MyTeamModel>()
        sortedList.forEach { team ->
            if (addedTeamIds.add(team.teamId)) {
                uniqueList.add(team)
            }
        }
        teamList.addAll(uniqueList)

        // Teams with equal points share the previous team's rank
        teamList.forEachIndexed { index, team ->
            if (index > 0 && index < teamList.size) {
                if (team.totalPoints == teamList[index - 1].totalPoints) {
                    team.rank = teamList[index - 1].rank
                }
            }
        }

        // Add back myTeams (if applicable)
        teamList.removeAll(myTeams ?: emptyList())
        teamList.addAll(0, myTeams?: emptyList())
    }


    fun onJoinedLeaguesLoaded(resJoinedLeague: ResJoinedLeague) {
    }

    /**
     * Banners are shown in ascending position order. The pager starts at item 1 and auto-scrolls
     * only when there is more than one banner; an empty or null list hides the banner views.
     */
    override fun onMatchDetailBannersSuccess(resBannerList: ResBannerList) {
        binding.l.stopShimmer()
        binding.b.visible()
        if (!resBannerList.banners.isNullOrEmpty()) {
            adsBannerList.clear()
            adsBannerList.addAll(resBannerList.banners!!.sortedBy { it.position })
            binding.b.visible()
            binding.v.visible()
            adsBannerAdapter?.notifyDataSetChanged()
            if (adsBannerList.size > 1) {
                binding.v.currentItem = 1
                bannerAutoScrollTimer.start()
            }
        } else {
            binding.b.gone()
            binding.v.gone()
        }
    }
    override fun onBannerClick(banner: BannerModel) {
        Utils.log("LeaderBoard.kt", 1, "onBannerClicked: BannerType:" + banner.bannerType)
        bannerHandler.handleBanner(
                requireActivity() as BaseAct<*>,
                banner.showDescription,
                banner,
                prefUtil.isLoggedIn(),
                false
        )
    }
    /**
     * Delivered on the main thread in posting order. It acts only when loadOnCreate is set and the
     * user is logged in. Join events refresh only for this league's matchLeagueId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        if (loadOnCreate && prefUtil.isLoggedIn()) {
            if (loadOnCreate && (event is Event.NewTeam || event is Event.RefreshMytTeams) ) {
                onRefresh()
            }
            if (event is Event.JoinLeague) {
                if(leagueModel.matchLeagueId == event.matchLeagueId) {
                    onRefresh()
                }
            }
        }
    }

    fun onResponseJsonLoaded(response: JsonElement) {
    }

    fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {
    }

    fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {
    }

    fun onBannerLogged(bannerLog: JsonElement) {
    }


    /**
     * The timer is cancelled so a pending onFinish does not move the pager after the view is gone.
     * Unregistering mirrors the registration in onViewCreated, which is also made only for
     * upcoming matches.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bannerAutoScrollTimer.cancel()
        if (getMatchModel().matchStatus == MatchStatus.Upcoming)
            EventBus.getDefault().unregister(this)
    }

    /**
     * Clears every loading indicator and shows the list again, so a failed request does not leave
     * a spinner behind.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, responseCode: Int) {
        removeLoadingViewOnUi()
        binding.j.gone()
        showToast(errorMessage)
        hideProgress()
        binding.m.gone()
        binding.k.visible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getMatchModel().matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().register(this)
        }
    }

    fun onResponseJsonLoadedCallback(response: JsonElement) {
    }

    fun onPlayerScoreLoaded(resScore: ResPlayerScore) {
    }

    fun onJoinedPlayersRefreshed(response: ResJoinedMatchPlayers) {
    }

    override fun onRefresh() {
        binding.n.isRefreshing = false
        loadLeaderboard(INITIAL_PAGE, refresh = true)
    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {
    }

    private val screenName = LeaderBoardFrag::class.java.simpleName

    /**
     * Read once from the arguments; a missing or non-MatchModel value throws on first access,
     * which initData makes right away.
     */
    private val _matchModel: MatchModel by lazy { arguments?.getSerializable("84") as MatchModel }

    fun getMatchModel(): MatchModel = _matchModel

    var sportType = ""
    /**
     * Buttons exist only after the dialog is shown, so this runs from the OnShowListener rather
     * than right after create().
     */
    private fun styleDialogButtons(dialog: AlertDialog, di: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.p))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    /**
     * At most two entries are kept; the first element of each pair is always null here.
     */
    val selectedTeams = ArrayList<Pair<JoinedLeague?, MyTeamModel>>()

    private fun openFairPlayRules(di: DialogInterface, i: Int) {
        val fairPlayURL = BaseUrl.mediaUrl + leagueModel.sFairPlay
        val context = requireContext()
        // The fair play URL is the media base URL followed by the league's sFairPlay path. The
        // resolveActivity check avoids starting an intent no installed app can handle; in that
        // case only a debug log is written.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fairPlayURL))
        if (browserIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(browserIntent)
        } else {
            "No app found to perform this action".logDebug()
        }
    }

    private fun showFairPlayDialog() {
        AlertDialog.Builder(requireContext(), R.style.c)
                .setTitle(R.string.P)
                .setMessage(R.string.Q)
                .setCancelable(false)
                .setPositiveButton(R.string.a, this::openFairPlayRules)
                .setNegativeButton(R.string.s, this::onNegativeClick)
                .create()
                .apply {
                    setOnShowListener {
                        this@LeaderBoardFrag.styleDialogButtons(this, it)
                    }
                }
                .show()
    }

    private fun onNegativeClick(di: DialogInterface, i: Int) {
    }

    /**
     * Acts only with exactly two selected teams and replaces any comparison sheet still open. It
     * then clears the selection and disables the button. Notifying the adapter lets rows redraw
     * without their checked state.
     */
    private fun compareSelectedTeams() {
        if (selectedTeams.size == 2) {
            val team1 = selectedTeams[0].second
            val team2 = selectedTeams[1].second
            teamComparisonSheet?.dismiss()
            teamComparisonSheet = TeamComparisonBsd().apply {
                arguments = bundleOf(
                        "119" to team1,
                        "120" to team2,
                        "85" to sportType,
                )
            }
            teamComparisonSheet?.show(childFragmentManager, TeamComparisonBsd::class.simpleName)
            binding.s.setText(R.string.I0)
            binding.q.isEnabled = false
            selectedTeams.clear()
            binding.k.adapter?.notifyDataSetChanged()
        }
    }

    private val recyclerViewHelper = RecyclerViewHelper()

    /** With switch ids, moves the joined entry to the chosen team; without, loads the user's teams for the switch sheet. */
    fun callAPI(allowLoading: Boolean = true, switchJoinTeamID: String = "", switchUserTeamId: String = "") {
        if (allowLoading) showProgress()
        if (switchJoinTeamID.isEmpty()) {
            matchDetailModel.getMyTeams(sportType, getMatchModel().matchId!!, LeaderBoardFrag::class.java)
        } else {
            matchDetailModel.switchTeam(switchJoinTeamID, ReqSwitchTeam().apply { userTeamId = switchUserTeamId }, LeaderBoardFrag::class.java)
        }
    }
    val cleverTapDelegate: CleverTap by inject()

    /**
     * Only own teams start a switch. Old and new ids both start as the team's userTeamId, and the
     * team list is then requested without a progress view. The event is always consumed.
     */
    inner class LeaderboardItemLongClickListener(private val frag: LeaderBoardFrag) {
        fun onLongClick(v: View, item: MyTeamModel, position: Int): Boolean {
            if (item.isMyTeam) {
                frag.oldTeamId = item.userTeamId.toString()
                frag.newTeamId = item.userTeamId.toString()
                frag.oldTeamModel = item
                frag.callAPI(allowLoading = false)
            }
            return true
        }
    }

    /**
     * Moves the entry from oldTeamId to the chosen team's userTeamId and records team.teamId as
     * newTeamId for the pending update.
     */
    inner class TeamSelectListener(private val frag: LeaderBoardFrag) : SwitchTeamBSDFragment.OnTeamSelectListener {
        override fun onTeamChosen(team: MyTeamModel) {
            frag.newTeamId = team.teamId
            frag.switchTeamSheet?.dismiss()
            frag.callAPI(
                switchJoinTeamID = frag.oldTeamId ?: "",
                switchUserTeamId = team.userTeamId ?: ""
            )

        }
    }

    /**
     * Jumping without animation at the ends makes the carousel appear endless. For example, with 5
     * banners, reaching position 0 jumps to 3, and reaching 4 jumps to 1.
     */
    inner class AdsBannerPageListener(private val frag: LeaderBoardFrag) :
            BannerSwipeListener(frag.prefUtil) {
        override fun onSwipe(pos: Int) {
            if (pos == 0) {
                frag.binding.v.setCurrentItem(frag.adsBannerList.size - 2, false)
            } else if (pos == frag.adsBannerList.size - 1) {
                frag.binding.v.setCurrentItem(1, false)
            }
        }
    }

    inner class AdsBannerObserver(private val frag: LeaderBoardFrag) :
            DataSetObserver() {
        /**
         * With one banner or none, the pager goes to item 0 and no auto-scroll starts; otherwise
         * it shows item 1 and starts the timer.
         */
        override fun onChanged() {
            if (frag.adsBannerList.size <= 1) {
                frag.binding.v.setCurrentItem(0, true)
            } else {
                frag.binding.v.setCurrentItem(1, true)
                frag.bannerAutoScrollTimer.start()
            }
        }
    }

    /**
     * Each start produces one advance after 5000 ms; onTick does nothing. At position size-2 it
     * wraps to 1, so with 5 banners the sequence is 1, 2, 3, then 1.
     */
    private class AutoScrollTimer(private val frag: LeaderBoardFrag) :
            CountDownTimer(5000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            val index = frag.binding.v.currentItem
            if (index == frag.adsBannerList.size - 2) {
                frag.binding.v.setCurrentItem(1, true)
            } else {
                frag.binding.v.setCurrentItem(index + 1, true)
            }
        }
    }

    inner class LeaderboardLoadingListener(private val frag: LeaderBoardFrag) :
            OnLoadMoreListener {
        override fun onScrolledToEnd() {
            if (frag.hasMorePages) {
                // currentOffset is the number of league rows already loaded, used as the next
                // page's start.
                frag.loadLeaderboard(frag.currentOffset!!)
            }
        }
    }

    inner class LeaderboardItemClickListener(private val frag: LeaderBoardFrag) {
        /**
         * Checking a third team while two are selected clears the selection and keeps only the new
         * one, so checking A, B, then C leaves only C. Unchecking removes the pair by equality and
         * disables comparison.
         */
        fun onCheckBoxSelected(v: View, item: MyTeamModel, isChecked: Boolean) {
            if (isChecked) {
                if (frag.selectedTeams.size == 2) {
                    frag.selectedTeams.clear()
                }

                if (frag.selectedTeams.size < 2) {
                    frag.selectedTeams.add(Pair(null, item))
                }
                frag.binding.q.isEnabled = frag.selectedTeams.size == 2
            } else {
                frag.selectedTeams.remove(Pair(null, item))
                frag.binding.q.isEnabled = false
                frag.binding.s.setText(R.string.I0)
            }
        }
    }

    inner class LeaderboardViewTypeProvider(private val frag: LeaderBoardFrag) {
        fun getViewType(currentItem: MyTeamModel): Int {
            return R.layout.row_leaderboard
        }
    }

    private val adsBannerList = ArrayList<BannerModel>()
    /**
     * Lazy, so one timer instance is shared by the banner callbacks and cancelled in
     * onDestroyView.
     */
    val bannerAutoScrollTimer: CountDownTimer by lazy {
        AutoScrollTimer(this)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

}
