/*
 * Loads and shows the upcoming matches for one game category, with a shimmer placeholder while
 * waiting. Each resume or refresh calls loadUpcomingMatches, which enqueues the upcoming-match
 * request through HomeModel with request code 23. HomeModel then calls back onMatchListLoaded or
 * onResponseFailure. Both hide the shimmer and choose between the list and the no-data view. The
 * matches list is shared with the adapter set in initData, so the callbacks change it in place and
 * notify the adapter rather than replacing it.
 */
package com.selbevo.main.dashboard.home.fragments

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selbevo.R
import com.selbevo.api.APICallBack
import com.selbevo.api.ApiCall
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragMatchListBinding
import com.selbevo.helper.Event
import com.selbevo.main.dashboard.home.adapter.MatchListAdapter
import com.selbevo.main.dashboard.home.model.HomeModel
import com.selbevo.main.dashboard.home.view.HomeView
import org.greenrobot.eventbus.EventBus

class UpcomingMatchListFrag : BaseFrag<FragMatchListBinding>(R.layout.frag_match_list), HomeView,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Invoked only after a successful list load; the failure path never calls it.
     */
    var onDataLoaded: (() -> Unit)? = null
    private val tagName = this::class.java.simpleName
    /**
     * The adapter holds this same list, so it is cleared and refilled, never reassigned.
     */
    private val matches: ArrayList<MatchModel> = ArrayList()
    /**
     * Built on first use, with this fragment as the view that HomeModel reports results to.
     */
    private val homeModel by lazy { HomeModel(this) }

    /**
     * Read once from the arguments; a missing bundle or key falls back to an empty string.
     */
    val gameCategory: String by lazy {
        arguments?.getString("85", "") ?: ""
    }

    override fun initData() {
        binding.noData.noDataTextView.text = getString(R.string.no_upcoming_matches)
        binding.noData.actionButton.visibility = View.GONE
        // A match click opens the lineup sheet through the child fragment manager. onTimesUp posts
        // RefreshMyMatches on the default EventBus so that subscribers can reload.
        binding.rvMatchList.adapter =
            MatchListAdapter(
                requireContext(),
                matches,
                MatchStatus.Upcoming,
                gameCategory, activity as BaseAct<*>,
                false,
                onMatchClick = { match ->
                    val lineupAnnouncementFragment =
                        LineupAnnouncementFragment(match, gameCategory)
                    lineupAnnouncementFragment.show(childFragmentManager, "lineups_out")
                },
                onTimesUp = {
                    EventBus.getDefault().post(Event.RefreshMyMatches)
                },
                false,
                true
            )

        // The refresh listener is attached but the layout is disabled, so onRefresh only runs if
        // something else enables it.
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setOnRefreshListener(this)
    }

    fun loadUpcomingMatches() {
        // Hides both the results and the empty view, leaving only the shimmer until a callback
        // arrives.
        binding.rvMatchList.visibility = View.GONE
        binding.shimmerMatchList.visibility = View.VISIBLE
        binding.noData.visibility = View.GONE

        apiCall.api.homeModule!!.getUpcomingMatchList(gameCategory)
            .apply {
                // The call is registered with ApiCall under tagName, the same value that
                // getRequestTag returns.
                enqueue(APICallBack(homeModel, 23))
                ApiCall.addCall(tagName, this)
            }
    }

    override fun onBannerListLoaded(resBannerList: ResBannerList) {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMatchListLoaded(resMatchList: ResMatchList) {
        matches.clear()
        // A null data field leaves the list empty, which makes the no-data view show below.
        resMatchList.data?.let { matches.addAll(it) }
        binding.rvMatchList.apply {
            // Reloading and scheduling the layout animation replays the entry animation on every
            // load, not just the first.
            layoutAnimation =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_match_list)
            adapter!!.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }
        binding.noData.visibility =
            if (matches.isEmpty()) View.VISIBLE else View.GONE
        binding.rvMatchList.visibility =
            if (matches.isEmpty()) View.GONE else View.VISIBLE
        binding.swipeRefresh.isRefreshing = false
        removeLoadingViewOnUi()
        binding.shimmerMatchList.visibility = View.GONE
        onDataLoaded?.invoke()
    }

    override fun onSortedMatchListLoaded(resMatchList: ResMatchList) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResponseFailure(errorMessage: String, apiCall: Int, responseCode: Int) {
        removeLoadingViewOnUi()
        binding.shimmerMatchList.visibility = View.GONE
        // A message containing "The data is empty." (in any case) counts as an empty result and
        // clears the old matches. Any other error shows a toast and keeps the previous matches, so
        // the list stays visible if it already had items.
        if (errorMessage.contains("The data is empty.", true)) {
            matches.clear()
            binding.rvMatchList.adapter?.notifyDataSetChanged()
            binding.noData.isVisible = matches.isEmpty()
            binding.rvMatchList.isVisible = !matches.isEmpty()
        } else {
            showToast(errorMessage)
            binding.noData.isVisible = matches.isEmpty()
            binding.rvMatchList.isVisible = !matches.isEmpty()
        }
        binding.swipeRefresh.isRefreshing = false

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the data is fetched again whenever the screen comes back.
        loadUpcomingMatches()
    }

    override fun getRequestTag() = tagName

    override fun onRefresh() {
        loadUpcomingMatches()
    }
}
