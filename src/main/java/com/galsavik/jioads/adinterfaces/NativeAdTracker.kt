/*
 * Tracks one native ad after it is shown: it holds the parsed ad data, attaches click or D-pad key
 * handling to the app's views, fires impression, viewable-impression and click tracker URLs, and
 * exposes the ad's text and media fields as getters. registerImpression is the entry point: it
 * stores the context, ad view and container, installs click handling or hands it to a mediation
 * adapter, then calls registerAttachListener to measure visibility. Tracker URLs pass through
 * Utility.replaceMacros and are sent with NetworkRequest2, while the impressionUrls and clickUrls
 * maps and the impressionSent and clickTrackerFired flags stop a URL from being sent twice.
 * onDestroyAd nulls the shared state; after that the getters return null and the firing methods
 * send no requests.
 */
package com.galsavik.jioads.adinterfaces

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.controller.JioAdViewController
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.nativeads.AdImageHolder
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.NativeAdRenderer
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.ClickHandler
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor stores its arguments and then runs setupAdListener in init, so the controller
 * callback is registered as the tracker is built whenever adController is non-null. The class is
 * also the attach-state and scroll listener for the ad container.
 */
class NativeAdTracker(context: Context?, nativeAdData: NativeAdParser?, placementId: String?,
                      sourceId: String?, adFormatKey: String?, adTypeKey: String?, macroValues: Map<String, String>?,
                      adController: JioAdViewController?) : ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener {
    /**
     * Set by registerImpression or setAdView. Most paths need it non-null and not destroyed, so
     * controller callbacks that arrive before it is set are ignored.
     */
    private var adView: JioAdView? = null
    private var nativeAdData:NativeAdParser?=nativeAdData
    private var context: Context? = context
    /**
     * Container whose on-screen share decides the impression and which receives this attach-state
     * listener; set in registerImpression.
     */
    private var adContainer: ViewGroup? = null
    /**
     * Becomes true once fireImpressionTrackers has sent at least one URL. Once it is true,
     * registerAttachListener does nothing and the impression frequency-cap count is not added
     * again.
     */
    private var impressionSent = false
    private var adListener: NativeAdRenderer? = null
    /**
     * Callback object that is passed to the controller in setupAdListener; kept so that
     * onDestroyAd can drop the reference.
     */
    private var nativeAdCallback: NativeAdListener? = null

    /**
     * Width and height in that order. It is turned into "WxH" text for macros and size-map
     * lookups, so [300, 250] becomes "300x250".
     */
    private var adSize: IntArray? = null
    /**
     * Set of impression and viewable-impression URLs already sent; the value is always true. Both
     * kinds share this map, so a URL that appears in both lists is sent only once. onDestroyAd
     * sets it to null, which blocks all further impression requests.
     */
    private var impressionUrls: HashMap<String, Boolean>? = HashMap()
    /**
     * Click URLs sent during the current fireClickTrackers call. It is cleared at the end of each
     * batch, so across calls only clickTrackerFired prevents repeats.
     */
    private var clickUrls: HashMap<String, Boolean>? = HashMap()

    private var clickTrackerFired: Boolean = false
    /**
     * A null source id becomes an empty string, so the macro replacement always gets a non-null
     * value.
     */
    private var sourceId: String = sourceId ?: ""
    private var fallbackClickUsed: Boolean = false
    /**
     * Resolved click URL. It is written by registerClickListeners and by the clickUrl getter, and
     * passed to ClickHandler when the ad is tapped.
     */
    private var adClickUrl: String? = null
    /**
     * Brand-page URL. It is set only on the paths where the click URL comes from the JSON
     * clickUrl, and it is passed to ClickHandler with adClickUrl.
     */
    private var landingUrl: String? = null
    /**
     * Guards performImpressionEvent so that the refresh-timer thread starts only once, even though
     * scroll callbacks re-check visibility many times.
     */
    private var impressionPerformed: Boolean = false
    private var placementId: String? = placementId
    private val adFormatKey: String? = adFormatKey
    private val adTypeKey: String? = adTypeKey
    private var macroValues: Map<String, String>? = macroValues
    private var adController: JioAdViewController? = adController
    /**
     * Result of the clickable-view check in registerClickListeners: -1 before any check, 1 when
     * every view was found, and 0 when one was missing.
     */
    private var viewsFoundState = -1

    init {
        setupAdListener()
    }

    fun startViewabilityTracking(view: ViewGroup?) {

    }

    private fun removeAttachListener(view: ViewGroup?) {
    }



    /**
     * Runs after click setup in registerImpression. It measures the container's visibility at
     * once, so an ad that is already half on screen triggers performImpressionEvent without
     * waiting for a scroll, and then listens for attach and detach. It returns without action once
     * an impression has been sent.
     */
    internal fun registerAttachListener() {
        val requestingView = adContainer
        if (requestingView == null) {
            Logger.printer.debug("${adView?.adSpotId}:  Oops! requesting view group is null")
            return
        }

        if (!impressionSent) {
            val visibilityPercentage = getVisibilityPercent(requestingView)

            // Perform the impression check for the current visibility
            checkImpressionVisibility(visibilityPercentage)

            // Register listeners
            requestingView.addOnAttachStateChangeListener(this)

            // A non-null window token means the container is already attached.
            // onViewAttachedToWindow will not fire for this attachment, so tracking starts here.
            if (requestingView.windowToken != null) {
                startViewabilityTracking(requestingView)
            }
        }
    }


    companion object {
        /**
         * Returns the visible part of a view's area as a percent (0 -> 100).
         *
         * @param view The view to determine the visibility percent of
         * @return Percent of view's visible area, -1 if the view is not shown or not visible
         */
        fun getVisibilityPercent(view: View?): Int {
            if (view == null || !view.isShown) {
                return -1
            }

            val viewRect = Rect()
            // getGlobalVisibleRect returns false when no part of the view is on screen; that case
            // and the hidden-view check above both return -1.
            if (view.getGlobalVisibleRect(viewRect)) {
                val visibleViewArea = viewRect.width() * viewRect.height()
                val totalViewArea = view.width * view.height
                return (100 * visibleViewArea.toDouble() / totalViewArea).toInt()
            }

            return -1
        }
    }


    /**
     * The impression event needs at least 50 percent of the container visible. A -1 result never
     * qualifies, and after the first success impressionPerformed blocks repeats.
     */
    private fun checkImpressionVisibility(visibilityPercentage: Int) {

        if (visibilityPercentage >= 50 && !impressionPerformed) {
            Logger.printer.logError("inside performImpressionEvent")
            performImpressionEvent()
        }
    }
    /**
     * Opens the ad's click target through ClickHandler using landingUrl, adClickUrl and ctaUrl2.
     * When ClickHandler reports the click and the ad view is still alive, it marks the view
     * clicked and starts a ClickTrackerThread for this tracker. Nothing happens unless context,
     * adView and the controller's listener all exist. Any exception is logged and reported as
     * ERROR_IN_AD_CLICK through Utility.logError.
     */
    private fun handleNativeAdClick() {
        try {
            var adSizeText = ""
            // Size text needs at least two entries. A longer array still uses only the first two,
            // while reportClickToServer and fireImpressionUrl require exactly two.
            if (adSize != null && adSize!!.isNotEmpty()) {
                if (adSize!!.size >= 2) {
                    adSizeText = adSize!![0].toString() + "x" + adSize!![1]
                }
            }
            if (context != null && adView != null && adController?.getListener() != null) {
                val clickHandler = ClickHandler(context!!, adView!!, adController!!.getListener()!!,
                    landingUrl, adClickUrl, ctaUrl2,
                    null, adSizeText, 1, false,
                    object : ClickHandler.ClickCallback {
                        override fun onClick() {
                            // The click can come back after the ad is destroyed; in that case no
                            // clicked state is set and no click trackers are started.
                            if (adView?.isDestroyed == false) {
                                adView?.adClicked()
                                // start the http tracker thread
                                ClickTrackerThread(this@NativeAdTracker).start()
                            }
                        }
                    }, null, null)
                clickHandler.handleClick()
            }
        } catch (e: Exception) {
            Logger.printer.logError("Exception while native ad click: ${Utility.printStacktrace(e)}")
            val jioAdError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_IN_AD_CLICK)
            if (context != null) {
                adView?.let {
                    Utility.logError(context!!, it.adSpotId,
                        CdnLogEntry.Priority.HIGH,
                        "NATIVE AD CLICK ERROR",
                        "exception:" + e.stackTrace, it.getCSLValue(), "handleNativeAdClick",
                        it.isUsingVolley, it.packageName, jioAdError.errorCode, false)
                }
            }
        }
    }
    /**
     * Builds the controller callback. A parsed ad replaces nativeAdData, and a rendered ad fires
     * the impression trackers. Both depend on adView being set and not destroyed, because the
     * isDestroyed == false test fails when adView is null.
     */
    private fun setupAdListener() {
        if (adController != null) {
            nativeAdCallback = object : NativeAdListener {
                override fun onAdParsed(nativeAdData: NativeAdParser?) {
                    if (adView?.isDestroyed == false) {
                        setNativeAdData(nativeAdData)
                    }
                }

                override fun onAdVisibilityChanged(isVisible: Boolean) {
                }

                override fun onAdRendered() {
                    if (adView?.isDestroyed == false) {
                        fireImpressionTrackers()
                    }
                }
            }

            // The callback is registered only when a controller was given; without one, only
            // registerImpression and direct calls drive this tracker.
            adController?.setNativeAdView(nativeAdCallback!!)
        }
    }

    /**
     * Appends each string from the parser's click-tracker array to the given list and returns that
     * same list. If an entry fails to read, the exception is swallowed and the list holds only the
     * entries read before it.
     */
    private fun addClickTrackerUrls(clickTrackerUrls: MutableList<String>): MutableList<String> {
        try {
            val clickJsonArray = nativeAdData?.getClickTrackerArray()
            if (clickJsonArray != null) {
                val clickJsonArrayLength = clickJsonArray.length()
                for (i in 0 until clickJsonArrayLength) {
                    clickTrackerUrls.add(clickJsonArray.getString(i))
                }
            } else {
                Logger.printer.logError("click_jsonArray is null")
            }
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        }
        return clickTrackerUrls
    }

    /**
     * Starts a background thread that starts the ad view's refresh timer, unless the ad is a
     * native video of the content-stream, custom-native or dynamic-display type.
     * impressionPerformed is set on the calling thread right after start, not when the thread
     * runs, so rapid visibility checks cannot start a second thread.
     */
    private fun performImpressionEvent() {
        object : Thread() {
            override fun run() {
                if (adView != null && adView?.isDestroyed == false) {
                    if ((adView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM
                                || adView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                                || adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) && nativeAdData?.isNativeVideo(
                            adView?.adType
                        ) == true
                    ) {
                        Logger.printer.debug("NativeVideo ad so not calling refresh")
                    } else {
                        Logger.printer.debug("Not Native video ad so calling refresh")
                        adView!!.setRefreshTimerOnRender()
                    }
                }
            }
        }.start()
        impressionPerformed = true
    }

    /**
     * First resolves adClickUrl, then chooses how clicks are caught. The URL comes from the VAST
     * click URL where the ad type allows it, else from the JSON clickUrl with the brand page, else
     * from ctaUrl2. Clicks are caught by a D-pad key listener when the controller has an ad
     * sequence, else by the given clickable views, else by the view itself or its direct children.
     * Exceptions are logged and leave any listeners already set in place.
     */
    private fun registerClickListeners(view: View?, clickableViews: List<View>?) {
        try {
            Logger.printer.debug("${adView?.adSpotId}: registerClick on view $view")
            Logger.printer.debug("${adView?.adSpotId}: registerClick on list of views: $clickableViews")
            if (view == null) {
                Logger.printer.debug("Must provide a View")
                return
            }


                // Native-ad types eligible for a VAST click URL: interstitial, content stream,
                // custom native, and dynamic display only when its sizes include 300x600, 300x250
                // or 970x250.
                if (adView != null && adController != null && adController!!.isNativeAdSupported() &&
                    (
                            (adView?.adType == JioAdView.AD_TYPE.INTERSTITIAL || adView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM) ||
                                    adView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE ||
                                    (adView?.adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adView!!.dynamicDisplayAdSizes != null &&
                                            (adView!!.dynamicDisplayAdSizes!!.contains(Constants.DynamicDisplaySize.SIZE_300x600) ||
                                            adView!!.dynamicDisplayAdSizes!!.contains(Constants.DynamicDisplaySize.SIZE_300x250) ||
                                            adView!!.dynamicDisplayAdSizes!!.contains(Constants.DynamicDisplaySize.SIZE_970x250)))
                                    )){
                    Logger.printer.debug("Native video ad so trying to get VAST click URL first")
                    // If the VAST controller is of another type, adClickUrl keeps its earlier
                    // value, and the JSON fallback below runs only if that value is null.
                    if (adController != null && adController!!.getVastAdController() is JioVastAdController) {
                        val jioVastAdController = adController!!.getVastAdController() as JioVastAdController
                        adClickUrl = jioVastAdController.getVastClickUrl(adController!!.getAdId2())
                    }
                    if (adClickUrl == null) {
                        Logger.printer.debug("VAST click url is null so considering json clickUrl")
                        adClickUrl = nativeAdData?.getClickUrl()
                        landingUrl = nativeAdData?.getBrandPage()
                    }
                } else {
                    Logger.printer.debug("Not a native video so considering json ctaUrl")
                    adClickUrl = nativeAdData?.getClickUrl()
                    landingUrl = nativeAdData?.getBrandPage()
                }
                Logger.printer.debug("${adView?.adSpotId}: Native ad click url: $adClickUrl")
                // The ctaUrl2 fallback also covers an empty string from either source above.
                if (adClickUrl == null || TextUtils.isEmpty(adClickUrl)) {
                    adClickUrl = nativeAdData?.getCtaUrl2()
                    fallbackClickUsed = true
                    Logger.printer.debug("${adView?.adSpotId}Native ad fallback click url: $adClickUrl")
                }

            //FOCUSABLE // NON-TOUCH based Click Listener
            Logger.printer.debug("${adView != null} --- ${adController?.getAdSequence()}")
            // A configured ad sequence takes priority: the ad view is made focusable and gets the
            // key listener, and the clickable views are not given click listeners.
            if (adView != null && adController?.getAdSequence() != null) {
                Logger.printer.debug("Setting key listener")
                adView!!.isFocusable = true
                adView!!.isFocusableInTouchMode = true
                adView!!.requestFocus()
                adView!!.setOnKeyListener { _, keyCode, _ ->
                    handleDpadKey(
                        keyCode
                    )
                }
            } else if (clickableViews != null && clickableViews.isNotEmpty() && adClickUrl != null && adClickUrl != "") {
                // Every clickable view must be found under view by its id. The first miss sets the
                // state to 0 and stops the loop, so one missing view blocks registration for all
                // of them.
                for (i in clickableViews.indices) {
                    //view found
                    if (view.findViewById<View>(clickableViews[i].id) != null) {
                        viewsFoundState = 1
                    } else {
                        viewsFoundState = 0
                        break
                    }
                }
                // This is reached only with a non-empty list, so the state here is either 1 or 0.
                if (viewsFoundState != 1) {
                    Logger.printer.debug("${adView?.adSpotId}: Invalid view provided for registering click",
                    )
                    return
                }
                for (clickableView in clickableViews) {
                    clickableView.setOnClickListener {
                        handleNativeAdClick()
                    }
                }
            } else if (adClickUrl != null && adClickUrl != "") {
                // By default add onClick listener on the view.
                // If the view is actually a ViewGroup, then iterate over each child of the group and add OnClickListener
                if (view is ViewGroup) {
                    // Listeners go only on direct children. The group itself and deeper
                    // descendants do not get one.
                    val viewGroup = view
                    val childSize = viewGroup.childCount
                    for (i in 0 until childSize) {
                        val child = viewGroup.getChildAt(i)
                        child.setOnClickListener { v ->
                            Logger.printer.debug("${adView?.adSpotId}: onClick list of viewgroup1: $v")
                            handleNativeAdClick()
                        }
                    }
                } else {
                    view.setOnClickListener { v ->
                        Logger.printer.debug("${adView?.adSpotId}: onClick list of viewgroup2= $v")

                        handleNativeAdClick()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printer.logError(Utility.printStacktrace(e))
        }
    }

    /**
     * Sends one click-tracker request after macro replacement. It requires a context, a non-empty
     * URL and a known ad type. The size text is filled only when adSize has exactly two entries,
     * and leading and trailing characters up to a space are trimmed before sending.
     */
    private fun reportClickToServer(clickUrl: String?) {
        if (context != null && clickUrl != null && !TextUtils.isEmpty(clickUrl) && adView?.adType != null
        ) {
            val adType = adView?.adType
            var adSizeText = ""
            if (adSize != null && adSize!!.isNotEmpty()) {
                if (adSize!!.size == 2) {
                    adSizeText = adSize!![0].toString() + "x" + adSize!![1]
                }
            }
            val reqUrl = Utility.replaceMacros(
                context!!, clickUrl, placementId,
                sourceId, adFormatKey, adTypeKey, macroValues, null, adType,
                adSizeText, 1, false,
                adView?.packageName, adController?.getClickId(null, null),
                adView, true
            )
            Logger.printer.debug("${adView!!.adSpotId}: Reporting click to server.Click url = $reqUrl")
            val reportClickRequest = NetworkRequest2(context!!)
            reportClickRequest.sendRequest(
                0,
                reqUrl?.trim { it <= ' ' }?.toString(),
                null, null, adView?.requestTimeout, null, adView?.isUsingVolley
            )
        }
    }

    /**
     * Sends one impression URL after macro replacement, passing the interstitial-video flag when
     * the ad is an interstitial native video. informServer only changes which debug line is
     * logged; the request is the same.
     */
    private fun fireImpressionUrl(impUrl: String?, informServer: Boolean) {
        Logger.printer.debug("${adView?.adSpotId}: Inside makeImpressionRequest()")
        if (context != null && adView != null && impUrl != null && !TextUtils.isEmpty(impUrl)) {
            val adType = adView?.adType
            var adSizeText = ""
            if (adSize != null && adSize!!.isNotEmpty()) {
                if (adSize!!.size == 2) {
                    adSizeText = adSize!![0].toString() + "x" + adSize!![1]
                }
            }
            val interstitialVideoAd =
                adView?.adType == JioAdView.AD_TYPE.INTERSTITIAL && isNativeVideoAd
            val reqUrl = Utility.replaceMacros(
                context!!, impUrl, placementId,
                sourceId, adFormatKey, adTypeKey, macroValues, null, adType, adSizeText, 1,
                interstitialVideoAd, adView?.packageName, adController?.getClickId(null, null),adView,
                false
            )
            if (informServer) {
                Logger.printer.debug("${adView?.adSpotId}: Informing impression to server.Impression url = $reqUrl")
            } else {
                Logger.printer.debug("${adView?.adSpotId}: ViewableImpression timer Impression url fired: $reqUrl")
            }
            val fireImpressionRequest = NetworkRequest2(context!!)
            fireImpressionRequest.sendRequest(
                0, reqUrl?.trim { it <= ' ' }?.toString(),
                null, null, adView?.requestTimeout, null, adView?.isUsingVolley
            )
        } else {
            Logger.printer.debug("${adView?.adSpotId}: Context or AdView is null or no urls available to fire for impression")
        }
    }


    /**
     * Treats the key as a click only when the controller's ad sequence is non-null, is not -1, and
     * equals the key code. For example, a sequence of 23 and key code 23 opens the click and
     * consumes the event by returning true. Any other key returns false, so the view handles it
     * normally.
     */
    private fun handleDpadKey(keyCode: Int): Boolean {
        Logger.printer.debug("Inside applyDPadKeyListener key clicked: $keyCode")

            if (adController?.getAdSequence()?.equals(-1) == false && (adController?.getAdSequence() != null && keyCode == adController?.getAdSequence())) {
                Logger.printer.debug("handling click as valid key pressed")
                handleNativeAdClick()
                return true
            }
            Logger.printer.debug("Inside applyDPadKeyListener key clicked: returning false: " + adController?.getAdSequence())
            return false
    }

    /**
     * Sends each viewable-impression tracker once, using the map shared with ordinary impressions.
     * It does not set impressionSent or add a frequency-cap count. An exception while reading an
     * entry stops the loop at that entry.
     */
    fun fireViewableImpressions() {
        try {
            val viewableImpressionJsonArray =
                nativeAdData?.getViewableImpressionTrackers()
            if (viewableImpressionJsonArray != null && viewableImpressionJsonArray.length() > 0) {
                val jsonArrayLength = viewableImpressionJsonArray.length()
                for (i in 0 until jsonArrayLength) {
                    val impUrl = viewableImpressionJsonArray.getString(i)
                    if (impressionUrls != null && !impressionUrls!!.containsKey(impUrl)) {
                        impressionUrls!![impUrl] = true

                        //fire the impression Url
                        fireImpressionUrl(impUrl, false)
                    } else {
                        Logger.printer.debug("${adView?.adSpotId}:viewable impression URL already registered")
                    }
                }
            }
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        }
    }

    val extrasJson: String?
        get() = nativeAdData?.getExtrasJson()

    /**
     * Parser exceptions are logged and turned into null, as they are in ctaUrl2 and ctaText.
     */
    val brandPage: String?
        get() {
            try {
                return nativeAdData?.getBrandPage()
            } catch (e: Exception) {
                Logger.printer.logError("Error in cTABrandPage(): " + Utility.printStacktrace(e))
                return null
            }
        }

    val ctaUrl2: String?
        get() {
            try {
                return nativeAdData?.getCtaUrl2()
            } catch (e: Exception) {
                Logger.printer.logError("Error in getCtaUrl(): " + Utility.printStacktrace(e))
                return null
            }
        }

    /**
     * Returns the JSON clickUrl, or ctaUrl2 when that URL is null, empty, or rejected by
     * Utility.isIntentActivityPresent. Unlike the clickUrl getter, it does not change adClickUrl
     * or landingUrl.
     */
    val nativeClickUrl: String?
        get() {
            var clickUrl: String? = null
            try {
                clickUrl = nativeAdData?.getClickUrl()
                Logger.printer.info("${adView?.adSpotId}: Native click url: $clickUrl")

                if (clickUrl == null || TextUtils.isEmpty(clickUrl) ||
                    (!TextUtils.isEmpty(clickUrl)
                            && !Utility.isIntentActivityPresent(context, clickUrl))
                ) {
                    clickUrl = nativeAdData?.getCtaUrl2()
                    Logger.printer.info("${adView?.adSpotId}: Native fallback click url: $clickUrl")
                }
            } catch (ex: Exception) {
                Logger.printer.logError("Error in getCtaUrl(): " + Utility.printStacktrace(ex))
                return null
            }

            return clickUrl
        }

    val adSourceName: String?
        get() = nativeAdData?.getAdSourceName()

    val ratingValue: String?
        get() = nativeAdData?.getRatingValue()

    val priceText: String?
        get() = nativeAdData?.getPriceText()

    val adSizeValue: IntArray?
        get() = adSize

    /**
     * Must be set before any size text or customImage lookup is needed; until then those paths see
     * null and use an empty size.
     */
    fun setAdSizeValue(size: IntArray?) {
        adSize = size
    }



    /**
     * Looks up the image URL for the current size in the parser's size map under a "WxH" key; for
     * example, [320, 50] looks up "320x50". A missing key returns null. With no size map at all
     * and an ad that is not a native video, the getter itself reports a no-fill failure to the ad
     * view and hides it. A size array with fewer than two entries throws, is logged, and gives
     * null.
     */
    val customImage: String?
        get() {
            var imageUrl: String? = null
            try {
                if (adSize != null) {
                    val sizeMapJson: JSONObject? = nativeAdData?.getSizeMap()
                    val adSizeStr = adSize!![0].toString() + "x" + adSize!![1]
                    if (sizeMapJson != null) {
                        if (sizeMapJson.has(adSizeStr)) {
                            try {
                                imageUrl = sizeMapJson.getString(adSizeStr)
                            } catch (e: JSONException) {
                                Logger.printer.logError(Utility.printStacktrace(e))
                            }
                        }
                    } else {
                        // When nativeAdData is null this comparison gives null, not false, so no
                        // failure is reported.
                        if (nativeAdData?.isNativeVideo(adView?.adType) == false) {
                            val jioAdError = JioAdError.getJioAdError(
                                JioAdError.JioAdErrorType.ERROR_NOFILL
                            )
                            jioAdError.errorDescription = "Custom image is not available"
                            adView?.let {
                                it.adFailedToLoad(
                                    jioAdError,
                                    false,
                                    CdnLogEntry.Priority.MED,
                                    adController?.getAdId2(), "getCustomImage", "JioBaseNativeAd",
                                    "Custom image size is not available for custom native"
                                )
                            }
                            adView?.visibility = View.GONE
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.printer.logError("Error in getCustomImage(): " + Utility.printStacktrace(e))
            }
            return imageUrl
        }

    /**
     * Returns the parser's media URL despite the property name.
     */
    val screenSizeText: String?
        get() {
            return nativeAdData?.getMediaUrl()
        }

    val iconUrl: String?
        get() = nativeAdData?.getIconUrl()

    val titleText: String?
        get() = nativeAdData?.getTitleText()

    val bodyText: String?
        get() = nativeAdData?.getBodyText()

    val sponsorText: String?
        get() = nativeAdData?.getSponsorText()

    val descriptionText: String?
        get() = nativeAdData?.getDescriptionText()

    val videoUrl: String?
        get() = nativeAdData?.getVideoUrl()

    /**
     * Click trackers are returned only when the extras object has a "clktrackers" key; the URLs
     * themselves come from getClickTrackerArray. Otherwise, or on error, an empty list is
     * returned.
     */
    val clickTrackers: List<String>
        get() {
            val clickTrackerUrls = ArrayList<String>()
            try {
                val jObj = nativeAdData?.getExtrasObject()
                if (jObj?.has("clktrackers") == true) {
                    return addClickTrackerUrls(clickTrackerUrls)
                }
            } catch (e: Exception) {
                Utility.printStacktrace(e)
            }

            return clickTrackerUrls
        }

    /**
     * This getter also writes adClickUrl and landingUrl. It looks for a VAST click URL only for
     * content-stream and custom-native ads. The cast throws when the controller's VAST controller
     * is not a JioVastAdController; the catch then logs it and returns whatever adClickUrl held
     * before.
     */
    val clickUrl: String?
        get() {
            try {
                if (adController != null &&
                    (adView?.adType == JioAdView.AD_TYPE.CONTENT_STREAM ||
                            adView?.adType == JioAdView.AD_TYPE.CUSTOM_NATIVE)
                    && adController!!.isNativeAdSupported()
                ) {
                    Logger.printer.debug("${adView?.adSpotId}: Native video ad so trying to get VAST click URL first")
                    val jioVastAdController = adController?.getVastAdController() as JioVastAdController
                    adClickUrl = jioVastAdController.getVastClickUrl(adController!!.getAdId2())
                    if (adClickUrl == null) {
                        Logger.printer.debug("${adView?.adSpotId}:VAST click url is null so considering json clickUrl")
                        adClickUrl = nativeAdData?.getClickUrl()
                        landingUrl = nativeAdData?.getBrandPage()
                        if (adClickUrl == null || TextUtils.isEmpty(adClickUrl)) {
                            adClickUrl = nativeAdData?.getCtaUrl2()
                        }
                    }
                } else {
                    adClickUrl = nativeAdData?.getClickUrl()
                    landingUrl = nativeAdData?.getBrandPage()
                    if (adClickUrl == null || TextUtils.isEmpty(adClickUrl)) {
                        adClickUrl = nativeAdData?.getCtaUrl2()
                    }
                }
            } catch (e: Exception) {
                Logger.printer.logError("Error while getting native click URL")
                Utility.printStacktrace(e)
            }
            return adClickUrl
        }

    val ctaText: String?
        get() {
            try {
                return nativeAdData?.getCtaText()
            } catch (e: Exception) {
                Logger.printer.logError("Error in getCtaUrl(): " + Utility.printStacktrace(e))
                return null
            }
        }

    val actionText: String?
        get() = nativeAdData?.getActionText()

    val phoneNumber: String?
        get() = nativeAdData?.getPhoneNumber()

    val addressText: String?
        get() = nativeAdData?.getAddressText()

    val ctaLabel: String?
        get() = nativeAdData?.getCtaLabel()

    val adTag: String?
        get() = nativeAdData?.getAdTag()

    /**
     * The parser is queried twice; the first result is used only for the log line.
     */
    val isNativeVideoAd: Boolean
        get() {
            val nativeVideo = nativeAdData?.isNativeVideo(adView?.adType)
            Logger.printer.debug("isNativeVideoAd: $nativeVideo")
            return nativeAdData?.isNativeVideo(adView?.adType) == true
        }

    /**
     * Removes the attach listener, the key listener and the parser's event listener, clears the
     * parser's tracker list, and then nulls every reference. It must run last, because afterwards
     * clicks, impressions and getters find null state and do nothing.
     */
    fun onDestroyAd() {
        Logger.printer.debug("Inside onDestroy of JioNativeAd")
        removeAttachListener(adContainer)
        context = null
        Logger.printer.debug("Removed statechange list")
        adContainer?.removeOnAttachStateChangeListener(this)
        nativeAdData?.getTrackerList()?.clear()
        Logger.printer.debug("Removed key listner")
        adView?.setOnKeyListener(null)
        nativeAdData?.setEventListener(null)
        nativeAdData = null
        adController = null
        nativeAdCallback = null
        this.adView = null
        this.adContainer = null
        this.adListener = null
        this.impressionUrls = null
        clickUrls = null
        macroValues = null
    }

    /**
     * Builds the click-tracker list from the parser's array and appends VAST click trackers when
     * the controller supports native ads. It then adds one click frequency-cap count and reports
     * each distinct URL. If the parser gives no array, the VAST URLs go into a new array. Only
     * JSONException is caught here, so other exceptions propagate to the caller.
     */
    fun fireClickTrackers() {
        if (!clickTrackerFired) {
            try {
                var clkTrackerJsonArray = nativeAdData?.getClickTrackerArray()

                if (adController != null && adController!!.isNativeAdSupported()) {
                    try {
                        if (adController != null && adController!!.getVastAdController() is JioVastAdController && adController!!.getAdId2() != null) {
                            val jioVastAdController = adController!!.getVastAdController() as JioVastAdController
                            val vastClickTrackers = jioVastAdController.getVastClickTrackers(adController!!.getAdId2())

                            if (vastClickTrackers != null) {
                                val array = clkTrackerJsonArray ?: JSONArray()
                                for (url in vastClickTrackers) {
                                    Logger.printer.debug("Vast click tracker URL: $url")
                                    array.put(url)
                                }
                                clkTrackerJsonArray = array
                            }
                        }
                    } catch (e: Exception) {
                        Logger.printer.logError("Exception while getting Vast url " + Utility.printStacktrace(e))
                    }
                }

                // The frequency-cap count is added before any URL is sent and depends on the
                // controller and parser being present.
                if (!clickTrackerFired&&adController != null && nativeAdData != null)
                    adController!!.addFcapCount(nativeAdData!!.getAdId(),"c")
                val jsonArray= clkTrackerJsonArray
                if (jsonArray != null && jsonArray.length() > 0) {
                    val jsonArrayLength = jsonArray.length()
                    for (i in 0 until jsonArrayLength) {
                        val clickUrl = jsonArray.getString(i)
                        if (clickUrls != null && !clickUrls!!.containsKey(clickUrl)) {
                            clickUrls!![clickUrl] = true
                            reportClickToServer(clickUrl)
                            clickTrackerFired = true
                        } else {
                            Logger.printer.debug("${adView?.adSpotId}: click URL already registered")
                        }
                    }
                    // Clearing here limits duplicate detection to this batch, which is enough
                    // because clickTrackerFired blocks the next call.
                    if (clickUrls != null) {
                        clickUrls!!.clear()
                    }
                }
            } catch (e: JSONException) {
                Logger.printer.logError(Utility.printStacktrace(e))
            }
        }
        else{
            Logger.printer.debug("${adView?.adSpotId}: Click tracker is already fired")
        }
    }

    /**
     * A tap on a custom native ad the app draws itself (JioAd.getAdEventTracker().trackClick()):
     * opens the ad's click URL as a tap on a rendered ad does, and fires its click trackers.
     */
    fun performCustomClick() {
        // The clickUrl getter is read only for its side effect of setting adClickUrl and
        // landingUrl, which handleNativeAdClick then passes to ClickHandler.
        clickUrl
        handleNativeAdClick()
    }

    /**
     * Adds an impression frequency-cap count while no impression has been sent, and then sends
     * each distinct impression URL. impressionSent becomes true only when a URL is actually sent,
     * so with an empty tracker list a later call adds the count again.
     */
    fun fireImpressionTrackers() {
        try {
            val impressionJsonArray = nativeAdData?.getImpressionTrackers()
            if (!impressionSent &&adController != null && nativeAdData != null)
                adController!!.addFcapCount(nativeAdData!!.getAdId(),"i")

            if (impressionJsonArray != null && impressionJsonArray.length() > 0) {
                val jsonArrayLength = impressionJsonArray.length()
                for (i in 0 until jsonArrayLength) {
                    val impUrl = impressionJsonArray.getString(i)
                    if (impressionUrls != null && !impressionUrls!!.containsKey(impUrl)) {
                        impressionUrls!![impUrl] = true

                        // fire the impression Url
                        fireImpressionUrl(impUrl, true)
                        impressionSent = true
                    } else {
                        Logger.printer.debug("${adView?.adSpotId}: impression URL already registered")
                    }
                }
            }
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        }
    }

    /**
     * Only wraps the arguments in an AdImageHolder; it does not change any tracker state.
     */
    fun createNativeAd(
        adKey: String?,
        imageView: View?,
        width: Int,
        height: Int,
        isLogoLocal: Boolean
    ): AdImageHolder {
        return AdImageHolder(adKey, imageView, width, height, isLogoLocal)
    }

    /**
     * While the parser's extras carry a true onConfigChangeHappened flag, the visibility check is
     * skipped and the event is re-notified after 1000 ms on the current thread's looper. Otherwise
     * it re-checks the impression threshold and tells the ad view whether at least 50 percent is
     * visible: 2 for visible, 1 for not visible. The cast throws when the flag is not a Boolean,
     * and the outer catch logs it.
     */
    override fun onScrollChanged() {
        try {
            var configChanged = false
            if (nativeAdData != null && nativeAdData?.getExtrasObject() != null) {
                val extrasObj = nativeAdData?.getExtrasObject()
                if (extrasObj!!.has("onConfigChangeHappened")) {
                    configChanged =
                        nativeAdData?.getEventFlag("onConfigChangeHappened") as Boolean
                }
            }
            if (!configChanged) {
                checkImpressionVisibility(getVisibilityPercent(adContainer))
                if (adView != null) {
                    if (Utility.checkVisibility(adView!!, 50)) {
                        adView?.onAdView(2, false)
                    } else {
                        adView?.onAdView(1, false)
                    }
                }
            } else {
                Handler().postDelayed({
                    try {
                        nativeAdData?.notifyEvent("onConfigChangeHappened")
                    } catch (e: Exception) {
                    }
                }, 1000)
            }
        } catch (e: Exception) {
            Logger.printer.logError(Utility.printStacktrace(e))
        }
    }

    /**
     * Attachment restarts viewability tracking on the stored container, not on the view passed in.
     */
    override fun onViewAttachedToWindow(view: View) {
        startViewabilityTracking(adContainer)
    }

    override fun onViewDetachedFromWindow(view: View) {
        removeAttachListener(adContainer)
    }

    /**
     * The context is stored even when adView is null, but nothing else happens in that case. Old
     * click and touch listeners on the clickable views are removed first, so registering again
     * replaces the earlier handlers. An initialized controller hands registration to its mediation
     * adapter; otherwise this tracker's own listeners are installed. In both cases the visibility
     * check then runs.
     */
    fun registerImpression(
        context: Context,
        adView: JioAdView?,
        container: ViewGroup?,
        view: View?,
        clickableViews: List<View>?
    ) {
        this.context = context
        if (adView != null) {
            try {
                Logger.printer.debug("registerImpression from NativeAd")
                this.adView = adView
                adContainer = container
                if (clickableViews != null) {
                    for (clickableView in clickableViews) {
                        clickableView.setOnClickListener(null)
                        clickableView.setOnTouchListener(null)
                    }
                }
                if ( adController?.isInitialized() == true) {
                        Logger.printer.debug("registerImpression from mediation NativeAd")
                        adController?.getMediationAdapter()?.registerImpression(container, view, clickableViews)
                } else {
                    registerClickListeners(view, clickableViews)
                }
                registerAttachListener()
            } catch (e: Exception) {
                Logger.printer.logError(Utility.printStacktrace(e)
                )
            }
        }
    }

    /**
     * Replaces the parsed ad that all getters and trackers read. The onAdParsed callback calls it
     * as well.
     */
    fun setNativeAdData(nativeAdData:NativeAdParser?){
        this.nativeAdData=nativeAdData
    }
    fun setAdView(adView:JioAdView?){
        this.adView=adView
    }
    /**
     * String constants grouped in a companion object and exposed only through read-only getters.
     * Most getters return String?, but skipElementFocusedViewId is typed Any?.
     */
    annotation class NativeViewIds {
        companion object {
            private const val xrayIconLayoutId = "XrayIconLayout"
            private var customImageLayoutId = "NativeCustomImageLayout"
            private var iconLayoutId = "NativeIconLayout"
            private var titleId = "NativeTitle"
            private var descriptionId = "NativeDescription"
            private var ctaId = "NativeCTA"
            private var description2Id = "NativeDescription2"
            private var ratingId = "Rating"
            private var downloadsId = "Downloads"
            private var salePriceId = "SalePrice"
            private var likesId = "Likes"
            private var priceId = "Price"
            private var discountId = "Discount"
            private var phoneId = "Phone"
            private var addressId = "Address"
            private var displayUrlId = "DisplayUrl"
            private var mediaLayoutId = "NativeMediaLayout"
            private var adSourceId = "AdSource"
            private var sponsoredId = "JioSponsored"
            private var adChoiceId = "NativeAdchoice"
            private var skipElementId = "NativeAdSkipElement"
            private var skipElementFocusedId_: Any = "NativeAdSkipElementFocused"
            private var videoSkipElementId = "VideoAdSkipElement"
            private var videoSkipElementFocusedId = "VideoAdSkipElementFocused"
            private const val exoPlayerId = "ExoPlayer"
            private const val interstitialHtmlId = "JioInterstatialHTML"
            private const val interstitialCloseId = "JioInterstitialCloseAd"
            private const val interstitialCtaButtonId = "JioInterstitialCtaButton"
            private const val interstitialCtaFocusedButtonId = "JioInterstitialCtaFocusedButton"
            private const val interstitialCompanionId = "JioInterstitialCompanion"

            val xrayIconLayoutViewId: String?
                get() = xrayIconLayoutId

            val customImageLayoutViewId: String?
                get() = customImageLayoutId

            val iconLayoutViewId: String?
                get() = iconLayoutId

            val titleViewId: String?
                get() = titleId

            val descriptionViewId: String?
                get() = descriptionId

            val ctaViewId: String?
                get() = ctaId

            val description2ViewId: String?
                get() = description2Id

            val ratingViewId: String?
                get() = ratingId

            val downloadsViewId: String?
                get() = downloadsId

            val salePriceViewId: String?
                get() = salePriceId

            val priceViewId: String?
                get() = priceId

            val discountViewId: String?
                get() = discountId

            val phoneViewId: String?
                get() = phoneId

            val addressViewId: String?
                get() = addressId

            val likesViewId: String?
                get() = likesId

            val displayUrlViewId: String?
                get() = displayUrlId

            val mediaLayoutViewId: String?
                get() = mediaLayoutId

            val adSourceViewId: String?
                get() = adSourceId

            val sponsoredViewId: String?
                get() = sponsoredId

            val adChoiceViewId: String?
                get() = adChoiceId

            val skipElementViewId: String?
                get() = skipElementId

            val skipElementFocusedViewId: Any?
                get() = skipElementFocusedId_

            val exoPlayerViewId: String?
                get() = exoPlayerId

            val interstitialHtmlViewId: String?
                get() = interstitialHtmlId

            val interstitialCloseViewId: String?
                get() = interstitialCloseId

            val interstitialCtaButtonViewId: String?
                get() = interstitialCtaButtonId

            val interstitialCtaFocusedButtonViewId: String?
                get() = interstitialCtaFocusedButtonId

            val interstitialCompanionViewId: String?
                get() = interstitialCompanionId

            val videoSkipElementViewId: String?
                get() = videoSkipElementId

            val videoSkipElementFocusedViewId: String?
                get() = videoSkipElementFocusedId
        }
    }
}
