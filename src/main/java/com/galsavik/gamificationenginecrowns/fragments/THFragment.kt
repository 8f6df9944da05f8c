/*
 * Shows a dialog that lists transaction history ten entries at a time, with a currency/cash switch
 * and three filters for each. onCreateView builds the view model and tracker from the attached
 * Context and requests the first page. onViewCreated wires the buttons, the Compose sections and a
 * scroll listener that asks for the next page at the bottom. switchTab and onFilterChanged reset
 * paging and call loadTransactions, which turns pageIndex, filterState and tabType into a request;
 * its observer appends results through updateTransactionList and advances pageIndex. pageIndex,
 * ledgerEntries and adapter are shared state, and every tab or filter change clears them together.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.databinding.FragmentThBinding
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.adapter.TransactionHistoryListAdapter
import com.galsavik.gamificationenginecrowns.modal.LedgerEntriesItem
import com.galsavik.gamificationenginecrowns.modal.TransactionHistoryResponse
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginecrowns.viewmodel.TabDataViewModel
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Requires the host Context to implement MyDialogCloseListener (see onAttach), and tells it when
 * the view is destroyed.
 */
class THFragment() : DialogFragment() {

    // The fragment keeps the Context it is attached to, not this one, so that the system can
    // recreate it (after a rotation or a process restore) through the constructor without arguments.
    constructor(context: Context) : this()

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so every later use
     * finds it initialised.
     */
    private lateinit var context: Context
    lateinit var binding: FragmentThBinding
    /**
     * Which button is active: 0 for secondaryButton (currency), 1 for primaryButton (cash). Only
     * the two click listeners change it.
     */
    private var selectedTab = 0
    private var tag = "THF"
    lateinit var closeListener: MyDialogCloseListener
    private lateinit var recyclerView: RecyclerView
    /**
     * Entries loaded so far for the current tab and filter. It is null until the first page
     * arrives and again after each reset.
     */
    private var ledgerEntries: ArrayList<LedgerEntriesItem>? = null
    private var adapter: TransactionHistoryListAdapter? = null
    private lateinit var tabViewModel: TabDataViewModel
    /**
     * Next page to request, counted from zero. It advances only when a response carries
     * ledgerEntries.
     */
    var pageIndex: Int = 0
    var tabType = 0 // 0 - currency | 1 - Cash (INR)
    private lateinit var headerView: ComposeView
    private lateinit var emptyView: ComposeView
    private lateinit var infoTextView: ComposeView
    private lateinit var tabView: ComposeView
    var headerInfoText = ""
    /**
     * Makes showHeaderInfo run only once. After the first response, later responses only update
     * headerInfoText.
     */
    private var headerInfoSet = false
    /**
     * Is 1 while layoutContent's top is above 40 px on screen and 0 otherwise. It is used to
     * redraw headerView only when that line is crossed.
     */
    var scrollFlag = 0
    /**
     * Current filter: 0 is All, 1 is Cr, and any other value is Dr, as mapped in loadTransactions.
     * Because it is Compose state, composables that read it recompose when it changes.
     */
    val filterState: MutableState<Int> = mutableStateOf(0)
    /**
     * Holds tabType as of the last accepted onFilterChanged, so a tab switch gets through even
     * when the filter stays 0.
     */
    private val tabTypeState = mutableStateOf(0)
    private lateinit var appTracker: GEAppTracker
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var loadAnimationView: LottieAnimationView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentThBinding.inflate(inflater, container, false)
        tabViewModel = ViewModelProvider(this).get(TabDataViewModel::class.java)
        tabViewModel.initApiRepository(context)
        appTracker = GEAppTracker.getInstance(context)


        // linearTop shows with the playing animation until the first response arrives; the
        // observer in loadTransactions hides it.
        binding.linearTop.visibility = View.VISIBLE
        loadAnimationView = binding.loadAnimationView
        loadAnimationView.visibility = View.VISIBLE
        loadAnimationView.playAnimation()

        binding.composeMiddle.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                THFragmentBalanceContent(this).Content()
            }
        }

        binding.composeFooter.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                THFragmentHeaderContent(this).Content()
            }
        }

        binding.composeBar.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                THFragmentWalletContent(this).Content()
            }
        }

        // The divider and header layout follow the same cashSectionEnabled flag as the tab switch.
        if (GameConstants.cashSectionEnabled) {
            binding.dividerView.visibility = View.VISIBLE
            binding.layoutHeader.visibility = View.VISIBLE
        } else {
            binding.dividerView.visibility = View.GONE
            binding.layoutHeader.visibility = View.GONE
        }

        // Requests page 0, which is entries 1 to 10, with the initial filter 0.
        loadTransactions(filterState.value)
        layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)


        headerView = binding.composeTop
        infoTextView = binding.composeBottom
        tabView = binding.composeBanner
        emptyView = binding.composeScroll
        recyclerView = binding.recyclerView


        // A click on the already selected button does nothing, so paging state is reset only on a
        // real switch.
        binding.secondaryButton.setOnClickListener {
            if (selectedTab != 0) {
                selectedTab = 0
                switchTab(selectedTab)
                refreshUI()
            }
        }

        binding.primaryButton.setOnClickListener {
            if (selectedTab == 0) {
                selectedTab = 1
                switchTab(selectedTab)
                refreshUI()
            }
        }

        refreshUI()


        // The currency/cash switch is only shown when GameConstants.cashSectionEnabled is set.
        if (GameConstants.cashSectionEnabled) {
            binding.cardView.visibility = View.VISIBLE
            binding.secondaryButton.setText(GameConstants.currencyName)
            binding.primaryButton.setText("Cash")
        } else {
            binding.cardView.visibility = View.GONE
        }

        // Currency tab filters, with labels for filter values 0, 1 and 2.
        tabView.setContent {
            val tabs =
                arrayListOf(TabItem(label = "All"), TabItem(label = "Earned"), TabItem(label = "Used"))
            JdsTheme(ComposeThemeHelper.themeColors()) {
                TabRowContent(this, tabs)()
            }
        }


        // The cash tab uses the same three filter values, with the third labelled Transferred.
        // switchTab shows exactly one of these two rows.
        binding.composeHeader.setContent {
            val tabs = arrayListOf(
                TabItem(label = "All"),
                TabItem(label = "Earned"),
                TabItem(label = "Transferred")
            )
            JdsTheme(ComposeThemeHelper.themeColors()) {
                OverlayTabContent(this, tabs)()
            }
        }

        binding.composeOverlay.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                PendingStatusContent(this)()
            }
        }

        // The overlay text is shown only when cashSectionEnabled is set and approvedStatus is anything
        // but "APPROVED", compared without case.
        if (!GameConstants.approvedStatus.equals(
                "APPROVED",
                ignoreCase = true
            ) && GameConstants.cashSectionEnabled
        ) {
            binding.composeOverlay.visibility = View.VISIBLE
        } else {
            binding.composeOverlay.visibility = View.GONE
        }
        binding.frameOverlay.visibility = View.GONE

        emptyView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                ThFragmentEarnContent(this)()
            }
        }

        // Starts the next page when scrolling down and scrollY has reached the last child's height
        // minus the view's own height. Example: with a child of 2000 px and a view of 800 px, a
        // downward scroll to 1200 or more requests the next page with the current filter.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (v.getChildAt(v.childCount - 1) != null) {
                if ((scrollY >= (v.getChildAt(v.childCount - 1)
                        .measuredHeight - v.measuredHeight)) && scrollY > oldScrollY
                ) {
                    loadTransactions(filterState.value)
                }
            }
            val stateChange: Boolean
            val location = IntArray(2)
            binding.layoutContent.getLocationOnScreen(location)
            val y = location[1]

            // stateChange is true only on the scroll that crosses the 40 px line, so headerView is
            // re-set once per crossing and not on every scroll event.
            if (y < 40) {
                stateChange = scrollFlag == 0
                scrollFlag = 1
            } else {
                stateChange = scrollFlag == 1
                scrollFlag = 0
            }

            if (stateChange) {
                headerView.setContent {
                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        ThemedContent7(this)()
                    }
                }
            }
        }
        // Initial header content before any scroll. showHeaderInfo replaces it once the first
        // response arrives.
        headerView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                HeaderContent8(this)()
            }
        }
    }

    /**
     * Clears the list and adapter and restarts at page 0 before calling onFilterChanged(0), so the
     * new tab's first page is not appended to the old tab's entries.
     */
    private fun switchTab(tabType: Int) {
        this.tabType = tabType
        ledgerEntries?.clear()
        ledgerEntries = null
        adapter = null
        if (tabType == 0) {
            tabView.visibility = View.VISIBLE
            binding.composeHeader.visibility = View.GONE
        } else {
            tabView.visibility = View.GONE
            binding.composeHeader.visibility = View.VISIBLE
        }
        pageIndex = 0

        onFilterChanged(0)

    }

    /**
     * Logs a click event and loads a page only when the filter or the tab differs from the last
     * accepted one. Example: on tab 0 with filter 0, a switch to tab 1 compares tabTypeState 0
     * against tabType 1, so it fires even though filterType is still 0.
     */
    fun onFilterChanged(filterType: Int) {
        // Only trigger if filter or tab type has changed
        if (filterState.value != filterType || tabTypeState.value != tabType) {
            tabTypeState.value = tabType

            // Only the button string differs between the branches: ge_btn_thal for 0, ge_btn_ther
            // for 1 and ge_btn_thbr for any other value.
            when (filterType) {
                0 -> appTracker.markClickEvent(
                    getString(R.string.ge_clk),
                    "2.0.05",
                    "",
                    "",
                    getString(R.string.ge_btn_thal),
                    "",
                    context.getString(R.string.ge_pg_txnhst),
                    GameConstants.currencyName,
                    tag,
                    0,
                    GameConstants.currencyBalance,
                    "",
                    0,
                    0
                )

                1 -> appTracker.markClickEvent(
                    getString(R.string.ge_clk),
                    "2.0.05",
                    "",
                    "",
                    getString(R.string.ge_btn_ther),
                    "",
                    context.getString(R.string.ge_pg_txnhst),
                    GameConstants.currencyName,
                    tag,
                    0,
                    GameConstants.currencyBalance,
                    "",
                    0,
                    0
                )

                else -> {
                    appTracker.markClickEvent(
                        getString(R.string.ge_clk),
                        "2.0.05",
                        "",
                        "",
                        getString(R.string.ge_btn_thbr),
                        "",
                        context.getString(R.string.ge_pg_txnhst),
                        GameConstants.currencyName,
                        tag,
                        0,
                        GameConstants.currencyBalance,
                        "",
                        0,
                        0
                    )
                }
            }
            loadTransactions(filterType)
        }
    }

    /**
     * A filter that differs from filterState first resets the list, adapter and page. The same
     * filter carries on paging from pageIndex.
     */
    private fun loadTransactions(filterType: Int) {
        val filterTypeN: String
        if (filterState.value != filterType) {
            ledgerEntries?.clear()
            ledgerEntries = null
            adapter = null
            pageIndex = 0
        }

        filterState.value = filterType
        filterTypeN  = when (filterState.value) {
            0 -> {
                "All"
            }

            1 -> {
                "Cr"
            }

            else -> {
                "Dr"
            }
        }

        // Pages hold ten entries and are counted from 1: pageIndex 0 asks for 1 to 10, and
        // pageIndex 2 asks for 21 to 30.
        val fromDate = pageIndex * 10 + 1
        val toDate = pageIndex * 10 + 10
        // Tab 0 asks for the configured currency name, and any other tab asks for "INR".
        val txnTypeN = if (tabType == 0) GameConstants.currencyName else "INR"
        tabViewModel.loadTransactionHistory(fromDate, toDate, filterTypeN, txnTypeN)


        // A response without ledgerEntries leaves pageIndex unchanged, so the next scroll asks for
        // the same range. On page 0 it shows the empty view instead of the list.
        tabViewModel.getTransactionHistory()?.observe(this) {
            if (it != null && it.ledgerEntries != null) {
                binding.linearTop.visibility = View.GONE
                updateTransactionList(it)
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                pageIndex++
            } else {
                if (pageIndex == 0) {
                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    binding.linearTop.visibility = View.GONE
                }
            }
            // transactionInfo overwrites headerInfoText only when present; otherwise the last
            // value is kept.
            if (it?.transactionInfo != null) headerInfoText = it!!.transactionInfo
            if (!isHeaderInfoSet()) {
                showHeaderInfo()
            }

        }
    }

    /**
     * Called once at start and again after each tab switch, re-setting composeCard content after
     * selectedTab changes.
     */
    private fun refreshUI() {
        binding.composeCard.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                RefreshUiContent(this)()
            }
        }
    }

    private fun showHeaderInfo() {
        headerInfoSet = true
        headerView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                HeaderTitleContent(this)()
            }
        }
        // Logs the current headerInfoText each time this content composes.
        infoTextView.setContent {
            Utils.log(
                1,
                tag,
                "info text is " + headerInfoText
            )
            JdsTheme(ComposeThemeHelper.themeColors()) {
                TooltipContent(this)()
            }
        }
    }

    /**
     * Tells the host that the dialog closed, passing an empty string. Any exception from the
     * listener is ignored so view teardown continues.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            closeListener.onDialogCancelled("")
        } catch (e: Exception) {
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    /**
     * Throws if the host Context does not implement MyDialogCloseListener, so closeListener is
     * always set once attach succeeds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        if (context is MyDialogCloseListener) {
            closeListener = context
        } else {
            throw RuntimeException(requireContext().toString())
        }
    }

    /**
     * A null or empty list is replaced by the response's list; otherwise the response entries are
     * appended. The first call after a reset builds the adapter with the response's list, which on
     * that call is the same object just stored in ledgerEntries. Later calls only post a refresh.
     */
    private fun updateTransactionList(transactionHistoryResponse: TransactionHistoryResponse) {

        if (ledgerEntries == null || ledgerEntries!!.isEmpty()) {
            this.ledgerEntries = transactionHistoryResponse.ledgerEntries as ArrayList<LedgerEntriesItem>?
        } else {
            transactionHistoryResponse.ledgerEntries?.let { ledgerEntries?.addAll(it) }
        }
        if (adapter == null) {
            adapter = TransactionHistoryListAdapter(
                tabType,
                transactionHistoryResponse.ledgerEntries,
                requireContext()
            )
            recyclerView.adapter = adapter
        } else {
            // post defers the refresh to the view's message queue, so it runs after the current
            // pass has finished.
            recyclerView.post { notifyLastItemInserted()
            }
        }
        recyclerView.isNestedScrollingEnabled = false
    }


    private fun notifyLastItemInserted() {
        // The whole list is reported as changed, so every appended entry is picked up.
        adapter?.notifyDataSetChanged()
    }

    fun isHeaderInfoSet(): Boolean {
        return headerInfoSet
    }
}
