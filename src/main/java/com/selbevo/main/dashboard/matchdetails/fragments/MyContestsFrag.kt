/*
 * Shows the signed-in user's joined contests for one match and, for upcoming matches, a looping ad
 * banner carousel above them. initData creates a MatchDetailModel with this fragment as its view
 * and observes the login state. When the user is logged in, a row adapter is built over the shared
 * leagues list and loadMyLeagues is called; the response arrives in onMatchDetailSuccess, which
 * refills that list in place and updates the empty state. Banners follow a similar path:
 * fetchMatchDetailBanners leads to onBannerListSuccess, which fills banners, notifies the adapter
 * and starts bannerTimer. For upcoming matches the fragment is registered on EventBus in
 * onViewCreated and unregistered in onDestroyView, and onBusEvent patches or refetches the list
 * after joins.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.os.Bundle
import androidx.core.os.bundleOf
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.selbevo.BuildConfig
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.PayoutType
import com.selbevo.api.model.enums.RankType
import com.selbevo.api.model.enums.SourceEnum
import com.selbevo.api.model.enums.isIn
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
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
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragMyContestsBinding
import com.selbevo.databinding.RowContestListBinding
import com.selbevo.databinding.RowContestListCoreBinding
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.tooltip.ClosePolicy
import com.selbevo.helper.tooltip.Tooltip
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.formatNumber
import com.selbevo.main.dashboard.BannerItemClickListener
import com.selbevo.main.dashboard.HomeAdsBannerAdapter
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.home.fragments.ContestDetailFrag
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.activity.PrivateLeagueAct
import com.selbevo.main.dashboard.matchdetails.adapter.WonInContestAdapter
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.utils.Utils
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Serves as the MatchDetailView that MatchDetailModel reports results to. It is also the click
 * listener for the banner pager and the listener for the swipe-to-refresh gesture.
 */
class MyContestsFrag : BaseFrag<FragMyContestsBinding>(R.layout.frag_my_contests), BannerItemClickListener,
    MatchDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initData with this fragment as its callback view. Any use before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var matchDetailModel: MatchDetailModel
    /**
     * Read from argument "85", with "" as the default. If the fragment has no arguments bundle, it
     * stays unset and later reads throw.
     */
    private lateinit var gameCategory: String
    private lateinit var contestDetailFrag: ContestDetailFrag
    /**
     * On first access this reads argument "84" and caches it. It throws if the arguments bundle is
     * missing or the value is null, because the cast is to a non-null type.
     */
    private val matchModel: MatchModel by lazy { requireArguments().getSerializable("84") as MatchModel }
    /**
     * The row adapter holds this list by reference. Responses therefore clear and refill it in
     * place and then notify, instead of assigning a new list.
     */
    private val leagues = ArrayList<LeaguesModel>()

    override fun getRequestTag(): String = this.javaClass.simpleName

    private val cleverTap: CleverTap by inject()

    /**
     * These are lazy because requireContext only works once the fragment is attached.
     * bindContestProgress uses them as progress tints.
     */
    private val defaultColor: ColorStateList by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.m))
    }
    private val redColor: ColorStateList by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.n))
    }
    private val greenColor: ColorStateList by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.j))
    }
    private val orangeColor: ColorStateList by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.f))
    }
    /**
     * Stays null until the context block in initData runs. Later calls go through ?., so a null
     * adapter means no notification is sent.
     */
    private var bannerAdapter: HomeAdsBannerAdapter? = null
    /**
     * Passed to the banner adapter as its items. onBannerListSuccess refills it in place so the
     * adapter sees the new contents.
     */
    private val banners = ArrayList<BannerModel>()

    private val bannerHandler = BannerHandlerImpl()

    /**
     * Holds the tooltip currently on screen, so that showTooltip can dismiss it before showing a
     * new one. It is reset to null when that tooltip hides.
     */
    private var tooltip: Tooltip? = null

    override fun initData() {
        // Track "MyContest" screen opened in CleverTap
        cleverTap.myContestPageOpened()

        arguments?.let { args ->
            gameCategory = args.getString("85", "")
        }

        // Must come before the login observer below. That observer can call loadMyLeagues right
        // away, and loadMyLeagues uses this model.
        matchDetailModel = MatchDetailModel(this)

        setupListeners()
        // LiveData delivers its latest value once the view lifecycle is active. So the list or the
        // logged-out state is set up on first show, without waiting for a login change.
        appObservers.loginState.observe(viewLifecycleOwner) {
            onLoginStateChanged(it)
        }

        // The banner area appears only for upcoming matches. For other statuses no banners are
        // requested further down.
        binding.clBanner.isVisible = (matchModel.matchStatus == MatchStatus.Upcoming)

        context?.let ctx@{ ctx ->
            bannerAdapter = HomeAdsBannerAdapter(ctx).apply {
                items = banners
                listener = this@MyContestsFrag
                progressBar = binding.progressBar
            }
            // Runs on every notifyDataSetChanged and rebuilds the indicator tabs from the adapter
            // count.
            bannerAdapter?.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // When no adapter is set, the count is null and null != 0 is true, so the
                    // indicator stays visible.
                    binding.adsIndicator.isVisible =
                        binding.viewPagerAdsBanner.adapter?.count != 0
                    binding.tabs.removeAllTabs()
                    // The first and last pages are loop copies and get no indicator tab
                    repeat((binding.viewPagerAdsBanner.adapter?.count ?: 0) - 2) {
                        binding.tabs.addTab(binding.tabs.newTab())
                    }
                }
            })

            binding.viewPagerAdsBanner.visibility = View.VISIBLE
            binding.viewPagerAdsBanner.adapter = bannerAdapter
            // Index 1 is the first real page, because index 0 is the loop copy described above.
            binding.viewPagerAdsBanner.currentItem = 1

            binding.viewPagerAdsBanner.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                // Once a swipe settles on a loop copy, the pager jumps without animation to the
                // matching real page. With a count of 5, landing on 4 jumps to 1 and landing on 0
                // jumps to 3. Counts below 2 are left alone.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        val count = binding.viewPagerAdsBanner.adapter?.count ?: return
                        if (count < 2) return
                        val position = binding.viewPagerAdsBanner.currentItem
                        when (position) {
                            0 -> binding.viewPagerAdsBanner.setCurrentItem(count - 2, false)
                            count - 1 -> binding.viewPagerAdsBanner.setCurrentItem(1, false)
                        }
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) = Unit

                // Page 1 maps to tab 0. On loop copies the index is out of range, getTabAt returns
                // null and nothing is selected until the jump selects the real page. Restarting
                // the timer means auto-advance waits a full period after any selection, including
                // manual swipes.
                override fun onPageSelected(position: Int) {
                    binding.tabs.getTabAt(position - 1)?.select()
                    bannerTimer.cancel()
                    bannerTimer.start()
                }
            })
        }

        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            matchDetailModel.fetchMatchDetailBanners(gameCategory, this::class.java)
        }
    }

    private fun setupListeners() {
        binding.layoutNoData.actionButton.setOnClickListener { onNoDataActionClick(it) }
        binding.swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * A logged-in user is sent to page 0 of the parent MatchDetailFrag's pager. Nothing happens if
     * the parent is a different fragment.
     */
    private fun onNoDataActionClick(view: View) {
        if (prefUtil.isLoggedIn()) {
            if (parentFragment is MatchDetailFrag) {
                (parentFragment as MatchDetailFrag).binding.viewPager.currentItem = 0
            }
        } else {
            showToast("Need Login")
        }
    }

    /**
     * The branch is chosen from prefUtil.isLoggedIn() at call time, not from the LiveData value
     * passed in.
     */
    private fun onLoginStateChanged(isLoggedIn: Boolean?) {
        if (prefUtil.isLoggedIn()) {
            // Logged In
            binding.swipeRefresh.isEnabled = matchModel.matchStatus == MatchStatus.Upcoming
            // Each logged-in emission builds a new adapter over the same leagues list and sets it
            // on the recycler. The first lambda binds a row, the id list names the child views
            // that receive clicks, and the second lambda handles those clicks by view id.
            val adapter = BaseAdapter<LeaguesModel, RowContestListBinding>(R.layout.row_contest_list, leagues, { m, i, model ->
                m.include.run {
                    if (model.isPrivateLeague) {
                        tvPrivateLabel.text = getString(R.string.b2)
                        llPrivate.visibility = View.VISIBLE
                        // The joined and invite actions of a private league are shown only while
                        // the match is upcoming and the league still has room.
                        if (matchModel.matchStatus == MatchStatus.Upcoming && !model.isLeagueFull()) {
                            llJoinedActions.visibility = View.VISIBLE
                            llInviteActions.visibility = View.VISIBLE
                        } else {
                            llJoinedActions.visibility = View.GONE
                            llInviteActions.visibility = View.GONE
                        }
                    } else {
                        llPrivate.visibility = View.GONE
                    }

                    // bindContestProgress below sets both of these texts again for every league,
                    // so its values are what the row finally shows.
                    tvTeamsTotal.text = getString(
                        R.string.w3, model.maxEntry.toString()
                    )
                    tvRemainingTeamCount.text = getString(
                        R.string.o3,
                        model.remainingEntries.toString().formatIndianNumber()
                    )

                    // This when is used as a value, so it must cover every PayoutType. A new
                    // constant needs a branch here.
                    tvPrizePool.currencyType = when (model.payoutType) {
                            PayoutType.REAL_MONEY -> CurrencyTextView.CurrencyType.MONEY
                            PayoutType.CROWN -> CurrencyTextView.CurrencyType.CROWN
                            PayoutType.Voucher -> CurrencyTextView.CurrencyType.Voucher
                        }

                    // Voucher leagues show a fixed string. Other leagues format the total payout
                    // for the current match status, and a null total becomes an empty amount.
                    tvPrizePool.text = if (model.payoutType == PayoutType.Voucher) {
                        getString(R.string.x2)
                    } else {
                        val amount = model.getTotalPayoutAmount(matchModel.matchStatus)?.toString()?.formatIndianNumber() ?: ""
                        getString(R.string.y2,amount)
                    }
                    tvPrizePool.isVisible = tvPrizePool.text.isNotEmpty()

                    val entryFee = model.displayPrice
                    // The free label depends on the exact text "0" together with a crown league.
                    // Any other price text shows the amount with the currency type of the league.
                    if (entryFee == "0" && model.isCrownLeague()) {
                        tvEntryFee.text = getString(R.string.free)
                        tvEntryFee.currencyType = CurrencyTextView.CurrencyType.EXTRA
                    } else {
                        tvEntryFee.text = getString(R.string.h, model.displayPrice)
                        tvEntryFee.currencyType = if (model.isCrownLeague()) CurrencyTextView.CurrencyType.CROWN
                            else CurrencyTextView.CurrencyType.MONEY
                    }

                    val bonusUtil = model.bonusUtil
                    // The bonus row appears only when bonusUtil is present and its toInt() is
                    // above zero.
                    if (bonusUtil != null && bonusUtil.toInt() > 0) {
                        tvBonus.text =
                            getString(R.string.s1, bonusUtil.toString().formatNumber())
                        llBonus.visibility = View.VISIBLE
                    } else {
                        llBonus.visibility = View.GONE
                    }

                    // Three-way status background. A confirmed league comes first. Otherwise,
                    // reaching minEntry counts, so with minEntry 10 and totalEntries 10 the second
                    // drawable is used. Anything lower gets the third.
                    if (model.isConfirmLeague) {
                        flBackground.setBackgroundResource(R.drawable.m)
                    } else if (model.totalEntries >= model.minEntry) {
                        flBackground.setBackgroundResource(R.drawable.n)
                    } else {
                        flBackground.setBackgroundResource(R.drawable.o)
                    }

                    // A null loyalty value is shown as 0, but the label's visibility depends only
                    // on hasLoyaltyPoints.
                    tvLoyaltyPoints.text = getString(R.string.o1,model.loyaltyPoints?.toInt() ?: 0)
                    tvLoyaltyPoints.isVisible = model.hasLoyaltyPoints()

                    // Order matters. A join limit above 1 wins. A multi-entry private league
                    // without such a limit shows maxEntry - 1, for example 4 when maxEntry is 5.
                    // Every other league shows single entry. The tooltip branch for G3 and V3
                    // repeats these rules, so the two must change together.
                    when {
                        model.isMultipleEntry && (model.teamJoinLimit ?: 0) > 1 -> {
                            llSingleEntry.visibility = View.GONE
                            llMultipleEntry.visibility = View.VISIBLE
                            tvTeamJoinLimit.text = getString(R.string.C0, model.teamJoinLimit)
                        }

                        model.isMultipleEntry && model.isPrivateLeague -> {
                            llSingleEntry.visibility = View.GONE
                            llMultipleEntry.visibility = View.VISIBLE
                            tvTeamJoinLimit.text = getString(R.string.C0, model.maxEntry - 1)
                        }

                        else -> {
                            llSingleEntry.visibility = View.VISIBLE
                            llMultipleEntry.visibility = View.GONE
                        }
                    }

                    tvWinnerPercentage.text =
                        getString(R.string.s1, model.winnerPercentage.formatNumber())

                    // Cleared first because rows are reused. It stays empty when there is no prize
                    // list or no total payout.
                    tvFirstPrize.text = ""
                    model.resLeaguePrize?.let { priceList ->
                        val totalPayoutAmount = model.getTotalPayoutAmount(matchModel.matchStatus)
                        totalPayoutAmount?.let { totalPrizeToDisplay ->
                            val firstPrize =
                                if (model.isPercentageLeague() || priceList.first().rankType == RankType.Extra || priceList.first().rankType == RankType.Voucher
                                ) {
                                    priceList[0].getDisplayPrize(totalPrizeToDisplay.toDouble())
                                } else {
                                    priceList[0].prize
                                }
                            // Stored on the model so the x3 click handler can build its tooltip
                            // without recomputing the prize.
                            model.toolTipFirstPrize = "${firstPrize?.formatIndianNumber() ?: ""}"
                            when (priceList.first().rankType) {
                                RankType.Money -> {
                                    tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
                                    tvFirstPrize.text =
                                        getString(R.string.z2, firstPrize?.formatIndianNumber())
                                }

                                RankType.Bonus -> {
                                    tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
                                    tvFirstPrize.text = "${
                                        getString(
                                            R.string.z2,
                                            firstPrize?.formatIndianNumber()
                                        )
                                    } ${getString(R.string.bonus)}"
                                }

                                RankType.Extra -> {
                                    tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.EXTRA
                                    tvFirstPrize.text = firstPrize ?: "0"
                                }

                                RankType.CROWN -> {
                                    tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.CROWN
                                    tvFirstPrize.text =
                                        getString(R.string.h, firstPrize?.formatIndianNumber())
                                }

                                RankType.Voucher -> {
                                    tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.Voucher
                                    tvFirstPrize.text = firstPrize ?: getString(R.string.D3)
                                }

                                else -> {
                                    tvFirstPrize.visibility = View.GONE
                                    verticalDiv1.visibility = View.GONE
                                }
                            }
                        }
                    }


                    // Pending items are looked up only for upcoming matches. For other statuses,
                    // null is passed on.
                    val pendingItem = if (matchModel.matchStatus != MatchStatus.Upcoming) null
                    else
                        Utils.pendingItems.find {
                            it.leagueID == model.matchLeagueId
                        }

                    // Joining requires an upcoming match and isAllowJoin to agree. The background
                    // view mirrors the button state so both look the same.
                    btnJoin.isEnabled = matchModel.matchStatus == MatchStatus.Upcoming &&
                            model.isAllowJoin(pendingItem)
                    btnJoinBg.isEnabled = btnJoin.isEnabled

                    // Called with the included core row binding, which is the receiver of this run
                    // block.
                    bindContestProgress(this, model)

                    // Both the card and the list appear only for live, in-review or completed
                    // matches that have winning-zone teams.
                    m.cvWonInContest.isVisible = matchModel.matchStatus.isIn(
                        MatchStatus.Live, MatchStatus.InReview, MatchStatus.Completed
                    ) && !model.winningZoneTeams.isNullOrEmpty()

                    m.rvWonInContest.isVisible =
                        matchModel.matchStatus.isIn(
                            MatchStatus.Live,
                            MatchStatus.InReview,
                            MatchStatus.Completed
                        ) && !model.winningZoneTeams.isNullOrEmpty()
                    // A new adapter is set on every bind. Its show-more action opens the same
                    // detail screen as a row click.
                    m.rvWonInContest.adapter = WonInContestAdapter(
                        context = requireContext(),
                        list = model.winningZoneTeams ?: listOf(),
                        matchStatus = matchModel.matchStatus,
                        teamImage = model.proPic,
                        onShowMoreClick = { openContestDetails(model) }
                    )
                    m.titleText.text =
                        getString(R.string.n3, model.winningZoneTeams?.size)
                }
            }, mutableListOf(
                R.id.G4,
                R.id.k1,
                R.id.s0,
                R.id.I2,
                R.id.L8,
                R.id.j5,
                R.id.x3,
                R.id.f4,
                R.id.V3,
                R.id.G3,
                R.id.n3,
                R.id.r3,
            ), { v, model, position ->
                when (v.id) {
                    // popBackStack only enqueues the pop, so the lookup by tag still runs in the
                    // current state. The league is marked as selected on the contests page before
                    // the details open.
                    R.id.G4, R.id.j5 -> {
                        (activity)?.supportFragmentManager?.popBackStack()
                        val fragment =
                            (activity)?.supportFragmentManager?.findFragmentByTag("MatchDetailFrag")
                        fragment?.let {
                            if (fragment is MatchDetailFrag) {
                                fragment.contestsFrag?.selectedLeague = model
                            }
                        }
                        openContestDetails(model)
                    }

                    // The host's contests page is primed with the league and refreshAfterJoin. A
                    // joined-league-ids fetch tagged with ContestsFrag then drives the follow-up
                    // from that page.
                    R.id.k1, R.id.s0 -> {
                        (activity)?.supportFragmentManager?.popBackStack()
                        val fragment =
                            (activity)?.supportFragmentManager?.findFragmentByTag("MatchDetailFrag")
                        fragment?.let {
                            if (fragment is MatchDetailFrag) {
                                fragment.contestsFrag?.run {
                                    showProgress()
                                    selectedLeague = model
                                    refreshAfterJoin = true
                                    matchDetailModel.fetchJoinedLeagueIds(
                                        matchModel.matchId.toString(),
                                        ContestsFrag::class.java
                                    )
                                }
                            }
                        }
                    }

                    R.id.I2, R.id.L8 -> {
                        // Passes the match, game category and league under the same keys this
                        // fragment reads.
                        startActivityAnimated(
                            this@MyContestsFrag, PrivateLeagueAct::class.java,
                            bundleOf("84" to matchModel, "85" to gameCategory, "88" to model), true
                        )
                    }

                    R.id.G3, R.id.V3 -> {
                        if (model.isMultipleEntry && (model.teamJoinLimit
                                ?: 0) > 1
                        ) {
                            val infoText = getString(
                                R.string.S0, model.teamJoinLimit.toString()
                            )
                            showTooltip(v, infoText)
                        } else if (model.isMultipleEntry && model.isPrivateLeague) {
                            val infoText = getString(
                                R.string.S0, (model.maxEntry - 1).toString()
                            )
                            showTooltip(v, infoText)
                        } else {
                            val infoText = getString(
                                R.string.max_s_team_allowed, "1"
                            )
                            showTooltip(v, infoText)
                        }
                    }

                    // Looks up tv_first_prize inside the clicked view, and the !! throws if it is
                    // absent. The currency span follows the first prize rank: Crown, Money and
                    // Voucher map directly and all others use EXTRA.
                    R.id.x3 -> {
                        val textView = v.findViewById<TextView>(R.id.tv_first_prize)
                        val text = getString(
                            R.string.e0, model.toolTipFirstPrize
                        )
                        val removeValue = getString(R.string.balance_symbol)
                        val builder = textView!!.applyCurrencySpan(
                            text, removeValue, when (model.resLeaguePrize?.first()?.rankType) {
                                RankType.CROWN -> CurrencyTextView.CurrencyType.CROWN
                                RankType.Money -> CurrencyTextView.CurrencyType.MONEY
                                RankType.Voucher -> CurrencyTextView.CurrencyType.Voucher
                                else -> CurrencyTextView.CurrencyType.EXTRA
                            }
                        )
                        if (!builder.isNullOrBlank()) {
                            showTooltip(v, builder)
                        }
                    }

                    R.id.f4 -> {
                        val infoText = getString(R.string.G3, model.winnerPercentage)
                        if (!infoText.isNullOrBlank()) {
                            showTooltip(v, infoText)
                        }
                    }

                    R.id.n3 -> {
                        val infoText = getString(R.string.bonus)
                        if (!infoText.isNullOrBlank()) {
                            showTooltip(v, infoText)
                        }
                    }

                    // Uses the same three-way order as the row background, so each tooltip matches
                    // the drawable shown.
                    R.id.r3 -> {
                        val infoText = if (model.isConfirmLeague) {
                            getString(R.string.guaranteed_tooltip)
                        } else if (model.totalEntries >= model.minEntry) {
                            getString(R.string.confirmed_tooltip)
                        } else getString(R.string.unconfirmed_tooltip)
                        if (!infoText.isNullOrBlank()) {
                            showTooltip(v, infoText)
                        }
                    }
                }
            }, null)

            binding.rvMyContests.adapter = adapter

            // The request goes out before the views switch to shimmer. The success and failure
            // handlers hide the shimmer again.
            loadMyLeagues()
            binding.rvMyContests.visibility = View.GONE
            binding.shimmerContests.visibility = View.VISIBLE
            binding.layoutNoData.visibility = View.GONE
            // These are the default no-data texts. updateEmptyState replaces them according to
            // match status when the list comes back empty.
            binding.layoutNoData.noDataTextView.text = getString(R.string.x3)
            binding.layoutNoData.actionButton.text = getString(R.string.H0)
        } else {
            // Logged Out
            binding.swipeRefresh.isEnabled = false
            binding.rvMyContests.visibility = View.GONE
            binding.layoutNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the capacity bar and its texts for one row. For upcoming matches the bar shows a
     * percentage with a color band; for other statuses it shows raw counts.
     */
    private fun bindContestProgress(
        binding: RowContestListCoreBinding, model: LeaguesModel
    ) {

        // In case of "isUnlimitedJoin" the Max entry team can be literal anything
        // and it can have infinite teams.
        binding.pbTeams.isInvisible = model.isUnlimitedJoin
        binding.dividerCenter.isVisible = model.isUnlimitedJoin

        if (model.isUnlimitedJoin) {
            val unlimited = getString(R.string.q0)
            binding.tvTeamsTotal.text = getString(
                R.string.w3, unlimited
            )
            binding.tvRemainingTeamCount.text = getString(
                R.string.o3, unlimited
            )
        } else {
            val progressBar = binding.pbTeams
            val statusTextView = binding.tvRemainingTeamCount

            when (matchModel.matchStatus) {
                MatchStatus.Upcoming -> {
                    progressBar.max = 100
                    // Integer percentage, so maxEntry must be above zero. For example, 35 of 50
                    // gives 3500 / 50 = 70, which falls in the orange band. ProgressBar clamps
                    // progress to max, so entries above maxEntry read as 100.
                    progressBar.progress = model.totalEntries * 100 / model.maxEntry
                    when (progressBar.progress) {
                        in 1..69 -> {
                            statusTextView.text = getString(R.string.o3,
                                model.remainingEntries.toString().formatIndianNumber())
                            statusTextView.setTextColor(ContextCompat.getColor(progressBar.context, R.color.o))
                            progressBar.progressTintList = greenColor
                        }

                        in 70..99 -> {
                            statusTextView.text = getString(R.string.d0)
                            statusTextView.setTextColor(ContextCompat.getColor(progressBar.context, R.color.o))
                            progressBar.progressTintList = orangeColor
                        }

                        // Reached only at exactly 100 after clamping. Zero entries fall through to
                        // the else branch with the default tint.
                        100 -> {
                            statusTextView.text = getString(R.string.A)
                            statusTextView.setTextColor(ContextCompat.getColor(progressBar.context, R.color.n))
                            progressBar.progressTintList = redColor
                        }

                        else -> {
                            statusTextView.text = getString(R.string.o3,
                                model.remainingEntries.toString().formatIndianNumber())
                            statusTextView.setTextColor(ContextCompat.getColor(progressBar.context, R.color.o))
                            progressBar.progressTintList = defaultColor
                        }
                    }
                }

                else -> {
                    // Non-upcoming matches show raw counts against maxEntry. The tint is not set
                    // here.
                    progressBar.max = model.maxEntry
                    progressBar.progress = model.totalEntries
                    statusTextView.text = getString(
                        R.string.o3,
                        model.remainingEntries.toString()
                            .formatIndianNumber()
                    )
                }
            }

            val maxEntry = model.maxEntry.toString()
            binding.tvTeamsTotal.text = getString(
                R.string.w3, maxEntry
            )
        }
    }

    /**
     * Nothing is requested when matchId is null. The response comes back through
     * onMatchDetailSuccess or onResponseFailure.
     */
    private fun loadMyLeagues() {
        matchModel.matchId?.let { matchId ->
            matchDetailModel.getMyLeagues(matchId, SourceEnum.JG, MyContestsFrag::class.java)
        }
    }

    /**
     * An empty list after completion gets text without an action button. An empty upcoming list
     * keeps the button and relabels it.
     */
    private fun updateEmptyState() {
        if (leagues.isEmpty()) {
            if (matchModel.matchStatus != MatchStatus.Upcoming) {
                binding.layoutNoData.noDataTextView.text = getString(R.string.k1)
                binding.layoutNoData.actionButton.visibility = View.GONE

            } else {
                binding.layoutNoData.noDataTextView.text = getString(R.string.q1)
                binding.layoutNoData.actionButton.text = getString(R.string.M)
            }
            binding.layoutNoData.visibility = View.VISIBLE
        } else {
            binding.layoutNoData.visibility = View.GONE
        }
    }


    fun onBannerLog(bannerLog: JsonElement) = Unit

    fun onLeagueInfo(leagueInfo: ResLeagueInfoModel) = Unit

    fun onBannerListResponse(resBannerList: ResBannerList) = Unit

    /**
     * Banners are sorted by position before being handed to the adapter. Auto-scroll starts only
     * with more than one banner, after resetting to page 1 so the loop copies line up.
     */
    override fun onBannerListSuccess(resBannerList: ResBannerList) {
        binding.shimmerBanners.stopShimmer()
        binding.shimmerBanners.visibility = View.GONE
        if (!resBannerList.banners.isNullOrEmpty()) {
            banners.clear()
            banners.addAll(resBannerList.banners!!.sortedBy { it.position })
            binding.clBanner.visibility = View.VISIBLE
            binding.viewPagerAdsBanner.visibility = View.VISIBLE
            bannerAdapter?.notifyDataSetChanged()
            if (banners.size > 1) {
                binding.viewPagerAdsBanner.currentItem = 1
                bannerTimer.start()
            }
        } else {
            binding.clBanner.visibility = View.GONE
            binding.viewPagerAdsBanner.visibility = View.GONE
        }
    }

    /**
     * Each 10-second run ends by moving one page forward and then restarting, so it repeats until
     * onDestroyView cancels it. Ticks are ignored. start() sits in also after the try, so it runs
     * even when advancing throws.
     */
    private val bannerTimer: CountDownTimer by lazy {
        object : CountDownTimer(10000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish(): Unit = try {
                binding.viewPagerAdsBanner.run { currentItem = currentItem + 1 }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }.also {
                start()
            }
        }
    }

    /**
     * Writes the league, match and category into this fragment's own arguments bundle and hands
     * that same bundle to the new detail fragment. If the fragment has no arguments, nothing
     * opens. The cast requires the host to be MatchDetailAct.
     */
    private fun openContestDetails(league: LeaguesModel) {
        Utils.log("TAG", 1,"Open contest details: gameCategory :$gameCategory")
        Utils.log("TAG", 1,"Open contest details: leagueModel name:${league.contestName}")
        Utils.log("TAG", 1,"Open contest details: matchModel name:${matchModel.matchStatus}")

        contestDetailFrag = ContestDetailFrag()
        arguments?.putSerializable("88", league)
        arguments?.putSerializable("84", matchModel)
        arguments?.putSerializable("85", gameCategory)
        // Analytics are sent only for upcoming, live and completed matches that have a
        // matchLeagueId. Other statuses send nothing.
        when (matchModel.matchStatus) {
            MatchStatus.Upcoming -> league.matchLeagueId?.let { cleverTap.clickedOnMyUpcomingMatch(it) }
            MatchStatus.Live -> league.matchLeagueId?.let { cleverTap.clickedOnMyLiveMatch(it) }
            MatchStatus.Completed -> league.matchLeagueId?.let { cleverTap.clickedOnMyCompletedMatch(it) }
            else -> {}
        }
        arguments?.let {
            (activity as MatchDetailAct).showFragment(
                contestDetailFrag,
                true,
                it
            )
        }
    }

    /**
     * Only one tooltip is shown at a time. Its width is capped near 91% of the screen, so a
     * 1080-pixel width gives (1080 / 1.1).toInt() = 981.
     */
    private fun showTooltip(view: View, text: CharSequence) {
        val displayMetrics = resources.displayMetrics

        tooltip?.dismiss()
        val closePolicyBuilder = ClosePolicy.Builder()
        closePolicyBuilder.flags = closePolicyBuilder.flags and 2.inv() or 4 or 8
        tooltip = Tooltip.Builder(requireContext())
            .anchor(view)
            .text(text)
            .styleId(R.style.e)
            .maxWidth((displayMetrics.widthPixels / 1.1).toInt())
            .arrow(true)
            .floatingAnimation(Tooltip.Animation.DEFAULT)
            .closePolicy(ClosePolicy(closePolicyBuilder.flags))
            .create()
        // Clearing the reference on hide keeps the next showTooltip call from dismissing a tooltip
        // that is already gone.
        tooltip?.run {
            doOnHidden {
                tooltip = null
            }
            doOnFailure {}
            doOnShown {}
        }
        tooltip?.show(view)
    }

    override fun onResume() {
        super.onResume()
        // The cast result is unused. It throws ClassCastException if the host activity is not
        // MatchDetailAct.
        requireActivity() as MatchDetailAct
        // Fires on every resume while the match is live, including returns from other screens.
        if (matchModel.matchStatus == MatchStatus.Live) {
            // Track "ClickOnMyContestWhenLiveMatch" event in CleverTap
            cleverTap.clickedOnMyContestWhenMatchIsLive()
        }
    }

    /**
     * The timer is cancelled so onFinish stops touching the destroyed view. Unregistering uses the
     * same condition as registration in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bannerTimer.cancel()
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The banner request only stops the banner shimmer. Every failure then restores the contest
     * list views and ends the refresh spinner, so the screen does not stay in its loading state.
     */
    override fun onResponseFailure(message: String, requestCode: Int, responseCode: Int) {
        when (requestCode) {
            // Banner list request
            46 -> {
                try {
                    binding.shimmerBanners.stopShimmer()
                    binding.shimmerBanners.visibility = View.GONE
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Utils.log("TAG", 1,"GET_BANNERS: ${ex.printStackTrace()}")
                }
            }
            else -> {
                showToast(message)
            }
        }
        arguments?.let { args ->
            gameCategory = args.getString("85", "")
        }
        showToast(message)
        binding.shimmerContests.visibility = View.GONE
        binding.rvMyContests.visibility = View.VISIBLE
        binding.swipeRefresh.isRefreshing = false
    }

    fun onEditTeamResponse(message: BaseResponse) = Unit
    fun onSwitchTeamResponse(message: BaseResponse) = Unit
    override fun onMatchDetailSuccess(match: ResMatchDetail) {
        // When this flag is off, only leagues whose price is 0 are kept, and a null price counts
        // as 0.
        if (!BuildConfig.flagQuaternary) {
            match.leagueList =
                match.leagueList?.filter { (it.price ?: 0.0) == 0.0 } as? ArrayList<LeaguesModel>
        }
        // Refilled in place because the adapter holds this exact list.
        leagues.clear()
        match.leagueList?.let {
            leagues.addAll(it)
        }
        binding.rvMyContests.adapter?.notifyDataSetChanged()
        updateEmptyState()

        binding.swipeRefresh.isRefreshing = false
        binding.shimmerContests.visibility = View.GONE
        binding.rvMyContests.visibility = View.VISIBLE
    }
    fun onMatchDetailResult(matchDetail: ResMatchDetail) = Unit
    fun onMatchModel(match: MatchModel) = Unit
    fun onMyTeam(team: ResMyTeam) = Unit
    fun onDreamTeam(dreamTeam: ResDreamTeam) = Unit
    fun onTickerResponse(response: JsonElement) = Unit
    fun onTeamPlayers(resTeamPlayers: ResTeamPlayers) = Unit
    fun onJoinLeague(resJoinLeague: ResJoinLeague) = Unit
    fun onLeaderboardResponse(resLeaderboard: ResLeaderboard) = Unit
    fun onLeaderboardUpdate(resLeaderboard: ResLeaderboard) = Unit
    fun onGameResponse(response: JsonElement) = Unit
    fun onPlayerInfo(playerInfoResponse: ResPlayerInfo) = Unit
    fun onPointSystem(pointSystem: JsonElement) = Unit
    fun onPlayerScore(resScore: ResPlayerScore) = Unit
    fun onSeasonPoints(resSeasonPoints: ResSeasonPoints) = Unit
    fun onAutoPickTeam(resAutoPickTeam: ResponseAutoPickTeam) = Unit
    fun onProfileResponse(response: JsonElement) {}
    fun onPlayerStats(playerStatsResponse: ResPlayerStats) = Unit
    fun onSharedTeam(resSharedTeamModel: ResSharedTeamModel) = Unit
    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) = Unit
    fun onJoinedMatchPlayers(resJoinedPlayers: ResJoinedMatchPlayers) = Unit
    fun onJoinedPlayersResponse(resJoinedPlayers: ResJoinedMatchPlayers) = Unit
    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) = Unit
    fun onTeamCreated(resCreateTeam: ResCreateTeam) = Unit
    fun onKeyedResponse(response: JsonElement) = Unit

    /**
     * Whether the banner opens a description or a destination is decided by BannerHandlerImpl,
     * which gets the current login state.
     */
    override fun onBannerClick(banner: BannerModel) {
        Utils.log("onBannerItemClick", 1,"onBannerClicked: BannerType:${banner.bannerType}")
        bannerHandler.handleBanner(
            requireActivity() as BaseAct<*>,
            banner.showDescription,
            banner,
            prefUtil.isLoggedIn(),
            false
        )
    }

    /**
     * Delivered on the main thread in posting order. Only upcoming matches register, so only they
     * receive these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        if (!loadOnCreate || !prefUtil.isLoggedIn()) return
        when (event) {
            is Event.JoinLeague -> {
                // Events for another match or game category are ignored. A league that is not yet
                // in the list triggers a full reload through onRefresh.
                if (event.gameCategory != gameCategory || event.matchId != matchModel.matchId) return
                val league = leagues.firstOrNull {
                    it.matchLeagueId == event.matchLeagueId
                } ?: return onRefresh()

                // A known league is updated in place from the event, which avoids a network round
                // trip.
                league.updateLeagueDetails(event.detail)
                binding.rvMyContests.adapter?.notifyDataSetChanged()
                updateEmptyState()
            }

            is Event.JoinPrivateLeague -> {
                if (event.gameCategory != gameCategory || event.matchId != matchModel.matchId) return
                onRefresh()
            }

            is Event.RefreshMyContest -> {
                binding.rvMyContests.adapter?.notifyDataSetChanged()
            }

            else -> Unit
        }
    }

    /**
     * Registration is limited to upcoming matches, since only they can receive join events that
     * change the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The spinner is dismissed at once and the shimmer shown instead, while loadMyLeagues requests
     * the list again.
     */
    override fun onRefresh() {
        binding.swipeRefresh.isRefreshing = false
        binding.rvMyContests.visibility = View.GONE
        binding.shimmerContests.visibility = View.VISIBLE
        binding.layoutNoData.visibility = View.GONE
        loadMyLeagues()
    }

}
