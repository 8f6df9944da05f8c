/*
 * Shows per-player statistics for one match in a sortable list, with team tabs that narrow the
 * list to one of the user's teams and a horizontal column scroll shared by every row. After each
 * HomeAct.resultsLiveData emission, and only for a logged-in user, it builds both lists and asks
 * MatchDetailModel for player stats, selected player ids and the user's teams. The answers come
 * back through the MatchDetailView callbacks, which refill playerList, teamList and
 * selectedPlayerIds in place so the adapters holding those lists see the change. Sorting reorders
 * playerList in place from the state of four header buttons, where a selected button means
 * ascending. A dream team is built from the loaded stats, waits in dreamTeamBeforeStats if its
 * answer arrives first, and is handed to TeamPreviewAct through a static list.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import com.selbevo.api.model.match_details.getPlayerShortName
import com.selbevo.api.model.match_details.isCaptain
import com.selbevo.api.model.match_details.isViceCaptain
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
import com.selbevo.databinding.FragPlayerStatsBinding
import com.selbevo.databinding.RowPlayerStateBinding
import com.selbevo.databinding.RowTeamNameTabBinding
import com.selbevo.helper.custom.OnScrollListener
import com.selbevo.helper.util.loadImage
import com.selbevo.helper.util.logInfo
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.activity.PlayerInfoBsd
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonElement
import java.text.DecimalFormat
import org.koin.android.ext.android.inject

/**
 * MatchDetailView receives the answers to requests made through matchDetailModelLazy;
 * OnScrollListener receives horizontal scrolls of the header and of each row for the shared column
 * offset.
 */
class PlayerStatsFrag :
    BaseFrag<FragPlayerStatsBinding>(R.layout.frag_player_stats), MatchDetailView,
    SwipeRefreshLayout.OnRefreshListener, OnScrollListener {


    /**
     * Read once, on first access, from the arguments bundle; requireArguments throws when the
     * fragment has no arguments, and the cast fails if the entry is not a MatchModel.
     */
    private val matchModel: MatchModel by lazy {
        requireArguments().getSerializable("84") as MatchModel
    }


    /**
     * Created on first use with this fragment passed as its MatchDetailView, whose callbacks below
     * handle the answers; every request made through it passes PlayerStatsFrag::class.java.
     */
    private val matchDetailModelLazy = lazy { MatchDetailModel(this) }
    /**
     * Held so a later tap on a player can dismiss the sheet opened by an earlier tap before a new
     * one is created.
     */
    private var playerInfoSheet: PlayerInfoBsd? = null
    /**
     * Set in readArguments, as an empty string rather than null when a bundle exists without the
     * entry; passed to fetchMyTeams, the player sheet and the team preview.
     */
    private var leagueId: String? = null
    /**
     * Null until the first stats answer; onDreamTeamSuccess uses that null to decide whether it
     * must wait.
     */
    private var playerStatsResponse: ResPlayerStats? = null
    /**
     * When blank, selected player ids are requested for the whole match; otherwise for this
     * league.
     */
    private var matchLeagueId: String? = null
    /**
     * The rows shown by the stats adapter. The adapter keeps this same list instance, so it is
     * only cleared, refilled and sorted in place, never reassigned.
     */
    private val playerList = arrayListOf<MyTeamPlayerModel>()
    /**
     * Unfiltered copy of the last stats answer, used to refill playerList when the selected team
     * tab is tapped again to clear it.
     */
    private val allPlayers = arrayListOf<MyTeamPlayerModel>()
    /**
     * Shared horizontal offset of the stat columns: any row or the header writes it through
     * onScrollChanged, and the header and every row observe it to follow.
     */
    private val scrollPosition = MutableLiveData(INITIAL_SCROLL_POSITION)
    /**
     * Ids of picked players, held as strings and matched against player.playerId.toString() when
     * rows are bound; only requested while the set is empty.
     */
    private val selectedPlayerIds = mutableSetOf<String>()


    override fun getRequestTag(): String = screenTag
    /**
     * Nothing is built until HomeAct.resultsLiveData emits, and then only for a logged-in user;
     * both observers are tied to viewLifecycleOwner, so they stop with the view.
     */
    override fun initData() {
        // Disable pull-to-refresh
        binding.refreshLayout.isEnabled = false

        // Everything below runs again on each emission, so arguments, click listeners and both
        // adapters are set up afresh each time.
        HomeAct.resultsLiveData.observe(viewLifecycleOwner) {
            // Read data from the Bundle
            readArguments()
            bindClickListeners()

            // Removing first leaves a single loginState observer after repeated emissions instead
            // of one per emission.
            appObservers.loginState.removeObservers(viewLifecycleOwner)
            appObservers.loginState.observe(viewLifecycleOwner) {
                if (prefUtil.isLoggedIn()) {
                    // User is logged in, set up adapter and fetch data
                    binding.secondRecycler.adapter = com.selbevo.base.BaseAdapter(
                        R.layout.row_team_name_tab,
                        teamList,
                        { bind: RowTeamNameTabBinding, _: Int, item: MyTeamModel ->
                            bind.teamNameText.text = item.teamName
                            bind.teamNameText.isSelected = item.isTeamSelected
                        },
                        listOf(R.id.teamNameText),
                        { view: View, item: MyTeamModel, position: Int ->
                            if (view.id == R.id.teamNameText) {
                                // Tabs act as a single choice: every other team is cleared before
                                // the tapped one is toggled, so at most one team filters the list.
                                teamList.forEachIndexed { index, subItem ->
                                    if (index != position) subItem.isTeamSelected = false
                                }

                                // Tapping the selected tab again clears it and restores
                                // allPlayers. For example, an 11-player team narrows a 22-player
                                // match to those 11, and a second tap brings back all 22.
                                item.isTeamSelected = !item.isTeamSelected
                                if (item.isTeamSelected) {
                                    playerList.clear()
                                    playerList.addAll(item.playerList)
                                } else {
                                    playerList.clear()
                                    playerList.addAll(allPlayers)
                                }

                                // Passing false keeps the current direction: the list is only
                                // re-sorted by the active column after its content changed.
                                applySort(selectedSortButton, false)
                                binding.secondRecycler.adapter?.notifyDataSetChanged()
                                binding.rvPlayerStats.adapter?.notifyDataSetChanged()
                            }
                        },
                        null
                    )

                    setUpPlayerRecyclerView()
                    fetchPlayerStats()

                    // My teams are requested only when both the match id and leagueId exist; the
                    // answer arrives in onMyTeamsSuccess.
                    val matchId = matchModel.matchId
                    if (matchId != null) {
                        binding.rvPlayerStats.visibility = View.GONE
                        leagueId?.let {
                            matchDetailModelLazy.value.fetchMyTeams(it, matchId, PlayerStatsFrag::class.java)
                        }
                    }
                    binding.rvPlayerStats.visibility = View.VISIBLE
                    binding.sixthLayout.visibility = View.VISIBLE
                } else {
                    // User is not logged in, handle accordingly
                    binding.rvPlayerStats.visibility = View.GONE
                    binding.sixthLayout.visibility = View.GONE
                    // Login is left to the host app through the SDK listener, if one is set;
                    // nothing is fetched in this branch.
                    FantasySportsSDK.sdkInstance.listener?.loginRequired()
                }
            }
        }
    }


    /**
     * Sorts playerList in place by the column of the given header button and shows only that
     * column's arrow icon. With isSelectionBySort true the button's selected state is flipped
     * first, which reverses the direction; false re-applies the current one.
     */
    private fun applySort(view: View?, isSelectionBySort: Boolean) {
        binding.fourthIcon.visibility = View.INVISIBLE
        binding.firstIcon.visibility = View.INVISIBLE
        binding.secondIcon.visibility = View.INVISIBLE
        binding.thirdIcon.visibility = View.INVISIBLE


        if (isSelectionBySort) {
            view?.isSelected = !view?.isSelected!!
        }


        // 1: selected by, 2: points, 4: captain, 5: vice-captain
        val sortingType = when (view) {
            binding.btnPointSorting -> {
                binding.fourthIcon.visibility = View.VISIBLE

                2
            }

            binding.btnSelBySorting -> {
                binding.firstIcon.visibility = View.VISIBLE

                1
            }

            binding.btnSelByCSorting -> {
                binding.secondIcon.visibility = View.VISIBLE

                4
            }

            binding.btnSelByVcSorting -> {
                binding.thirdIcon.visibility = View.VISIBLE

                5
            }

            else -> {
                // Any other view, including null, falls back to the points column.
                binding.fourthIcon.visibility = View.VISIBLE
                2
            }
        }
        // Selected means ascending, unselected means descending. For example, a first tap on an
        // unselected points button selects it and lists the lowest scorers first; a second tap
        // lists the highest first.
        val sortType = view?.isSelected


        // An empty list skips both sorting and the refresh; a list of one element is left as it
        // is.
        if (playerList.isNotEmpty()) {


            when (sortingType) {
                2 -> {
                    if (sortType!!) {
                        if (playerList.size > 1)
                            playerList.sortWith(compareBy(MyTeamPlayerModel::scoredPoints))
                    } else {
                        if (playerList.size > 1)
                            playerList.sortWith(compareByDescending(MyTeamPlayerModel::scoredPoints))
                    }
                }

                1 -> {
                    if (sortType == true) {
                        if (playerList.size > 1)
                            playerList.sortWith(compareBy(MyTeamPlayerModel::playerTakenCount))
                    } else {
                        if (playerList.size > 1)
                            playerList.sortWith(compareByDescending(MyTeamPlayerModel::playerTakenCount))
                    }
                }

                4 -> {
                    if (sortType == true) {
                        if (playerList.size > 1)
                            playerList.sortWith(compareBy(MyTeamPlayerModel::captainTakenCount))
                    } else {
                        if (playerList.size > 1)
                            playerList.sortWith(compareByDescending(MyTeamPlayerModel::captainTakenCount))
                    }
                }

                5 -> {
                    if (sortType == true) {
                        if (playerList.size > 1)
                            playerList.sortWith(compareBy(MyTeamPlayerModel::viceCaptainTakenCount))
                    } else {
                        if (playerList.size > 1)
                            playerList.sortWith(compareByDescending(MyTeamPlayerModel::viceCaptainTakenCount))
                    }
                }
            }
            // A full refresh also triggers the adapter observer that switches the no-data layout.
            binding.rvPlayerStats.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the shimmer while player stats load and, only when no selected ids are held yet, asks
     * for them too. Does nothing without a match id.
     */
    private fun fetchPlayerStats() {
        val matchId = matchModel.matchId ?: return
        binding.shimmerPlayerStats.visibility = View.VISIBLE
        binding.rvPlayerStats.visibility = View.GONE

        binding.layoutNoData.visibility = View.GONE
        matchDetailModelLazy.value.getPlayerStats(matchId, PlayerStatsFrag::class.java)
        // The league request is used when matchLeagueId is set, the match request otherwise; both
        // answers end in onJoinedMatchPlayersFullMatchSuccess.
        if (selectedPlayerIds.isEmpty()) {
            if (matchLeagueId.isNullOrBlank())
                matchDetailModelLazy.value.getSelectedMatchPlayerIDs(matchId, PlayerStatsFrag::class.java)
            else
                matchDetailModelLazy.value.getSelectedLeaguePlayerIDs(matchLeagueId ?: "", PlayerStatsFrag::class.java)
        }
    }

    fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {
    }


    /**
     * Generic list adapter that runs bindFunction for each row and itemClickFunction for taps on
     * the views listed in clickableViews. Its ViewHolder binds every row as RowPlayerStateBinding,
     * so it fits row_player_state, the one layout it is given in this class.
     */
    inner class BaseAdapter<T, B : ViewDataBinding> constructor(@LayoutRes private val layoutRes: Int, private val items: List<T>?, private val bindFunction: ((binding: B, position: Int, item: T) -> Unit)?, clickableViews: List<Int>, private val itemClickFunction: ((view: View, item: T, position: Int) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val clickableViewIds = arrayListOf<Int>()

        init {
            clickableViewIds.addAll(clickableViews)
        }

        /**
         * A null list shows no rows.
         */
        override fun getItemCount(): Int = items?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder is always this adapter's ViewHolder, since onCreateViewHolder creates no
            // other kind.
            with(holder as BaseAdapter<T, B>.ViewHolder) {

                // The binding is looked up from the row view on each bind and cast to B for
                // bindFunction; an exception inside bindFunction is printed, not rethrown.
                val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
                binding!!
                if (!items.isNullOrEmpty() && adapterPosition != RecyclerView.NO_POSITION && items.size >= adapterPosition) {

                    try {
                        bindFunction?.invoke(binding as B, adapterPosition, items[adapterPosition])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val layoutView: View = inflater.inflate(layoutRes, parent, false)
            return ViewHolder(layoutView)
        }

        /**
         * Each new holder subscribes to scrollPosition under the fragment's lifecycle, so its
         * columns follow whichever row or header was scrolled last.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding: RowPlayerStateBinding = RowPlayerStateBinding.bind(view)


            private val scrollObserver = Observer<Int> { scrollX ->
                binding.scrollView.scrollX = scrollX
            }

            init {
                // Listeners are set once per holder; the item is looked up from layoutPosition at
                // click time, so a recycled row reports the item it currently shows.
                clickableViewIds.forEach { clickableItemId -> view.findViewById<View>(clickableItemId)?.setOnClickListener { view1 -> onItemClicked(view1) } }
                scrollPosition.removeObserver(scrollObserver)
                scrollPosition.observe(this@PlayerStatsFrag, scrollObserver)

            }

            private fun onItemClicked(view: View) {
                // An exception from itemClickFunction is logged by its message only and does not
                // reach the caller.
                if (!items.isNullOrEmpty() && layoutPosition != RecyclerView.NO_POSITION && items.size >= layoutPosition) {

                    try {
                        itemClickFunction?.invoke(view, items[layoutPosition], layoutPosition)

                    } catch (e: Exception) {
                        e.message?.let { it.logInfo() }
                    }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")


        override fun getItemViewType(position: Int): Int {
            return 0
        }
    }

    fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {
    }

    fun onPlayerPointsLoaded(response: JsonElement) {
    }

    /**
     * Replaces selectedPlayerIds and, when the host MatchDetailAct's match is a dream team match,
     * asks for the dream team by this fragment's matchModel.id. Rows are then refreshed to update
     * card highlights; a failure there is printed.
     */
    override fun onJoinedMatchPlayersFullMatchSuccess(response: ResJoinedMatchPlayers) {
        selectedPlayerIds.clear()

        response.playerIds?.let { selectedPlayerIds.addAll(it) }

        if (activity is MatchDetailAct) {
            val isDreamTeam = (activity as MatchDetailAct).matchModel.isDreamTeam
            if (isDreamTeam) {
                matchDetailModelLazy.value.getDreamTeam(matchModel.id.toString(), PlayerStatsFrag::class.java)
            }
        }
        try {
            binding.rvPlayerStats.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onLeaderboardLoaded(response: ResLeaderboard) {
    }

    fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onPointSystemLoaded(pointSystem: JsonElement) {
    }

    fun onLeaderboardListLoaded(response: ResLeaderboard) {
    }

    fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {
    }


    /**
     * Builds the stats adapter over playerList and wires the no-data switch and header scroll
     * sync. It runs from the loginState observer each time that reports a logged-in user, so each
     * run installs a new adapter and observer.
     */
    private fun setUpPlayerRecyclerView() {
        // Initialize the adapter for binding player statistics
        val playerAdapter = BaseAdapter(
            layoutRes = R.layout.row_player_state,
            items = playerList,
            bindFunction = { viewHolder: RowPlayerStateBinding, _, player: MyTeamPlayerModel ->

                // Highlight card if player is selected
                viewHolder.run {
                    // Ids are stored as strings, so the player's id is converted before the
                    // lookup.
                    playerCard.isSelected = selectedPlayerIds.contains(player.playerId.toString())

                    // Show captain/vice-captain labels
                    tvCaptain.visibility = if (player.isCaptain() == true) View.VISIBLE else View.GONE
                    tvViceCaptain.visibility = if (player.isViceCaptain() == true) View.VISIBLE else View.GONE

                    // Set player image
                    ivPlayerProfile.loadImage(player.playerImg, R.drawable.ic_player_placeholder, 10)

                    // Set player name
                    playerName.text = player.getPlayerShortName()

                    // Set team flag
                    ivTeamFlag.loadImage(
                        BaseUrl.mediaUrl + player.team?.image,
                        if (player.team?.iTeamId == matchModel.teamA?.teamId) R.drawable.ic_team_a_placeholder else R.drawable.ic_team_b_placeholder,
                        radius = 8
                    )

                    // Set player role
                    roleText.text = player.playerRole?.name ?: ""

                    // Set scored points
                    pointsText.text = DecimalFormat("##.#").format(player.scoredPoints ?: 0.0)


                    // Sort Text Data
                    playerTakenText.text = getString(R.string.player_taken_count, player.playerTakenCount.toString())
                    captainTakenText.text = getString(R.string.player_taken_count, player.captainTakenCount.toString())
                    viceCaptainTakenText.text = getString(R.string.player_taken_count, player.viceCaptainTakenCount.toString())

                    // Mirror the state of the sort buttons on the stat columns
                    pointsText.isSelected = binding.btnPointSorting.isSelected
                    pointsText.isActivated = binding.btnPointSorting.isActivated
                    playerTakenText.isSelected = binding.btnSelBySorting.isSelected
                    playerTakenText.isActivated = binding.btnSelBySorting.isActivated
                    captainTakenText.isSelected = binding.btnSelByCSorting.isSelected
                    captainTakenText.isActivated = binding.btnSelByCSorting.isActivated
                    viceCaptainTakenText.isSelected = binding.btnSelByVcSorting.isSelected
                    viceCaptainTakenText.isActivated = binding.btnSelByVcSorting.isActivated

                    //  Scroll Sync
                    scrollView.post { scrollView.scrollX = scrollPosition.value ?: 0 }
                    // With the shared offset posted above, so it is set after layout and a
                    // recycled row drops its old offset, the row follows scrollPosition; its
                    // listener is set once and kept across rebinds, and each scroll reaches
                    // onScrollChanged.
                    if (scrollView.scrollListener == null) scrollView.scrollListener = this@PlayerStatsFrag


                }

            },
            clickableViews = listOf(R.id.ivPlayerProfile, R.id.playerName),
            itemClickFunction = { view, _, layoutPosition ->
                when (view.id) {
                    R.id.ivPlayerProfile, R.id.playerName -> {
                        // Any sheet still open is dismissed before a new one is created for the
                        // tapped row, with the current playerList and that row's position.
                        playerInfoSheet?.dismiss()
                        //show player info screen
                        playerInfoSheet = PlayerInfoBsd.newInstance(
                            requireActivity() as BaseAct<*>,
                            playerList, matchModel, leagueId ?: "", layoutPosition, null
                        )
                    }
                }
            }
        )

        playerList.size

        // Set the adapter to the recycler view
        binding.rvPlayerStats.adapter = playerAdapter

        // Only onChanged is handled, which matches the notifyDataSetChanged calls used for this
        // list; an empty list swaps the stats columns for the no-data layout.
        binding.rvPlayerStats.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                if (binding.rvPlayerStats.adapter!!.itemCount == 0) {
                    binding.layoutNoData.visibility = View.VISIBLE
                    binding.fifthLayout.visibility = View.GONE
                } else {
                    binding.layoutNoData.visibility = View.GONE
                    binding.fifthLayout.visibility = View.VISIBLE
                }

            }
        })
        // The header reports to the same listener, so scrolling the header also moves every row.
        binding.scrollView.scrollListener = this@PlayerStatsFrag

        // Observed with the fragment itself as lifecycle owner, as the row holders are.
        scrollPosition.observe(this) { newScrollPosition ->
            binding.scrollView.scrollX = newScrollPosition
        }
    }

    /**
     * Returns the first selected sort button in the order points, selected-by, captain,
     * vice-captain. With none selected it marks the points button unselected and activated and
     * returns it, so reading this getter can change button state.
     */
    private val selectedSortButton: LinearLayout
        get() = when {
            binding.btnPointSorting.isSelected -> binding.btnPointSorting
            binding.btnSelBySorting.isSelected -> binding.btnSelBySorting
            binding.btnSelByCSorting.isSelected -> binding.btnSelByCSorting
            binding.btnSelByVcSorting.isSelected -> binding.btnSelByVcSorting
            else -> {
                binding.btnPointSorting.isSelected = false
                binding.btnPointSorting.isActivated = true
                binding.btnPointSorting
            }
        }

    /**
     * Backs the team tab adapter built in initData; onMyTeamsSuccess refills it in place so that
     * adapter keeps seeing it.
     */
    private val teamList: ArrayList<MyTeamModel> = arrayListOf()

    fun onMatchDetailResponse(resMatchDetail: ResMatchDetail) {
    }

    /**
     * On any failed request the arguments are read again, the message shown, and the list revealed
     * even if stats never arrived.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        readArguments()
        showToast(errorMessage)

        binding.shimmerPlayerStats.visibility = View.GONE
        binding.rvPlayerStats.visibility = View.VISIBLE
    }


    fun onJoinLeagueResponse(resJoinLeague: ResJoinLeague) {
    }


    fun onBannerListLoaded(resBannerList: ResBannerList) {
    }

    fun onBannersLoaded(response: ResBannerList) {
    }

    fun onMatchModelLoaded(matchModel: MatchModel) {
    }

    fun onSharedDataLoaded(response: JsonElement) {
    }

    fun onCreateTeamLoaded(resCreateTeam: ResCreateTeam) {
    }

    /**
     * Injected lazily; only resolved in onResume for live matches.
     */
    private val cleverTapLazy: Lazy<CleverTap> = inject()

    override fun onResume() {
        super.onResume()
        if (matchModel.matchStatus == MatchStatus.Live) cleverTapLazy.value.clickedOnPlayerStats()
    }

    /**
     * Replaces the team tabs with the user's teams; a null team list leaves no tabs.
     */
    override fun onMyTeamsSuccess(team: ResMyTeam) {
        teamList.clear()
        teamList.addAll(team.teamList.orEmpty())
        binding.refreshLayout.isRefreshing = false

        binding.secondRecycler.adapter?.notifyDataSetChanged()
    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {
    }

    fun onPlayerScoreLoaded(resScore: ResPlayerScore) {
    }

    fun onJsonDataLoaded(response: JsonElement) {
    }

    fun onTeamPlayersLoaded(response: ResTeamPlayers) {
    }

    /**
     * Grows by one team each time a dream team answer is processed; TeamPreviewAct.teamList is
     * pointed at this same list.
     */
    val dreamTeamList: ArrayList<MyTeamModel> = arrayListOf()
    /** A dream team answer that came before the player stats it is made of. */
    private var dreamTeamBeforeStats: ResDreamTeam? = null
    /**
     * Builds a dream team from the loaded stats: rows whose ids appear in the answer are copied,
     * captain and vice-captain points are scaled, and their sum becomes the team total. Answers
     * whose status is not 200 add nothing.
     */
    override fun onDreamTeamSuccess(response: ResDreamTeam) {
        // The team is picked from the loaded player stats: an answer that comes first waits for them.
        if (playerStatsResponse == null) {
            dreamTeamBeforeStats = response
            return
        }
        // Check if the response status is 200 (success)
        if (response.status == 200) {
            val teamData = response.data
            // Answer ids are matched against the rows currently in playerList, which a selected
            // team tab may have narrowed.
            val playerIds = teamData.aPlayers.map { it.iMatchPlayerId }
            var totalPoints = 0.0
            val dreamTeamPlayerList = arrayListOf<MyTeamPlayerModel>()

            // Identify players from the dream team and adjust points for captain/vice-captain
            playerList.map { it.copy() }.forEach { player ->
                if (playerIds.contains(player.playerId)) {
                    // Captain points are doubled and vice-captain points are multiplied by 1.5.
                    // For example, a 40-point captain counts 80 and a 20-point vice-captain counts
                    // 30. Copies of the players in playerList are changed, so the stats rows keep
                    // the raw values.
                    if (teamData.iCaptainId == player.playerId) {
                        player.captain = 1
                        player.scoredPoints = player.scoredPoints?.times(2)
                    }
                    if (teamData.iViceCaptainId == player.playerId) {
                        player.scoredPoints = player.scoredPoints?.times(1.5)
                        player.viceCaptain = 1
                    }
                    // The total sums the scaled points: a 40-point captain, a 20-point
                    // vice-captain and one 30-point player give 80 + 30 + 30 = 140. A null score
                    // adds nothing.
                    totalPoints += player.scoredPoints ?: 0.0
                    dreamTeamPlayerList.add(player)
                }
            }

            // Create the dream team model and add it to the list
            dreamTeamList.add(
                MyTeamModel().apply {
                    username = ""
                    teamName = teamData.sName
                    this.totalPoints = totalPoints
                    this.playerList = dreamTeamPlayerList
                }
            )
        }
    }


    fun onPointsJsonLoaded(response: JsonElement) {
    }


    fun onSharedTeamLoaded(response: ResSharedTeamModel) {
    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {
    }


    fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {
    }

    fun onBannerLogged(bannerLog: JsonElement) {
    }


    /**
     * Each sort button runs applySort with a toggle; the check-now button opens the dream team
     * preview.
     */
    private fun bindClickListeners() {


        binding.btnPointSorting.setOnClickListener(::onPointSortingClicked)
        binding.btnSelBySorting.setOnClickListener(::onSelBySortingClicked)
        binding.btnSelByCSorting.setOnClickListener(::onSelByCaptainSortingClicked)
        binding.btnSelByVcSorting.setOnClickListener(::onSelByViceCaptainSortingClicked)
        binding.btnCheckNow.setOnClickListener(::onTeamPreviewClicked)


    }


    /**
     * The static TeamPreviewAct.teamList is set to dreamTeamList inside apply, before
     * startActivityAnimated runs, so it holds that list by the time the activity starts.
     */
    private fun onTeamPreviewClicked(view: View) {
        startActivityAnimated(this@PlayerStatsFrag, 
            TeamPreviewAct::class.java,
            TeamPreviewAct.createArgs(
                false, leagueId ?: "", matchModel, 0, isReadOnly = true
            ).apply {

                TeamPreviewAct.teamList = dreamTeamList
            },
            true
        )

    }


    fun onSeasonPointsLoaded(response: ResSeasonPoints) {
    }

    private fun onPointSortingClicked(view: View) {
        applySort(view, isSelectionBySort = true)
    }


    private fun onSelBySortingClicked(view: View) {
        applySort(view, isSelectionBySort = true)


    }


    private fun onSelByCaptainSortingClicked(view: View) {
        applySort(view, isSelectionBySort = true)

    }


    private fun onSelByViceCaptainSortingClicked(view: View) {
        applySort(view, isSelectionBySort = true)
    }

    /**
     * Refreshes leagueId and matchLeagueId from the arguments, with empty strings for missing
     * entries, and shows the no-data layout and check-now button only when the host
     * MatchDetailAct's match is a dream team match. Outside MatchDetailAct these views are left as
     * they are.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            // Get the leagueId from the arguments
            leagueId = args.getString("85", "")

            // Read the dream team flag from the arguments
            args.getBoolean("100", false)


            matchLeagueId = args.getString("121", "")
        }

        Constants.getTeamRules(leagueId.orEmpty())

        // Check if the activity is an instance of MatchDetailAct
        if (activity is MatchDetailAct) {
            // Get the matchModel from the MatchDetailAct activity
            val matchModel = (activity as MatchDetailAct).matchModel
            val isDreamteam = matchModel.isDreamTeam
            // Check if the matchModel isDreamTeam flag is true
            if (isDreamteam) {
                // Show the dream team label and the check-now button
                binding.layoutNoData.visibility = View.VISIBLE
                binding.btnCheckNow.visibility = View.VISIBLE
            } else {
                // Hide the dream team label and the check-now button
                binding.layoutNoData.visibility = View.GONE
                binding.btnCheckNow.visibility = View.GONE
            }
        }
    }


    /**
     * Writing only on change ends the loop where observers set scrollX and the views report that
     * same offset back here.
     */
    override fun onScrollChanged(l: Int) {
        if (scrollPosition.value != l) scrollPosition.value = l
    }

    fun onJoinedLeaguesLoaded(resJoinedLeague: ResJoinedLeague) {
    }


    private companion object {
        const val INITIAL_SCROLL_POSITION = 0
        /**
         * Returned by getRequestTag as this screen's request tag.
         */
        const val screenTag = "PlayerStatsFrag"
    }

    /**
     * Re-requests stats and, when the match id and leagueId exist, the user's teams; the spinner
     * stops at once and the shimmer shows loading instead.
     */
    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = false
        fetchPlayerStats()
        val matchId = matchModel.matchId ?: return
        binding.rvPlayerStats.visibility = View.GONE


        leagueId?.let {
            matchDetailModelLazy.value.fetchMyTeams(it, matchId, PlayerStatsFrag::class.java)
        }
    }

    /**
     * Both selected-player answers are handled the same way.
     */
    override fun onJoinedMatchPlayersSuccess(response: ResJoinedMatchPlayers) {
        onJoinedMatchPlayersFullMatchSuccess(response)
    }

    /**
     * Replaces both player lists with the new stats and re-applies the current sort without
     * changing its direction. The button is flipped here and flipped back by applySort, so an
     * ascending points sort stays ascending; with no button selected, the points button ends up
     * unselected and sorted descending.
     */
    override fun onPlayerStatsSuccess(playerStatsResponse: ResPlayerStats) {
        this.playerStatsResponse = playerStatsResponse

        playerList.clear()
        allPlayers.clear()
        playerList.addAll(this.playerStatsResponse?.data?.players.orEmpty())
        allPlayers.addAll(this.playerStatsResponse?.data?.players.orEmpty())
        selectedSortButton?.let {
            it.isSelected = !it.isSelected
            it.isActivated = !it.isActivated
            applySort(it, isSelectionBySort = true)
        } ?: binding.rvPlayerStats.adapter?.notifyDataSetChanged()

        binding.shimmerPlayerStats.visibility = View.GONE
        binding.rvPlayerStats.visibility = View.VISIBLE
        // Cleared before the call so a deferred dream team answer is processed exactly once, now
        // against these stats.
        dreamTeamBeforeStats?.let {
            dreamTeamBeforeStats = null
            onDreamTeamSuccess(it)
        }
    }

}
