package com.galsavik.jioads.adinterfaces

import com.galsavik.jioads.util.Logger

/**
 * Runs on its own thread so that firing the click tracker calls does not block the caller: either
 * a native ad's click trackers (NativeAdTracker.fireClickTrackers), or the given URLs through the
 * ad view.
 */
class ClickTrackerThread private constructor(
    private val adInstance: NativeAdTracker?,
    private val urls: MutableList<String>?, private val adView: JioAdView?, private val adTypeKey: String?
    ,private val adFormatKey:String?,private val adSize:Int?,private val placementId:String?,private val sourceId:String?) : Thread() {

    constructor(adInstance: NativeAdTracker) : this(adInstance, null, null, null, null, null, null, null)

    internal constructor(urls: MutableList<String>?, adView: JioAdView, adTypeKey: String?, adFormatKey: String?,
                         adSize: Int?, placementId: String?, sourceId: String?) :
            this(null, urls, adView, adTypeKey, adFormatKey, adSize, placementId, sourceId)

    override fun run() {
        if (adInstance != null) {
            adInstance.fireClickTrackers()
            return
        }
        val adView = this.adView ?: return
        urls?.forEach {
            // A URL is fired only when the fired-map exists and either has no entry for it or
            // marks it false. The entry is put as false before the first fire, so the URL stays
            // eligible until it turns true.
            if(adView.clickTrackerFired?.containsKey(it) == false) {
                adView.clickTrackerFired?.put(it, false)
                adView.fireClickTracker(it,adTypeKey,adFormatKey,adSize,placementId,sourceId)
            }else if(adView.clickTrackerFired?.get(it)==false){
                adView.fireClickTracker(it,adTypeKey,adFormatKey,adSize,placementId,sourceId)
            }else{
                Logger.printer.log("${adView.logPrefix}: click tracker url already fired")
            }
        }
    }
}
