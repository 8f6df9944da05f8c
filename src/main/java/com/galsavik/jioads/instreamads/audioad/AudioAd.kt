package com.galsavik.jioads.instreamads.audioad

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.common.listeners.VideoAdListener
import com.galsavik.jioads.controller.JioVastAdController

/**
 * An in-stream audio ad: plays the VAST ad's audio file with JioInstreamAudioExoPlayer and shows
 * the companion image (or the given placeholder) in the app's companion container.
 */
class AudioAd(
    private val context: Context,
    private val bundle: Bundle,
    private val vastController: JioVastAdController,
    private val adListener: AdViewController?,
    private val isCached: Boolean,
    private val ccbValue: String?
) {
    private val player: AudioAdPlayer = JioInstreamAudioExoPlayer(context)
    private var container: ViewGroup? = null
    private var adView: JioAdView? = null
    private var started = false

    /** The ad's length in seconds, once known. */
    var duration: Int? = null
        private set

    fun configure(container: ViewGroup?, width: Int, height: Int, adIcon: Drawable?, placeholderDrawable: Drawable?) {
        setAudioContainer(container, width, height, adIcon, placeholderDrawable)
    }

    fun setAudioContainer(container: ViewGroup?, width: Int, height: Int, adIcon: Drawable?, placeholderDrawable: Drawable?) {
        this.container = container
        container ?: return
        val image = ImageView(context)
        image.setImageDrawable(adIcon ?: placeholderDrawable)
        container.removeAllViews()
        container.addView(image, ViewGroup.LayoutParams(width, height))
    }

    fun attachView(adView: JioAdView) {
        this.adView = adView
    }

    /** Loads the audio; the listener hears PREPARED (hideAd) once it can play. */
    fun startPlayback() {
        val url = vastController.getVideoUrl(0)
        if (url.isNullOrEmpty()) {
            val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            error.errorDescription = "Audio ad has no media"
            adListener?.reportError(error, false, CdnLogEntry.Priority.HIGH, null, "startPlayback", "AudioAd", "")
            return
        }
        player.setJioVastViewListener(listener)
        player.setVideoURI(url)
    }

    fun play() = start()

    fun start() {
        started = true
        player.start()
        adListener?.start()
    }

    fun getCurrentPosition(): Int? = player.getCurrentPosition()

    fun release() {
        player.isEnded()
        container?.removeAllViews()
    }

    private val listener = object : VideoAdListener {
        override fun onPrepared() {
            if (!started) adListener?.hideAd()
        }

        override fun onProgress(totalDuration: Long, currentPos: Long) {
            if (totalDuration > 0) duration = (totalDuration / 1000).toInt()
        }

        override fun onStart() {
            adListener?.complete()
            adListener?.finishAd()
        }

        override fun onComplete() {
            val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_PLAYER_PREPARATION_FAILED)
            error.errorDescription = "Audio player failed"
            adListener?.reportError(error, true, CdnLogEntry.Priority.HIGH, null, "AudioAd", "AudioAd", "")
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {}
        override fun onAdError(error: String?) = onComplete()
        override fun onAdResult(isResultOkay: Boolean, errorCode: String?, errorMsg: String?) {}
        override fun onBufferUpdate(percentage: Int) {}
        override fun onAdDismiss() {
            adListener?.finishAd()
        }

        override fun getAdType(): JioAdView.AD_TYPE? = adView?.adType
        override fun onAdClick() {}
        override fun onAdSkip() {
            adListener?.finishAd()
        }
    }
}
