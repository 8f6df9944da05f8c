/*
 * Builds the tabbed screen for one match from the match model in its arguments. It creates a list
 * of child fragments and a parallel list of tab titles, both shaped by match status, the post id
 * and the scorecard flag, then binds them to a ViewPager and TabLayout. Each child is told not to
 * load on create, and a tab's fragment is switched to load the first time that tab is selected. A
 * counts request, made at the end of setup and again after team or league bus events, adds the
 * user's contest and team counts to the matching tab labels.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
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
import com.selbevo.databinding.ContestTabLtBinding
import com.selbevo.databinding.FragMatchBinding
import com.selbevo.helper.Event
import com.selbevo.helper.util.setTabTypeface
import com.selbevo.main.dashboard.BannerItemClickListener
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class MatchDetailFrag : BaseFrag<FragMatchBinding>(R.layout.frag_match), BannerItemClickListener, MatchDetailView {

    private val bannerHandler = BannerHandlerImpl()
    /**
     * Read once from the arguments in initData; setup, counts requests and the bus handler all
     * dereference it as non-null afterwards.
     */
    private var matchModel: MatchModel? = null
    private var gameCategory: String? = null
    /**
     * Index order here is the tab and page order, so onTabSelected, onCountsSuccess and
     * refreshCurrentFragment all look fragments up by tab position.
     */
    var matchCategoryFragments: ArrayList<Fragment>? = null
    /**
     * Receives true when the selected tab holds a FantasyTipsFrag or a ContestScorecardFrag, and
     * false for any other tab.
     */
    var onTabSelectionListener: ((isHideDashboard: Boolean) -> Unit)? = null

    private val matchDetailModel: MatchDetailModel by lazy { MatchDetailModel(this) }
    private val cleverTap: CleverTap by inject()
    /**
     * Kept parallel to matchCategoryFragments: entry i labels page i, so the insertions below must
     * follow the same order as the fragment additions.
     */
    private val tabTitles = ArrayList<String>()

    override fun initData() {
        arguments?.let { bundle ->
            matchModel = bundle.getSerializable("84") as MatchModel
            // Falls back to an empty string when the category is absent.
            gameCategory = bundle.getString("85", "")
        }

        matchModel?.let {
            // Setup match tabs
            matchCategoryFragments = ArrayList()

            // Only an upcoming match gets the contests tab, and it is placed first; the reference
            // is also kept in contestsFrag.
            if (it.matchStatus == MatchStatus.Upcoming) {
                // upcoming match
                contestsFrag = ContestsFrag()
                contestsFrag?.arguments = arguments
                matchCategoryFragments?.add(contestsFrag!!)
            }

            // My-contests and my-teams tabs are added for every status and receive the same
            // argument bundle as this fragment.
            matchCategoryFragments?.add(MyContestsFrag().apply { arguments = this@MatchDetailFrag.arguments })
            matchCategoryFragments?.add(MyTeamsFrag().apply { arguments = this@MatchDetailFrag.arguments })
            // The player stats tab is added only for live, completed or in-review matches, after
            // the teams tab.
            if ((it.matchStatus == MatchStatus.Live) || (it.matchStatus == MatchStatus.Completed) || (it.matchStatus == MatchStatus.InReview))
                matchCategoryFragments?.add(PlayerStatsFrag().apply {
                    arguments = this@MatchDetailFrag.arguments?.apply {
                        putBoolean("100", true)
                    }
                })

            // A tips tab is added only when a post id is present; its bundle holds just the
            // address built by substituting that id into the template.
            if (!it.postID.isNullOrBlank()) {
                matchCategoryFragments?.add(FantasyTipsFrag().apply {
                    val bundle = Bundle().apply {
                        putString("112", "https://tips.example//fantasytips/POST_ID".replace("POST_ID", it.postID ?: ""))
                    }
                    arguments = bundle
                })
            }

            if (it.showScorecard && it.matchStatus != MatchStatus.Upcoming) {
                matchCategoryFragments?.add(ContestScorecardFrag().apply {
                    val bundle = Bundle().apply {
                        // The scorecard tab gets a fresh bundle carrying the match model and
                        // category under the same keys read in initData.
                        putSerializable("84", this@MatchDetailFrag.matchModel)
                        putString("85", this@MatchDetailFrag.gameCategory)
                    }
                    arguments = bundle
                })
            }

            // Tabs load their data only once they are selected
            matchCategoryFragments?.forEach {
                (it as? BaseFrag<*>)?.setLoadOnCreate(false)
            }
            // The first tab loads right away
            (matchCategoryFragments?.first() as? BaseFrag<*>)?.setLoadOnCreate(true)

            // Setup TabLayout
            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Swaps in the selected typeface, marks the tab's fragment as loadable, then
                // reports through onTabSelectionListener whether the tab is tips or scorecard.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.setTabTypeface(ResourcesCompat.getFont(requireContext(), R.font.a)!!)
                    // Position 0 was already marked loadable during setup.
                    if (tab.position != 0) // if position==0, data is already loaded
                        (matchCategoryFragments!![tab.position] as? BaseFrag<*>)?.setLoadOnCreate(true)

                    onTabSelectionListener?.invoke(matchCategoryFragments!![tab.position] is FantasyTipsFrag || matchCategoryFragments!![tab.position] is ContestScorecardFrag)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.setTabTypeface(ResourcesCompat.getFont(requireContext(), R.font.b)!!)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            // Example: a live match with a post id and a scorecard ends with five titles, built by
            // the steps below as [d1, e1, h3, c0, B2], matching MyContests, MyTeams, PlayerStats,
            // FantasyTips, ContestScorecard.
            tabTitles.addAll(
                listOf(resources.getString(R.string.d), resources.getString(R.string.d1), resources.getString(R.string.e1))
            )

            if (it.showScorecard && it.matchStatus != MatchStatus.Upcoming) {
                tabTitles.add(resources.getString(R.string.B2))
            }

            // With no contests tab, the first title is dropped and the stats title goes in at
            // index 2, after the contests and teams titles.
            if (it.matchStatus != MatchStatus.Upcoming) {
                tabTitles.removeAt(0)
                tabTitles.add(2, getString(R.string.h3))
            }

            // Index 3 is where the tips fragment sits in both the upcoming and the non-upcoming
            // order.
            if (!it.postID.isNullOrBlank()) {
                tabTitles.add(3, getString(R.string.c0))
            }

            // A limit equal to the page count keeps every child fragment alive while the user
            // moves between tabs.
            binding.viewPager.offscreenPageLimit = matchCategoryFragments!!.size
            binding.viewPager.adapter = TabViewPagerAdapter(childFragmentManager, matchCategoryFragments!!, tabTitles)
            binding.tabs.setupWithViewPager(binding.viewPager)

            // The first tab starts with the same typeface that onTabSelected applies to a selected
            // tab.
            binding.tabs.getTabAt(0)!!.setTabTypeface(ResourcesCompat.getFont(requireContext(), R.font.a)!!)

            // Each tab gets an inflated custom view whose text is the title at the same index.
            for (i in tabTitles.indices) {
                val customViewBinding = DataBindingUtil.inflate<ContestTabLtBinding>(layoutInflater, R.layout.contest_tab_lt, null, false)
                customViewBinding.tabText.text = tabTitles[i]
                binding.tabs.getTabAt(i)?.customView = customViewBinding.root
            }

            // Four or more tabs switch the bar to scrolling; three or fewer share its width.
            if (binding.tabs.tabCount > 3) {
                binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                binding.tabs.tabMode = TabLayout.MODE_FIXED
            }
        }

        // The model is dereferenced non-null here; a missing match id is sent as an empty string.
        matchDetailModel.fetchCounts(matchModel!!.matchId ?: "", MatchDetailFrag::class.java)
        // Pull-to-refresh is turned off for this screen.
        binding.swipeRefresh.isEnabled = false
    }

    /**
     * Requests are tagged with the constant screen name declared further down.
     */
    override fun getRequestTag(): String {
        return screenName
    }

    /**
     * Forwards the banner, its description flag and the login state to the banner handler, marking
     * that the click did not come from a banner details screen.
     */
    override fun onBannerClick(banner: BannerModel) {
        Utils.log("onBannerItemClick", 1, "onBannerClicked: BannerType:${banner.bannerType}")

        bannerHandler.handleBanner(
            requireActivity() as BaseAct<*>,
            banner.showDescription,
            banner,
            prefUtil.isLoggedIn(),
            isBannerDetailsScreen = false
        )
    }

    /**
     * These callbacks have empty bodies, so responses of these kinds change nothing on this
     * screen.
     */
    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {}

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {}

    fun onMatchModelLoaded(matchModel: MatchModel) {}

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {}

    fun onDreamTeamLoaded(response: ResDreamTeam) {}

    fun onBannerLogLoaded(bannerLog: JsonElement) {}

    fun onJoinLeagueResponse(resJoinLeague: ResJoinLeague) {}

    fun onMyTeamLoaded(team: ResMyTeam) {}

    fun onJoinedLeaguesLoaded(resJoinedLeague: ResJoinedLeague) {}

    fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {}

    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {}

    fun onLeaderboardLoaded(response: ResLeaderboard) {}

    fun onJoinedPlayersUpdated(response: ResJoinedMatchPlayers) {}

    override fun onResponseFailure(errorMessage: String, requestCode: Int, responseCode: Int) {}

    fun onGenericResponse(response: JsonElement) {}

    fun onPointSystemLoaded(pointSystem: JsonElement) {}

    fun onPlayerScoreLoaded(resScore: ResPlayerScore) {}

    fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {}

    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {}

    fun onSeasonPointsLoaded(response: ResSeasonPoints) {}

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {}

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {}

    fun onBannersLoaded(response: ResBannerList) {}

    fun onInfoResponse(response: JsonElement) {}

    fun onBannerListUpdated(resBannerList: ResBannerList) {}

    fun onLeaderboardRefreshed(response: ResLeaderboard) {}

    fun onSharedTeamLoaded(response: ResSharedTeamModel) {}

    fun onAutoPickTeamResponse(response: ResponseAutoPickTeam) {}

    fun onRawJsonResponse(response: JsonElement) {}

    fun onTeamPlayersLoaded(response: ResTeamPlayers) {}

    /**
     * Reads data.nMyContestCount and data.nMyTeamCount from the response.
     */
    override fun onCountsSuccess(response: JsonElement) {
        val data = response.asJsonObject.get("data").asJsonObject
        val myContestCount = data.get("nMyContestCount").asInt
        val myTeamCount = data.get("nMyTeamCount").asInt

        // Labels are matched by fragment type, not by fixed index, because the contests tab shifts
        // every other tab by one for upcoming matches.
        for (i: Int in matchCategoryFragments!!.indices) {
            if (matchCategoryFragments!![i] is MyContestsFrag) {
                // A zero count leaves the label unchanged. Example: a count of 2 sets the label to
                // the d1 string followed by " (2)".
                if (myContestCount > 0)
                    binding.tabs.getTabAt(i)?.view?.findViewById<TextView>(R.id.P5)?.text = "${getString(R.string.d1)} ($myContestCount)"
            } else if (matchCategoryFragments!![i] is MyTeamsFrag) {
                if (myTeamCount > 0)
                    binding.tabs.getTabAt(i)?.view?.findViewById<TextView>(R.id.P5)?.text = "${getString(R.string.e1)} ($myTeamCount)"
            }
        }
    }

    fun onMatchDetailUpdated(resMatchDetail: ResMatchDetail) {}

    /**
     * Set only when the match is upcoming; otherwise it stays null.
     */
    var contestsFrag: ContestsFrag? = null
    /**
     * Stops the refresh spinner and loading views, then reloads only the page currently shown.
     */
    fun refreshCurrentFragment(showToast: Boolean) {
        binding.swipeRefresh.isRefreshing = false
        hideProgress()
        removeLoadingViewOnUi()

        // A tab never selected still has loadOnCreate false and is skipped, so its first load
        // stays with the selection path.
        val frag = matchCategoryFragments!![binding.viewPager.currentItem]
        // Only a tab that has already loaded its data gets refreshed
        if ((frag as? BaseFrag<*>)?.loadOnCreate == true) {
            when (frag) {
                is MyTeamsFrag -> {
                    if (showToast)
                        frag.onRefresh()
                }
                is MyContestsFrag -> {
                    if (showToast)
                        frag.onRefresh()
                }
                is PlayerStatsFrag -> {
                    if (showToast)
                        frag.onRefresh()
                }
                is FantasyTipsFrag -> {
                    if (showToast)
                        frag.reloadTips()
                }
                is ContestScorecardFrag -> {
                    // The scorecard is always refetched; every other tab reloads only when
                    // showToast is true.
                    frag.matchDetailModel.fetchMatchScoreCard(frag.matchModel.matchId ?: "")
                }
            }
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread in posting order, so the counts update touches
     * views on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        // Creating a team or joining a public or private league changes the counts, so they are
        // fetched again.
        if (event is Event.NewTeam || event is Event.JoinLeague || event is Event.JoinPrivateLeague) {
            matchModel!!.matchId?.let {
                matchDetailModel.fetchCounts(it, MatchDetailFrag::class.java)
            }
        }
    }

    private val screenName = "MatchDetailFrag"
    /**
     * Registration is tied to the view lifecycle, so bus events arrive only while the binding used
     * by the counts update exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering here balances the register call in onViewCreated; without it, a later
     * onViewCreated would register the same subscriber twice and EventBus would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
