package com.galsavik.jioads.interstitial

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galsavik.jioads.controller.AdControllerHolder
import com.galsavik.jioads.util.Logger

/**
 * The full-screen interstitial of an HTML ("html") or native ("native") ad. InterstitialAdController
 * builds the HTML screen with its close/skip control; the ad view's listener hears the render and
 * the close.
 */
class JioInterstitalAdActivity : Activity() {

    private var controller: InterstitialAdController? = null
    private var skipAvailable = false
    private var closed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alive = true
        when (intent.getStringExtra("screen_orientation")) {
            "p" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "l" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val holder = AdControllerHolder.singleton
        holder?.interstitialAd?.setAliveInterstitialActivityContext(this)
        val closeDelay = intent.getIntExtra("close_delay", 0)
        if (intent.getStringExtra("adType") == "native") {
            showNative(closeDelay)
            return
        }
        val adController = InterstitialAdController(
            this, intent.getStringExtra("adData"), closeDelay, intent.getBooleanExtra("isEndCard", false),
            intent.getIntExtra("htmlPortraitLayoutId", -1), intent.getIntExtra("htmlLandscapeLayoutId", -1)
        )
        controller = adController
        val view = adController.createAdView()
        if (view == null) {
            closeAd()
            return
        }
        setContentView(view)
    }

    /** A native interstitial: the ad's own layout with a close control. */
    private fun showNative(closeDelay: Int) {
        val container = AdControllerHolder.singleton?.adEventListener?.container
        if (container == null) {
            closeAd()
            return
        }
        (container.parent as? ViewGroup)?.removeView(container)
        val root = FrameLayout(this)
        root.addView(container)
        val close = TextView(this)
        close.text = "Close"
        close.visibility = if (closeDelay > 0) View.INVISIBLE else View.VISIBLE
        close.setOnClickListener { closeAd() }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        onAdRendered()
        if (closeDelay > 0) root.postDelayed({ close.visibility = View.VISIBLE; onSkipAvailable() }, closeDelay * 1000L)
        else onSkipAvailable()
    }

    /** The ad is on screen: its view's listener hears onAdRender. */
    fun onAdRendered() {
        Logger.debug("Interstitial ad rendered")
        AdControllerHolder.singleton?.adEventListener?.start()
    }

    /** The companion could not be shown: the screen keeps only its close control. */
    fun showDefaultCompanion() {
        val close = TextView(this)
        close.text = "Close"
        close.setOnClickListener { closeAd() }
        setContentView(close)
        onSkipAvailable()
    }

    /** The close control is counting down. */
    fun updateSkipState() {
        skipAvailable = false
    }

    fun onSkipAvailable() {
        skipAvailable = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = super.dispatchTouchEvent(ev)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (skipAvailable) closeAd()
    }

    /** Closes the screen; the ad view's listener hears onAdClosed. */
    fun closeAd() {
        if (closed) return
        closed = true
        AdControllerHolder.singleton?.adEventListener?.finishAd()
        finish()
    }

    override fun onDestroy() {
        alive = false
        controller = null
        super.onDestroy()
    }

    companion object {
        private var alive = false

        @JvmStatic
        fun isAlive(): Boolean = alive
    }
}
