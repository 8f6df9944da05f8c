/*
 * Fans one network result out to every listener MultiAdManager has pending for the pair of
 * adSpotId and the request's adspotId. It then removes those listeners so each one hears the
 * result once.
 */
package com.galsavik.jioads.controller

import com.galsavik.jioads.multiad.MultiAdManager
import com.galsavik.jioads.network.AdRequestModel
import com.galsavik.jioads.network.NetworkTaskListener

internal class MultiAdNetworkListener(
    private val adSpotId: String,
    private val requestModel: AdRequestModel
) : NetworkTaskListener {

    override fun onError(errorCode: Int, error: Any?) {
        // adspotId is asserted non-null; if it is null, the call throws before any listener is
        // told.
        val listeners = MultiAdManager.getPendingListeners(adSpotId, requestModel.adspotId!!)
        listeners?.forEach { it.onError(errorCode, error) }
        MultiAdManager.removePendingListeners(adSpotId, requestModel.adspotId!!)
    }

    override fun onSuccess(response: String?, headers: Map<String, String>?) {
        val listeners = MultiAdManager.getPendingListeners(adSpotId, requestModel.adspotId!!)
        listeners?.forEach { it.onSuccess(response, headers) }
        MultiAdManager.removePendingListeners(adSpotId, requestModel.adspotId!!)
    }
}
