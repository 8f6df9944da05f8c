package com.galsavik.jioads.controller

import android.content.Context
import android.content.pm.PackageInfo
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdDataCallback
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.instreamads.vastparser.model.VastMediaSelector
import com.galsavik.jioads.interstitial.InterstitialAdRenderer
import com.galsavik.jioads.interstitial.InterstitialAdRenderer.InterstitialType
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import com.galsavik.jioads.xrayview.controller.JioXrayAdViewController
import org.json.JSONArray
import org.json.JSONObject

class JioAdViewController {
    private var adView: JioAdView? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var vastParser: BaseVastParser? = null
    private var context: Context? = null
    private var adInterfaceController: NativeAdTracker? = null
    private var vastModel: Any? = null
    private var adCallback: NativeAdTracker? = null
    private var isAdLoaded2 = false
    private var adUrl: String? = null
    private var adUnitId: String? = null
    private var webViewHandler: AdWebView? = null
    private var adListener: AdViewController? = null
    private var responseHeaders: MutableMap<String, List<String>>? = null
    private var nativeAdParser: NativeAdParser? = null
    private var eventListener: AdDataCallback? = null
    private var adRequestCount = 0
    private var xrayController: JioXrayAdViewController? = null
    private var adHeight = 0
    private var interstitialAd: InterstitialAdRenderer? = null
    private var interstitialAdType: InterstitialType? = null
    private var adDisplayed = false
    private var adContainer: ViewGroup? = null
    private var countDownTimer: CountDownTimer? = null
    private var adContainer2: ViewGroup? = null
    private var refreshTimer: CountDownTimer? = null
    private var adCount = 0
    private var imageTimeExpired = false
    private var adIndex = 0
    private var adPosition2 = 0
    private var adIndex2 = 0
    private var ccbValue: String? = null
    private var adUnitId2: String? = null
    private var expiryTime: Long? = null
    private var hybridAdEnabled = false


    private fun notifyPrepared() {
        Logger.printer.debug(
            adView?.getAdSpotId() + ": pgm giving on prepare callback"
        )
        adView?.setPlaceHolderPGMPrepared(true)
        adListener?.dispatchReady()
        adListener?.hideAd()
    }

    private fun performAfterRender(showAd: Boolean) {
        (adView?.parent as ViewGroup).visibility = View.VISIBLE
        adView?.visibility = View.VISIBLE
        if (nativeAdParser != null && !nativeAdParser!!.isNativeVideo(adView?.getAdType())) {
            Logger.printer.info(
                adView?.getAdSpotId() + ": Native Custom elements rendition successful"
            )
            adListener?.setInteractive(false)
            checkImpressionVisibility()
            if (showAd) {
                adListener?.resetState()
            }
        } else if (nativeAdParser != null && nativeAdParser!!.isNativeVideo(
                adView?.getAdType()
            )
        ) {
            adView
                ?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            adContainer2 =
                adView?.findViewWithTag<View>(NativeAdTracker.NativeViewIds.constants.getPrimaryContainerTag()) as ViewGroup?
            adContainer =
                if (adContainer2 != null) adView?.findViewWithTag<View>(NativeAdTracker.NativeViewIds.constants.getPrimaryContainerTag()) as ViewGroup? else adView?.findViewWithTag<View>(
                    NativeAdTracker.NativeViewIds.constants.getFallbackContainerTag()
                ) as ViewGroup?
                run {
                    getInstreamAd3()?.setParentContainer(adContainer)
                    if (adContainer != null) {
                        adContainer!!.visibility = View.VISIBLE
                        adCount = getIntParam("mim")
                        Logger.printer.info(
                            adView?.getAdSpotId() + ": Native Video Custom ad rendition successful"
                        )
                        adListener?.resetState()
                        Logger.printer.debug(
                            adView?.getAdSpotId() + ": performAfterRenderFun.adType is Native video and " +
                                    "X-Jio" +
                                    "-MainImage value= " + adCount
                        )
                        // image not loaded yet
                        if (adContainer!!.childCount == 0) {
                            Logger.printer.debug(
                                adView?.getAdSpotId() + ": Image not loaded," +
                                        " changing delay to 0"
                            )
                            adCount = 0
                        }
                        if (adCount > 0) {
                            Handler(Looper.getMainLooper())
                                .postDelayed(
                                    {
                                        showVideoAds(this@JioAdViewController)
                                    },
                                    (adCount * 1000).toLong()
                                )
                            adListener?.setInteractive(false)
                            checkImpressionVisibility()
                        } else {
                            adListener?.setInteractive(false)
                            checkImpressionVisibility()
                            Logger.printer.debug(
                                adView?.getAdSpotId() + ": defaultImageTime is less then or equal to 0 inside " +
                                        "performAfterRenderFun"
                            )
                            adDisplayed = true
                            updateNativeVideoView()
                        }
                    }
                }
        }
    }


    private fun loadInterstitialAd() {
        if (adListener != null && !adListener!!.isLoaded()) {
            val adCount = adListener?.getAdCount()
            if (adCount == 2) {
                // Load html interstitial ad
                Logger.printer
                    .debug(adView?.getAdSpotId() + ": Loading interstitial html ad")
                interstitialAdType = InterstitialType.STATIC
                prepareWebView()
            } else if (adCount == 0) {
                Logger.printer
                    .debug(adView?.getAdSpotId() + ": Loading interstitial native ad")
                interstitialAdType = InterstitialType.NATIVE
            } else if (adCount == 1) {
                // Identify whether video or audio ad
                if (!TextUtils.isEmpty(getAdId2())) {
                    val mediaUrl = (vastParser as JioVastAdController?)?.getMediaUrl(getAdId2()!!)
                    if (mediaUrl != null && mediaUrl.contains("audio", ignoreCase = true)) {
                        Logger.printer
                            .debug(adView?.getAdSpotId() + ": Loading interstitial audio ad")
                        interstitialAdType = InterstitialType.AUDIO
                    } else {
                        Logger.printer
                            .debug(adView?.getAdSpotId() + ": Loading interstitial video ad")
                        interstitialAdType = InterstitialType.VIDEO
                    }
                } else interstitialAdType = InterstitialType.NATIVE
            }
            val type = interstitialAdType
            val ctx = context
            val adView = adView
            if (ctx != null && adView != null) {
                if (((type == InterstitialType.VIDEO) || (type == InterstitialType.NATIVE && isNativeAdSupported())) && vastModel is VastMediaSelector) {
                    expiryTime = getRwinValue()
                    val videoUrls = (vastModel as VastMediaSelector).buildQualifiedVideoUrlList(ctx, adView)
                    interstitialAd = InterstitialAdRenderer(
                        ctx,
                        adView.getAdSpotId(),
                        type,
                        this,
                        adListener,
                        vastParser as JioVastAdController?,
                        videoUrls,
                        expiryTime,
                        ccbValue
                    )
                    interstitialAd?.attachAdView(adView)
                } else if (type == InterstitialType.AUDIO) {
                    Logger.printer.debug("Interstitial audio so preparing audio ad")
                    prepareAudioAd(true)
                } else {
                    interstitialAd = InterstitialAdRenderer(ctx, adView.getAdSpotId(), type, this, adListener, ccbValue)
                    interstitialAd?.attachAdView(adView)
                }
            }
        }
    }

    fun getPackageName(): String? {
        var packageName: String? = null
        if (context != null && context!!.packageManager != null) {
            if (TextUtils.isEmpty(adView?.getPackageName())) {
                val packageInfo: PackageInfo? =
                    context?.packageManager?.getPackageInfo(context!!.packageName, 0)
                if (packageInfo != null) {
                    packageName = packageInfo.packageName
                }
            } else {
                packageName = adView?.getPackageName()
            }
        }
        return packageName
    }

    fun getInstreamAdId(): String? {
        return getInstreamAd3()?.getAdID()
    }

    val isAdDisplayed: Boolean
        get() {
            if (adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
                if (adListener != null && adListener!!.getAdCount() == 1) {
                    return adListener?.isPlaying()!!
                }

                return adDisplayed
            } else {
                return adDisplayed
            }
        }

    fun setCampaignKeys(adUnitId: String?, adUrl: String?) {
        this.adUnitId = adUnitId
        this.adUrl = adUrl
    }

    fun setHybridAdEnabled(hybridAdEnabled: Boolean) {
        this.hybridAdEnabled = hybridAdEnabled
    }

    fun getAdSpotView(): NativeAdTracker? {
        return adInterfaceController
    }

    fun updateMultiAdTracking() {
        if (isAdPodEnabled()) {
            if (adListener!!.getCurrentAd()?.getConfig() != null) {
                val currentAdWeight = adListener!!.getCurrentAd()?.getConfig()?.getPriority()
                if (currentAdWeight != 0 && !TextUtils.isEmpty(resolveLanguage())) {
                    if (TextUtils.isEmpty(
                            MultiAdManager.getStoredAdData(
                                context!!, getAdUrl()
                            )
                        )
                    ) {
                        MultiAdManager.saveAdData(
                            context!!,
                            getAdUrl(),
                            adListener!!.getCurrentAd()?.getConfig()?.getPriority()!!,
                            adPosition2,
                            adIndex
                        )
                    } else {
                        MultiAdManager.updateAdData(
                            context!!,
                            getAdUrl(),
                            adListener!!.getCurrentAd()?.getConfig()?.getPriority()!!,
                            adPosition2,
                            adIndex
                        )
                    }
                }
            }
        }
    }

    fun getPlayedAdWeight(context: Context, campaignID: String, adspotId: String): Int {
        return try {
            val playedAdSequence = PreferenceHelper.getPreference(
                context, 0,
                "multiad_pref",
                "playedAdWithWeight_" + getTeKey(), ""
            ) as String
            if (!TextUtils.isEmpty(playedAdSequence)) {
                val jsonArray = JSONArray(playedAdSequence)
                val playedAdList = jsonArray.length()
                for (i in 0..<playedAdList) {
                    val eachObject = jsonArray.getJSONObject(i)
                    if (eachObject.has(campaignID)) {
                        return eachObject.getInt(campaignID)
                    }
                }
            }
            0
        } catch (e: Exception) {
            0
        }
    }

    /*This function is used toget value of ad blocking fro server response*/
    fun isAdRequestBlocked(context: Context): Boolean {
        try {
            val adspotSequenceHeaderStr = PreferenceHelper.getPreference(
                context,
                0,
                "ad_seq_and_blk_pref",
                "adspotSequenceHeader_" + adView!!.getAdSpotId(),
                ""
            ) as String
            if (!TextUtils.isEmpty(adspotSequenceHeaderStr)) {
                val adspotSequenceHeaderJson = JSONObject(adspotSequenceHeaderStr)
                var adspotSequenceLocalStr = PreferenceHelper.getPreference(
                    context,
                    0,
                    "ad_seq_and_blk_pref",
                    "adspotSequenceLocal_" + adView!!.getAdSpotId(),
                    ""
                ) as String
                if (TextUtils.isEmpty(adspotSequenceLocalStr)) {
                    adspotSequenceLocalStr = "{\"sl\":0,\"sk\":0,\"sh\":0," +
                            "\"ad-request-cycle-completed\":false}"
                }
                val adspotSequenceLocalJson = JSONObject(adspotSequenceLocalStr)
                val headerAdRequestSkipCounter = adspotSequenceHeaderJson
                    .optInt("sk")
                val headerShowAdCounter = adspotSequenceHeaderJson
                    .optInt("sh")
                val headerAdRequestSleepTime = adspotSequenceHeaderJson
                    .optInt("sl")
                val localAdRequestSleepTime = adspotSequenceLocalJson
                    .optLong("sl")
                val localAdRequestSkipCounter = adspotSequenceLocalJson
                    .optInt("sk")
                val localShowAdCounter = adspotSequenceLocalJson
                    .optInt("sh")
                Logger.printer.debug(
                    adView?.getAdSpotId() + ": headerAdRequestSkipCounter: " + headerAdRequestSkipCounter +
                            " ," +
                            "headerShowAdCounter: " + headerShowAdCounter + " ," +
                            "localAdRequestSkipCounter: " + localAdRequestSkipCounter + " ," +
                            "localShowAdCounter: " + localShowAdCounter +
                            "localAdRequestSleepTime: " + localAdRequestSleepTime
                )
                //Check for sh counter
                if (localShowAdCounter >= headerShowAdCounter && headerShowAdCounter != 0) {
                    val isCompletedSleepTimeReached = headerAdRequestSleepTime > 0
                    if (headerAdRequestSkipCounter <= 0 && (isSessionValid(adspotSequenceLocalJson))) {
                        adspotSequenceLocalJson.put("sh", localShowAdCounter + 1)
                        storeAdSequence(adspotSequenceLocalJson.toString(), false)
                        val errCode = JioAdError.create(
                            JioAdError
                                .JioAdErrorType.ERROR_REQUEST_BLOCKED
                        )
                        val adBlockTime = localAdRequestSleepTime - System.currentTimeMillis()
                        val formattedTime = Utility.getTime(adBlockTime)
                        errCode.setErrorDescription("Ad request blocked for $formattedTime ")
                        adListener?.reportError(
                            errCode,
                            false,
                            null,
                            "",
                            "isAdRequestBlock",
                            "JioAdViewController",
                            "AD request is blocked for: $formattedTime ",
                        )
                        return true
                    } else if (!isCompletedSleepTimeReached && incrementShowCount(
                            adspotSequenceLocalJson,
                            adspotSequenceHeaderJson
                        )
                    ) {
                        Logger.printer
                            .logError(
                                "Cache ad request blocked for " +
                                        (headerAdRequestSkipCounter - localAdRequestSkipCounter) + " request"
                            )
                        val errCode = JioAdError.create(
                            JioAdError
                                .JioAdErrorType.ERROR_REQUEST_BLOCKED
                        )
                        errCode.setErrorDescription(
                            "Ad request request blocked for " +
                                    (headerAdRequestSkipCounter - localAdRequestSkipCounter) + " request"
                        )
                        adListener?.reportError(
                            errCode,
                            false,
                            null,
                            "",
                            "isAdRequestBlock",
                            "JioAdViewController",
                            "AD request is blocked for: " + (headerAdRequestSkipCounter -
                                    localAdRequestSkipCounter),
                        )
                        return true
                    } else {
                        //Check for request delay
                        if (incrementShowCount(adspotSequenceLocalJson, adspotSequenceHeaderJson)) {
                            //Add check for new session
                            if (isSessionValid(adspotSequenceLocalJson)) {
                                val errCode = JioAdError
                                    .create(
                                        JioAdError
                                            .JioAdErrorType.ERROR_REQUEST_BLOCKED
                                    )
                                val adBlockTime = localAdRequestSleepTime - System.currentTimeMillis()
                                val formattedTime = Utility.getTime(adBlockTime)
                                errCode.setErrorDescription("Ad request blocked for $formattedTime ")
                                adListener?.reportError(
                                    errCode,
                                    false,
                                    null,
                                    "",
                                    "isAdRequestBlock",
                                    "JioAdViewController",
                                    "AD request is blocked for: $formattedTime",
                                )
                                return true
                            } else {
                                //set sh,sl,sk offset to 0
                                adspotSequenceLocalJson.put("sk", 0)
                                adspotSequenceLocalJson.put("sh", 0)
                                adspotSequenceLocalJson.put("sl", 0)
                                storeAdSequence(adspotSequenceLocalJson.toString(), false)
                            }
                        } else {
                            adspotSequenceLocalJson.put("sk", 0)
                            adspotSequenceLocalJson.put("sh", 0)
                            adspotSequenceLocalJson.put("sl", 0)
                            storeAdSequence(adspotSequenceLocalJson.toString(), false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printer.logError(Utility.printStacktrace(e))
        }
        return false
    }

    fun setAdVisible(isVisible: Boolean) {
        if (isUnsupportedAdType()) {
            if (isVisible) {
                release()
            } else {
                removeViewableTimer()
            }
        }
    }

    fun getLocalSequence(): String? {
        return getAdParam("ls")
    }
}
