package com.galsavik.jioads.controller

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.audioad.AudioAd
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.multiad.pojo.MultiAdCreative
import com.galsavik.jioads.multiad.pojo.VideoMediaFile
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

class JioAdViewController {

    private var adView: JioAdView? = null
    private var context: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var currentAdType: JioAdView.AD_TYPE? = null
    private var adListener: AdViewController? = null
    private var eventListener: AdDataCallback? = null
    private var adInterfaceController: NativeAdTracker? = null
    private var nativeAd: NativeAdController? = null
    private var interstitialAd: InterstitialAdRenderer? = null
    private var adFetchTask: AdSessionController? = null
    private var hideAnimation: Animation? = null
    private var adIdMap: HashMap<String, Any>? = null
    private var imageTimeExpired: Boolean = false
    private var hybridAdEnabled: Boolean = false
    private var isActive: Boolean = false

    private var responseHeaders: Map<String, String>? = null
    private var isMultiAd: Boolean = false

    private var audioAd: AudioAd? = null
    private var audioContainer: ViewGroup? = null
    private var adTagKey: String? = null
    private var adCategory: String? = null
    private var adIcon: Drawable? = null
    private var placeholderDrawable: Drawable? = null

    fun getAdType(): JioAdView.AD_TYPE? {
        return currentAdType
    }

    fun setAdCallback(adInterfaceController: NativeAdTracker?) {
        this.adInterfaceController = adInterfaceController
    }

    fun getListener(): AdViewController? {
        return adListener
    }

    fun setListener(listener: AdViewController?) {
        this.adListener = listener
    }

    fun setHeaders(responseHeaders: Map<String, String>?) {
        this.responseHeaders = responseHeaders
    }

    fun replaceAdView(
        view: View,
        currentAd: View
    ) {
        // The hide animation is loaded once and reused. Without a slotId, the "fadeout" resource
        // is looked up by name in the host package.
        if (hideAnimation == null) {
            val animId = adListener?.slotId
            hideAnimation = if (animId == null) {
                Logger.printer.debug(adView!!.getAdSpotId() + ": using default refresh fade out animation")
                AnimationUtils.loadAnimation(
                    context!!,
                    context!!.resources.getIdentifier(
                        "fadeout", "anim",
                        context!!.packageName
                    )
                )
            } else {
                AnimationUtils.loadAnimation(context, animId)
            }
        }
        // The listener is set again on every call so that onAnimationEnd sees this call's view and
        // currentAd.
        hideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Nothing is swapped if the listener is null or reports isLoaded as true.
                if (getAdListener(this@JioAdViewController)?.isLoaded == false) {
                    if (view.parent != null) {
                        (view.parent as ViewGroup).removeView(view)
                    }
                    if (nativeAdParser != null && getAdView(this@JioAdViewController) != null && nativeAdParser!!.isAdTypeSupported(
                            getAdView(this@JioAdViewController)!!.getAdType()
                        )
                    ) {
                        // A View may have only one parent, so currentAd is detached first; addView
                        // would throw otherwise.
                        if (currentAd.parent != null) {
                            (currentAd.parent as ViewGroup).removeView(currentAd)
                        }
                        getAdView(this@JioAdViewController)!!.addView(currentAd)
                        setVisibilityState(this@JioAdViewController,false)
                    } else {
                        getAdListener(this@JioAdViewController)?.resetState()
                        fadeInView(currentAd)
                    }
                }
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        view.startAnimation(hideAnimation)
    }

    fun getClickId(clickId: String?, creativeId: String?): String? {
        // Lookup order: a direct "cid" header first, then the JIO_DATA JSON header, then multi-ad
        // extras. Missing or empty headers give null.
        if (responseHeaders != null && responseHeaders!!.isNotEmpty()) {
            if (responseHeaders!!.containsKey("cid")) {
                return responseHeaders!!["cid"]
            } else if (!isMultiAd && responseHeaders!!.containsKey(
                    Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(
                        Locale.ROOT
                    )) && !TextUtils.isEmpty(clickId)
            ) {
                val key =
                    Constants.ResponseHeaderKeys.JIO_DATA.responseHeader.lowercase(Locale.ROOT)
                val value = responseHeaders!![key]
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(clickId)) {
                    try {
                        var jsonObject = JSONObject(value!!)
                        // Without "pod" or "fbk" the cid sits at the top level. Otherwise "pod" is
                        // used over "fbk", and each campaign under "cmps" is searched for an ad
                        // keyed by clickId. The first match wins.
                        if (isMultiAd || !jsonObject.has("pod") && !jsonObject.has("fbk")) {
                            if (jsonObject.has("cid")) {
                                return jsonObject.getString("cid")
                            }
                        } else {
                            jsonObject = if (jsonObject.has("pod")) {
                                jsonObject.getJSONObject("pod")
                            } else {
                                jsonObject.getJSONObject("fbk")
                            }
                            if (jsonObject.has("cmps")) {
                                val cmpsArray = jsonObject.getJSONObject("cmps")
                                val cmpns = cmpsArray.keys()
                                while (cmpns.hasNext()) {
                                    val objectNew = cmpsArray.getJSONObject(cmpns.next())
                                    if (objectNew.has("ads")) {
                                        val adsArray = objectNew.getJSONObject("ads")
                                        if (adsArray.has(clickId)) {
                                            val ads_cid = adsArray.getJSONObject(clickId)
                                            if (ads_cid.has("cid")) {
                                                return ads_cid.getString("cid")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.printer.debug("Exception fetching click id from header")
                    }
                }
            } else if (isMultiAd && !TextUtils.isEmpty(clickId) && !TextUtils.isEmpty(creativeId)) {
                var videoMediafile: VideoMediaFile? = null
                // The current ad's extras are searched before the next ad's.
                if (adListener?.currentAd?.extras != null) {
                    videoMediafile = findMultiAdEntry(adListener!!.currentAd!!.extras!!, creativeId)
                }
                if (videoMediafile == null && adListener?.nextAd?.extras != null) {
                    videoMediafile = findMultiAdEntry(adListener!!.nextAd!!.extras!!, creativeId)
                }
                if (videoMediafile?.extensions != null && videoMediafile.extensions!!.containsKey(clickId)) {
                    val multiAdCreative =
                        videoMediafile.extensions!![clickId] as MultiAdCreative?
                    if (multiAdCreative != null) {
                        // In multi-ad mode the result is the creative's pixelUrl, not a cid.
                        return multiAdCreative.assets?.pixelUrl
                    }
                }
            }
        }
        return null
    }

    fun setInstreamAudioContainer(
        adContainer: ViewGroup?,
        containerSize: Constants.CompanionAdSize,
        adIcon: Drawable?,
        placeholderDrawable: Drawable?
    ) {
        // The size text is split on "x", e.g. "300x250" gives tagKey "300" and category "250".
        // Without an "x" the size[1] lookup throws, and non-numeric parts fail toInt().
        val size = containerSize.companionAdSize.split("x").toTypedArray()
        val tagKey = size[0]
        val category = size[1]
        // A repeat call with the same container id and the same size changes nothing.
        if (this.audioContainer != null && this.audioContainer!!.id == adContainer?.id && this.adTagKey == tagKey && this.adCategory == category) {
            Logger.printer.debug("Audio companion Container & size params already set")
        } else {
            Logger.printer.debug(
                adView?.getAdSpotId() + ": setInstreamAudioAdContainer is called by pub.companionAd Width: "
                        + tagKey + " and companionAd Height: " + category
            )
            this.audioContainer = adContainer
            this.adTagKey = tagKey
            this.adCategory = category
            this.adIcon = adIcon
            this.placeholderDrawable = placeholderDrawable
            if (audioAd != null) {
                audioAd!!.setAudioContainer(
                    adContainer,
                    tagKey.toInt(),
                    category.toInt(),
                    adIcon = adIcon,
                    placeholderDrawable = placeholderDrawable
                )
            }
        }
    }

    fun getInterstitialAd(): InterstitialAdRenderer? {
        return interstitialAd
    }

    fun setVideoPrepared(isVideoPrepared: Boolean) {
        hybridAdEnabled = isVideoPrepared
        Logger.printer.debug(
            adView?.getAdSpotId() + ": setVideoPrepared() called.isVideoPrepared " + isVideoPrepared + " , isNativeVideoShowCalled " + imageTimeExpired
        )

        // The native video view is updated only once both the video is prepared and
        // imageTimeExpired is set, whichever comes last.
        if (isVideoPrepared && imageTimeExpired) {
            updateNativeVideoView()
        } else if (adListener != null && adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY && adListener!!.adCount == 1 && !adListener!!.isDestroyed
            && (adListener?.isEnded!! || adListener?.isLinear!!)
        ) {
            // The reload is posted to the main looper, so the tracker and native ad below are
            // destroyed before it runs.
            Handler(Looper.getMainLooper()).post {
                loadAdSafely(this)
            }
            adInterfaceController?.onDestroyAd()
            adInterfaceController = null
            nativeAd?.onDestroy()
            nativeAd = null
        }
    }

    val videoCurrentPosition: Int
        get() {
            val instream = instreamAd
            if (instream != null) {
                instream.getVideoCurrentPosition()
            }
            return 0
        }

    fun checkMediaStoragePermission() {
        // Storage is checked only for the VIDEO or ALL media types, and runAsync() runs only when
        // a video file may be stored.
        if (adListener?.mediaType == JioAds.MediaType.VIDEO || adListener?.mediaType == JioAds.MediaType.ALL) {
            if (Utility.canStoreMediaFile(context, JioAds.MediaType.VIDEO)) {
                runAsync()
            }
        }
    }

    fun getPendingRequest(): AdSessionController? {
        return adFetchTask
    }

    fun setRequestListener(rs: AdDataCallback) {
        // The callback is stored before retrieveLocalAd(true) so it is in place when that call
        // runs.
        this.eventListener = rs
        this.retrieveLocalAd(true)
    }


    /**
     * Works only for a multi-ad with a known instream ad; any exception, such as a non-numeric
     * duration, makes it return false.
     */
    fun selectVideoSegment(): Boolean {
        try {
            if (adListener != null && isMultiAd) {
                val instream = instreamAd
                if (instream != null) {
                    val videoUrlList = instream.getVideoUrlList()
                    val mRetryCount = adListener!!.retryCount
                    val currentTime = adListener!!.volume ?: 0
                    var retVal = false
                    var totalDuration = 0
                    var count = -1
                    if (videoUrlList == null || videoUrlList.isEmpty()) {
                        return retVal
                    }
                    // Entries flagged at index 12 are summed up; index 14 holds the duration
                    for (videoEntry in videoUrlList) {
                        if (videoEntry.size < 15) continue
                        val duration = videoEntry[14].toString().toInt()
                        // toBoolean() is true only for "true", ignoring case; any other text
                        // counts as not flagged.
                        val pending = videoEntry[12].toString().toBoolean()
                        if (pending) {
                            count++;
                            totalDuration += duration;
                        } else {
                            if (count == -1) {
                                // The duration must be at least currentTime + 1 and at most
                                // mRetryCount.
                                if (currentTime + 1 <= duration && duration <= mRetryCount) {
                                    instream.selectSegment(0, duration);
                                    retVal = true
                                    break
                                }
                            } else {
                                if (currentTime + 1 <= totalDuration && totalDuration <= mRetryCount) {
                                    instream.selectSegment(count, totalDuration);
                                    retVal = true
                                    break
                                }
                            }
                        }
                    }
                    // If the list ends on flagged entries, the sum gathered so far gets a last
                    // try.
                    if (!retVal && currentTime + 1 <= totalDuration && totalDuration <= mRetryCount) {
                        try {
                            instream.selectSegment(count, totalDuration);
                            retVal = true
                        } catch (_: Exception) {

                        }
                    }
                    return retVal;
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    fun startAdRequest(listener: AdDataCallback?) {
        this.eventListener = listener
        // Without hasCachedAd() the slot is set to FAILED and a mandatory-parameter error is
        // reported instead of a request.
        if (hasCachedAd()) {
            // Each request starts with an empty adIdMap.
            adIdMap = HashMap()
            // Location data is not collected on TV devices
            if (Utility.getCurrentUIModeType(context) != Configuration.UI_MODE_TYPE_TELEVISION)
                JioAds.getInstance().getAndStoreLocationData()
            Logger.printer.debug("JioAdViewController: Skipped Advid uid fetch flow from flow")
            allowAdRequest()
        } else {
            adListener?.changeState(JioAdView.AdState.FAILED)
            val adError = JioAdError.forType(JioAdError.JioAdErrorType.ERROR_MANDATORY_PARAM_MISSING)
            adError.errorDescription = "AdSpot Id is not valid"
            adListener?.reportError(
                adError,
                isLoading = false,
                adType = null,
                adOrientation = null,
                creativeId = null,
                overriddenAdUnitId = null,
                message = ""
            )
            Logger.printer.info(adView?.getAdSpotId() + ": JioAdViewController Ad request initialization failed")
        }
    }

    fun setActivity(shown: Boolean) {
        isActive = shown
    }
}
