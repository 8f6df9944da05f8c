/*
 * Builds the home screen from three parts: a looping ad banner pager with a tab strip as its page
 * indicator and a 10-second auto-advance timer, a tabbed pager of one match-list fragment per
 * game, and a snapping horizontal list of the user's own matches. Each emission of
 * HomeAct.resultsLiveData runs setUpMatchViewPager, which builds the game fragments once, settles
 * selectedGameCategory and then requests my matches and banners. HomeModel and MyMatchModel
 * deliver results to showBanners, showCompletedMatches or onResponseFailure. Tab changes,
 * swipe-to-refresh, the refresh LiveData and event-bus events all lead back to loadMyMatches or
 * loadBanners. The banner adapter only exists once initData has run, and the bus registration in
 * onViewCreated is undone in onDestroyView.
 */
package com.selbevo.main.dashboard.home.fragments

import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.selbevo.BuildConfig
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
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
import com.selbevo.base.BaseFrag
import com.selbevo.base.TabViewPagerAdapter
import com.selbevo.databinding.FragHomeBinding
import com.selbevo.helper.Event
import com.selbevo.helper.util.loadImageInTab
import com.selbevo.helper.util.setTabTypeface
import com.selbevo.main.dashboard.BannerItemClickListener
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.HomeAdsBannerAdapter
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.home.adapter.MatchListAdapter
import com.selbevo.main.dashboard.home.model.HomeModel
import com.selbevo.main.dashboard.home.view.HomeView
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.mymatches.fragments.MyMatchesFrag
import com.selbevo.main.dashboard.mymatches.model.MyMatchModel
import com.selbevo.main.dashboard.mymatches.view.MyMatchView
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * The fragment passes itself as the callback target to HomeModel and MyMatchModel, and is also the
 * refresh listener and the banner click listener.
 */
class HomeFrag :
    BaseFrag<FragHomeBinding>(R.layout.frag_home),
    HomeView, 
    SwipeRefreshLayout.OnRefreshListener,
    MyMatchView,
    BannerItemClickListener,
    MatchDetailView {

    /**
     * Returned by getRequestTag, so the base class can tag this screen's requests.
     */
    private val screenTag = "HomeFrag"
    /**
     * Created in initData only when a context is available; while it is null, showBanners skips
     * notifying it.
     */
    private var adsBannerAdapter: HomeAdsBannerAdapter? = null
    /**
     * Built once, on the first non-null results, and kept for later calls so the child fragments
     * are not recreated. Index i is both the tab position and the pager page.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Null until setUpMatchViewPager first runs; every reload path skips its work while it is
     * null.
     */
    var selectedGameCategory: String? = null
    /**
     * Blocks overlapping my-matches requests. loadMyMatches sets it, and only showCompletedMatches
     * and onResponseFailure clear it, so a request that never answers keeps later loads blocked.
     */
    private var isMyMatchesLoading = false
    private var matchAdapter: MatchListAdapter? = null
    
    override fun getRequestTag(): String = screenTag

    private val bannerHandler = BannerHandlerImpl()
    /**
     * The same list object is handed to the banner adapter as its items, so showBanners refills it
     * in place rather than replacing it.
     */
    private val adsBannerList = ArrayList<BannerModel>()
    /**
     * Both models are created lazily on their first request and report back to this fragment.
     */
    private val homeModel: HomeModel by lazy { HomeModel(this) }

    private val myMatchesModel: MyMatchModel by lazy { MyMatchModel(this) }
    /**
     * Shared by reference with MatchListAdapter; showCompletedMatches swaps its contents and then
     * notifies the adapter.
     */
    private val myMatches = ArrayList<MatchModel>()

    val cleverTap: CleverTap by inject()

    companion object {
        // Position of the game tab whose fragment loads as soon as it is created; the other tabs
        // wait until they are selected.
        private const val initialIndex = 0
    }

    override fun initData() {
        cleverTap.fantasyHomePageOpened()

        // Without a context the banner pager gets no adapter or listeners, and banner results only
        // toggle visibility.
        context?.let { it ->
            adsBannerAdapter = HomeAdsBannerAdapter(it).apply {
                items = adsBannerList
                listener = this@HomeFrag
                progressBar = binding.progressBar

            }
            // The indicator gets one tab per real banner. The adapter count includes the two clone
            // pages at the ends, so a count of 5 gives 3 tabs. A count of 0 gives an empty range
            // and no tabs.
            adsBannerAdapter?.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // Hide indicator if no ads available
                    binding.adsIndicatorView.isVisible = binding.viewPagerHomeAdsBanner.adapter?.count != 0
                    binding.adsTabLayout.removeAllTabs()
                    for (i in 0 until (binding.viewPagerHomeAdsBanner.adapter?.count ?: 0) - 2) {
                        binding.adsTabLayout.addTab(binding.adsTabLayout.newTab())
                    }
                }
            })
            binding.viewPagerHomeAdsBanner.isVisible = true
            binding.viewPagerHomeAdsBanner.adapter = adsBannerAdapter
            // Page 0 is the clone of the last banner, so page 1 is the first real slide.
            binding.viewPagerHomeAdsBanner.currentItem = 1
            binding.viewPagerHomeAdsBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) = Unit

                // Page p maps to indicator tab p-1. The clone pages map to -1 or to one past the
                // last tab, and getTabAt returns null for those, so nothing is selected.
                // Restarting the timer gives every newly shown page a full 10 seconds.
                override fun onPageSelected(position: Int) {
                    binding.adsTabLayout.getTabAt(position - 1)?.select()
                    bannerAutoScrollTimer.cancel()
                    bannerAutoScrollTimer.start()
                }

                // The jump waits for the scroll to settle, and it is made without animation so the
                // swap from clone to real slide can't be seen. With a count of 5, landing on 0
                // jumps to 3 and landing on 4 jumps to 1.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        val pagerAdapter = binding.viewPagerHomeAdsBanner.adapter ?: return
                        val itemCount = pagerAdapter.count
                        if (itemCount < 2) return
                        val currentItem = binding.viewPagerHomeAdsBanner.currentItem
                        if (currentItem == 0) {
                            // Slid to “last clone”, jump to last real slide
                            binding.viewPagerHomeAdsBanner.setCurrentItem(itemCount - 2, false) // last real
                        } else if (currentItem == itemCount - 1) {
                            // Slid to “first clone”, jump to first real slide
                            binding.viewPagerHomeAdsBanner.setCurrentItem(1, false) // first real
                        }
                    }
                }
            })


        }

        // Tied to this fragment's lifecycle. Each emission re-runs the whole setup, but the
        // fragments list is built only on the first one.
        HomeAct.resultsLiveData.observe(this) {
            setUpMatchViewPager(it)
        }
        // Pushes from the shared refresh LiveData reload only the user's own matches.
        appObservers.refreshRequests.observe(this, ::onRefreshRequested)

        if (BuildConfig.flagPrimary) {
            Constants.App
        }
        setClickListeners()

        binding.swipeRefresh.setOnRefreshListener(this)
        // Passing the method reference keeps swipe-to-refresh in step with the app bar's collapse
        // state.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(::onAppBarOffsetChanged))


    }

    /**
     * The current game tab position goes to MyMatchesFrag under the key "117". Logged-out users
     * are handed to the SDK listener's loginRequired instead.
     */
    private fun onMyMatchesClicked(view: View) {

        if (activity != null && activity is HomeAct) {

            if (prefUtil.isLoggedIn()) {
                cleverTap.clickedMyMatchesBtn()
                (activity as HomeAct).addFragmentDefault(
                    MyMatchesFrag(), R.id.mainFrameLayout, true, true,
                    bundleOf("117" to binding.tabLtHomeGames.selectedTabPosition)
                )
            } else {

                // When no listener is set, the safe call makes the tap do nothing.
                FantasySportsSDK.sdkInstance.listener?.loginRequired()

            }

        }

    }

    /**
     * Opens the same screen as the My Matches button, but without checking login first.
     */
    private fun onSeeAllClicked(view: View) {

        if (activity != null && activity is HomeAct) {
            cleverTap.clickOnSeeAllBtnFromHome()
            (activity as HomeAct).addFragmentDefault(
                MyMatchesFrag(), R.id.mainFrameLayout, true, true,
                bundleOf("117" to binding.tabLtHomeGames.selectedTabPosition)
            )
        }

    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Enable swipe refresh only when app bar is fully expanded
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }

    private fun onRefreshRequested(ok: Boolean?) {

        selectedGameCategory?.let { loadMyMatches(it) }

    }


    /**
     * A null array leaves the screen as it is. Otherwise the game list comes from
     * Constants.getGames and sets the number and order of tabs and fragments.
     */
    private fun setUpMatchViewPager(jsonArray: JsonArray?) {

        jsonArray?.let {

            val matchGames = Constants.getGames(UpcomingMatchListFrag::class.java)

            // With 6 games the tabs scroll; with 2 to 5 they share the width; a single game hides
            // the strip.
            binding.tabLtHomeGames.isVisible = matchGames.size > 1
            binding.tabLtHomeGames.tabMode =
                if (matchGames.size > 5) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED

            val tabTitles = ArrayList(matchGames.map { getString(it.titleRes) })

            // Keeping every game page alive means a page's list and scroll position survive tab
            // switches.
            binding.homeViewPager.offscreenPageLimit = matchGames.size

            // Each fragment is created by reflection and starts with loading deferred. Its game
            // category goes into its arguments under "85". Upcoming lists also get a hook that
            // stops the refresh spinner once their data arrives.
            if (fragments.isNullOrEmpty()) {
                fragments = ArrayList(matchGames.map {
                    (it.fragmentClass!!.newInstance() as Fragment).apply {
                        (this as? BaseFrag<*>)?.setLoadOnCreate(false)
                        // Set the gameCategory in the fragment
                        val bundle = Bundle().apply {
                            putString("85", it.gameCategory)
                        }
                        this.arguments = bundle

                        (this as? UpcomingMatchListFrag)?.onDataLoaded = {
                            binding.swipeRefresh.isRefreshing = false
                        }
                    }
                })
            }

            // Only the first page loads on creation; the page-change listener turns loading on for
            // the others when they are selected.
            fragments!![initialIndex].also {
                (it as? BaseFrag<*>)?.setLoadOnCreate(true)
            }

            // A new adapter is built on each call, wrapping the same fragment instances.
            binding.homeViewPager.adapter =
                TabViewPagerAdapter(childFragmentManager, fragments!!, tabTitles)

            binding.tabLtHomeGames.setupWithViewPager(binding.homeViewPager)

            // selectedTabPosition is -1 while no tab is selected, so initialIndex is the fallback.
            selectedGameCategory =
                matchGames[
                    if (binding.tabLtHomeGames.selectedTabPosition == -1)
                        initialIndex
                    else
                        binding.tabLtHomeGames.selectedTabPosition
                ].gameCategory

            selectedGameCategory?.let {
                loadMyMatches(it)
            }

            selectedGameCategory?.let {
                loadBanners(it)
            }

            binding.tabLtHomeGames.getTabAt(initialIndex)!!
                .setTabTypeface(ResourcesCompat.getFont(requireContext(), R.font.tab_selected)!!)


            // The listener added here keeps the selected tab styled, updates the shared category
            // and reloads my matches and banners for it.
            binding.tabLtHomeGames.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.setTabTypeface(ResourcesCompat.getFont(requireContext(), R.font.tab_unselected)!!)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.setTabTypeface(ResourcesCompat.getFont(requireContext(), R.font.tab_selected)!!)

                    // Resolve gameCategory directly from fragment
                    val fragment = fragments!![tab.position]
                    // For a page that isn't an UpcomingMatchListFrag, the previous category is
                    // kept.
                    if (fragment is UpcomingMatchListFrag) {
                        selectedGameCategory = fragment.gameCategory
                    }

                    // Update MatchListAdapter's gameCategory
                    matchAdapter?.gameCategory = selectedGameCategory!!

                    selectedGameCategory?.let { loadMyMatches(it) }
                    selectedGameCategory?.let { loadBanners(it) }
                }
            })

            // Runs after setupWithViewPager, because that call rebuilds the tabs from the
            // adapter's titles and would discard icons set earlier.
            matchGames.forEachIndexed { index, category ->
                binding.tabLtHomeGames.getTabAt(index)?.loadImageInTab(category.iconRes)
                binding.tabLtHomeGames.getTabAt(index)?.text = getString(category.titleRes)
            }

            // Match taps open a lineup bottom sheet instead of the match detail screen. When a
            // match's countdown runs out, both lists refresh.
            matchAdapter = selectedGameCategory?.let { category ->
                MatchListAdapter(
                    requireContext(), myMatches, MatchStatus.Upcoming, category,
                        baseAct =activity as BaseAct<*>,
                        openDetailOnClick = false,
                        onMatchClick = { match ->
                            // Show the bottom sheet
                            val lineupsOutSheet = LineupAnnouncementFragment(match, category)
                            lineupsOutSheet.show(childFragmentManager, "lineups_out")
                        },
                        onTimesUp = {
                            refreshMyMatches()
                        }
                )
            }!!

            binding.homeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) = Unit

                override fun onPageSelected(position: Int) {

                    // Expand the AppBarLayout again when the page changes
                    binding.appBar.setExpanded(true)

                    // Marks a page's fragment to load when it is selected for the first time.
                    if (position != initialIndex) {
                        (fragments!![position] as? BaseFrag<*>)?.setLoadOnCreate(true)
                    }

                    // On upcoming-list pages the toolbar scrolls away and collapses with the list.
                    // Other pages only keep the snap flag, so the toolbar does not scroll away
                    // with them.
                    binding.homeViewPager.adapter?.let {
                        val currentFragment = (it as TabViewPagerAdapter).getItem(position)
                        if (currentFragment is UpcomingMatchListFrag) {
                            currentFragment.binding.rvMatchList.scrollToPosition(0)
                            // Set scroll flags to enable scrolling for UpcomingMatchFrag
                            val params = binding.toolbarContainer.layoutParams as AppBarLayout.LayoutParams
                            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                            binding.toolbarContainer.layoutParams = params
                        } else {

                            // Other pages keep only the snap flag
                            val params = binding.toolbarContainer.layoutParams as AppBarLayout.LayoutParams
                            params.scrollFlags =  AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

                            binding.toolbarContainer.layoutParams = params
                        }
                    }
                }
            })



            // attachToRecyclerView throws when an OnFlingListener is already set, so a repeated
            // setup skips attaching a second helper.
            val snapHelper = PagerSnapHelper()  // for one item at a time
            if (binding.myMatchesRv.onFlingListener == null) {
                snapHelper.attachToRecyclerView(binding.myMatchesRv)
            }


            // The adapter shares myMatches, so later data updates need only a notify.
            binding.myMatchesRv.adapter = matchAdapter

        }


    }

    /**
     * Logged-out users never request. A call made while another request is in flight is dropped,
     * not queued.
     */
    private fun loadMyMatches(gameCategory: String) {
        if (prefUtil.isLoggedIn() && !isMyMatchesLoading) {
            isMyMatchesLoading = true
            myMatchesModel.getALlRecentMatches(gameCategory, javaClass)
        }
    }

    /**
     * No in-flight guard, so each tab change sends a new banner request.
     */
    private fun loadBanners(gameCategory: String) {
        homeModel.getBannersList(gameCategory, javaClass)
    }

    /**
     * Ticks are ignored; only the 10-second finish matters. Each finish moves one page forward and
     * starts the timer again, so the loop runs until it is cancelled. Moving onto the last clone
     * is mapped back to the first real slide by onPageScrollStateChanged.
     */
    private val bannerAutoScrollTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            try {
                binding.viewPagerHomeAdsBanner.currentItem++
            } catch (e: Exception) {
            }
            // Runs even when the page advance threw, so the loop continues.
            start()
        }
    }

    private fun setClickListeners() {

        binding.btnMyMatches.setOnClickListener(::onMyMatchesClicked)
        binding.btnSeeAll.setOnClickListener(::onSeeAllClicked)

    }

    /**
     * Opening the banner is left to BannerHandlerImpl, which receives the current login state and
     * the banner's showDescription flag.
     */
    override fun onBannerClick(banner: BannerModel) {
        Utils.log("onBannerItemClick", 1, "onBannerClicked: BannerType:${banner.bannerType}")
        Utils.log("HomeFrag.kt", 1, "onBannerClicked: BannerType:${banner.link}")
        Utils.log("HomeFrag.kt", 1, "onBannerClicked: BannerType:")
        bannerHandler.handleBanner(requireActivity() as BaseAct<*>, banner.showDescription, banner, prefUtil.isLoggedIn(), false)
    }

    /**
     * None of the empty methods from here on carries override, so each one is a plain public
     * member whose body does nothing.
     */
    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {

    }

    fun onBannerListFetched(response: ResBannerList) {

    }

    fun onBannerListRefreshed(resBannerList: ResBannerList) {

    }

    fun onBannersLoaded(resBannerList: ResBannerList) {

    }

    fun onBannerLogLogged(bannerLog: JsonElement) {

    }

    fun onLeaderboardLoaded(response: ResLeaderboard) {

    }

    fun onJsonPayloadLoaded(response: JsonElement) {

    }

    fun onJsonResponseLoaded(response: JsonElement) {

    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {

    }

    fun onPlayerScoreLoaded(resScore: ResPlayerScore) {

    }

    fun onMyTeamLoaded(team: ResMyTeam?) {

    }

    fun onJoinedLeaguesLoaded(resJoinedLeague: ResJoinedLeague) {

    }

    fun onLeagueJoined(resJoinLeague: ResJoinLeague) {

    }

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    fun onPointSystemLoaded(pointSystem: JsonElement) {

    }

    fun onStatsJsonLoaded(response: JsonElement) {

    }

    fun onLeaderboardResponse(response: ResLeaderboard) {

    }

    fun onDreamTeamLoaded(response: ResDreamTeam) {

    }

    fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {

    }

    fun onSharedTeamLoaded(response: ResSharedTeamModel) {

    }

    fun onSeasonPointsLoaded(response: ResSeasonPoints) {

    }

    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {

    }

    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {

    }

    fun onTeamPlayersLoaded(response: ResTeamPlayers) {

    }

    fun onDataJsonLoaded(response: JsonElement) {

    }

    fun onMatchSelected(matchModel: MatchModel) {

    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {

    }

    fun onRecentMatchesLoaded(resMatchList: ResMatchList) {

    }

    fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {

    }

    fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {

    }

    // HomeModel hands the home banners over under HomeView's name
    override fun onBannerListLoaded(resBannerList: ResBannerList) = showBanners(resBannerList)

    /**
     * Banners are shown in ascending position order. An empty or null list hides the pager and
     * leaves the previous items in adsBannerList.
     */
    override fun showBanners(resBannerList: ResBannerList) {
        binding.shimmerBanner.stopShimmer()
        binding.shimmerBannerCl.isVisible = false
        Utils.log("TAG", 1, "onBannersResponseSuccess :resBannerList.banners.size: ${resBannerList.banners?.size}")
        Utils.log("TAG", 1, "onBannersResponseSuccess :resBannerList.banners: ${resBannerList.banners}")
        if (!resBannerList.banners.isNullOrEmpty()) {
            adsBannerList.clear()
            adsBannerList.addAll(resBannerList.banners!!.sortedBy { it.position })
            binding.viewPagerHomeAdsBanner.isVisible = true
            adsBannerAdapter?.notifyDataSetChanged()
            // Auto scroll only when there is more than one banner
            if (adsBannerList.size > 1) {
                // Reset after the data change so the pager shows the first real slide, not a
                // clone.
                binding.viewPagerHomeAdsBanner.currentItem = 1
                bannerAutoScrollTimer.start()
            }
        } else {
            binding.viewPagerHomeAdsBanner.isVisible = false
        }
        Utils.log("TAG", 1, "adsBannerList: ${adsBannerList.size}")
    }

    override fun showUpcomingMatches(resMatchList: ResMatchList) {

    }

    /**
     * Null data counts as an empty list, and then the my-matches section is hidden. Clearing the
     * loading flag here lets the next loadMyMatches go through.
     */
    override fun showCompletedMatches(resMatchList: ResMatchList) {
        isMyMatchesLoading = false

        myMatches.clear()
        resMatchList.data?.let { myMatches.addAll(it) }
        binding.llMyMatches.isVisible = myMatches.isNotEmpty()

        binding.swipeRefresh.isRefreshing = false
        binding.myMatchesRv.adapter?.notifyDataSetChanged()

    }

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {

    }

    fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {

    }

    override fun onMatchListLoaded(resMatchList: ResMatchList) {

    }

    /**
     * targetIndex is -1 when fragments is null or no page is an UpcomingMatchListFrag, and then
     * the current page stays as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //to handle the activity result, switch the pager to the upcoming match list
        val targetIndex = fragments?.indexOfFirst {
            it is UpcomingMatchListFrag && it.gameCategory == it.gameCategory
        } ?: -1
        targetIndex.takeIf { it >= 0 }?.let {
            binding.homeViewPager.currentItem = it
        }
    }

    /**
     * Delivered on the main thread in posting order. Join events reload only my matches;
     * RefreshMyMatches runs the same path as pull-to-refresh.
     */
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        when (event) {
            is Event.RefreshUpComingMatch -> {
                // Only an upcoming-list fragment whose gameCategory is null is reloaded and
                // brought to the front.
                val targetIndex = fragments?.indexOfFirst {
                    it is UpcomingMatchListFrag && it.gameCategory == null
                } ?: -1
                targetIndex.takeIf { it >= 0 }?.let {
                    (fragments!![it] as? UpcomingMatchListFrag)?.let { it1 -> it1.loadUpcomingMatches() }
                    binding.homeViewPager.currentItem = it
                }
            }
            is Event.JoinLeague, is Event.JoinPrivateLeague -> {
                selectedGameCategory?.let {
                    loadMyMatches(it)
                }
            }
            is Event.RefreshMyMatches -> {
                onRefresh()
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.log("Fantasy", 1, "HomeFragment onResume called ...")

    }

    override fun onPause() {
        super.onPause()
        Utils.log("Fantasy", 1, "HomeFragment onPause called ...")
    }

    /**
     * Registering again without unregistering makes EventBus throw, so this call is paired with
     * the unregister in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * The timer is cancelled before the view is destroyed, so onFinish no longer reaches the
     * banner pager through binding.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)


        try{
            bannerAutoScrollTimer.cancel()
        }catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }


    fun onJoinedPlayersLoaded(response: ResJoinedMatchPlayers) {

    }

    /**
     * Any failure clears the my-matches guard and the spinner. Request code 46 only stops the
     * banner shimmer; every other failure shows its message as a toast.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        isMyMatchesLoading = false
        binding.swipeRefresh.isRefreshing = false

        Utils.log("TAG", 1, "GET_BANNERS:onResponseFailure: $errorMessage}")
        // 46 is the banner list request
        if (requestCode == 46)
            try {


                binding.shimmerBanner.stopShimmer()
                binding.shimmerBannerCl.isVisible = false

            } catch (e: Exception) {
                e.printStackTrace()
                Utils.log("TAG", 1, "GET_BANNERS: ${e.printStackTrace()}")
            }
        else
            showToast(errorMessage)

        // Runs for both failure branches.
        removeLoadingViewOnUi()

    }

    /**
     * Pull-to-refresh reloads both the selected game's upcoming list and my matches.
     */
    override fun onRefresh() {
        refreshMyMatches()
    }

    /**
     * Reloads the upcoming matches of the selected game and the user's own matches.
     */
    private fun refreshMyMatches() {
        // Refresh upcoming matches
        val targetIndex = fragments?.indexOfFirst {
            it is UpcomingMatchListFrag && it.gameCategory == selectedGameCategory
        } ?: -1
        // -1 when fragments is null or no page has the selected category; then only my matches
        // reload, and the pager stays where it is.
        targetIndex.takeIf { it >= 0 }?.let {
            (fragments!![it] as? UpcomingMatchListFrag)?.loadUpcomingMatches()
            binding.homeViewPager.currentItem = it
        }

        // Refresh my matches
        selectedGameCategory?.let { loadMyMatches(it) }
    }

}
