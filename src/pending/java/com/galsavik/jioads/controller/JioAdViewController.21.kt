package com.galsavik.jioads.controller

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdEvent
import com.galsavik.jioads.adinterfaces.JioAdTargettingData
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioVmapAdsLoader
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastModel
import com.galsavik.jioads.instreamads.vmapparser.model.Vmap
import com.galsavik.jioads.mediation.JioMediationSelector
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import com.galsavik.jioads.xrayview.models.XrayConfig
import org.json.JSONArray
import java.util.concurrent.ExecutorService

public class JioAdViewController {

    private var context: Context? = null
    private var adView: JioAdView? = null
    private var adListener: AdViewController? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var adContainer: ViewGroup? = null
    private var audioAd: AudioAd? = null
    private var audioContainer: ViewGroup? = null
    private var instreamAd: InstreamAd? = null
    private var instreamAd2: InstreamAd? = null
    private var xrayController: JioXrayAdViewController? = null
    private var xrayModel: XrayConfig? = null

    private var currentAdSpotId: String? = null

    private var adFetchTask: AdSessionController? = null
    private var vastParser: BaseVastParser? = null
    private var vastModel: Any? = null
    private var vmapModel: Vmap? = null
    private var executorService: ExecutorService? = null
    private var adCallback: NativeAdTracker? = null
    private var eventListener: AdDataCallback? = null
    private var nativeAdParser: NativeAdParser? = null
    private var nativeAdListener: NativeAdListener? = null
    private var mediationAdapter: JioMediationSelector? = null
    private var adParams: HashMap<String, Any>? = null
    private var adIcon: Drawable? = null
    private var adReady = false
    private var adIndex = 0
    private var adResponse: String? = null
    private var adDataArray: JSONArray? = null
    private var adRenderer: AdRenderer? = null
    private var isMultiAd = false
    private var adCategory: String? = null
    private var ccbValue: String? = null
    private var refreshTimer: CountDownTimer? = null
    private var backupLoaded = false

    fun setVastAdController(vastParser: BaseVastParser?) {
        this.vastParser = vastParser
    }

    fun releaseAudioAd2() {
        audioAd?.start()
    }

    fun setMediationSelector(jioMediationSelector: JioMediationSelector?) {
        this.mediationAdapter = jioMediationSelector
    }

    fun clearCuePoint() {
        adResponse = null
    }

    fun getAudioIcon(): Drawable? {
        return adIcon
    }

    fun loadInstreamAd() {
        // Applies only to instream video and dynamic display views, and only when a listener is
        // set.
        if (adView?.getAdType() != null &&
            (adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO || adView?.getAdType() == JioAdView.AD_TYPE.DYNAMIC_DISPLAY)
        ) {
            adListener?.let {
                Logger.i("Loading instream ad")
                this.instreamAd2?.loadAd(adListener?.getPosition(), this.adType, null)

                // The pod timer starts only for streaming instream video after at least one retry.
                if (adListener!!.getRetryCount() > 0 && adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_VIDEO && adView?.getVideoContentType() == Constants.VideoAdType.STREAMING) {
                    startPodTimer()
                }

            }
        }
    }

    /**
     * Shows the instream audio ad when the device volume is above zero.
     * Otherwise resets the ad view and reports a rendition error.
     *
     */
    fun loadInstreamAudioAd() {
        // Interstitial ads take the same volume check as instream audio.
        if ((this.context != null && adView?.getAdType() != null && adView?.getAdType() == JioAdView.AD_TYPE.INSTREAM_AUDIO) ||
            adView!!.getAdType() == JioAdView.AD_TYPE.INTERSTITIAL
        ) {
            Logger.i("Loading instream audio ad")
            val audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            Logger.d("current device Volume: $currentVolume")
            // Only music stream volume is checked. At zero the view is reset before the error is
            // reported.
            if (currentVolume > 0) {
                this.audioAd?.play()
            } else {
                Logger.e("device volume is zero.So can't show audio ad")
                val jioAdError = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                jioAdError.errorDescription = "Device volume is zero so can not show Audio Ad"
                resetAdView()
                adListener?.reportError(
                    jioAdError,
                    false,
                    CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "showInstreamAudioAd",
                    "JioAdViewController",
                    "Device volume is zero so can not show Audio Ad"
                )
            }
        }
    }

    fun isContainerVisible(): Boolean {
        // A missing container counts as not visible, as do INVISIBLE and GONE.
        return adContainer?.run {
            this.visibility == View.VISIBLE
        } ?: false
    }

    fun isInitialized(): Boolean {
        return adReady
    }

    /**
     * Prepares the VAST ad for instream video, content stream, custom native and dynamic display ads,
     * or hands over to the interstitial and instream audio flows.
     * When [mayLoadFailed] is true, a mediation based VAST controller is set up instead.
     *
     * @param mayLoadFailed Boolean indicator whether it is a failure case or load case
     */
    fun prepareVastAd(mayLoadFailed: Boolean) {
        // Carries on only when a listener exists and reports not loaded. A null listener or an ad
        // that is already loaded returns at once.
        if (adListener?.isLoaded() != false) return

        try {
            Logger.d("Inside prepareVastAd")
            val bundle = Bundle()
            bundle.run {
                putString("adSpotId", adView?.getAdSpotId())
                putInt("close_delay", getIntParam("skd"))
            }
            // Ad types the native parser supports get a close delay of -1 in place of the "skd"
            // value written above. Without a parser the "skd" value stays.
            nativeAdParser?.let {
                if (it.isAdTypeSupported(adView?.getAdType())) {
                    bundle.putInt("close_delay", -1)
                } else {
                    bundle.putInt("close_delay", getIntParam("skd"))
                }
            } ?: bundle.putInt("close_delay", getIntParam("skd"))
            if (!mayLoadFailed) {
                // The non-null listener check applies only to INSTREAM_VIDEO. Content stream,
                // custom native and dynamic display go ahead without it.
                if ((adListener != null && adType == JioAdView.AD_TYPE.INSTREAM_VIDEO)
                    || adType == JioAdView.AD_TYPE.CONTENT_STREAM
                    || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                    || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                ) {
                    try {
                        // In the looping pod variant the existing InstreamAd is updated in place
                        // rather than rebuilt. ccbValue is read only here, and the constructors
                        // below also pass it on.
                        if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && adView?.getAdpodVariant() == Constants.AdPodVariant.INFINITE_AD_DURATION_WITH_LOOP) {
                            ccbValue = Utility.getCcbValue(context, adView?.getAdSpotId())
                            if (instreamAd2 == null) {
                                instreamAd2 = InstreamAd(
                                    context,
                                    bundle,
                                    vastParser as JioVastAdController,
                                    adListener,
                                    ccbValue
                                )
                                instreamAd2?.prepareAd()
                            } else {
                                instreamAd2?.updateAd(
                                    context,
                                    bundle,
                                    vastParser as JioVastAdController,
                                    adListener!!
                                )
                            }
                        }

                        // After the looping branch instreamAd2 is set, so INSTREAM_VIDEO is
                        // skipped here. The other three types always get a fresh InstreamAd, and
                        // instreamAd keeps the first one ever built.
                        if ((instreamAd2 == null && (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO))
                            || adType == JioAdView.AD_TYPE.CONTENT_STREAM
                            || adType == JioAdView.AD_TYPE.CUSTOM_NATIVE
                            || adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                        ) {
                            instreamAd2 = InstreamAd(
                                context,
                                bundle,
                                vastParser as JioVastAdController,
                                adListener,
                                ccbValue
                            )
                            instreamAd2?.prepareAd()
                            if (instreamAd == null) instreamAd = instreamAd2
                        }

                        if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO) {
                            // A null URL list throws here, and the catch below turns that into a
                            // rendition error.
                            val urls = (vastModel as VastModel).buildQualifiedVideoUrlList(
                                context,
                                adView
                            )!!
                            // Two or more qualified URLs with at least one retry start the pod
                            // timer. For example, 2 URLs with retry count 1 start it, while 1 URL
                            // with any count does not.
                            if (urls.size > 1 && (adListener?.getRetryCount() ?: 0) > 0) {
                                //start podtimer
                                startPodTimer2()
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e(adView?.getAdSpotId() + ": Error " + Utility.printStacktrace(e))

                        // Both instream references are cleared so no half-prepared ad is reused,
                        // and the state moves to FAILED before the error goes out.
                        instreamAd2 = null
                        instreamAd = null
                        adListener?.changeState(JioAdView.AdState.FAILED)
                        val errorMessage = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                        errorMessage.errorDescription = "Ad rendition Error"
                        // When native ads are supported and the listener is already destroyed, the
                        // error goes straight to the view and reportError is skipped.
                        if (isNativeAdSupported()) {
                            adListener?.let {
                                if (it.isDestroyed) {
                                    adView?.setJioAdError(errorMessage, false)
                                    return
                                }
                            }
                        }
                        adListener?.reportError(
                            errorMessage,
                            false,
                            CdnLogEntry.Priority.HIGH,
                            getAdId2(),
                            "prepareVastAd",
                            "JioAdViewController",
                            "Exception in prepareVastAd"
                        )
                    }
                    // Returns so these four types never reach the interstitial or audio handling
                    // below.
                    return
                }

                when (adType) {
                    JioAdView.AD_TYPE.INTERSTITIAL -> {
                        loadInterstitialAd()
                        return
                    }

                    JioAdView.AD_TYPE.INSTREAM_AUDIO -> {
                        Logger.d(adView?.getAdSpotId() + ": INSTREAM_AUDIO")
                        prepareAudioAd(false)
                        return
                    }

                    else -> return
                }
            } else {
                // On the failure path only INSTREAM_VIDEO with a mediation selector recovers.
                // Every other case reports a rendition error.
                if (adType == JioAdView.AD_TYPE.INSTREAM_VIDEO && mediationAdapter != null) {
                    // The first time, a VAST controller is built with mediation and backupLoaded
                    // is set. Later calls reuse the existing parser and only attach the selector.
                    if (vastParser == null && eventListener != null && adView != null && context != null) {
                        vastParser = JioVastAdController(adListener)
                        (vastParser as JioVastAdController).initMediation(
                            mediationAdapter!!,
                            eventListener!!,
                            adView!!,
                            context!!
                        )
                        if (instreamAd2 == null) {
                            instreamAd2 =
                                InstreamAd(
                                    context,
                                    bundle,
                                    vastParser as JioVastAdController,
                                    adListener,
                                    ccbValue
                                )
                        }
                        backupLoaded = true
                        return
                    }
                    (vastParser as JioVastAdController).attachMediation(mediationAdapter!!)
                    return
                }
                val errorMessage = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
                errorMessage.errorDescription = "Error while preparing media file"
                adListener?.reportError(
                    errorMessage,
                    false,
                    CdnLogEntry.Priority.HIGH,
                    getAdId2(),
                    "prepareVastAd",
                    "JioAdViewController",
                    "Rendition error in instream as jioMediationSelector is null "
                )
            }
        } catch (e: Exception) {
            // Any exception in the steps above, including a failed cast of vastParser, ends in a
            // rendition error.
            e.printStackTrace()
            val errorMessage = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR)
            errorMessage.errorDescription = "Error while preparing media file"
            adListener?.reportError(
                errorMessage,
                false,
                CdnLogEntry.Priority.HIGH,
                getAdId2(),
                "prepareVastAd",
                "JioAdViewController",
                "exception in prepareVastAd while preparing media file"
            )
        }
    }

    fun prepareVmapAds(
        adModel: Vmap,
        execExpiryTimer: Int,
        listener: JioVmapAdsLoader.JioVmapListener?,
        selectVariants: String?,
        pubParams: String?,
        userId: String?,
        targetingData: JioAdTargettingData?,
        timeOut: Int?,
        isBidder: Boolean,
        seekToPosition: Boolean
    ) {
        vmapModel = adModel
        // configure() runs before playback is started so the seek position is applied first.
        adFetchTask = AdSessionController(
            context,
            adView?.getAdSpotId(),
            vmapModel!!,
            targetingData?.getAdMetadata(),
            getAdKey(),
            adView?.isUsingVolley() ?: false,
            isBackupAd = false,
            vmapController = this,
            adView = adView,
            execExpiryTimer,
            listener,
            selectVariants,
            pubParams,
            userId,
            timeOut,
            isBidder
        )
        adFetchTask!!.configure(seekToPosition)
        val cuePoints = adModel.adBreakMap.keys.toList()
        Logger.d("Cue Points detected: " + cuePoints.joinToString { it })
        // Preroll ads are found only under the "start" cue point. Without one, the listener is
        // told to resume content so playback does not wait on an ad.
        if (cuePoints.contains("start")) {
            adFetchTask!!.startPlayback()
        } else {
            Logger.d(adView?.getAdSpotId() + ": Preroll Ads not available in vmap")
            if (listener != null) {
                listener.onJioVmapEvent(
                    JioAdEvent(JioAdEvent.AdEventType.CONTENT_RESUME_REQUESTED),
                    null
                )
            }
        }
    }

    fun sendPlaybackState(isPlaying: Boolean) {
        // Play and pause states reach the renderer only while the listener reports the ad as
        // skipped.
        if (adListener?.isSkipped() == true) {
            adRenderer?.updateState(isPlaying)
        }
    }

    fun getAdMetadata(): HashMap<String, Any>? {
        return adParams
    }

    fun getNativeAdController(): NativeAdListener? {
        return nativeAdListener
    }

    fun setCurrentAdSpotId(adSpotId: String) {
        currentAdSpotId = adSpotId
    }

    fun isAudioEnabled(): Boolean {
        return isMultiAd
    }

    /**
     * Resolves the ad's target URL. VAST instream ads prefer click-through, then deeplink, then
     * CTA. Native, infeed and content stream ads prefer deeplink, then click, then CTA. Other ad
     * types, and cases where every candidate is empty, return null.
     */
    fun getResolvedAdId(): String? {
        val currentAdType = adType
        if (currentAdType != JioAdView.AD_TYPE.CUSTOM_NATIVE && currentAdType != JioAdView.AD_TYPE.INFEED
            && currentAdType != JioAdView.AD_TYPE.CONTENT_STREAM
        ) {
            if (currentAdType == JioAdView.AD_TYPE.INSTREAM_VIDEO && vastParser != null) {
                var adId = adView?.getAdId()
                // Falls back to this controller's ad id when the view has none.
                if (TextUtils.isEmpty(adId)) {
                    Logger.d("TempId is null so considering AdVIewController adId")
                    adId = getAdId2()
                }
                val clickThroughUrl = (vastParser as JioVastAdController?)?.getClickThroughUrl(adId)?.trim()
                val deeplinkUrl = (vastParser as JioVastAdController?)?.getDeeplinkUrl(adId)?.trim()
                val ctaUrl = (vastParser as JioVastAdController?)?.getCtaUrl(adId)?.trim()
                // Values are trimmed before the emptiness check, so a whitespace-only URL counts
                // as empty and the next candidate is tried.
                if (!TextUtils.isEmpty(clickThroughUrl)) {
                    return clickThroughUrl
                }
                if (!TextUtils.isEmpty(deeplinkUrl)) {
                    return deeplinkUrl
                }
                if (!TextUtils.isEmpty(ctaUrl)) {
                    return ctaUrl
                }
            }
        } else {
            // The view is attached to the tracker before its URLs are read.
            adView?.let { adCallback?.setJioAdView(it) }
            val clickUrl = adCallback?.getClickUrl()?.trim()
            val ctaUrl = adCallback?.getCtaUrl()?.trim()
            val deeplink = adCallback?.getDeeplink()?.trim()
            if (!TextUtils.isEmpty(deeplink)) {
                return deeplink
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                return clickUrl
            }
            if (!TextUtils.isEmpty(ctaUrl)) {
                return ctaUrl
            }
        }
        return null
    }

    fun getXrayConfig(): XrayConfig? {
        return xrayModel
    }

    /**
     * Acts only when the parser is a JioVastAdController. The response array is applied first, and
     * an index of 0 or less leaves the parser's index as it was.
     */
    fun applyVastAdSettings(i: Int) {
        vastParser?.let {
            if (it is JioVastAdController) {
                adDataArray?.let { responseArray -> it.setResponseArray(responseArray) }
                if (i > 0) {
                    (vastParser as JioVastAdController).setAdIndex(i)
                }
            }
        }
    }
}
