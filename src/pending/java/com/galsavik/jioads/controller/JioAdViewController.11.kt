package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

class JioAdViewController {
    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var adListener: AdViewController? = null
    private var eventListener: AdDataCallback? = null
    private var isVideoAutoRefreshEnabled: Boolean = false
    private var adHeight: Int = 0
    private var refreshTimer: CountDownTimer? = null
    private var ccbValue: String? = null
    private var nativeAd: NativeAdController? = null
    private var adCategory: String? = null
    private fun cacheVideo(str: String, baseAssetsPath: String, dsskeys: String) {
        Logger.printer.debug("Inside cacheVideo...")
        try {
            var videoSsKeyData = mutableMapOf<String, Any>()
            var prefix = "jioVideo"
            var mediaType = JioAds.MediaType.VIDEO
            if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                prefix = "jioAudio"
                videoSsKeyData["audio"] = str
                mediaType = JioAds.MediaType.AUDIO
            } else {
                videoSsKeyData["video"] = str
            }
            // Without a context nothing is downloaded and no retry happens.
            context?.let {
                val downloader = FileCacheDownloader(
                    context = it,
                    ssKeys = videoSsKeyData,
                    baseAssetsPath = baseAssetsPath,
                    prefix = prefix,
                    isjioAds = true,
                    mediaType = mediaType,
                    callback = object : FileCacheDownloader.DownloadCallback {
                        override fun onDownloadComplete(results: Map<String, Any>?) {
                            // A download that finishes after the listener is gone or the ad
                            // already loaded is dropped, so a late result never replaces a loaded
                            // ad.
                            if (adListener != null && !adListener!!.isLoaded()) {
                                if (results != null) {
                                    // Reads the same key, "audio" or "video", that was written
                                    // into the ss-key map above, so the ad-type check here must
                                    // stay in step with that one.
                                    val type = (if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) {
                                        results["audio"]
                                    } else {
                                        results["video"]
                                    }) as FileCacheDownloader.CacheEntry?
                                    type?.let { data ->
                                        data.data?.let { downloadedData -> onMediaCached(downloadedData.toString()) }
                                    }
                                } else {
                                    // download finished but was unsuccessful
                                    restartAdRequest()
                                }
                            }
                        }
                    },
                    isOverrideAllowed = false,
                    jioAdGUID = dsskeys
                )
                downloader.start()
            }
        } catch (ex: Exception) {
            // Failures are only logged; the ad request is not restarted from here.
            Logger.printer.logError("Exception while storing video ad " + Utility.printStacktrace(ex))
        }
    }
    private fun resetState() {
        Logger.printer.debug(adView?.adSpotId + ": ViewableImpression timer stared here  " + adListener?.elapsedTime)
        // Runs for the listener's elapsed time, or 0 ms with no listener, so finish comes almost
        // at once; ticks are ignored.
        val _countDownTimer = object : CountDownTimer(adListener?.elapsedTime ?: 0L, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                if (adListener != null && !adListener!!.isLoaded()) {
                    // the listener's action code decides what runs when the timer ends
                    val adCount = adListener?.getAdCount()
                    // Only counts 0, 1 and 2 act; a null or any other count lets the timer end
                    // with nothing done.
                    if (adCount == 0) {
                        runPendingTasks()
                    } else if (adCount == 1) {
                        cleanupPodTimer()
                    } else if (adCount == 2) {
                        triggerRefresh()
                    }
                }
            }
        }.start()
        val timer = _countDownTimer
        // Kept here and handed to the listener so either side can reach the running timer.
        refreshTimer = timer
        timer?.let { adListener?.setTimer(it) }
    }
}
