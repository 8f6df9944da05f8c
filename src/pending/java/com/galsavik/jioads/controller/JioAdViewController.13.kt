package com.galsavik.jioads.controller

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.AdSpotView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdError.JioAdErrorType.ERROR_RENDITION_ERROR
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdEventListener
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.instreamads.InstreamAd
import com.galsavik.jioads.instreamads.audioad.AudioAdProvider
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser
import com.galsavik.jioads.multiad.AdSelection
import com.galsavik.jioads.multiad.LocalAdSelector
import com.galsavik.jioads.multiad.pojo.AdCampaign
import com.galsavik.jioads.multiad.pojo.AdSlot
import com.galsavik.jioads.multiad.pojo.LocalAd
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.nativeads.NativeAdListener
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Constants
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import java.util.concurrent.ExecutorService
import org.json.JSONObject

class JioAdViewController {
    private var nativeAdParser: NativeAdParser? = null
    private var adIndex = 0
    private var adSpotView: AdSpotView? = null
    private var advertisementId: String? = null
    private var adResponse: Any? = null
    private var vastParser: BaseVastParser? = null
    private var instreamAd: InstreamAd? = null
    private var adParams: HashMap<String, Any>? = null

    /**
     * Listener for ad view controller
     * */
    private var adListener: AdViewController? = null

    /**
     * Listener for native ad view controller
     * */
    private var nativeAdListener: NativeAdListener? = null
    private var adContainer: ViewGroup? = null
    private var autoPlay = false
    private var adAnimation = false

    /**
     * webview for showing HTML creatives
     * */
    private var webViewHandler: AdWebView? = null
    private var adTag: String? = null
    private var audioAd: AudioAdProvider? = null
    private var websiteUrl: String? = null
    private var adUrl: String? = null
    private var executorService: ExecutorService? = null
    private var mDrawable: Drawable? = null
    private var countDownTimer: CountDownTimer? = null
    private var eventListener: AdEventListener? = null
    private var isAdVisible = false
    private var primaryAdSet = false

    /**
     * To hold the NativeAdController for native ads
     */
    private var nativeAd: NativeAdController? = null
    private var nativeAdController: NativeAdController? = null
    private var adView2: JioAdView? = null
    private var mContext: Context? = null
    private var adType: JioAdView.AD_TYPE? = null
    private var adCount = 0
    private var podCount = 0
    private var ccbValue: String? = null
    private var adPodList: List<Any?>? = null
    private var requestedAdType: JioAdView.AD_TYPE? = null

    /**
     * Reads the Content-Type header by its lowercased name. When the header map is null, or the
     * header is missing or empty, it falls back to the ad param of the same key. Returns true for
     * "text/html" or "application/xhtml+xml".
     */
    private fun isHtmlResponse(headerMap: Map<String?, Any?>?): Boolean {
        return if (headerMap != null &&
            headerMap.containsKey(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()) && !TextUtils.isEmpty(
                headerMap.get(
                    Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()
                ) as CharSequence?
            )
        ) {
            (headerMap.get(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()) as CharSequence).contains(
                "text/html"
            ) || (headerMap.get(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase()) as CharSequence).contains(
                "application/xhtml+xml"
            )
        } else (getAdParam(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase())?.contains(
            "application/xhtml+xml"
        ) ?: false) || getAdParam(Constants.ResponseHeaderKeys.Content_Type.getResponseHeader().lowercase())?.contains(
            "text/html"
        ) ?: false
    }


    /**
     * Stores the ad sequence
     * */
    private fun storeAdSequence(adSequenceValue: String?, isHeader: Boolean) {
        val context = mContext
        if (context != null) {
            // One preference file holds the sequences for all ad spots. Keys are suffixed with the
            // ad spot id to keep them apart.
            val sp: SharedPreferences = PreferenceHelper.getPreferences(context, "ad_seq_and_blk_pref")
            Logger.printer.debug("${(adView2?.getAdSpotId())}: Ad sequencing value $adSequenceValue, isHeader = $isHeader")

            try {
                // A header sequence is stored only when it parses as JSON and has "sh". An empty
                // header removes the stored value. Local sequences are stored as given, including
                // null.
                if (isHeader) {
                    if (!TextUtils.isEmpty(adSequenceValue)) {
                        val sequence = JSONObject(adSequenceValue!!)
                        if (sequence.has("sh"))
                            sp.edit()
                                .putString(
                                    "adspotSequenceHeader_${(adView2?.getAdSpotId())}",
                                    sequence.toString()
                                ).apply()
                    } else sp.edit().remove("adspotSequenceHeader_${(adView2?.getAdSpotId())}")
                        .apply()
                } else sp.edit()
                    .putString("adspotSequenceLocal_${(adView2?.getAdSpotId())}", adSequenceValue)
                    .apply()
            } catch (ex: Exception) {
                // A malformed header JSON lands here, and the previously stored value is left
                // unchanged.
                Logger.printer.logError("Exception while storing Ad sequence header value ${(Utility.printStacktrace(ex))}")
            }
        }
    }

    private fun reloadAd() {
        adView2?.loadAd()
    }

    /**
     * Picks the next locally stored production ad for infinite looping,
     * falling back to a locally stored backup ad when none is available.
     * */
    private fun prepareNextLoopingAd() {
        Logger.printer.debug("prepareNextVideoAd() - preparing next ad for infinte looping")
        if (mContext != null) {
            // Selection is skipped silently when the context, ad view, ad spot id or listener is
            // missing, so no callback fires.
            if (adView2 != null && adView2?.getAdSpotId() != null && adListener != null) {
                val requestParams = getAdRequestParams()
                Logger.printer.info("Checking if Production Ad Available locally")
                // A custom timeout overrides the default. -1 is used when the listener returns
                // null.
                val adTimeout: Long = if (adListener?.hasCustomAdTimeout() == true) {
                    adListener?.getCustomAdTimeout() ?: -1L
                } else {
                    adListener?.getAdTimeout() ?: -1L
                }
                LocalAdSelector.selectProductionAd(
                    mContext!!,
                    adListener!!.getProductionAdData(),
                    adView2!!.getAdType()!!,
                    adView2!!.getAdSpotId(),
                    ccbValue,
                    adTimeout,
                    requestParams,
                    adTag,
                    adListener?.isMultiAdEnabled() ?: false,
                    object : AdSelection.Listener {
                        override fun onAdSelected(
                            ad: LocalAd?,
                            campaign: AdCampaign?,
                            adSlot: AdSlot?,
                            adId: String?,
                            headers: Map<String, String>?,
                            primaryList: ArrayList<String>?,
                            secondaryList: ArrayList<String>?
                        ) {
                            val localAdId = ad?.getAdId()
                            // No ad and no id means no production ad was found, which triggers the
                            // backup ad path.
                            if (ad == null && adId == null) {
                                if (mContext != null && adView2 != null) {
                                    if (adView2!!.getAdType() != null && adListener != null) {
                                        Logger.printer.info("No Production ads available. Checking if Backup Ad Available locally")
                                        val backupAdTimeout: Long = if (adListener?.hasCustomAdTimeout() == true) {
                                            adListener?.getCustomAdTimeout() ?: -1L
                                        } else {
                                            adListener?.getAdTimeout() ?: -1L
                                        }
                                        // In hybrid multi ad with a current multi ad key, no
                                        // backup is picked. The missing inventory is reported as
                                        // an error instead.
                                        if (isHybridMultiAd() && !TextUtils.isEmpty(getCurrentMultiAdKey())) {
                                            Logger.printer.debug("Ignoring backup ad selection incase of hybrid multi ad")
                                            val error = JioAdError.create(ERROR_RENDITION_ERROR)
                                            error.errorDescription = "No ad in Inventory"
                                            adListener?.reportError(
                                                error,
                                                false,
                                                CdnLogEntry.Priority.HIGH,
                                                adId2,
                                                "retrieveAndProcessLocalAd",
                                                "JioAdViewController",
                                                "Ignoring backup ad selection incase of hybrid multi ad"
                                            )
                                        } else {
                                            LocalAdSelector.selectBackupAd(
                                                mContext!!,
                                                adListener!!.getBackupAdData(),
                                                adListener!!.getProductionAdData()?.getCampaign()?.getCampaignId(),
                                                adView2!!.getAdType()!!,
                                                adView2?.getAdSpotId(),
                                                ccbValue,
                                                backupAdTimeout,
                                                requestParams,
                                                adTag,
                                                adListener?.isMultiAdEnabled() ?: false,
                                                BackupAdSelectionListener(this@JioAdViewController),
                                                getAdRequestId() ?: "",
                                                getAdCount(),
                                                isPrimaryAdSet(),
                                                adListener
                                            )
                                        }
                                    }
                                }
                            } else {
                                // A non-empty adId from the selector takes precedence over the
                                // selected ad's own id.
                                val selectedAdId = if (!TextUtils.isEmpty(adId)) adId else localAdId
                                // "pgm_load_ad" is a marker, not a real ad id. It switches to a
                                // programmatic load and skips local ad processing.
                                if (adId != null && adId == "pgm_load_ad") {
                                    Logger.printer.debug("${(adView2?.getAdSpotId())}: pgm load ad inside infinite loop case")
                                    loadProgrammaticAd()
                                    return
                                }
                                processLocalAd(ad, true, campaign, adSlot, selectedAdId, headers)
                            }
                        }
                    },
                    getAdRequestId() ?: "",
                    getAdCount(),
                    primaryAdSet,
                    adListener
                )
            }
        }
    }

    /**
     * Checks VAST ads, then native ads, then local ads, and returns on the first non-empty source.
     */
    private fun hasAdsToShow(): Boolean {
        val parser = vastParser
        if (parser != null) {
            // The parser is assumed to be a VastAdController. Any other BaseVastParser type throws
            // here.
            val vastAdController = parser as VastAdController
            if (vastAdController.getAds(adId2) != null) {
                if (vastAdController.getAds(adId2)!!.size > 0) {
                    return true
                }
            }
        }
        if (nativeAdParser?.getAdList() != null) {
            if (nativeAdParser?.getAdList()!!.size > 0) {
                return true
            }
        }
        return isLocalAdAvailable()
    }

    /**
     * Returns the ad width and height in pixels, taken from the layout params
     * when one of them is fixed, else the default size for the ad type.
     * */
    private fun getAdSize(): IntArray {
        // DYNAMIC_DISPLAY always gets [0, 0], as does any type other than INFEED and
        // CONTENT_STREAM that has no fixed size.
        if (adType != JioAdView.AD_TYPE.DYNAMIC_DISPLAY) {
            // The ad view's own layout params win. The parent's are used only when the ad view has
            // none.
            var layoutParams: ViewGroup.LayoutParams? = null
            if (adView2 != null && adView2!!.layoutParams != null) {
                layoutParams = adView2!!.layoutParams
            } else if (adView2 != null && adView2!!.parent != null) {
                if ((adView2!!.parent as ViewGroup).layoutParams != null) {
                    layoutParams = (adView2!!.parent as ViewGroup).layoutParams
                }
            }
            // The size counts as fixed when either dimension is explicit. Both values are then
            // returned as they are, so the other may still be MATCH_PARENT (-1) or WRAP_CONTENT
            // (-2), e.g. width 600 with WRAP_CONTENT height gives [600, -2].
            val hasFixedSize = layoutParams != null &&
                    ((layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) ||
                            (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT))
            if (hasFixedSize) {
                return intArrayOf(layoutParams!!.width, layoutParams.height)
            }
            if (adType == JioAdView.AD_TYPE.INFEED) {
                // INFEED is 320x50 dp on phones and 728x90 dp on tablets or TV UI mode, converted
                // to pixels.
                return if (!Utility.isDeviceTypeTablet(mContext) && Utility.getCurrentUIModeType(mContext) != Configuration.UI_MODE_TYPE_TELEVISION)
                    intArrayOf(Utility.convertDpToPixel(320f), Utility.convertDpToPixel(50f))
                else intArrayOf(Utility.convertDpToPixel(728f), Utility.convertDpToPixel(90f))
            }
            if (adType == JioAdView.AD_TYPE.CONTENT_STREAM) {
                return intArrayOf(Utility.convertDpToPixel(300f), Utility.convertDpToPixel(250f))
            }
        }
        return intArrayOf(0, 0)
    }

    private fun prepareWebView() {
        if (Utility.isWebViewEnabled()) {


            // Without a context or a non-empty "im" param, nothing is loaded and no error is
            // reported.
            if (mContext != null && !TextUtils.isEmpty(
                    getAdParam(
                        "im"
                    )
                )
            ) {
                webViewHandler = AdWebView(mContext!!, adListener, false)
                webViewHandler?.setAdView(adView2)
                webViewHandler?.loadAd(adResponse.toString(),
                    object : AdWebView.AdStateListener {
                        override fun onAdError(errorString: String?) {
                            // Errors are reported only before the ad has loaded. A failure after
                            // that is only ignored.
                            if (adListener != null && !adListener!!.isLoaded()) {
                                Logger.printer.logError(errorString)
                                val error =
                                    JioAdError.create(ERROR_RENDITION_ERROR)
                                error.errorDescription =
                                    "Error in loading HTML Ad"
                                if (adListener != null) {
                                    adListener?.reportError(
                                        error,
                                        false,
                                        CdnLogEntry.Priority.HIGH,
                                        adListener?.controller?.adId2,
                                        "prepareWebView",
                                        "JioAdViewController",
                                        "OnError Callback for HTML Add with error $errorString"
                                    )
                                }
                            }
                        }

                        override fun onAdLoaded() {
                            // Only a DYNAMIC_DISPLAY ad that has not loaded yet is handled here.
                            // Every other case hides the ad.
                            if (adListener != null && !adListener!!.isLoaded()
                                && adType == JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                            ) {
                                // While playing and not yet rendered, the ad is marked PREPARED
                                // instead of being shown.
                                if (adListener!!.isPlaying() && !adListener!!.isRendered()) {
                                    if (!adListener!!.isDestroyed()) {
                                        if (adListener != null) adListener!!.changeState(JioAdView.AdState.PREPARED)
                                        // Posted to the main looper so loadAd runs on the main
                                        // thread after this callback returns.
                                        Handler(Looper.getMainLooper()).post { reloadAd() }
                                        getAdSpotView()?.onAdPrepared()
                                        // The ad spot view is cleared after being notified, so
                                        // onAdPrepared fires only once.
                                        setAdSpotView(null)
                                        nativeAd?.destroy()
                                        nativeAd = null
                                        return
                                    }
                                    // If the listener is destroyed, only the ready flag is set,
                                    // and no state change or reload happens.
                                    adView2?.isAdReady = true
                                    return
                                }
                                // A loaded HTML ad that is not playing is hidden until playback
                                // starts.
                                if (!adListener!!.isPlaying()) {
                                    if (adListener != null) adListener!!.hideAd()
                                }
                            } else {
                                if (adListener != null) adListener!!.hideAd()
                            }
                        }


                    })
            }
        } else {
            // The WebView is unavailable, so HTML creatives cannot render. This is reported as a
            // rendition error.
            val jioAdError = JioAdError.create(ERROR_RENDITION_ERROR)
            jioAdError.errorDescription = "webview is not enabled"
            if (adListener != null) adListener?.reportError(
                jioAdError, false, CdnLogEntry.Priority.HIGH,
                adListener?.controller?.adId2, "prepareWebView", "JioAdViewController",
                "Webview is not enabled"
            )
        }

    }
}
