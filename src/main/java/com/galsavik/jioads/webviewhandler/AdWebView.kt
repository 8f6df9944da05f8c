package com.galsavik.jioads.webviewhandler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.controller.ControllerUtils
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.instreamads.vastparser.model.TrackingUrl
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.ClickHandler
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

import java.net.URISyntaxException

class AdWebView(
    mContext: Context,
    private var adListener: AdViewController?,
    private val vastMode: Boolean
) : WebView(mContext) {

    private val context: Context = mContext
    private var destroyed = false
    private var companionWebview = false
    var companionClickList: List<TrackingUrl>? = null
    var adView: JioAdView? = null
    // Add a flag to control if touches are blocked
    private var touchBlocked = false
    private var adLoaded = false
    private var clickHandled = false

    init {
        // Override the touch handler to block interactions when needed
        setOnTouchListener { _, _ ->
            if (touchBlocked) {
                // Block all touches
                true
            } else {
                // Allow touches
                false
            }
        }

        setupWebView()
    }

    fun blockTouch() {
        touchBlocked = true
    }

    fun unblockTouch() {
        touchBlocked = false
    }

    fun simulateClick() {
        if (touchBlocked) {
            unblockTouch()
            Handler(Looper.getMainLooper()).postDelayed({
                blockTouch()
            }, 100)
        }

        // Simulate a touch down event
        val x = width / 2
        val y = height / 2
        val downEvent = android.view.MotionEvent.obtain(
            android.os.SystemClock.uptimeMillis(),
            android.os.SystemClock.uptimeMillis() + 20,
            android.view.MotionEvent.ACTION_DOWN,
            x.toFloat(),
            y.toFloat(),
            0
        )
        dispatchTouchEvent(downEvent)
        // Simulate a touch up event
        val upEvent = android.view.MotionEvent.obtain(
            android.os.SystemClock.uptimeMillis(),
            android.os.SystemClock.uptimeMillis() + 20,
            android.view.MotionEvent.ACTION_UP,
            x.toFloat(),
            y.toFloat(),
            0
        )
        dispatchTouchEvent(upEvent)
    }

    private fun setupWebView() {
        visibility = View.INVISIBLE

        if (context != null) {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
        }

        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        isVerticalScrollBarEnabled = false
        isFocusableInTouchMode = true
        isFocusable = true


        // Allow mixed content on API 21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // Use a wide viewport when a listener is attached
        if (adListener != null) {
            webSettings.useWideViewPort = true
            setInitialScale(100)
        }

        webSettings.setSupportZoom(false)
        webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                callback.invoke(origin, false, true)
            }

            override fun onJsAlert(
                view: WebView, url: String, message: String, result: JsResult
            ): Boolean {
                Logger.info("${adView?.getAdSpotId()}: onJsAlert")
                return false
            }
        }
    }

    fun loadCompanionContent(data: String?, stateListener: AdStateListener?) {
        adLoaded = false
        if (data != null) {
            if (URLUtil.isValidUrl(data.trim())) {
                loadUrl(data.trim())
            } else {
                loadDataWithBaseURL("", data.trim(), "text/html", "UTF-8", null);
            }
            requestFocus()

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    Logger.debug("${adView?.getAdSpotId()}: onPageFinished")
                    if (adListener != null && adListener?.isLoaded() == false) {
                        if (companionWebview) {
                            stateListener?.onAdLoaded()
                            Logger.debug("${adView?.getAdSpotId()}: companion view making visible")
                            visibility = View.VISIBLE
                        } else {
                            if (!adLoaded && adView != null && adView?.getAdState() != JioAdView.AdState.FAILED) {
                                Logger.info("${adView?.getAdSpotId()} :HTML ad is loaded successfully")
                                stateListener?.onAdLoaded()
                                visibility = View.VISIBLE
                                if (adListener != null && adListener?.isActive() == true) {
                                    adLoaded = true
                                    adListener?.isVisible()
                                    if (isVastMode()) {
                                        adListener?.getController()?.fireCompanionTrackingUrl()
                                    } else {
                                        adListener?.resetState()
                                    }

                                }
                            }
                        }
                    }
                }


                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Logger.debug("${adView?.getAdSpotId()}: onPageStarted")
                }

                override fun onReceivedError(
                    view: WebView, request: WebResourceRequest, error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    var errorMessage: String? = null
                    if (adListener != null && adListener?.isLoaded() == false) {
                        if (adView?.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL) {
                            errorMessage = "Error in loading Interstitial Ad."
                        } else if (adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                            errorMessage = "Error in loading Audio companion Ad."
                        }
                        Logger.error("${adView?.getAdSpotId()}: in OnReceivedError ${error.description}")
                        stateListener?.onAdError("$errorMessage${error.description}")
                    }

                }


                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (adListener != null && adListener?.isLoaded() == false) {
                        Logger.debug("${adView?.getAdSpotId()}: click URL = ${url.trim()}")

                        if (companionWebview) {
                            openUrl(url.trim())
                            if (!clickHandled) {
                                fireCompanionClickTracking(context)
                                clickHandled = true
                            }
                        } else {
                            handleDeepLink(url.trim())
                        }
                        return true
                    }
                    return false
                }

                private var navigationPending = false

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (adListener != null && adListener?.isLoaded() == false) {
                        try {
                            Logger.debug("${adView?.getAdSpotId()} :url for API >= 24:: ${request.hasGesture()}")
                            if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION) {
                                return if (navigationPending) {
                                    true
                                } else {
                                    navigationPending = true
                                    Handler().postDelayed({
                                        navigationPending = false
                                    }, 1000) // ignore repeated clicks within 1 second
                                    if (!request.hasGesture()) {
                                        return false
                                    }

                                    val url = request.url.toString()
                                    Logger.debug("${adView?.getAdSpotId()}: click URL = ${request.url}")

                                    if (companionWebview) {
                                        openUrl(url.trim())
                                        if (!clickHandled) {
                                            fireCompanionClickTracking(context)
                                            clickHandled = true
                                        }
                                    } else {
                                        handleDeepLink(url.trim())
                                    }
                                    true
                                }
                            } else {
                                if (!request.hasGesture()) {
                                    return false
                                }

                                val url = request.url.toString()
                                Logger.debug("${adView?.getAdSpotId()}: click URL = ${request.url}")

                                if (companionWebview) {
                                    openUrl(url.trim())
                                    if (!clickHandled) {
                                        fireCompanionClickTracking(context)
                                        clickHandled = true
                                    }
                                } else {
                                    handleDeepLink(url.trim())
                                }
                                return true
                            }
                        } catch (ae: Exception) {
                            return false
                        }
                    }
                    return false
                }

            }
        }

    }

    private fun handleDeepLink(url: String) {
        try {
            val uri = Uri.parse(url)
            var intent: Intent? = null
            var fallbackUrl: String? = null
            var deepLinkUrl: String? = null
            var brandUrl: String? = null
            var strippedDeepLinkUrl: String? = null
            val scheme = uri.scheme
            Logger.debug("${adView?.getAdSpotId()+": "}scheme: $scheme")
            if ("intent" == scheme) {
                try {
                    intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    intent = Intent()
                }
            } else if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
                try {
                    intent = Intent.parseUri(uri.toString(), Intent.URI_ANDROID_APP_SCHEME)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    intent = Intent()
                }
            }
            deepLinkUrl = url
            if (intent == null) {
                strippedDeepLinkUrl = deepLinkUrl
            } else {
                if (!TextUtils.isEmpty(deepLinkUrl) && deepLinkUrl.contains(";end")) {
                    deepLinkUrl = deepLinkUrl.replace(";end", "")
                }
                if (!TextUtils.isEmpty(deepLinkUrl) && deepLinkUrl.contains("S.browser_fallback_url")) {
                    fallbackUrl = deepLinkUrl.substring(
                        deepLinkUrl.indexOf("S.browser_fallback_url=") + 23, deepLinkUrl.length
                    )
                    if (fallbackUrl.contains("S.")) {
                        fallbackUrl =
                            fallbackUrl.substring(0, fallbackUrl.indexOf(";S.is_brand_page"))
                    }

                    strippedDeepLinkUrl = deepLinkUrl.substring(
                        0, deepLinkUrl.indexOf(";S.browser_fallback_url")
                    )
                } else {
                    Logger.debug("fallback url unavailable")
                }
            }
            if (!TextUtils.isEmpty(deepLinkUrl) && deepLinkUrl.contains("S.is_brand_page=1")) {
                if (deepLinkUrl.contains("S.browser_fallback_url")) {
                    brandUrl = deepLinkUrl.substring(
                        0, deepLinkUrl.indexOf(";S.browser_fallback_url")
                    )
                } else if (deepLinkUrl.contains("S.is_brand_page")) {
                    brandUrl = deepLinkUrl.substring(
                        0, deepLinkUrl.indexOf(";S.is_brand_page")
                    )
                }
            }

            if (!TextUtils.isEmpty(strippedDeepLinkUrl)) {
                deepLinkUrl = strippedDeepLinkUrl
            }
            Logger.debug("${adView?.getAdSpotId()}: fallbackUrl: ${fallbackUrl?.trim()} deepLinkUrl: ${deepLinkUrl?.trim()} ,brandUrl: $brandUrl")

            val activityContext = context
            if (adView != null && adListener != null) {
                val clickHandler =
                    ClickHandler(
                        activityContext,
                        adView!!,
                        adListener!!,
                        brandUrl,
                        deepLinkUrl,
                        fallbackUrl,
                        null,
                        null,
                        1,
                        false,
                        object : ClickHandler.ClickCallback {
                            override fun onClick() {
                                if (adListener != null && adListener?.isLoaded() == false) {
                                    if (!clickHandled) {
                                        clickHandled = true
                                        if (isVastMode()) {
                                            (adListener?.getController()?.getVastAdController() as JioVastAdController).handleCompanionClick(
                                                context, adListener?.getController()?.getAdId2(), adListener?.getController()?.getAdTag(), 1
                                            )
                                        }
                                        adListener?.getController()?.addFcapCount(adListener?.getController()?.findCompanionCampaignId(null),"c")
                                    }
                                    adListener?.skip()
                                }
                            }
                        },
                        null,
                        null
                    )
                clickHandler.handleClick()
            }
        } catch (e: Exception) {
            Logger.exception("Exception while handling webview click ", e)
        }
    }

    private fun openUrl(urlTobeOpened: String?): Boolean {
        try {
            val deviceCCB = Utility.getCCBString()
            val url = Utility.replaceMacros(
                context,
                urlTobeOpened,
                adView?.getAdSpotId(),
                adListener?.getController()?.getAdTag(),
                adListener?.getAdvertisingId(),
                ControllerUtils.getUserId(),
                adView?.getMetaData(),
                null,
                adView?.getAdType(),
                null,
                1,
                false,
                adListener?.getController()?.getPackageName(),
                adListener?.getController()?.getClickId(null, null),
                adView,
                true
            )
            Logger.debug("url: $url")

            val uri = Uri.parse(url)
            Logger.debug("scheme: ${uri.scheme}")
            val scheme = uri.scheme

            if ("intent" == scheme) {
                val intent: Intent = try {
                    // try to parse the uri intent
                    Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                    return false
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                val isBrandPage = intent.getStringExtra("is_brand_page")
                Logger.debug("isBrandPage= $isBrandPage")
                if (!TextUtils.isEmpty(isBrandPage) && isBrandPage?.contains("1") == true) {
                    val brandUrl = intent.data
                    Logger.debug("${adView?.getAdSpotId()}:: brandUrl: $brandUrl")
                    val paramBundle = Bundle()
                    paramBundle.putString("url", brandUrl.toString())
                    paramBundle.putString("screen_orientation", adListener?.getController()?.getAdParam("ao"))
                    paramBundle.putString("asi", adView?.getAdSpotId())
                    paramBundle.putString("ccb", deviceCCB)
                    paramBundle.putString("ifa", adListener?.getAdvertisingId())
                    paramBundle.putString("uid", ControllerUtils.getUserId())
                    paramBundle.putString("Package_Name", adView?.getPackageName())
                    paramBundle.putSerializable("adType", adView?.getAdType())
                    paramBundle.putBoolean("isInterstitialVideo", false)
                    paramBundle.putString("cid", adListener?.getCampaignId(null, null))
                    val newWindowIntent = Intent(context, InAppWebView::class.java)
                    newWindowIntent.putExtras(paramBundle)
                    newWindowIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val deviceCanHandleBrandUrlIntent = Utility.canHandleIntent(context, newWindowIntent)
                    if (deviceCanHandleBrandUrlIntent) {
                        context.startActivity(newWindowIntent)
                        return true
                    } else if (!isFallbackUrlAttempted) {
                        Logger.debug("inside isFallbackUrlAttempted case")
                        isFallbackUrlAttempted = true
                        openUrl(intent.getStringExtra("browser_fallback_url"))
                    }
                } else {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val deviceCanHandleIntent = Utility.canHandleIntent(context, intent)
                    Logger.info("${adView?.getAdSpotId()}: DeepLink deviceCanHandleIntent = $deviceCanHandleIntent")
                    if (deviceCanHandleIntent) {
                        adListener?.skip()
                        context.startActivity(intent)
                        return true
                    } else {
                        Logger.info("No app to handle intent")
                        try {
                            if (!isFallbackUrlAttempted) {
                                Logger.debug("inside isFallbackUrlAttempted case")
                                isFallbackUrlAttempted = true
                                openUrl(intent.getStringExtra("browser_fallback_url"))
                            }
                        } catch (e: Exception) {
                            Logger.error("Error While performing fallback")
                        }
                    }
                }
            } else {
                var fallbackUrl = ""
                var deepLinkUrl = ""
                if (url != null && url.contains("S.browser_fallback_url")) {
                    fallbackUrl = url.substring(
                        url.indexOf("S.browser_fallback_url=") + 23, url.lastIndexOf(";end")
                    )
                    if (fallbackUrl.contains("S.is_brand_page")) fallbackUrl =
                        fallbackUrl.substring(0, fallbackUrl.indexOf(";S.is_brand_page"))
                    deepLinkUrl = url.substring(0, url.indexOf(";S.browser_fallback_url"))
                    Logger.debug("fallbackUrl: ${fallbackUrl.trim()} deepLinkUrl: ${deepLinkUrl.trim()}")
                }
                val finalUrl = if (deepLinkUrl != "") deepLinkUrl else url
                if (URLUtil.isHttpsUrl(
                        finalUrl
                    ) || URLUtil.isHttpUrl(
                        finalUrl
                    )
                ) {
                    var packageInfo: PackageInfo? = null
                    try {
                        packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        return false
                    }
                    val packageName = packageInfo?.packageName
                    val appIntent = Intent(Intent.ACTION_VIEW)
                    appIntent.setPackage(packageName)
                    appIntent.data = Uri.parse(finalUrl)
                    appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (Utility.canHandleIntent(context, appIntent)) {
                        Logger.info("${adView?.getAdSpotId()}: App itself can handle this intent")
                        adListener?.skip()
                        try {
                            context.startActivity(appIntent)
                        } catch (e: java.lang.Exception) {
                            appIntent.setPackage(null)
                            context.startActivity(appIntent)
                        }
                        return true
                    }
                }
                val isIntentActivityPresent = Utility.isIntentActivityPresent(
                    context,
                    finalUrl
                )
                val customChromeTabIntent = Utility.isCustomChromeTabAvailable(
                    context, finalUrl, adListener?.getController()?.getIntParam("oia")
                )
                var intentToSet: Intent? = null
                var chromeTabsAvailable = false
                if (customChromeTabIntent is Intent) {
                    intentToSet = customChromeTabIntent
                    chromeTabsAvailable = false
                } else if (customChromeTabIntent is CustomTabsIntent && (URLUtil.isHttpsUrl(finalUrl) || URLUtil.isHttpUrl(finalUrl))) {
                    intentToSet = customChromeTabIntent.intent
                    chromeTabsAvailable = true
                } else {
                    intentToSet = Intent()
                    chromeTabsAvailable = false
                }
                if (isIntentActivityPresent) {
                    try {
                        Logger.info("${adView?.getAdSpotId()}: isChrometab available: $chromeTabsAvailable")
                        if (chromeTabsAvailable && adListener != null && adListener?.getController() != null && adListener?.getController()?.getIntParam("oia") == 1 && context is Activity) {
                            // we need to open click into chrome tab
                            Logger.info("${adView?.getAdSpotId()}: Opening on chrome tab")
                            adListener?.skip()
                            (customChromeTabIntent as CustomTabsIntent?)?.launchUrl(context, Uri.parse(finalUrl))
                            return true
                        } else { // open in available app
                            Logger.debug("${adView?.getAdSpotId()}: opening click url in available app for: $finalUrl")
                            intentToSet!!.data = Uri.parse(finalUrl)
                            intentToSet.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            adListener?.skip()
                            context.startActivity(intentToSet)
                            return true
                        }
                    } catch (e: Exception) {
                        Logger.error("Exception while opening Custom tab.Exception= $e")
                        if (customChromeTabIntent is Intent) {
                            customChromeTabIntent.action = Intent.ACTION_VIEW
                            customChromeTabIntent.data = Uri.parse(finalUrl)
                            customChromeTabIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            adListener?.skip()
                            context?.startActivity(customChromeTabIntent)
                        } else {
                            if (!isFallbackUrlAttempted) {
                                Logger.debug("inside isFallbackUrlAttempted case")
                                isFallbackUrlAttempted = true
                                openUrl(fallbackUrl)
                            }
                        }
                    }
                } else {
                    if (!isFallbackUrlAttempted) {
                        Logger.debug("inside isFallbackUrlAttempted case")
                        isFallbackUrlAttempted = true
                        openUrl(fallbackUrl)
                    }
                }
            }
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger.error("Exception while handling companion webview click->$e")
        }
        return false
    }

    override fun destroy() {
        Logger.debug("Inside JioWebViewController destroy")
        destroyed = true
        try {
            adView = null
            adListener = null
            (parent as ViewGroup).removeView(this)
            super.destroy()
        } catch (e: Exception) {
            Logger.debug("Error while destroying JioWebViewController$e")
        }
    }

    fun isCompanionWebview(): Boolean {
        return companionWebview
    }

    fun setCompanionWebview(companionWebview: Boolean) {
        this.companionWebview = companionWebview
    }

    fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    fun isVastMode(): Boolean {
        return vastMode
    }

    private var isFallbackUrlAttempted = false

    fun fireCompanionClickTracking(context: Context?) {
        Logger.debug("inside fireVastCompanionClickTrackRequest().....ccb= ${adListener?.getController()
            ?.getAdTag()}")
        if (companionClickList != null && context != null && adListener != null) {
            for (urlModel in companionClickList!!) {
                val clickTracUrl = urlModel.trackingUrl

                val deviceCCB = Utility.getCCBString()
                val clickTrackingUrl = Utility.replaceMacros(
                    context,
                    clickTracUrl,
                    adView?.getAdSpotId(),
                    deviceCCB,
                    adListener?.getAdvertisingId(),
                    ControllerUtils.getUserId(),
                    adView?.getMetaData(),
                    null,
                    adView?.getAdType(),
                    null,
                    0,
                    false,
                    adListener?.getController()?.getPackageName(),
                    adListener?.getController()?.getClickId(null, null),
                    adView,
                    true
                )
                Logger.debug("${adView?.getAdSpotId()}: Firing Companion Click tracking= $clickTrackingUrl")
                val networkRequest = NetworkRequest2(context)
                networkRequest.sendRequest(
                    0,
                    clickTrackingUrl?.trim { it <= ' ' },
                    null,
                    Utility.getUserAgentHeader(context),
                    adView?.getRequestTimeout(),
                    null,
                    adView?.isUsingVolley()
                )
            }
        } else {
            Logger.debug("companion click tracking url is null")
        }
    }

    interface AdStateListener {
        fun onAdLoaded()
        fun onAdError(error: String?)
    }

}
