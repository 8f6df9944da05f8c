/*
 * Shows a league's prize table as one row per rank range, with a two-tab bar that switches amounts
 * between the maximum-fill and current-fill values. initData reads the league and the match from
 * the arguments, builds the tabs, then the adapter, whose row binder reads the shared
 * leagueModel.showCurrentFill flag that tab selection sets. For upcoming matches only, the
 * fragment is registered on the EventBus from onViewCreated to onDestroyView, and a refresh event
 * swaps new prices into the same list the adapter holds. Pull-to-refresh asks the parent match
 * detail fragment's contests fragment to fetch league info again.
 */
package com.selbevo.main.dashboard.home.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.RankType
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.LeaguePrice
import com.selbevo.api.model.match_details.LeaguesModel
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragPrizeBreakupBinding
import com.selbevo.databinding.RowPrizeBreakupBinding
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.highlightSubStrings
import com.selbevo.helper.util.setTabTypeface
import com.selbevo.main.dashboard.matchdetails.fragments.MatchDetailFrag
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrizeBreakupFrag : BaseFrag<FragPrizeBreakupBinding>(R.layout.frag_prize_breakup),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Computed on first access and then fixed, so registration and unregistration both see the
     * same status; throws if the arguments hold no MatchModel under this key.
     */
    val matchStatus: MatchStatus by lazy {
        val matchModel = requireArguments().getSerializable("84") as MatchModel
        matchModel.matchStatus
    }

    lateinit var prizeBreakupAdapter: BaseAdapter<LeaguePrice, RowPrizeBreakupBinding>
    lateinit var leagueModel: LeaguesModel
    /**
     * After initData this is the same list object as leagueModel.resLeaguePrize, and the adapter
     * is built on it.
     */
    var prizes: ArrayList<LeaguePrice> = arrayListOf()

    override fun initData() {
        arguments?.let {
            // Any other value leaves leagueModel uninitialized, and the access at the next if then
            // throws.
            when (val bundleLeagueModel = it.getSerializable("88")) {
                is LeaguesModel -> {
                    leagueModel = bundleLeagueModel
                    // Fails with a NullPointerException when the league has no prize list.
                    prizes = leagueModel.resLeaguePrize!!
                }
            }
        }

        // Only a pool league in an upcoming match with limited joining gets the tab bar made
        // visible; otherwise it keeps the layout's visibility.
        if (leagueModel.isPoolLeague && matchStatus == MatchStatus.Upcoming) {
            if (!leagueModel.isUnlimitedJoin) {
                binding.tabPriceBreakup.visibility = View.VISIBLE
            }
        }

        // The array needs at least two entries: index 0 is the default tab, index 1 the
        // current-fill tab.
        val values = resources.getStringArray(R.array.price_breakup_tabs)
        binding.tabPriceBreakup.addTab(binding.tabPriceBreakup.newTab().setText(values[0]))
        binding.tabPriceBreakup.addTab(binding.tabPriceBreakup.newTab().setText(values[1]))
        val textView = binding.tabPriceBreakup.getTabAt(0)!!
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.selected_tab_font)
        textView.setTabTypeface(typeface!!)
        // Tab 0 is selected before the listener is attached, so this selection does not run
        // onTabSelected.
        binding.tabPriceBreakup.selectTab(binding.tabPriceBreakup.getTabAt(0))
        // Matches the flag to tab 0 being selected.
        leagueModel.showCurrentFill = false
        binding.tabPriceBreakup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selectedTab: TabLayout.Tab) {
                val typeface = ResourcesCompat.getFont(requireContext(), R.font.selected_tab_font)
                selectedTab.setTabTypeface(typeface!!)
                // Skips selections that arrive before the adapter is assigned further down.
                if (::prizeBreakupAdapter.isInitialized) {
                    // The second tab shows the prizes for the current fill
                    leagueModel.showCurrentFill = selectedTab.position == 1
                    // Visible only for an upcoming match on tab 0 of a pool league with limited
                    // joining; for example a limited pool league with tab 1 selected sets
                    // showCurrentFill true and hides it.
                    binding.tvMaxFillCondition.visibility =
                        if ((matchStatus == MatchStatus.Upcoming) && !(leagueModel.showCurrentFill || (leagueModel.isPoolLeague.not() || leagueModel.isUnlimitedJoin))) View.VISIBLE else View.GONE
                    prizeBreakupAdapter.notifyDataSetChanged()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })



        // Initial visibility, equal to the tab listener's condition with showCurrentFill false.
        binding.tvMaxFillCondition.visibility =
            if ((matchStatus == MatchStatus.Upcoming) && leagueModel.isPoolLeague && !leagueModel.isUnlimitedJoin) View.VISIBLE else View.GONE


        prizeBreakupAdapter =
            BaseAdapter<LeaguePrice, RowPrizeBreakupBinding>(
                R.layout.row_prize_breakup,
                prizes,
                { binding, _, data ->
                    with(binding) {
                        prizeRankText.text = getString(R.string.rank_prefix).plus(data.fromToRankString)
                        prizeRankText.highlightSubStrings(listOf(getString(R.string.rank_prefix)), R.color.rank_prefix_highlight)
                        var prize: String? = null
                        leagueModel.let {
                            // Percentage leagues and Extra or Voucher ranks take their amount from
                            // the league's total payout via getDisplayPrize, honouring the fill
                            // flag; a null payout leaves prize null. Other ranks show their fixed
                            // prize formatted with formatIndianNumber(3).
                            prize =
                                if (it.isPercentageLeague() || data.rankType == RankType.Extra || data.rankType == RankType.Voucher) it.getTotalPayoutAmount(
                                    matchStatus
                                )
                                    ?.let { totalPayout ->
                                        data.getDisplayPrize(
                                            totalPayout.toDouble(),
                                            leagueModel.showCurrentFill
                                        )
                                    } else data.prize?.formatIndianNumber(3)

                        }
                        val price = prize
                        // Each rank type sets its own currency style; Extra, Voucher and CROWN
                        // show an empty text when there is no prize.
                        when (data.rankType) {
                            RankType.Money, RankType.Bonus -> {
                                prizeAmountView.currencyType = CurrencyTextView.CurrencyType.MONEY
                                // A missing prize is shown as 0.
                                prizeAmountView.text =
                                    getString(R.string.prize_money_format, price ?: "0")
                            }

                            RankType.Extra -> {
                                prizeAmountView.currencyType = CurrencyTextView.CurrencyType.EXTRA
                                prizeAmountView.text = price ?: ""
                            }

                            RankType.Voucher -> {
                                prizeAmountView.currencyType =
                                    CurrencyTextView.CurrencyType.Voucher
                                prizeAmountView.text = price ?: ""
                            }

                            RankType.CROWN -> {
                                prizeAmountView.currencyType =
                                    CurrencyTextView.CurrencyType.CROWN
                                prizeAmountView.text = price ?: ""
                            }

                            // A row with no rank type shows a dash.
                            null -> {
                                prizeAmountView.currencyType = CurrencyTextView.CurrencyType.EXTRA
                                prizeAmountView.text = "-"
                            }

                        }
                    }
                }, listOf(R.id.row_prize_breakup_root),
                { _, _, _ ->

                })
        binding.rvPriceBreakup.adapter = prizeBreakupAdapter
        // Pull-to-refresh is enabled and wired only for upcoming matches.
        binding.swipeRefresh.isEnabled = matchStatus == MatchStatus.Upcoming
        if (matchStatus == MatchStatus.Upcoming)
            binding.swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * The request tag is the class's simple name.
     */
    override fun getRequestTag(): String = screenName

    val screenName = PrizeBreakupFrag::class.java.simpleName

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        // Events are ignored while the user is logged out.
        if (prefUtil.isLoggedIn()) {
            when (event) {
                is Event.RefreshLeagueInfo -> {
                    // A null price list is ignored; otherwise the shared list is cleared and
                    // refilled in place so the adapter's list reference sees the new rows.
                    event.leaguePrices?.let {
                        leagueModel.resLeaguePrize?.clear()
                        leagueModel.resLeaguePrize?.addAll(it)
                        prizes = leagueModel.resLeaguePrize!!
                        prizeBreakupAdapter.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (matchStatus == MatchStatus.Upcoming) {
            // Unregisters under the same condition as registration in onViewCreated, keeping the
            // two calls paired.
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (matchStatus == MatchStatus.Upcoming) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onRefresh() {
        // Runs pending fragment transactions first, so a recently committed match detail fragment
        // can be found by its tag.
        activity?.supportFragmentManager?.executePendingTransactions()
        var parentFragment =
            activity?.supportFragmentManager?.findFragmentByTag(MatchDetailFrag::class.java.simpleName)
        // Nothing is fetched when that fragment, its contests fragment or the league id is absent.
        if (parentFragment is MatchDetailFrag && parentFragment.contestsFrag != null) {
            leagueModel.matchLeagueId?.let {
                parentFragment.contestsFrag?.fetchLeagueInfo(it)
            }
        }
        // The spinner stops at once, without waiting for the fetch; new prices arrive later
        // through onBusEvent.
        binding.swipeRefresh.isRefreshing = false
    }
}
