package com.galsavik.jioads.interstitial

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galsavik.jioads.common.listeners.VideoPlayerListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.controller.AdControllerHolder
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.Utility

/**
 * The full-screen video (VAST) interstitial: plays the player InterstitialAdRenderer prepared,
 * fires the ad's impression, offers "Skip" after close_delay seconds, and tells the ad view's
 * listener about the render, the media end and the close (a completed video earns the reward).
 */
class JioVastInterstitialActivity : Activity() {

    private var skip: TextView? = null
    private var timer: CountDownTimer? = null
    private var completed = false
    private var closed = false
    private val firedQuartiles = HashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alive = true
        when (intent.getIntExtra("screen_orientation", 0)) {
            1 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            2 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val holder = AdControllerHolder.singleton
        val renderer = holder?.interstitialAd
        val player: View? = holder?.instreamAdController ?: holder?.instreamAd
        if (renderer == null || player == null) {
            closeAd2()
            return
        }
        renderer.setAliveVastActivityContext(this)
        val root = FrameLayout(this)
        (player.parent as? ViewGroup)?.removeView(player)
        root.addView(player, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val skipView = TextView(this)
        skipView.tag = "VideoAdSkipElement"
        skipView.setOnClickListener { skipAd() }
        root.addView(skipView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        skip = skipView
        setContentView(root)
        renderer.setVideoListener(object : VideoPlayerListener {
            // The renderer passes the player's end of playback as onStart, a failure as onComplete.
            override fun onStart() {
                completed = true
                fireEvent("complete")
                holder.adEventListener?.complete()
                skipView.text = "Close"
                skipView.visibility = View.VISIBLE
            }

            // the player (through InterstitialAdRenderer) passes the duration first, as InstreamAd reads it
            override fun onProgress(totalDuration: Long, currentPos: Long) {
                if (totalDuration <= 0) return
                val percent = currentPos * 100 / totalDuration
                for ((mark, event) in listOf(25L to "firstQuartile", 50L to "midpoint", 75L to "thirdQuartile")) {
                    if (percent >= mark && firedQuartiles.add(event)) fireEvent(event)
                }
            }
            override fun onPlayStateChanged(isPlaying: Boolean) {}
            override fun onComplete() {
                closeAd2()
            }

            override fun onMuteChanged(isMuted: Boolean) {}
        })
        holder.instreamAdController?.start() ?: holder.instreamAd?.start()
        fireImpression()
        fireEvent("start")
        holder.adEventListener?.start()
        startSkipCounter(intent.getIntExtra("close_delay", 0))
    }

    private fun vastController(): JioVastAdController? {
        val holder = AdControllerHolder.singleton ?: return null
        return holder.listener ?: holder.playbackController?.getVastAdController() as? JioVastAdController
    }

    private fun fireImpression() {
        val adId = AdControllerHolder.singleton?.playbackController?.getAdId2()
        fire(vastController()?.getAdList(adId))
    }

    /** The VAST tracking events of the linear ad named event (start, quartiles, complete, skip). */
    private fun fireEvent(event: String) {
        val adId = AdControllerHolder.singleton?.playbackController?.getAdId2()
        fire(vastController()?.getTrackingEvents(adId, "linear")?.filter { it.eventName == event }?.mapNotNull { it.trackingUrl })
    }

    /** Sends each tracker with its macros ([ADVID], [ADSPOT], ...) filled in. */
    private fun fire(urls: List<String?>?) {
        if (urls.isNullOrEmpty()) return
        val adView = AdControllerHolder.singleton?.adView
        for (url in urls) {
            val replaced = Utility.replaceMacros(this, url, adView?.adSpotId ?: intent.getStringExtra("adSpotId"),
                intent.getStringExtra("ccbString"), null, null, adView?.metaData, null, JioAdView.AD_TYPE.INTERSTITIAL,
                null, 1, false, adView?.packageName, null, adView, false)
            NetworkRequest2(this).sendRequest(0, replaced?.trim(), null, Utility.getUserAgentHeader(this), null, null, false)
        }
    }

    private fun startSkipCounter(seconds: Int) {
        val skipView = skip ?: return
        if (seconds <= 0) {
            skipView.text = "Skip"
            return
        }
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                skipView.text = "Skip in ${(millisUntilFinished + 999) / 1000}"
            }

            override fun onFinish() {
                if (!completed) skipView.text = "Skip"
            }
        }.start()
    }

    /** The user skips (or closes after the end). */
    fun skipAd() {
        val text = skip?.text?.toString() ?: ""
        if (!completed && text.startsWith("Skip in")) return
        if (!completed) fireEvent("skip")
        closeAd2()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = skipAd()

    /** Stops the video and closes; the ad view's listener hears onAdClosed. */
    fun closeAd2() {
        if (closed) return
        closed = true
        timer?.cancel()
        val holder = AdControllerHolder.singleton
        holder?.instreamAdController?.pause()
        holder?.adEventListener?.finishAd()
        finish()
    }

    override fun onDestroy() {
        alive = false
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        private var alive = false

        @JvmStatic
        fun isAlive(): Boolean = alive
    }
}
