/*
 * Plays an in-stream audio ad through an ExoPlayer attached to a PlayerView with its controls
 * hidden, behind the AudioAdPlayer interface. setVideoURI builds an HLS or progressive source and
 * prepares it paused; the player's first READY event reports onPrepared, and start() begins
 * playback plus a once-per-second onProgress loop on a Handler. The private state field, changed
 * both by these methods and by the player listener, decides whether position and duration queries
 * read the player or return 0 or -1. Playback errors end the ad through onComplete, and for a few
 * error codes they are also reported with the details stored by load; isEnded stops and releases
 * the player.
 */
package com.galsavik.jioads.instreamads.audioad

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.galsavik.jioads.common.listeners.VideoAdListener
import com.galsavik.jioads.controller.ErrorEventLogger
import com.galsavik.jioads.util.Logger

class JioInstreamAudioExoPlayer(context: Context?) : AudioAdPlayer {

    private var context: Context? = null
    private var appContext: Context? = null
    private var playerView: PlayerView? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var videoUrl: String? = null
    private var handler: Handler? = null
    private var jioVastViewListener: VideoAdListener? = null
    /**
     * Holds one of the STATE_ constants below; it is written both by the public methods and by the
     * player listener.
     */
    private var state = 0
    /**
     * Cached duration in milliseconds, or -1 while it is not yet known.
     */
    private var durationMs: Long = 0
    private val STATE_ERROR = -1
    private var STATE_NONE = 0
    private val STATE_PREPARED = 1
    private val STATE_PREPARING = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_ENDED = 5
    private val STATE_IDLE = 6
    private val STATE_READY = 7
    private val STATE_LOADED = 8

    //below param required for error logging
    private var adUrl: String? = null
    private var adId: String? = null
    private var adTag: String? = null
    private var adParam: String? = null
    private var started = false
    private var trackingParams: Map<*, *>? = null


    init {
        this.context = context
        state = STATE_NONE
        appContext = context
        initAudioView()
    }

    // Detects HLS streams by the extension of the URL path
    private fun isHlsUrl(url: String?): Boolean {
        val listOfHlsExtention = arrayListOf<String>(
            "m3u8", "ts", "tsa", "tsv", "aac"
        )
        // For the path a/b.m3u8?t=1, the query is dropped, the last segment is b.m3u8, and its
        // extension m3u8 is matched, giving true; a segment without a dot, such as video, gives
        // false. A null url throws here.
        val arr = url!!.split("\\?".toRegex()).toTypedArray()
        val tempUrl = arr[0].split("/".toRegex()).toTypedArray()
        val temp = tempUrl[tempUrl.size - 1].split("\\.".toRegex()).toTypedArray()
        return if (temp.size > 1) {
            listOfHlsExtention.contains(temp[temp.size - 1])
        } else false
    }


    // Builds an HLS or a progressive media source depending on the URL
    private fun buildMediaSource(): MediaSource {
        // A single source is always wrapped in the concatenating source. The context must be
        // non-null.
        val playlistMediaSource = ConcatenatingMediaSource()
        val dataSourceFactory = DefaultDataSourceFactory(
            this.context!!, context?.packageName
        )
        val mediaSourceItem = MediaItem.fromUri(Uri.parse(videoUrl))
        if (isHlsUrl(videoUrl)) {
            val mediaSource: MediaSource =
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaSourceItem)
            playlistMediaSource.addMediaSource(mediaSource)
        } else {
            val mediaSource: MediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaSourceItem)
            playlistMediaSource.addMediaSource(mediaSource)
        }

        return playlistMediaSource
    }

    private fun initAudioView() {
        Logger.log("initAudioView() of JioInstreamAudioExoPlayer")
        playerView = PlayerView(context!!)
        state = STATE_NONE
        // -0x1000000 is the ARGB int 0xFF000000, which is opaque black.
        playerView!!.background = ColorDrawable(-0x1000000)
        playerView!!.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        exoPlayer = SimpleExoPlayer.Builder(context!!).build()
        playerView!!.player = exoPlayer
        playerView!!.useController = false
        // Handler() binds to the looper of the constructing thread, so that thread must have one;
        // the progress loop runs on it.
        handler = Handler()
        exoPlayer!!.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                    }

                    Player.STATE_ENDED -> {
                        Logger.log("Instream Audio ExoPlayer state ENDED")
                        state = STATE_ENDED
                        if (jioVastViewListener != null) {
                            jioVastViewListener!!.onStart()
                        }
                    }

                    Player.STATE_IDLE -> {
                        Logger.log("Instream Audio ExoPlayer state is IDLE")
                        // Returning to NONE lets a later READY event send onPrepared again.
                        state = STATE_NONE
                    }

                    Player.STATE_READY -> {
                        Logger.log("Instream Audio ExoPlayer state is READY")
                        // Moving to PREPARING ensures onPrepared fires once; later READY events
                        // after buffering, start or pause do not repeat it. If no listener is set
                        // at the first READY, the callback is not sent for that event.
                        if (jioVastViewListener != null && (state == STATE_NONE || state == STATE_PREPARED)) {
                            state = STATE_PREPARING
                            jioVastViewListener!!.onPrepared()
                        }
                    }
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                Logger.log("onTracksChanged")
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            }

            override fun onPlayerError(error: PlaybackException) {
                Logger.log("Exoplayer Error")
                // The listener is told the ad completed for every error, before the error code is
                // checked.
                state = STATE_ERROR
                error.printStackTrace()
                jioVastViewListener?.onComplete()
                // Only these error codes are reported
                when (error.errorCode) {
                    2005, 4001, 4002, 4003 -> {}
                    else -> return
                }
                // Reporting also needs the non-empty ad URL stored by load(); without it nothing
                // is sent.
                if (adUrl != null && !TextUtils.isEmpty(adUrl)) {
                    ErrorEventLogger(this@JioInstreamAudioExoPlayer.context, started)
                        .reportAuthFailure(
                            adUrl,
                            adId,
                            adTag,
                            adParam,
                            trackingParams,
                            null,
                            null,
                            null
                        )
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {}
            override fun onLoadingChanged(isLoading: Boolean) {
            }
        })
    }

    /**
     * True only for PREPARING, PLAYING, PAUSED and ENDED. A released player or a failed prepare
     * reads as inactive.
     */
    private val isPlaybackActive: Boolean
        private get() = if (exoPlayer == null) {
            false
        } else if (state == STATE_ERROR || state == STATE_NONE || state == STATE_PREPARED) {
            false
        } else {
            true
        }

    private fun prepareMedia() {
        try {
            Logger.log("preparing audio exoplayer media")
            if (exoPlayer != null) {
                // Clears any cached duration so that complete() reads it again from the new media.
                durationMs = -1
                val source = buildMediaSource()
                // Prepares without starting, so the source only buffers until start() is called.
                exoPlayer!!.playWhenReady = false
                exoPlayer!!.prepare(source)
                state = STATE_PREPARED
            }
        } catch (e: Exception) {
            Logger.log("prepareMedia Exception")
            e.printStackTrace()
            state = STATE_ERROR
        }
    }

    private fun release() {
        if (exoPlayer != null) {
            // Clearing the listener first makes the next updateProgress() stop its loop instead of
            // rescheduling.
            jioVastViewListener = null
            exoPlayer!!.release()
            exoPlayer = null
            state = STATE_NONE
        }
    }

    private val progressRunnable = Runnable { updateProgress() }

    private fun updateProgress() {
        if (jioVastViewListener != null) {
            // ExoPlayer can report an unset duration until the media length is known.
            val duration = if (exoPlayer == null) 0L else exoPlayer!!.duration
            val currentPosition = if (exoPlayer == null) 0L else exoPlayer!!.currentPosition
            jioVastViewListener?.onProgress(duration, currentPosition)
            // Removing pending callbacks before posting keeps only one chain running, even if
            // start() is called twice.
            handler!!.removeCallbacks(progressRunnable)
            val playbackState = if (exoPlayer == null) Player.STATE_IDLE else exoPlayer!!.playbackState
            // The loop ends on its own once the player goes idle or ends.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                handler!!.postDelayed(progressRunnable, 1000)
            }
        } else {
            handler!!.removeCallbacks(progressRunnable)
        }
    }

    /**
     * Returns 0 whenever playback is not active, and also if the player throws
     * IllegalStateException.
     */
    override fun getCurrentPosition(): Int {
        return if (isPlaybackActive) {
            try {
                exoPlayer!!.currentPosition.toInt()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                0
            }
        } else {
            0
        }
    }

    /**
     * Stops the player only if it is playing, then releases it, so later calls see no player.
     */
    override fun isEnded() {
        try {
            if (exoPlayer != null) {
                if (exoPlayer!!.isPlaying) {
                    exoPlayer!!.stop()
                }
                release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("Error while releasing exo player")
        }
    }

    /**
     * Returns the duration in milliseconds, caching the first positive value. For example, if the
     * player reports 30000, that value is stored and later calls return 30000 without querying
     * again. A non-positive reading is stored but not reused, so the next call queries again. When
     * playback is inactive, it returns -1 and resets the cache.
     */
    override fun complete(): Int {
        var duration: Long
        duration = if (isPlaybackActive) {
            if (durationMs > 0) return durationMs.toInt()
            val tempDuration = exoPlayer!!.duration
            durationMs = tempDuration
            tempDuration
        } else {
            durationMs = -1

            durationMs
        }
        return duration.toInt()
    }

    /**
     * Acts only while the player is actually playing; otherwise the state is left unchanged.
     */
    override fun pause() {
        if (exoPlayer != null) {
            if (exoPlayer!!.isPlaying) {
                Logger.log("exoplayer pause")
                exoPlayer!!.playWhenReady = false
                state = STATE_PAUSED
            }
        }
    }

    /**
     * Preparation starts at once, so the listener should be set first for onPrepared to arrive.
     */
    override fun setVideoURI(uri: String?) {
        videoUrl = uri
        prepareMedia()
    }

    override fun setJioVastViewListener(videoAdListener: VideoAdListener?) {
        jioVastViewListener = videoAdListener
    }

    override fun start() {
        Logger.log("Audio Exoplayer start")
        if (playerView != null) {
            playerView!!.player = exoPlayer
            // Setting state to PLAYING stops later READY events from sending onPrepared again;
            // updateProgress() then starts the progress loop.
            exoPlayer!!.playWhenReady = true
            state = STATE_PLAYING
            updateProgress()
        }
    }

    /**
     * Only stores these values for error reporting; no media is loaded here. started1 is passed to
     * ErrorEventLogger when an error is reported.
     */
    override fun load(
        adUrl: String?,
        adId: String?,
        adTag: String?,
        adParam: String?,
        trackingParams: Map<*, *>?,
        started1: Boolean
    ) {
        this.adUrl = adUrl
        this.adId = adId
        this.adTag = adTag
        this.adParam = adParam
        this.trackingParams = trackingParams
        started = started1
    }
}
