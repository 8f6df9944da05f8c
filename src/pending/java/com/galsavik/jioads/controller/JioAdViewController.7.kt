package com.galsavik.jioads.controller

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.multiad.pojo.AdEnvelope
import com.galsavik.jioads.nativeads.NativeAdController
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.webviewhandler.AdWebView
import org.json.JSONObject

class JioAdViewController(
    private var adView: JioAdView?,
    private var adListener: AdViewController?,
    private var context: Context?
) {
    private var nativeAdController: NativeAdController? = null
    private var hybridAdEnabled = false
    private var isMultiAd = false
    private var adTag: String? = null
    private var adPodList: MutableList<JaxAdModel?> = ArrayList()
    private var adType: JioAdView.AD_TYPE? = null
    private var webViewHandler: AdWebView? = null
    private var adIndex = 0
    private var adIndex2=0
    private var adPosition2=0
    /**
     * Nothing happens when the context is null or the ad spot id is empty. PRISM ads skip the
     * config lookup entirely and request with flagConfigApi false.
     */
    private fun proceedWithAdRequest(a_: AdRequestModel) {
        if (context != null&& !TextUtils.isEmpty(a_.adspotId)){
            Logger.printer.debug("${a_.adspotId} :proceedWithAdRequest")
            var flagConfigApi=false
            if (adType != JioAdView.AD_TYPE.PRISM && context != null) {
                try {
                    val packageName: String? = getAdKey()
                    Logger.printer.debug("${a_.adspotId} : packageName: $packageName")
                    var ad= adListener?.nextAd
                    Logger.printer.debug("${a_.adspotId} : checking if masterConfig available in model: $packageName")
                    // When the listener has no next ad, the master config is read from preferences
                    // under the ad key. The companion entry for this ad spot is then stored on the
                    // listener, so later calls skip this lookup.
                    if (ad == null) {
                        var masterConfig: AdEnvelope? = null
                        if (!TextUtils.isEmpty(packageName)) {
                            masterConfig = MultiAdManager.fetchMasterConfig(context!!,
                                getAdKey() ?: ""
                            )
                        }
                        Logger.printer.debug("${a_.adspotId} : masterconfig fetched from sp")
                        if (masterConfig != null) {
                            if (adView != null  && masterConfig.companions!=null && masterConfig.companions!!.containsKey(adView!!.getAdSpotId())
                            ) {
                                ad =  masterConfig.companions!![adView!!.getAdSpotId()]
                                adListener?.nextAd = ad
                                adListener?.podInfo = masterConfig.adCard
                                Logger.printer.debug("${a_.adspotId} : masterconfig from sp parsed into model")
                            }
                        }
                    }
                    if (ad != null) {
                        flagConfigApi = true
                        val adConfig = ad.config
                        // Only a value of 1 enables the multi-ad path. A null value is merely
                        // logged, and any other value does nothing here.
                        if (adConfig?.skipOffset == 1) {
                            adTag = PreferenceHelper.getPreference(
                                context!!, 0, "master_config_pref", "config_level_te_" + getAdKey(),  ""
                            ) as String
                            Logger.printer.debug("${a_.adspotId} :te value taken from app level $adTag")
                            // Fall back to the ad spot's te value when the app level one is missing or zero
                            if (TextUtils.isEmpty(adTag) || "0" == adTag) {
                                if (adConfig?.height != null) {
                                    // The ad spot's height value serves as the te fallback,
                                    // converted to a string.
                                    adTag = adConfig?.height.toString()
                                    Logger.printer.debug("${a_.adspotId} :te value taken from adspot level $adTag")
                                }
                            }
                            Logger.printer.debug("${a_.adspotId} :MultiAd feature is enabled, te:$adTag")
                            isMultiAd = true
                            // This local shadows the outer ad, so from here on ad is the current
                            // multi-ad response model, while adConfig still belongs to the
                            // companion config from the master config.
                            var ad = adListener?.currentAd
                            Logger.printer.debug("${adView?.getAdSpotId()} : checking if multiad response model available")
                            // On a retry with prefetch data, the ad spot id is passed as both
                            // keys, whereas the other branches parse with getTeKey().
                            if (adView?.getRetryWithPrefetchData() == true && isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                ad = MultiAdManager.parseMultiAdResponse(
                                    context!!,
                                    adView!!.getAdSpotId(),
                                    adView!!.getAdSpotId()
                                )
                                adListener!!.currentAd = ad
                            } else {
                                Logger.printer.debug("${adView?.getAdSpotId()}: language/language of article: " + resolveLanguage()
                                )
                                if (isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                    Logger.printer.debug("${adView?.getAdSpotId()}: hybrid multi ad is enabled")
                                    var expiryTime: Long = 0
                                    var totalAds = 0
                                    var expiredAds = 0
                                    // The stored response is JSON carrying tms, totalAds and
                                    // expiredAds. When none is stored, all three stay 0, which
                                    // disables both expiry checks below.
                                    if (!TextUtils.isEmpty(MultiAdManager.fetchMultiAdResponse(context!!,
                                            getAdUrl()
                                        ))
                                    ) {
                                        val expiryTimeObject = JSONObject(
                                            MultiAdManager.fetchMultiAdResponse(
                                                context!!, getAdUrl()
                                            )!!
                                        )
                                        Logger.printer.debug("${adView?.getAdSpotId()}: tms expiryTimeObject: $expiryTimeObject")
                                        // A missing key, or a value of a different type, throws
                                        // here. The catch below turns that into a parsing error
                                        // log and a request with flagConfigApi false.
                                        expiryTime = expiryTimeObject.get("tms") as Long
                                        totalAds = expiryTimeObject.get("totalAds") as Int
                                        expiredAds = expiryTimeObject["expiredAds"] as Int
                                    }
                                    if (ad != null) {
                                        // Stored ads are mostly expired or past their expiry time
                                        if ((totalAds > 0 && (expiredAds * 100) / totalAds >= 80) || (expiryTime != 0L && System.currentTimeMillis() > expiryTime)) {
                                            if (adListener?.nextAd?.config?.hybridExpiryFlag == 1) {
                                                Logger.printer.debug("${adView?.getAdSpotId()}: All ads are expired for hybrid multi ad")
                                                saveMultiAdPrefs()
                                                Logger.printer.debug("${adView?.getAdSpotId()} : retry with small ad request")
                                                Logger.printer.debug("${adView?.getAdSpotId()}: percentage reached: +" + (expiredAds * 100) / totalAds)
                                                // Setting adFetchLimit to the rotation value is what
                                                // the logs call the small ad request.
                                                a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                            }
                                        }
                                    } else {
                                        val cTime = System.currentTimeMillis()
                                        // The stored response is only used while its tms time is
                                        // still in the future and no parsed model exists for the
                                        // te key. Every other case falls through to a limited
                                        // fetch.
                                        if (expiryTime != 0L && expiryTime > cTime && MultiAdManager.isMultiAdModelMissing(
                                                context!!, adView?.getAdSpotId()!!, getTeKey()
                                            )
                                        ) {
                                            Logger.printer.debug("${adView?.getAdSpotId()}: multiad response model not available, fetching from SP & parsing for ${getTeKey()}")
                                            // Even an unexpired stored response is not parsed when
                                            // at least 80 percent of its ads are expired. A
                                            // limited fetch is requested instead.
                                            if (totalAds > 0 && (expiredAds * 100) / totalAds >= 80) {
                                                Logger.printer.debug("${adView?.getAdSpotId()}: retry with small ad request failed because of percentage")
                                                Logger.printer.debug("${adView?.getAdSpotId()}: percentage reached: +" + (expiredAds * 100) / totalAds)
                                                a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                            } else {
                                                ad = MultiAdManager.parseMultiAdResponse(
                                                    context!!, adView?.getAdSpotId()!!, getTeKey()
                                                )
                                                adListener!!.currentAd = ad
                                            }
                                            Logger.printer.debug("${adView?.getAdSpotId()} : multiad response parsed")
                                        }else{
                                            // adPosition2 and adIndex2 are reset to 0 whenever
                                            // this branch asks for a limited fetch.
                                            a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                            adPosition2=0
                                            adIndex2=0
                                            if (expiryTime != 0L && cTime > expiryTime) {
                                                Logger.printer.debug("${adView?.getAdSpotId()}: All ads are expired for hybrid multi ad")
                                                saveMultiAdPrefs()
                                            }else{
                                                Logger.printer.debug("${adView?.getAdSpotId()} : Multi ad response not present for the language of article: " + resolveLanguage())
                                            }
                                            Logger.printer.debug("${adView?.getAdSpotId()} :adding apz value: "+ adListener?.nextAd?.config?.rotation)
                                        }
                                    }
                                } else {
                                    if (ad == null) {
                                        if (context != null && adView?.getAdSpotId() != null) {
                                            Logger.printer.debug("${adView?.getAdSpotId()} : multiad response model not available, fetching from SP & parsing")
                                            ad =MultiAdManager.parseMultiAdResponse(
                                                context!!, adView!!.getAdSpotId(), getTeKey())
                                            adListener!!.currentAd = ad
                                            Logger.printer.debug("${adView?.getAdSpotId()} : multiad response parsed")
                                        }
                                    }
                                }
                            }
                            // The width of the stored model's config is compared with the width of
                            // the master config. If they are equal, flagConfigApi is cleared and
                            // the ad is served from local storage. If the stored value is null,
                            // this is treated as the first request.
                            val oldMasterConfigVersion = ad?.config?.width
                            if (oldMasterConfigVersion == null) {
                                Logger.printer.debug("oldMasterConfigVersion is null means 1st ad request")
                                if (isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                    Logger.printer.debug("${adView?.getAdSpotId()} : old master config vr unavailable & mat is 1 so retry with small ad request")
                                    a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                }
                            } else {
                                val newMasterConfigVersion = adConfig?.width
                                if (oldMasterConfigVersion != newMasterConfigVersion) {
                                    Logger.printer.debug("${a_.adspotId} :master config Version Changed : Old vr : " + oldMasterConfigVersion
                                            .toString() + " New vr : " + newMasterConfigVersion.toString()
                                    )
                                    if (isAdPodEnabled() && !TextUtils.isEmpty(resolveLanguage())) {
                                        Logger.printer.debug("${adView?.getAdSpotId()} : master config version changed & mat is 1 so retry with small ad request")
                                        a_.adFetchLimit = adListener?.nextAd?.config?.rotation
                                    }
                                } else {
                                    Logger.printer.debug("${a_.adspotId} :Config version is same.Show ad from local storage. vr = " + oldMasterConfigVersion)
                                    flagConfigApi = false
                                }

                            }
                        } else if (adConfig?.skipOffset == null) {
                            Logger.printer.debug("${a_.adspotId} :adspot does not have multi ad node")
                        }
                    }
                } catch (e: Exception) {
                    flagConfigApi = false
                    Logger.printer.logError("Error in onSuccess() of masterConfig " + Utility.printStacktrace(
                        e
                    ))
                    val jioAdError: JioAdError = JioAdError.create(JioAdError.JioAdErrorType.ERROR_PARSING)
                    Utility.logError(a_.context,
                        a_.adspotId,
                        CdnLogEntry.Priority.HIGH,
                        "EXCEPTION_AFTER_ON_SUCCESS_OF_MASTER_CONFIG",
                        e.toString(),
                        adListener?.cdnFlags,
                        "proceedWithAdRequest",
                        adListener?.isPodComplete,getAdKey(),
                        jioAdError.errorCode,false
                    )
                }
                // The te value is only forwarded when the context is an Activity. Otherwise adTag
                // is set to null, so later reads do not reuse a stale value.
                if (!TextUtils.isEmpty(adTag) && context is Activity) {
                    requestAd3(flagConfigApi,a_,adTag!!)
                } else {
                    adTag = null
                    Logger.printer.debug("te value made null")
                    requestAd3(flagConfigApi,a_,"")
                }
            } else {
                requestAd3(false,a_,"")
            }
        }

    }

    /**
     * Every path that does not throw marks the listener interactive, even when there is no
     * impression header. Exceptions are swallowed, so a failure before the flag is set leaves it
     * unchanged.
     */
    private fun fireImpressionHeader() {
        try {
            val impressionHeader: String? = getAdParam("im")
            Logger.printer.debug("impressionHeader: $impressionHeader")
            if (!TextUtils.isEmpty(impressionHeader)) {
                // evaluateJavascript exists from KitKat onwards. Older versions run the header
                // through a javascript: URL instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webViewHandler?.evaluateJavascript(impressionHeader!!, null)
                    adListener?.interactive = true
                } else {
                    webViewHandler?.loadUrl("javascript: $impressionHeader")
                    adListener?.interactive = true
                }
            } else {
                adListener?.interactive = true
            }
        } catch (e: Exception) {
        }
    }
}
