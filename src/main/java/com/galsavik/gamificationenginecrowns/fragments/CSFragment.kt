/*
 * Shows a full-screen dialog with a back-button header and two web views, both pointed at one
 * store page URL. onAttach keeps the host context, the tracker and, if the host implements it, the
 * close listener. onCreateView inflates the binding. onViewCreated then builds the Compose header
 * and sets up and loads both web views, and onDestroyView reports the close to the listener.
 * onAttach runs before any view callback, so hostContext is always set by the time the URL is
 * built from stored preferences.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.tab.TabItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.databinding.FragmentCsBinding
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

/**
 * The Context passed to onAttach, not the one given to the constructor, backs the preference reads
 * and the analytics tracker, so that the system can recreate the fragment (after a rotation or a
 * process restore) through the constructor without arguments.
 */
class CSFragment() : DialogFragment() {

    /**
     * Drops the given context and delegates to the no-argument constructor, so instances built
     * either way start out the same.
     */
    constructor(context: Context) : this()

    /**
     * Assigned only when the host context implements the listener interface; otherwise it stays
     * uninitialized, and reading it throws.
     */
    lateinit var closeListener: MyDialogCloseListener
    private var composeView:ComposeView?=null
    private val googleUrl = "https://www.google.com"
    private val shopUrl = "https://www.shop.example"
    /**
     * Assigned in onAttach and read by getBaseUrl and the session-id lookup; reading it before
     * attach throws.
     */
    private lateinit var hostContext: Context
  /**
   * Set in onCreateView; every later access goes through it, mostly with safe calls.
   */
  private var binding: FragmentCsBinding? = null

    private var tabComposeView:ComposeView?=null
    private lateinit var analyticsTracker: GEAppTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
        analyticsTracker = GEAppTracker.getInstance(context)
        when (context) {
            is MyDialogCloseListener -> {
                closeListener = context
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment machinery, which adds the
        // returned view itself.
        binding = FragmentCsBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()

        try {
            // Runs on every view teardown, including after the header's back tap; if closeListener
            // was never assigned, the access throws and the empty catch swallows it.
            closeListener.onDialogCancelled("")
        } catch (e: Exception) {

        }
    }



    /**
     * DialogFragment uses this style when it creates the dialog window.
     */
    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView = binding?.secondComposeView
        tabComposeView=binding?.firstComposeView
        // The lambda runs again on each recomposition, and the web view setup and loadUrl calls
        // inside it run again each time.
        composeView!!.setContent {

            // Starts at 0 and nothing in this lambda assigns it, so the URL built below carries
            // setTab=0.
            var tabIndex by remember { mutableStateOf(0) }
            val tabTitle = ArrayList<TabItem>()

            tabTitle.add(TabItem("Coupons"))
            tabTitle.add(TabItem("My Rewards"))

            JdsTheme(ComposeThemeHelper.themeColors()) {

                // Window.setStatusBarColor exists only from API 21, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // The status bar color set next only takes effect while the window draws the
                    // system bar backgrounds, so this flag comes first.
                    this@CSFragment.getDialog()?.getWindow()
                        ?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    this@CSFragment.getDialog()?.getWindow()
                        ?.setStatusBarColor(JdsTheme.colors.getPrimary60().value.toArgb());
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                        val iconStart=R.drawable.ic_back

                        // The back icon is the header prefix; tapping it dismisses the dialog,
                        // which tears down the view and reaches the listener call in
                        // onDestroyView.
                        JDSHeader(
                            logo = Logo.NULL,
                            links = ArrayList<MenuItem>(),
                            search = false,
                            avatar = false,
                            prefix = iconStart,
                            prefixOnClick = {

                                dialog?.dismiss()

                            },
                            pageTitle = getString(R.string.coupon_store)
                        )

                }
            }

                        val mode = if (GameConstants.isDarkMode) "dark" else "light"


                        // Falls back to "s" when no session is stored.
                        val sessionID =
                            Utils.getPref(hostContext, Utils.sessionIdKey, "s")


                    val urlLink: String = buildString {

                        append(getBaseUrl())

                        append(sessionID)

                        append("&mode=")

                        append(mode)

                        append("&setTab=")

                        append(tabIndex)


                    }

                        Utils.log(1, "CSF", " url value sessionID is ${sessionID}");
                        Utils.log(1, "CSF", " url value is ${urlLink}");


                        // Both web views load the same page
                        if(binding?.firstWebView!=null)
                        {
                            // Loading the link in the same view and returning true keeps
                            // navigation inside the dialog instead of handing it to another app.
                            binding?.firstWebView?.webViewClient =  object   : WebViewClient() {
                                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                                    view?.loadUrl(url!!)
                                    return true
                                }
                            }

                            val webSettings: WebSettings? = binding?.firstWebView?.settings
                            // The store page needs JavaScript and DOM storage to run;
                            // LOAD_NO_CACHE makes each load fetch from the network instead of
                            // serving cached copies.
                            webSettings?.javaScriptEnabled = true
                            webSettings?.domStorageEnabled = true
                            webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
                            binding?.firstWebView?.loadUrl(urlLink)
                        }

                        // Same client and settings as the first view, so the two views behave the
                        // same.
                        if(binding?.secondWebView!=null)
                        {
                            binding?.secondWebView?.webViewClient =  object   : WebViewClient() {
                                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                                    view?.loadUrl(url!!)
                                    return true
                                }
                            }

                            val webSettings: WebSettings? = binding?.secondWebView?.settings
                            webSettings?.javaScriptEnabled = true
                            webSettings?.domStorageEnabled = true
                            webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
                            binding?.secondWebView?.loadUrl(urlLink)
                        }

        }

    }
    // Environments "s" and "r" use the dev store page
    private fun getBaseUrl() : String{
        var baseUrl=""

        // The environment preference is read twice with the same "s" default, so when none is
        // stored the dev page is chosen; any value other than "s" or "r" gives the prizes page.
        baseUrl= if (Utils.getPref(
                hostContext,
                Utils.envKey,
                "s"
            ) == "s" || Utils.getPref(
                hostContext,
                Utils.envKey,
                "s"
            ) == "r"
        ) {
            "https://store-dev.example/offer-store-dev/index.html?"

        } else {

            "https://prizes.example/prizes-page/index.html?"
        }

        return baseUrl
    }

}
