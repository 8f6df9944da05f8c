/*
 * Runs a spin-wheel reward screen. On create it reads a policy id and profile id from the intent
 * and asks for the primary account balance. It then fetches usage events for the policy and, once
 * they arrive, requests the policy itself with a FetchPolicyResponseHandler. populateWheel turns a
 * SpinWheelPolicy into parallel name, type and amount lists, builds item lists for two LuckyWheel
 * views and switches between the spins and no-spins layouts. Two ComposeViews share one
 * showWinDialog state, and a connectivity receiver shows or dismisses a no-internet sheet. The
 * counters and spinCosts are shared state: the next spin's price is always read as
 * spinCosts[spinsUsed].
 */
package com.galsavik.gamificationenginespin.activity

import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.databinding.ActivitySpinWheelBinding
import com.galsavik.gamificationengine.modal.FetchPolicyDetailsResponse
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationenginecrowns.fragment.NoInternetBSFragment
import com.galsavik.gamificationenginecrowns.fragments.CSFragment
import com.galsavik.gamificationenginecrowns.utils.ConnectionReceiver
import com.galsavik.gamificationenginecrowns.utils.Navigation
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.adapter.LuckyWheel
import com.galsavik.gamificationenginespin.modal.SpinWheelPolicy
import com.galsavik.gamificationenginespin.modal.WheelItem

internal class SpinWheelActivity : AppCompatActivity(), ConnectionReceiver.ReceiverListener {
    val logTag = "SpinWheelActivity"
    /**
     * Set by populateWheel to the size of the policy's reward distribution, and used there as the
     * bound for filling the name, type and amount lists.
     */
    private var rewardCount: Int? = 0
    lateinit var binding: ActivitySpinWheelBinding
    var rewardAccountResponse: RewardAccountResponse? = null
    lateinit var appTracker: GEAppTracker
    private var noInternetFragment: NoInternetBSFragment? = null
    
    // Compose views
    private var composeView: ComposeView? = null
    private var composeOverlay: ComposeView? = null
    
    // Spin state
    var spinsLeft = 0
    /**
     * totalSpins comes from the event's maxLimit and spinsUsed from its usedCount, with spinsLeft
     * as their difference; for example maxLimit 5 and usedCount 2 leave 3 spins.
     */
    var totalSpins = 0
    var spinsUsed = 0
    var spinsLeftText: TextView? = null
    private var costText: TextView? = null
    private var coinIcon: ImageView? = null
    /**
     * Both palettes hold 8 colours and the wheel builders index them by reward position. The
     * coupon wheel can take at most 8 rewards, and the crown wheel reads at most 8.
     */
    private val couponColors = arrayOf("#5CCA87", "#9E68FF", "#F7A8FF", "#FFA169", "#FFF069", "#E97474", "#CAFF56", "#64F9D2")
    private val crownColors = arrayOf("#B5B5B5", "#E0E0E0", "#B5B5B5", "#E0E0E0", "#B5B5B5", "#E0E0E0", "#B5B5B5", "#E0E0E0")
    /**
     * couponTypes, rewardAmounts and couponNames are parallel lists in which index i describes
     * reward i, and populateWheel appends to all three in one loop.
     */
    private var couponTypes = ArrayList<String>()
    private var rewardAmounts = ArrayList<String>()
    private var couponNames = ArrayList<String>()
    /**
     * Holds one price per spin, indexed by spin number, so spinsUsed selects the price of the next
     * spin.
     */
    var spinCosts = ArrayList<Int>()
    var selectedSpinIndex = -1
    /**
     * Changed only by the balance callback, and only when it reports status 200 with a non-null
     * value.
     */
    var currentBalance = 0
    
    // View references
    var spinsLayout: LinearLayout? = null
    var noSpinsLayout: LinearLayout? = null
    var couponWheel: LuckyWheel? = null
    private var crownWheel: LuckyWheel? = null
    
    // Initialize connectionReceiver
    private var connectionReceiver = ConnectionReceiver()
    var policyDetails: FetchPolicyDetailsResponse? = null
    private var couponWheelItems: MutableList<WheelItem>? = null
    private var crownWheelItems: MutableList<WheelItem>? = null
    var policyId = ""
    var customerProfileId = ""
    private var categories: MutableList<String>? = ArrayList()
    
    /**
     * Back simply finishes this activity and does no other work.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Logs a page event with the tracker and then shows the customer-support dialog under the tag
     * "CS".
     */
    fun openCustomerSupport() {
        val ga_pb_pt = getString(R.string.ge_pgv)
        val ga_category = getString(R.string.ge_pg_rwd)
        val customerSupportUrl = "2.0.05"

        appTracker.markPageEvent(ga_pb_pt, customerSupportUrl, "", ga_category)

        val csFragment: DialogFragment = CSFragment(this@SpinWheelActivity);
        csFragment.show(supportFragmentManager, "CS");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before any content is added, so this
        // call has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState)
        binding = ActivitySpinWheelBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        
        registerConnectionReceiver()
        noInternetFragment = NoInternetBSFragment()
        appTracker = GEAppTracker.getInstance(this@SpinWheelActivity)
        
        // Initialize views
        spinsLayout = findViewById(R.id.spins_layout)
        noSpinsLayout = findViewById(R.id.no_spins_layout)
        costText = findViewById(R.id.spin_cost_text)
        coinIcon = findViewById(R.id.coin_icon)
        
        // Both extras are required, because the !! throws when the intent does not carry them.
        policyId = intent.getStringExtra("policyId")!!
        customerProfileId = intent.getStringExtra("cpId")!!
        
        Utils.log(1, logTag, "policyId: $policyId")
        Utils.log(1, logTag, "cpId: $customerProfileId")
        categories?.add("Crowns")
        
        // Get balance
        ApiUtils.getPrimaryAccountBalance(this@SpinWheelActivity) { isSuccess, statusCode, currencyType, currencyValue ->
            Utils.log(0, logTag, "onCreate getPrimaryAccountBalance isSuccess: $isSuccess")
            Utils.log(0, logTag, "onCreate getPrimaryAccountBalance statusCode: $statusCode")
            Utils.log(0, logTag, "onCreate getPrimaryAccountBalance currencyType: $currencyType")
            Utils.log(0, logTag, "onCreate getPrimaryAccountBalance currencyValue: $currencyValue")
            
            if (statusCode == 200) {
                currentBalance = currencyValue ?: currentBalance
            }
        }

        // The policy is requested only from inside the events callback, so totalSpins and
        // spinsUsed are already set by the time the policy request is made. Nothing is fetched
        // when policyId is empty.
        if (policyId.isNotEmpty()) {
                val policyIdList: MutableList<String> = arrayListOf()
                policyIdList.add(policyId)
                ApiUtils.fetchEvents(
                    this@SpinWheelActivity,
                    policyIdList,
                ) { eventData ->
                    eventData.let { it ->
                        it.responseList?.forEach {
                            // Only entries whose policyId matches update the counters, and if
                            // several match, the last one wins. A null maxLimit or usedCount
                            // throws.
                            if (it != null && it.policyId == policyId) {
                                totalSpins = it.maxLimit!!
                                spinsUsed = it.usedCount!!
                                spinsLeft = totalSpins - spinsUsed
                            }
                        }
                    }

                    ApiUtils.fetchPolicy(this@SpinWheelActivity, policyId, FetchPolicyResponseHandler(this@SpinWheelActivity))
                }
        }
        
        // Initialize Compose views
        composeView = findViewById(R.id.compose_view)
        composeOverlay = findViewById(R.id.compose_overlay)
        
        // showWinDialog is remembered in the outer composition and passed to both contents, so the
        // screen and the overlay read and write the same state. The overlay's setContent runs
        // inside this composable block.
        composeView?.setContent {
            var showWinDialog = remember { mutableStateOf(false) }
            JdsTheme(ComposeThemeHelper.themeColors()) {
                SpinWheelScreenContent(this@SpinWheelActivity, showWinDialog)()
            }
            composeOverlay?.setContent {
                SpinWheelThemeContent(this@SpinWheelActivity, showWinDialog)()
            }
        }
    }

    /**
     * Listens for the connectivity-change broadcast and installs this activity as the shared
     * static listener, so onNetworkConnectionChanged receives the updates.
     */
    private fun registerConnectionReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(connectionReceiver, filter)
        ConnectionReceiver.receiverListener = this@SpinWheelActivity
    }

    override fun onPause() {
        super.onPause()

        // The try block covers both the unregister and the dismiss, so a failure in either one is
        // swallowed.
        try {
            unregisterReceiver(connectionReceiver)
            if (noInternetFragment != null && noInternetFragment!!.isVisible()) {
                noInternetFragment!!.dismiss()
            }
        } catch (e: Exception) {
            // failures while unregistering or dismissing are ignored
        }
    }

    override fun onResume() {
        super.onResume()
        // Until the events response arrives, spinsLeft is 0, so a resume at that point shows the
        // no-spins layout.
        if (spinsLeft > 0) {
            spinsLayout?.visibility = View.VISIBLE
            noSpinsLayout?.visibility = View.GONE
            if (spinCosts.size > spinsUsed) {
                updateCostDisplay()
            }
        } else {
            spinsLayout?.visibility = View.GONE
            noSpinsLayout?.visibility = View.VISIBLE
        }
        try {
            // Registration is repeated on every resume to pair with the unregister in onPause.
            registerConnectionReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        Utils.log(1, logTag, " internet connection status is$isConnected")
        // showNow runs only when the sheet is not already added, so repeated disconnect events
        // don't add the same fragment twice.
        if (!isConnected) {
            if (noInternetFragment != null && !noInternetFragment!!.isAdded) {
                noInternetFragment!!.showNow(supportFragmentManager, "NBS")
            }
        } else {
            if (noInternetFragment != null && noInternetFragment!!.isVisible()) {
                noInternetFragment!!.dismiss()
            }
        }
    }

    /**
     * This loop runs over the crown colours, up to the number of rewards, so it reads at most 8
     * entries. Types match only the exact words "crowns" and "couponcds". Anything else gets the
     * no-luck icon.
     */
    private fun buildCrownWheelItems() {
        // Position i takes crownColors[i], which alternates two greys around the wheel.
        crownWheelItems = ArrayList()
        val colorCrownCoupon =
            BitmapFactory.Options().apply {
                inMutable = true
            }
        // With 10 rewards this builds 8 items; with 3 rewards it builds 3.
        for (position in 0 until minOf(crownColors.size, couponNames.size)) {
            // These checks need the whole type to match, ignoring case, while the coupon builder
            // matches substrings. So a type such as "crown_bonus" gets a crown on the coupon wheel
            // but a no-luck icon here.
            if ((couponTypes[position].equals("crowns", ignoreCase = true))) {
                crownWheelItems?.add(
                    WheelItem(
                        Color.parseColor(crownColors[position]),
                        drawableToBitmap(R.drawable.ic_crown),
                        drawableToBitmap(R.drawable.wheel_item_bg),
                        couponNames[position],
                    ),
                )
            } else if (couponTypes[position].equals("couponcds", ignoreCase = true)) {
                crownWheelItems?.add(
                    WheelItem(
                        Color.parseColor(crownColors[position]),
                        drawableToBitmap(R.drawable.ic_coupon),
                        drawableToBitmap(R.drawable.wheel_item_bg),
                        couponNames[position],
                    ),
                )
            } else {
                crownWheelItems?.add(
                    WheelItem(
                        Color.parseColor(crownColors[position]),
                        drawableToBitmap(R.drawable.ic_no_luck),
                        drawableToBitmap(R.drawable.wheel_item_bg),
                        couponNames[position],
                    ),
                )
            }
        }
    }

    /**
     * Builds one item for every reward, coloured by position. A type containing "crown" anywhere
     * gets the crown icon, otherwise one containing "coupon" gets the coupon icon, and anything
     * else gets no-luck. Because crown is checked first, a type containing both words shows a
     * crown.
     */
    private fun buildCouponWheelItems() {
        couponWheelItems = ArrayList()
        val colorCoupon =
            BitmapFactory.Options().apply {
                inMutable = true
            }
        for (position in 0 until couponNames.size) {
            Utils.log(1, logTag, "coupon string" + couponTypes[position])
            if (couponTypes[position].contains("crown", ignoreCase = true)) {
                couponWheelItems?.add(
                    WheelItem(
                        Color.parseColor(couponColors[position]),
                        drawableToBitmap(R.drawable.ic_crown),
                        drawableToBitmap(R.drawable.wheel_item_bg),
                        couponNames[position],
                    ),
                )
            } else if (couponTypes[position].contains("coupon", ignoreCase = true)) {
                couponWheelItems?.add(
                    WheelItem(
                        Color.parseColor(couponColors[position]),
                        drawableToBitmap(R.drawable.ic_coupon),
                        drawableToBitmap(R.drawable.wheel_item_bg),
                        couponNames[position],
                    ),
                )
            } else {
                couponWheelItems?.add(
                    WheelItem(
                        Color.parseColor(couponColors[position]),
                        drawableToBitmap(R.drawable.ic_no_luck),
                        drawableToBitmap(R.drawable.wheel_item_bg),
                        couponNames[position],
                    ),
                )
            }
        }
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. Bitmap.createBitmap
     * throws when that width or height is not positive, so the resource must report a real size.
     */
    private fun drawableToBitmap(drawableResourceId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(this, drawableResourceId)!!
        val bitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Shows the next spin's price once the costs are known; before the policy arrives it does
     * nothing.
     */
    fun refreshCostDisplay() {
        if (spinCosts.size > spinsUsed) {
            updateCostDisplay()
        }
    }

    /**
     * Callers must first check that spinCosts.size > spinsUsed, as refreshCostDisplay, onResume
     * and populateWheel do. A price of 0 hides the coin and shows "FreeSpin". For example, with
     * spinCosts [0, 50] and spinsUsed 1, the text reads "50" and the coin is visible.
     */
    fun updateCostDisplay() {
        if (spinCosts[spinsUsed] == 0) {
            coinIcon!!.visibility = View.GONE
            costText?.text = "FreeSpin"
        } else {
            coinIcon!!.visibility = View.VISIBLE
            costText?.text = "${spinCosts[spinsUsed]}"
        }
    }
    
    fun populateWheel(policy: SpinWheelPolicy?) {
        Utils.log(1, logTag, "GetSpinWheelData" + policy)
        // A null policy leaves every list, wheel and layout unchanged.
        if (policy == null) return
        
        // Get reward count
        rewardCount = policy.rewardDistribution!!.size
        
        // Extract spin costs
        for (i in 0 until totalSpins) {
            // Reads one cost for each of totalSpins, so spin counts must be set before this runs.
            // An entry whose currencyValue is null adds nothing to spinCosts.
            val costOne = policy.costPerSpin!!.get(i)!!.currencyValue
            if (costOne != null) {
                val conversionCost: Int = costOne.toInt()
                spinCosts.add(conversionCost)
            }
        }
        
        // Extract coupon names, types, and amounts
        for (i in 0 until rewardCount!!) {
            couponNames.add("${policy.rewardDistribution!!.get(i)!!.rewardLabel}")
            var couponAmount: String
            // A reward whose first currency entry is null, including when rewardCurrency itself is
            // null, is recorded as type "noluck" with amount "0".
            if (policy.rewardDistribution!!.get(i)!!.rewardCurrency?.get(0) == null) {
                couponTypes.add("noluck")
                Utils.log(1, logTag, "noluck")
                couponAmount = "0"
            } else {
                val couponType: String? = policy.rewardDistribution!!.get(i)!!.rewardCurrency!!.get(0)!!.currencyType
                couponAmount = policy.rewardDistribution!!.get(i)!!.rewardCurrency!!.get(0)!!.currencyValue!!.toString()
                Utils.log(1, logTag, "$couponType")
                // The template turns a null currencyType into the text "null", which matches
                // neither builder's checks and so ends up with the no-luck icon.
                couponTypes.add("$couponType")
            }
            rewardAmounts.add(couponAmount)
            Utils.log(1, logTag, couponNames[i])
        }
        
        // Build wheel items
        buildCouponWheelItems()
        buildCrownWheelItems()
        
        // Setup coupon wheel
        couponWheel = findViewById<LuckyWheel>(R.id.coupon_wheel)
        couponWheel!!.setItems(couponWheelItems)
        // Only the coupon wheel is given a target here, index 0.
        couponWheel!!.setTarget(0)
        
        // Setup crown wheel
        crownWheel = findViewById<LuckyWheel>(R.id.crown_wheel)
        crownWheel!!.setItems(crownWheelItems)
        
        // Update UI
        spinsLeftText = findViewById(R.id.spins_left_text)
        spinsLeftText?.let {
            // For example, spinsLeft 3 shows "3 Spins Left".
            it.text = "${spinsLeft} Spins Left"
        }
        
        // Uses the same visibility rule as onResume, so the layout is correct as soon as the
        // policy arrives.
        if (spinsLeft <= 0) {
            spinsLayout?.visibility = View.GONE
            noSpinsLayout?.visibility = View.VISIBLE
        } else {
            spinsLayout?.visibility = View.VISIBLE
            noSpinsLayout?.visibility = View.GONE
        }
        
        // This guard keeps updateCostDisplay from indexing past the end of spinCosts, for example
        // when no costs were read.
        if (spinCosts.size > spinsUsed) {
            updateCostDisplay()
        }
    }
}
