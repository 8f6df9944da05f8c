/*
 * Shows one PlayerInfoFrag page per player in a ViewPager, with previous and next arrows, a page
 * counter and a close icon. initData reads the player list, per-player keys, titles and start
 * index from the arguments, sets the visibility of the arrows, registers the listeners, and then
 * attaches the PlayerInfoPage adapter and jumps to the start page. The adapter gives each page a
 * copy of all these arguments, with the player and key replaced by those at its position. The many
 * on...Loaded methods have empty bodies, and only onResponseFailure acts, by closing the screen
 * with a toast.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamPlayerModel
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
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragPlayerInfoPagerBinding
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.google.gson.JsonElement

class PlayerInfoPagerFrag : BaseFrag<FragPlayerInfoPagerBinding>(R.layout.frag_player_info_pager),
    MatchDetailView {

    override fun getRequestTag(): String = javaClass.simpleName

    /**
     * playerList is filled in place, so getCount and the page listener read the same list.
     * playerKeys is replaced with the argument list, and getItem indexes it by the same position,
     * so it needs at least as many entries as playerList.
     */
    val playerList: ArrayList<MyTeamPlayerModel>
    var playerKeys: ArrayList<String>
    private var type: ArrayList<String>? = ArrayList()
    var currentPosition = 0
    /**
     * The container dialog sets this before the fragment is shown, and while it is null the close
     * icon does nothing.
     */
    var onCloseListener: (() -> Unit)? = null
    init {
        playerList = ArrayList()
        playerKeys = ArrayList()
    }

    override fun initData() {
        arguments?.let {
            type = it.getStringArrayList("92")
        }
        arguments?.let {
            val keysList=it.getStringArrayList("106")
            // A missing key list keeps the empty list made in init.
            if (keysList!=null)
                playerKeys = keysList
        }
        arguments?.let {
            val playerList = it.getSerializable("89")
            if (playerList != null) {
                // If the value is not an ArrayList, the ClassCastException is caught and logged,
                // and playerList stays empty.
                try {
                    this.playerList.addAll(playerList as ArrayList<MyTeamPlayerModel>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        arguments?.let {
            // getInt returns 0 when the key is absent, so the pager starts on the first page by
            // default.
            currentPosition = it.getInt("117")
        }

        val len = playerList.size
        // The arrows appear only when there are at least two players: one player hides them and
        // three show them.
        if (len > 1) {
            binding.clNavigation.visibility = View.VISIBLE
        } else {
            binding.clNavigation.visibility = View.GONE
        }
        // The counter is 1-based: position 2 of 5 players shows "3/5".
        binding.tvPageCount.text = "${currentPosition+1}/${playerList.size}"
        // The listeners are registered before the adapter and the start page are set.
        setupListeners()
        binding.vpPlayerInfo.adapter = PlayerInfoPage(childFragmentManager)
        // false jumps straight to the start page without a scroll animation.
        binding.vpPlayerInfo.setCurrentItem(currentPosition,false)
        val player = playerList.getOrNull(binding.vpPlayerInfo.currentItem)
    }

    /**
     * Called once from initData, and addOnPageChangeListener adds rather than replaces, so a
     * second call would stack duplicate page listeners.
     */
    fun setupListeners() {

        binding.ivClose.setOnClickListener {
            onCloseListener?.invoke()
        }

        binding.vpPlayerInfo.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Recomputed on every scroll callback from currentItem: on page 0 of 3, previous
                // is disabled and dimmed to alpha 0.5, while next stays enabled.
                binding.ivPrevious.isEnabled = binding.vpPlayerInfo.currentItem > 0
                binding.ivNext.isEnabled = binding.vpPlayerInfo.currentItem < playerList.size - 1

                binding.ivPrevious.alpha = if (binding.ivPrevious.isEnabled) 1f else 0.5f
                binding.ivNext.alpha = if (binding.ivNext.isEnabled) 1f else 0.5f
            }

            override fun onPageSelected(position: Int) {
                val player = playerList[binding.vpPlayerInfo.currentItem]
                // Uses the selected position, 1-based, matching the format set in initData.
                binding.tvPageCount.text = "${position+1}/${playerList.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // ViewPager clamps the target to the valid range, and a disabled arrow does not fire its
        // click listener.
        binding.ivPrevious.setOnClickListener {
            binding.vpPlayerInfo.setCurrentItem(binding.vpPlayerInfo.currentItem-1,true)
        }
        binding.ivNext.setOnClickListener {
            binding.vpPlayerInfo.setCurrentItem(binding.vpPlayerInfo.currentItem+1,true)
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and neighbouring
     * pages stay started. FragmentPagerAdapter calls getItem only for positions that have no
     * fragment in the manager yet.
     */
    inner class PlayerInfoPage
        (fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return playerList.size
        }

        // Copies every container argument into the page, then overwrites "89" with the single
        // player and "106" with the key at this position, so position 2 gets playerList[2] and
        // playerKeys[2].
        override fun getItem(position: Int): Fragment {
            val fragInfo = PlayerInfoFrag()
            fragInfo.arguments = Bundle()
            fragInfo.requireArguments().putAll(this@PlayerInfoPagerFrag.arguments)
            fragInfo.requireArguments().putSerializable("89", this@PlayerInfoPagerFrag.playerList[position])
            fragInfo.requireArguments().putString("106", this@PlayerInfoPagerFrag.playerKeys[position])
            return fragInfo
        }
    }

    fun onMyTeamLoaded(team: ResMyTeam?) {
    }

    fun onJoinedLeagueLoaded(resJoinedLeague: ResJoinedLeague) {
    }

    fun onCreateTeamLoaded(resCreateTeam: ResCreateTeam) {
    }

    fun onJsonDataLoaded(response: JsonElement) {

    }

    fun onJsonResponseLoaded(response: JsonElement) {
    }

    fun onJoinLeagueLoaded(resJoinLeague: ResJoinLeague) {
    }

    fun onMatchLoaded(matchModel: MatchModel) {
    }

    fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {
    }

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {
    }

    fun onMatchDetailRefreshed(resMatchDetail: ResMatchDetail) {
    }

    fun onJoinedMatchPlayersRefreshed(response: ResJoinedMatchPlayers) {
    }

    fun onLeaderboardLoaded(response: ResLeaderboard) {
    }

    fun onLeaderboardRefreshed(response: ResLeaderboard) {
    }

    fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {
    }

    fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {
    }

    fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {
    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {
    }

    fun onTeamPlayersLoaded(response: ResTeamPlayers) {
    }

    fun onPointSystemLoaded(pointSystem: JsonElement) {
    }

    fun onDreamTeamLoaded(response: ResDreamTeam) {
    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {
    }

    fun onPlayerScoreLoaded(resScore: ResPlayerScore) {
    }

    fun onSeasonPointsLoaded(response: ResSeasonPoints) {
    }

    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {
    }

    fun onSharedTeamLoaded(response: ResSharedTeamModel) {
    }

    fun onBannerListLoaded(response: ResBannerList) {
    }

    fun onBannerListRefreshed(resBannerList: ResBannerList) {
    }

    fun onBannerLogged(bannerLog: JsonElement) {
    }

    fun onGenericResponse(response: JsonElement) {
    }

    /**
     * On any failed request the loading view is removed, the message is shown, and a back press is
     * sent to the host activity.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        removeLoadingViewOnUi()

        showToast(errorMessage)
        activity?.onBackPressed()
    }

    fun onResponseJsonLoaded(response: JsonElement) {

    }

}
