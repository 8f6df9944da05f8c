package com.galsavik.jioads.multiad.pojo

/** An ad stored on the device for offline or looping play: its id, markup and headers. */
class LocalAd(private val adId: String?, val markup: String?, val headers: Map<String, String>?) {
    fun getAdId(): String? = adId
}
