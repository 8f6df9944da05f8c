package com.galsavik.jioads.adinterfaces

import com.galsavik.jioads.util.Logger

/**
 * Runs on its own thread so that firing the click tracker calls does not block the caller.
 */
internal class ClickTrackerThread(private val urls: MutableList<String>?, private val adView: JioAdView, private val adTypeKey: String?
    ,private val adFormatKey:String?,private val adSize:Int?,private val placementId:String?,private val sourceId:String?) : Thread() {
    override fun run() {
        urls?.forEach {
            // A URL is fired only when the fired-map exists and either has no entry for it or
            // marks it false. The entry is put as false before the first fire, so the URL stays
            // eligible until it turns true.
            if(this.adView.clickTrackerFired?.containsKey(it) == false) {
                this.adView.clickTrackerFired?.put(it, false)
                this.adView.fireClickTracker(it,adTypeKey,adFormatKey,adSize,placementId,sourceId)
            }else if(adView.clickTrackerFired?.get(it)==false){
                this.adView.fireClickTracker(it,adTypeKey,adFormatKey,adSize,placementId,sourceId)
            }else{
                Logger.printer.log("${adView.logPrefix}: click tracker url already fired")
            }
        }
    }
}
