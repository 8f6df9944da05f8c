/*
 * Runs the crowns home screen. onCreate reads stored preferences, builds the Compose headers,
 * registers a connectivity receiver and asks TabDataViewModel for the app configuration named
 * after the upper-cased client name. When that config arrives, Gson turns its policy into
 * AppPolicy, RedeemDetails and CurrencyDetails, which decide whether the rewards entry shows and
 * which currency name is used; the tab lists are then fetched and refreshUI runs.
 * fetchEarnedTabItems chains into fetchBurnedTabItems, which opens a tab through loadTabItems or
 * falls back to showEmptyState, and changeIndex loads the chosen group's campaigns into a
 * RecyclerView. Dialog callbacks refresh balances and campaign rows and can start a rewarded video
 * whose completion credits the user, while shared values live in GameConstants.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.galsavik.ds.compose.selector.JDSSelectorItem
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.JioAdsModule
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.databinding.ActivityCrownsBinding
import com.galsavik.gamificationengine.modal.AppConfigResponse
import com.galsavik.gamificationengine.modal.AppPolicy
import com.galsavik.gamificationengine.modal.Currency
import com.galsavik.gamificationengine.modal.CurrencyDetails
import com.galsavik.gamificationengine.modal.RedeemDetails
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.adapter.CampaignAdapter
import com.galsavik.gamificationenginecrowns.fragment.NoInternetBSFragment
import com.galsavik.gamificationenginecrowns.fragments.CSFragment
import com.galsavik.gamificationenginecrowns.fragments.ShowModalFragment
import com.galsavik.gamificationenginecrowns.fragments.THFragment
import com.galsavik.gamificationenginecrowns.fragments.WACFragment
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.modal.GopResponse
import com.galsavik.gamificationenginecrowns.modal.ListOfGopItem
import com.galsavik.gamificationenginecrowns.utils.ConnectionReceiver
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginecrowns.viewmodel.TabDataViewModel
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as MyDialogCloseListener so dialogs and the campaign adapter can report back through
 * onDialogClosed and onDialogCancelled. It also acts as ConnectionReceiver.ReceiverListener so
 * network changes show or hide the no-internet sheet.
 */
class CrownsActivity : AppCompatActivity(),MyDialogCloseListener,
    ConnectionReceiver.ReceiverListener {
    /**
     * Assigned in onCreate before any click handler is wired, because every tracking call below
     * uses it.
     */
    lateinit var appTracker: GEAppTracker

    private var backPressed: Boolean = false
    /**
     * Read from preferences in onCreate. Any value above 1 switches the screen to the compact
     * layout.
     */
    var mode: Int = 0
    /**
     * Stays null if the ads module is never created, and then onDialogClosed does nothing.
     */
    private  var adsModule: JioAdsModule? = null
    private  var context: Context? = null
    /**
     * Blocks a second rewarded-ad request while one is pending. It is cleared only in the ad's
     * onClosed or onAdFailedToLoad callback.
     */
    private var adShowing: Boolean = false

    lateinit var binding : ActivityCrownsBinding

    /**
     * These three views are looked up inside the config observer, so they stay null until the
     * config responds. Safe-call uses of them do nothing before then.
     */
    var selectorView : ComposeView? = null
    var earnTabView: ComposeView? = null
    var burnTabView: ComposeView? = null

    var wacFragment: WACFragment? = null
       private var csFragment: CSFragment? = null
    private var thFragment: THFragment? = null
    /**
     * Set to this activity and handed to every CampaignAdapter, so row actions come back to
     * onDialogClosed and onDialogCancelled.
     */
    private lateinit var closeListener: MyDialogCloseListener

        /**
         * Created once in onCreate and reused for every show and dismiss in
         * onNetworkConnectionChanged and onPause.
         */
        private var noInternetFragment :NoInternetBSFragment ? = null

    /**
     * Assigned in the config observer; parseHomeCampaigns and onDialogCancelled require that
     * observer to have run first.
     */
    lateinit var recyclerView : RecyclerView
    private var campaignAdapter: CampaignAdapter? = null
    lateinit var linearLayout: LinearLayout
       lateinit var animationView   :LottieAnimationView
    /**
     * Registered in onCreate and onResume and unregistered in onPause.
     */
    private  var connectionReceiver : ConnectionReceiver = ConnectionReceiver()

    var tabItems : ArrayList<TabItem> = ArrayList()

    /**
     * Hold one TabItem per gop group name for the earn and burn lists. Each fetch clears its list
     * before refilling it.
     */
    var earnTabItems : ArrayList<TabItem> = ArrayList()
    var burnTabItems : ArrayList<TabItem> = ArrayList()

    /**
     * These three are parsed from the config response in that order. Readers check appConfig
     * first, because appConfig is set just before they are parsed.
     */
    lateinit var appPolicy : AppPolicy
    lateinit var redeemDetails : RedeemDetails
   lateinit var currencyDetails : CurrencyDetails

    /**
     * Replaced by whichever earn or burn fetch answered last. changeIndex reads its positions, so
     * an index always refers to the list stored most recently.
     */
    var gopItems: ArrayList<ListOfGopItem> = ArrayList()

    var appConfig: AppConfigResponse? = null

    /**
     * Starts at 0 and is updated from the account balance call. Tracking calls pass it with !!.
     */
    var balance: Int? = 0
    /**
     * 0 means the earn selector and 1 means redeem. The two selector buttons only switch when the
     * value actually changes.
     */
    var selectedIndex: Int? = 0

    /**
     * Compose state holding the chosen tab position within gopItems. onResume and
     * onDialogCancelled replay it through changeIndex.
     */
    var selectedIndexState= mutableStateOf(0)
    var logTag: String = CrownsActivity::class.java.simpleName

    /**
     * Receives the primary currency type each time a config with one arrives.
     */
    private var currencyCodes: MutableList<String>? = ArrayList()


    var gson : Gson = Gson()
        private set
    /**
     * Set from the chosen gop item's groupId in changeIndex. It is passed with !! to the
     * CampaignAdapter and used in tracking.
     */
    private var selectedGopId : String? = ""
    private var deviceId = ""
    private var accessToken = ""
    /**
     * Passed as the spot id when caching the rewarded video ad in onDialogClosed.
     */
    private var adSpotId = "7ivt5fzs"

    /**
     * 1 once the level status view has scrolled above 40 px from the screen top, otherwise 0.
     * refreshUI uses it to pick the status header content.
     */
    var scrollState: Int = 0


        private lateinit var tabViewModel: TabDataViewModel



    /**
     * The order matters here. The binding is inflated first so the later view lookups work.
     * Preferences are read before the config key is built from GameConstants.clientName, and the
     * config observer wires the views that later methods depend on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCrownsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize no internet fragment
        if (noInternetFragment == null){
            noInternetFragment = NoInternetBSFragment()
        }

        registerConnectivityReceiver()



        // Using singleton to get global instance
        adsModule = JioAdsModule.create()

        // Starts the ads module with this activity before any dialog can ask onDialogClosed for an
        // ad.
        adsModule?.init(this)
        closeListener = this
        context = this
        appTracker = GEAppTracker.getInstance(this)


        // The stored LOB value is kept in GameConstants.clientName. It is upper-cased into the
        // config key and passed to every gop list fetch. If nothing is stored, toString() on null
        // produces the text "null".
        GameConstants.clientName = Utils.getPref(
            this@CrownsActivity,
            Utils.appNameKey,
        "s"
        ).toString()

        // The session token read here is the one refreshUI passes to fetchUser.
        accessToken = Utils.getPref(this,
            Utils.userSessionKey, "s").toString()

        deviceId = Utils.getPref(this,
            Utils.deviceIdKey, "s").toString()

        // A missing value gives null, and the elvis operator turns it into 0, the standard layout.
        mode = Utils.getPref(this,
            Utils.modeKey, "i") as Int? ?: 0

        // The flag is cleared before showing the dialog, so the THFragment opens automatically
        // only once while the flag stays false.
        if (Utils.isNewUser){
            Utils.isNewUser = false
            thFragment = THFragment(this)

            thFragment?.show(supportFragmentManager,"TH")
        }
        binding.headerComposeView.setContent {

            JdsTheme(ComposeThemeHelper.themeColors()) {
                HeaderContent(this@CrownsActivity)()
            }
        }

        binding.balanceComposeView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                BalanceHeaderContent(this@CrownsActivity)()
            }
        }
        binding.standardComposeView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                CrownsHeader(this@CrownsActivity)()
            }
        }
        binding.cashComposeView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                WhatIsCashContent(this@CrownsActivity)()
            }
        }

        binding.emptyStateComposeView.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                NoTasksContent(this@CrownsActivity)()
            }
        }

        // For example, mode 2 hides the standard header, layout and separator and shows the
        // compact layout. Modes 0 and 1 keep the standard ones.
        if (mode > 1){
            binding.standardComposeView.visibility = View.GONE
            binding.standardLayout.visibility = View.GONE
            binding.standardSeparator.visibility = View.GONE

            binding.compactLayout.visibility = View.VISIBLE
            binding.levelStatusLayout.foregroundGravity = Gravity.CENTER_VERTICAL


        }

       // Reloads the earn tab only when it is not already selected, so repeated taps do not
       // refetch.
       binding.earnSelectorButton.setOnClickListener {
            if (selectedIndex == null || selectedIndex != 0){
            selectedIndex= 0
            loadTabItems(selectedIndex!!)
            renderSelector()
            }
        }

        // Switches to redeem only from index 0, so tapping it while redeem is shown does nothing.
        binding.redeemSelectorButton.setOnClickListener {
            if (selectedIndex != null && selectedIndex == 0){
                selectedIndex= 1
                Utils.log(1,logTag,"cnySelIndex is $selectedIndex")
                loadTabItems(selectedIndex!!)
                renderSelector()
            }
        }

        binding.scrollContainer.isNestedScrollingEnabled = true
        animationView = binding.animationView

        // Scoped to this activity by ViewModelProvider. initApiRepository has to run before any
        // load call on it.
        tabViewModel = ViewModelProvider(this)[TabDataViewModel::class.java]
        tabViewModel.initApiRepository(this)

        // For example, a stored client name "abc" gives the key APP_GLOBALCONFIGURATIONS_ABC.
        var cfgKey = GameConstants.clientName.uppercase()

        tabViewModel.loadAppConfig(
            "APP_GLOBALCONFIGURATIONS_$cfgKey"
        )

        // This body also runs for a null response. In that case the policy fields stay unparsed,
        // but the views, handlers and tab fetch below are still set up.
        tabViewModel.getAppConfig()?.observe(this){
           response: AppConfigResponse? ->

            if (response != null){

                this.appConfig = response
                // The policy is turned into a string and reparsed. RedeemDetails and
                // CurrencyDetails come from fields of the AppPolicy parsed here.
                appPolicy = gson.fromJson(appConfig?.policy?.toString(), AppPolicy::class.java)

                redeemDetails = gson.fromJson(appPolicy?.redeemDetails?.toString(), RedeemDetails::class.java)
                currencyDetails = gson.fromJson(appPolicy?.currencyDetails?.toString(), CurrencyDetails::class.java)

                Utils.log(1,logTag,"redeemDetails $redeemDetails")
                Utils.log(1,logTag,"currencyDetails $currencyDetails")

                // The redeem flag must be present. The rewards button shows only when it is true.
                if (redeemDetails?.isRedeemStoreEnabled!!){
                    binding.rewardsButton.visibility = View.VISIBLE

                }else{
                    binding.rewardsButton.visibility = View.GONE
                }


                // Becomes the currency name used in selector labels, tracking calls and balance
                // matching in refreshUI.
                if (currencyDetails?.primaryCurrencyType != null){
                    GameConstants.currencyName = currencyDetails.primaryCurrencyType!!
                    currencyCodes?.add(GameConstants.currencyName)
                }
            }

            // Views are looked up on every config emission, after which the earlier safe calls in
            // renderSelector and renderTabUI take effect.
            selectorView = findViewById(R.id.selectorView)

            earnTabView = findViewById(R.id.earnTabView)
            burnTabView = findViewById(R.id.burnTabView)


            recyclerView = binding.recyclerViewCampaign

            // Logs the click and page events before opening the CSFragment dialog under tag "CS".
            binding.rewardsButton.setOnClickListener {

                appTracker.markClickEvent(getString(R.string.ge_clk),"2.0.05","","",getString(R.string.ge_btn_rwd),"",getString(R.string.ge_pg_hm),GameConstants.currencyName,logTag,0,balance!!,"",0,0)
                appTracker.markPageEvent(getString(R.string.ge_pgv),"2.0.05","",getString(R.string.ge_pg_rwd))
                csFragment = CSFragment(this)
                csFragment?.show(supportFragmentManager,"CS")

            }

            binding.statusComposeView.setContent {
                ThemedScrollStateHeaderContent(this)()
            }

                // The earn and burn tabs are fetched once the config is in.
                CoroutineScope(Dispatchers.Main).launch {
                    FetchTabItemsTask(this@CrownsActivity)()
                }

                // refreshUI waits 100 ms and is then posted to the main looper, so it runs after
                // the tab fetch has been launched.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100L)
                    Handler(Looper.getMainLooper()).post {
                        refreshUI(
                        )
                    }
                }

            binding.kycComposeView.setContent {
                KycBannerContent(this)()
            }


            // The banner shows when the status is not "APPROVED", in any letter case, and the cash
            // section is on. For example, "approved" hides it. These values come from refreshUI,
            // which runs later, so this check sees what an earlier fetch stored.
            if (!GameConstants.approvedStatus.equals("APPROVED",true) && GameConstants.cashSectionEnabled){
                binding.kycComposeView.visibility = View.VISIBLE
                binding.kycDivider.visibility = View.VISIBLE
            }else{
                binding.kycComposeView.visibility = View.GONE
                binding.kycDivider.visibility = View.GONE
            }

            // Opens CSFragment only while the container is visible. It is shown only for the
            // redeem tab or the empty state when the redeem store is enabled.
            binding.constraintLayoutCs.setOnClickListener{
                if (binding.constraintLayoutCs.visibility == View.VISIBLE){
                    appTracker.markPageEvent(getString(R.string.ge_pgv),"2.0.05","",getString(R.string.ge_pg_cpnstr))
                    csFragment = CSFragment(this)
                    csFragment?.show(supportFragmentManager,"CS")
                }
            }


        }

        // The layout must contain this view, or the !! throws during onCreate.
        val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)!!

        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            // Calculate the position of the level status view relative to the screen
            val location = IntArray(2)
            binding.levelStatusLayout.getLocationOnScreen(location)

            // Re-render the status view when the level status view crosses the top of the screen
            if (location[1] < 40) {

                // For example, a top y of 12 gives state 1 and a y of 300 gives 0. Content is
                // re-set only on a change, not on every scroll event.
                val newState = 1

                            val isStateChanged = scrollState != newState
                            scrollState = newState

                            if (isStateChanged) {
                                binding.statusComposeView.setContent {
                                    ScrollStateHeaderContent(this)()
                                }
                            }
            } else {
                val newStateZero = 0

                            val isStateChangedZero = scrollState != newStateZero
                            scrollState = newStateZero

                            if (isStateChangedZero) {
                                binding.statusComposeView.setContent {
                                    ScrollStateHeaderContent(this)()
                                }
                            }
            }
        })
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts and points the receiver's static listener at this
     * activity, so network changes reach onNetworkConnectionChanged.
     */
    private fun registerConnectivityReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectionReceiver, filter)
        ConnectionReceiver.receiverListener = this
    }

    /**
     * Makes two independent calls, a user fetch and a balance fetch, whose callbacks may return in
     * either order. Each call updates only the GameConstants values and views it owns.
     */
    private fun refreshUI(){

        ApiUtils.fetchUser(this@CrownsActivity,accessToken){
                isSuccess: Boolean,respJson: JSONObject ->
            Utils.log(1, logTag, "refreshUI fetchUser: $isSuccess")
            when(isSuccess){
            true ->{

                // Each key is copied only when present, so a missing key keeps the previous value.
                if (respJson.has("kyc_status")){
                    GameConstants.approvedStatus = (respJson.get("kyc_status") ?: "").toString()
                }

                if (respJson.has("kyc_status_description")){
                    GameConstants.kycStatusDescription = (respJson.get("kyc_status_description") ?: "").toString()
                }

                if (respJson.has("cash_section")){
                    GameConstants.cashSectionEnabled = (respJson.get("cash_section") ?: false) as Boolean
                }
                // Driven by the stored flag, so the four cash views still follow the previous
                // value when the key is absent.
                if (GameConstants.cashSectionEnabled){
                    binding.cashSectionContainer.visibility = View.VISIBLE
                    binding.cashSectionLabel.visibility = View.VISIBLE
                    binding.cashSectionSeparator.visibility = View.VISIBLE
                    binding.cashComposeView.visibility = View.VISIBLE
                }else{
                    binding.cashSectionContainer.visibility = View.GONE
                    binding.cashSectionLabel.visibility = View.GONE
                    binding.cashSectionSeparator.visibility = View.GONE
                    binding.cashComposeView.visibility = View.GONE
                }
            }
            else -> {
            }
        }
        }

        // The balance and wallet content below is re-set whether the call succeeded or not.
        ApiUtils.getAccountBalance(this@CrownsActivity){
                isSuccess: Boolean,statusCode: Int,currency: ArrayList<Currency> -> when(isSuccess){
            true ->{
                Utils.log(3, logTag, "1172 getAccountBalance currency: $currency")

                // The entry matching currencyName sets balance and currencyBalance. The INR entry sets
                // cashBalance. A null balance leaves both GameConstants values unchanged.
                for(item in currency){
                    // For example, with currencyName "CROWNS", an entry of that type with value 50
                    // sets balance to 50. An "INR" entry sets only the cash balance.
                    if(item != null && item.currencyType.equals(GameConstants.currencyName)) {
                        balance = item.currencyValue ?: balance
                        GameConstants.currencyBalance = item.currencyValue ?: GameConstants.currencyBalance
                    }else if (item != null && item.currencyType.equals("INR")) {
                        GameConstants.cashBalance = item.currencyValue?: GameConstants.cashBalance
                    }
                }

                // While the header is collapsed (scrollState 1), the status view switches to the
                // content that shows the balance title.
                if (scrollState == 1){
                    binding.statusComposeView.setContent {
                        BalanceTitleHeaderContent(this@CrownsActivity)()
                    }
                }
            }
            else -> {
            }
        }
            binding.balanceComposeView.setContent {
                RefreshUiContent(this@CrownsActivity)
            }
            binding.walletComposeView.setContent {
                RefreshUiThemeContent(this@CrownsActivity)()
            }
        }
    }

    /**
     * Does nothing until the config observer has found selectorView. Labels read
     * GameConstants.currencyName at composition time.
     */
    fun renderSelector(){

        selectorView?.setContent {

            var items = arrayListOf<JDSSelectorItem>()

            items.add(JDSSelectorItem("Earn ${GameConstants.currencyName}", ""))
            items.add(JDSSelectorItem("Redeem ${GameConstants.currencyName}", ""))

            JdsTheme(ComposeThemeHelper.themeColors()){
                RenderSelectorContent(this@CrownsActivity)()
            }
        }
    }

    /**
     * Both tabs are re-composed into their views. These are null, and the calls skipped, until the
     * config observer has run.
     */
    fun renderTabUI(){

        earnTabView?.setContent {


            JdsTheme(ComposeThemeHelper.themeColors()) {
                EarnTabContent(this@CrownsActivity)()
            }

        }
        burnTabView?.setContent {

            Utils.log(1, logTag, "burned tab items are $burnTabItems")

            JdsTheme(ComposeThemeHelper.themeColors()) {
                BurnTabContent(this@CrownsActivity)()
            }

        }
    }

    /**
     * Requests the Earn list and then calls fetchBurnedTabItems on every emission, even an empty
     * one, so the burn list is always fetched next.
     */
    fun fetchEarnedTabItems() {
        tabViewModel.loadTabData(GameConstants.clientName , "Live", "Earn")
        tabViewModel.getTabData()?.observe(this) { response: GopResponse? ->
            if(response?.listOfGop != null && response.listOfGop.isNotEmpty()){

                // Only a non-empty list replaces gopItems and the earn tab names. An empty or null
                // response keeps the old ones.
                gopItems = response.listOfGop as ArrayList<ListOfGopItem>

                if(earnTabItems.isNotEmpty()){
                    earnTabItems.clear()
                }

                for (index in 0 until gopItems.size){
                    // Every group must carry a name, or the !! throws.
                    earnTabItems.add(TabItem(gopItems[index].groupName!!))
                }
            }

            fetchBurnedTabItems()
        }

    }
    /**
     * Requests the Burn list and then picks the tab. Earn opens when it has items and index 0 is
     * selected, burn opens when it has items, and otherwise the empty state shows.
     */
    private fun fetchBurnedTabItems() {
            tabViewModel.loadTabData(GameConstants.clientName , "Live", "Burn")

        tabViewModel.getTabData()?.observe(this) { response: GopResponse? ->
            if(response?.listOfGop != null && response.listOfGop.isNotEmpty()){


                gopItems= response.listOfGop as ArrayList<ListOfGopItem>
                if (burnTabItems.isNotEmpty()){
                    burnTabItems.clear()
                }
                for (index in 0 until gopItems.size){
                    burnTabItems.add(TabItem(gopItems[index].groupName!!))
                }
            }

                // For example, with an empty earn list and three burn groups, loadTabItems(1)
                // runs. With both lists empty, showEmptyState runs.
                if (earnTabItems.isNotEmpty() &&
                    selectedIndex != null && selectedIndex == 0){
                    loadTabItems(0)
                }else if (burnTabItems.isNotEmpty()){
                    loadTabItems(1)
                }else
                    showEmptyState()


            renderSelector()


        }

    }

    /**
     * Always updates the state. The rest runs only for an in-range position: with three groups,
     * index 3 only changes the state.
     */
    fun changeIndex(index: Int) {
        selectedIndexState.value= index

        Utils.log(1, logTag, " response changeIndex $index")

        if (index < gopItems.size){
            if (gopItems[index] != null){
                // The selected group id is stored before loading, because the adapter built in
                // parseHomeCampaigns reads it.
                selectedGopId = gopItems[index].groupId!!
                appTracker.markClickEvent(getString(R.string.ge_clk),"2.0.05","",selectedGopId!!,getString(R.string.ge_btn_cpgn),"",getString(R.string.ge_pg_hm),GameConstants.currencyName,logTag,0,balance!!,"",0,0)

                tabViewModel.loadCampaigns(gopItems[index].groupId!!)

                tabViewModel.campaignData.observe(this) { list: List<CampaignResponseItem>? ->
                    Utils.log(1, logTag, " response changeData $list")


                    // A non-empty list fills the recycler view. An empty or null one hides the
                    // list and the redeem container and shows the empty state.
                    if(list != null && list.isNotEmpty()) {
                        parseHomeCampaigns(list as ArrayList<CampaignResponseItem>)
                    }else{
                        binding.constraintLayoutCs.visibility = View.GONE
                        binding.linearLayoutCrownsContainer.visibility = View.GONE
                        binding.emptyStateComposeView.visibility = View.VISIBLE
                    }

                }

            }
        }

    }

    /**
     * Index 0 shows the earn tab and any other index shows burn. Each path logs its own click
     * event, sets visibility and requests the matching list type.
     */
    fun loadTabItems(index: Int) {
        Utils.log(1, logTag, "getTabItemsData$index")
        if (index == 0){

            appTracker.markClickEvent(getString(R.string.ge_clk),"2.0.05","","",getString(R.string.ge_btn_enc),"",getString(R.string.ge_pg_hm),GameConstants.currencyName,logTag,0,balance!!,"",0,0)

            binding.constraintLayoutCs.visibility =View.GONE
            binding.tabContainer.visibility = View.VISIBLE
            earnTabView?.visibility = View.VISIBLE
            burnTabView?.visibility =View.GONE
            tabViewModel.loadTabData(GameConstants.clientName, "Live", "Earn")
        }else{


            appTracker.markClickEvent(getString(R.string.ge_clk),"2.0.05","","",getString(R.string.ge_btn_brn),"",getString(R.string.ge_pg_hm),GameConstants.currencyName,logTag,0,balance!!,"",0,0)

            // The redeem container shows only when the config has loaded and the redeem store is
            // enabled.
            if (appConfig != null){
                if (redeemDetails?.isRedeemStoreEnabled!!){
                    binding.constraintLayoutCs.visibility = View.VISIBLE

                }else{
                    binding.constraintLayoutCs.visibility = View.GONE
                }
            }else{
                binding.constraintLayoutCs.visibility =View.GONE
            }

            binding.tabContainer.visibility = View.VISIBLE
            earnTabView?.visibility = View.GONE
            burnTabView?.visibility =View.VISIBLE
            tabViewModel.loadTabData(GameConstants.clientName, "Live", "Burn")
        }


        Utils.log(1, logTag, "getTabItemsData is $index")
        // add a delay before the actual ui update
        Handler(Looper.getMainLooper()).postDelayed({

            // Registered 300 ms after the request. Each emission is passed, with the tab index, to
            // GopResponseHandler.
            tabViewModel.getTabData()?.observe(this) { response: GopResponse? ->
                GopResponseHandler(this, index).handleGopResponse(response)
            }
        }, 300)

    }

    /**
     * Builds a fresh adapter from the list and the selected group id on the main dispatcher, then
     * swaps it into the recycler view.
     */
    private fun parseHomeCampaigns(data: ArrayList<CampaignResponseItem>){
        Utils.log(1, logTag, "parseHome")

        CoroutineScope(Dispatchers.Main).launch {

            Utils.log(1, logTag, data.toString())

            campaignAdapter = CampaignAdapter(

                this@CrownsActivity, data, selectedGopId!!, closeListener)

            earnTabView!!.visibility = View.VISIBLE

            binding.emptyStateComposeView.visibility = View.GONE

            linearLayout = binding.linearLayoutCrownsContainer
            linearLayout.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(this@CrownsActivity)
            recyclerView.adapter = campaignAdapter

            // The list scrolls inside the outer NestedScrollView instead of on its own.
            recyclerView.isNestedScrollingEnabled = false
        }


    }

    /**
     * Hides the tabs, list, header and footer and shows the animated empty state. The redeem
     * container stays only when the config has loaded and the redeem store is enabled.
     */
    fun showEmptyState() {

        if (appConfig != null){
            if (redeemDetails?.isRedeemStoreEnabled!!){
                binding.constraintLayoutCs.visibility = View.VISIBLE
            }else{
                binding.constraintLayoutCs.visibility = View.GONE
            }
        }else{
            binding.constraintLayoutCs.visibility = View.GONE
        }
        binding.linearLayoutCrownsContainer.visibility = View.GONE

        binding.tabContainer.visibility = View.GONE
        binding.emptyStateComposeView.visibility = View.VISIBLE

        animationView.playAnimation()

        binding.listHeader.visibility = View.GONE
        binding.listFooter.visibility = View.GONE



        // Requires the config observer to have set selectorView, because the !! throws otherwise.
        selectorView!!.visibility = View.GONE
    }


    /**
     * Logs the events, then opens a new WACFragment with the given value as its tab index.
     */
    fun showWacDialog(logo : Int){

        appTracker.markClickEvent(getString(R.string.ge_clk),"2.0.05","","",getString(R.string.ge_btn_wac),"",getString(R.string.ge_pg_hm),GameConstants.currencyName,logTag,0,balance!!,"",0,0)

        appTracker.markPageEvent(getString(R.string.ge_pgv),"2.0.05","",getString(R.string.ge_pg_whac))

        wacFragment =  WACFragment()
        wacFragment?.setTabIndex(logo)

        wacFragment?.show(this@CrownsActivity.supportFragmentManager,"WAC")

    }

    /**
     * Logs the events, then opens a new THFragment under tag "TH".
     */
    fun showTransactionHistory(){

        appTracker.markClickEvent(getString(R.string.ge_clk),"2.0.05","","",getString(R.string.ge_btn_vtxn),"",getString(R.string.ge_pg_hm),GameConstants.currencyName,logTag,0,balance!!,"",0,0)


        appTracker.markPageEvent(getString(R.string.ge_pgv),"2.0.05","",getString(R.string.ge_pg_txnhst))

        thFragment = THFragment(this)

        thFragment?.show(this@CrownsActivity.supportFragmentManager,"TH")

    }

    /**
     * Always refreshes balances first. With a policy id, the matching adapter row is updated: a
     * progressive task adds one event and stops the loop, and a custom reward reloads the current
     * group's campaigns. Without an id, both tab lists are rebuilt. Any exception is printed and
     * ignored.
     */
    override  fun onDialogCancelled(policyId: String?) {

        Utils.log(1, logTag, "handleDialogClose")

        try {

            refreshUI()

            if (policyId!=null && policyId.isNotEmpty()){
                // When no adapter exists yet, the !! throws and the catch below absorbs it.
                for (i in 0 until campaignAdapter?.items?.size!!){
                    if (policyId == campaignAdapter?.items?.get(i)?.policyId){
                        if (campaignAdapter?.items?.get(i)?.policyType.equals("POLICY_PROGRESSIVE_TASK")){

                            GameConstants.isSpinning = true

                            campaignAdapter?.items?.get(i)?.userStatus!!.currentEventCount = campaignAdapter?.items?.get(i)?.userStatus!!.currentEventCount!!+1

                            // For example, a count of 2 with a limit of 3 becomes 3 after the
                            // increment. That reaches the limit, so claiming is turned off.
                            if (campaignAdapter?.items?.get(i)?.userStatus!!.currentEventCount!! >= campaignAdapter?.items?.get(i)?.userStatus!!.maxLimit!!){
                                campaignAdapter?.items?.get(i)?.userStatus!!.claimEnabled = false
                            }
                                // Only the changed row is redrawn.
                                recyclerView.adapter!!.notifyItemChanged(i)
                            break
                        }else if (campaignAdapter?.items?.get(i)?.policyType.equals("POLICY_REWARD_CUSTOM")){

                            changeIndex(selectedIndexState.value)

                        }
                    }

                }
            }else{
                // Covers a null or empty policy id: both tab lists are cleared and the whole
                // earn-then-burn fetch runs again.
                earnTabItems.clear()
                burnTabItems.clear()
                fetchEarnedTabItems()

            }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Caches a rewarded video only when none is pending. The policy id is needed only when the
     * video completes, and the !! throws if it is null.
     */
    override fun onDialogClosed(policyId: String?) {
        if(!adShowing) {
            adShowing = true
            adsModule?.let {
                it.cacheRewardedVideoCardAd(this , adSpotId, object : JioAdsModule.RewardedAdsCallback {

                    override fun onPrepared() {
                        Utils.log(1, logTag, "onAdPrepared: adSpotID: ")

                    }


                    override fun onClosed(
                        isVideoCompleted: Boolean,
                        isEligibleForReward: Boolean
                    ) {

                        adShowing = false
                        Utils.log(
                            1, logTag, "onAdClosed isVideoCompleted: $isVideoCompleted && " +
                                "isEligibleForReward $isEligibleForReward"
                        )

                        // Only completion is checked; eligibility is logged but not used.
                        if (isVideoCompleted) {
                            rewardUser(policyId!!)
                        }
                    }

                    override fun onAdFailedToLoad(errorCode: String?) {

                        adShowing = false


                        Toast.makeText(
                            this@CrownsActivity ,
                            "Could not load the video. Try Later!!" + errorCode,
                            Toast.LENGTH_SHORT
                        ).show()

                        Utils.log(1, logTag, "onAdFailedToLoad: error code: $errorCode")

                    }

                })
            }
        }
    }

    /**
     * Sends the reward request and always passes the returned policy id to onDialogCancelled. A
     * null response gives a null id, so both tab lists are rebuilt. When a reward card is present,
     * ShowModalFragment also shows it under tag "SMF".
     */
    fun rewardUser(policyId : String){
        ApiUtils.rewardTheUser(this@CrownsActivity,policyId) {
                isSuccess: Boolean, statusCode: Int, rewardAccountResponse: RewardAccountResponse? ->
                    Utils.log(0, logTag, "isSuccess: $isSuccess")
                    Utils.log(
                        0,
                        logTag,
                        "statusCode: $statusCode"
                    )
                    Utils.log(
                        0,
                        logTag,
                        "rewardAccountResponse: $rewardAccountResponse"
                    )
                    if (rewardAccountResponse?.rewardCard != null) {

                        onDialogCancelled(rewardAccountResponse.policyId)
                        val showModalFragment = ShowModalFragment()
                        showModalFragment.updateRewardResponse(rewardAccountResponse)
                        showModalFragment.show(
                            this@CrownsActivity.supportFragmentManager,
                            "SMF"
                        )

                        Utils.log(1, logTag, "reward card is@@: " + rewardAccountResponse.rewardCard)
                    }else {

                        onDialogCancelled(rewardAccountResponse?.policyId)
                    }
        }
    }

    /**
     * The app-close event is recorded after the default back handling.
     */
    override fun onBackPressed() {
        Utils.log(1, logTag, "onBackPressed true")

        super.onBackPressed()
        backPressed = true
        appTracker.markAppClose()

    }

    override fun onDestroy() {
        Utils.log(1, logTag, "on Destroy callback")
        super.onDestroy()
    }

    /**
     * Unregisters the receiver and dismisses a visible no-internet sheet. Failures are swallowed,
     * for example when unregistering a receiver that is not registered.
     */
    override fun onPause() {
        super.onPause()

        try {
            unregisterReceiver(connectionReceiver)
            if(noInternetFragment?.isVisible == true){
                noInternetFragment?.dismiss()
            }

        } catch (e: Exception) {
        }
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }


    /**
     * Reloads balances and the current group's campaigns, then registers the connectivity receiver
     * again. Exceptions are printed and ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            refreshUI()
            changeIndex(selectedIndexState.value)
            registerConnectivityReceiver()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Shows the no-internet sheet under tag "NBS" when offline and dismisses it once online, if
     * visible. Exceptions are swallowed, for example from showing a sheet that is already added.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {

        Utils.log(1, logTag, " internet connection status is$isConnected")
        try {
            if (!isConnected) {
                noInternetFragment?.show(supportFragmentManager, "NBS")
            } else {
                if(noInternetFragment?.isVisible == true) {
                    noInternetFragment?.dismiss()
                }
            }
        } catch (e: Exception) {
        }
    }


}
