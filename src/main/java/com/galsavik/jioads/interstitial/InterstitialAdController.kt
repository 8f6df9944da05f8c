/*
 * Builds and runs the view for an HTML interstitial ad. It inflates a layout chosen by UI mode,
 * device orientation and two optional custom layout ids, puts a web view into the layout's
 * container, and manages the close and skip control. createAdView must run first, because it fills
 * the view fields that configureSkipCounter, setupCloseButton and the click handlers read later.
 * When an impression script is present, a preloaded web view is reused and the render bookkeeping
 * runs at once; otherwise companion content is loaded and similar bookkeeping runs from its load
 * callback. closeInterstitial hands control back to the hosting activity and drops the shared
 * references.
 */
package com.galsavik.jioads.interstitial

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.controller.AdControllerHolder
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import com.galsavik.jioads.webviewhandler.WebViewHandlerRegistry

/**
 * A layout id of -1 means the packaged default layout is used for that mode. A skipSeconds of 0
 * means the close control is available at once, with no countdown.
 */
internal class InterstitialAdController(
    private var context: Context?,
    private val companionId: String?,
    private var skipSeconds: Int,
    private val companionFlag: Boolean,
    private val portraitLayoutRes: Int?,
    private val landscapeLayoutRes: Int?
) {

    private var adView: JioAdView? = null
    private var adListener: AdViewController? = null
    private var adContainer: ViewGroup? = null
    private var closeAdView: TextView? = null
    private var skipCounterView: TextView? = null
    /**
     * Captured from the close view's compound drawables in createAdView or configureSkipCounter.
     * setupCloseButton later reads indices 0 to 3 (left, top, right, bottom).
     */
    private lateinit var skipAdDrawables: Array<Drawable?>
    /**
     * Original close text, kept before the view's text is cleared so the countdown can substitute
     * or append the remaining seconds.
     */
    private var closeAdText: String? = null
    /**
     * Looked up only for default layouts. It is shown in place of the focused close or skip view.
     */
    private var closeTagView: TextView? = null
    private var inflatedView: View? = null
    private var webHandler: AdWebView? = null
    private var companionView: View? = null
    /**
     * Read from the controller's "im" ad parameter. A non-empty value selects the preloaded web
     * view path.
     */
    private var impressionScript: String? = null

    init {
        initAdInfo()
    }

    private fun initAdInfo() {
        // If the holder has no controller, adView and adListener stay null, and every later
        // listener call is skipped through safe calls.
        val controller = AdControllerHolder.singleton
        adView = controller?.adView
        adListener = controller?.adEventListener
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so a 32dp square is set here. The
     * same instance is mutated and returned.
     */
    private fun scaleDrawable(drawable: Drawable?): Drawable? {
        drawable?.setBounds(
            0, 0,
            Utility.convertDpToPixel(32.0f),
            Utility.convertDpToPixel(32.0f)
        )
        return drawable
    }

    fun reloadAd() {
        webHandler?.simulateClick()
    }

    /**
     * Called from bindReloadClick when a companion view exists, so touches reach the web view only
     * through the companion's click handler.
     */
    fun pauseAd() {
        webHandler?.blockTouch()
    }

    /**
     * Runs the impression script inside the web view: evaluateJavascript on KitKat and later, or a
     * javascript: URL before it. The listener is marked interactive in each branch, including when
     * no script is set.
     */
    private fun sendImpressionScript() {
        try {
            Logger.printer.debug("impressionHeader: $impressionScript")
            val script = impressionScript
            if (script != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webHandler?.evaluateJavascript(script, null)
                    adListener?.setInteractive(true)
                } else {
                    webHandler?.loadUrl("javascript: $script")
                    adListener?.setInteractive(true)
                }
            } else {
                adListener?.setInteractive(true)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Has no effect until createAdView has assigned webHandler.
     */
    fun dispatchTouchEvent(event: MotionEvent) {
        webHandler?.dispatchTouchEvent(event)
    }

    fun getCompanionView(): View? = companionView

    /**
     * Returns null when the context or its resources are gone, and the caller then gets no view.
     */
    fun createAdView(): View? {
        val ctx = context ?: return null
        if (ctx.resources == null) {
            return null
        }

        // On TV, a custom landscape layout wins, else the STB default is used. Elsewhere,
        // orientation "p" uses portraitLayoutRes and "l" uses landscapeLayoutRes when set.
        // Example: orientation "l" with only portraitLayoutRes set falls to the default layout.
        val rootView = if (Utility.getCurrentUIModeType(ctx) == Configuration.UI_MODE_TYPE_TELEVISION) {
            if (landscapeLayoutRes != -1) {
                (LayoutInflater.from(ctx).inflate(landscapeLayoutRes!!, null) as RelativeLayout)
            } else {
                LayoutInflater.from(ctx).inflate(
                    ctx.resources.getIdentifier("jio_html_interstitial_stb_layout", "layout", ctx.packageName),
                    null
                )
            }
        } else {
            when {
                Utility.getDeviceOrientation(ctx) == "p"
                        && portraitLayoutRes != -1 -> {
                    (LayoutInflater.from(ctx).inflate(portraitLayoutRes!!, null) as RelativeLayout)
                }
                Utility.getDeviceOrientation(ctx) == "l"
                        && landscapeLayoutRes != -1 -> {
                    (LayoutInflater.from(ctx).inflate(landscapeLayoutRes!!, null) as RelativeLayout)
                }
                else -> {
                    LayoutInflater.from(ctx).inflate(
                        ctx.resources.getIdentifier("jio_html_interstitial_layout", "layout", ctx.packageName),
                        null
                    )
                }
            }
        }
        inflatedView = rootView
        // Kept invisible until the web view is attached, then made visible below.
        rootView?.visibility = View.INVISIBLE

        // With both ids at -1, the container is found by resource id. Custom layouts find it by
        // tag instead and may supply a companion view, so companionView is non-null only for
        // custom layouts.
        if (portraitLayoutRes == -1 && landscapeLayoutRes == -1) {
            adContainer = inflatedView?.findViewById(
                ctx.resources.getIdentifier("jio_interstitial_html", "id", ctx.packageName)
            )
            closeTagView = inflatedView?.findViewWithTag(NativeAdTracker.NativeViewIds.videoSkipElementFocusedViewId)
        } else {
            adContainer = inflatedView?.findViewWithTag(NativeAdTracker.NativeViewIds.interstitialHtmlViewId)
            companionView = inflatedView?.findViewWithTag(NativeAdTracker.NativeViewIds.interstitialCompanionViewId)
        }

        closeAdView = inflatedView?.findViewWithTag(NativeAdTracker.NativeViewIds.interstitialCloseViewId)
        skipCounterView = inflatedView?.findViewWithTag(NativeAdTracker.NativeViewIds.videoSkipElementViewId)
        // When the active layout is the default for the current mode, the icon drawables are
        // captured and the text is cleared so only the icon shows. The original text is always
        // remembered first.
        closeAdView?.let { view ->
            closeAdText = view.text.toString()
            if (Utility.getCurrentUIModeType(ctx) == Configuration.UI_MODE_TYPE_TELEVISION) {
                if (landscapeLayoutRes == -1) {
                    skipAdDrawables = view.compoundDrawables
                    view.text = ""
                }
            } else if (Utility.getDeviceOrientation(ctx) == "l") {
                if (landscapeLayoutRes == -1) {
                    skipAdDrawables = view.compoundDrawables
                    view.text = ""
                }
            } else {
                if (portraitLayoutRes == -1) {
                    skipAdDrawables = view.compoundDrawables
                    view.text = ""
                }
            }
        }
        impressionScript = adListener?.controller?.getAdParam("im")
        // A preloaded web view is reused when an impression script is available
        webHandler = if (!TextUtils.isEmpty(impressionScript)) {
            WebViewHandlerRegistry.getInstance().getPreloadedWebView()
        } else {
            // Without a script, a fresh web view is created and filled by loadCompanionContent
            // below.
            AdWebView(ctx, adListener, companionFlag)
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Fills the container and centres the web view in it.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        webHandler?.layoutParams = params
        webHandler?.adView = adView
        adContainer?.addView(webHandler)
        webHandler?.visibility = View.VISIBLE
        inflatedView?.visibility = View.VISIBLE

        // Immediate path, in this order: set up the skip counter, notify the activity, add a
        // frequency count with "i", resume and reset the listener, advance the ad sequence, inject
        // the script, then clear the prepared flag and release the controller.
        if (!TextUtils.isEmpty(impressionScript)) {
            configureSkipCounter()
            (context as? JioInterstitalAdActivity)?.onAdRendered()
            adListener?.controller?.addFcapCount(adListener?.controller?.findCompanionCampaignId(null), "i")
            adListener?.resume()
            adListener?.resetState()
            adListener?.controller?.updateAdSequence()
            sendImpressionScript()
            adListener?.setPrepared(false)
            adListener?.controller?.release()
        } else {
            // Both callbacks return early once the listener is null, which happens after
            // closeInterstitial, or once the listener reports the ad as loaded.
            webHandler?.loadCompanionContent(
                companionId,
                object : AdWebView.AdStateListener {
                    override fun onAdError(error: String?) {
                        if (adListener == null || adListener?.isLoaded == true) {
                            return
                        }
                        Logger.printer.logError("${adView?.adSpotId}: Error while showing companion ad so showing default companion.Error: $error")
                        // The web view reference is dropped before the activity falls back to its
                        // default companion.
                        webHandler = null
                        (context as? JioInterstitalAdActivity)?.showDefaultCompanion()
                    }

                    override fun onAdLoaded() {
                        if (adListener == null || adListener?.isLoaded == true) {
                            return
                        }
                        configureSkipCounter()
                        (context as? JioInterstitalAdActivity)?.onAdRendered()
                        adListener?.controller?.addFcapCount(
                            adListener?.controller?.findCompanionCampaignId(null),
                            "i"
                        )
                        adListener?.controller?.updateAdSequence()
                        adListener?.setPrepared(false)
                        adListener?.controller?.release()
                    }
                }
            )
        }
        // Runs on both paths, so on the async path the click handlers are bound before the content
        // has loaded.
        bindReloadClick()
        bindCloseClick()
        return inflatedView
    }

    private fun bindReloadClick() {
        companionView?.apply {
            pauseAd()
            setOnClickListener { reloadAd() }
        }
    }

    private fun bindCloseClick() {
        closeAdView?.setOnClickListener { closeInterstitial() }
    }

    /**
     * Returns early without a context, resources or close view, or when the listener is null or
     * already loaded. On TV with the default layout, the end drawable becomes a back arrow and the
     * view moves from the parent's end to its start.
     */
    private fun configureSkipCounter() {
        val ctx = context ?: return
        if (adListener == null || adListener?.isLoaded == true || ctx.resources == null || closeAdView == null) {
            return
        }

        if (Utility.getCurrentUIModeType(ctx) == Configuration.UI_MODE_TYPE_TELEVISION) {
            if (landscapeLayoutRes == -1) {
                // On TV the close button shows a back arrow and moves to the start side
                val resourceId = ctx.resources.getIdentifier("jio_back_arrow", "drawable", ctx.packageName)
                val drawable = ResourcesCompat.getDrawable(ctx.resources, resourceId, null)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    closeAdView!!.setCompoundDrawables(null, null, drawable, null)
                }
                // Recaptured so that setupCloseButton later restores the arrow rather than the
                // original icons.
                skipAdDrawables = closeAdView!!.compoundDrawables
                val layoutParams =
                    closeAdView!!.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
                closeAdView!!.layoutParams = layoutParams
            }
        }

        // With no countdown, a TV custom layout only strips " in SKIP_COUNTER" from its text.
        // Every other case shows the close button at once.
        if (skipSeconds == 0) {
            if (Utility.getCurrentUIModeType(ctx) == Configuration.UI_MODE_TYPE_TELEVISION && landscapeLayoutRes != -1) {
                if (closeAdText!!.contains(" in SKIP_COUNTER")) {
                    val newCloseAdText: String = closeAdText!!.replace(" in SKIP_COUNTER", "")
                    closeAdView!!.text = newCloseAdText
                }
            } else {
                setupCloseButton()
            }
        } else {
            // Icons are removed while the countdown text is shown, and setupCloseButton restores
            // them afterwards.
            closeAdView!!.setCompoundDrawables(null, null, null, null)
            (context as? JioInterstitalAdActivity)?.updateSkipState()
            // Counts down the remaining seconds before the ad can be closed
            object : CountDownTimer((skipSeconds + 1) * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 2400 ms remaining shows 2.
                    var seconds = (millisUntilFinished / 1000)
                    // With empty text, only the number shows. A "SKIP_COUNTER" placeholder is
                    // replaced, e.g. "Skip in SKIP_COUNTER" at 3 becomes "Skip in 3". Any other
                    // text gets the number appended after a space.
                    val newCloseAdText = if (closeAdText == null ||
                        TextUtils.isEmpty(closeAdText)
                    ) {
                        (millisUntilFinished / 1000).toString()
                    } else if (closeAdText!!.contains("SKIP_COUNTER")) {
                        closeAdText!!.replace(
                            "SKIP_COUNTER",
                            seconds.toString()
                        )
                    } else {
                        closeAdText + " " + seconds
                    }
                    closeAdView!!.text = newCloseAdText
                    closeAdView!!.visibility = View.VISIBLE
                    // Not focusable while counting, so focus cannot land on a control that is not
                    // yet usable.
                    closeAdView!!.isFocusable = false
                    skipCounterView?.visibility = View.GONE
                    // Calls onFinish as soon as the shown count reaches 0, rather than waiting for
                    // the timer's own finish.
                    if (seconds.toInt() == 0) {
                        onFinish()
                    }
                }

                // Makes the close view focusable again. A TV custom layout only has its text
                // cleaned and the skip state updated. Other cases notify the activity that skip is
                // available and set up the close button; both cases then call show on the
                // listener.
                override fun onFinish() {
                    if (adListener == null || adListener?.isLoaded == true) {
                        return
                    }
                    closeAdView?.isFocusable = true
                    if (Utility.getCurrentUIModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION && landscapeLayoutRes != -1) {
                        if (closeAdText!!.contains(" in SKIP_COUNTER")) {
                            closeAdView?.text = closeAdText?.replace(" in SKIP_COUNTER", "")
                        }
                        (context as? JioInterstitalAdActivity)?.updateSkipState()
                        adListener?.show()
                    } else {
                        (context as? JioInterstitalAdActivity)?.onSkipAvailable()
                        adListener?.show()
                        setupCloseButton()
                    }
                }
            }.start()
        }
        // Applies after either branch: the close view is hidden whenever a separate skip counter
        // view exists.
        closeAdView?.visibility = if (skipCounterView != null) View.GONE else View.VISIBLE
        closeAdView?.bringToFront()
        companionView?.bringToFront()
    }

    private fun setupCloseButton() {
        // The skip counter view is preferred as the target of focus and click handling; the close
        // view is used only when there is no skip counter.
        val tagView = skipCounterView ?: closeAdView
        closeAdView?.visibility = if (skipCounterView == null) View.VISIBLE else View.GONE
        skipCounterView?.visibility = View.VISIBLE
        // For default layouts, the text is cleared and the captured drawables are restored at
        // 32dp.
        if ((portraitLayoutRes == -1)
            && landscapeLayoutRes == -1
        ) {
            closeAdView?.text = ""
            closeAdView?.setCompoundDrawables(
                scaleDrawable(skipAdDrawables[0]),
                scaleDrawable(skipAdDrawables[1]),
                scaleDrawable(skipAdDrawables[2]),
                scaleDrawable(skipAdDrawables[3])
            )
            closeAdView?.visibility = View.VISIBLE
        }
        tagView?.let { view ->
            view.isFocusable = true
            // When the target gains focus, it hides and hands focus to closeTagView. Once
            // closeTagView loses focus, it hides again and the target reappears.
            view.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    view.visibility = View.GONE
                    closeTagView?.visibility = View.VISIBLE
                    closeTagView?.setOnFocusChangeListener { _, focus ->
                        if (!focus) {
                            closeTagView?.visibility = View.GONE
                            view.visibility = View.VISIBLE
                        }
                    }
                    closeTagView?.setOnClickListener { closeInterstitial() }
                    closeTagView?.requestFocus()
                    closeTagView?.bringToFront()
                }
            }
        }
        tagView?.setOnClickListener { closeInterstitial() }
        tagView?.bringToFront()
    }

    /**
     * Asks the hosting activity to skip or close, depending on its type. It then nulls the
     * listener, ad view, web view and context, so pending callbacks and configureSkipCounter
     * return early, and it clears the web view registry.
     */
    fun closeInterstitial() {
        when (context) {
            is JioVastInterstitialActivity -> {
                (context as JioVastInterstitialActivity).skipAd()
            }
            is JioInterstitalAdActivity -> {
                (context as JioInterstitalAdActivity).closeAd()
            }
        }
        adListener = null
        adView = null
        webHandler = null
        context = null
        WebViewHandlerRegistry.getInstance().clear()
    }

}
