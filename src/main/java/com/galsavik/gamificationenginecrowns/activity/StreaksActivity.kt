/*
 * Runs a streaks screen. It reads a policy id, a cp id and an auto-reward flag from the launching
 * intent, asks TabDataViewModel to load streaks and observes the result. Each non-null response
 * that has streak card details fills three Compose areas and a RecyclerView adapter. The companion
 * accessors give those composables and the adapter access to the activity's fields. Connectivity
 * broadcasts from ConnectionReceiver show a no-internet bottom sheet when the connection drops and
 * dismiss it when the connection returns. Streaks are loaded again on every resume and whenever a
 * dialog reports a cancel.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.content.Context
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.databinding.FragmentStreaksBinding
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.adapter.StreaksAdapter
import com.galsavik.gamificationenginecrowns.fragment.NoInternetBSFragment
import com.galsavik.gamificationenginecrowns.modal.DayStreaksResponse
import com.galsavik.gamificationenginecrowns.utils.ConnectionReceiver
import com.galsavik.gamificationenginecrowns.utils.Navigation
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginecrowns.viewmodel.TabDataViewModel
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Registers itself as ConnectionReceiver's static listener, so connectivity callbacks and
 * dialog-close callbacks both arrive here.
 */
class StreaksActivity : AppCompatActivity(), MyDialogCloseListener,
    ConnectionReceiver.ReceiverListener {

    var titleTextView: TextView? = null

    var footerTextView: TextView? = null

    var subtitleTextView: TextView? = null

    var welcomeTextView: TextView? = null

    var circularProgressBar: ProgressBar? = null

    var containerLayout: LinearLayout? = null

    /**
     * Comes from the required "cpId" intent extra and is passed to each new StreaksAdapter.
     */
    private var cpId: String = ""

    private var progressComposeView: ComposeView? = null

    private var headerComposeView: ComposeView? = null

    private var footerComposeView: ComposeView? = null

    private var streaksRecyclerView: RecyclerView? = null

    /**
     * Comes from the required "policyId" intent extra and is reused for every reload in onResume.
     */
    var policyId: String = ""

    var appContext: Context? = null

    var binding: FragmentStreaksBinding? = null

    private var streaksAdapter: StreaksAdapter? = null

    /**
     * Holds the latest non-null LiveData response; the composables read it through the companion
     * getter.
     */
    var streaksResponse: DayStreaksResponse? = null

    /**
     * Defaults to false when the intent has no "autoReward" extra, and it can be changed from
     * outside through the companion setter.
     */
    var autoReward = false

    private lateinit var tabViewModel: TabDataViewModel

    /**
     * Created once in onCreate and reused, so isAdded and isVisible describe one single sheet
     * instance.
     */
    private var noInternetFragment: NoInternetBSFragment? = null

    private var connectionReceiver = ConnectionReceiver()

    private var logTag = "StreaksActivity"
    /**
     * Used only in onDestroy to mark the app close.
     */
    private val analyticsTracker = GEAppTracker.getInstance(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is set, so this call comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)

        // The binding must exist before views are looked up or renderUI runs, since later steps
        // dereference it with !!.
        binding = FragmentStreaksBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        registerConnectionReceiver()

        noInternetFragment = NoInternetBSFragment()
        appContext = this
        // The !! throws NullPointerException if the extra is missing, so callers must always
        // supply policyId and cpId.
        policyId = intent.getStringExtra("policyId")!!
        cpId = intent.getStringExtra("cpId")!!
        autoReward = intent.getBooleanExtra("autoReward", false)
        // Overwrites the shared GameConstants.streakPolicyId with this screen's policy id.
        GameConstants.streakPolicyId = policyId


        // Initialize ViewModel
        tabViewModel = ViewModelProvider(this)[TabDataViewModel::class.java]

        // The repository is initialized before the first loadStreaks call.
        tabViewModel.initApiRepository(this)
        tabViewModel.loadStreaks(policyId)

        // Initialize views
        welcomeTextView = binding?.secondTitleTextView
        subtitleTextView = binding?.titleTextView
        containerLayout = binding?.fifthLinearLayout
        circularProgressBar = binding?.circularProgressbar
        footerTextView = binding?.secondTextView
        titleTextView = binding?.firstTextView
        progressComposeView = binding?.firstComposeView
        headerComposeView = binding?.fifthComposeView
        footerComposeView = binding?.fourthComposeView
        streaksRecyclerView = binding?.recyclerView


        // The progress is set before max, but max is already 100 by default, so 50 out of 100
        // draws a half-filled primary arc under a full secondary track.
        val progressBar = binding?.circularProgressbar
        val progressDrawable = ContextCompat.getDrawable(this@StreaksActivity, R.drawable.circular_progress_bar)
        progressBar!!.progress = 50
        progressBar.secondaryProgress = 100
        progressBar.max = 100
        progressBar.progressDrawable = progressDrawable


        // Theme colors are only readable inside composition, so the XML views are tinted from
        // inside this content lambda, and that tinting runs again on each recomposition.
        progressComposeView!!.setContent {
            JdsTheme(ComposeThemeHelper.themeColors()) {
                // The status bar takes the theme's primary background color.
                window.statusBarColor =
                    JdsTheme.colors.getPrimaryBackground().value.toArgb()
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    JDSHeader(
                        logo = Logo.NULL,
                        links = ArrayList<MenuItem>(),
                        search = false,
                        avatar = false,
                        prefix = R.drawable.ic_back,
                        pageTitle = resources.getString(R.string.streaks),
                        prefixOnClick = {
                            onBackPressed()
                        },
                    )
                }

                // Each tintDrawable call wraps the view's existing background, and the !! requires
                // the view to be present in the layout.
                binding?.balanceBgView?.background = Utils.tintDrawable(
                    binding!!.balanceBgView.background,
                    JdsTheme.colors.getPrimaryGray40().value.toArgb()
                )
                binding?.streaksWelcomeLayout?.background = Utils.tintDrawable(
                    binding?.streaksWelcomeLayout!!.background,
                    JdsTheme.colors.getPrimaryBackground().value.toArgb()
                )
                binding?.streaksCardView?.background = Utils.tintDrawable(
                    binding?.streaksCardView!!.background,
                    JdsTheme.colors.getPrimaryGray20().value.toArgb()
                )

                binding?.thirdTextView?.setTextColor(JdsTheme.colors.getPrimaryInverse().value.toArgb())
                binding?.secondTextView?.setTextColor(JdsTheme.colors.getPrimaryGray100().value.toArgb())
                binding?.thirdConstraintLayout?.setBackgroundColor(JdsTheme.colors.getPrimaryBackground().value.toArgb())
                binding?.secondConstraintLayout?.setBackgroundColor(JdsTheme.colors.getPrimaryBackground().value.toArgb())
                binding?.secondDividerView?.setBackgroundColor(JdsTheme.colors.getPrimaryGray40().value.toArgb())
                binding?.streaksCardView1?.background = Utils.tintDrawable(
                    binding?.streaksCardView1!!.background,
                    JdsTheme.colors.getPrimaryBackground().value.toArgb()
                )


                val colorFilter = PorterDuffColorFilter(
                    JdsTheme.colors.getAccentGreen().value.toArgb(), PorterDuff.Mode.MULTIPLY
                )
                // All three entries in progressColors are the same accent green, so whichever
                // state spec matches, the list always yields green.
                val states = arrayOf(
                    intArrayOf(android.R.attr.startColor),
                    intArrayOf(-android.R.attr.centerColor),
                    intArrayOf(-android.R.attr.endColor)
                )

                val progressColors = intArrayOf(
                    JdsTheme.colors.getAccentGreen().value.toArgb(),
                    JdsTheme.colors.getAccentGreen().value.toArgb(),
                    JdsTheme.colors.getAccentGreen().value.toArgb()
                )

                val colorStateList = ColorStateList(states, progressColors)

                // circularProgressBar and progressBar point to the same binding view, so both
                // lines tint one progress bar.
                circularProgressBar!!.progressTintList = colorStateList
                progressBar.progressTintList = colorStateList
            }
        }
        // Starts observing only after the views and the theme content have been set up.
        renderUI()
    }

    /**
     * These accessors take the activity as a parameter, which lets outside code such as the streak
     * composables and the adapter read and replace fields that are private.
     */
    companion object {
        fun getSubtitleTextView(activity: StreaksActivity): TextView? = activity.subtitleTextView

        fun getCircularProgressBar(activity: StreaksActivity): ProgressBar? =
            activity.circularProgressBar

        fun getCpId(activity: StreaksActivity): String = activity.cpId

        fun getTitleTextView(activity: StreaksActivity): TextView? = activity.titleTextView

        fun getFooterTextView(activity: StreaksActivity): TextView? = activity.footerTextView

        fun getAppContext(activity: StreaksActivity): Context? = activity.appContext

        fun getPolicyId(activity: StreaksActivity): String = activity.policyId

        fun getWelcomeTextView(activity: StreaksActivity): TextView? = activity.welcomeTextView

        fun getStreaksResponse(activity: StreaksActivity): DayStreaksResponse? =
            activity.streaksResponse

        fun setStreaksResponse(activity: StreaksActivity, value: DayStreaksResponse?) {
            activity.streaksResponse = value
        }

        fun getStreaksAdapter(activity: StreaksActivity): StreaksAdapter? = activity.streaksAdapter

        fun setStreaksAdapter(activity: StreaksActivity, value: StreaksAdapter?) {
            activity.streaksAdapter = value
        }

        fun getStreaksRecyclerView(activity: StreaksActivity): RecyclerView? =
            activity.streaksRecyclerView

        fun getHeaderComposeView(activity: StreaksActivity): ComposeView? =
            activity.headerComposeView

        fun getFooterComposeView(activity: StreaksActivity): ComposeView? =
            activity.footerComposeView

        fun getLogTag(activity: StreaksActivity): String = activity.logTag

        fun getContainerLayout(activity: StreaksActivity): LinearLayout? = activity.containerLayout

        fun getBinding(activity: StreaksActivity): FragmentStreaksBinding? = activity.binding

        fun getAutoReward(activity: StreaksActivity): Boolean = activity.autoReward

        fun setAutoReward(activity: StreaksActivity, value: Boolean) {
            activity.autoReward = value
        }
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts and points the receiver's static listener back at
     * this instance.
     */
    private fun registerConnectionReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectionReceiver, filter)
        ConnectionReceiver.receiverListener = this
    }

    private fun renderUI() {
        // The observer is tied to this activity's lifecycle, and null emissions are ignored.
        tabViewModel.getStreaks().observe(this) { response ->
            if (response != null) {
                streaksResponse = response
                // When streakCardDetails is null, nothing is rebuilt and the content already on
                // screen stays.
                streaksResponse?.streakCardDetails?.let {

                    // Each composable gets the activity itself and reads its data through the
                    // companion getters.
                    headerComposeView!!.setContent {
                        StreaksRootContent(this@StreaksActivity)
                    }

                    binding!!.thirdComposeView.setContent {
                        StreaksRenderBody(this@StreaksActivity)
                    }

                    footerComposeView!!.setContent {
                        StreaksRowRootContent(this@StreaksActivity)
                    }

                    // A fresh adapter is built for each response from the whole response and the
                    // cp id, and appContext was set to this activity in onCreate.
                    streaksAdapter = StreaksAdapter(streaksResponse, cpId, appContext!!)
                    streaksRecyclerView!!.adapter = streaksAdapter
                    // With nested scrolling off, the list does not scroll on its own and scrolls
                    // together with the enclosing layout.
                    streaksRecyclerView!!.isNestedScrollingEnabled = false
                }
            }
        }
    }

    override fun onDialogClosed(closeFragment: String?) {
        TODO("Not yet implemented")

    }

    /**
     * The dialog's string is used as the policy id for the reload, and the !! throws if the dialog
     * passes null.
     */
    override fun onDialogCancelled(closeFragment: String?) {
        tabViewModel.loadStreaks(closeFragment!!)
        // Only update UI if binding is available
        if (binding != null) {
            renderUI()
        }
    }

    /**
     * Finishes the activity directly; the header's back arrow also comes here.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any failure in the tracker is printed and does not stop the activity from being
        // destroyed.
        try {
            analyticsTracker.markAppClose()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume, and the sheet is dismissed so it
     * does not stay up while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(connectionReceiver)
            if (noInternetFragment != null && noInternetFragment!!.isVisible) {
                noInternetFragment?.dismiss()
            }
        } catch (e: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the data is fresh after returning from another screen.
        tabViewModel.loadStreaks(policyId)
        // Only update UI if binding is available
        if (binding != null) {
            renderUI()
        }


        // Receiver registration failures are printed rather than thrown.
        try {
            registerConnectionReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Called by ConnectionReceiver through the static listener set in registerConnectionReceiver.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {

        Utils.log(
            1, logTag, " internet connection status is" + isConnected
        )
        if (!isConnected) {
            // The isAdded check keeps repeated disconnect broadcasts from showing the sheet twice.
            // For example, two false callbacks in a row leave one sheet showing under the tag
            // "NBS".
            if (noInternetFragment != null && !noInternetFragment!!.isAdded) {
                noInternetFragment?.showNow(supportFragmentManager, "NBS")
            }
        } else {
            // The sheet is only dismissed when it is visible, so a reconnect with no sheet on
            // screen does nothing.
            if (noInternetFragment != null && noInternetFragment!!.isVisible) {
                noInternetFragment?.dismiss()
            }
        }

    }


}
