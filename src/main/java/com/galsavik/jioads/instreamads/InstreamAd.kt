package com.galsavik.jioads.instreamads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.VideoAdListener
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.instreamads.vastparser.model.VastTracking
import com.galsavik.jioads.mediation.partners.videoutils.JioMediationVideoController
import com.galsavik.jioads.network.NetworkRequest2
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

/**
 * Plays the video ads of a VAST response (an ad pod) in its parent container: one ad after the
 * other, firing each ad's impression, quartile and completion trackers, and telling the ad view's
 * listener when the pod is ready, has started, and has ended.
 */
class InstreamAd(
    context: Context?,
    private var bundle: Bundle,
    private var vastController: JioVastAdController,
    var adViewController: AdViewController?,
    var ccbValue: String?
) : FrameLayout(context!!) {

    /** A player slot of the pod; the first plays the current ad. */
    inner class RendererUtility internal constructor(internal val player: JioInstreamVideoView) {
        var isPaused = false
        var cleanedUp = false
        private var podTimerClosed = false

        fun getCurrentUrl(): String? = currentAdId()

        fun cleanUp() {
            cleanedUp = true
            player.prepare()
            player.destroy()
        }

        fun closePodTimer() {
            podTimerClosed = true
            pgmTimer?.cancel()
            pgmTimer = null
        }

        /** Starts the pod again from its first ad (the looping pod variant). */
        fun performLoop() {
            if (cleanedUp || podTimerClosed) return
            trackNumber = 0
            playCurrent()
        }
    }

    var jioVastAdRendererUtility1: RendererUtility? = null
    var jioVastAdRendererUtility2: RendererUtility? = null
    /** "FIRST" or "SECOND": which slot plays now. */
    var currentRendererUtility: String = "FIRST"
    var trackNumber = 0
    var videoUrlList: MutableList<Array<out Any?>>? = null
    var pgmTimer: PgmTimeoutTimer? = null
    val currentVastadController: JioVastAdController get() = vastController
    val adPodCount: Int get() = videoUrlList?.size ?: 0
    var videoAdDuration = 0
        private set

    private var segmentEnd = -1
    private var prepared = false
    private var playing = false
    private val firedQuartiles = HashSet<String>()

    @JvmName("videoUrls")
    fun getVideoUrlList(): MutableList<Array<out Any?>>? = videoUrlList

    /** A refresh is due once this pod ends. */
    var refreshPending = false

    private fun jioAdView(): JioAdView? = vastController.getAdView()

    private fun currentAdId(): String? = videoUrlList?.getOrNull(trackNumber)?.getOrNull(2)?.toString()

    private fun currentUrl(): String? = videoUrlList?.getOrNull(trackNumber)?.getOrNull(0)?.toString()

    /** Builds the pod's media list and prepares its first ad. */
    fun prepareAd() {
        videoUrlList = vastController.getMediaSelector()?.buildQualifiedVideoUrlList(context, jioAdView())
        if (videoUrlList.isNullOrEmpty()) {
            Logger.error("${bundle.getString("adSpotId")}: no playable media in the VAST ad")
            fail()
            return
        }
        trackNumber = 0
        val player = JioInstreamVideoView(context, jioAdView())
        player.setJioVastViewListener(listener)
        jioVastAdRendererUtility1 = RendererUtility(player)
        removeAllViews()
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player.setVideoURI(currentUrl())
    }

    /** Takes a new response for the looping pod variant and prepares it. */
    fun updateAd(context: Context?, bundle: Bundle, vastController: JioVastAdController, listener: AdViewController) {
        this.bundle = bundle
        this.vastController = vastController
        this.adViewController = listener
        releaseRenderers()
        prepareAd()
    }

    /** Plays the prepared pod from the ad at the position (or the first). */
    fun loadAd(position: Int?, adType: JioAdView.AD_TYPE?, data: Any?) {
        if (position != null && position > 0 && position < (videoUrlList?.size ?: 0)) trackNumber = position
        if (parent == null) attachToAdView()
        if (!prepared) {
            playCurrent()
            return
        }
        start()
    }

    private fun start() {
        val player = jioVastAdRendererUtility1?.player ?: return
        playing = true
        player.start()
        fire(vastController.getAdList(currentAdId()))
        fireEvent("start")
        fireEvent("creativeView")
        adViewController?.start()
    }

    private fun playCurrent() {
        val player = jioVastAdRendererUtility1?.player ?: return
        prepared = false
        firedQuartiles.clear()
        player.prepare()
        player.setJioVastViewListener(listener)
        player.setVideoURI(currentUrl())
        start()
    }

    /** Plays the media from its cached file instead of the network. */
    fun playCachedMedia(path: String?) {
        if (path.isNullOrEmpty()) return
        jioVastAdRendererUtility1?.player?.setVideoURI(Uri.fromFile(java.io.File(path)).toString())
    }

    fun isPlaying(): Boolean = playing

    /** The pod is prepared and has media to play. */
    val isPlayable: Boolean get() = prepared && !videoUrlList.isNullOrEmpty()

    fun selectSegment(lastIndex: Int, duration: Int) {
        segmentEnd = lastIndex
        videoAdDuration = duration
    }

    fun setParentContainer(container: ViewGroup?) {
        if (container == null || parent === container) return
        (parent as? ViewGroup)?.removeView(this)
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Wraps the player in the given layout (the app's container, or a layout resource). */
    fun setVideoLayout(layoutId: Int?, adType: JioAdView.AD_TYPE?, container: ViewGroup?) {
        val host: ViewGroup? = container ?: if (layoutId != null && layoutId > 0) {
            LayoutInflater.from(context).inflate(layoutId, this, false) as? ViewGroup
        } else null
        host ?: return
        val player = jioVastAdRendererUtility1?.player ?: return
        (player.parent as? ViewGroup)?.removeView(player)
        host.addView(player)
        if (host.parent == null && container == null) addView(host)
    }

    /**
     * Shows the pod in its ad view: in the app's in-stream container (its NativeMediaLayout), or
     * in the ad view itself.
     */
    private fun attachToAdView() {
        val adView = jioAdView() ?: return
        val container = adViewController?.getAdKeyContainer()
        if (container == null) {
            setParentContainer(adView)
            return
        }
        if (container.parent == null) {
            adView.removeAllViews()
            adView.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val host = container.findViewWithTag<View>(com.galsavik.jioads.adinterfaces.NativeAdTracker.NativeViewIds.mediaLayoutViewId) as? ViewGroup
        setParentContainer(host ?: container)
    }

    fun onMediaSelected() {
        prepareAd()
    }

    /** After a programmatic no-fill: plays the next (promotional) ad of the pod. */
    fun loadPromoAd() {
        if (trackNumber + 1 < (videoUrlList?.size ?: 0)) {
            trackNumber++
            playCurrent()
        } else {
            fail()
        }
    }

    fun isAdClickable(adId: String): Boolean = !vastController.getClickThroughUrl(adId).isNullOrEmpty()

    fun getVideoCurrentPosition(): Int = jioVastAdRendererUtility1?.player?.getCurrentPosition() ?: 0

    fun getCurrentMediationVideoController(): JioMediationVideoController? =
        videoUrlList?.getOrNull(trackNumber)?.getOrNull(10) as? JioMediationVideoController

    fun getAdID(): String? = currentAdId()

    fun getAdCtaText(): String? = vastController.getAdDetails(currentAdId() ?: "").adTitle

    fun releaseRenderers() {
        jioVastAdRendererUtility1?.cleanUp()
        jioVastAdRendererUtility2?.cleanUp()
        jioVastAdRendererUtility1 = null
        jioVastAdRendererUtility2 = null
        playing = false
        prepared = false
        removeAllViews()
    }

    /** A click on the playing ad: its click trackers fire and its click-through opens. */
    fun onClick() {
        val adId = currentAdId()
        fire(vastController.getVastClickTrackers(adId))
        val url = vastController.getClickThroughUrl(adId) ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Logger.error("Cannot open $url: $e")
        }
    }

    init {
        setOnClickListener { onClick() }
    }

    private fun fail() {
        fireEvent("error")
        adViewController?.setErrorMessage("Player preparation failed")
        val error = com.galsavik.jioads.adinterfaces.JioAdError.getJioAdError(
            com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED
        )
        error.errorDescription = "Player preparation failed"
        adViewController?.reportError(error, true, com.galsavik.jioads.cdnlogging.CdnLogEntry.Priority.HIGH,
            currentAdId(), "prepareAd", "InstreamAd", "")
    }

    private fun fireEvent(event: String) {
        val trackers: List<VastTracking>? = vastController.getTrackingEvents(currentAdId(), "linear")
        fire(trackers?.filter { it.eventName == event }?.mapNotNull { it.trackingUrl })
    }

    private fun fire(urls: List<String>?) {
        if (urls.isNullOrEmpty()) return
        val adView = jioAdView()
        for (url in urls) {
            val replaced = Utility.replaceMacros(context, url, adView?.adSpotId, ccbValue, null, null, adView?.metaData,
                null, adView?.adType, null, trackNumber + 1, false, adView?.packageName, null, adView, false)
            NetworkRequest2(context).sendRequest(0, replaced, null, Utility.getUserAgentHeader(context), adView?.requestTimeout, null, false)
        }
    }

    /** The player's events; onStart reports the end of playback and onComplete a failure. */
    private val listener = object : VideoAdListener {
        override fun onPrepared() {
            prepared = true
            val duration = jioVastAdRendererUtility1?.player?.getDuration() ?: 0
            if (duration > 0) videoAdDuration = duration / 1000
            if (!playing) adViewController?.hideAd()
        }

        override fun onProgress(totalDuration: Long, currentPos: Long) {
            if (totalDuration <= 0) return
            val percent = currentPos * 100 / totalDuration
            for ((mark, event) in listOf(25L to "firstQuartile", 50L to "midpoint", 75L to "thirdQuartile")) {
                if (percent >= mark && firedQuartiles.add(event)) fireEvent(event)
            }
            adViewController?.setProgress(currentPos, totalDuration)
        }

        override fun onStart() {
            fireEvent("complete")
            if (trackNumber + 1 < (videoUrlList?.size ?: 0) && (segmentEnd < 0 || trackNumber < segmentEnd)) {
                trackNumber++
                playCurrent()
                return
            }
            playing = false
            adViewController?.complete()
            adViewController?.finishAd()
        }

        override fun onComplete() {
            playing = false
            fail()
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            playing = isPlaying
            fireEvent(if (isPlaying) "resume" else "pause")
        }

        override fun onAdError(error: String?) {
            fail()
        }

        override fun onAdResult(isResultOkay: Boolean, errorCode: String?, errorMsg: String?) {
            if (!isResultOkay) fail()
        }

        override fun onBufferUpdate(percentage: Int) {}

        override fun onAdDismiss() {
            adViewController?.finishAd()
        }

        override fun getAdType(): JioAdView.AD_TYPE? = jioAdView()?.adType

        override fun onAdClick() = onClick()

        override fun onAdSkip() {
            fireEvent("skip")
            adViewController?.finishAd()
        }
    }
}
