/*
 * Shows the contests of one match as a sortable, filterable list, with a looping ad-banner pager,
 * and drives the flow of joining a contest. MatchDetailModel delivers each response to a callback
 * here. onLeaguesSuccess stores the response in matchDetail. updateLeaguesList then rebuilds
 * allLeagues from matchDetail, sorts it by sortIndex, narrows it with activeFilters and switches
 * rvContests between two adapters. A join runs as a chain of requests: joined-league ids, then my
 * teams, then team creation, a payment dialog or a team picker, and finally joinLeague and its
 * result. Utils.pendingItems holds the joined league ids, join counts and team ids, which both the
 * list rows and the join flow read.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.database.DataSetObserver
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.selbevo.BuildConfig
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.FilterListTypes
import com.selbevo.api.model.enums.JoinLeagueResponseType
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.PayoutType
import com.selbevo.api.model.enums.RankType
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.FilterOptions
import com.selbevo.api.model.home.Filtered
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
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
import com.selbevo.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.api.model.profile.response.ResProfile
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragContestsBinding
import com.selbevo.databinding.RowContestListBinding
import com.selbevo.databinding.RowContestListCoreBinding
import com.selbevo.databinding.RowContestListPopularBinding
import com.selbevo.databinding.RowSortItemBinding
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.stickyheader.RecyclerSectionItemDecoration
import com.selbevo.helper.tooltip.ClosePolicy
import com.selbevo.helper.tooltip.Tooltip
import com.selbevo.helper.util.SingularUtil
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.formatDecimal
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.loadImage
import com.selbevo.helper.util.logDebug
import com.selbevo.main.dashboard.BannerItemClickListener
import com.selbevo.main.dashboard.HomeAdsBannerAdapter
import com.selbevo.main.dashboard.home.BannerHandlerImpl
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.home.fragments.ContestDetailFrag
import com.selbevo.main.dashboard.home.fragments.FilterContestBSDFragment
import com.selbevo.main.dashboard.home.fragments.PaymentBSDFragment
import com.selbevo.main.dashboard.home.fragments.TeamPickerFragment
import com.selbevo.main.dashboard.matchdetails.activity.JoinPrivateLeagueAct
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.main.dashboard.matchdetails.activity.PrivateLeagueAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.main.dashboard.profile.view.ProfileView
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import kotlin.math.abs
import kotlin.math.min

/**
 * Implements MatchDetailView and ProfileView so MatchDetailModel can hand responses back here.
 * Many callbacks below return Unit and do nothing; only the league, banner, team, join,
 * joined-league, league-info and failure callbacks change the screen.
 */
class ContestsFrag : BaseFrag<FragContestsBinding>(R.layout.frag_contests), MatchDetailView, SwipeRefreshLayout.OnRefreshListener, ProfileView, BannerItemClickListener {
    //region Fields
    private val bannerHandler = BannerHandlerImpl()
    /**
     * Contest the current join or detail flow works on. A join tap and openContestDetail set it;
     * onMyTeamsSuccess, openTeamSelectionDialog, joinLeagueWithTeams and onJoinLeagueSuccess read
     * it later, so a second tap during a flow switches that flow to the new contest.
     */
    var selectedLeague: LeaguesModel? = null
    /**
     * Set from the argument keyed "84" in initData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var matchModel: MatchModel
    /**
     * Set from the argument keyed "85" in initData; it is sent with every league, team and join
     * request and used for the SDK topic subscription.
     */
    lateinit var gameCategory: String
    /**
     * Set by onRefresh. onLeaguesSuccess clears allLeagues and stops the swipe spinner only while
     * it is true, and onResponseFailure empties the list on an empty-data reply only while it is
     * true.
     */
    private var isRefreshing: Boolean = false
    /**
     * Last league response. updateLeaguesList copies its leagueList into allLeagues on every call,
     * so allLeagues is a sorted, derived view of it. While it is null, the private-league buttons
     * do nothing.
     */
    private var matchDetail: ResMatchDetail? = null
    /**
     * True only after the filter sheet applies a non-empty selection. Together with
     * hasActiveFilters it picks the "no contests for filter" text and shows the reset button.
     */
    private var filtersApplied = false
    /**
     * Toggled by tapping the selected sort option again. While it is true, updateLeaguesList sorts
     * in descending order and the row shows ic_sort_arrow_reversed.
     */
    private var sortAscending = true
    /**
     * Sorted league list given to contestAdapter. The section callback and the popular-row header
     * also read it by position.
     */
    private val allLeagues = arrayListOf<LeaguesModel>()
    /**
     * Lazily built with this fragment as its view, so every request made through it reports back
     * to the callbacks in this class.
     */
    val matchDetailModel by lazy { MatchDetailModel(this) }
    /**
     * Built from R.array.sort_by; each option's id is its array index, and id 0 selects the
     * popularity grouping.
     */
    private val sortOptions = arrayListOf<SortOption>()
    private val screenName: String = ContestsFrag::class.java.simpleName

    /**
     * Injected through Koin; receives the contest, sort, join and participation events.
     */
    val cleverTap: CleverTap by inject()
    private val singularUtil: SingularUtil by inject()
    /**
     * Holds the result of each active filter in turn while updateLeaguesList applies filters.
     * Every filter except entryFilter starts from this list, so filters narrow each other in the
     * order of activeFilters.
     */
    private var filteredLeagues = arrayListOf<LeaguesModel>()
    /**
     * allLeagues regrouped by category with each group sorted by price; this is the list given to
     * popularAdapter.
     */
    private val popularLeagues = arrayListOf<LeaguesModel>()
    /**
     * Starts true. onFilterApplied and resetFilters recompute it from activeFilters, and
     * updateEmptyState reads it for the empty-state text, the reset button and clFilter.
     */
    private var hasActiveFilters: Boolean = true
    /**
     * One-shot flag, so the contest named by the argument keyed "132" opens after the first league
     * load only, not after every refresh.
     */
    private var shouldOpenInitialLeague: Boolean = true
    /**
     * Item list handed to HomeAdsBannerAdapter in initData. onMatchDetailBannersSuccess refills it
     * before notifying the adapter, and the page listener and auto-scroll timer use its size.
     */
    private val adsBanners: ArrayList<BannerModel> = arrayListOf()

    companion object

    /**
     * Both adapters are created on login. updateLeaguesList puts popularAdapter on rvContests for
     * sort id 0 or -1 and contestAdapter for any other sort.
     */
    private var popularAdapter: BaseAdapter<LeaguesModel, ViewDataBinding>? = null
    private var contestAdapter: BaseAdapter<LeaguesModel, ViewDataBinding>? = null
    /**
     * Team id returned by CreateTeamsAct under request code 108. When it is set, onMyTeamsSuccess
     * joins with that team instead of opening the picker. onJoinedLeagueIdsSuccess clears it when
     * a new join tap continues.
     */
    private var selectedTeamId: String? = null
    private var adsBannerAdapter: HomeAdsBannerAdapter? = null
    /**
     * Created on the first filter tap and reused later, so the sheet keeps the same option lists
     * and the same activeFilters instance on every opening.
     */
    private var filterFragment: FilterContestBSDFragment? = null
    /**
     * Set by resetFilters so the next filter sheet opens with isFromReset true; it is cleared
     * right after the sheet is shown.
     */
    private var filterRequested = false
    /**
     * Set by a join tap so that onJoinedLeagueIdsSuccess goes on to fetch the user's teams.
     * fetchLeagues also requests joined ids, and this flag keeps a plain refresh from starting the
     * join flow. It is cleared after that step and on any failure.
     */
    var refreshAfterJoin = false
    /**
     * Id of the selected sort option; 0 and -1 both use popularity grouping.
     */
    private var sortIndex = 0
    /**
     * The single tooltip currently shown; showPopup dismisses it before showing a new one, and its
     * hide callback sets this back to null.
     */
    var tooltip: Tooltip? = null
    private var teamPickerFragment: TeamPickerFragment? = null


    //region Types

    data class SortOption(val id: Int, val name: String, var icon: Int, val isActivated: Boolean)
    //endregion

    //region Contest Adapter Helpers


    /**
     * Factory method to create the adapter used by the contest list.
     */
    fun createContestAdapter(list: ArrayList<LeaguesModel>, isPopular: Boolean): BaseAdapter<LeaguesModel, ViewDataBinding> = BaseAdapter(
        { _: Int -> 0 },
        { _: Int -> if (isPopular) R.layout.row_contest_list_popular else R.layout.row_contest_list },
        list,
        { viewHolder: ViewDataBinding, position: Int, model: LeaguesModel ->
            val isPopularRow = viewHolder is RowContestListPopularBinding
            // Both row layouts include the same core layout, so everything below fills either row
            // type through this one binding.
            val coreBinding =
                (if (isPopularRow) (viewHolder as RowContestListPopularBinding).include else (viewHolder as RowContestListBinding).include)

            // Only popular rows carry a category header; sectionCallback shows it on the first row
            // of each category and hides it on the rest.
            if (isPopular && viewHolder is RowContestListPopularBinding) {
                if (sectionCallback.isSection(position)) {
                    viewHolder.llHeader.visibility = View.VISIBLE
                    // The header image, card colour and remark are read from allLeagues at the
                    // same position. The colour is sColor with a "#" prefix. If loading or parsing
                    // fails, for example because sColor is missing or malformed, the failure
                    // branch reloads the image without a placeholder and uses a gray card.
                    runCatching {
                        viewHolder.imgPopularLeague.loadImage(allLeagues[position].leagueCategory?.sImage, R.drawable.ic_league_placeholder, 10)
                        viewHolder.cvPopularLeague.setCardBackgroundColor(
                            Color.parseColor(allLeagues[position].leagueCategory?.sColor?.let { "#$it" })
                        )
                    }.onFailure {
                        viewHolder.imgPopularLeague.loadImage(allLeagues[position].leagueCategory?.sImage, 0, 14)
                        viewHolder.cvPopularLeague.setCardBackgroundColor(Color.GRAY)
                    }
                    viewHolder.tvCategoryTitle.text = sectionCallback.getSectionHeader(position)
                    viewHolder.tvCategoryRemark.text = allLeagues[position].leagueCategory?.sRemark ?: ""
                } else {
                    viewHolder.llHeader.visibility = View.GONE
                }
            }

            // Private leagues show their name and a private badge. The invite button appears only
            // while the match is upcoming and the league is not full.
            if (model.isPrivateLeague) {
                coreBinding.tvContestName.text = model.contestName
                coreBinding.llPrivateLeague.visibility = View.VISIBLE
                if (matchModel.matchStatus == MatchStatus.Upcoming && !model.isLeagueFull()) {
                    coreBinding.btnInvite.visibility = View.VISIBLE
                } else {
                    coreBinding.btnInvite.visibility = View.GONE
                }
            } else {
                coreBinding.llPrivateLeague.visibility = View.GONE
            }
            // The payout type picks the currency symbol for the prize pool; the when covers all
            // three PayoutType values.
            coreBinding.tvPrizePool.currencyType = when (model.payoutType) {

                    PayoutType.REAL_MONEY -> {
                        CurrencyTextView.CurrencyType.MONEY
                    }

                    PayoutType.CROWN -> {
                        CurrencyTextView.CurrencyType.CROWN
                    }

                    PayoutType.Voucher -> {
                        CurrencyTextView.CurrencyType.Voucher
                    }
                }
            // Voucher pools show fixed text. Other pools show the total payout for the current
            // match status in Indian number format, or an empty amount when the payout is null.
            coreBinding.tvPrizePool.text = if (model.payoutType == PayoutType.Voucher) {
                getString(R.string.prize_pool_voucher)
            } else {
                getString(
                    R.string.prize_pool_amount, model.getTotalPayoutAmount(matchModel.matchStatus)
                        ?.toString()?.formatIndianNumber(3) ?: "")
            }

            // The won-in-contest card exists only in the regular row layout and is always hidden
            // in this list.
            if (viewHolder is RowContestListBinding) {
                viewHolder.cvWonInContest.isVisible = false
            }
            Utils.log("ContestsFrag.kt", 1, "leagueModel.isJoinByAd : ${model.isJoinByAd}")
            // "Free" appears only when the display price is exactly "0" in a crown league. A money
            // league priced "0" still shows the currency symbol with 0.
            if (model.displayPrice == "0" && model.isCrownLeague()) {
                coreBinding.btnEntryFee.text = getString(R.string.free)
                coreBinding.btnEntryFee.currencyType = CurrencyTextView.CurrencyType.EXTRA
            } else {
                coreBinding.btnEntryFee.text = getString(R.string.balance_with_symbol, model.displayPrice)
                coreBinding.btnEntryFee.currencyType = if (model.isCrownLeague()) CurrencyTextView.CurrencyType.CROWN else CurrencyTextView.CurrencyType.MONEY
            }

            // The bonus badge shows when bonusUtil is above 0; a null value counts as 0.
            if ((model.bonusUtil ?: 0) > 0) {
                coreBinding.llBonus.isVisible = true
                coreBinding.tvBonus.text = getString(R.string.percent_value, model.bonusUtil.toString().formatDecimal())
            } else {
                coreBinding.llBonus.isVisible = false
            }


            // Guaranteed takes priority over confirmed. A league is confirmed once totalEntries
            // reaches minEntry; for example, 10 entries with minEntry 10 gives the confirmed icon.
            // The ll_league_status tooltip uses the same order.
            if (model.isConfirmLeague) {
                coreBinding.ivLeagueStatus.setBackgroundResource(R.drawable.ic_guaranteed)
            } else if (model.totalEntries >= model.minEntry) {
                coreBinding.ivLeagueStatus.setBackgroundResource(R.drawable.ic_confirmed)
            }

            else {
                coreBinding.ivLeagueStatus.setBackgroundResource(R.drawable.ic_unconfirmed)
            }

            coreBinding.tvLoyaltyPoints.text = getString(
                R.string.loyalty_points_count,
                model.loyaltyPoints ?: 0
            )

            // The loyalty text is set in every case but is visible only when the league reports
            // loyalty points.
            coreBinding.tvLoyaltyPoints.isVisible = model.hasLoyaltyPoints()

            // Three entry badges. A multi-entry league whose teamJoinLimit is above 1 shows "up to
            // teamJoinLimit". A multi-entry private league without such a limit shows maxEntry -
            // 1, so maxEntry 5 shows up to 4. Anything else shows single entry. The
            // ll_single_entry and ll_multiple_entry tooltips follow the same three cases.
            if (model.isMultipleEntry && (model.teamJoinLimit ?: 0) > 1) {
                coreBinding.llSingleEntry.isVisible = false
                coreBinding.llMultipleEntry.isVisible = true
                coreBinding.tvMultipleEntry.text = getString(R.string.upto_teams, model.teamJoinLimit)
            } else if (model.isMultipleEntry && model.isPrivateLeague) {
                coreBinding.llSingleEntry.isVisible = false
                coreBinding.llMultipleEntry.isVisible = true
                coreBinding.tvMultipleEntry.text = getString(R.string.upto_teams, model.maxEntry - 1)
            } else {
                coreBinding.llSingleEntry.isVisible = true
                coreBinding.llMultipleEntry.isVisible = false
            }
            coreBinding.tvWinnerPercentage.text = getString(
                R.string.percent_value,
                model.winnerPercentage.formatDecimal()
            )
            // Cleared first because rows are reused and the prize block below may not set it, for
            // example when resLeaguePrize is null.
            coreBinding.tvFirstPrize.text = ""
            // The rank type of the last prize row decides the currency. Percentage leagues, and
            // leagues whose last row is Extra or Voucher, compute the display prize from the total
            // payout; the others show the first row's stored prize. The formatted value is kept in
            // toolTipFirstPrize for the first-prize tooltip.
            model.resLeaguePrize?.let { resPrize ->
                model.getTotalPayoutAmount(matchModel.matchStatus)?.toDouble()?.let { totalPayOut ->
                    val firstPrize = if (model.isPercentageLeague() || resPrize.last().rankType == RankType.Extra || resPrize.last().rankType == RankType.Voucher) resPrize[0].getDisplayPrize(totalPayOut)
                    else resPrize[0].prize

                    model.toolTipFirstPrize = firstPrize?.formatIndianNumber(3) ?: ""
                    when (resPrize.last().rankType) {
                        RankType.Money -> {
                            coreBinding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
                            coreBinding.tvFirstPrize.text = getString(R.string.first_prize_amount, firstPrize?.formatIndianNumber(3))
                        }

                        RankType.Bonus -> {
                            coreBinding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
                            coreBinding.tvFirstPrize.text = getString(R.string.first_prize_amount, firstPrize?.formatIndianNumber(3))
                        }

                        // Extra prizes show the raw display value without number formatting, and
                        // "0" when it is null.
                        RankType.Extra -> {
                            coreBinding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.EXTRA
                            coreBinding.tvFirstPrize.text = firstPrize ?: "0"
                        }

                        RankType.CROWN -> {
                            coreBinding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.CROWN
                            coreBinding.tvFirstPrize.text = getString(
                                R.string.balance_with_symbol,
                                firstPrize?.formatIndianNumber(3))
                        }


                        RankType.Voucher -> {
                            coreBinding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.Voucher
                            coreBinding.tvFirstPrize.text = firstPrize ?: getString(R.string.voucher)
                        }


                        else -> {
                            coreBinding.tvFirstPrize.isVisible = false
                            coreBinding.verticalDiv1.isVisible = false
                        }
                    }
                }

            }

            // Joining is only possible for upcoming matches the user may still join
            coreBinding.btnJoin.isEnabled =
                if (matchModel.matchStatus != MatchStatus.Upcoming) {
                    false
                } else {
                    // isAllowJoin gets this league's pendingItems entry, or null when the user has
                    // not joined it.
                    model.isAllowJoin(Utils.pendingItems.find { it.leagueID == model.matchLeagueId })
                }
            // The join container follows the button, so both of the join click targets are
            // disabled together.
            coreBinding.llJoin.isEnabled = coreBinding.btnJoin.isEnabled
            // Fills the fill-level bar and the spot counts.
            bindEntryProgress(coreBinding, model)
        },
        listOf(R.id.ll_main, R.id.btn_join, R.id.ll_join, R.id.btn_share, R.id.ll_first_prize, R.id.ll_winners, R.id.ll_single_entry, R.id.ll_multiple_entry, R.id.ll_bonus, R.id.ll_league_status),
        // Click handler map
        { clickedView: View, model: LeaguesModel, _: Int ->
            when (clickedView.id) {
                // A tap on the row body opens the contest detail screen.
                R.id.ll_main -> {
                    cleverTap.clickOnaIndividualContest()
                    openContestDetail(model)
                }

                // Starts the join chain. It refreshes the joined-league ids first so that join
                // counts are current, and refreshAfterJoin makes onJoinedLeagueIdsSuccess continue
                // to the team fetch. The progress shown here stays until onMyTeamsSuccess or a
                // failure hides it.
                R.id.ll_join, R.id.btn_join -> {
                    showProgress()
                    selectedLeague = model
                    refreshAfterJoin = true
                    matchDetailModel.fetchJoinedLeagueIds(matchModel.matchId.toString(), ContestsFrag::class.java)
                }

                // The tooltip text follows the same three cases as the entry badge in the row
                // binding.
                R.id.ll_multiple_entry, R.id.ll_single_entry -> {
                    if (model.isMultipleEntry && (model.teamJoinLimit
                            ?: 0) > 1
                    ) showPopup(
                        clickedView,
                        getString(R.string.max_teams_allowed, model.teamJoinLimit.toString())
                    ) else if (model.isMultipleEntry && model.isPrivateLeague) {
                        showPopup(
                            clickedView,
                            getString(R.string.max_teams_allowed, (model.maxEntry - 1).toString())
                        )
                    } else {
                        showPopup(
                            clickedView,
                            getString(R.string.max_s_team_allowed, "1"),
                        )
                    }
                }

                // Builds the tooltip from toolTipFirstPrize, which the row binding stored, and
                // applies the currency span to the balance symbol. Rank types other than CROWN,
                // Money and Voucher use the EXTRA style.
                R.id.ll_first_prize -> {
                    val firstPrize = clickedView.findViewById<TextView>(R.id.tv_first_prize)
                    val text = firstPrize!!.applyCurrencySpan(
                        getString(R.string.first_prize_tooltip, model.toolTipFirstPrize),
                        getString(R.string.balance_symbol),
                        when (model.resLeaguePrize?.lastOrNull()?.rankType) {
                            RankType.CROWN -> CurrencyTextView.CurrencyType.CROWN
                            RankType.Money -> CurrencyTextView.CurrencyType.MONEY
                            RankType.Voucher -> CurrencyTextView.CurrencyType.Voucher
                            else -> CurrencyTextView.CurrencyType.EXTRA
                        }
                    )
                    // The tooltip is shown only when the text is not blank.
                    if (text.isNotBlank()) showPopup(clickedView, text)
                }

                R.id.ll_winners -> {
                    val text = getString(R.string.win_tooltip, model.winnerPercentage)
                    if (text.isNotBlank()) showPopup(clickedView, text)
                }

                R.id.ll_bonus -> {
                    val text = getString(R.string.bonus)
                    if (text.isNotBlank()) showPopup(clickedView, text)
                }

                // The tooltip text follows the same priority as the status icon: guaranteed, then
                // confirmed at minEntry, then unconfirmed.
                R.id.ll_league_status -> {

                    showPopup(
                        clickedView, when {
                            model.isConfirmLeague -> {
                                getString(R.string.guaranteed_tooltip)
                            }

                            model.totalEntries >= model.minEntry -> {
                                getString(R.string.confirmed_tooltip)
                            }

                            else -> {
                                getString(R.string.unconfirmed_tooltip)
                            }

                        }

                    )
                }

            }
        }
    )

    /**
     * Groups rows into sections by category id in allLeagues. For categories A, A, B, headers
     * appear at positions 0 and 2. Consecutive leagues with no category compare as equal nulls and
     * so share one header.
     */
    private val sectionCallback = object : RecyclerSectionItemDecoration.SectionCallback {
        override fun isSection(position: Int): Boolean {

            return position == 0 || allLeagues[position].leagueCategory?.id != allLeagues[position - 1].leagueCategory?.id
        }

        override fun getSectionHeader(position: Int): String {
            Utils.log("ContestsFrag.kt", 1, "Upcoming League List-----: ${allLeagues[position].leagueCategory?.nPosition}")
            Utils.log("ContestsFrag.kt", 1, "Upcoming popular League List------: ${popularLeagues[position].leagueCategory?.nPosition}")
            // Uses the category title, or an empty string when there is none.
            return allLeagues[position].leagueCategory?.sTitle ?: ""
        }
    }

    //endregion

    //region Initialization Functions

    override fun initData() {

        // Default empty-state text; the reset button stays hidden until a filter is applied.
        binding.ltNoData.noDataTextView.text = getString(R.string.no_contests_available)
        binding.ltNoData.resetBtn.isVisible = false

        // matchModel and gameCategory come only from these two argument keys, and the code below
        // uses both.
        arguments?.run {
            matchModel = getSerializable("84") as MatchModel
            gameCategory = getString("85", "")
        }
        // Listeners are bound before the login check, so the filter, refresh and private-league
        // buttons are wired in both states.
        bindListeners()

        // Banners are requested whether or not the user is logged in.
        matchDetailModel.fetchMatchDetailBanners(gameCategory, ContestsFrag::class.java)
        // This runs again on every login-state change. When logged in, it builds the sort options
        // and both adapters, loads leagues and sets up the banner pager. When logged out, it
        // disables refresh and filtering and asks the SDK listener for a login.
        appObservers.loginState.observe(viewLifecycleOwner) { _ ->
            if (prefUtil.isLoggedIn()) {
                // Pull-to-refresh is turned off for live matches; the app-bar listener can turn it
                // back on later.
                binding.swipeRefresh.isEnabled = matchModel.matchStatus != MatchStatus.Live
                setupSortOptions()
                Utils.log("ContestsFrag.kt", 1, "Upcoming League List: $allLeagues")
                Utils.log("ContestsFrag.kt", 1, "Upcoming popular League List: $popularLeagues")
                contestAdapter = createContestAdapter(allLeagues, false)
                popularAdapter = createContestAdapter(popularLeagues, true)
                // Groups popularLeagues before popularAdapter is attached. allLeagues may still be
                // empty here, and updateLeaguesList regroups the lists after the leagues arrive.
                resetPopularityList()
                binding.rvContests.adapter = popularAdapter
                fetchLeagues()
                context?.let {
                    adsBannerAdapter = HomeAdsBannerAdapter(it).apply {
                        items = adsBanners
                        listener = this@ContestsFrag
                        progressBar = binding.progressBar
                    }
                    // Hides the pager whenever a data change leaves adsBanners empty.
                    adsBannerAdapter?.registerDataSetObserver(object : DataSetObserver() {
                        override fun onChanged() {
                            binding.viewPagerAdsBanner.isVisible = adsBanners.isNotEmpty()
                        }
                    })
                    binding.viewPagerAdsBanner.visibility = View.VISIBLE
                    binding.viewPagerAdsBanner.adapter = adsBannerAdapter
                    // Starts on page 1; the page listener below treats pages 0 and size-1 as
                    // turning points.
                    binding.viewPagerAdsBanner.currentItem = 1
                    // Makes the pager loop. Landing on the last page jumps without animation to
                    // page 1 and then scrolls to page 2. Landing on page 0 jumps to size-2 and
                    // then scrolls to size-3. With 5 banners, page 4 leads to 1 then 2, and page 0
                    // leads to 3 then 2. Posting the animated move lets the instant jump finish
                    // first.
                    binding.viewPagerAdsBanner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            if (position == adsBanners.size - 1) {
                                binding.viewPagerAdsBanner.setCurrentItem(1, false)
                                binding.viewPagerAdsBanner.post {
                                    binding.viewPagerAdsBanner.setCurrentItem(2, true)
                                }
                            } else if (position == 0) {
                                binding.viewPagerAdsBanner.setCurrentItem(adsBanners.size - 2, false)
                                binding.viewPagerAdsBanner.post {
                                    binding.viewPagerAdsBanner.setCurrentItem(adsBanners.size - 3, true)
                                }
                            }
                        }
                    })
                }
                // The filter button is shown on login, but onLeaguesSuccess hides it again when no
                // leagues arrive.
                binding.btnFilter.isVisible = true
            } else {
                binding.swipeRefresh.isEnabled = false
                binding.btnFilter.isVisible = false
                FantasySportsSDK.sdkInstance.listener?.loginRequired()
            }
        }
    }

    /**
     * Each option holds a (min, max) payout pair, and prizePoolFilter checks both bounds
     * inclusively, so a payout of 10000 matches both of the first two ranges. onLeaguesSuccess
     * removes ranges from this lazy list, and removed ranges do not come back after later loads.
     */
    private val prizePoolFilterOptions by lazy {
        arrayListOf(
            FilterOptions(resources.getString(R.string.prize_pool_one), Pair(1.0, 10000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_2), Pair(10000.0, 20000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_3), Pair(20000.0, 30000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_4), Pair(30000.0, 40000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_5), Pair(40000.0, 50000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_6), Pair(50000.0, 60000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_7), Pair(60000.0, 70000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_8), Pair(70000.0, 80000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_9), Pair(80000.0, 90000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_one_0), Pair(90000.0, 100000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_three), Pair(100001.0, 1000000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_four), Pair(1000001.0, 2500000.0)),
            FilterOptions(resources.getString(R.string.prize_pool_five), Pair(2500000.0, Double.MAX_VALUE)),
        )
    }

    /**
     * The four lazy colour lists tint the fill bar in bindEntryProgress by fill band;
     * requireContext means they are first built only while the fragment is attached.
     */
    private val defaultColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.progress_default)
        )
    }

    private val redColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.red)
        )
    }

    private val greenColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.green)
        )
    }

    private val orangeColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.orange)
        )
    }

    /**
     * Each option's value equals its label, and contestTypeFilter compares selections against
     * these same resource strings.
     */
    private val contestTypeFilterOptions by lazy {
        arrayListOf(
            FilterOptions(resources.getString(R.string.single_entry), resources.getString(R.string.single_entry)),
            FilterOptions(
                resources.getString(R.string.multi_entry),
                resources.getString(R.string.multi_entry)
            ),
            FilterOptions(
                resources.getString(R.string.single_winner),
                resources.getString(R.string.single_winner)
            ),
            FilterOptions(
                resources.getString(R.string.multi_winner),
                resources.getString(R.string.multi_winner)
            ),
            FilterOptions(
                resources.getString(R.string.guaranteed_entry),
                resources.getString(R.string.guaranteed_entry)
            ),
        )
    }

    /**
     * A timer with a single 5-second tick that restarts itself in onFinish, which gives one page
     * advance every 5 seconds. It cancels itself when there is at most one banner. It stops
     * without restarting once the pager can no longer scroll right.
     */
    val bannerAutoScrollTimer by lazy {
        object : CountDownTimer(5000L, 5000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (adsBanners.size <= 1) cancel()
                else {
                    if (!binding.viewPagerAdsBanner.canScrollHorizontally(1)) return
                    binding.viewPagerAdsBanner.currentItem = binding.viewPagerAdsBanner.currentItem + 1
                    start()
                }
            }
        }
    }

    /**
     * League-type choices for the filter sheet, rebuilt from the leagues' filterCategory values on
     * each load.
     */
    private var filterOptions = ArrayList<FilterOptions>()
    /**
     * Filled by the filter sheet, which receives this same list instance; updateLeaguesList reads
     * it after onFilterApplied, and resetFilters clears it.
     */
    private var activeFilters = ArrayList<Filtered>()

    @SuppressLint("ClickableViewAccessibility")
    fun bindListeners() {
        // Creates the sheet once, passing the option lists and activeFilters that it edits in
        // place.
        binding.btnFilter.setOnClickListener {
            if (filterFragment == null) {
                filterFragment = FilterContestBSDFragment(
                    prizePoolFilterOptions,
                    contestTypeFilterOptions,
                    filterOptions,
                    activeFilters,
                    object : FilterContestBSDFragment.OnFilterSelectListener {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onFilterApplied() {
                            // A filter counts as active when any filter group has at least one
                            // selection.
                            hasActiveFilters =
                                activeFilters.any { it.list.isNotEmpty() }
                            filtersApplied = hasActiveFilters
                            updateLeaguesList()
                            updateEmptyState()
                            // Rows are refreshed after the list and the empty state are rebuilt
                            // from the new selection.
                            binding.rvContests.adapter?.notifyDataSetChanged()
                            binding.filterDot.isVisible = hasActiveFilters
                        }
                    },
                )
            }
            // Tells the sheet whether a reset happened since it was last opened.
            filterFragment!!.apply {
                isFromReset = filterRequested
                show(this@ContestsFrag.childFragmentManager, "")
            }
            filterRequested = false
        }

        // Shared by the two listeners below; pull-to-refresh is allowed only while the app bar is
        // fully expanded (offset 0) and the user is logged in.
        var scrolledOnTop = true
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            scrolledOnTop = offset == 0
            binding.swipeRefresh.isEnabled = scrolledOnTop && prefUtil.isLoggedIn()
        })
        // Refresh is turned off while a finger is on the sort row, so horizontal drags do not
        // start pull-to-refresh. It comes back on ACTION_UP only if the app bar is at the top.
        // Returning false leaves the touch for the sort list itself.
        binding.rvSort.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    if (scrolledOnTop) binding.swipeRefresh.isEnabled = prefUtil.isLoggedIn()
                }

                else -> {
                    binding.swipeRefresh.isEnabled = false
                }
            }
            return@setOnTouchListener false
        }
        // Both private-league buttons do nothing until the first league response has set
        // matchDetail.
        binding.btnJoinPrivateLeague.setOnClickListener {
            if (matchDetail != null) {
                openJoinPrivateLeague(matchModel, gameCategory)
            }
        }
        binding.btnCreatePrivateLeague.setOnClickListener {
            if (matchDetail != null) {
                openPrivateLeague(matchModel, gameCategory)
            }
        }
        // The empty-state reset button is shown only while an applied filter has left the list
        // empty.
        binding.ltNoData.resetBtn.setOnClickListener {
            resetFilters()
        }
        binding.swipeRefresh.setOnRefreshListener(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetFilters() {
        // Flags the next sheet opening as following a reset, because activeFilters is cleared here
        // behind the sheet's back.
        filterRequested = true
        activeFilters.clear()
        // activeFilters was just cleared, so this always yields false.
        hasActiveFilters = activeFilters.count { it.list.isNotEmpty() } > 0
        filtersApplied = false
        updateLeaguesList()
        updateEmptyState()
        binding.rvContests.adapter?.notifyDataSetChanged()
        binding.filterDot.isVisible = hasActiveFilters
    }

    //endregion

    //region ProfileView
    override fun showProfile(model: ResProfile) = Unit

    override fun showLeaderboard(resLeaderShipBoard: ResLeaderShipBoard) = Unit

    override fun onProfileUpdated(model: BaseResponse) = Unit

    fun onLeaderShipBoardLoaded(model: ResLeaderShipBoard) = Unit
    //endregion

    //region MatchDetailView
    override fun onMyTeamsSuccess(model: ResMyTeam) {
        hideProgress()
        // Number of teams the user already has in the selected league, taken from the last
        // joined-ids response; 0 when there is none.
        val joinCount = Utils.pendingItems.find { it.leagueID == selectedLeague?.matchLeagueId }?.joinCount ?: 0
        // A new team is needed when the user has no teams, or when all of them are already in this
        // league; for example, 3 teams with 3 joined goes to team creation. The new team id comes
        // back through onActivityResult with request code 108.
        if (model == null || model.teamList.isNullOrEmpty() || model.teamList?.size == joinCount) {
            "getMyTeamSuccess sees teams not available, will create new team".logDebug()
            cleverTap.openCreateTeamOnClickOfJoinButton()
            startActivityForResultAnimated(this@ContestsFrag, 
                CreateTeamsAct::class.java,
                108,
                CreateTeamsAct.createIntentBundle(
                    matchModel,
                    gameCategory,
                    isLeagueJoined = true,
                    isJoinByAds = selectedLeague?.isJoinByAd ?: false,
                ),
                true
            )
        } else if (selectedTeamId != null) {
            // This branch runs only after team creation has returned a team. Private and crown
            // leagues join directly with that team, and other leagues go through the payment
            // dialog first.
            if (selectedLeague?.isPrivateLeague == true || selectedLeague?.isCrownLeague() == true) {
                val selectedTeamIds = model.teamList!!.filter { it.teamId == selectedTeamId }.map { it.teamId.toString() }
                joinLeagueWithTeams(selectedTeamIds.toList(), null)
            } else {
                val teamList = model.teamList!!.filter { it.teamId == selectedTeamId }
                openPaymentDialog(teamList.toList())
            }
        } else {
            "getMyTeamSuccess sees teams available, will display team selection dialog".logDebug()
            cleverTap.clickedOnEntryFeeInContestDetail()
            // Teams are available and none was just created, so the user picks teams in the
            // picker.
            openTeamSelectionDialog(model.teamList!!)
        }
    }


    fun onDreamTeamLoaded(model: ResDreamTeam) = Unit

    fun onCreateTeamLoaded(model: ResCreateTeam) = Unit

    fun onAutoPickTeamLoaded(model: ResponseAutoPickTeam) = Unit

    fun onSwitchTeamResponse(model: BaseResponse) = Unit

    fun onEditTeamResponse(model: BaseResponse) = Unit

    fun onSharedTeamLoaded(model: ResSharedTeamModel) = Unit

    fun onTeamPlayersLoaded(model: ResTeamPlayers) = Unit

    fun onBannerListLoaded(model: ResBannerList) = Unit

    @SuppressLint("NotifyDataSetChanged")
    override fun onSingleJoinedLeagueSuccess(model: ResSingleJoinedLeague) {
        // Merges the returned joined-league record into Utils.pendingItems. A matching entry gets
        // its id, count and team ids updated; otherwise the record is appended.
        val joinedLeagues = Utils.pendingItems
        val joinLeagueData = joinedLeagues.find { x -> x.leagueID == model.joinedLeague?.leagueID }
        if (joinLeagueData != null) {
            if (model.joinedLeague?.leagueID != null) {
                joinLeagueData.run {
                    leagueID = model.joinedLeague.leagueID
                    joinCount = model.joinedLeague.joinCount
                    joinTeamIDs = model.joinedLeague.joinTeamIDs
                }
            }
        } else if (model.joinedLeague != null) {
            joinedLeagues.add(model.joinedLeague)
        }
        // Rows are rebound so the join buttons reflect the new count.
        binding.rvContests.adapter?.notifyDataSetChanged()
        // Only limited pool leagues in an upcoming match refetch league info, which
        // onLeagueInfoSuccess then broadcasts.
        if (selectedLeague?.isPoolLeague == true && matchModel.matchStatus == MatchStatus.Upcoming && selectedLeague?.isUnlimitedJoin == false) {
            model.joinedLeague?.leagueID?.let { fetchLeagueInfo(it) }
        }

        // Lets other screens that subscribe to these events reload their contest data.
        EventBus.getDefault().post(Event.RefreshMyContest)
        EventBus.getDefault().post(Event.RefreshContestDetail)
        cleverTap.contestJoined()

        // Subscribes to a topic named after the lower-cased game category.
        FantasySportsSDK.sdkInstance.listener?.subscribeToFCMTopic(gameCategory.lowercase())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLeaguesSuccess(model: ResMatchDetail) {
        // Keep only free leagues unless the build allows paid ones
        if (!BuildConfig.flagQuaternary) {
            model.leagueList = model.leagueList?.filter { (it.price ?: 0.0) == 0.0 } as? ArrayList<LeaguesModel>
        }
        // A refresh replaces the old leagues. Without a refresh they are appended here, but
        // updateLeaguesList below rebuilds allLeagues from matchDetail in both cases.
        if (isRefreshing) {
            isRefreshing = false
            allLeagues.clear()
            binding.swipeRefresh.isRefreshing = false
        }
        matchDetail = model
        model.leagueList?.let { allLeagues.addAll(it) }
        binding.btnFilter.isVisible = allLeagues.isNotEmpty()

        if (allLeagues.isNotEmpty()) {
            // Drops ranges whose lower bound is above the highest payout. With a maximum of 15000,
            // the ranges 1-10000 and 10000-20000 stay and every range from 20000 up is removed.
            val maxPayout = allLeagues.maxOf { it.totalPayout ?: 0.0 }
            prizePoolFilterOptions.removeAll {
                ((it.value as Pair<*, *>).first as Double) > maxPayout
            }
        }
        filterOptions.clear()
        // One league-type choice per filterCategory; distinct() removes repeats based on
        // FilterOptions equality.
        filterOptions.addAll(allLeagues.map { FilterOptions(it.filterCategory, it.filterCategory) }.distinct())

        updateLeaguesList()
        updateEmptyState()
        // Pending transactions are run first so that a detail fragment added just before is found
        // by its tag.
        activity?.supportFragmentManager?.executePendingTransactions()
        // An open detail screen gets the fresh league object and is refreshed. If its league is no
        // longer in the list, the screen is closed through back navigation.
        activity?.supportFragmentManager?.findFragmentByTag("ContestDetailFrag")?.let {
            if (it is ContestDetailFrag) {
                val league = allLeagues.find { league -> league.matchLeagueId == it.leagueModel.matchLeagueId }
                if (league != null) {
                    it.leagueModel = league
                    it.refreshContestInfo()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
        binding.shimmerContests.isVisible = false
        binding.rvContests.isVisible = true
        hideProgress()
        removeLoadingViewOnUi()

        // Opens the contest whose id came in the argument keyed "132", once, after the first load.
        if (arguments?.getSerializable("132") != null && shouldOpenInitialLeague) {
            shouldOpenInitialLeague = false
            allLeagues.find { it.matchLeagueId == arguments?.getSerializable("132") }?.let {
                openContestDetail(it)
            }
        }
    }

    override fun onBannerClick(model: BannerModel) {
        Utils.log("onBannerItemClick", 1, "onBannerClicked: BannerType:" + model.bannerType)
        // The banner handler receives the host activity, the login state and the banner's
        // description flag.
        bannerHandler.handleBanner(
            requireActivity() as BaseAct<*>, model.showDescription, model, prefUtil.isLoggedIn(), false
        )
    }

    fun onLeaderboardLoaded(model: ResLeaderboard) = Unit
    fun onMatchDetailLoaded(model: ResMatchDetail) = Unit
    override fun onLeagueInfoSuccess(model: ResLeagueInfoModel) {
        // Broadcasts the new entry count and prize rows, so screens that listen for
        // RefreshLeagueInfo can update them.
        EventBus.getDefault().post(Event.RefreshLeagueInfo(model.data?.totalEntries, model.data?.resLeaguePrize))
    }

    fun onSeasonPointsLoaded(model: ResSeasonPoints) = Unit
    fun onMatchModelLoaded(matchModel: MatchModel) = Unit

    /**
     * Shows the shimmer and hides the list until a league response or a failure reverses it. Both
     * requests are skipped when matchId is null.
     */
    fun fetchLeagues() {
        binding.swipeRefresh.isRefreshing = false
        binding.shimmerContests.isVisible = true
        binding.rvContests.isVisible = false
        matchModel.matchId?.let { matchId ->
            Utils.log("TAG", 1, "ContestFrag getLeaguesAPI match Id:$matchId")
            Utils.log("TAG", 1, "ContestFrag getLeaguesAPI gameCategory:$gameCategory")
            matchDetailModel.fetchLeagues(matchId, gameCategory, ContestsFrag::class.java)
            // The joined-ids request is sent on every load; refreshAfterJoin decides whether its
            // response continues the join flow.
            matchDetailModel.fetchJoinedLeagueIds(matchId, ContestsFrag::class.java)
        }
    }

    fun fetchLeagueInfo(leagueId: String) {
        matchDetailModel.getLeagueInfo(leagueId, ContestsFrag::class.java)
    }

    /**
     * Tags requests with this class's simple name.
     */
    override fun getRequestTag(): String = screenName

    /**
     * Any failed request resets the join flow and every loader. An "The data is empty." reply,
     * compared without case, counts as an empty result instead of an error: during a refresh it
     * clears the list, and otherwise nothing is shown. Any other message appears as a toast.
     */
    override fun onResponseFailure(message: String, requestCode: Int, errorCode: Int) {
        refreshAfterJoin = false
        binding.swipeRefresh.isRefreshing = false
        binding.loader.visibility = View.GONE
        binding.shimmerBanner.stopShimmer()
        binding.bannerPlaceholder.visibility = View.GONE
        removeLoadingViewOnUi()
        hideProgress()
        updateEmptyState()
        if (message.equals("The data is empty.", true)) {
            if (isRefreshing) {
                allLeagues.clear()
                matchDetail?.leagueList = null
                updateLeaguesList()
                isRefreshing = false
            }
        } else {
            showToast(message)
        }
        binding.shimmerContests.isVisible = false
        binding.rvContests.isVisible = true
    }
    //endregion

    @SuppressLint("NotifyDataSetChanged")
    override fun onJoinLeagueSuccess(model: ResJoinLeague) {
        hideProgress()
        // sKey selects the outcome. Crown leagues get an insufficient-balance toast, RefreshLeague
        // shows the message and reloads, Other shows only the message, and every other key is
        // treated as a successful join.
        when (model.data?.sKey) {
            JoinLeagueResponseType.InsufficientBalance -> {
                if (selectedLeague?.isCrownLeague() != true) {
                    if (BuildConfig.flagSecondary) {

                    }

                } else {
                    showToast("Insufficient Crown")
                }
            }

            JoinLeagueResponseType.RefreshLeague -> {
                showToast(model.message ?: "")
                onRefresh()
            }

            JoinLeagueResponseType.Other -> {
                showToast(model.message ?: "")
            }

            else -> {
                // When the boolean preference keyed "7" is set, a first-time join event is sent
                // and the flag is reset through resetBackFlag. The event carries the string
                // preference keyed "4" and whether the league is paid (price above 0).
                if (prefUtil.prefs.getBoolean("7", false)) {
                    singularUtil.firstTimeJoinLeague(
                        matchModel.matchId.orEmpty(),
                        selectedLeague?.matchLeagueId.orEmpty(),
                        prefUtil.prefs.getString("4", "").orEmpty(),
                        (selectedLeague?.price ?: 0.0) > 0.0,
                        gameCategory
                    )

                    prefUtil.resetBackFlag()
                }
                // A join event is sent on every successful join with the same fields.
                singularUtil.joinLeagueEvent(
                    matchModel.matchId.orEmpty(),
                    selectedLeague?.matchLeagueId.orEmpty(),
                    prefUtil.prefs.getString("4", "").orEmpty(),
                    (selectedLeague?.price ?: 0.0) > 0.0,
                    gameCategory,
                )
                // The first league error message takes priority over the general message, which is
                // shown as a long toast.
                if (model.data?.leagueDetails?.errorMessages?.firstOrNull() != null) {
                    showToast(model.data!!.leagueDetails?.errorMessages!!.first())
                } else model.message?.run { showLongToast(this) }
                // The joined league's row picks up the returned league details.
                allLeagues.find { it.matchLeagueId == selectedLeague?.matchLeagueId }?.updateLeagueDetails(model.data?.leagueDetails)
                binding.rvContests.adapter?.notifyDataSetChanged()
                // True when pendingItems already had an entry for this league from the last
                // joined-ids response; this value is sent with the JoinLeague event.
                val alreadyPrivateLeagueJoined = Utils.pendingItems.find {
                    it.leagueID == selectedLeague?.matchLeagueId
                }

                EventBus.getDefault().post(
                    Event.JoinLeague(
                        gameCategory,
                        matchModel.matchId ?: "",
                        selectedLeague?.matchLeagueId ?: "",
                        model.data?.leagueDetails,
                        alreadyPrivateLeagueJoined != null
                    )
                )
                // The single joined-league response goes to onSingleLeagueJoined, which updates
                // Utils.pendingItems.
                matchDetailModel.getJoinedLeagueDetail(selectedLeague?.matchLeagueId ?: "", ContestsFrag::class.java)
            }
        }
    }

    fun onPointSystemLoaded(pointSystem: JsonElement) = Unit
    fun onPlayerInfoLoaded(model: ResPlayerInfo) = Unit
    fun onPlayerStatsLoaded(model: ResPlayerStats) = Unit

    override fun onMatchDetailBannersSuccess(model: ResBannerList) {
        // The banner shimmer and placeholder are removed whether or not any banners arrived.
        binding.shimmerBanner.stopShimmer()
        binding.bannerPlaceholder.visibility = View.GONE
        if (!model.banners.isNullOrEmpty()) {
            adsBanners.clear()
            // Banners are shown in ascending position order.
            adsBanners.addAll(model.banners!!.sortedBy { it.position })
            binding.rlBannerVw.isVisible = true
            binding.viewPagerAdsBanner.isVisible = true
            adsBannerAdapter?.notifyDataSetChanged()
            // The pager moves to page 1 and auto-scroll starts only when there are at least two
            // banners, matching the loop in the page listener.
            if (adsBanners.size > 1) {
                binding.viewPagerAdsBanner.currentItem = 1
                bannerAutoScrollTimer.start()
            }
        } else {
            binding.rlBannerVw.isVisible = false
            binding.viewPagerAdsBanner.isVisible = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onJoinedLeagueIdsSuccess(model: ResJoinedLeague) {
        // Replaces the whole joined-league cache with the server's list, then rebinds rows so join
        // buttons and counts follow it.
        Utils.pendingItems.run {
            clear()
            addAll(model.joinedLeagueList)
        }
        binding.rvContests.adapter?.notifyDataSetChanged()
        // Only a join tap reaches this point with refreshAfterJoin true. It clears any earlier
        // created-team id, so onMyTeamsSuccess falls back to creating a team or opening the
        // picker.
        if (refreshAfterJoin) {
            selectedTeamId = null
            showProgress()
            matchModel.matchId?.let { matchDetailModel.getMyTeams(gameCategory, it, ContestsFrag::class.java) }
        }
        refreshAfterJoin = false
    }

    fun joinLeagueWithTeams(userTeamIds: List<String>, promoCode: String?) {
        showProgress()

        // Requires selectedLeague with its id and name, and matchModel.matchId, to be non-null,
        // because the !! operators throw otherwise. The team ids are joined as a comma-separated
        // list with blanks left out.
        cleverTap.userParticipated(
            gameCategory,
            true,
            selectedLeague?.matchLeagueId!!,
            selectedLeague?.contestName!!,
            "${matchModel.teamA?.teamShortName ?: ""} ${getString(R.string.versus)} ${matchModel.teamB?.teamShortName ?: ""}",
            matchModel.matchId!!,
            userTeamIds.size,
            userTeamIds.filter { it.isNotEmpty() }.joinToString(),
            selectedLeague!!.totalPayout.toString(),
            System.currentTimeMillis().toString()
        )

        // promoCode is null except when it comes from the payment dialog; the response arrives in
        // onJoinLeagueSuccess.
        matchDetailModel.joinLeague(
            selectedLeague?.matchLeagueId ?: "",
            userTeamIds,
            promoCode,
            ContestsFrag::class.java
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            108 -> {
                // Team creation returns the new team id under the extra "93". The teams are
                // fetched again so that onMyTeamsSuccess can join with that team.
                if (resultCode == Activity.RESULT_OK && data?.hasExtra("93") == true) {
                    selectedTeamId = data.getStringExtra("93")
                    showProgress()
                    matchModel.matchId?.let {
                        matchDetailModel.getMyTeams(
                            gameCategory, it, ContestsFrag::class.java
                        )
                    }
                }
            }

            // After either private-league screen returns RESULT_OK, the parent MatchDetailFrag's
            // pager is moved to page 1.
            111 -> {
                if (resultCode == Activity.RESULT_OK) {
                    activity?.supportFragmentManager?.executePendingTransactions()

                    activity?.supportFragmentManager?.findFragmentByTag("MatchDetailFrag")?.let {
                        (it as MatchDetailFrag).binding.viewPager.currentItem = 1
                    }
                }
            }
        }
    }

    fun onPlayerScoreLoaded(model: ResPlayerScore) = Unit
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the auto-scroll loop so that onFinish does not touch the pager after the view is
        // gone.
        bannerAutoScrollTimer.cancel()
    }
    fun onJsonResponse(response: JsonElement) = Unit
    fun onLeaderboardResult(model: ResLeaderboard) = Unit

    fun onJoinedMatchPlayersLoaded(model: ResJoinedMatchPlayers) = Unit

    fun onJsonResultReceived(response: JsonElement) = Unit

    fun onRawJsonLoaded(response: JsonElement) = Unit

    fun onJsonElementLoaded(response: JsonElement) = Unit

    fun onBannerLogSuccess(bannerLog: JsonElement) = Unit

    fun onJoinedPlayersLoaded(model: ResJoinedMatchPlayers) = Unit

    private fun openJoinPrivateLeague(
        matchModel: MatchModel,
        gameCategory: String
    ) {
        // The argument keys match the ones initData reads; "106" and "107" are sent as null.
        val args = Bundle().apply {
            putSerializable("84", matchModel)
            putString("85", gameCategory)
            putString("106", null)
            putString("107", null)
        }
        // The result comes back as request code 111.
        startActivityForResultAnimated(this@ContestsFrag, 
            JoinPrivateLeagueAct::class.java, 111, args
        )
    }

    private fun openPrivateLeague(
        matchModel: MatchModel,
        gameCategory: String
    ) {
        // No league is passed under "88"; the result is also handled under request code 111.
        val args = Bundle().apply {
            putSerializable("84", matchModel)
            putString("85", gameCategory)
            putSerializable("88", null)
        }
        startActivityForResultAnimated(this@ContestsFrag, 
            PrivateLeagueAct::class.java, 111, args
        )
    }

    private fun openTeamSelectionDialog(teamList: ArrayList<MyTeamModel>) {
        // Replaces any picker that is still visible.
        if (teamPickerFragment?.isVisible == true) {
            teamPickerFragment?.dismiss()
        }
        // A multi-entry private league uses maxEntry. Another multi-entry league uses
        // teamJoinLimit, falling back to maxEntry, then to 0. A single-entry league uses 1.
        val maxEntry =
            if ((
                        selectedLeague?.isMultipleEntry ?: false
                        )
            ) (if (selectedLeague?.isPrivateLeague == true) selectedLeague?.maxEntry else selectedLeague?.teamJoinLimit
                ?: selectedLeague?.maxEntry)
                ?: 0 else 1
        val joinCount = Utils.pendingItems.find { it.leagueID == selectedLeague?.matchLeagueId }?.joinCount ?: 0
        val remainingEntries =
            if (selectedLeague?.isUnlimitedJoin == true) Int.MAX_VALUE else (selectedLeague?.remainingEntries
                ?: 0)
        // The picker limit is the entry cap minus teams already joined, bounded by the spots left;
        // unlimited leagues are not bounded by spots. For example, a limit of 6 with 2 joined and
        // 3 spots left allows 3.
        val maxJoin = min(abs(maxEntry - joinCount), remainingEntries)

        // Teams already in this league come from pendingItems; the selected teams join without a
        // promo code.
        val picker = TeamPickerFragment(
            teamList,
            { selectedTeams ->
                joinLeagueWithTeams(selectedTeams.map { it.teamId.toString() }, null)
            },
            gameCategory = gameCategory,
            entryCrownAmount = selectedLeague?.price,
            isSecondaryJoinEnabled = true,
            isFixedFee = selectedLeague?.isPrivateLeague == true,
            joinedTeamIDs = Utils.pendingItems.filter { it.leagueID == selectedLeague?.matchLeagueId }.map { it.joinTeamIDs }.flatten(),
            maxAllowedEntries = maxJoin,
            isCrownEntry = selectedLeague?.isCrownLeague() ?: false,
            match = matchModel,
            isJoinByAds = selectedLeague?.isJoinByAd ?: false
        )
        teamPickerFragment = picker
        picker.show(childFragmentManager, teamPickerFragment!!.tag)
    }


    private fun openPaymentDialog(selectedTeams: List<MyTeamModel>) {

        // Charges the league price for the given teams; the promo code entered in the dialog is
        // passed to the join request.
        PaymentBSDFragment(
            selectedLeague?.matchLeagueId,
            selectedLeague?.price ?: 0.0,
            selectedTeams,
            gameCategory
        ) { promoCode ->
            joinLeagueWithTeams(selectedTeams.map { it.teamId.toString() }, promoCode)
        }.show(childFragmentManager, "Payment Dialog")


    }

    override fun onRefresh() {
        // Marks the next league response as a replacement rather than an addition.
        isRefreshing = true
        fetchLeagues()
    }

    fun resetPopularityList() {
        // Sorts by category position, with null positions first, then groups by category id in
        // that order and sorts each group by ascending price. Category A (position 1) with prices
        // 50 and 10, and B (position 2) with price 5, gives A10, A50, B5.
        allLeagues.sortBy { it.leagueCategory?.nPosition }
        val sortedLeagues = arrayListOf<LeaguesModel>()
        allLeagues.groupBy { it.leagueCategory?.id }.values.forEach { leagues ->
            sortedLeagues.addAll(leagues.sortedBy { it.price })
        }
        popularLeagues.clear()
        popularLeagues.addAll(sortedLeagues)
    }

    fun openContestDetail(leagueModel: LeaguesModel) {
        Utils.log("TAG", 1, "Open contest details: gameCategory :$gameCategory")
        Utils.log("TAG", 1, "Open contest details: leagueModel name:" + leagueModel.contestName)
        Utils.log("TAG", 1, "Open contest details: matchModel name:" + matchModel.matchStatus)
        // Stored before the detail screen opens, so a later join from the list starts from this
        // league.
        this.selectedLeague = leagueModel
        // Adds the league under "88" to this fragment's own arguments bundle and passes that
        // bundle to ContestDetailFrag. This requires the host to be MatchDetailAct; when arguments
        // is null nothing opens.
        arguments?.run {
            putSerializable("88", leagueModel)
            (activity as MatchDetailAct).showFragment(
                ContestDetailFrag(),
                true,
                this
            )
        }
        leagueModel.matchLeagueId?.let { cleverTap.clickOnContest(it) }
    }

    fun updateEmptyState() {
        // The empty state and the sort row depend only on allLeagues, not on the filtered result.
        val hasLeagues = allLeagues.isNotEmpty()
        binding.ltNoData.isVisible = !hasLeagues
        // The filter message and the reset button appear only when filters are both active and
        // applied.
        if (hasActiveFilters && filtersApplied) {
            binding.ltNoData.noDataTextView.text = getString(R.string.no_contests_for_filter)
        } else {
            binding.ltNoData.noDataTextView.text = getString(R.string.no_contests_available)
        }
        binding.ltNoData.resetBtn.isVisible = hasActiveFilters && filtersApplied
        binding.llSort.isVisible = hasLeagues
        // clFilter changes only while a refresh is in progress.
        if (isRefreshing) {
            binding.clFilter.isVisible = hasActiveFilters
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setupSortOptions() {
        // Option 0 has no arrow because it cannot change direction; every other option gets
        // ic_sort_arrow.
        val options = resources.getStringArray(R.array.sort_by)
        sortOptions.clear()
        for (i in options.indices) {
            val option = SortOption(i, options[i], -1, false)

            if (option.id != 0) {
                option.icon =
                    R.drawable.ic_sort_arrow
            }

            sortOptions.add(option)
        }

        binding.rvSort.adapter = BaseAdapter(R.layout.row_sort_item, sortOptions, { viewHolder: RowSortItemBinding, _: Int, model: SortOption ->
            viewHolder.tvSortName.text = model.name
            viewHolder.llSortItem.isSelected = sortIndex == model.id
            // The direction arrow shows only on the selected option, and never on the one named
            // popularity.
            if (sortIndex == model.id && !model.name.equals(getString(R.string.popularity), true)) {
                viewHolder.ivSortOrder.visibility = View.VISIBLE
                viewHolder.ivSortOrder.setImageResource(if (sortAscending) R.drawable.ic_sort_arrow_reversed else R.drawable.ic_sort_arrow)
            } else {
                viewHolder.ivSortOrder.visibility = View.GONE
            }
        }, listOf(R.id.ll_main)) { clickedView: View, model: SortOption, _: Int ->
            if (clickedView.id == R.id.ll_main) {
                cleverTap.clickOnSortByInAllContest()
                val indexId = model.id

                // Tapping the selected option again reverses allLeagues in place instead of
                // sorting again; the popularity option ignores this second tap.
                if (sortIndex == indexId) {
                    // Same sort option selected: toggle order if applicable
                    if (!model.name.equals(getString(R.string.popularity), true)) {
                        sortAscending = !sortAscending
                        allLeagues.reverse()
                        binding.rvContests.adapter?.notifyDataSetChanged()
                        binding.rvContests.scrollToPosition(0)
                        binding.rvSort.adapter?.notifyDataSetChanged()
                    }
                } else {
                    // New sort option selected
                    sortIndex = indexId
                    updateLeaguesList()
                    binding.rvSort.adapter?.notifyDataSetChanged()
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateLeaguesList() {
        // Makes sure sortOptions[0] exists before it is read; a league response or a filter can
        // come before the login setup has built the options.
        if (sortOptions.isEmpty()) setupSortOptions()
        if (sortIndex != sortOptions[0].id && sortIndex != -1) {
            if (binding.rvContests.adapter != contestAdapter) binding.rvContests.adapter = contestAdapter
        } else {
            if (binding.rvContests.adapter != popularAdapter) binding.rvContests.adapter = popularAdapter
        }

        // Starts from a fresh copy of the last response every time, so earlier sorting and
        // filtering do not pile up.
        allLeagues.clear()
        allLeagues.addAll(matchDetail?.leagueList ?: emptyList())

        // When sortAscending is true, every option sorts in descending order. maxEntry values 100,
        // 10 and 1000 become 1000, 100, 10 while sortAscending is true and 10, 100, 1000 after
        // toggling.
        when (sortIndex) {
            sortOptions[0].id, -1 -> {
                resetPopularityList()
            }

            sortOptions[1].id -> {
                if (sortAscending) allLeagues.sortByDescending { it.maxEntry }
                else allLeagues.sortBy { it.maxEntry }
            }

            sortOptions[2].id -> {
                if (sortAscending) {
                    allLeagues.sortByDescending { it.totalWinnersCount }
                } else {
                    allLeagues.sortBy { it.totalWinnersCount }
                }
            }
            sortOptions[3].id -> {
                if (sortAscending)
                    allLeagues.sortByDescending { it.getTotalPayoutAmount(matchModel.matchStatus) }
                else
                    allLeagues.sortBy { it.getTotalPayoutAmount(matchModel.matchStatus) }
            }
            sortOptions[4].id -> {
                try {
                    if (sortAscending)
                        allLeagues.sortByDescending { it.price }
                    else
                        allLeagues.sortBy { it.price }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
        // Filters run in the order of activeFilters. entryFilter starts from allLeagues, and the
        // others start from the current filteredLeagues. The filtered result then replaces both
        // adapters' data.
        if (activeFilters.isNotEmpty()) {
            activeFilters.forEach { filtered ->
                when (filtered.key) {
                    FilterListTypes.ENTRY -> {
                        // The result is copied into a new list before filteredLeagues is cleared,
                        // because some filters return filteredLeagues itself, and clearing it
                        // first would empty the result.
                        val result = arrayListOf<LeaguesModel>().apply { addAll(entryFilter(filtered)) }
                        filteredLeagues.clear()
                        filteredLeagues.addAll(result)
                    }

                    FilterListTypes.NUMBER_OF_TEAMS -> {
                        val result = arrayListOf<LeaguesModel>().apply { addAll(numberOfTeamsFilter(filtered)) }
                        filteredLeagues.clear()
                        filteredLeagues.addAll(result)
                    }

                    FilterListTypes.PRIZE_POOL -> {
                        val result = arrayListOf<LeaguesModel>().apply { addAll(prizePoolFilter(filtered)) }
                        filteredLeagues.clear()
                        filteredLeagues.addAll(result)
                    }

                    FilterListTypes.CONTEST_TYPE -> {
                        val result = arrayListOf<LeaguesModel>().apply { addAll(contestTypeFilter(filtered)) }
                        filteredLeagues.clear()
                        filteredLeagues.addAll(result)
                    }

                    FilterListTypes.LEAGUE_TYPE -> {
                        val result = arrayListOf<LeaguesModel>().apply { addAll(leagueTypeFilter(filtered)) }
                        filteredLeagues.clear()
                        filteredLeagues.addAll(result)
                    }

                    else -> {}
                }
                // Overlapping ranges can add a league twice; for example, a price of exactly 10000
                // falls in both 1-10000 and 10000-20000. The first copy of each id is kept.
                filteredLeagues = filteredLeagues.distinctBy { it.matchLeagueId }.toCollection(ArrayList())
            }
            contestAdapter?.run {
                dataList?.clear()
                dataList?.addAll(filteredLeagues)
                notifyDataSetChanged()
            }
            popularAdapter?.run {
                dataList?.clear()
                dataList?.addAll(filteredLeagues)
                notifyDataSetChanged()
            }
        }
        binding.rvContests.adapter?.notifyDataSetChanged()
        binding.rvContests.scrollToPosition(0)
    }

    // Entry fee ranges are matched against all leagues, not the previous filter result
    private fun entryFilter(filtered: Filtered): ArrayList<LeaguesModel> {
        // Bounds are inclusive and a null price counts as 0.0. With an empty selection, allLeagues
        // itself is returned.
        var leagues = allLeagues
        val selection = filtered.list
        val matched = arrayListOf<LeaguesModel>()
        if (selection.isNotEmpty()) {
            for (league in leagues) {
                for (option in selection) {
                    if (option is Pair<*, *> && option.first is Double && option.second is Double) {
                        if ((league.price ?: 0.0) >= option.first as Double && (league.price ?: 0.0) <= option.second as Double) {
                            matched.add(league)
                        }
                    }
                }
            }
            leagues = matched
        }
        return leagues
    }

    /**
     * A Pair option matches teamJoinLimit inclusively, with null counted as 0; a plain Int option
     * must equal maxEntry exactly. An empty selection returns filteredLeagues unchanged.
     */
    private fun numberOfTeamsFilter(filtered: Filtered): ArrayList<LeaguesModel> {
        var leagues = filteredLeagues
        val selection = filtered.list
        val matched = arrayListOf<LeaguesModel>()
        if (selection.isNotEmpty()) {
            for (league in leagues) {
                for (option in selection) {
                    if (option is Pair<*, *>) {
                        if (option.first is Int && option.second is Int) {
                            if ((league.teamJoinLimit ?: 0) >= option.first as Int && (league.teamJoinLimit ?: 0) <= option.second as Int) {
                                matched.add(league)
                            }
                        }
                        continue
                    }
                    if (option is Int && league.maxEntry == option) {
                        matched.add(league)
                    }
                }
            }
            leagues = matched
        }
        return leagues
    }

    private fun prizePoolFilter(filtered: Filtered): ArrayList<LeaguesModel> {
        var leagues = filteredLeagues
        val selection = filtered.list
        val matched = arrayListOf<LeaguesModel>()
        if (selection.isNotEmpty()) {
            for (league in leagues) {
                for (option in selection) {
                    // The payout is always measured as for an upcoming match, whatever the match's
                    // actual status, and a null payout counts as 0.0.
                    val prizePool = league.getTotalPayoutAmount(MatchStatus.Upcoming) ?: 0.0
                    if (option is Pair<*, *> && option.first is Double && option.second is Double) {
                        if (prizePool >= option.first as Double && prizePool <= option.second as Double) {
                            matched.add(league)
                        }
                    }
                }
            }
            leagues = matched
        }
        return leagues
    }

    /**
     * Selections are the label strings from contestTypeFilterOptions. Single winner needs exactly
     * 1 winner, multi winner more than 1, single entry a teamJoinLimit of exactly 1, multi entry a
     * limit above 1, and guaranteed a confirmed league.
     */
    private fun contestTypeFilter(filtered: Filtered): ArrayList<LeaguesModel> {
        var leagues = filteredLeagues
        val selection = filtered.list
        val matched = arrayListOf<LeaguesModel>()
        if (selection.isNotEmpty()) {
            for (league in leagues) {
                for (option in selection) {
                    if (option !is String) continue
                    when (option) {
                        resources.getString(R.string.single_winner) -> if (league.totalWinnersCount == 1) matched.add(league)
                        resources.getString(R.string.multi_winner) -> if ((league.totalWinnersCount ?: 0) > 1) matched.add(league)
                        resources.getString(R.string.single_entry) -> if (league.teamJoinLimit == 1) matched.add(league)
                        resources.getString(R.string.multi_entry) -> if ((league.teamJoinLimit ?: 0) > 1) matched.add(league)
                        resources.getString(R.string.guaranteed_entry) -> if (league.isConfirmLeague) matched.add(league)
                    }
                }
            }
            leagues = matched
        }
        return leagues
    }

    /**
     * Unlike the other filters, this one removes non-matching leagues from filteredLeagues in
     * place and returns that same list.
     */
    private fun leagueTypeFilter(filtered: Filtered): ArrayList<LeaguesModel> {
        val leagues = filteredLeagues
        val selection = filtered.list
        if (selection.isNotEmpty()) {
            leagues.removeAll { league -> !selection.contains(league.filterCategory) }
        }
        return leagues
    }

    fun showPopup(
        view: View,
        text: CharSequence
    ) {

        val displayMetrics = resources.displayMetrics

        // Only one tooltip is shown at a time; the new one replaces it.
        tooltip?.dismiss()
        // Width is capped at the screen width divided by 1.1, about 91 percent. A touch inside or
        // outside closes the tooltip without consuming the touch.
        val popup = Tooltip.Builder(requireContext())
            .anchor(view)
            .text(text)
            .styleId(R.style.TooltipStyle)
            .maxWidth((displayMetrics.widthPixels / 1.1).toInt())
            .overlay(true)
            .floatingAnimation(Tooltip.Animation.DEFAULT)
            .closePolicy(ClosePolicy.Builder().consume(false).inside(true).outside(true).build())
            .create()
        tooltip = popup

        popup.doOnHidden { tooltip = null }
        popup.doOnFailure { }
        popup.doOnShown { }
        popup.show(view)
    }

    private fun bindEntryProgress(binding: RowContestListCoreBinding, model: LeaguesModel) {
        // An unlimited league keeps the bar's space but hides it, and shows the divider and
        // "unlimited" counts instead.
        binding.pbTeams.isInvisible = model.isUnlimitedJoin
        binding.dividerCenter.isVisible = model.isUnlimitedJoin
        if (model.isUnlimitedJoin) {
            binding.tvTotalTeamCount.text = getString(
                R.string.total_teams, getString(R.string.unlimited)
            )
            binding.tvRemainingTeamCount.text = getString(
                R.string.spots_left, getString(R.string.unlimited)
            )
        } else {
            when (matchModel.matchStatus) {
                MatchStatus.Upcoming -> {
                    binding.pbTeams.max = 100
                    // Integer percentage of filled spots. 45 of 60 gives 75, which falls in the
                    // 70..99 band: "filling fast" in orange. 1..69 shows the spots left in green,
                    // 100 shows "full" in red, and 0 falls to the default colour.
                    binding.pbTeams.progress = (model.totalEntries) * 100 / model.maxEntry

                    when (binding.pbTeams.progress) {
                        in 1..69 -> {
                            binding.tvRemainingTeamCount.text = getString(
                                R.string.spots_left,
                                model.remainingEntries.toString().formatIndianNumber(3)
                            )
                            binding.tvRemainingTeamCount.setTextColor(
                                ContextCompat.getColor(
                                    binding.pbTeams.context,
                                    R.color.grey_text
                                )
                            )
                            binding.pbTeams.progressTintList = greenColorStateList
                        }

                        in 70..99 -> {
                            binding.tvRemainingTeamCount.text =
                                getString(R.string.filling_fast)
                            binding.tvRemainingTeamCount.setTextColor(
                                ContextCompat.getColor(
                                    binding.pbTeams.context,
                                    R.color.grey_text
                                )
                            )
                            binding.pbTeams.progressTintList = orangeColorStateList
                        }

                        100 -> {
                            binding.tvRemainingTeamCount.text = getString(R.string.contest_full)
                            binding.tvRemainingTeamCount.setTextColor(
                                ContextCompat.getColor(
                                    binding.pbTeams.context,
                                    R.color.red
                                )
                            )
                            binding.pbTeams.progressTintList = redColorStateList
                        }

                        else -> {
                            binding.tvRemainingTeamCount.text = getString(
                                R.string.spots_left,
                                model.remainingEntries.toString().formatIndianNumber(3)
                            )
                            binding.tvRemainingTeamCount.setTextColor(
                                ContextCompat.getColor(
                                    binding.pbTeams.context,
                                    R.color.grey_text
                                )
                            )
                            binding.pbTeams.progressTintList = defaultColorStateList
                        }
                    }
                }

                else -> {
                    // For matches that are not upcoming, the bar shows raw counts with maxEntry as
                    // its maximum.
                    binding.pbTeams.max = model.maxEntry
                    binding.pbTeams.progress = model.totalEntries
                    binding.tvRemainingTeamCount.text = getString(
                        R.string.spots_left,
                        model.remainingEntries.toString().formatIndianNumber(3)
                    )
                }
            }
            // Total spots use Indian number format; unlimited leagues set this text earlier in the
            // method.
            binding.tvTotalTeamCount.text = getString(
                R.string.total_teams,
                model.maxEntry.toString().formatIndianNumber(3)
            )
        }
    }
}
