/*
 * Plays one video ad on a TextureView through an Android MediaPlayer and reports its lifecycle to
 * a VideoAdListener. load only stores request metadata, which is used for error reporting.
 * setVideoURI parses the address and calls prepareMedia, which either builds a new player and
 * prepares it on the calling thread or resets the existing one and prepares it on a single-thread
 * executor. MediaPlayer callbacks drive playerState while callers set targetState, so a start or
 * seek requested before preparation is applied in onPrepared. While playing, a Handler reposts
 * updateProgress every second, and buffering updates feed a stall check that runs three seconds
 * later.
 */
package com.galsavik.jioads.instreamads

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.media.MediaPlayer.OnVideoSizeChangedListener
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.MediaController
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogFlags
import com.galsavik.jioads.common.listeners.VideoAdListener
import com.galsavik.jioads.controller.ErrorEventLogger
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The standard View constructors are absent, so the view is built from code; a null context throws
 * at the `context!!` below.
 */
@SuppressLint("ViewConstructor")
internal open class JioInstreamVideoView(
    context: Context?,
    private var adView: JioAdView?
) : TextureView(
    context!!
), TextureView.SurfaceTextureListener,
    MediaController.MediaPlayerControl,
    InstreamVideoPlayer {

    /**
     * These request fields, sessionId and tag are read only in onPrepared's catch block, to build
     * an ErrorEventLogger report.
     */
    private var requestId: String? = null
    private var publisherId: String? = null
    private var placementId: String? = null
    private var params: Map<*, *>? = null

    private var sessionId: String? = null
    private var tag: String? = null

    /**
     * videoUrl is only checked to be non-empty before error reporting; playback reads videoUri
     * from setVideoURI instead.
     */
    private var videoUrl: String? = null
    private var videoUri: Uri? = null
    private var adData: String? = null
    private var cdnLogger: CdnLogFlags? = null

    /**
     * Only stores its arguments and starts nothing, so setVideoURI must still be called for
     * playback.
     */
    override fun load(
        mediaUrl: String?,
        requestId: String?,
        publisherId: String?,
        placementId: String?,
        v: Map<*, *>?,
        volleyEnabled: Boolean?,
        adData: String?,
        cdnLogFlags: CdnLogFlags?,
        sessionId: String?,
        tag: String?
    ) {
        videoUrl = mediaUrl
        this.requestId = requestId
        this.publisherId = publisherId
        this.placementId = placementId
        params = v
        this.volleyEnabled = volleyEnabled
        this.adData = adData
        cdnLogger = cdnLogFlags

        this.sessionId = sessionId
        this.tag = tag

    }


    /**
     * Set in init and nulled by destroy; getVolume uses the View's own getContext() rather than
     * this field.
     */
    private var context: Context? = null
    /**
     * Used only to label log lines; setObjectNo changes it.
     */
    private var objectNo = 1
    private var volleyEnabled: Boolean? = false

    /**
     * Created anew on each re-prepare of an existing player and shut down in releasePlayer.
     */
    private var executor: ExecutorService? = null

    /**
     * Duration in milliseconds, cached by getDuration; -1 means not known yet.
     */
    private var duration = 0
    /**
     * playerState is what the player has reached; targetState is what callers last asked for,
     * using the companion constants.
     */
    private var playerState = STATE_IDLE

    private var targetState = STATE_IDLE
    private var mediaPlayer: MediaPlayer? = null

    private var currentBufferPercentage = 0
    private var vastListener: VideoAdListener? = null
    /**
     * Milliseconds to seek to once the player is prepared; 0 means no pending seek.
     */
    private var seekWhenPrepared = 0
    /**
     * All three stay false until onPrepared sets them.
     */
    private var pausable = false
    private var seekBackwardAllowed = false
    private var seekForwardAllowed = false
    private var videoWidth = 0
    private var videoHeight = 0
    private var surface: Surface? = null
    private var fullScreen = false

    /**
     * Only stored and returned through setSurfaceTexture1 and getSurfaceTexture1; nothing in this
     * class attaches it to the player.
     */
    private var savedSurfaceTexture: SurfaceTexture? = null

    /**
     * Created in init on the constructing thread; it runs the progress loop and carries executor
     * errors back to that thread.
     */
    private var handler: Handler? = null

    /**
     * The listeners are held in nullable fields so destroy can drop them; attachListeners installs
     * them on each new player.
     */
    private var preparedListener: OnPreparedListener? = OnPreparedListener { mp ->
        onPrepared(
            mp
        )
    }

    private var completionListener: OnCompletionListener? =
        OnCompletionListener { mp ->
            onPlaybackComplete(
                mp
            )
        }

    /**
     * Sets both states to STATE_ERROR and either reports onComplete to the listener or, when none
     * is set and the view is attached to a window, shows a blocking dialog. Returning true tells
     * MediaPlayer the error is handled, so the completion listener is not also called.
     */
    private var errorListener: OnErrorListener? =
        OnErrorListener { mp, what, extra ->
            Logger.printer.debug("Error: $what,$extra")
            setPlayerState(-1)
            setTargetState(-1)
            if (getVastListener() != null) {
                getVastListener()?.onComplete()
            } else if (windowToken != null && getAppContext() != null) {
                val frameworkR = getAppContext()!!.getResources()
                val dialogBuilder = AlertDialog.Builder(getAppContext()).setTitle("Video")
                    .setMessage("error message")
                dialogBuilder.setPositiveButton("OK") { dialog, whichButton ->
                    getVastListener()?.onStart()
                }.setCancelable(false).show()
            }
            true
        }
    private var bufferingListener: OnBufferingUpdateListener? =
        OnBufferingUpdateListener { mp, percent ->
            onBufferUpdate(
                mp,
                percent
            )
        }


    /**
     * Position seen at the last buffering update where playback moved; 0 means not yet recorded,
     * and the stall checks ignore it then.
     */
    private var lastPosition = 0
    /**
     * Keeps at most one delayed checkStuck queued.
     */
    private var stuckPending = false
    val bufferRunnable: Runnable = Runnable { this.checkStuck() }
    /**
     * bufferHandler is not cleared by destroy(). A pending checkStuck can still run afterwards and
     * finds mediaPlayer null.
     */
    private val bufferHandler: Handler = Handler()
    /**
     * Nullable so destroy can null it; a run already queued then returns at the first check of
     * updateProgress.
     */
    private var progressRunnable: Runnable? = Runnable { this.updateProgress() }


    private var videoSizeListener: OnVideoSizeChangedListener? = OnVideoSizeChangedListener { mediaPlayer, width, height ->
        onVideoSizeChanged(
            mediaPlayer,
            width,
            height
        )
    }

    /**
     * init creates the Handler on the current thread's Looper, so the view must be built on a
     * Looper thread; registering this as the listener routes the texture callbacks below to this
     * view.
     */
    init {
        init(context!!)
        surfaceTextureListener = this
    }

    /**
     * Called only when prepareMedia creates a fresh player.
     */
    private fun attachListeners() {
        mediaPlayer?.setOnPreparedListener(preparedListener)
        mediaPlayer?.setOnCompletionListener(completionListener)
        mediaPlayer?.setOnErrorListener(errorListener)
        mediaPlayer?.setOnBufferingUpdateListener(bufferingListener)
        mediaPlayer?.setOnVideoSizeChangedListener(videoSizeListener)

    }

    /**
     * Reports the playback progress every second while the player is playing.
     */
    private fun updateProgress() {
        // Reports (duration, position) and reposts itself after 1000 ms; for example, duration
        // 30000 and position 12000 give onProgress(30000, 12000). A paused player returns without
        // reposting, so the loop stays stopped until start calls this again.
        if (progressRunnable == null) return
        if (vastListener == null || mediaPlayer == null) {
            handler?.removeCallbacks(progressRunnable!!)
            return
        }
        if (!mediaPlayer!!.isPlaying) {
            return
        }

        vastListener?.onProgress((if (mediaPlayer == null) 0 else duration).toLong(),
            (mediaPlayer?.currentPosition ?: 0).toLong()
        )
        handler?.removeCallbacks(progressRunnable!!)
        // Completed or idle states end the loop, so onPlaybackComplete stops progress reports.
        val state = if (mediaPlayer == null) 0 else playerState
        if (state != PLAYBACK_COMPLETED_STATE && state != STATE_IDLE) handler?.postDelayed(
            progressRunnable!!,
            1000L
        )
    }

    private fun getVastListener(): VideoAdListener? {
        return vastListener
    }

    /**
     * Resets size and state and binds a new Handler to the calling thread.
     */
    private fun init(context: Context) {
        videoWidth = 0
        videoHeight = 0
        this.playerState = STATE_IDLE
        targetState = STATE_IDLE
        this.context = context
        handler = Handler()
    }

    private fun setPlayerState(state: Int) {
        this.playerState = state
    }

    private fun setTargetState(state: Int) {
        targetState = state
    }

    /**
     * Releases the current surface wrapper and marks both states completed, which stops the
     * progress loop before the listener is told.
     */
    private fun onPlaybackComplete(mp: MediaPlayer?) {
        Logger.printer.debug("Media player $objectNo OnComplete listener")
        surface?.release()
        playerState = PLAYBACK_COMPLETED_STATE
        targetState = PLAYBACK_COMPLETED_STATE
        vastListener?.onStart()
    }

    /**
     * Reads the size from the player rather than the callback arguments; onMeasure uses it at the
     * next layout pass.
     */
    private fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        Logger.printer.debug("Media Player $objectNo OnVideoSizeChangedListener() $width, $height")
        videoWidth = mp.videoWidth
        videoHeight = mp.videoHeight

    }


    /**
     * Stall detection: if the position has not moved since the last update and the buffer is full,
     * a check is queued for three seconds later. For example, lastPosition 5000, current 5000 and
     * percent 100 queue checkStuck; current 5200 instead records 5200 and cancels any queued
     * check.
     */
    private fun onBufferUpdate(mp: MediaPlayer?, percent: Int) {

        this.currentBufferPercentage = percent

        if (isStuck(mp)) {
            Logger.printer.debug(
                "Media Player " + objectNo + " OnBufferingUpdateListener()" +
                        ", Percent = " + percent + ", Position = " + mp!!.currentPosition
            )
            Logger.printer.debug("Stucked Video !!!")

            if (percent == 100 && !stuckPending) {

                stuckPending = true

                bufferHandler.postDelayed(bufferRunnable, 3000)
            } else {
                Logger.printer.debug("Handler is already initiated or buffer percent is not 100")
            }
        } else {

            // mp is assumed non-null here and in the log above.
            lastPosition = mp!!.currentPosition

            bufferHandler.removeCallbacks(bufferRunnable)

        }
    }


    /**
     * True when the playback position has not moved since the last check.
     */
    private fun isStuck(mp: MediaPlayer?): Boolean {
        // A zero on either side counts as not stuck, so a player that never left position 0 is
        // never reported.
        return lastPosition != 0 && mp!!.currentPosition != 0 && lastPosition == mp.currentPosition
    }

    private fun getAppContext(): Context? {
        return context
    }

    /**
     * Called when the media player has finished preparing.
     */
    private fun onPrepared(mp: MediaPlayer) {

        // Marks the player prepared first, so isPlayerValid is true for the seek and start below.
        playerState = STATE_PREPARED
        duration = mp.duration
        Logger.printer.debug("OnPreparedListener: Media Duration $duration")

        try {
            seekForwardAllowed = true
            seekBackwardAllowed = true
            pausable = true

            vastListener?.onPrepared()
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
            // seekTo succeeds now that the state is prepared, and it clears seekWhenPrepared.
            if (seekWhenPrepared != 0) seekTo(seekWhenPrepared)
            // targetState is STATE_PLAYING only if start was called while the player was still
            // preparing.
            if (targetState == STATE_PLAYING) {
                mp.duration
                start()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.printer.debug("Video Media player exception")

            // A report is sent only when the URL is non-empty and context and params are still
            // set; params is cast without a type check.
            this.videoUrl?.let { url ->
                if (!TextUtils.isEmpty(url) && this.context != null && this.params != null) {
                    val errorEventLogger = ErrorEventLogger(this.context as Context, getVolleyEnabled())
                    errorEventLogger.reportAuthFailure(url, this.requestId, this.publisherId, this.placementId, this.params as Map<Any, Any>, this.sessionId, this.tag, null)
                }
            }
        }
    }

    /**
     * Runs three seconds after a fully buffered video stopped moving; asks for a new prepare if it is still stuck.
     */
    private fun checkStuck() {

        // The flag is cleared first so the next buffering update can queue another check.
        stuckPending = false

        if (mediaPlayer != null) {

            // Same comparison as isStuck; if still stuck, the listener gets onAdResult(false,
            // null, null).
            if (lastPosition != 0 && mediaPlayer!!.currentPosition != 0
                && lastPosition == mediaPlayer!!.currentPosition
            ) {

                if (vastListener != null) {

                    Logger.printer.debug("After 3 Seconds, the video is still stuck. Going for onStartPrepare")

                    vastListener?.onAdResult(false, null, null)

                }

            } else {

                lastPosition = mediaPlayer!!.currentPosition

                stuckPending = false

            }
        } else Logger.printer.debug("MediaPlayer is empty inside Runnable")
    }


    /**
     * True for prepared, playing, paused, completed and release states with a live player; once
     * releasePlayer nulls mediaPlayer it is false. It gates start, pause, both seeks, reset,
     * getDuration and getCurrentPosition.
     */
    private val isPlayerValid: Boolean
        get() = mediaPlayer != null && playerState != STATE_ERROR && playerState != STATE_IDLE && playerState != STATE_PREPARING

    /**
     * Runs on the executor thread; setDataSource is valid here because prepareMedia reset the
     * player first.
     */
    private fun prepareInBackground() {
        if (mediaPlayer != null) mediaPlayer!!.setDataSource(context!!, videoUri!!)
        mediaPlayer?.prepareAsync()
    }

    /**
     * With no player, one is created and setDataSource plus prepareAsync run on the calling
     * thread. With an existing player it is reset and the same calls go to a new single-thread
     * executor. In both cases a failure sets both states to STATE_ERROR and calls onComplete.
     */
    private fun prepareMedia(){
        try {
            if (context == null) {
                playerState = STATE_ERROR
                targetState = STATE_ERROR
                if (vastListener != null)

                    vastListener!!.onComplete()
                return
            }
            Logger.printer.debug("prepareMedia MediaPlayer =  $objectNo")
            // The new-player branch is the only one that sets duration to -1, clears the buffer
            // percentage and attaches listeners.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                duration = -1
                currentBufferPercentage = 0
                attachListeners()

                try {
                    if (mediaPlayer != null) mediaPlayer!!.setDataSource(context!!, videoUri!!)

                    mediaPlayer?.prepareAsync()

                } catch (e: Exception) {
                    Logger.printer.debug("prepareMedia error " + e.message)
                    e.printStackTrace()
                    playerState = STATE_ERROR
                    targetState = STATE_ERROR
                    if (vastListener != null) vastListener!!.onComplete()
                    return
                }
                // Reached only if the async prepare was started without throwing; onPrepared later
                // moves the state on.
                playerState = STATE_PREPARING

            } else {
                try {
                    playerState = STATE_IDLE
                    targetState = STATE_IDLE
                    mediaPlayer!!.reset()
                    executor = Executors.newFixedThreadPool(1)
                    // Errors here occur on the executor thread, so the state change and callback
                    // are posted back through handler.
                    val playFetchedVideo = Runnable {
                        try {
                            prepareInBackground()
                        } catch (e: Exception) {
                            Logger.printer.debug("prepareMedia error " + e.message)
                            e.printStackTrace()
                            handler?.post {
                                playerState = STATE_ERROR
                                targetState = STATE_ERROR
                                vastListener?.onComplete()
                            }
                        }
                    }
                    executor!!.submit(playFetchedVideo)

                } catch (e: Exception) {
                    Logger.printer.debug("prepareMedia error " + e.message)
                    e.printStackTrace()
                    playerState = STATE_ERROR
                    targetState = STATE_ERROR
                    if (vastListener != null) {
                        vastListener!!.onComplete()
                    }
                    return
                }
                // Set as soon as the task is submitted, before the background setDataSource has
                // run.
                playerState = STATE_PREPARING
            }
        }catch (E:Exception){
            Logger.printer.debug("prepareMedia Exception")

            E.printStackTrace()

            playerState = STATE_ERROR
            targetState = STATE_ERROR
        }


    }

    /**
     * Does nothing without a player. Listeners are cleared before reset and release so those calls
     * trigger no callbacks; executor.shutdown lets an already submitted prepare task finish.
     */
    private fun releasePlayer() {
        Logger.printer.debug("Inside JioInstreamMediaPlayer release")
        if (mediaPlayer != null) {
            adView = null
            executor?.shutdown()
            executor = null
            vastListener = null
            clearListeners()
            mediaPlayer?.reset()
            mediaPlayer?.setSurface(null)
            mediaPlayer?.release()
            mediaPlayer = null
            playerState = STATE_IDLE
            targetState = STATE_IDLE
        }
    }

    private fun clearListeners() {

        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.setOnBufferingUpdateListener(null)
        mediaPlayer?.setOnPreparedListener(null)
        mediaPlayer?.setOnErrorListener(null)
        mediaPlayer?.setOnVideoSizeChangedListener(null)
    }

    /**
     * Only seeks to 0; playback is not stopped.
     */
    override fun stop() {
        seekTo(0)
    }

    /**
     * Acts only on a valid player; STATE_RELEASE then replaces the STATE_IDLE that releasePlayer
     * set.
     */
    override fun reset() {
        if (isPlayerValid) {
            releasePlayer()
            playerState = STATE_RELEASE
            Logger.printer.debug("Released MediaPlayer $objectNo")
        }
    }

    override fun canPause(): Boolean {
        return pausable
    }

    override fun canSeekBackward(): Boolean {
        return seekBackwardAllowed
    }

    override fun canSeekForward(): Boolean {
        return seekForwardAllowed
    }


    /**
     * Stops and resets but keeps the player object and its listeners; playerState and targetState
     * are left unchanged.
     */
    override fun release() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer?.reset()
        }
    }

    /**
     * Drops the surface, texture listener, callbacks, context, handler and listener, then
     * releasePlayer frees the player itself.
     */
    override fun destroy() {
        Logger.printer.debug("Inside JioInstreamMediaPlayer cleanup")

        if (surface != null) {
            surface!!.release()
            surface = null
            playerState = STATE_IDLE
        }
        adView = null
        surfaceTextureListener = null

        surface = null

        bufferingListener = null
        preparedListener = null
        completionListener = null
        errorListener = null
        videoSizeListener = null
        context = null
        params = null
        vastListener = null

        progressRunnable = null
        handler = null
        releasePlayer()
    }

    override fun getBufferPercentage(): Int {

        // 0 when there is no player, even if a percentage was recorded earlier.
        return if (mediaPlayer != null) currentBufferPercentage else 0
    }

    /**
     * Returns 0 when the player is not valid or throws IllegalStateException.
     */
    override fun getCurrentPosition(): Int {
        var position = 0
        if (isPlayerValid) {
            try {
                if (mediaPlayer != null)
                    position = mediaPlayer!!.currentPosition
            } catch (e: IllegalStateException) {
                e.printStackTrace()

            }
        }
        return position

    }

    /**
     * Caches the first positive duration. For example, after preparing it holds 30000; once the
     * player becomes invalid, the cache is reset and -1 is returned.
     */
    override fun getDuration(): Int {
        if (isPlayerValid) {
            if (duration > 0) {
                return duration

            }
            if (mediaPlayer != null) {
                duration = mediaPlayer!!.duration
            }
            return duration

        }

        duration = -1
        return duration
    }

    fun getObjectNo(): Int {
        return objectNo
    }

    override fun getPlayerState(): Int {
        return this.playerState
    }

    fun getSurfaceTexture1(): SurfaceTexture? {
        return savedSurfaceTexture
    }

    /**
     * Returns the device STREAM_MUSIC volume index, not the player volume from setVolume, and 0 on
     * any exception.
     */
    override fun getVolume(): Int? {
        return try {
            val audioManager =
                getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (e: Exception) {
            0
        }
    }

    override fun isPlaying(): Boolean {
        return isPlayerValid && mediaPlayer != null && mediaPlayer!!.isPlaying
    }

    /**
     * Three layouts: in picture-in-picture mode or portrait full screen, the video is fitted to
     * the measure specs keeping its aspect ratio. Otherwise a video taller than it is wide uses
     * its pixel size. A wider portrait video takes the raw measure specs, and a wider landscape
     * video takes the parent's measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (Utility.isInPIPMode(context)) {
            var width = getDefaultSize(videoWidth, widthMeasureSpec)
            var height = getDefaultSize(videoHeight, heightMeasureSpec)
            if (videoWidth > 0 && videoHeight > 0) {
                // Aspect fit by cross-multiplying: a 1280x720 video in a 1000x1000 space gives
                // 1280*1000 > 1000*720, so height = 1000*720/1280 = 562.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                } else if (videoWidth * height < width * videoHeight) {
                    width = videoWidth * height / videoHeight
                }
            }
            setMeasuredDimension(width, height)
        } else {
            val isOrientationPortrait = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            if (isOrientationPortrait && !fullScreen) {
                if (videoWidth < videoHeight) {
                    setMeasuredDimension(videoWidth, videoHeight)
                } else
                    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)

            } else if (isOrientationPortrait) {
                var width = getDefaultSize(videoWidth, widthMeasureSpec)
                var height = getDefaultSize(videoHeight, heightMeasureSpec)
                if (videoWidth > 0 && videoHeight > 0) {
                    if (videoWidth * height > width * videoHeight) {
                        height = width * videoHeight / videoWidth
                    } else if (videoWidth * height < width * videoHeight) {
                        width = videoWidth * height / videoHeight
                    }
                }
                setMeasuredDimension(width, height)

            } else {
                if (videoWidth < videoHeight) {
                    setMeasuredDimension(videoWidth, videoHeight)
                } else
                    setMeasuredDimension((this.parent as View).measuredWidth, (this.parent as View).measuredHeight)

            }
        }
    }

    /**
     * prepareMedia never sets a surface, so the player gets one only here, and only if it exists
     * when the texture becomes available. The view's own surfaceTexture is used, not the
     * parameter.
     */
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        Logger.printer.debug("Inside onSurfaceTextureAvailable")
        try {
            if (mediaPlayer != null) {
                surface = Surface(surfaceTexture)
                mediaPlayer!!.setSurface(surface)
                surface?.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            playerState = STATE_ERROR
            targetState = STATE_ERROR
        }

    }

    /**
     * Returning false leaves releasing the SurfaceTexture to the app rather than the TextureView.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        Logger.printer.debug("Inside onSurfaceTextureDestroyed")
        if (surface != null) surface!!.release()
        mediaPlayer?.setSurface(null)
        return false
    }

    /**
     * The new Surface wrapper is stored but not passed to the player.
     */
    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        surface?.release()

        surface = Surface(texture)

        Logger.printer.debug("onSurfaceTextureSizeChanged && hashcode = " + texture.hashCode())
    }

    /**
     * Called on every frame update, so a new Surface wrapper is created per frame; it is not
     * passed to the player.
     */
    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        surface?.release()

        surface = Surface(texture)
    }


    /**
     * targetState becomes paused even if nothing was playing, so a start pending in onPrepared is
     * cancelled.
     */
    override fun pause() {
        if (isPlayerValid && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            Logger.printer.debug("mediaplayer pause")
            mediaPlayer?.pause()
            playerState = PLAYBACK_PAUSED
        }
        targetState = PLAYBACK_PAUSED
    }

    /**
     * On API 26 and above SEEK_CLOSEST seeks to the exact frame; older versions use the int
     * overload. Unlike seekTo(Int), this always stores the position, and a Long above
     * Int.MAX_VALUE is truncated by toInt.
     */
    override fun seekTo(position: Long) {

        if (isPlayerValid) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer?.seekTo(
                    position,
                    MediaPlayer.SEEK_CLOSEST
                )
            } else {
                mediaPlayer?.seekTo(position.toInt())
            }

        }
        seekWhenPrepared = position.toInt()

    }

    /**
     * The parameter is the full-screen flag; only onMeasure reads it.
     */
    override fun setFullScreen(dialog: Boolean) {
        fullScreen = dialog
    }

    override fun setJioVastViewListener(vJioListener: VideoAdListener?) {
        vastListener = vJioListener
    }

    override fun setObjectNo(no: Int) {
        objectNo = no
    }


    fun setSurfaceTexture1(savedSurfaceTexture: SurfaceTexture?) {
        this.savedSurfaceTexture = savedSurfaceTexture
    }


    /**
     * Clears any pending seek and requests a new layout before preparing; Uri.parse receives the
     * string as given.
     */
    override fun setVideoURI(url: String?) {
        videoUri = Uri.parse(url)
        seekWhenPrepared = 0

        invalidate()
        requestLayout()

        prepareMedia()
    }




    fun setVolleyEnabled(vol: Boolean?) {
        volleyEnabled = vol
    }

    /**
     * Sets both channels to the same gain; MediaPlayer takes 0.0 to 1.0, and this does nothing
     * without a player.
     */
    override fun setVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)

    }

    /**
     * targetState becomes playing even when the player is not valid yet, so onPrepared starts
     * playback later. A valid start also restarts the progress loop.
     */
    override fun start() {
        if (isPlayerValid) {
            invalidate()
            requestLayout()
            mediaPlayer?.start()

            Logger.printer.debug("default mediaplayer started")
            playerState = STATE_PLAYING
            updateProgress()

        }
        targetState = STATE_PLAYING
    }

    fun getVolleyEnabled(): Boolean? {
        return volleyEnabled
    }

    /**
     * used to seek the video while playing
     * @param msec : seek position
     */
    override fun seekTo(msec: Int) {

        if (isPlayerValid) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer?.seekTo(msec.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer?.seekTo(msec)
            }
            seekWhenPrepared = 0
        } else seekWhenPrepared = msec

    }

    /**
     * Tears down the player instead of preparing it: stops it if playing, then releasePlayer.
     * Errors are only logged.
     */
    override fun prepare() {
        try{
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying)
                    mediaPlayer!!.stop()

                releasePlayer()
            }
        }catch (e: Exception) {
            Logger.printer.logError("Error while releasing media player: " + Utility.printStacktrace(e))
        }
    }

    /**
     * Has no body, so it does nothing.
     */
    override fun playVideos(buffer: ArrayList<*>?, flgRepeatAd: Boolean) {

    }

    /**
     * Always reports session 0.
     */
    override fun getAudioSessionId(): Int = 0

    /**
     * Trackball events are never consumed.
     */
    override fun onTrackballEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Has no body, so it does nothing.
     */
    override fun setVideoURIs(buffer: ArrayList<*>?) {
    }

    /**
     * STATE_RELEASE is set only by reset; errorListener writes -1 directly, which equals
     * STATE_ERROR.
     */
    companion object {
        /** The states that the media player can be in */
        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_PLAYING = 3
        private const val PLAYBACK_PAUSED = 4
        private const val PLAYBACK_COMPLETED_STATE = 5
        private const val STATE_RELEASE = 8
    }
}
