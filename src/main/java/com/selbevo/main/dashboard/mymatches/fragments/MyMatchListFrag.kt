/*
 * Shows one tab of the user's own matches, filtered by a MatchStatus and a sport type from the
 * fragment arguments, above a looping carousel of ad banners. initData wires the list adapter and
 * the banner pager and asks MyMatchModel for banners. Matches are requested in onResume, on
 * pull-to-refresh, on connectivity changes and on some bus events. MyMatchModel answers through
 * showUpcomingMatches, showBanners and onResponseFailure, which fill the shared matches and
 * banners lists and switch between shimmer, list and empty views. Only the Upcoming tab registers
 * on the EventBus, where it updates team and contest counts in place.
 */
package com.selbevo.main.dashboard.mymatches.fragments

import android.database.DataSetObserver
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.SourceEnum
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
import com.selbevo.api.model.home.response.sortByDate
import com.selbevo.api.model.home.response.sortByDateDesc
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragMatchListBinding
import com.selbevo.helper.Event
import com.selbevo.main.dashboard.BannerItemClickListener
import com.selbevo.main.dashboard.HomeAdsBannerAdapter
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.home.adapter.MatchListAdapter
import com.selbevo.main.dashboard.home.fragments.LineupAnnouncementFragment
import com.selbevo.main.dashboard.mymatches.model.MyMatchModel
import com.selbevo.main.dashboard.mymatches.view.MyMatchView
import com.selbevo.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * Implements refresh, view callbacks and banner clicks itself, so this one instance is passed as
 * listener to the swipe layout, MyMatchModel and the banner adapter.
 */
class MyMatchListFrag(
) : BaseFrag<FragMatchListBinding>(R.layout.frag_match_list), SwipeRefreshLayout.OnRefreshListener,
    MyMatchView,
    BannerItemClickListener {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Creates myMatchModel and the list adapter that loadMyMatches and the view callbacks rely on;
     * myMatchModel is lateinit, so using it before this runs would throw.
     */
    override fun initData() {
        // Picks the empty-state text for this tab; any other status keeps the layout's default
        // text.
        when (matchStatus) {
            MatchStatus.Upcoming -> binding.noData.noDataTextView.text =
                getString(R.string.no_upcoming_matches)

            MatchStatus.Live -> binding.noData.noDataTextView.text = getString(R.string.no_live_matches)
            MatchStatus.Completed -> binding.noData.noDataTextView.text =
                getString(R.string.no_completed_matches)

            else -> {}
        }
        binding.noData.actionButton.setOnClickListener { onBackClicked(it) }
        // Sport type stays an empty string when the argument is absent; it is read before the
        // adapter and the banner request use it.
        arguments?.let {
            it.getString("85", "")?.let { value ->
                sportType = value
            }
        }
        myMatchModel = MyMatchModel(this)
        // The adapter gets the same matches list that later callbacks clear, refill and notify.
        // openDetailOnClick is false only for Upcoming; onMatchClick shows the lineup dialog with
        // the current sportType, and onTimesUp pops the back stack.
        binding.rvMatchList.adapter = MatchListAdapter(
            requireContext(),
            matches,
            matchStatus,
            sportType,
            activity as BaseAct<*>,
            openDetailOnClick = matchStatus != MatchStatus.Upcoming,
            onMatchClick = {
                LineupAnnouncementFragment(it, sportType).show(childFragmentManager, "lineups_out")
            },
            onTimesUp = {
                requireActivity().supportFragmentManager.popBackStack()
            })
        context?.let { context ->
            bannerAdapter = HomeAdsBannerAdapter(context)
            bannerAdapter?.apply {
                items = banners
                listener = this@MyMatchListFrag
                progressBar = binding.progressBar
            }
            // Runs whenever the banner adapter is notified, as from showBanners, keeping the
            // container and indicator tabs in step with the page count.
            bannerAdapter?.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    super.onChanged()
                    binding.adsContainer.visibility =
                        if (binding.viewPagerAdsBanner.adapter?.count == 0) View.GONE else View.VISIBLE

                    binding.tabLayout.removeAllTabs()
                    // Two pages are left out because pages 0 and count-1 are edge pages that the
                    // pager jumps off. A count of 5 adds three tabs; counts below 3 add none,
                    // since repeat with zero or a negative count does nothing.
                    repeat((binding.viewPagerAdsBanner.adapter?.count ?: 0) - 2) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab())
                    }
                }
            })
            binding.viewPagerAdsBanner.apply {
                visibility = View.VISIBLE
                adapter = bannerAdapter
                // Starts on page 1, the first inner page, so a backward swipe reaches page 0 and
                // is moved to the last inner page.
                currentItem = 1
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Page 1 maps to tab 0. Restarting the timer makes the automatic advance wait
                    // a full ten seconds after every page change, manual or automatic.
                    override fun onPageSelected(position: Int) {
                        binding.tabLayout.getTabAt(position - 1)?.select()
                        bannerAutoScrollTimer.cancel()
                        bannerAutoScrollTimer.start()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        when (state) {
                            ViewPager.SCROLL_STATE_IDLE -> {
                                (binding.viewPagerAdsBanner.adapter?.count ?: 0).let { size ->
                                    if (size < 2)
                                        // With fewer than two pages there is nothing to loop.
                                        return
                                    // Jump from the edge pages back to the matching inner page so the pager loops
                                    when (binding.viewPagerAdsBanner.currentItem) {
                                        // Landing on page 0 jumps without animation to size-2;
                                        // with size 5 that is page 3, the last inner page.
                                        0 -> {
                                            binding.viewPagerAdsBanner.setCurrentItem(
                                                size - 2,
                                                false
                                            )
                                        }

                                        // Landing on the last page jumps to page 1; with size 5,
                                        // page 4 becomes page 1, so swiping forward wraps to the
                                        // start.
                                        size - 1 -> {
                                            binding.viewPagerAdsBanner.setCurrentItem(
                                                1,
                                                false
                                            )
                                        }
                                    }
                                }
                            }

                            else -> {

                            }
                        }
                    }
                })
            }
        }
        // Only banners are requested here; the match list is first loaded by onResume.
        myMatchModel.getMyMatchBanners(sportType, javaClass)
        binding.swipeRefresh?.setOnRefreshListener(this)
        appObservers.connectivity.observe(this) {
            onConnectivityChanged(it)
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun getRequestTag(): String = javaClass.simpleName
    private lateinit var myMatchModel: MyMatchModel
    private val matches = arrayListOf<MatchModel>()

    private val cleverTap: CleverTap by inject()
    /**
     * requireArguments throws if the fragment has no arguments, and the cast fails if the stored
     * value is not a MatchStatus; being lazy, this happens at first use.
     */
    private val matchStatus by lazy { requireArguments().getSerializable("90") as MatchStatus }

    /**
     * Ignores isConnected and reloads from scratch when logged in. Setting skipResumeRefresh stops
     * the next onResume from sending a second request.
     */
    private fun onConnectivityChanged(isConnected: Boolean?) {
        if (prefUtil.isLoggedIn()) {
            matches.clear()
            binding.rvMatchList.adapter?.notifyDataSetChanged()
            skipResumeRefresh = true
            loadMyMatches()
        }
    }

    /**
     * One-shot flag: onResume consumes it by resetting it to false instead of loading.
     */
    var skipResumeRefresh = false
    /**
     * Hides the list behind the shimmer until showUpcomingMatches or onResponseFailure hides the
     * shimmer again.
     */
    private fun loadMyMatches() {
        binding.rvMatchList.visibility = View.GONE
        binding.shimmerMatchList.visibility = View.VISIBLE
        myMatchModel.getMyMatches(sportType, matchStatus.value, SourceEnum.JG, javaClass)
    }

    /**
     * Used for every status. The response list is sorted in place, ascending by date for Upcoming
     * and descending for Live and Completed, then copied into matches; null data yields an empty
     * list and the no-data view.
     */
    override fun showUpcomingMatches(resMatchList: ResMatchList) {
        when (matchStatus) {
            MatchStatus.Upcoming -> {
                resMatchList.data?.sortByDate()
            }

            MatchStatus.Live, MatchStatus.Completed -> {
                resMatchList.data?.sortByDateDesc()
            }

            else -> {}
        }
        matches.clear()
        matches.addAll(resMatchList.data ?: emptyList())
        binding.rvMatchList?.apply {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.match_list_layout_animation
            )
            adapter!!.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }

        // List and no-data view are shown exclusively; the refresh spinner and shimmer are cleared
        // on every success.
        binding.noData.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
        binding.rvMatchList.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        binding.swipeRefresh?.isRefreshing = false
        removeLoadingViewOnUi()
        binding.shimmerMatchList?.visibility = View.GONE

    }

    override fun showCompletedMatches(resMatchList: ResMatchList) {
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so views are changed there even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        // Reacts only on the Upcoming tab, the only one registered on the bus, and only when
        // loadOnCreate is set and the user is logged in.
        if (loadOnCreate && prefUtil.isLoggedIn()
            && matchStatus == MatchStatus.Upcoming
        )
            when (event) {
                is Event.NewTeam -> {
                    // A new team bumps the count of a match already listed; events for other
                    // sports or unlisted matches are ignored.
                    if (event.gameCategory == sportType) {
                        matches.find { it.matchId == event.matchId }?.let { model ->
                            model.teamsCount += 1
                            binding.rvMatchList.adapter?.let {
                                it.notifyDataSetChanged()
                            }
                        }
                    }
                }

                is Event.JoinLeague -> {
                    // A public league join bumps the contest count; if the match is not listed
                    // yet, the whole list reloads so it appears. Private joins are ignored.
                    if (event.gameCategory == sportType && !event.joinPrivate) {
                        val model = matches.find { it.matchId == event.matchId }
                        if (model != null) {
                            model.contestCount += 1
                            binding.rvMatchList.adapter?.let {
                                it.notifyDataSetChanged()
                            }
                        } else {
                            loadMyMatches()
                        }
                    }
                }

                is Event.JoinPrivateLeague -> {}
                else -> {}
            }

    }

    /**
     * Unregisters under the same Upcoming condition used in onViewCreated, keeping the two calls
     * paired; cancelling the timer stops it from moving a pager whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        bannerAutoScrollTimer.cancel()
        if (matchStatus == MatchStatus.Upcoming)
            EventBus.getDefault().unregister(this)
    }

    private var sportType: String = ""


    /**
     * Any failure hides the banner block. A message containing "The data is empty.", matched
     * ignoring case, counts as an empty result and clears the list; any other error shows a toast
     * and keeps the matches already listed.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, responseCode: Int) {
        removeLoadingViewOnUi()

        binding.clBanner.visibility = View.GONE
        if (errorMessage.contains("The data is empty.", true)) {
            matches.clear()
            binding.rvMatchList.adapter?.notifyDataSetChanged()
            binding.noData.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
            binding.rvMatchList.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        } else {
            showToast(errorMessage)
            binding.noData.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
            binding.rvMatchList.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.swipeRefresh.isRefreshing = false

        binding.shimmerMatchList.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume unless a connectivity reload just ran; then the flag is consumed
        // instead.
        if (prefUtil.isLoggedIn() && !skipResumeRefresh)
            loadMyMatches()
        else
            skipResumeRefresh = false
        // Reports the opened tab to analytics on each resume.
        when (matchStatus) {
            MatchStatus.Live -> {
                cleverTap.clickOnMyMatchesLiveTab()
                cleverTap.onGoingMatchOpened()
            }

            MatchStatus.Completed -> {
                cleverTap.clickOnMyMatchesCompletedTab()
                cleverTap.pastMatchesOpened()
            }

            MatchStatus.Upcoming -> {
                cleverTap.clickOnMyMatchesUpcomingTab()
                cleverTap.upcomingMatchOpened()
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (matchStatus == MatchStatus.Upcoming)
            EventBus.getDefault().register(this)
    }

    override fun onRefresh() {
        loadMyMatches()
    }

    private var bannerAdapter: HomeAdsBannerAdapter? = null
    private val bannerHandler = BannerHandlerImpl()
    private val banners = arrayListOf<BannerModel>()
    /**
     * Built on first start or cancel. A ten-second countdown whose ticks do nothing; onFinish
     * advances one page and restarts itself, repeating until cancelled.
     */
    private val bannerAutoScrollTimer: CountDownTimer by lazy {
        object : CountDownTimer(10_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                try {
                    // The increment may land on the last edge page, which the idle-state listener
                    // maps back to page 1; exceptions are printed and the timer still restarts.
                    binding.viewPagerAdsBanner.currentItem += 1
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                start()
            }

        }
    }

    /**
     * Logs the banner type and passes the banner to BannerHandlerImpl, with fetchMatch set to the
     * login state.
     */
    override fun onBannerClick(banner: BannerModel) {
        Utils.log(
            "onBannerItemClick", 1, message = "onBannerClicked: BannerType:${banner.bannerType}"
        )
        bannerHandler.handleBanner(
            requireActivity() as BaseAct<*>,
            showDetail = banner.showDescription,
            bannerModel = banner,
            fetchMatch = prefUtil.isLoggedIn(),
            isBannerDetailsScreen = false
        )
    }

    /**
     * Banners are sorted by their position field; notifying the adapter runs the observer that
     * rebuilds the tabs. Only with more than one banner does the pager move to page 1 and
     * auto-scroll start; a null or empty list hides the banner block.
     */
    override fun showBanners(resBannerList: ResBannerList) {
        binding.shimmerBanner.stopShimmer()
        binding.clBanner.visibility = View.VISIBLE
        val newBanners = resBannerList.banners
        if (!newBanners.isNullOrEmpty()) {
            banners.clear()
            banners.addAll(newBanners.sortedBy { it.position })
            binding.viewPagerAdsBanner.visibility = View.VISIBLE
            bannerAdapter?.notifyDataSetChanged()
            if (banners.size > 1) {
                binding.viewPagerAdsBanner.setCurrentItem(1)
                bannerAutoScrollTimer.start()
            }
        } else {
            binding.clBanner.visibility = View.GONE
            binding.viewPagerAdsBanner.visibility = View.GONE
        }
    }
}
