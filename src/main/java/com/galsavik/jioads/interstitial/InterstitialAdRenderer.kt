/*
 * Drives one interstitial ad from preparation to display and teardown. For VIDEO, and for NATIVE
 * when the controller reports native support, attachAdView builds a video player view, routes its
 * events to an internal VideoAdListener and starts a CountDownTimer that abandons the ad if the
 * player is not prepared in time. showAd (STATIC, COMPANION, NATIVE) or displayVideo (VIDEO) then
 * closes any interstitial activity still alive, puts the shared objects into the
 * AdControllerHolder singleton and starts JioInterstitalAdActivity or JioVastInterstitialActivity
 * with layout ids and ad parameters as intent extras. The activities hand their contexts back
 * through the setAlive methods so forceCloseAd2 can close them, and cleanUp cancels the timer and
 * drops the player, view and listener references.
 */
package com.galsavik.jioads.interstitial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.CountDownTimer
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.VideoAdListener
import com.galsavik.jioads.common.listeners.VideoPlayerListener
import com.galsavik.jioads.controller.AdControllerHolder
import com.galsavik.jioads.controller.ErrorEventLogger
import com.galsavik.jioads.controller.JioAdViewController
import com.galsavik.jioads.controller.JioVastAdController
import com.galsavik.jioads.controller.UserAgentProvider
import com.galsavik.jioads.instreamads.ExoPlayerView
import com.galsavik.jioads.instreamads.InstreamVideoPlayer
import com.galsavik.jioads.instreamads.JioInstreamVideoView
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.io.Serializable

/**
 * One instance serves one ad spot; attachAdView must run before displayVideo, because the player
 * views that the video path puts into AdControllerHolder are only created in prepareVideoView.
 */
class InterstitialAdRenderer {

    /**
     * Picks the launch path: STATIC and COMPANION go to the HTML activity, NATIVE to the same
     * activity in native mode, VIDEO to the VAST activity; AUDIO falls into the empty else
     * branches and nothing is launched.
     */
    enum class InterstitialType {
        NATIVE,
        STATIC,
        VIDEO,
        COMPANION,
        AUDIO
    }

    private val context: Context
    /**
     * Set by the running JioInterstitalAdActivity and cast back to that type in forceCloseAd2, so
     * only that activity should be stored here.
     */
    private var aliveInterstitialActivityContext: Context? = null
    /**
     * Set by the running JioVastInterstitialActivity and cast back to that type in forceCloseAd2.
     */
    private var aliveVastActivityContext: Context? = null
    private var adView: JioAdView? = null
    private var adSpotId: String? = null
    /**
     * Stored by showAd and sent as a string extra by initWebView.
     */
    private var adData: Any? = null
    /**
     * Points to the same object as nativeView or instreamView, depending on which player
     * prepareVideoView built.
     */
    private var videoView: InstreamVideoPlayer? = null
    private var nativeView: ExoPlayerView? = null
    private var instreamView: JioInstreamVideoView? = null
    /**
     * Decided once per prepareVideoView call; it also decides which AdControllerHolder slot
     * receives the player in the native and video paths.
     */
    private var exoPlayerEnabled: Boolean = false
    private var videoListener: VideoPlayerListener? = null
    private var interstitialType: InterstitialType?
    private var jioAdViewListener: AdViewController?
    private var jioAdViewController: JioAdViewController?
    private var isPrepared: Boolean = false
    /**
     * Non-null only between startMediaTimeout and the first of prepare, completion, timeout or
     * cleanUp.
     */
    private var mediaTimer: CountDownTimer? = null
    /**
     * All six layout ids stay -1 until showAd or displayVideo copies the caller's values in, and
     * they are passed to the activity unchanged.
     */
    private var vastPortraitLayoutId = -1
    private var vastLandscapeLayoutId = -1
    private var htmlPortraitLayoutId = -1
    private var htmlLandscapeLayoutId = -1
    private var nativePortraitLayoutId = -1
    private var nativeLandscapeLayoutId = -1
    /**
     * Passed as the "ccbString" extra to every activity this class starts.
     */
    private var ccbString: String
    private var adPlayer: JioVastAdController? = null
    /**
     * Handed to the VAST activity as a Serializable extra; an empty or null list makes
     * initVideoView stop before anything is launched.
     */
    private var videoUrlList:List<*>? = null
    /**
     * Sent to the VAST activity only when the controller's getRwinValue() is non-null.
     */
    private var rewardAmount:Long? = 0L

    /**
     * Full constructor used when a VAST controller, video URL list and reward amount are
     * available.
     */
    constructor(
        context: Context,
        adSpotId: String?,
        interstitialType: InterstitialType?,
        jioAdViewController: JioAdViewController,
        jioAdViewListener: AdViewController?,
        adPlayer: JioVastAdController?,
        videoUrlList: List<*>?,
        rewardAmount: Long?,
        ccbString: String,
        ){
        this.context = context
        this.adSpotId = adSpotId
        this.interstitialType = interstitialType
        this.jioAdViewController = jioAdViewController
        this.jioAdViewListener = jioAdViewListener
        this.ccbString = ccbString
        this.adPlayer = adPlayer
        this.videoUrlList = videoUrlList
        this.rewardAmount = rewardAmount

    }

    /**
     * Shorter constructor: adPlayer and videoUrlList stay null and rewardAmount stays 0, so
     * prepareVideoView finds no video URL and initVideoView stops at its empty-list check.
     */
    constructor(context: Context,adSpotId: String?,type:InterstitialType?,jioAdViewController:JioAdViewController,jioAdViewListe:AdViewController?,ccbString: String) {
        this.context = context
        this.adSpotId = adSpotId
        interstitialType = type
        this.jioAdViewController = jioAdViewController
        this.jioAdViewListener = jioAdViewListe
        this.ccbString = ccbString
    }

    /**
     * Receives events from whichever player prepareVideoView built; progress, state and completion
     * events reach the external videoListener only while the ad listener's isLoaded() returns
     * false.
     */
    private val jioVastPlayerListener = object : VideoAdListener {

        override fun onStart(){
            videoListener?.onStart()
        }

        // After forwarding completion, and only while isEnded() is false, this cancels the media
        // timer, reports an error through adPlayer when one is set and then runs cleanUp.
        override fun onComplete(){
            if (jioAdViewListener != null && !jioAdViewListener!!.isLoaded() ) {
                videoListener?.onComplete()
                // Reached only when the first isLoaded() check passed; the null check is repeated
                // because the listener field is mutable.
                if (jioAdViewListener != null && !jioAdViewListener!!.isEnded()) {
                    if (mediaTimer != null) {
                        mediaTimer?.cancel()
                        mediaTimer = null
                    }
                    if (adPlayer != null) {
                        Logger.printer.debug("prepareVideo error")
                        val jioAdError: JioAdError =
                            JioAdError.getJioAdError(JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED)
                        jioAdError.errorDescription = "Player preparation failed"
                        adPlayer?.let {
                            it.reportError(
                                jioAdError,
                                "Player preparation failed for Interstitial Ad in JioInterstitialAdView-onError"
                            )
                        }
                    }
                    // Clears jioAdViewListener among other fields, so later events from this
                    // player find a null listener and are dropped by the outer guards.
                    cleanUp()
                }
            }
        }

        override fun getAdType(): JioAdView.AD_TYPE {
            return JioAdView.AD_TYPE.INTERSTITIAL
        }

        // Marks preparation as done, stops the timeout and asks the ad listener to hide the ad.
        override fun onPrepared() {
            if (jioAdViewListener != null && !jioAdViewListener!!.isLoaded()) {
                // Must precede the onFinish call below; with isPrepared still false, onFinish
                // would treat the prepare as a timeout and clean up.
                isPrepared = true
                if (mediaTimer != null) {
                    // Calling onFinish directly runs the timer body at once; because isPrepared is
                    // already true its timeout branch does nothing, and cancel then stops further
                    // ticks.
                    mediaTimer?.onFinish()
                    mediaTimer?.cancel()
                    mediaTimer = null
                }
                jioAdViewListener?.hideAd()
            }
        }

        // Progress values are passed through untouched; nothing here keeps or rescales them.
        override fun onProgress(mill: Long, progress: Long) {
            if (jioAdViewListener != null && !jioAdViewListener!!.isLoaded()) {
                videoListener?.onProgress(mill, progress)
            }
        }

        override fun onAdError(errorMsg: String) {
            // No-op
        }

        override fun onAdResult(isResultOkay: Boolean, errorCode: String, errorMsg: String) {
            // No-op
        }

        override fun onAdSkip() {
            // No-op
        }

        override fun onAdClick() {
            // No-op
        }

        override fun onAdDismiss() {
            // No-op
        }

        // Play/pause changes are forwarded under the same isLoaded() guard as progress.
        override fun onPlayStateChanged(playWhenReady: Boolean) {
            if (jioAdViewListener != null && !jioAdViewListener!!.isLoaded()) {
                videoListener?.onPlayStateChanged(playWhenReady)
            }
        }

        override fun onBufferUpdate(percentage: Int) {

        }

    }

    /**
     * Starts only when both adView and its mediaTimeout are set; otherwise no timer exists and a
     * player that never prepares is not timed out here.
     */
    private fun startMediaTimeout() {
        if (adView != null && adView!!.mediaTimeout != null) {
            Logger.printer.info("Ad timeout in seconds : ${adView?.mediaTimeout}")
            // mediaTimeout is in seconds; for example 10 becomes 10000 ms, giving about ten
            // one-second ticks that only log which player is being prepared.
            val mediaTimeoutMillis = adView?.mediaTimeout!! * 1000
            mediaTimer = object : CountDownTimer(mediaTimeoutMillis.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    exoPlayerEnabled.let {
                        if (it)
                            Logger.printer.debug("$adSpotId: JioInterstitialAdView ExoPlayer is getting prepared...")
                        else
                            Logger.printer.debug("JioInterstitialAdView MediaPlayer is getting prepared...")
                    }
                }

                // Treats the ad as timed out only if the listener is still not loaded and
                // onPrepared has not run yet.
                override fun onFinish() {
                    if (jioAdViewListener != null && !jioAdViewListener!!.isLoaded() &&
                        !isPrepared) {
                        Logger.printer.debug("$adSpotId: JioInterstitialAdView Video Timed out")
                        // The first media URL of the ad, if any, is reported with the ad spot,
                        // request URL, user agent and ad view metadata; with no URL the report is
                        // skipped but cancellation still happens.
                        val mediaFileUrl = adPlayer?.getAdMediaUrl(0)
                        mediaFileUrl?.let {
                            ErrorEventLogger(context, jioAdViewListener?.isExpanded()).reportPaymentError(
                                it, adSpotId,
                                jioAdViewListener?.getAdUrl(),
                                UserAgentProvider.getUserAgent(),
                                adView?.metaData, adView?.packageName,
                                jioAdViewListener?.buildUrl(null, null), adView
                            )
                        }
                        // Reports ERROR_TIMEOUT and then tears everything down through cleanUp.
                        cancelVideoPreparing()
                    }

                }
            }
            mediaTimer?.start()
        }
    }

    /**
     * Any exception from error reporting or cleanUp is caught and ignored, so the timer callback
     * never throws.
     */
    private fun cancelVideoPreparing() {
        Logger.printer.debug("$adSpotId: JioInterstitialAdView cancelVideoPreparing")
        try {
            if (adPlayer != null) {
                val jioAdError: JioAdError =
                    JioAdError.getJioAdError(JioAdErrorType.ERROR_TIMEOUT)
                jioAdError.errorDescription = "Video Ad Timeout Error"
                adPlayer?.let {
                    it.reportError(
                        jioAdError,
                        "Player failed to prepare because of timeout for Interstitial ads"
                    )
                }
            }
            // Runs even when adPlayer is null, so the timeout always ends with cleanup unless
            // reporting throws first.
            cleanUp()
        } catch (e: Exception) {
        }
    }

    /**
     * Launches the native interstitial activity and, when native ads are supported, publishes the
     * prepared player through AdControllerHolder.
     */
    private fun initNativeView() {
        try {

            // The holder is a shared singleton; whatever is assigned here replaces values left by
            // an earlier ad.
            val adControllerHolder = AdControllerHolder.singleton
            adControllerHolder?.playbackController = jioAdViewController
            adControllerHolder?.adView = adView
            adControllerHolder?.adEventListener = jioAdViewListener
            adControllerHolder?.interstitialAd = this@InterstitialAdRenderer
            val intent = Intent(context, JioInterstitalAdActivity::class.java)
            intent.putExtra("adType", "native")
            intent.putExtra("adSpotId", adSpotId)
            intent.putExtra("ccbString", ccbString)
            intent.putExtra("nativePortraitLayoutId", nativePortraitLayoutId)
            intent.putExtra("nativeLandscapeLayoutId", nativeLandscapeLayoutId)
            intent.putExtra("screen_orientation", jioAdViewController?.getAdParam("ao"))
            intent.putExtra("close_delay", jioAdViewController?.getIntParam("skd"))
            // NEW_TASK lets startActivity work when context is not an Activity; REORDER_TO_FRONT
            // brings an existing instance of the activity forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            context.startActivity(intent)
            // Without native support attachAdView built no player, so the listener's state is
            // reset instead of handing over a view.
            if (jioAdViewListener != null && jioAdViewController != null && !jioAdViewController!!.isNativeAdSupported()) {
                jioAdViewListener?.resetState()
            } else if (jioAdViewController != null && jioAdViewController!!.isNativeAdSupported()) {
                if (exoPlayerEnabled) {
                    adControllerHolder?.instreamAd = nativeView
                }else {
                    adControllerHolder?.instreamAdController = instreamView
                }
            }
            // Turns off the launch transition on the hosting Activity, whether it is the context
            // itself or the base of a MutableContextWrapper; other context types get the default
            // transition.
            if (context is MutableContextWrapper) {
                if ((context as MutableContextWrapper).baseContext is Activity) {
                    ((context as MutableContextWrapper).baseContext as Activity).overridePendingTransition(
                        0,
                        0
                    )
                }
            } else if (context is Activity) {
                (context as Activity).overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            // Any failure while launching is reported as a rendition error, but only if adPlayer
            // is set.
            val jioAdError = JioAdError.getJioAdError(JioAdErrorType.ERROR_RENDITION_ERROR)
            jioAdError.errorDescription = "Interstitial native Ad Error"
            adPlayer?.let {
                it.reportError(
                    jioAdError,
                    "Exception inside InitNativeView"
                )
            }
        }
    }


    //vast
    private fun initVideoView() {

        try {
            Logger.printer.debug("Inside initVideoView")

            // Nothing is launched when there is no video URL list; the error goes through
            // adPlayer, so with a null adPlayer it is only logged.
            if (videoUrlList.isNullOrEmpty()) {
                Logger.printer.logError("$adSpotId: Video list empty")
                val jioAdError: JioAdError = JioAdError.getJioAdError(JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED)
                adPlayer?.let {pl->
                    pl.reportError(jioAdError,"Video list is empty inside interstitial Ad")
                }
                return
            }
        //check om sdk availabilty start

        val omSdkIsAvailable = Utility.ifOmSdkIsAvailable()

        // When the OM SDK is present and the VAST ad view has a helper, the JioAdView is
        // registered with its ad session before the activity starts.
        if (omSdkIsAvailable) {
            if (adPlayer?.getAdView()!!.omHelper != null) {
                adPlayer?.getAdView()!!.omHelper?.getAdSession()?.registerAdView(adView)
            }
        }
        //check om sdk availabilty end

            val adControllerHolder = AdControllerHolder.singleton
            // Unlike the native and HTML paths, playbackController is not assigned here, so the
            // holder keeps whatever value it already had.
            adControllerHolder?.adEventListener = jioAdViewListener
            adControllerHolder?.adView = adView
            adControllerHolder?.interstitialAd = this@InterstitialAdRenderer
            // Passes the player built by prepareVideoView; if attachAdView was not called first, a
            // null view is stored.
            if (exoPlayerEnabled) {
                adControllerHolder?.instreamAd = nativeView
            }else {
                adControllerHolder?.instreamAdController = instreamView
            }

            val intent = Intent(context, JioVastInterstitialActivity::class.java)
            intent.putExtra("video_url", adPlayer?.getVideoUrl(0))

            intent.putExtra("adSpotId", adView?.adSpotId)
            intent.putExtra("close_delay", jioAdViewController?.getIntParam("skd"))
            // A list that is not Serializable at runtime makes this cast throw, which the catch
            // below turns into a rendition error.
            intent.putExtra("videoUrlList", videoUrlList as Serializable?)
            intent.putExtra("vastPortraitLayoutId", vastPortraitLayoutId)
            intent.putExtra("vastLandscapeLayoutId", vastLandscapeLayoutId)
            intent.putExtra(
                "prevOrientation",
                context.resources.configuration.orientation
            )
            intent.putExtra("screen_orientation", jioAdViewController?.getIntParam("ao"))
            // The reward extra is only added when the controller has a reward value, so the
            // activity can treat its absence as a non-reward ad.
            if (jioAdViewController?.getRwinValue() != null){
                intent.putExtra("rewardAmount", rewardAmount)
            }
            intent.putExtra("ccbString", ccbString)
            // Same flags as the native and HTML paths, so a non-Activity context can launch and a
            // live instance is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            context.startActivity(intent)
            Logger.printer.debug("$adSpotId startActivity fired")
            if (context is MutableContextWrapper) {
                if ((context as MutableContextWrapper).baseContext is Activity) {
                    ((context as MutableContextWrapper).baseContext as Activity).overridePendingTransition(
                        0,
                        0
                    )
                }
            } else if (context is Activity) {
                (context as Activity).overridePendingTransition(0, 0)
            }

        }catch(e:Exception){
            val jioAdError = JioAdError.getJioAdError(JioAdErrorType.ERROR_RENDITION_ERROR)
            jioAdError.errorDescription = "Interstitial Video Ad Error"
            adPlayer?.let {
                it.reportError(
                    jioAdError,
                    "Exception while init"
                )
            }

        }

    }

    /**
     * Launches the HTML interstitial activity for STATIC and COMPANION ads with the markup stored
     * by showAd.
     */
    private fun initWebView() {

        try {
            Logger.printer.debug("Inside initWebview")

            val adControllerHolder = AdControllerHolder.singleton
            adControllerHolder?.playbackController = jioAdViewController
            adControllerHolder?.adView = adView
            adControllerHolder?.adEventListener = jioAdViewListener
            adControllerHolder?.interstitialAd = this@InterstitialAdRenderer
            val intent = Intent(context, JioInterstitalAdActivity::class.java)
            intent.putExtra("adType", "html")
            // A null adData is sent as the text "null", since Kotlin's toString on a null
            // reference returns that.
            intent.putExtra("adData", adData.toString())
            // COMPANION ads open as an end card; STATIC ads do not.
            intent.putExtra("isEndCard", (interstitialType == InterstitialType.COMPANION))
            intent.putExtra("ccbString", ccbString)
            intent.putExtra("htmlPortraitLayoutId", htmlPortraitLayoutId)
            intent.putExtra("htmlLandscapeLayoutId", htmlLandscapeLayoutId)
            intent.putExtra("close_delay", jioAdViewController?.getIntParam("skd"))
            intent.putExtra("screen_orientation", jioAdViewController?.getAdParam("ao"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            context.startActivity(intent)
            Logger.printer.debug("$adSpotId startActivity fired")
            if (context is MutableContextWrapper) {
                if ((context as MutableContextWrapper).baseContext is Activity) {
                    ((context as MutableContextWrapper).baseContext as Activity).overridePendingTransition(
                        0,
                        0
                    )
                }
            } else if (context is Activity) {
                (context as Activity).overridePendingTransition(0, 0)
            }


        }catch (e: Exception) {
            val jioAdError = JioAdError.getJioAdError(JioAdErrorType.ERROR_RENDITION_ERROR)
            jioAdError.errorDescription = "Interstitial HTML Ad Error"
            adPlayer?.let {
                it.reportError(
                    jioAdError,
                    "Exception occured in initWebView"
                )
            }
            // On a failed HTML launch the controller's refresh is also stopped, which the native
            // and video paths do not do.
            jioAdViewController?.stopRefresh()
        }
    }

    /**
     * Called by JioInterstitalAdActivity so forceCloseAd2 can close it later; cleanUp sets it back
     * to null.
     */
    fun setAliveInterstitialActivityContext(context: Context) {
        Logger.printer.debug("$adSpotId: setting aliveInterstitialActivityContext")
        this.aliveInterstitialActivityContext = context
    }

    /**
     * Called by JioVastInterstitialActivity so forceCloseAd2 can close it later; cleanUp sets it
     * back to null.
     */
    fun setAliveVastActivityContext(context: Context) {
        Logger.printer.debug("$adSpotId: setting aliveVastActivityContext")
        this.aliveVastActivityContext = context
    }


    /**
     * Stores the view and, for VIDEO or natively supported NATIVE types, starts caching the video
     * at once; other types only keep the view.
     */
    fun attachAdView(adView: JioAdView?) {
        this.adView = adView
        when (interstitialType) {
            InterstitialType.VIDEO -> {
                prepareVideoView()
            }
            // NATIVE without native support prepares no player, which initNativeView handles by
            // resetting the listener state.
            InterstitialType.NATIVE -> {
                if( jioAdViewController != null && jioAdViewController!!.isNativeAdSupported()) {
                    prepareVideoView()
                }
            }
            else -> {
            }
        }
    }


    fun setVideoListener(jioInterstitialVideoListener: VideoPlayerListener) {
        videoListener = jioInterstitialVideoListener
    }

    /**
     * Returns null after cleanUp, which clears this listener.
     */
    fun getVideoListener(): VideoPlayerListener? {
        return videoListener
    }

    fun setInterstitialType(interstitialType: InterstitialType) {
        this.interstitialType = interstitialType
    }

    /**
     * Builds a player, connects it to jioVastPlayerListener, gives it the first VAST video URL and
     * starts the preparation timeout.
     */
    private fun prepareVideoView() {
        // ExoPlayerView is chosen only when the listener exists and isCompleted() is true; a null
        // listener yields JioInstreamVideoView.
        exoPlayerEnabled = jioAdViewListener?.isCompleted() == true
        if (exoPlayerEnabled) {
            videoView = ExoPlayerView(context, adView)
            nativeView = videoView as ExoPlayerView?
        } else {
            videoView = JioInstreamVideoView(context, adView)
            instreamView = videoView as JioInstreamVideoView?
        }
        videoView?.setJioVastViewListener(jioVastPlayerListener)

        // With a null adPlayer this is null, no URI is set and only the timeout runs.
        val videoUrl = adPlayer?.getVideoUrl(0)
        Logger.printer.debug("$adSpotId: JioInterstitialAdView caching with $videoUrl")
        if (!TextUtils.isEmpty(videoUrl)) {
            // leading and trailing control characters and spaces are stripped from the url
            videoView?.setVideoURI(videoUrl!!.trim { it <= ' ' })
        }
        // Started after setVideoURI, so the countdown covers the whole preparation that call
        // begins.
        startMediaTimeout()
    }

    //Start activity here for html
    fun showAd(adData: Any?, htmlPortraitLayoutId:Int, htmlLandscapeLayoutId:Int) {
        // Kept even when the type is VIDEO or AUDIO, in which case nothing below uses it.
        this.adData = adData
        // A still-open interstitial of either kind is closed first, so a new ad never opens over
        // an old one.
        if (JioInterstitalAdActivity.isAlive() || JioVastInterstitialActivity.isAlive()) {
            forceCloseAd2()
        }
        // The two layout ids are stored as HTML or native ids depending on the type; VIDEO and
        // AUDIO fall through and nothing is launched.
        when(interstitialType){
            InterstitialType.STATIC, InterstitialType.COMPANION -> {
                this.htmlPortraitLayoutId = htmlPortraitLayoutId
                this.htmlLandscapeLayoutId = htmlLandscapeLayoutId
                initWebView()
            }
            InterstitialType.NATIVE -> {
                nativePortraitLayoutId = htmlPortraitLayoutId
                nativeLandscapeLayoutId = htmlLandscapeLayoutId
                initNativeView()
            }
            else -> {
            }
        }

    }

    //Start activity here for vast
    fun displayVideo(vastPortraitLayoutId: Int, vastLandscapeLayoutId: Int) {
        // Closes any live interstitial before launching, as showAd does.
        if (JioInterstitalAdActivity.isAlive() || JioVastInterstitialActivity.isAlive()) {
            forceCloseAd2()
        }

        // Only VIDEO ads are shown here; other types just lose the live activities closed above.
        if (interstitialType == InterstitialType.VIDEO) {
            this.vastPortraitLayoutId = vastPortraitLayoutId
            this.vastLandscapeLayoutId = vastLandscapeLayoutId
            initVideoView()

        }
    }

    /**
     * Drops the timer, players, controller, views and listeners so they can be released; context,
     * adSpotId, adData and the type are kept.
     */
    fun cleanUp() {

        Logger.printer.debug("$adSpotId: JioInterstitialAdView cleanUp")
        try {
            // Clearing these first means forceCloseAd2 can no longer close an activity that is
            // still showing after cleanup.
            aliveVastActivityContext = null
            aliveInterstitialActivityContext = null
            mediaTimer?.let {
                it.cancel()
                mediaTimer = null
            }
            // Because videoView shares its object with nativeView or instreamView, that player
            // gets prepare and reset both here and again through the field further down.
            videoView?.let {
                it.prepare()
            }
            videoView?.let {
                it.reset()
            }
            adPlayer = null
            videoView = null
            nativeView?.let {
                it.prepare()
            }
            nativeView?.let {
                it.reset()
            }
            nativeView = null
            instreamView?.let {
                it.prepare()
            }
            instreamView?.let {
                it.reset()
            }
            instreamView = null
            // Once these are null, later player callbacks are stopped by the listener guards and
            // the launch methods hand nulls to the holder.
            jioAdViewController = null
            adView?.setOnKeyListener(null)
            adView = null
            videoUrlList = null
            jioAdViewListener = null
            videoListener = null
        } catch (e: Exception) {
          	// An exception stops the sequence, so fields after the failing step keep their values.
          	Logger.printer.logError("Exception while doing cleanUp.Error: ${e.stackTrace}")
        }


    }


    /**
     * Closes whichever interstitial activity is both alive and registered through its setAlive
     * method, then forgets its context so it is not closed twice.
     */
    fun forceCloseAd2() {
        Logger.printer.debug("${adView?.adSpotId} : inside forceCloseAd()")
        // An activity that is alive but never called setAliveInterstitialActivityContext, or was
        // cleared by cleanUp, is left open.
        if (JioInterstitalAdActivity.isAlive() && aliveInterstitialActivityContext != null) {
            (aliveInterstitialActivityContext as JioInterstitalAdActivity).closeAd()
            aliveInterstitialActivityContext = null
        }

        if(JioVastInterstitialActivity.isAlive() && aliveVastActivityContext != null) {
            (aliveVastActivityContext as JioVastInterstitialActivity).closeAd2()
            aliveVastActivityContext = null
        }
    }
}
