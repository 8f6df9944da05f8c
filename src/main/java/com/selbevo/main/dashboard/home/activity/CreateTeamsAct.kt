/*
 * Lets the user pick players for a team in one match, reading the match, game category, team name
 * and any preselected players from the launch extras. Setup runs in order: init reads the extras,
 * HomeAct.resultsLiveData triggers the pager setup and a player-stats request, and
 * onPlayerStatsSuccess groups players by role, builds one SelectTeamPlayerFrag per role and
 * publishes the roles through playerRoleListLiveData. Selection state is the isPlayerSelected flag
 * on the player objects that LiveData holds, and each emission recomputes counts, credits,
 * progress, tab titles and the Next button. Sort, filter, auto-pick and removal actions change
 * those same objects, then tell every fragment to re-sort, re-filter or refresh.
 */
package com.selbevo.main.dashboard.home.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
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
import com.selbevo.api.model.match_details.PlayerRoleModel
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
import com.selbevo.base.TabViewPagerAdapter
import com.selbevo.databinding.ActCreateTeam1Binding
import com.selbevo.databinding.RowCustomToolbarBinding
import com.selbevo.helper.custom.ProgressBarDrawable
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.getIntOrZero
import com.selbevo.helper.util.getJsonObjectOrNull
import com.selbevo.helper.util.loadImage
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.home.fragments.DiscardTeamBsd
import com.selbevo.main.dashboard.home.fragments.FilterByTeamsBsd
import com.selbevo.main.dashboard.home.fragments.LineupAnnouncementFragment
import com.selbevo.main.dashboard.home.fragments.RemoveUnAnnouncedPlayerBsd
import com.selbevo.main.dashboard.home.fragments.SelectTeamPlayerFrag
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.more.PointSystemAct
import com.selbevo.main.how_to_play.activity.HowToPlayAct
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.utils.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject

/**
 * Implements ViewPager.OnPageChangeListener so the role hint under the tabs follows the visible
 * page, and MatchDetailView so matchDetailModel, built with this activity, can deliver its
 * responses here.
 */
class CreateTeamsAct : BaseAct<ActCreateTeam1Binding>(), ViewPager.OnPageChangeListener,
    MatchDetailView {
    val screenName: String = javaClass.simpleName
    /**
     * The request tag is the runtime simple class name, so a subclass would report its own name
     * rather than this one.
     */
    override fun getRequestTag(): String = screenName
    /**
     * Roles in position order, each holding its players. The value stays null until
     * onPlayerStatsSuccess sets it, so the handlers that use !! on it depend on that response
     * having arrived first.
     */
    val playerRoleListLiveData = MutableLiveData<ArrayList<PlayerRoleModel>>()
    lateinit var matchModel: MatchModel
    /**
     * Read once from the boolean extra "130", which createIntentBundle writes from its isEditTeam
     * argument; false when the extra is missing.
     */
    private val isEditTeam: Boolean by lazy { intent.getBooleanExtra("130", false) }
    lateinit var gameCategory: String
    private val editTeamId: String? by lazy { intent.getStringExtra("93") }
    var lineupAnnouncementFragment: LineupAnnouncementFragment? = null
    var discardTeamBsd: DiscardTeamBsd? = null
    var removeUnAnnouncedPlayerBsd: RemoveUnAnnouncedPlayerBsd? = null
    var filterByTeamsBsd: FilterByTeamsBsd? = null
    var teamName: String? = null
    /**
     * Taken from the extra "155" and only forwarded into each role fragment's arguments. It is
     * separate from the global Utils.isAutoPickTeamSelect, which is what decides whether
     * requestAutoPick runs.
     */
    private var isAutoPickTeam = false
    /**
     * Recomputed from scratch on every playerRoleListLiveData emission in updateTeamCounts. It
     * stays 0 until then, so pressing back before the data arrives closes the screen without the
     * discard sheet.
     */
    private var selectedPlayerCount = 0
    var loadedAnimation: Animation? = null
    /**
     * Ids of the players preselected through the extra "86", filled in onPlayerStatsSuccess. In
     * edit mode onCancelClick compares the current selection against them.
     */
    val previouslySelectedIds = arrayListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.act_create_team_1
    }

    /**
     * The extras must be read first, because the later steps read matchModel, gameCategory and
     * teamName.
     */
    override fun init() {
        cleverTap.teamCreationOpened()
        if (null != intent) {
            intent.extras?.run {
                matchModel = getSerializable("84") as MatchModel
                // getString with a default returns "" when the key is missing, so gameCategory is
                // never null.
                gameCategory = getString("85", "")
                // Falls back to empty. For a new team it is replaced once onJsonElementSuccess
                // arrives.
                teamName = getString("115") ?: ""
                // Bundle.getBoolean returns false when "155" is absent.
                isAutoPickTeam = getBoolean("155")
            }
        }
        setClickListeners()
        // Only a new team asks for the count of the user's existing teams. In edit mode the name
        // passed in the extras is kept.
        if (!isEditTeam) {
            matchDetailModel.getMyMatchTeamCount(matchModel.matchId ?: "", javaClass)
        }

        // The pager is built only when the shared results LiveData delivers a value. LiveData
        // replays its latest value to a new observer, so a value that is already set starts setup
        // once the activity reaches the started state.
        HomeAct.resultsLiveData.observe(this, ::setupViewPagerAdapter)
        // The flag is global in Utils and may have been set before this screen opened. At this
        // point the role list is still null, so requestAutoPick skips clearing selections and only
        // sends the request.
        if (Utils.isAutoPickTeamSelect) {
            requestAutoPick()
        }

        val progressDrawable = ProgressBarDrawable(this)
        bindingAct.progressBar.progressDrawable = progressDrawable

        // The percentage is guarded against a zero total to avoid dividing by zero. Example: 5 of
        // 11 players gives 45.45, truncated to 45. At init nothing has been counted yet, so this
        // yields 0.
        bindingAct.progressBar.progress = (if (teamRules.totalPlayers > 0 && selectedPlayerCount > 0) {
            (selectedPlayerCount.toFloat() / teamRules.totalPlayers) * 100
        } else {
            0f
        }).toInt()
        updateToolbarTitle()
    }

    /**
     * The lineups text in the toolbar gets its listener later, in updateTeamHeader, and only when
     * lineups are out.
     */
    fun setClickListeners() {
        bindingAct.toolbarBinding.logo.setOnClickListener(::onHowToPlayClick)
        bindingAct.toolbarBinding.rightIcon.setOnClickListener(::onPointSystemClick)
        bindingAct.toolbarBinding.secondIcon.setOnClickListener(::onSdkHelpClick)
        bindingAct.toolbarBinding.backIcon.setOnClickListener(::onCancelClick)
        bindingAct.previewButton.setOnClickListener(::onPreviewClick)
        bindingAct.btnNext.setOnClickListener(::onNextClick)
        bindingAct.autoPickButton.setOnClickListener(::onAutoPickClick)
        bindingAct.sortSelectedButton.setOnClickListener(::onSortBySelectedClick)
        bindingAct.sortPointsButton.setOnClickListener(::onSortByPointsClick)
        bindingAct.sortCreditsButton.setOnClickListener(::onSortByCreditsClick)
        bindingAct.filterButton.setOnClickListener(::onFilterTeamsClick)
        bindingAct.lineupsView.setOnClickListener(::onRemoveUnannouncedClick)
    }

    private fun onHowToPlayClick(view: View) {
        val howToPlayList = Constants.getHowToPlay(gameCategory)
        // A category with no how-to-play entries shows a toast instead of opening an empty screen.
        if (howToPlayList.isEmpty()) {
            showToast(getString(R.string.no_data_found))
            return
        }
        startActivityAnimated(
            HowToPlayAct::class.java,
            bundleOf("139" to howToPlayList)
        )
    }

    private fun onPointSystemClick(view: View) {
        val bundle = Bundle()
        bundle.putString("143", gameCategory)
        startActivityAnimated(
            PointSystemAct::class.java,
            bundle
        )
    }

    /**
     * With no selection the screen closes at once. In edit mode it also closes without asking when
     * every previously selected id is still selected. Otherwise, and for any new team that has
     * picks, the discard sheet asks first. Example: editing a team built from A and B after B was
     * deselected shows the sheet. Every exit path clears Utils.isAutoPickTeamSelect so the global
     * flag does not leak into the next screen.
     */
    private fun onCancelClick(view: View) {
        if (selectedPlayerCount > 0) {
            val selectedIds = arrayListOf<String>()
            if (isEditTeam) {
                // check pre selected ids are not disturbed
                playerRoleListLiveData.value!!.forEach {
                    val roleSelectedIds =
                        it.players!!.filter { player -> player.isPlayerSelected }
                            .map { filterPlayer -> filterPlayer.playerId.toString() }

                    selectedIds.addAll(roleSelectedIds)
                }

                if (previouslySelectedIds.any { id -> !selectedIds.contains(id) && isEditTeam }) {

                } else {
                    finishAndHideKeyboard()
                    Utils.isAutoPickTeamSelect = false
                    return
                }
            }

            // Any sheet still showing is dismissed before a new one is created, so at most one
            // discard sheet is on screen.
            discardTeamBsd?.dismiss()
            discardTeamBsd = DiscardTeamBsd()
            discardTeamBsd?.onKeepCallback = {
                cleverTap.clickedOnContinueEditingTeam()
            }
            discardTeamBsd?.onDiscardCallback = {
                cleverTap.clickedOnDiscardTeam()
                finishAndHideKeyboard()
                Utils.isAutoPickTeamSelect = false
            }
            discardTeamBsd?.show(supportFragmentManager, DiscardTeamBsd::class.simpleName)
        } else {
            finishAndHideKeyboard()
            Utils.isAutoPickTeamSelect = false
        }
    }

    /**
     * The selected players are wrapped in a single MyTeamModel and handed over through the static
     * TeamPreviewAct.teamList rather than the bundle. Before the roles load, an empty team is
     * previewed.
     */
    private fun onPreviewClick(view: View) {
        val selectedList = arrayListOf<MyTeamPlayerModel>()

        playerRoleListLiveData.value?.forEach { role ->
            selectedList.addAll(role.players?.filter { player -> player.isPlayerSelected } as ArrayList<MyTeamPlayerModel>)
        }

        val bundle = TeamPreviewAct.createArgs(false, gameCategory, matchModel)

        TeamPreviewAct.teamList = arrayListOf(MyTeamModel().apply {
            playerList = selectedList
        })
        startActivityAnimated(TeamPreviewAct::class.java, bundle, true)
    }

    /**
     * Two checks must pass. First, the count must equal the rule's total. Example: with a total of
     * 11 and 9 picked, the toast asks for 2 more. Second, no role may have isMinimumSelected
     * return true. Only the first failing role is reported, with its minPlayer and full name,
     * because of the break.
     */
    private fun onNextClick(view: View) {
        var canCreateTeam = false
        if (selectedPlayerCount == teamRules.totalPlayers) {
            canCreateTeam = true
            for (it in playerRoleListLiveData.value!!) {
                val name = it.roleName!!
                val data = playerRoleListLiveData.value ?: arrayListOf()
                // The lookup returns the first role with this name. When role names are unique,
                // that is the loop's own element.
                val role = data.firstOrNull { f -> f.roleName == name }
                if (role?.isMinimumSelected()!!) {
                    canCreateTeam = false
                    showToast(
                        getString(
                            R.string.min_players_required,
                            role!!.minPlayer ?: 0,
                            role.getPlayerRoleFullName(this)
                        )
                    )
                    break
                }
            }
        } else {
            showToast(
                getString(
                    R.string.select_more_players,
                    teamRules.totalPlayers - selectedPlayerCount
                )
            )
        }

        if (canCreateTeam) {
            cleverTap.clickedOnNextButtonInCreateTeam()
            // The launch extras are passed on together with the full role list under "87" and the
            // current team name under "115", and the next screen is started with
            // FLAG_ACTIVITY_CLEAR_TOP.
            val bundle = intent.extras
            bundle?.putSerializable("87", playerRoleListLiveData.value)
            bundle?.putString("115", teamName)
            startCreateTeam(bundle, listOf(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    private fun onAutoPickClick (view: View){
        // The global flag is set first because requestAutoPick does nothing while it is false.
        Utils.isAutoPickTeamSelect = true
        requestAutoPick()
    }

    /**
     * -1 means no sort has been chosen yet. applySortOption sets 1, 2 or 3 for the selected,
     * points and credits buttons, and filter changes pass the current value to the fragments as
     * well.
     */
    private var sortOption = -1
    private var sortAscending = false

    private fun onSortBySelectedClick (view: View){
        cleverTap.clickedOnSortPlayerSelectedBy()
        applySortOption(view)
    }

    private fun onSortByPointsClick (view: View){
        cleverTap.clickedOnSortPlayerByPoints()
        applySortOption(view)
    }

    private fun onSortByCreditsClick (view: View){
        cleverTap.clickedOnSortPlayerByCredits()
        applySortOption(view)
    }

    /**
     * The filter starts at BOTH, and the filter sheet is opened with the current choice
     * preselected.
     */
    private var selectedFilterOption = SelectedFilterOption.BOTH

    private fun onFilterTeamsClick (view: View){
        filterByTeamsBsd?.dismiss()
        filterByTeamsBsd = FilterByTeamsBsd().apply {
            arguments = Bundle().apply {
                putSerializable("84", matchModel)
            }
            onOptionSelect = ::onFilterOptionSelect
            selectedOption = selectedFilterOption
        }
        filterByTeamsBsd?.show(supportFragmentManager, "FilterByTeamsBsd")
    }

    private fun onFilterOptionSelect(option: SelectedFilterOption) {
        selectedFilterOption = option
        // The current sort is passed along so filtering keeps the active ordering.
        fragments.forEach { frag -> frag.filterList(option, sortOption, sortAscending) }
    }

    private fun onSdkHelpClick (view: View){
        // The action is sent to the host's listener. The safe call means nothing happens when no
        // listener is registered.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.openWalletShare())
    }

    private fun onRemoveUnannouncedClick (view: View){
        val selectedList = arrayListOf<MyTeamPlayerModel>()

        // Collects players who are selected but have show set to false. This is the same condition
        // that enables lineupsView in updateTeamCounts.
        playerRoleListLiveData.value?.forEach { role ->
            role.players?.let { selectedList.addAll(it.filter { player -> !player.show && player.isPlayerSelected }) }
        }
        removeUnAnnouncedPlayerBsd?.dismiss()
        removeUnAnnouncedPlayerBsd = RemoveUnAnnouncedPlayerBsd().apply {
            arguments = Bundle().apply {
                putSerializable("87", selectedList)
                putSerializable("84", matchModel)
                putString("85", gameCategory)
            }
            onRemoveAction = ::onPlayerRemoveAction
        }
        removeUnAnnouncedPlayerBsd?.show(
            supportFragmentManager,
            RemoveUnAnnouncedPlayerBsd::class.simpleName
        )
    }

    /**
     * Deselects the player or players chosen in the sheet. A new sorted ArrayList is then assigned
     * so the LiveData emits and updateTeamCounts recomputes the totals, and the fragments refresh
     * to redraw the cleared selections.
     */
    private fun onPlayerRemoveAction(action: RemoveUnAnnouncedPlayerBsd.RemoveUnAnnouncedPlayerState) {
        when (action) {
            is RemoveUnAnnouncedPlayerBsd.RemoveUnAnnouncedPlayerState.RemoveMultiplePlayer -> {
                action.player.forEach { player ->
                    player.isPlayerSelected = false
                }

            }

            is RemoveUnAnnouncedPlayerBsd.RemoveUnAnnouncedPlayerState.RemoveSinglePlayer -> {
                action.player.isPlayerSelected = false
            }
        }
        // Sorting by position keeps the list index aligned with the fragment and tab order.
        playerRoleListLiveData.value = ArrayList(playerRoleListLiveData.value!!.sortedBy { it.position })
        fragments.forEach { frag -> frag.refreshAdapter() }
    }

    /**
     * Reachable only through the toolbar text that updateTeamHeader shows when lineups are out for
     * an upcoming match.
     */
    private fun onLineupsClick (view: View){
        lineupAnnouncementFragment?.dismiss()
        lineupAnnouncementFragment = LineupAnnouncementFragment(matchModel, gameCategory)
        lineupAnnouncementFragment?.show(supportFragmentManager, "lineups_out")
    }

    /**
     * Runs only while the global flag is set. Every current selection is cleared first so the
     * picked team replaces it. postValue delivers the list on a later main-thread pass, while the
     * fragments are refreshed immediately. The request is sent only when the match has an id.
     */
    private fun requestAutoPick() {
        if (Utils.isAutoPickTeamSelect) {
            showProgress()
            if (playerRoleListLiveData.value != null) {
                playerRoleListLiveData.value!!.forEach { role ->
                    role.players?.forEach { player ->
                        player.isPlayerSelected = false

                    }
                }
                playerRoleListLiveData.postValue(playerRoleListLiveData.value!!)
                fragments.forEach { it.refreshAdapter() }
            }
            Utils.log(
                "CreateTeamAct.kt", 1,
                "Utils.isAutoPickTeamSelect----------------------------" + Utils.isAutoPickTeamSelect
            )
            matchModel.matchId?.let { matchId ->
                matchDetailModel.getAutoPickTeam(matchId, javaClass)
            }
        }
    }

    /**
     * The tapped button's previous selected state is captured before all three buttons are reset.
     * Tapping the same button again flips it: the first tap on Points gives option 2 ascending,
     * and the second gives descending. A different button was unselected, so it starts ascending.
     * isActivated marks which button is the active sort.
     */
    private fun applySortOption(view: View) {
        val selected = view.isSelected

        bindingAct.selectedIndicator.visibility = View.INVISIBLE
        bindingAct.pointsIndicator.visibility = View.INVISIBLE
        bindingAct.creditsIndicator.visibility = View.INVISIBLE
        bindingAct.sortSelectedButton.isSelected = false
        bindingAct.sortPointsButton.isSelected = false
        bindingAct.sortCreditsButton.isSelected = false
        bindingAct.sortSelectedButton.isActivated = false
        bindingAct.sortPointsButton.isActivated = false
        bindingAct.sortCreditsButton.isActivated = false

        view.isSelected = !selected
        view.isActivated = true

        sortAscending = view.isSelected

        when (view) {
            bindingAct.sortSelectedButton -> {
                bindingAct.selectedIndicator.visibility = View.VISIBLE
                sortOption = 1
            }

            bindingAct.sortPointsButton -> {
                bindingAct.pointsIndicator.visibility = View.VISIBLE
                sortOption = 2
            }

            else -> {
                bindingAct.creditsIndicator.visibility = View.VISIBLE
                sortOption = 3
            }

        }
        fragments.forEach { frag -> frag.sortList(sortOption, view.isSelected) }
    }

    /**
     * The subtitle is the create or edit label followed by teamName. While the name is still
     * empty, only the label and a trailing space show.
     */
    private fun updateToolbarTitle() {
        if (isEditTeam) bindingAct.toolbarBinding.setSubtitle(
            "${getString(R.string.edit_team)} $teamName"
        )
        else bindingAct.toolbarBinding.setSubtitle(
            "${getString(R.string.create_team)} $teamName"
        )
    }

    /**
     * When lineups are out for an upcoming match, the right side shows a tappable lineups label
     * with an info icon. Otherwise it shows a countdown, and only if a start time is known. The
     * header is refreshed after pager setup and again after the player stats arrive.
     */
    private fun updateTeamHeader() {
        if (matchModel.lineupsOut && matchModel.matchStatus == MatchStatus.Upcoming) {
            bindingAct.toolbarBinding.run {
                setRightTextVisible(true)
                setTimerVisible(false)
                rightText.text = getString(R.string.lineups_out)
                // Deferred with post so the icon is applied after the current work on the main
                // thread, once the new text is in place.
                rightText.post { applyTitleDrawable(this) }
                rightText.setOnClickListener(::onLineupsClick)
            }
        } else {
            matchModel.matchStartTime?.let {
                bindingAct.toolbarBinding.run {
                    setTimerVisible(true)
                    setRightTextVisible(false)
                    timer.setDateTime(it)
                }
            }
        }
        bindingAct.teamAShortName.text = matchModel.teamA?.teamShortName
        bindingAct.teamBShortName.text = matchModel.teamB?.teamShortName
        bindingAct.teamSizeText.text = getString(R.string.max_players_per_team, teamRules.maxPlayersInTeam)
        bindingAct.ivLeftTeamFlag.loadImage(
            matchModel.teamA?.teamImage,
            R.drawable.ic_team_a_placeholder
        )
        bindingAct.ivRightTeamFlag.loadImage(
            matchModel.teamB?.teamImage,
            R.drawable.ic_team_b_placeholder
        )
    }

    private fun applyTitleDrawable(toolbar: RowCustomToolbarBinding) {
        toolbar.rightText.setCompoundDrawables(
            null,
            null,
            ContextCompat.getDrawable(this, R.drawable.ic_info)?.apply {
                // The icon is a square three quarters of the text line height. Example: a line
                // height of 40 px gives 30 px. setCompoundDrawables uses the drawable's own
                // bounds, so setBounds is required for the icon to appear at that size.
                val size = (toolbar.rightText.lineHeight * 0.75).roundToInt()
                setBounds(0, 0, size, size)
            },
            null
        )
    }

    override fun onBackPressed() {
        // The system back action goes through the back icon, so it follows the same discard rules
        // as onCancelClick.
        bindingAct.toolbarBinding.backIcon.performClick()
    }

    override fun onJsonElementSuccess(response: JsonElement) {
        // The new team is named after the existing count plus one. Example: an nCount of 2 gives
        // "T3". A missing data object or count gives "T1".
        teamName = "T" + ((response.getJsonObjectOrNull("data")?.getIntOrZero("nCount") ?: 0) + 1)
        updateToolbarTitle()
    }

    /**
     * Counts successful auto-pick responses for the log line only.
     */
    private var autoPickCount = 0

    @Suppress("UNCHECKED_CAST")
    private fun setupViewPagerAdapter(resultArray: JsonArray) {
        bindingAct.viewPager.touchEnabled = true
        bindingAct.viewPager.offscreenPageLimit = fragments.size
        bindingAct.viewPager.adapter =
            TabViewPagerAdapter(supportFragmentManager, fragments as ArrayList<Fragment>, tabTitles)
        bindingAct.tabLayout.setupWithViewPager(bindingAct.viewPager)

        bindingAct.viewPager.addOnPageChangeListener(this)
        loadedAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        updateTeamHeader()
        observePlayerRoleList()

        showProgress()
        matchModel.matchId?.let { matchId ->
            matchDetailModel.getPlayerStats(matchId, javaClass)
        }
    }

    @SuppressLint("SetTextI18n")
    fun observePlayerRoleList() {
        // The observer is tied to this activity's lifecycle, so updates stop when the activity is
        // destroyed.
        playerRoleListLiveData.observe(this) { playerModel ->
            updateTeamCounts(playerModel)
        }
    }

    /**
     * Totals are summed across all roles on every emission. The credit label shows 100 minus the
     * credits spent on selected players. Example: 42.5 spent shows "57.5", and nothing spent shows
     * "100". Next is enabled only at the exact total.
     */
    private fun updateTeamCounts(roleList: ArrayList<PlayerRoleModel>) {
        selectedPlayerCount = 0
        var teamACount = 0
        var teamBCount = 0
        var creditLeft = 0f
        roleList.forEach { role ->
            selectedPlayerCount += role.totalSelectedPlayerCount
            creditLeft += role.totalSelectedCredit
            matchModel.teamA?.teamKey?.let { teamACount += role.getTeamSelectedCount(it) }
            matchModel.teamB?.teamKey?.let { teamBCount += role.getTeamSelectedCount(it) }
        }
        bindingAct.teamACount.text = teamACount.toString()
        bindingAct.teamBCount.text = teamBCount.toString()
        bindingAct.playerCountText.text =
            getString(R.string.selected_players_count, selectedPlayerCount, teamRules.totalPlayers)
        bindingAct.creditText.text = if (creditLeft > 0) "${100.0 - creditLeft}" else "100"
        bindingAct.progressBar.progress = if (teamRules.totalPlayers > 0 && selectedPlayerCount > 0) {
            ((selectedPlayerCount.toFloat() / teamRules.totalPlayers) * 100).toInt()
        } else {
            0
        }

        if (roleList.isNotEmpty()) {
            // Tab titles are rewritten with each role's selected count. Example: a role with 3
            // picks shows its short name followed by "(3)". Titles are matched to roles by index,
            // so both lists must share the position order.
            for (index in 0 until bindingAct.viewPager.childCount) {
                val playerType = roleList[index].roleName?.shortNameRes!!
                tabTitles[index] =
                    getString(playerType) + "(" + roleList[index].totalSelectedPlayerCount + ")"
                bindingAct.tabLayout.getTabAt(index)?.text = tabTitles[index]
            }
        }
        bindingAct.btnNext.isEnabled = selectedPlayerCount == teamRules.totalPlayers
        // The remove-unannounced button is active only after lineups are out and while at least
        // one selected player has show set to false.
        bindingAct.lineupsView.isEnabled =
            roleList.any { it.players?.any { player -> !player.show && player.isPlayerSelected } == true } && matchModel.lineupsOut
    }

    /**
     * An empty result publishes nothing, so the selections cleared by requestAutoPick stay
     * cleared. A non-empty result goes to the global Utils.autoPickTeamLiveData. The pager adapter
     * is notified either way.
     */
    override fun onAutoPickTeamSuccess(response: ResponseAutoPickTeam) {
        hideProgress()
        if (response.aData.isNotEmpty()) {
            Utils.autoPickTeamLiveData.value = response
            autoPickCount++
            Utils.log(
                "CreateTeamAct.kt",
                1,
                "onAUto pick response triggered " + autoPickCount
            )
        }
        bindingAct.viewPager.adapter?.notifyDataSetChanged()
    }

    fun onMatchDetailResponse(resMatchDetail: ResMatchDetail) {

    }

    /**
     * An empty role list shows an error and closes the screen. Otherwise each role receives the
     * players whose playerRole equals its roleName, so a player matching no role is dropped.
     * Players from the "86" extra are marked selected with their captain and vice-captain flags.
     * One fragment and one tab title are then added per role in position order. The LiveData is
     * set last, after the fragments exist, so its first emission drives counts and titles.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPlayerStatsSuccess(playerStatsResponse: ResPlayerStats) {
        if (playerStatsResponse.data?.playerRoleList.isNullOrEmpty()) {
            ToastUtil.showSuccessToast(getString(R.string.empty_player_role_list_error), rootView2, false)
            finishAndHideKeyboard()
            Utils.isAutoPickTeamSelect = false
        } else {
            playerStatsResponse.data!!.playerRoleList!!.forEach {
                it.players = arrayListOf()
                it.players!!.addAll(playerStatsResponse.data!!.players!!.filter { player -> player.playerRole == it.roleName })
            }
            val playerRoleList = ArrayList(playerStatsResponse.data!!.playerRoleList!!.sortedBy { it.position })
            val selectedPlayerList =
                if (intent?.extras?.getSerializable("86") != null)
                    intent!!.extras!!.getSerializable("86") as ArrayList<MyTeamPlayerModel>
                else null

            selectedPlayerList?.let { selectedList ->
                val selectedPlayerIds = selectedList.map { it.playerId }
                playerRoleList.forEach { roleModel ->
                    roleModel.players?.let { players ->
                        val filteredIds =
                            players.filter { playerModel -> playerModel.playerId in selectedPlayerIds }
                        // Captain and vice-captain flags are copied from the passed player with
                        // the same id, and each matching id is recorded for the edit-mode check in
                        // onCancelClick.
                        filteredIds.forEach { filteredId ->
                            selectedList.forEach { selectedPlayer ->
                                if (selectedPlayer.playerId == filteredId.playerId) {
                                    filteredId.isPlayerSelected = true
                                    filteredId.captain = selectedPlayer.captain
                                    filteredId.viceCaptain = selectedPlayer.viceCaptain
                                    previouslySelectedIds.add(filteredId.playerId.toString())
                                }
                            }
                        }
                    }
                }
            }
            playerRoleList.sortedBy { it.position }
                .forEach { roleData ->
                    val bundle = Bundle()
                    bundle.putString("85", gameCategory)
                    bundle.putSerializable(
                        "89",
                        roleData.roleName
                    )
                    bundle.putSerializable("84", matchModel)
                    bundle.putBoolean("155", isAutoPickTeam)
                    fragments.add(SelectTeamPlayerFrag().apply { arguments = bundle })
                    tabTitles.add(
                        (roleData.roleName?.let { getString(it.shortNameRes) }
                            ?: roleData.roleName?.name)
                                + "(" + roleData.totalSelectedPlayerCount + ")"
                    )
                }

            // Index 0 exists because the empty case returned earlier. The hint shows a single
            // number when min equals max. Example: min 1 and max 4 gives "1 - 4", while min and
            // max of 1 gives "1".
            val topRole = playerRoleList[0]
            bindingAct.roleDescText.text = getString(
                R.string.pick_players_of_role,
                if (topRole.minPlayer == topRole.maxPlayer)
                    topRole.minPlayer.toString()
                else "${topRole.minPlayer} - ${topRole.maxPlayer}",
                (topRole.getPlayerRoleFullName(this))
            )
            playerRoleListLiveData.value = playerRoleList
            bindingAct.viewPager.adapter?.notifyDataSetChanged()
            // The offscreen limit equals the role count so every role page stays alive and can
            // receive sort, filter and refresh calls.
            bindingAct.viewPager.offscreenPageLimit = playerRoleList.size
            updateTeamHeader()
        }
        hideProgress()
    }

    /**
     * tabTitles and fragments are parallel to the role list by index, all in position order.
     * onPageSelected and updateTeamCounts rely on that alignment.
     */
    private val tabTitles = ArrayList<String>()
    private val fragments = ArrayList<SelectTeamPlayerFrag>()
    private val matchDetailModel by lazy { MatchDetailModel(this) }
    /**
     * Team rules come from the category in the "85" extra, with "" when there are no extras. They
     * supply totalPlayers and maxPlayersInTeam.
     */
    private val teamRules by lazy {
        Constants.getTeamRules(if (null == intent.extras) "" else intent.extras!!.getString("85", ""))
    }

    /**
     * Provided by Koin injection on first access.
     */
    private val cleverTap: CleverTap by inject()

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Updates the role hint in the same min/max format as onPlayerStatsSuccess, and refreshes the
     * page's fragment when it exists.
     */
    override fun onPageSelected(position: Int) {
        playerRoleListLiveData.value?.get(position)?.let { bean ->
            bindingAct.roleDescText.text = getString(
                R.string.pick_players_of_role,
                if (bean.minPlayer == bean.maxPlayer)
                    bean.minPlayer.toString()
                else "${bean.minPlayer} - ${bean.maxPlayer}",
                (bean.getPlayerRoleFullName(this))
            )
        }
        if (fragments.size > position) fragments[position].refreshAdapter()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 109 is forwarded to this screen's caller,
        // which then closes.
        if (resultCode == RESULT_OK && requestCode == 109) {
            setResult(resultCode, data)
            finishAndHideKeyboard()
            Utils.isAutoPickTeamSelect = false
        }
    }

    override fun onResponseFailure(errorMessage: String, requestCode: Int, responseCode: Int) {
        // Progress is hidden for every failure. Code 40 shows the server message and closes the
        // screen. Code 113 shows a generic message and clears the auto-pick flag, but the screen
        // stays open.
        hideProgress()
        if (requestCode == 40) {
            Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG).show()
            finishAndHideKeyboard()
            Utils.isAutoPickTeamSelect = false
        }
        if (requestCode == 113) {
            Utils.log(
                "CreateTeamAct.kt",
                1,
                "onAuto pick response error $errorMessage, requestCode:$requestCode,responseCode$responseCode"
            )
            Toast.makeText(
                applicationContext,
                "Something went wrong, Please try again",
                Toast.LENGTH_LONG
            ).show()
            Utils.isAutoPickTeamSelect = false
        }
    }

    fun onPlayerInfoResponse(playerInfoResponse: ResPlayerInfo) {
    }

    fun onPointSystemResponse(pointSystem: JsonElement) {
    }

    fun onSingleJoinedLeagueResponse(resSingleJoinedLeague: ResSingleJoinedLeague) {
    }

    fun onJoinedMatchPlayersResponse(response: ResJoinedMatchPlayers) {
    }

    fun onGenericResponse(response: JsonElement) {
    }

    fun onTeamPlayersResponse(response: ResTeamPlayers) {
    }

    fun onJsonDataResponse(response: JsonElement) {
    }

    fun onLeaderboardResponse(response: ResLeaderboard) {
    }

    fun onRawResponse(response: JsonElement) {
    }

    fun onMatchDetailRefreshResponse(resMatchDetail: ResMatchDetail) {
    }

    fun onBannerLogResponse(bannerLog: JsonElement) {
    }

    fun onMatchModelUpdate(matchModel: MatchModel) {
    }

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {
    }

    fun onSeasonPointsResponse(response: ResSeasonPoints) {
    }

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {
    }

    fun onDreamTeamResponse(response: ResDreamTeam) {
    }

    fun onBannerListResponse(response: ResBannerList) {
    }

    fun onLeagueInfoResponse(response: ResLeagueInfoModel) {
    }

    fun onSharedTeamResponse(response: ResSharedTeamModel) {
    }

    fun onJoinLeagueResponse(resJoinLeague: ResJoinLeague) {
    }

    fun onLeaderboardPageResponse(response: ResLeaderboard) {
    }

    fun onJoinedLeagueResponse(resJoinedLeague: ResJoinedLeague) {
    }

    fun onBannersResponse(resBannerList: ResBannerList) {
    }

    fun onPlayerScoreResponse(resScore: ResPlayerScore) {
    }

    fun onJoinedPlayersResponse(response: ResJoinedMatchPlayers) {
    }

    fun onCreateTeamResponse(resCreateTeam: ResCreateTeam) {
    }

    fun onMyTeamResponse(team: ResMyTeam?) {
    }

    companion object {
        /**
         * Writes the same keys that init, teamRules and onPlayerStatsSuccess read. Nullable
         * arguments are written only when non-null, except selectedPlayers, which is always
         * written and may be null. onPlayerStatsSuccess checks it for null before casting.
         */
        fun createIntentBundle(
            matchModel: MatchModel,
            gameCategory: String,
            selectedPlayers: ArrayList<MyTeamPlayerModel>? = null,
            teamCredits: Double? = null,
            isAddTeam: Boolean? = false,
            showPlayerNames: Boolean? = false,
            isLeagueJoined: Boolean? = false,
            leagueId: String? = null,
            teamName: String? = null,
            isEditTeam: Boolean = false,
            isAllowMultipleTeams: Boolean = true,
            isJoinByAds: Boolean = false,
            autoPickTeam: Boolean = false,
        ): Bundle {

            return Bundle().apply {
                putSerializable("84", matchModel)
                putString("85", gameCategory)
                putSerializable("86", selectedPlayers)
                teamCredits?.let { putDouble("108", it) }
                isAddTeam?.let { putBoolean("109", it) }
                showPlayerNames?.let { putBoolean("110", it) }
                isLeagueJoined?.let { putBoolean("111", it) }
                leagueId?.let { putString("93", it) }
                teamName?.let { putString("115", it) }
                putBoolean("130", isEditTeam)
                putBoolean("153", isAllowMultipleTeams)
                Utils.log("CreateTeamAct.kt", 1, "on create team activity Put : isJoinByAds : $isJoinByAds ")
                putBoolean("154", isJoinByAds)
                Utils.log("CreateTeamAct.kt", 1, "on create team activity Put : AUTO_PICK_TEAM : $autoPickTeam ")
                putBoolean("155", autoPickTeam)
            }
        }

    }

    /**
     * Passed to each fragment's filterList to choose which side's players are listed. BOTH is the
     * default.
     */
    enum class SelectedFilterOption {
        TEAM_A,
        TEAM_B,
        BOTH
    }

}
