package com.galsavik.jioads.controller

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.mediation.JioMediationSelector
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import java.util.HashMap

internal class JioAdViewController {
    private var refreshTimer: CountDownTimer? = null
    internal var adListener: AdViewController? = null

    private var context: Context? = null
    private var adView: JioAdView? = null
    internal var eventListener: AdDataCallback? = null
    private var nativeAdController: NativeAdController? = null
    internal var adProcessed = false
    private var audioAd: AudioAd? = null
    private var adInterfaceController: NativeAdTracker? = null

    internal var mediationAdapter: JioMediationSelector? = null
    private var interstitialAd: InterstitialAdRenderer? = null

    private var xrayController: JioXrayAdViewController? = null

    private var adType: JioAdView.AD_TYPE? = null

    private var vastModel: Any? = null

    private var nativeAdParser: NativeAdParser? = null
    private var adUnitId: String? = null
    private var adUrl: String? = null

    private var currentAdType: JioAdView.AD_TYPE? = null
    private var adIdMap: HashMap<String, Any>? = null
    private var ccbValue: String? = null
    private var adPodList: List<HashMap<String, Any>?>? = null



    fun processVideoAd(data: Any?) {
        // The model is stored before the guards below, so it is kept even when processing stops
        // early.
        this.vastModel = data

        if (context == null || adView == null) {
            return
        }

        // Processing continues only when a listener exists and reports the ad as not yet loaded. A
        // null listener also returns here, because null != false.
        if (adListener?.isLoaded() != false)
            return

        // Both null and an empty string count as no fill. This is the only path that reports
        // ERROR_NOFILL. Malformed data is reported as a rendition error further down.
        if (data == null || data == "") {
            adListener?.changeState(JioAdView.AdState.FAILED)
            val adError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_NOFILL)
            adError.setErrorDescription("No ad in inventory")
            // When native ads are supported and the listener is already destroyed, the error goes
            // straight to the view and reportError is skipped.
            if (isNativeAdSupported()) {
                if (adListener?.isDestroyed() == true) {
                    adView?.setJioAdError(adError, true)
                    return
                }
            }
            adListener?.reportError(
                adError, true, CdnLogEntry.Priority.HIGH, getAdId2(),
                "processVideoAd",
                "JioAdViewController", ""
            )
            return
        }

        if (data != null && vastModel is VastMediaSelector) {
            val vastMediaSelector = vastModel as VastMediaSelector
            val urlList =
                vastMediaSelector.getAdUrlList(context as Context, adView as JioAdView)

            Logger.printer.debug("${adView?.adSpotId}: Total ad url ${urlList?.size}")
            if (!urlList.isNullOrEmpty()) {
                // Receipt is signalled before any caching starts, so caching finishes after the
                // listener has been notified.
                notifyAdReceived()
                // Only the first entry of the URL list is used. Its positions 0, 1, 2 and 7 must
                // be non-null, or the !! casts throw NullPointerException. Position 8 may be null.
                if (urlList.get(0)[9] == false) {
                    val videoUrl = urlList[0][0]!!.toString()
                    val cache = urlList[0][1]!!.toString()
                    val adId = urlList[0][2]!!.toString()
                    val ctaUrl = urlList[0][7]!!.toString()
                    val imageUrl = urlList[0][8]?.toString()
                    Logger.printer.debug("${adView?.adSpotId}: videoUrl $videoUrl")
                    Logger.printer.debug("${adView?.adSpotId}: adId $adId")

                    // Position 18, when present, must be a HashMap<String, Any>. Any other type
                    // makes the cast throw ClassCastException.
                    if ((urlList.isNotEmpty()) && (urlList[0].get(18) != null)) {
                        val addOnData: HashMap<String, Any> =
                            urlList[0][18] as HashMap<String, Any>
                        setPredefinedMetaData(addOnData)
                    }
                    val checkCtaUrl: String
                    var isFileCached = false
                    // The image URL is preferred over the CTA URL as the extra key for the cache
                    // lookup and for cacheVideo, so both must use the same value.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        checkCtaUrl = imageUrl.toString()
                    } else {
                        checkCtaUrl = ctaUrl
                    }

                    context?.let {
                        // The cache lookup is skipped when the first item is delivered as
                        // "streaming". In that case isFileCached stays false.
                        if (vastMediaSelector.getDelivery(0) != "streaming") {
                            val cachedFilePath = Utility.isFileCached(
                                videoUrl,
                                PreferenceHelper.getPreferences(
                                    it,
                                    "video_cache_pref"
                                ),
                                checkCtaUrl
                            )
                            isFileCached = cachedFilePath != null
                            if (isFileCached)
                                // The cached path is recorded under the ad id only if adIdMap has
                                // been created. Otherwise nothing is stored.
                                adIdMap?.put(adId, cachedFilePath as Any)
                            Logger.printer.debug("isFileCached already from processVideoAd= $isFileCached")
                        }

                        // INSTREAM_AUDIO checks storage permission as AUDIO. Every other ad type
                        // checks it as VIDEO.
                        val adRefType = if (adType == JioAdView.AD_TYPE.INSTREAM_AUDIO) JioAds.MediaType.AUDIO else JioAds.MediaType.VIDEO
                        val canCache =
                            Utility.canStoreMediaFile(it, adRefType)
                        Logger.printer.debug("getCacheMode()= ${adListener?.getMediaType()}")
                        // Cache the media only when the cache mode covers it and the ad is not streamed
                        if ((adListener?.getMediaType() == JioAds.MediaType.VIDEO || adListener?.getMediaType() == JioAds.MediaType.AUDIO || adListener?.getMediaType() == JioAds.MediaType.ALL)
                            && canCache && !isFileCached && cache != "streaming"
                        ) {
                            Logger.printer.debug("Attempting Video/Audio Caching...")
                            if (vastModel is VastMediaSelector) {
                                cancelRequest()
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    cacheVideo(videoUrl, adId, checkCtaUrl)
                                }
                            }
                        }
                    }
                }

                // This runs for every non-empty URL list, even when position 9 is not false.
                // Posting defers unsetActive until after this method has returned, on the main
                // thread.
                Handler(Looper.getMainLooper()).post {
                    unsetActive()
                }
            } else {
                // An empty URL list is handled per ad type. Any type not listed here ends without
                // an error or a notification.
                when (adType) {
                    JioAdView.AD_TYPE.INSTREAM_VIDEO,
                    JioAdView.AD_TYPE.INTERSTITIAL,
                    JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                        val adError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        adError.setErrorDescription("No Ad available")
                        adListener?.reportError(
                            adError,
                            true,
                            null,
                            getAdId2(),
                            "processVideoAd",
                            "JioAdViewController",
                            "URL list empty for Instream|Interstitial|Instream Ads"
                        )

                    }
                    // Content stream and dynamic display ads can still succeed without a URL list,
                    // as long as the parser supplies a media URL.
                    JioAdView.AD_TYPE.CONTENT_STREAM, JioAdView.AD_TYPE.DYNAMIC_DISPLAY -> {
                        var contentStreamUrl = nativeAdParser?.getMediaUrl()
                        if (TextUtils.isEmpty(contentStreamUrl)) {
                            val adError =
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            adError.setErrorDescription("Insufficient elements for Content Stream Native Ad")
                            adListener?.reportError(
                                adError,
                                true,
                                CdnLogEntry.Priority.HIGH,
                                getAdId2(),
                                "processVideoAd",
                                "JioAdViewController",
                                "URL list empty for Content Stream Native Ad"
                            )
                        } else {
                            notifyAdReceived()
                        }
                    }
                    // A custom native ad needs a media URL. Null or empty custom elements count as
                    // received. A non-empty element set is reported as a rendition error.
                    JioAdView.AD_TYPE.CUSTOM_NATIVE -> {
                        if (!TextUtils.isEmpty(nativeAdParser?.getMediaUrl())) {
                            if (nativeAdParser?.getCustomElements() == null) {
                                notifyAdReceived()
                                return
                            } else if (nativeAdParser?.getCustomElements()!!.length() > 0) {
                                val adError =
                                    JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                                adError.setErrorDescription("Insufficient elements for Custom Native Ad")
                                adListener?.reportError(
                                    adError,
                                    true,
                                    CdnLogEntry.Priority.HIGH,
                                    getAdId2(),
                                    "processVideoAd",
                                    "JioAdViewController",
                                    "URL list empty for Custom Native Ad"
                                )
                            } else {
                                notifyAdReceived()
                                return
                            }
                        } else {
                            val adError =
                                JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                            adError.setErrorDescription("Insufficient elements for Custom Native Ad")
                            adListener?.reportError(
                                adError,
                                true,
                                CdnLogEntry.Priority.HIGH,
                                getAdId2(),
                                "processVideoAd",
                                "JioAdViewController",
                                "URL list empty for Custom Native Ad"
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        } else {
            // Reached when the data is not a VastMediaSelector.
            val adError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            adError.setErrorDescription("Rendition Error")
            adListener?.reportError(
                adError,
                true,
                CdnLogEntry.Priority.HIGH,
                getAdId2(),
                "processVideoAd",
                "JioAdViewController",
                "Video AdData has improper format"
            )
        }
    }

    fun getMediationAdapter(): JioMediationSelector? {
        return mediationAdapter
    }

    fun releaseAudioAd() {
        // release is called only when an audio ad is present.
        audioAd?.let {
            audioAd?.release()
        }
    }
}
