/*
 * Plays a looping playlist of locally stored ad videos in an ExoPlayer view placed into a given
 * container, and tracks per-item playback milestones until an online ad is ready to replace it.
 * The constructor inflates the layout and finds the player view. initializePlayer then builds the
 * player from the AdMediaItem list, one source per item in list order, and attaches a listener.
 * The listener checks jioAdView.adState on tracks, position, state and error events: PREPARED or
 * RECEIVED releases this player and hands over, and other states may request caching of an online
 * ad. startTracking and trackProgress compute and fire quartile milestones for the item at the
 * current window index.
 */
package com.galsavik.jioads.screensaver

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jioads.adinterfaces.JioAdEventHandler
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.screensaver.JioAdVideoManager.TrackerStat
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The constructor arguments are used only by initView during init; layoutResId must name a layout
 * holding a view with the player view tag, otherwise playerView stays null and every playerView
 * call is skipped.
 */
internal class OfflineAdPlayer(
    context: Context,
    frameLayout: FrameLayout,
    private val callback: PlaybackCallback,
    val jioAdView: JioAdView,
    layoutResId: Int
) {

    /**
     * Held as nullable; initializePlayer does nothing while it is null.
     */
    private var context: Context? = null
    private var adView: View? = null
    private var container: FrameLayout? = null
    private var playerView: PlayerView? = null
    private var player: SimpleExoPlayer? = null
    /**
     * The value Utility.getCcbValue returned for the current item's ccbKey; it goes both into the
     * impression event and into that item's TrackerStat.
     */
    private var ccbValue: String? = null
    /**
     * Set only by initializePlayer with a non-empty list and indexed by the player's current
     * window index, so its order must match the source order built by buildMediaSource.
     */
    private var mediaList: ArrayList<AdMediaItem>? = null

    /**
     * Applied to each new player at the end of initializePlayer and never changed here, so
     * playback starts as soon as the player is ready.
     */
    private var playWhenReady = true
    /**
     * Filled by releasePlayer and used by the seek in the next initializePlayer, so a new player
     * resumes at the same item and position.
     */
    private var savedWindowIndex: Int = 0
    private var savedPosition: Long = 0
    /**
     * Created in initializePlayer; updateProgress reposts updateRunnable on it.
     */
    private var updateHandler: Handler? = null

    // Each tracked item has its own start/complete events; they are reset for every item.
    private var impressionFired = false
    private var firstQuartileFired = false
    private var midpointFired = false
    private var thirdQuartileFired = false
    private var completeFired = false

    // These positions are calculated based on duration of the individual item.
    private var firstQuartileTime = 0.0
    private var midpointTime = 0.0
    private var thirdQuartileTime = 0.0
    private var completeTime = 0.0

    /**
     * startTracking replaces both on each call, and trackProgress reposts whichever runnable this
     * field holds at that moment.
     */
    private var trackingRunnable: Runnable? = null
    private var trackingHandler: Handler? = null
    /**
     * One TrackerStat is appended per startTracking call; trackProgress reads only the last entry,
     * which belongs to the item whose tracking started most recently.
     */
    private val trackerList = ArrayList<TrackerStat>()


    init {
        initView(context, frameLayout, layoutResId)
    }

    /**
     * Called from initView and at the start of every startTracking, so each item begins with no
     * milestone fired.
     */
    private fun resetTrackingFlags() {
        impressionFired = false
        firstQuartileFired = false
        midpointFired = false
        thirdQuartileFired = false
        completeFired = false
        firstQuartileTime = 0.0
        midpointTime = 0.0
        thirdQuartileTime = 0.0
        completeTime = 0.0
    }

    /**
     * Must run after initializePlayer has set player and mediaList. The thresholds come from the
     * current item's duration in ms: for 20,000 ms they are 5,000, 10,000, 15,000 and 19,000.
     * Complete sits one second before the end, which a once-a-second poll can reach before the
     * item finishes.
     */
    private fun startTracking() {
        resetTrackingFlags()
        if (player == null) {
            return
        }
        val duration = player!!.contentDuration.toDouble() // This is in msecs
        Logger.debug("JIO-Quartile: player duration= $duration and currentWindowIndex ${player?.currentWindowIndex}")

        if (player == null || mediaList == null || mediaList!!.size == 0) {
            return
        }

        // The window index maps straight to a list item because one source is added per item and
        // the infinitely looping source repeats the same window indices on each pass.
        val lAdData = mediaList!![player!!.currentWindowIndex]

        if (lAdData.adData != null && lAdData.adData != "") {
            Logger.debug("Offline: MediaObject : ${lAdData.adData}")
        } else {
            Logger.debug("Offline: MediaObject is null")
        }

        // Receives the raw adData string, which the check above shows may be null or empty.
        TrackingEvents.trackEvent(lAdData.adData)
        Logger.debug("Offline: Tracking Events are null")

        // The stat pairs the item's url with its ccb value; trackProgress stores it for later when
        // the item completes without network.
        ccbValue = Utility.getCcbValue(context, lAdData.ccbKey)
        trackerList.add(TrackerStat(lAdData.url, ccbValue!!))

        // We are not handling duration=0 inside quartile tracker. So assuming we have a non-zero
        // value. Timer is also in the unit of millisecond. Calculating interval to fire the quartile events
        firstQuartileTime = 0.25 * duration
        midpointTime = 0.50 * duration
        thirdQuartileTime = 0.75 * duration
        completeTime = 1.00 * duration - 1000

        // Handler() binds to the looper of the calling thread, here the thread delivering player
        // events, so trackProgress runs there too.
        trackingHandler = Handler()
        trackingRunnable = Runnable {
            // Check if the next quartile has to be fired and repost the runnable
            trackProgress(lAdData)
        }
        // Post trackProgress immediately; it reposts itself every second
        trackingHandler!!.postDelayed(trackingRunnable!!, 0)
    }

    /**
     * Apart from logging, it only keeps itself scheduled: pending runs are removed first so one
     * stays queued, and rescheduling stops in IDLE or ENDED. While playing it aims at the next
     * whole second: at 3,300 ms the delay is 700; at 3,850 ms it is 150, under 200, so it becomes
     * 1,150 and lands at 5,000.
     */
    private fun updateProgress() {
        if (player == null) {
            Logger.debug("Offline: Player is null inside update timer")
        }

        val position = if (player == null) 0L else player!!.currentPosition
        updateHandler?.removeCallbacks(updateRunnable)
        val playbackState = if (player == null) {
            Logger.debug("Offline: Player is null hence returning state IDLE")
            Player.STATE_IDLE
        } else {
            Logger.debug("Offline: Setting player playbackstate " + player!!.playbackState)
            player?.playbackState
        }
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            var delayMs: Long
            if (player!!.playWhenReady && playbackState == Player.STATE_READY) {
                // Align the next update with the next full second of playback
                delayMs = 1000 - position % 1000
                if (delayMs < 200) {
                    delayMs += 1000
                }
            } else {
                delayMs = 1000
            }
            updateHandler?.postDelayed(updateRunnable, delayMs)
        }
    }

    /**
     * A null list gives an empty concatenation that is still wrapped in the loop; initializePlayer
     * only calls this with a non-empty list.
     */
    private fun buildMediaSource(mediaObject: ArrayList<AdMediaItem>?): MediaSource {
        val playerconcate = ConcatenatingMediaSource()

        if (mediaObject != null) {
            val dataSourceFactory = DefaultDataSourceFactory(context!!, context!!.packageName)

            for (index in mediaObject.indices) {
                val mediaSource: MediaSource

                Logger.debug("Adding URL " + mediaObject[index].url + " to Player")

                val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(mediaObject[index].url))
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem)

                playerconcate.addMediaSource(mediaSource)
            }

        } else {
            Logger.debug("Media Player is null inside getPreparedMediaSource")
        }

        // The whole playlist is played in a loop
        return LoopingMediaSource(playerconcate)
    }

    /**
     * Inflating with a null root ignores the layout's own root layout params, so addView gives it
     * the container's defaults; every earlier child of the container is removed first.
     */
    private fun initView(
        context: Context,
        frameLayout: FrameLayout,
        layoutResId: Int
    ) {
        Logger.debug("Offline: Inside INIT")
        this.context = context
        container = frameLayout

        val inflater = LayoutInflater.from(context)
        adView = inflater.inflate(layoutResId, null)
        container?.removeAllViews()
        container?.addView(adView)

        // ExoPlayer's PlayerView
        playerView = adView?.findViewWithTag(NativeAdTracker.NativeViewIds.getPlayerViewTag())


        playerView?.setOnClickListener { handleClick(it) }
        resetTrackingFlags()
    }


    /**
     * Only valid after initializePlayer has set mediaList and player, otherwise the !! calls
     * throw; a null adData is passed on as the text "null".
     */
    private fun handleClick(view: View) {
        val lAdData = mediaList!![player!!.currentWindowIndex]

        if (lAdData.adData == null) {
            Logger.debug("Offline: lAdData is null")
        } else {
            Logger.debug("Offline: lAdData is not null")
        }
        TrackingEvents.openClickThrough(context, lAdData.adData.toString())
    }

    /**
     * Kotlin initializes properties in declaration order, so this is still unset while init runs
     * initView; initView does not use it.
     */
    private val updateRunnable: Runnable = Runnable { updateProgress() }

    /**
     * Each milestone needs the ones before it, but the checks run in sequence in one call, so a
     * first check at 11,000 ms of a 20,000 ms item fires impression, first quartile and midpoint
     * together. Any exception is printed and skips the repost, which stops tracking for that item
     * until startTracking runs again.
     */
    private fun trackProgress(lAdData: AdMediaItem) {
        try {

            val position = player!!.currentPosition.toDouble()

            val lastIndex = trackerList.size - 1
            val stat = trackerList[lastIndex]

            // Impression waits until the position has moved past zero.
            if (position > 0 && !impressionFired) {
                Logger.debug("START-" + (positionSeconds) + " and Index- " + window)

                impressionFired = true
                TrackingEvents.fireImpressionEvent(context, lAdData.adData, ccbValue)
                Logger.debug("Offline: Firing Impression URLs Completed")
                Logger.debug("Offline: Start Tracking is Null")
            }
            if (impressionFired && !firstQuartileFired && position >= firstQuartileTime) {
                Logger.debug("FIRST-" + (positionSeconds) + " and Index- " + window)

                firstQuartileFired = true
                Logger.debug("Offline: firstQuartile Tracking is Null")
            }
            if (firstQuartileFired && !midpointFired && position >= midpointTime) {
                Logger.debug("Midpoint-" + (positionSeconds) + " and Index- " + window)

                midpointFired = true
                Logger.debug("Offline: Midpoint Tracking is Null")
            }
            if (firstQuartileFired && midpointFired && !thirdQuartileFired && position >= thirdQuartileTime) {
                Logger.debug("THIRD-" + (positionSeconds) + " and Index- " + window)

                thirdQuartileFired = true
                Logger.debug("Offline: ThirdQuartile Tracking is Null")
            }

            // On completion with no network, the list stored under "trackerStats" is read, this
            // item's stat appended and the whole list written back through storeValue; with
            // network nothing is stored here.
            if (firstQuartileFired && midpointFired && thirdQuartileFired && !completeFired && position >= completeTime) {
                Logger.debug("Complete-" + (positionSeconds) + " and Index-" + window)

                completeFired = true
                Logger.debug("Offline: Complete Tracking is Null")

                // Without network the tracker stat is stored to be sent later
                if (!Utility.isInternetAvailable(context!!)) {
                    val gson = Gson()
                    // This local list shadows the field, so the field is not changed by this
                    // branch.
                    var trackerList = ArrayList<TrackerStat>()
                    val trackerValue = TrackingEvents.getStoredValue(context!!, "trackerStats")
                    // An empty stored value starts a fresh list instead of parsing.
                    if (trackerValue.isNotEmpty()) {
                        val type: Type = object : TypeToken<ArrayList<TrackerStat>>() {}.type
                        trackerList = gson.fromJson(trackerValue, type)
                    }
                    trackerList.add(stat)

                    val json = gson.toJson(trackerList)
                    TrackingEvents.storeValue(context!!, json)
                }
            }
            // Polling continues once a second until all four quartile flags are set, then stops
            // for this item.
            if (!firstQuartileFired || !midpointFired || !thirdQuartileFired || !completeFired) {
                trackingHandler!!.postDelayed(trackingRunnable!!, 1000)
            }
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        }
    }

    /**
     * Whole seconds, truncated: 4,999 ms gives 4. Used only in log lines.
     */
    private val positionSeconds: Long
        get() {
            if (player != null) {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(player!!.currentPosition)
                return seconds
            }
            return 0
        }

    /**
     * Needs a live player: after releasePlayer sets player to null this throws, so the getters
     * below must not be used then while mediaList is set.
     */
    private val window: Int
        get() {
            return player!!.currentWindowIndex
        }


    /**
     * Stores the window index and position for the next initializePlayer, then nulls player so a
     * second call does nothing.
     */
    fun releasePlayer() {
        player?.let { exoPlayer ->
            exoPlayer.playWhenReady = false
            exoPlayer.stop()
            savedPosition = exoPlayer.currentPosition
            savedWindowIndex = exoPlayer.currentWindowIndex
            exoPlayer.release()
            this.player = null
        }
    }

    /**
     * Within this class it is only called with STATE_ENDED.
     */
    interface PlaybackCallback {

        /**
         * @param state - Player's playback state
         */
        fun onPlaybackState(state: Int)
    }

    /**
     * Does nothing if context or list is null or the list is empty. The seek comes before prepare,
     * and the listener is attached before playWhenReady is set, so no early event is missed.
     */
    fun initializePlayer(list: ArrayList<AdMediaItem>?, param: JioAdEventHandler) {
        Logger.debug("Offline: Inside Intialize player")
        context?.let { ctx ->
            list?.let {
                if (it.isNotEmpty()) {
                    mediaList = it
                    Logger.debug("inside initializePlayer, list size ${it.size}")

                    player = SimpleExoPlayer.Builder(ctx).build()
                    playerView?.player = player
                    playerView?.hideController()
                    player?.seekTo(savedWindowIndex, savedPosition)
                    Logger.debug("Offline: Before preparing player, list size ${it.size}")
                    // With resetPosition and resetState false, prepare keeps the saved seek
                    // position instead of starting at zero.
                    player?.prepare(buildMediaSource(mediaList), false, false)

                    Logger.debug("Offline: MediaFiles Loaded in Exoplayer: " + player?.mediaItemCount)

                    updateHandler = Handler()

                    player?.addListener(object : Player.Listener {

                        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

                        }

                        override fun onVideoSizeChanged(videoSize: VideoSize) {
                        }

                        // When the online ad is PREPARED or RECEIVED the player is stopped and
                        // released and loadOnlineVideo takes over. Otherwise onAdMessage gets the
                        // first list item's adData whatever item is playing, and caching is
                        // requested unless the ad is REQUESTED or RECEIVED, here without an
                        // internet check.
                        override fun onTracksChanged(
                            tracks: Tracks
                        ) {
                            Logger.debug("Offline onTracksChanged() called, Online Ad State = ${jioAdView.adState}")

                            if (jioAdView.adState == JioAdView.AdState.PREPARED || jioAdView.adState == JioAdView.AdState.RECEIVED) {
                                Logger.debug("Offline: online video is prepared, so loading online video")
                                player?.stop()
                                player?.release()
                                param.loadOnlineVideo(jioAdView)
                            }  else {
                                param.onAdMessage(it[0].adData)
                                if (jioAdView.adState != JioAdView.AdState.REQUESTED && jioAdView.adState != JioAdView.AdState.RECEIVED) {
                                    Logger.debug("Offline: trying to cache online video")
                                    jioAdView.setAdpodVariant(Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                                    jioAdView.cacheAd()
                                }
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            // A stored file that cannot be played fails again on every retry, so
                            // the offline playback ends here as at STATE_ENDED once the online ad
                            // is ready: player released, ad view removed, callback told.
                            releasePlayer()
                            container?.removeView(adView)
                            callback.onPlaybackState(Player.STATE_ENDED)
                        }

                        // Runs when playback jumps, such as moving to the next item or looping,
                        // and restarts tracking for the new current window unless the online ad is
                        // ready to take over.
                        override fun onPositionDiscontinuity(
                            @Player.DiscontinuityReason reason: Int
                        ) {
                            Logger.debug("Offline: onPositionDiscontinuity(), Online Ad State = ${jioAdView.adState}")
                            if (jioAdView.adState == JioAdView.AdState.PREPARED|| jioAdView.adState == JioAdView.AdState.RECEIVED) {
                                Logger.debug("Offline: online video is prepared, so loading online video")
                                releasePlayer()

                                param.loadOnlineVideo(jioAdView)
                            } else {
                                startTracking()
                            }
                        }

                        override fun onPlayerStateChanged(
                            playWhenReady: Boolean,
                            playbackState: Int
                        ) {
                            Logger.logError("Offline: onPlayerStateChanged() called , PlayWhenReady: $playWhenReady : PlaybackState: $playbackState")

                            when (playbackState) {
                                // While buffering, a ready online ad takes over; otherwise caching
                                // is requested only with internet and when the ad is neither
                                // REQUESTED nor RECEIVED.
                                Player.STATE_BUFFERING -> {
                                    Logger.debug("Offline: EVENT_TRACKS_CHANGED, Online Ad State = ${jioAdView.adState}")

                                    if (jioAdView.adState ==JioAdView.AdState.PREPARED || jioAdView.adState == JioAdView.AdState.RECEIVED) {
                                        Logger.debug("Offline: online video is prepared, so loading online video")
                                        releasePlayer()
                                        param.loadOnlineVideo(jioAdView)
                                    } else {
                                        if (Utility.isInternetAvailable(context!!)) {
                                            if (jioAdView.adState != JioAdView.AdState.REQUESTED && jioAdView.adState != JioAdView.AdState.RECEIVED) {
                                                Logger.debug("Offline: trying to cache online video")
                                                jioAdView.setAdpodVariant(Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                                                jioAdView.cacheAd()
                                            }
                                        }
                                    }

                                }
                                // With the online ad ready, the player is released, the ad view
                                // removed and the callback told STATE_ENDED; otherwise the same
                                // caching request as in buffering.
                                Player.STATE_ENDED -> {
                                    Logger.debug("Offline: STATE_ENDED, Online Ad State = ${jioAdView.adState}")

                                    if (jioAdView.adState == JioAdView.AdState.PREPARED || jioAdView.adState == JioAdView.AdState.RECEIVED) {
                                        releasePlayer()
                                        container?.removeView(adView)

                                        callback.onPlaybackState(playbackState)

                                    } else {
                                        if (Utility.isInternetAvailable(context!!)) {
                                            if (jioAdView.adState != JioAdView.AdState.REQUESTED && jioAdView.adState != JioAdView.AdState.RECEIVED) {
                                                Logger.debug("Offline: trying to cache online video")
                                                jioAdView.setAdpodVariant(Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP)
                                                jioAdView.cacheAd()
                                            }
                                        }
                                    }
                                }
                                // READY can occur again after buffering, and each time
                                // startTracking resets the current item's milestones and
                                // recomputes its thresholds.
                                Player.STATE_READY -> {
                                    Logger.debug("Offline: STATE_READY: onPlayerStateChanged()")
                                    updateProgress();
                                    startTracking()
                                }
                                Player.STATE_IDLE -> {
                                }
                            }
                        }
                    })
                    player?.playWhenReady = playWhenReady
                }
            }
        }
    }

    /**
     * Returns an empty string when no list has been set.
     */
    fun getMediaUrl(): String {
        mediaList?.let {
            return it[window].mediaUrl
        } ?: run {
            return ""
        }
    }

    /**
     * Reads ads[0].meta.title from the item's JSON; malformed JSON or a missing array or object
     * throws inside the try and leaves the title empty.
     */
    fun getAdTitle(): String {
        var title = ""

        mediaList?.let { adList ->
            adList[window].adData?.let {
                try {
                    val jObject = JSONObject(it)
                    title = jObject.optJSONArray("ads").optJSONObject(0).optJSONObject("meta").optString("title") ?: ""
                } catch (e: Exception) {
                    Logger.logError(Utility.printStacktrace(e))
                }
            }
        }

        return title
    }

    /**
     * Falls back to "Visit Advertiser" when there is no list or the item has no CTA text.
     */
    fun getCtaText(): String {
        return mediaList?.let {
            it[window].videoAd?.ctaText ?: run {
                "Visit Advertiser"
            }
        } ?: run {
            "Visit Advertiser"
        }
    }

    /**
     * Since && binds tighter than ||, a non-empty brand URL alone makes the click valid, while a
     * CTA or click-through URL also needs an activity that can handle it. Example: empty brand
     * URL, a CTA URL with no handler and a click URL with one gives true.
     */
    fun canOpenClickThrough(): Boolean {
        var isValidClick = false
        mediaList?.let {
            val adMediaItem = it[window].videoAd!!

            val brandUrl = if (adMediaItem.brandUrl == null) "" else adMediaItem.brandUrl
            val clickUrl = if (adMediaItem.clickThroughUrl == null) "" else adMediaItem.clickThroughUrl
            val ctaUrl = if (adMediaItem.ctaUrl == null) "" else adMediaItem.ctaUrl

            isValidClick = !TextUtils.isEmpty(brandUrl) ||
                    (!TextUtils.isEmpty(ctaUrl)) && Utility.isIntentActivityPresent(
                context,
                ctaUrl
            ) ||
                    (!TextUtils.isEmpty(clickUrl)) && Utility.isIntentActivityPresent(
                context,
                clickUrl)
        } ?: run {
            Logger.debug("Offline: Medialist is empty")
        }
        return isValidClick
    }

    /**
     * Parses ads[0].media.duration as an Int: "30" gives 30, while a missing field yields "" and
     * the parse failure is caught, returning 0.
     */
    fun getAdDuration() : Int {
        mediaList?.let { mediaList ->
            val lAdData = mediaList[window]
            lAdData.adData?.let { adData ->
                try {
                    val jObject = JSONObject(adData)
                    val duration = jObject.optJSONArray("ads").optJSONObject(0).optJSONObject("media").optString("duration")
                    return duration.toInt()
                } catch (e: Exception) {
                    Logger.logError(Utility.printStacktrace(e))
                    return 0
                }
            }
        }
        return 0
    }

    /**
     * Returns null before initializePlayer and after releasePlayer.
     */
    fun getPlayer() = player

    /**
     * Reports false whenever no player exists.
     */
    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    companion object
}
