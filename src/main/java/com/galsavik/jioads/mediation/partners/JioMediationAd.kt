package com.galsavik.jioads.mediation.partners

import android.content.Context

/**
 * A mediation partner's ad adapter (GooglePlayServicesBanner): loads the partner's ad with the
 * extras the ad server sent and reports through the JioMediationListener.
 */
abstract class JioMediationAd {

    abstract fun loadAd(
        context: Context,
        customEventListener: JioMediationListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, Any?>
    )

    abstract fun showAd()

    abstract fun onInvalidate()
}
