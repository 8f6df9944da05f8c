package com.galsavik.jioads.instreamads

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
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
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.video.VideoSize
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogFlags
import com.galsavik.jioads.common.listeners.VideoAdListener
import com.galsavik.jioads.controller.ErrorEventLogger
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

class ExoPlayerView(context: Context, jioAdView: JioAdView?) : SurfaceView(context),
    InstreamVideoPlayer {

    // exo player specific

    private var adUnitId: String? = null
    private var publisherId: String? = null
    private var sessionId: String? = null
    private var tagUrl: String? = null
    private var customParams: Map<*, *>? = null
    private var adIdentifier: String? = null

    private var playerView: PlayerView? = null
    private var exoPlayer: SimpleExoPlayer? = null

    private var mVideoWidth = 0

    private var mVideoHeight: Int = 0
    var mSeekWhenPrepared: Int = 0  // recording the seek position while preparing
    private var duration: Long = 0
    private var playlistUrls: ArrayList<String>? = null
    private var playlistSource: ConcatenatingMediaSource? = null
    private var currentTrackIndex = 0

    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 started, 4 paused, 5 completed, 8 released by reset
    private var playerState: Int = 0
    private var displayMetrics: DisplayMetrics? = null
    private var isTestMode: Boolean? = null
    private var adPlacement: String? = null
    private var contentUrl: String? = null
    private var playerListener: Player.Listener? = null

    private var fullScreen = false

    /**
     * The implementation of the vast view listener
     */
    private var vastViewListener: VideoAdListener? = null

    /**
     * The handler used to inform the progress of the current video states
     */
    private var progressHandler: Handler? = null

    /**
     * The runnable used to inform the progress of the current video states
     */
    private var progressRunnable: Runnable? = null

    /**
     * The application context
     */
    private var context: Context? = null

    private var jioAdView: JioAdView?= null

    //cdn flags
    private var cdnLogInfo: CdnLogFlags? = null

    val videoHeight: Int
        get() = mVideoHeight

    val videoWidth: Int
        get() = mVideoWidth

    // Constructor
    init {
        this.context = context
        this.jioAdView = jioAdView
        isTestMode = false
        progressRunnable = Runnable { updateProgress() }
        Logger.error("ExoPlayerVersion: 2.18.1")

        initPlayer(context)

    }

    //This method is called to update progress of the player to Vast View Listener
    private fun updateProgress() {
        if (progressRunnable != null) {
            if (vastViewListener != null) {
                vastViewListener?.onProgress(exoPlayer?.getDuration() ?: 0, exoPlayer?.getCurrentPosition() ?: 0)
                // Pending callbacks are removed before reposting, so only one tick stays queued
                // even when start() calls this while one is pending.
                progressHandler?.removeCallbacks(progressRunnable!!)
                val state = exoPlayer?.getPlaybackState() ?: Player.STATE_IDLE
                // Ticks stop once the player is idle or ended. start() must call this again to
                // resume them at the 1000 ms interval.
                if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
                    progressHandler?.postDelayed(progressRunnable!!, 1000)
                }
            } else {
                progressHandler?.removeCallbacks(progressRunnable!!)
            }
        }
    }

    //Initialize the EXO player
    private fun initPlayer(context: Context) {
        // These are whole-screen sizes rather than this view's. onVideoSizeChanged overwrites them
        // with the video's size.
        displayMetrics = Resources.getSystem().displayMetrics

        displayMetrics?.let {
            mVideoHeight = it.widthPixels
            mVideoWidth = it.heightPixels
        }

        playerView = PlayerView (context)
        playerState = 0
        this.context = context
        playerView?.background = ColorDrawable(Color.BLACK)
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL


        // Decoder fallback lets the renderer try another decoder when the preferred one fails to
        // initialise.
        exoPlayer = SimpleExoPlayer.Builder(context,DefaultRenderersFactory(context).setEnableDecoderFallback(true)).build()

        playerView?.player = exoPlayer

        playerView?.useController = false
        // A no-argument Handler binds to the constructing thread's looper, so progress ticks run
        // on that thread.
        progressHandler = Handler()


        playerListener = object : Player.Listener{
            override fun onIsPlayingChanged(isPlaying: Boolean) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            // Every error sets playerState to -1 and notifies the listener before the
            // code-specific handling below. Any other code gets no skip.
            override fun onPlayerError(error: PlaybackException) {
                Logger.error("Exoplayer Error")
                playerState = -1
                error.printStackTrace()
                vastViewListener?.onComplete()
                when (error.errorCode) {

                    // source and decoder failures: report them and continue with the next track
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
                    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
                    PlaybackException.ERROR_CODE_DECODING_FAILED -> {
                        // A failed item is skipped only when an ad unit id and a playlist exist.
                        // Otherwise the state stays at -1 and playback does not advance.
                        if (adUnitId != null && !TextUtils.isEmpty(adUnitId) && this@ExoPlayerView.context != null && playlistUrls != null) {
                            customParams?.let {
                                this@ExoPlayerView.context?.let { ctx ->
                                    ErrorEventLogger(ctx, isTestMode).reportAuthFailure(
                                        adUnitId,
                                        publisherId,
                                        sessionId,
                                        tagUrl,
                                        it,
                                        adPlacement,
                                        contentUrl, jioAdView
                                    )
                                }
                            }
                            if (exoPlayer != null) {
                                // C.INDEX_UNSET means the failing item was the last in the
                                // concatenated source, so the whole run is reported complete
                                // instead.
                                val nextWindowIndex = exoPlayer!!.getNextWindowIndex()
                                Logger.error("Playing next track :" + nextWindowIndex)
                                if (nextWindowIndex != C.INDEX_UNSET) {
                                    // Keeps currentTrackIndex in step with the seek target, so the
                                    // onTracksChanged bookkeeping counts from the new item.
                                    currentTrackIndex = nextWindowIndex
                                    // C.TIME_UNSET starts the next item at its default position.
                                    exoPlayer!!.seekTo(nextWindowIndex, C.TIME_UNSET)
                                    exoPlayer!!.prepare()

                                } else {
                                    playerState = 5 /*STATE_COMPLETE*/
                                    vastViewListener?.onStart()
                                }
                            }

                        } else {
                            playerState = -1
                            error.printStackTrace()
                        }

                    }
                }

            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        playerState = 0
                    }

                    Player.STATE_READY -> {
                        // Only the first READY after idle or preparing counts as prepared. Later
                        // READY states after buffering or seeking do not fire onPrepared again.
                        // With no listener set, the state stays where it was.
                        if (vastViewListener != null && (playerState == 0 || playerState == 1)) {
                            playerState = 2
                            vastViewListener?.onPrepared()
                        }
                    }

                    Player.STATE_ENDED -> {
                        playerState = 5 /*STATE_COMPLETE*/
                        vastViewListener?.onStart()
                    }
                }
            }


            override fun onTracksChanged(tracks: Tracks) {
                // Clears the cached duration so getDuration() reads it again for the new item.
                duration = -1
                if (playlistUrls != null) {
                    Logger.error("onTracksChanged $currentTrackIndex")
                    if (vastViewListener?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                        // For instream video, every track change whose index is above 0 and inside
                        // the playlist reports "complete" through onAdError before the new index
                        // is announced. The first item only gets onBufferUpdate.
                        if (currentTrackIndex > 0 && currentTrackIndex < playlistUrls!!.size) vastViewListener?.onAdError("complete")
                        vastViewListener?.onBufferUpdate(currentTrackIndex)
                        // currentTrackIndex counts track changes, so it runs one ahead of the item
                        // just announced. After items 0 and 1 have started it is 2.
                        currentTrackIndex++
                    } else if (vastViewListener?.getAdType() == JioAdView.AD_TYPE.CONTENT_STREAM || vastViewListener?.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE) {
                        vastViewListener?.onBufferUpdate(currentTrackIndex)
                        currentTrackIndex++
                    }

                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // Get the video width and height from the videoSize parameter
                mVideoHeight = videoSize.height
                mVideoWidth = videoSize.width
                Logger.error("mVideoHeight in exo size change $mVideoHeight")
                Logger.error("mVideoWidth in exo size change $mVideoWidth")
            }

        }

        exoPlayer?.addListener(playerListener!!)

    }

    // update playlist
    private fun updatePlaylist(newUrlList: ArrayList<String>?) {
        // Both branches write to playlistSource, so prepareMedia() must already have built it.
        // Entries are matched by position: a changed url at index i is swapped in place, and urls
        // past the current length are appended. Entries beyond the new list's length are kept, so
        // the playlist never shrinks. For example, [a, b, c] updated with [a, x] becomes [a, x,
        // c].
        if (newUrlList != null && exoPlayer!=null && playlistUrls!=null) {

            Logger.error("Inside update media for Pgm Ads")


            var index = 0
            for (url in newUrlList) {
                if(playlistUrls!!.size>index) {
                    if (playlistUrls!![index] != url) {
                        playlistSource!!.removeMediaSource(index)
                        playlistSource!!.addMediaSource(index, createMediaSource(url))
                        playlistUrls!![index] = url
                    }
                } else{
                    playlistSource!!.addMediaSource(index, createMediaSource(url))
                    playlistUrls!!.add(url)
                }
                index ++

            }


        } else if (playlistUrls == null && newUrlList != null) {
            Logger.error("update murl is null")
            playlistUrls = ArrayList()
            for (url in newUrlList) {
                playlistSource!!.addMediaSource(createMediaSource(url))
                playlistUrls!!.add(url)
            }
        }
        Logger.error("final playlist after updation ${playlistUrls?.size}")

    }

    //Check whether the given url is of hls type
    private fun isHlsUrl(url: String?): Boolean {
        if (!TextUtils.isEmpty(url)) {
            val hlsTypes = listOf("m3u8")
            // The query string is stripped and the last path segment taken. Only the part after
            // its last dot is compared, case-sensitively. For example, ".../live/index.m3u8?t=1"
            // gives "m3u8" and is HLS.
            val urlParts = url!!.split("\\?".toRegex()).toTypedArray()
            val parts = urlParts[0].split("/".toRegex()).toTypedArray()
            val nameParts = parts[parts.size - 1].split("\\.".toRegex()).toTypedArray()
            if (nameParts.size > 1) {
                return hlsTypes.contains(nameParts[nameParts.size - 1])
            }
        }
        return false
    }

    //Function creates the playlist with the given URLs
    private fun buildPlaylist() {



        // A fresh source replaces the old one on every prepare, so it holds exactly the current
        // playlistUrls. With no context it stays empty.
        playlistSource = ConcatenatingMediaSource()

        if (context != null && playlistUrls != null) {
            for (url in playlistUrls!!) {
                playlistSource?.addMediaSource(createMediaSource(url))
            }
        }

    }

    //Check whether the EXO player is active
    private fun isPlayerActive(): Boolean {
        // Active means states 2, 3, 4, 5 or 8. Error, idle and preparing are not active, and
        // neither is a view whose player was released.
        return exoPlayer != null && playerState != -1 && playerState != 0 && playerState != 1
    }

    //prepare EXO player
    private fun prepareMedia() {
        try {
            Logger.error("prepareMedia")
            if (exoPlayer != null) {
                duration = -1
                // Building and preparing are posted to the main looper, so playerState becomes 1
                // before the source exists. A caller that reads playlistSource right after this
                // returns may find it null or stale. The catch below only covers the posting, not
                // the posted block.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // The player is prepared paused. Playback begins only when start() sets
                    // playWhenReady.
                    exoPlayer!!.setPlayWhenReady(false)
                    buildPlaylist()
                    exoPlayer!!.prepare(playlistSource!!, true, false)
                }
                playerState = 1
            }
        } catch (e: Exception) {
            Logger.error("prepareMedia Exception")
            e.printStackTrace()
            playerState = -1
        }
    }

    //releases the EXO player
    private fun releasePlayer() {
        if (exoPlayer == null) {
            return
        }
        exoPlayer!!.setVideoTextureView(null)
        // The ad listener is cleared before stop(), so state callbacks raised while stopping reach
        // no ad listener.
        vastViewListener = null
        exoPlayer?.stop()
        exoPlayer?.release()
        playlistSource?.clear()
        playlistSource = null
        playerListener = null
        exoPlayer = null
        playerState = 0
        // A tick still queued on the handler then finds progressRunnable null in updateProgress()
        // and does nothing.
        progressRunnable = null
        progressHandler = null
        // After this the view cannot play again, because only the constructor creates a player.
        playerView = null
    }

    companion object {}

    // Stores the ad request parameters
    override fun load(
        adUnitId: String?,
        publisherId: String?,
        sessionId: String?,
        tagUrl: String?,
        customParams: Map<*, *>?,
        test: Boolean?,
        adIdentifier: String?,
        cdnLogInfo: CdnLogFlags?,
        adPlacement: String?,
        contentUrl: String?
    ) {
        this.adUnitId = adUnitId
        this.publisherId = publisherId
        this.sessionId = sessionId
        this.tagUrl = tagUrl
        this.customParams = customParams
        this.isTestMode = test
        this.adIdentifier = adIdentifier
        this.cdnLogInfo = cdnLogInfo
        this.adPlacement = adPlacement
        this.contentUrl = contentUrl

    }

    // Appends new urls to the playlist, or updates the playlist in place

    override fun playVideos(urls: ArrayList<*>?, isPlaylistUpdate:Boolean) {
        @Suppress("UNCHECKED_CAST") val urls = urls as ArrayList<String>?

        Logger.error("Inside update media. existing list size: ${playlistUrls?.size} updated list size: ${urls?.size}")
        try {
            // Appending runs only when the list is new or its size differs. Positions already
            // present are skipped without comparing urls. For example, existing [a, b] with urls
            // [a, b, c, d] appends c and d. Exactly one of this path and the update below runs,
            // chosen by isPlaylistUpdate.
            if ((urls != null) && exoPlayer != null && ((playlistUrls == null) || (playlistUrls!!.size != urls.size)) && !isPlaylistUpdate) {
                var index = 0
                for (url in urls) {
                    playlistUrls?.run {
                        if (index >= size) {
                            playlistSource!!.addMediaSource(createMediaSource(url))
                            add(url)
                        }

                    } ?: run {
                        playlistUrls = ArrayList()
                        playlistSource!!.addMediaSource(createMediaSource(url))
                        playlistUrls!!.add(url)

                    }
                    index++
                }
            }
            if (isPlaylistUpdate){
                updatePlaylist(urls)
            }
        } catch (e: Exception) {
            // Exceptions, including a missing playlistSource, are swallowed here and can leave the
            // playlist partly updated.
            e.printStackTrace()
        }
    }

    // Releases the player if it is active

    override fun reset() {
        if (isPlayerActive()) {
            releasePlayer()
            // State 8 is set after releasePlayer() has reset it to 0, marking that reset() did the
            // release.
            playerState = 8
            Logger.error("Unable to suspend video. Release Exo Player.")
        }
    }
    // Clears the references held by this view

    override fun destroy() {
        // Only references are dropped here. The player itself is released by reset() or prepare().
        displayMetrics = null
        playlistUrls = null
        customParams = null
        context = null
        jioAdView = null
    }

    /**
     * <p>
     * getCurrentPosition.
     * </p>
     *
     * @return an integer was provided
     */
    override fun getCurrentPosition(): Int {
        return if (isPlayerActive() && exoPlayer != null) {
            exoPlayer!!.getCurrentPosition().toInt()
        } else 0
    }

    /**
     * <p>
     * getDuration.
     * </p>
     *
     * @return an integer was provided
     */
    override fun getDuration(): Int {
        if (isPlayerActive()) {
            // A positive duration stays cached until a track change or prepare clears it. An
            // inactive player always gives -1.
            if (duration > 0) {
                return duration.toInt()
            }
            duration = exoPlayer?.getDuration() ?: -1
        } else duration = -1
        return duration.toInt()
    }

    // Method to return the status of the player

    override fun getPlayerState(): Int {
        return playerState
    }

    /**
     * <p>
     * getVolume.
     * </p>
     *
     * @return an integer was provided
     */
    override fun getVolume(): Int? {
        return exoPlayer?.getVolume()?.toInt() ?: 0
    }

    /**
     * <p>
     * isPlaying.
     * </p>
     *
     * @return boolean
     */
    override fun isPlaying(): Boolean {
        return isPlayerActive() && (exoPlayer?.isPlaying ?: false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.getDefaultSize(mVideoWidth, widthMeasureSpec)
        val height = View.getDefaultSize(mVideoHeight, heightMeasureSpec)
        var orientation = 0
        var targetWidth: Int
        var targetHeight: Int
        if (Utility.isInPIPMode(context)) {
            if (mVideoWidth > 0 && mVideoHeight > 0) {

                targetWidth = width
                targetHeight = height
                // Cross-multiplying compares aspect ratios without division. For a 1920x1080 video
                // in a 1080x1920 space, 1920*1920 > 1080*1080, so the height becomes
                // 1080*1080/1920 = 607.
                if (mVideoWidth * targetHeight > targetWidth * mVideoHeight) {
                    targetHeight = targetWidth * mVideoHeight / mVideoWidth
                } else if (mVideoWidth * targetHeight < targetWidth * mVideoHeight) {
                    targetWidth = targetHeight * mVideoWidth / mVideoHeight
                }
            } else {
                targetWidth = width
                targetHeight = height
            }
            setMeasuredDimension(targetWidth, targetHeight)
        } else {

            if (context != null) {
                orientation = context!!.resources.configuration.orientation
            }

            // Aspect-fit sizing applies only in picture-in-picture or in portrait full screen.
            if (orientation == Configuration.ORIENTATION_PORTRAIT && fullScreen) {


                if (mVideoWidth > 0 && mVideoHeight > 0) {

                    targetWidth = width
                    targetHeight = height
                    if (mVideoWidth * targetHeight > targetWidth * mVideoHeight) {
                        targetHeight = targetWidth * mVideoHeight / mVideoWidth
                    } else if (mVideoWidth * targetHeight < targetWidth * mVideoHeight) {
                        targetWidth = targetHeight * mVideoWidth / mVideoHeight

                    }
                } else {
                    targetWidth = width
                    targetHeight = height
                }
                setMeasuredDimension(targetWidth, targetHeight)
            } else {
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
            }
        }

    }
// pause

    override fun pause() {

        if (exoPlayer != null) {
            // Only an actually playing player is paused. A buffering one keeps playWhenReady.
            if (exoPlayer!!.isPlaying()) {
                Logger.error("exoplayer pause ")
                exoPlayer!!.setPlayWhenReady(false)
                playerState = 4

            }
        }
    }

    /**
     * <p>
     * seekTo.
     * </p>
     *
     * @param position a {@link long} object.
     */
    override fun seekTo(position: Long) {
        val msec: Int
        msec = position.toInt()
        if (isPlayerActive()) {
            // The seek is skipped when the target equals the last recorded position. The position
            // is recorded even while inactive.
            if (mSeekWhenPrepared != msec) {
                exoPlayer?.run {
                    seekTo(position)
                }

            }
        }
        mSeekWhenPrepared = msec
    }

    /**
     * <p>
     * setFullScreen.
     * </p>
     *
     * @param flag a boolean value
     */
    override fun setFullScreen(flag: Boolean) {
        this.fullScreen = flag
    }

    /**
     * <p>
     * setJioVastViewListener.
     * </p>
     *
     * @param listener an object of {@link VideoAdListener}
     */
    override fun setJioVastViewListener(listener: VideoAdListener?) {
        vastViewListener = listener
    }

    fun getObjectNo(): Int {
        return 1
    }

    /**
     * <p>
     * setObjectNo.
     * </p>
     *
     * @param objectNo an integer was provided
     */
    override fun setObjectNo(objectNo: Int) {

    }

    /**
     * <p>
     * setVideoURI.
     * </p>
     *
     * @param url a {@link String} object.
     */
    override fun setVideoURI(url: String?) {

        playlistUrls = ArrayList()
        if (url != null) {
            playlistUrls?.add(url)
        }
        invalidate()
        requestLayout()
        prepareMedia()
    }

    /**
     * <p>
     * setVideoURIs.
     * </p>
     *
     * @param urls a {@link ArrayList} object.
     */
    override fun setVideoURIs(urls: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST") val urls = urls as ArrayList<String>?
        mSeekWhenPrepared = 0
        playlistUrls = ArrayList()
        if (urls != null) {
            playlistUrls?.addAll(urls)
        }
        invalidate()
        requestLayout()
        prepareMedia()
    }

    /**
     * <p>
     * setVolume.
     * </p>
     *
     * @param volume a float value
     */
    override fun setVolume(volume: Float) {
        exoPlayer?.run {
            this.volume = volume.toFloat()
        }
    }

    /**
     * <p>
     * start.
     * </p>
     */
    override fun start() {
        Logger.error("exoplayer start ")
        playerView?.run {
            player = exoPlayer
        }
        invalidate()
        requestLayout()
        exoPlayer?.setVideoSurfaceView(this)
        exoPlayer?.setPlayWhenReady(true)
        playerState = 3
        Logger.error("mVideoHeight: " + mVideoHeight)
        Logger.error("mVideoWidth: " + mVideoWidth)
        // Restarts the progress tick loop that stops at idle or end.
        updateProgress()
    }

    // Creates an HLS or a progressive media source for the given url
    private fun createMediaSource(url: String?): MediaSource {
        val mediaSource: MediaSource
        val mediaitem = MediaItem.fromUri(Uri.parse(url))
        if (isHlsUrl(url)) {
            // DefaultDataSource reads http(s), file, asset and content URIs. Both branches require
            // context to be non-null.
            val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context!!)
            mediaSource =
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaitem)
        } else {
            val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context!!)
            mediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaitem)
        }
        return mediaSource
    }

    // Stops and releases the player
    override fun prepare() {
        try {
            if (exoPlayer != null) {
                if (exoPlayer!!.isPlaying) exoPlayer!!.stop()
                releasePlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("Error while releasing exo player")
        }
    }

    override fun onTrackballEvent(event: MotionEvent): Boolean {
        return false
    }


    // Enables looping for custom native, content stream and dynamic display ads
    override fun stop() {
        if (vastViewListener?.getAdType() == JioAdView.AD_TYPE.CUSTOM_NATIVE || vastViewListener?.getAdType() == JioAdView.AD_TYPE.CONTENT_STREAM || vastViewListener?.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            Logger.error("setLooping of ExoPlayer is called")
            // REPEAT_MODE_ONE repeats the current item indefinitely. Other ad types are left
            // unchanged.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
        }
    }

    override fun release() {

    }

}
