/*
 * Polls the player position on a repeating handler task and finds the reel item whose time window
 * covers it. Ad items raise an ad-start or ad-change callback on the main thread and report
 * progress on every poll. Content items raise an ad-end callback and re-arm the start state.
 * currentAd, pendingAdStart and mediaPlaying carry state from one poll to the next. loadAds must
 * fill the list first, because polling will not start while the list is empty.
 */
package com.galsavik.jioads.jioreel.adDetection

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.galsavik.jioads.adinterfaces.AdMetaData
import com.galsavik.jioads.instreamads.vastparser.model.CtaUrl
import com.galsavik.jioads.jioreel.data.ContentType
import com.galsavik.jioads.jioreel.data.JioReelAdMetaData
import com.galsavik.jioads.jioreel.data.ReelItem
import com.galsavik.jioads.jioreel.listeners.JioReelListener
import com.galsavik.jioads.jioreel.ssai.BaseAdDetector
import com.galsavik.jioads.jioreel.ssai.SsaiManager
import com.galsavik.jioads.util.Logger

class VodAdDetector(private var player: ExoPlayer?, jioReelListener: JioReelListener,context: Context) :BaseAdDetector(context, jioReelListener) {
    /**
     * Replaced on each loadAds call; while it is empty, startPolling does nothing.
     */
    private var ads = ArrayList<ReelItem>()
    /**
     * Last item detectAd acted on, ad or content; items are compared only by url, so two items
     * with the same url count as one.
     */
    private var currentAd: ReelItem? = null
    private var pendingAdStart = true
    /**
     * Set true by the first run of pollRunnable and false by stopDetection; startPolling returns
     * early while it is true.
     */
    private var mediaPlaying = false
    private var adMetaData: JioReelAdMetaData? = null

    /**
     * Runs detectAd, then posts itself again after pollInterval, so it keeps looping until
     * stopDetection removes it.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            setMediaPlaying(true)
            detectAd()
            handler?.postDelayed(this, pollInterval)
        }
    }
    /**
     * These lambdas read adMetaData when the main thread runs them, not when they are posted.
     */
    private val dispatchAdChange: () -> Unit = {
        listener.onAdChange(adMetaData)
    }
    private val dispatchAdMediaStart: () -> Unit = {
        listener.onAdMediaStart(adMetaData)
    }

    private val notifyAdMediaEnd: () -> Unit = {
        listener.onAdMediaEnd()
    }



    /**
     * Sets isMuted on the first item whose url matches currentAd, which marks it as served;
     * detectAd skips such ads from then on.
     */
    private fun markCurrentAd(){
        ads.filter { it.url == currentAd?.url }
            .apply {
                if (isNotEmpty()) {

                    this[0].run {
                        isMuted = true
                    }
                }
            }
    }

    private fun startPolling() {
        if (mediaPlaying || ads.isEmpty()) return
        resetPolling()
        handler?.post(pollRunnable)
    }


    /**
     * Returns null when the id is null or empty; otherwise the title comes from label and the id
     * becomes the CTA fallback.
     */
    private fun buildAdParams(item: ReelItem): AdMetaData.AdParams? {
        return item.id
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                AdMetaData.AdParams().apply {
                    this.adTitle = item.label
                    this.ctaUrl = CtaUrl().apply { fallback = item.id }
                }
            }
    }

    private fun setMediaPlaying(value: Boolean) {
        mediaPlaying = value
    }


    private fun notifyAdStart(item: ReelItem, isStart: Boolean) {
        val adURL = item.url
        val creativeTitle = item.label
        // Whole seconds taken from startTime; for example, 15500 becomes 15.
        val duration = (item.startTime / 1000).toLong()
        val indexInPod = item.index
        // True exactly when buildAdParams returns params, since both test the same id.
        val isInteractiveAd = !item.id.isNullOrEmpty()
        val adInfo = buildAdParams(item)
        adMetaData = JioReelAdMetaData(
            adURL,
            creativeTitle,
            indexInPod,
            duration,
            isInteractiveAd,
            adInfo
        )
        // Notify metadata
        if (isStart) {
            adMetaData?.apply {
                Logger.printer.log("SDK onAdMediaStart ${toString()}")
            }
            Handler(Looper.getMainLooper()).post(dispatchAdMediaStart)
        } else {
            adMetaData?.apply {
                Logger.printer.log("SDK onAdMediaStart ${toString()}")
            }
            Handler(Looper.getMainLooper()).post(dispatchAdChange)
        }
        playSegments(item.segments?.toList(), adURL, indexInPod)
    }

    override fun detectAd() {
        // Skips the poll while the player is missing or not playing.
        val currentTime = player?.takeIf { it.isPlaying }?.currentPosition ?: return
        // The window is inclusive at both ends: at time 25000, an item ending at 25000 and one
        // whose progress is 25000 both match, and the earlier one in the list wins.
        val currentEvents = ads.filter {
            it.progress <= currentTime && it.endTime >= currentTime
        }.apply {
            if (isNotEmpty()) this[0] else return@detectAd
        }

        currentEvents[0].let { media ->
            when (media.metrics) {
                ContentType.AD -> {
                    // Items already served are skipped with no callback and no progress report.
                    if (media.isMuted) {
                        Logger.printer.log("VodAdDetector detectAd : This ad is already served ${media.label}")
                        return
                    }
                    // While the flag is set and the previous item has already ended, this poll
                    // only clears the flag with no callback, and the next poll reports the ad
                    // through the change path. Otherwise a new url raises onAdMediaStart.
                    if (pendingAdStart) {
                        val lastAd = currentAd
                        if (lastAd != null && lastAd.endTime <= currentTime) {
                            if (currentTime >= lastAd.endTime) {
                                pendingAdStart = false
                            }
                        } else {
                            if (currentAd?.url != media.url) {
                                Logger.printer.log("VodAdDetector detectAd : OnMediaStart................. ${media.label}")
                                notifyAdStart(media, true)
                                currentAd = media
                            }
                        }
                    } else {
                        // Marks the previous item as served before switching, so a later return to
                        // it is skipped.
                        if (currentAd?.url != media.url) {
                            markCurrentAd()
                            currentAd = media
                            Logger.printer.log("VodAdDetector detectAd : OnMediaChange................ ${media.label}")
                            notifyAdStart(media, false)
                        }
                    }
                    // Runs on every poll inside an unserved ad, whether or not a callback fired.
                    reportProgress(
                        currentTime,
                        media.endTime.toLong(),
                        media.startTime.toLong(),
                        media.url,
                        media.index
                    )
                }

                else -> {
                    // Acts once per new content item: it marks the prior item as served, re-arms
                    // pendingAdStart and posts onAdMediaEnd.
                    if (currentAd?.url != media.url) {
                        markCurrentAd()
                        currentAd = media
                        pendingAdStart = true
                        Handler(Looper.getMainLooper()).post(notifyAdMediaEnd)
                    }
                    return
                }
            }
        }
    }

    override fun loadAds() {
        // The !! throws NullPointerException when SsaiManager has no instance or no ad set.
        ads = SsaiManager.getInstance()?.getVastAdSet()?.ads!!
        startDetection()
    }

    /**
     * Does nothing unless polling is on; clearing mediaPlaying lets a later startDetection restart
     * the loop.
     */
    fun stopDetection() {
        if (mediaPlaying) {
            mediaPlaying = false
            handler?.removeCallbacks(pollRunnable)
            handler?.removeCallbacksAndMessages(null)
            clearSegment(null)
        }
    }

    override fun startDetection() {
        startPolling()
    }
}
